/*
 * Connects QuotationDetailActivity to its layout with Butter Knife. The constructor fills toolbar,
 * viewPager and adView from source and sends clicks on the copy and share layouts to click, and
 * unbind undoes all of it.
 */
package com.cydera.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydera.message.R;

public class QuotationDetailActivity_ViewBinding implements Unbinder {
  private QuotationDetailActivity target;

  private View copyLayoutView;

  private View shareLayoutView;

  @UiThread
  public QuotationDetailActivity_ViewBinding(final QuotationDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from source or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.quotations_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.quotations_detail_viewPaper, "field 'viewPager'", ViewPager.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.quotations_detail_banner, "field 'adView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.quotations_detail_copy_layout, "method 'click'");
    copyLayoutView = view;
    // DebouncingOnClickListener drops further clicks until the main thread runs again, so a quick
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quotations_detail_share_layout, "method 'click'");
    shareLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationDetailActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.adView = null;

    // Removing the listeners drops the views' references to the activity through them.
    copyLayoutView.setOnClickListener(null);
    copyLayoutView = null;
    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
  }
}
