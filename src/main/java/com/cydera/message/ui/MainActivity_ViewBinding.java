/*
 * Connects MainActivity's six view fields and its two toolbar buttons to a root view for
 * ButterKnife, and releases them in unbind. Both buttons route to the same click(View) through
 * debounced listeners and pass the tapped view, so the activity tells them apart by id. The
 * binding keeps the target and both button views so unbind can detach the listeners, and a second
 * unbind throws IllegalStateException.
 */
package com.cydera.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydera.message.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;
    /**
     * Both button views are kept only so unbind can remove the listeners set on them.
     */
    private View menuView;
    private View settingView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing or the view has a
        // different type, so a layout mismatch surfaces at bind time.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.main_tablayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", ViewPager.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.main_navgation_view, "field 'mNavigationView'", NavigationView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar_text, "field 'toolbar'", TextView.class);
        target.exitLayout = Utils.findRequiredViewAsType(source, R.id.main_exit, "field 'exitLayout'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.main_toolbar_menu, "method 'click'");
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The local variable is reused for the second button; unbind relies on the settingView
        // copy, not on this local.
        view = Utils.findRequiredView(source, R.id.main_toolbar_setting, "method 'click'");
        settingView = view;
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
        MainActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated call fails at this null
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity holds no references to this layout's views, and any later
        // use of them meets null.
        target.tabLayout = null;
        target.viewPager = null;
        target.mDrawerLayout = null;
        target.mNavigationView = null;
        target.toolbar = null;
        target.exitLayout = null;

        // Removing both listeners lets the buttons stop calling into the activity once it is
        // unbound.
        menuView.setOnClickListener(null);
        menuView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
