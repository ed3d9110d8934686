/*
 * Base fragment for the presenter pattern. onCreateView inflates getLayoutId without attaching it
 * to the container, binds views, creates the presenter once, attaches the fragment as its view and
 * runs initViews. lazyLoad fires only once the view exists and the visibility hint is true. That
 * is checked at view creation and on every hint change, and onDestroyView detaches the view and
 * resets the flag.
 */
package com.cydera.message.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment<V extends BaseView,P extends BasePresenter> extends Fragment {
    private P presenter;
    private V view;
    private View rootView;
    protected boolean isViewCreated=false;
    public P getPresenter()
    {
        return presenter;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(getLayoutId(),container,false);
        ButterKnife.bind(this,rootView);
        isViewCreated=true;
        if (presenter==null)
        {
            presenter=createPresenter();
        }
        if(view==null)
        {
            view=(V)this;
        }
        presenter.attachView(view);
        initViews();
        loadIfVisible();
        return rootView;
    }
    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract void lazyLoad();
    public abstract P createPresenter();
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }
    private void loadIfVisible()
    {
        // A hint that arrives before the view exists is ignored here; onCreateView checks again
        // later.
        if (!isViewCreated)
            return;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }
    @Override
    public void onDestroyView() {
        presenter.detachView();
        isViewCreated=false;
        super.onDestroyView();
    }
}
