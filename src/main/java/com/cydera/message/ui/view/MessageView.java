/*
 * Callbacks a presenter drives: a loading indicator and a result message.
 */
package com.cydera.message.ui.view;

import com.cydera.message.ui.base.BaseView;

public interface MessageView extends BaseView {
    void setLoading(boolean isLoading);
    void showMessage(String result);
}
