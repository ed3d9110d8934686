/*
 * Fills the six view fields of SplashActivity from its layout with Butter Knife, throwing if any
 * id is missing or has the wrong view type, and clears them on unbind; no click handlers are
 * wired.
 */
package com.cydera.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydera.message.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field, so the layout must contain every
    // one of these ids.
    target.backgroundImgDown = Utils.findRequiredViewAsType(source, R.id.splash_img_down, "field 'backgroundImgDown'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.splash_app_name, "field 'textView'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.splash_linear, "field 'linearLayout'", LinearLayout.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.splash_time, "field 'time'", TextView.class);
    target.adImg = Utils.findRequiredViewAsType(source, R.id.splash_ad_img, "field 'adImg'", ImageView.class);
    target.splash_bg= Utils.findRequiredViewAsType(source, R.id.splash_bg, "field 'splash_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // unbind may run only once; a second call throws IllegalStateException because target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null so the activity no longer holds its views through them.
    target.backgroundImgDown = null;
    target.textView = null;
    target.linearLayout = null;
    target.time = null;
    target.adImg = null;
    target.splash_bg = null;
  }
}
