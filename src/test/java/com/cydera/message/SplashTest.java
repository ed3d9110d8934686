package com.cydera.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.cydera.message.ads.AdManager;
import com.cydera.message.ui.MainActivity;
import com.cydera.message.ui.SplashActivity;
import com.cydera.message.util.PrefsStore;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends AppTestBase {

    @Test
    public void splashSavesIndexAndUserIdThenOpensMainWithItsAd() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> !PrefsStore.getInstance().getUserId().isEmpty());
        assertEquals(server.baseUrl(), PrefsStore.getInstance().getIndex().getUrl());
        idleUntil(() -> AdManager.getInstance().getPendingInterstitial() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Main shows the splash's interstitial, and builds its tabs when it opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNull(AdManager.getInstance().getPendingInterstitial());
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        idleUntil(() -> tabs.getTabCount() == 2);
    }

    @Test
    public void unreachableIndexShowsConnectErrorWhoseOkFinishes() {
        System.setProperty("index.url", deadUrl());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.connect_error),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            assertTrue(splash.isFinishing());
        } finally {
            System.setProperty("index.url", server.indexUrl());
        }
    }
}
