/*
 * Runs the app from the splash screen to the main screen on a 360x640dp xxhdpi display with native
 * graphics. At each step it waits for data and pictures that arrive from other threads, then
 * prints the screen's visible texts and writes a PNG of it. start drives the activities,
 * hasPicture walks the view tree for a loaded row picture, and show lays out, prints and draws a
 * screen.
 */
package com.cydera.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydera.message.ui.MainActivity;
import com.cydera.message.ui.SplashActivity;
import com.cydera.message.util.PrefsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: runs the app as its host (the phone) does, and shows each screen it reaches. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppHost extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView background = splash.findViewById(R.id.splash_bg);
        // The index, the user id and the splash background all arrive off the main thread, so the
        // screen is shown only once all three are in.
        idleUntil(() -> PrefsStore.getInstance().getIndex() != null
                && !PrefsStore.getInstance().getUserId().isEmpty() && background.getDrawable() != null);
        show("splash", splash);

        // Moves the looper's clock on by 13 seconds so the splash's delayed posts run; by then the
        // splash must have started the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The main screen is built from the splash's own intent, so it gets the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idleUntil(() -> hasPicture(main.findViewById(R.id.one_fragment_recycler))
                && hasPicture(main.findViewById(R.id.two_fragment_recycler)));
        show("main", main);
    }

    /** True when some quotation row of the list shows its picture. */
    private static boolean hasPicture(View view) {
        // Depth-first: true at the first row image that has a drawable, false for a tree with
        // none.
        if (view.getId() == R.id.item_quotations_img) return ((ImageView) view).getDrawable() != null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasPicture(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Prints the screen's visible texts and writes target/screens/<name>.png. */
    private static void show(String name, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // xxhdpi is 3 pixels per dp, so 360x640dp gives 1080x1920 pixels.
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // The decor is measured and laid out by hand at full screen size so that drawing has sizes
        // to use; idling then runs anything the layout posted.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("== " + name);
        printTexts(decor);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The folder is relative to the working directory and is created when absent.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A hidden view, or one with no part on screen, is skipped along with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
