/*
 * Drives the main screen, its two tab lists and the detail pager against the local server. The
 * tests cover paging, ad rows, the copy and save dialogs, the storage permission, recycled row
 * pictures, native ad clicks and the back key. launchMain saves the index before building
 * MainActivity, since the lists take their server url from it, and waits until both lists hold
 * rows. Failure is made by pointing the saved index at a port where nothing listens. rows returns
 * the adapter's own list, so a test sees rows the app adds or removes later. Several tests leave
 * the screen after a tap to check that a late dialog is dropped.
 */
package com.cydera.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydera.message.ads.AdManager;
import com.cydera.message.bean.Index;
import com.cydera.message.bean.MyQuotations;
import com.cydera.message.bean.Quotations;
import com.cydera.message.ui.MainActivity;
import com.cydera.message.ui.QuotationDetailActivity;
import com.cydera.message.ui.UserActivity;
import com.cydera.message.util.FileUtil;
import com.cydera.message.util.PrefsStore;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

public class MainScreenTest extends AppTestBase {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void launchMain() {
        saveIndex();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Each tab loads on its own, so either list may fill first; both must have rows.
        idleUntil(() -> rows(R.id.one_fragment_recycler).size() > 0 && rows(R.id.two_fragment_recycler).size() > 0);
    }

    /** Pulls the list to refresh, as a swipe down does. */
    private void refresh(int id) throws Exception {
        // Reflection reaches the private listener so onRefresh runs as it would after a swipe,
        // without simulating the drag.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(id))).onRefresh();
    }

