package com.cydera.message;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydera.message.ads.AdManager;
import com.cydera.message.ui.presenter.SplashPresenter;
import com.cydera.message.util.PrefsStore;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/** Starts the server stand-in on 127.0.0.1 and points the app's index address at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("index.url", server.indexUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The ad manager outlives each test's application: start with no stored ads. */
    @Before
    public void clearStoredAds() {
        AdManager.getInstance().setPendingInterstitial(null);
        AdManager.getInstance().setCachedInterstitial(null);
        while (AdManager.getInstance().pollPending() != null) {
        }
    }

    /** Asks the index as the splash does and waits until it is saved. */
    public static void saveIndex() {
        new SplashPresenter().requestIndex();
        idleUntil(() -> PrefsStore.getInstance().getIndex() != null);
    }

    /** Taps a view and lets the main looper run, as ButterKnife's debounced listeners re-arm there. */
    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An address on this machine where nothing listens. */
    public static String deadUrl() {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Scrolls the list to a row and returns its view once it is laid out; scrolls again while it is
     * not, as an ad that loads above it may push it out.
     */
    public static View row(RecyclerView list, int position) {
        idleUntil(() -> {
            if (list.findViewHolderForAdapterPosition(position) == null) {
                list.scrollToPosition(position);
            }
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * HTTP and Glide answer on other threads: runs the main looper, and its clock in steps of 10 ms,
     * until the condition holds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
