/*
 * Main screen with a drawer header that shows the stored avatar and nickname, and a two-page
 * ViewPager linked to a TabLayout. onCreate fills the header from PrefsStore, then builds the tabs
 * either at once or, when AdHelper reports a pending interstitial, from that ad's callbacks; one
 * second after start it calls two more AdHelper ads. Tapping the header opens
 * EditNicknameOrHeadActivity for a result and reloads the header when it returns code 11. Back
 * does not close the screen directly: it shows an overlay, then a cached interstitial, and that
 * ad's dismiss or close callback opens a confirm dialog that can finish the activity.
 */
package com.cydera.message.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.cydera.message.R;
import com.cydera.message.ads.AdHelper;
import com.cydera.message.ads.AdListenerAdapter;
import com.cydera.message.util.Logger;
import com.cydera.message.util.PrefsStore;
import com.cydera.message.bean.UserInfo;
import com.cydera.message.ui.adapter.MainPagerAdapter;
import com.cydera.message.ui.base.BaseFragment;
import com.cydera.message.ui.fragment.OneFragment;
import com.cydera.message.ui.fragment.TwoFragment;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.main_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.main_viewpager)
    ViewPager viewPager;
    @BindView(R.id.main_drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.main_navgation_view)
    NavigationView mNavigationView;
    @BindView(R.id.main_toolbar_text)
    TextView toolbar;
    @BindView(R.id.main_exit)
    RelativeLayout exitLayout;
    private ImageView avatarView;
    private TextView nicknameView;
    private MainPagerAdapter pagerAdapter;
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Same nine avatars in the same order as the edit screen; headNum indexes both arrays, so they
     * have to stay in step.
     */
    private int[] headResIds = {
            R.mipmap.head_1, R.mipmap.head_2, R.mipmap.head_3, R.mipmap.head_4,
            R.mipmap.head_5, R.mipmap.head_6, R.mipmap.head_7, R.mipmap.head_8, R.mipmap.head_9};
    /**
     * Counts tab selections over the activity's life; setupTabs does not reset it, so only the
     * first two selections show an ad.
     */
    private int tabSelectCount = 0;
    /**
     * Both toolbar buttons are bound here, but only the menu button starts UserActivity; the
     * setting button does nothing.
     */
    @OnClick(value = {R.id.main_toolbar_menu, R.id.main_toolbar_setting})
    public void click(View view) {
        if (view.getId() == R.id.main_toolbar_menu) {
            startActivity(new Intent(this, UserActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The drawer header shows the stored user; a tap on either view edits it.
        View header = mNavigationView.getHeaderView(0);
        avatarView = header.findViewById(R.id.nav_header_avatar);
        nicknameView = header.findViewById(R.id.nav_header_nickname);
        UserInfo userInfo = (UserInfo) PrefsStore.getInstance().getUser();
        // headNum has to be 0 to 8 here; any other stored value throws
        // ArrayIndexOutOfBoundsException on headResIds.
        Glide.with(this).load(headResIds[userInfo.headNum]).into(avatarView);
        nicknameView.setText(userInfo.nickName);
        // The activity is the listener for both views, so onClick treats an avatar tap and a
        // nickname tap the same way.
        avatarView.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        // From Lollipop on, content is laid out behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            StatusBarUtil.setColor(this, Color.TRANSPARENT);
        }
        // With a pending interstitial, tab setup waits for AdMob opened or failed, or for Facebook
        // loaded or error. setupTabs clears its fragments, tabs and listeners first, so a repeated
        // call rebuilds the pager instead of appending to it.
        boolean isShowInterstitial = AdHelper.showPendingInterstitial(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                setupTabs();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                setupTabs();
            }
        }, new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                setupTabs();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                setupTabs();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        // With no pending interstitial the tabs are built right away and do not wait on any ad
        // callback.
        if (!isShowInterstitial) {
            setupTabs();
        }
        // The Handler is created on the main thread, so run() executes there 1000 ms after
        // onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdHelper.showExitAd();
                AdHelper.showAdSlot18();
            }
        }, 1000);
    }

    /**
     * Builds two fresh fragments, a new adapter and tab titles, then adds the ad-counting
     * selection listener.
     */
    private void setupTabs() {
        fragments.clear();
        tabLayout.removeAllTabs();
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        fragments.add(new OneFragment());
        fragments.add(new TwoFragment());

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, this);
        viewPager.setAdapter(pagerAdapter);
        // A limit of size minus 1, which is 1 for two pages, keeps both fragments alive, so
        // switching tabs does not recreate one.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Titles are assigned by position, so the string array needs at least as many entries as
        // there are tabs, or arrays[i] throws.
        String[] arrays = getResources().getStringArray(R.array.item);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);//获得每一个tab
            if (tab != null) {
                tab.setText(arrays[i]);
            }
        }
        // Added after setupWithViewPager and setCurrentItem(0), so the initial selection of the
        // first tab is not counted.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Starting from 0, the first and second selections make the count 1 and 2 and show
                // an ad, a random one for the second tab and a home one for the first; from the
                // third selection on the count is 3 or more and the tap only switches pages.
                tabSelectCount++;
                if (tabSelectCount < 3) {
                    if (tab.getPosition() == 1) {
                        AdHelper.showRandomAd();
                    } else {
                        AdHelper.showHomeAd();
                    }
                }
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Calls AdHelper.showExitAd before opening the editor; request code 1 pairs with the check in
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {
        AdHelper.showExitAd();
        startActivityForResult(new Intent(this, EditNicknameOrHeadActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 11 arrives only after a save in the edit screen, so the Up button leaves the header
        // unchanged; code 10 is only logged.
        if (resultCode == 11) {
            if (requestCode == 1) {
                UserInfo userInfo = (UserInfo) PrefsStore.getInstance().getUser();
                Glide.with(this).load(headResIds[userInfo.headNum]).into(avatarView);
                nicknameView.setText(userInfo.nickName);
            }
        } else if (resultCode == 10) {
            Logger.log("requestCode", requestCode);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed: the overlay shows for 500 ms, then showExitAd hides it and asks
        // AdHelper for a cached interstitial; other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(() -> showExitAd(), 500);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showExitAd() {
        exitLayout.setVisibility(View.GONE);
        // The exit dialog opens from the Facebook dismiss callback or the AdMob close callback, so
        // it appears after the user leaves whichever ad was shown.
        AdHelper.showCachedInterstitial(new AdListenerAdapter() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                showExitDialog();
            }
        }, new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                showExitDialog();
            }
        });
    }

    private void showExitDialog() {
        // Not cancelable, so the Back key cannot dismiss it; one of the two buttons has to be
        // chosen.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(getString(R.string.main_exit));
        dialog.setCancelable(false);
        // The positive button carries the cancel string and keeps the app open while calling
        // another ad; the negative button, carrying the ok string, finishes the activity.
        dialog.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AdHelper.showAdSlot18();
            }
        });
        dialog.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialog.show();
    }
}
