/*
 * Holds the attached view, an ApiClient created per presenter and a settable result callback.
 * detachView cancels every OkGo request tagged with a name from getRequestTags, skipping a null
 * array. It then clears the view, so getView returns null after detach.
 */
package com.cydera.message.ui.base;

import com.cydera.message.ui.net.ApiClient;
import com.lzy.okgo.OkGo;

public abstract class BasePresenter<V extends BaseView> {
    private V view;
    private ApiClient.ResultCallback callback;
    private ApiClient model=new ApiClient();
    public V getView() {
        return view;
    }
    public void attachView(V view)
    {
        this.view=view;
    }
    public void detachView()
    {
        if (getRequestTags()!=null)
        {
            for (String requestTag : getRequestTags()) {
                OkGo.getInstance().cancelTag(requestTag);
            }
        }
        this.view=null;
    }
    public abstract String[] getRequestTags();
    public ApiClient getModel() {
        return model;
    }

    public ApiClient.ResultCallback getCallback() {
        return callback;
    }

    public void setCallback(ApiClient.ResultCallback callback) {
        this.callback = callback;
    }
}
