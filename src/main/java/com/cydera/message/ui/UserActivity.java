/*
 * Shows the stored user's avatar and nickname beside several ad slots, and opens
 * EditNicknameOrHeadActivity to change either one. Both edits use request code 1, and a result
 * code of 11 reloads the user from PrefsStore and redraws the avatar and name. The toolbar's up
 * arrow closes the screen.
 */
package com.cydera.message.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydera.message.R;
import com.cydera.message.ads.AdHelper;
import com.cydera.message.ads.AdManager;
import com.cydera.message.util.Logger;
import com.cydera.message.util.PrefsStore;
import com.cydera.message.bean.UserInfo;

/** User relative operations page */
public class UserActivity extends AppCompatActivity {

  @BindView(R.id.user_toolbar) Toolbar toolbar;

  @BindView(R.id.user_headImg) ImageView imageView;

  @BindView(R.id.user_nickname) TextView nickname;

  @BindView(R.id.user_native_ad1) RelativeLayout nativeAdView1;

  @BindView(R.id.user_native_ad2) RelativeLayout nativeAdView2;

  @BindView(R.id.user_banner_ad) RelativeLayout bannerAdView;

  /**
   * Indexed by the user's headNum, so valid values run from 0 to 8; any other value throws
   * ArrayIndexOutOfBoundsException when the avatar loads.
   */
  private int[] headImages = new int[] {
      R.mipmap.head_1, R.mipmap.head_2, R.mipmap.head_3, R.mipmap.head_4, R.mipmap.head_5,
      R.mipmap.head_6, R.mipmap.head_7, R.mipmap.head_8, R.mipmap.head_9
  };

  /**
   * The "type" extra is 2 for the avatar and 1 for the nickname. Both use request code 1, so
   * onActivityResult cannot tell them apart and redraws both.
   */
  @OnClick({ R.id.user_headImg, R.id.user_nickname })
  public void click(View v) {
    switch (v.getId()) {
      case R.id.user_headImg:
        startActivityForResult(
            new Intent(this, EditNicknameOrHeadActivity.class).putExtra("type", 2),
            1);
        break;

      case R.id.user_nickname:
        startActivityForResult(
            new Intent(this, EditNicknameOrHeadActivity.class).putExtra("type",
                1),
            1);
        break;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user);
    // Must follow setContentView so the bound ids exist; Butter Knife fills the @BindView fields
    // and wires the clicks through UserActivity_ViewBinding.
    ButterKnife.bind(this);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

    UserInfo user = (UserInfo) PrefsStore.getInstance().getUser();
    Glide.with(this).load(headImages[user.headNum]).into(imageView);
    nickname.setText(user.nickName);

    AdHelper.showSlot4Ad(bannerAdView);
    AdHelper.showSlots6And7(nativeAdView1, nativeAdView2);
    // An ad is preloaded only when AdManager does not hold one yet.
    if (AdManager.getInstance().getAdMobAd() == null) AdHelper.preloadGoogleAd(this);
    if (AdManager.getInstance().getFacebookAd() == null) AdHelper.preloadFacebookAd(this);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == 11) {
      if (requestCode == 1) {
        UserInfo user = (UserInfo) PrefsStore.getInstance().getUser();
        Glide.with(this).load(headImages[user.headNum]).into(imageView);
        nickname.setText(user.nickName);
      }
    } else if (resultCode == 10) {
      // Result code 10 only logs the request code.
      Logger.log("requestCode", requestCode);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) finish();
    // true is returned for every item, so none reaches the superclass handler.
    return true;
  }
}
