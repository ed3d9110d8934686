package com.cydera.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydera.message.bean.UserInfo;
import com.cydera.message.ui.EditNicknameOrHeadActivity;
import com.cydera.message.ui.MainActivity;
import com.cydera.message.ui.UserActivity;
import com.cydera.message.util.PrefsStore;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

public class ProfileTest extends AppTestBase {

    private static UserInfo storedUser() {
        return (UserInfo) PrefsStore.getInstance().getUser();
    }

    /** The first view of the type below root, or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Opens the profile as the main screen's menu does (MainScreenTest taps it), before the main
     * lists' ads use up the day's native limit.
     */
    private UserActivity openProfile() {
        saveIndex();
        return Robolectric.buildActivity(UserActivity.class).setup().get();
    }

    /** Picks an avatar and a nickname and saves them; returns the result the editor finished with. */
    private static Intent edit(EditNicknameOrHeadActivity editor, int avatar, String nickname) {
        RecyclerView grid = editor.findViewById(R.id.edit_userinfo_recyclerview);
        row(grid, avatar).performClick();
        ((EditText) editor.findViewById(R.id.edit_userinfo_edittext)).setText(nickname);
        click(editor.findViewById(R.id.edit_userinfo_save));
        assertTrue(editor.isFinishing());
        assertEquals(11, shadowOf(editor).getResultCode());
        return shadowOf(editor).getResultIntent();
    }

    @Test
    public void menuOpensProfileWithStoredUserAndAdSlots() {
        UserActivity profile = openProfile();
        assertEquals("LoveSoulMessage", text(profile, R.id.user_nickname));
        idleUntil(() -> ((ImageView) profile.findViewById(R.id.user_headImg)).getDrawable() != null);
        for (int slot : new int[] {R.id.user_native_ad1, R.id.user_native_ad2}) {
            idleUntil(() -> find(profile.findViewById(slot), UnifiedNativeAdView.class) != null);
            UnifiedNativeAdView ad = find(profile.findViewById(slot), UnifiedNativeAdView.class);
            assertTrue(((TextView) ad.getHeadlineView()).getText().toString().startsWith("Ad "));
            assertEquals(View.GONE, ad.getIconView().getVisibility());
        }
        idleUntil(() -> find(profile.findViewById(R.id.user_banner_ad), AdView.class).getChildCount() > 0);
    }

    @Test
    public void shownAndClickedBannerIsCountedAndReported() {
        UserActivity profile = openProfile();
        String userId = PrefsStore.getInstance().getUserId();
        AdView banner = find(profile.findViewById(R.id.user_banner_ad), AdView.class);
        idleUntil(() -> PrefsStore.getInstance().getBannerCount() == 1);
        banner.performClick();
        assertEquals(1, PrefsStore.getInstance().getBannerClick());
        idleUntil(() -> bannerReports().size() == 2);
        ApiServer.AdReport shown = bannerReports().get(0);
        assertEquals("YOUR_ADMOB_UNIT_ID_3", shown.adId());
        assertEquals(userId, shown.sessionId());
        assertEquals(0, shown.isClick());
        assertEquals(1, bannerReports().get(1).isClick());
    }

    private static List<ApiServer.AdReport> bannerReports() {
        return server.reports().stream().filter(r -> "banner".equals(r.adType())).collect(Collectors.toList());
    }

    @Test
    public void editedNicknameAndAvatarAreStoredAndShownByTheProfile() {
        UserActivity profile = openProfile();
        click(profile.findViewById(R.id.user_nickname));
        EditNicknameOrHeadActivity editor = follow(profile, EditNicknameOrHeadActivity.class);

        // An empty nickname is refused and nothing is saved.
        ((EditText) editor.findViewById(R.id.edit_userinfo_edittext)).setText("");
        click(editor.findViewById(R.id.edit_userinfo_save));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nickname_null), ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals("LoveSoulMessage", storedUser().nickName);

        Intent result = edit(editor, 4, "Alice");
        assertEquals("Alice", storedUser().nickName);
        assertEquals(4, storedUser().headNum);
        shadowOf(profile).receiveResult(new Intent(profile, EditNicknameOrHeadActivity.class), 11, result);
        assertEquals("Alice", text(profile, R.id.user_nickname));
    }

    @Test
    public void drawerHeaderShowsTheUserAndEditsIt() {
        saveIndex();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = ((android.support.design.widget.NavigationView) main.findViewById(R.id.main_navgation_view)).getHeaderView(0);
        assertEquals("LoveSoulMessage", text(header, R.id.nav_header_nickname));
        idleUntil(() -> ((ImageView) header.findViewById(R.id.nav_header_avatar)).getDrawable() != null);

        header.findViewById(R.id.nav_header_avatar).performClick();
        Intent result = edit(follow(main, EditNicknameOrHeadActivity.class), 2, "Bob");
        shadowOf(main).receiveResult(new Intent(main, EditNicknameOrHeadActivity.class), 11, result);
        assertEquals("Bob", text(header, R.id.nav_header_nickname));
    }
}
