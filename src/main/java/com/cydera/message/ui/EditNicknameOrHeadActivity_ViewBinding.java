/*
 * Connects the edit screen's five view fields and its save button to a root view for ButterKnife,
 * and releases them in unbind. The save button gets a DebouncingOnClickListener, so rapid repeat
 * taps are dropped before click() runs.
 */
package com.cydera.message.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydera.message.R;

public class EditNicknameOrHeadActivity_ViewBinding implements Unbinder {
    private EditNicknameOrHeadActivity target;
    /**
     * Kept only so unbind can detach the listener it set on the save button.
     */
    private View saveView;

    @UiThread
    public EditNicknameOrHeadActivity_ViewBinding(EditNicknameOrHeadActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing from the layout or the
        // view has a different type, so a layout mismatch fails at bind time.
        target.textView = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_text, "field 'textView'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_toolbar, "field 'toolbar'", Toolbar.class);
        target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_edittext, "field 'nicknameEdit'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.edit_userinfo_banner_ad, "field 'adView'", ViewGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.edit_userinfo_save, "method 'click'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNicknameOrHeadActivity target = this.target;
        // A second unbind throws instead of repeating the work, because target was cleared by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to this layout's views; any use of
        // them after unbind meets null.
        target.textView = null;
        target.toolbar = null;
        target.nicknameEdit = null;
        target.recyclerView = null;
        target.adView = null;

        saveView.setOnClickListener(null);
        saveView = null;
    }
}