    /** Points the app at an address where nothing listens; returns the server's address. */
    private static String failRequests() {
        Index index = PrefsStore.getInstance().getIndex();
        String url = index.getUrl();
        // deadUrl's port was bound and released, so connections are refused; the old url is
        // returned so the test can put it back.
        index.setUrl(deadUrl());
        PrefsStore.getInstance().saveIndex(index);
        return url;
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private List<MyQuotations> rows(int id) {
        // getData is the live list behind the adapter: a test holding it sees every later change
        // the app makes.
        return ((BaseQuickAdapter) list(id).getAdapter()).getData();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // android.R.id.message is the AlertDialog's message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void tabsListQuotationsWithAdRowsAndSwitchPages() {
        launchMain();
        TabLayout tabs = main.findViewById(R.id.main_tablayout);
        String[] titles = main.getResources().getStringArray(R.array.item);
        assertEquals(titles[0], tabs.getTabAt(0).getText());
        assertEquals(titles[1], tabs.getTabAt(1).getText());
        // Each tab: 16 quotations and its four ad rows (DataRulesTest checks where they go).
        assertEquals(20, rows(R.id.one_fragment_recycler).size());
        // Tab one's ad rows start at slot 8 and tab two's at 13, the numbering the presenters
        // give.
        assertEquals("8", rows(R.id.one_fragment_recycler).get(1).header);
        assertEquals(20, rows(R.id.two_fragment_recycler).size());
        assertEquals("13", rows(R.id.two_fragment_recycler).get(1).header);
        View first = row(list(R.id.one_fragment_recycler), 0);
        assertEquals(rows(R.id.one_fragment_recycler).get(0).t.title, text(first, R.id.item_quotations_title));
        // Selecting the second tab moves the pager to page 1.
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());

        click(main.findViewById(R.id.main_toolbar_menu));
        // The toolbar menu opens UserActivity.
        assertEquals(UserActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refreshReplacesAndLoadMoreAppendsUntilAnEmptyBatch() throws Exception {
        launchMain();
        List<MyQuotations> rows = rows(R.id.one_fragment_recycler);
        // Bringing the last row, 19, into view makes the list load more: 16 quotations and no ad
        // rows, for 36 in all.
        row(list(R.id.one_fragment_recycler), 19);
        idleUntil(() -> rows.size() > 20);
        assertEquals(36, rows.size());
        for (MyQuotations quotation : rows.subList(20, 36)) {
            assertFalse(quotation.isHeader);
        }
        row(list(R.id.one_fragment_recycler), 0);

        refresh(R.id.one_fragment_refresh);
        // A refresh replaces the 36 rows with a new first page of 20.
        idleUntil(() -> rows.size() == 20);

        // The server can't be reached: the next batch is empty, which ends paging.
        String url = failRequests();
        // Scrolling to the end now fails to load: the connect_fail toast shows and no rows are
        // added.
        row(list(R.id.one_fragment_recycler), 19);
        idleUntil(() -> string(R.string.connect_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(20, rows.size());
        Index index = PrefsStore.getInstance().getIndex();
        index.setUrl(url);
        PrefsStore.getInstance().saveIndex(index);
        // With the server reachable again, scrolling back to the top and down to the end brings no
        // further load, because paging has ended.
        row(list(R.id.one_fragment_recycler), 0);
        row(list(R.id.one_fragment_recycler), 19);
        // The real sleep lets any HTTP answer arrive on its own thread; the looper then runs
        // whatever that answer posted.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(20, rows.size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShortFirstBatchIsShownWithTheAdRowsThatFitAndEndsPaging() throws Exception {
        Field field = ApiServer.class.getDeclaredField("quotations");
        field.setAccessible(true);
        // The server's quotation list is shrunk in place, and a copy restores it in finally
        // because the server serves every test of the class.
        List<Object> quotations = (List<Object>) field.get(server);
        List<Object> all = new ArrayList<>(quotations);
        // Five quotations of the first tab's categories, none of the second's.
        quotations.subList(5, quotations.size()).clear();
        try {
            saveIndex();
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> rows(R.id.one_fragment_recycler).size() > 0);
            // Ad rows go to 1, 4 and 7; the one for row 10 finds no room.
            assertEquals(8, rows(R.id.one_fragment_recycler).size());
            assertTrue(rows(R.id.one_fragment_recycler).get(7).isHeader);
            // Reaching the last row loads nothing, because a short first batch has already ended
            // paging.
            row(list(R.id.one_fragment_recycler), 7);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(8, rows(R.id.one_fragment_recycler).size());
        } finally {
            quotations.clear();
            quotations.addAll(all);
        }
    }

    @Test
    public void copyPutsTheTitleOnTheClipboardAndShowsIt() throws Exception {
        launchMain();
        View first = row(list(R.id.one_fragment_recycler), 0);
        String title = rows(R.id.one_fragment_recycler).get(0).t.title;
        first.findViewById(R.id.item_quotations_copy_layout).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is set during the tap itself; the dialog only shows after the looper runs
        // on.
        assertEquals(title, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Message form: the title in quotes, a blank line, then copy_success.
        assertEquals("\"" + title + "\"\n\n" + string(R.string.copy_success), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // A failed refresh empties the list before the dialog shows: it still shows the copied title.
        first.findViewById(R.id.item_quotations_copy_layout).performClick();
        failRequests();
        // The title is taken at the tap, so emptying the list before the dialog shows does not
        // change its text.
        refresh(R.id.one_fragment_refresh);
        idleUntil(() -> rows(R.id.one_fragment_recycler).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("\"" + title + "\"\n\n" + string(R.string.copy_success), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // The main screen is left before the dialog shows: none shows.
        Dialog shown = ShadowDialog.getLatestDialog();
        row(list(R.id.two_fragment_recycler), 0).findViewById(R.id.item_quotations_copy_layout).performClick();
        // The activity is destroyed before the delayed dialog's turn comes.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The dialog recorded before the tap is still the latest one, so no new dialog appeared.
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void saveDownloadsThePictureOnceThenSaysItExists() {
        // A phone's storage path has no "/tmp" in it, unlike Robolectric's temporary folder.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("user.home"), "robolectric-sdcard"));
        // Clears earlier saves so the first tap downloads the picture instead of finding it.
        FileUtil.deleteRecursively(new File(Environment.getExternalStorageDirectory(), "photos"));
        launchMain();
        // With both permissions granted, the save goes straight to the download;
        // deniedStoragePermissionSaysSo covers the other path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each tab and the detail pager save to the photo folder and show where.
        View first = row(list(R.id.one_fragment_recycler), 0);
        String pic = rows(R.id.one_fragment_recycler).get(0).t.pic;
        assertSaved(pic, first.findViewById(R.id.item_quotations_share_layout));
        assertSaved(rows(R.id.two_fragment_recycler).get(0).t.pic,
                row(list(R.id.two_fragment_recycler), 0).findViewById(R.id.item_quotations_share_layout));
        // The row opens the detail screen, which is built here from the intent the main screen
        // started.
        first.performClick();
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertSaved(pic, detail.findViewById(R.id.quotations_detail_share_layout));

        // The last assertSaved left this picture on disk, so a new tap reports file_existed.
        first.findViewById(R.id.item_quotations_share_layout).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(string(R.string.file_existed), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        // The main screen is left before the result shows: none shows.
        Dialog shown = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.item_quotations_share_layout).performClick();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    /** Taps save for a new picture: the dialog shows the path of the saved copy. */
    private static void assertSaved(String pic, View save) {
        FileUtil.deleteRecursively(new File(Environment.getExternalStorageDirectory(), "photos"));
        // The copy is named by the last segment of the picture URL, inside photos/zwws.
        File saved = new File(Environment.getExternalStorageDirectory(), "photos/zwws/" + pic.substring(pic.lastIndexOf('/') + 1));
        Dialog before = ShadowDialog.getLatestDialog();
        click(save);
        // Waits for a new dialog object, not just any dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        assertEquals(string(R.string.download_success) + saved.getPath(), dialogMessage());
        assertTrue(saved.length() > 0);
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void deniedStoragePermissionSaysSo() {
        launchMain();
        // Without granted permissions the tap starts the permission library's activity instead of
        // saving.
        row(list(R.id.one_fragment_recycler), 0).findViewById(R.id.item_quotations_share_layout).performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        assertNotNull(ask);
        android.app.Activity permission = Robolectric.buildActivity(
                com.yanzhenjie.permission.PermissionActivity.class, ask).setup().get();
        String[] asked = ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS");
        // -1 is PERMISSION_DENIED, one for each of the two permissions asked.
        permission.onRequestPermissionsResult(1, asked, new int[] {-1, -1});
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(string(R.string.permission_fail), dialogMessage());
    }

    @Test
    public void rowOpensDetailPagerWhichLoadsTheNextBatchAtTheEnd() {
        launchMain();
        // Row 5 is below the ad rows 1 and 4: the pager shows its quotation.
        String title = rows(R.id.one_fragment_recycler).get(5).t.title;
        row(list(R.id.one_fragment_recycler), 5).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(QuotationDetailActivity.class.getName(), open.getComponent().getClassName());
        // type 1 marks the first tab.
        assertEquals(1, open.getIntExtra("type", -1));
        QuotationDetailActivity detail = Robolectric.buildActivity(QuotationDetailActivity.class, open).setup().get();
        ViewPager pager = detail.findViewById(R.id.quotations_detail_viewPaper);
        // The pager holds quotations only, 16 pages with the ad rows left out, so list row 5 maps
        // to a pager page of its own.
        assertEquals(16, pager.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Among the pages the pager keeps as children, the one whose left edge equals the
            // scroll offset is the one on screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                shown = pager.getChildAt(i);
            }
        }
        assertEquals(title, text(shown, R.id.item_quotations_detail_title));
        // Reaching the last page, 15, starts loading the next batch behind a progress dialog; it
        // ends with 32 pages, the loading_success toast and the dialog closed.
        pager.setCurrentItem(15);
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
        idleUntil(() -> pager.getAdapter().getCount() == 32);
        assertEquals(string(R.string.loading_success), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Copied, then the pager is left before the dialog shows: none shows.
        click(detail.findViewById(R.id.quotations_detail_copy_layout));
        // The detail screen finishes before the copy dialog's turn comes, so that dialog never
        // shows.
        detail.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnPicture() throws Exception {
        launchMain();
        RecyclerView list = list(R.id.one_fragment_recycler);
        ImageView image = row(list, 0).findViewById(R.id.item_quotations_img);
        idleUntil(() -> image.getDrawable() != null);
        // The row is bound to a quotation whose picture is still loading, then back to its own.
        MyQuotations own = rows(R.id.one_fragment_recycler).get(0);
        // A different query string makes a picture request of its own, still loading when the row
        // is bound back.
        MyQuotations other = new MyQuotations(false, "");
        other.t = new Quotations();
        other.t.title = "other";
        other.t.pic = own.t.pic + "?other";
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        rows(R.id.one_fragment_recycler).set(0, other);
        // Binds the same holder to the other quotation and then to its own, as recycling does.
        list.getAdapter().onBindViewHolder(holder, 0);
        rows(R.id.one_fragment_recycler).set(0, own);
        list.getAdapter().onBindViewHolder(holder, 0);
        Drawable shown = image.getDrawable();
        // Gives the other picture time to arrive; the row must keep the drawable its own binding
        // gave it.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(shown, image.getDrawable());
    }

    @Test
    public void tappedNativeAdRowIsCountedAndReported() {
        launchMain();
        // Row 1 is an ad row; its native ad view is added as a child once the ad loads.
        ViewGroup ad = (ViewGroup) row(list(R.id.one_fragment_recycler), 1);
        idleUntil(() -> ad.getChildCount() > 0);
        int clicks = PrefsStore.getInstance().getNativeClick();
        // Tapping the headline raises the native click counter and sends a report.
        click(((UnifiedNativeAdView) ad.getChildAt(0)).getHeadlineView());
        assertEquals(clicks + 1, PrefsStore.getInstance().getNativeClick());
        idleUntil(() -> server.reports().stream().anyMatch(r -> "native".equals(r.adType()) && r.isClick() == 1));
        // The report carries the user id, the native unit id, "native" and click flag 1.
        assertTrue(server.reports().contains(new ApiServer.AdReport(
                PrefsStore.getInstance().getUserId(), "YOUR_ADMOB_UNIT_ID_3", "native", 1)));
    }

    @Test
    public void backShowsTheOverlayThenTheAdThenTheExitDialog() {
        launchMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // An interstitial must be cached before back is pressed.
        idleUntil(() -> AdManager.getInstance().getCachedInterstitial() != null);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back first shows the exit overlay; about half a second later the overlay goes and the
        // exit dialog shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_exit).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.GONE, main.findViewById(R.id.main_exit).getVisibility());
        assertEquals(string(R.string.main_exit), dialogMessage());
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button keeps the app open, and an interstitial is cached again for the next
        // back.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        idleUntil(() -> AdManager.getInstance().getCachedInterstitial() != null);

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        idleUntil(() -> ShadowDialog.getLatestDialog() != dialog);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // On the second back the negative button finishes the main screen.
        assertTrue(main.isFinishing());
    }
}
