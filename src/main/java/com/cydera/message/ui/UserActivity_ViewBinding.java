/*
 * Connects UserActivity to its layout with Butter Knife. It fills the toolbar, the avatar, the
 * nickname and the three ad container fields, and sends clicks on the avatar and nickname to
 * click. unbind clears the fields and the click listeners and can run only once.
 */
package com.cydera.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydera.message.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View headImgView;

  private View nicknameView;

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.user_toolbar, "field 'toolbar'", Toolbar.class);
    // The avatar view is both a field and a click source: it is found once, cast to ImageView for
    // the field, and kept in headImgView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.user_headImg, "field 'imageView' and method 'click'");
    target.imageView = Utils.castView(view, R.id.user_headImg, "field 'imageView'", ImageView.class);
    headImgView = view;
    // DebouncingOnClickListener ignores clicks until the main thread has run again, so a quick
    // double tap opens the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The nickname view is handled like the avatar but cast to TextView; a view of another type
    // throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.user_nickname, "field 'nickname' and method 'click'");
    target.nickname = Utils.castView(view, R.id.user_nickname, "field 'nickname'", TextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The three ad containers are bound as fields only and get no click handling.
    target.nativeAdView1 = Utils.findRequiredViewAsType(source, R.id.user_native_ad1, "field 'nativeAdView1'", RelativeLayout.class);
    target.nativeAdView2 = Utils.findRequiredViewAsType(source, R.id.user_native_ad2, "field 'nativeAdView2'", RelativeLayout.class);
    target.bannerAdView = Utils.findRequiredViewAsType(source, R.id.user_banner_ad, "field 'bannerAdView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageView = null;
    target.nickname = null;
    target.nativeAdView1 = null;
    target.nativeAdView2 = null;
    target.bannerAdView = null;

    // Removing the listeners drops the views' references to the activity through them.
    headImgView.setOnClickListener(null);
    headImgView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
  }
}
