/*
 * Base screen for the presenter pattern. onCreate sets the layout, tints the status bar and binds
 * views. It then creates the presenter once and attaches the activity itself as the presenter's
 * view before initViews runs. If getToolbar returns a toolbar, it becomes the action bar with a
 * white title and an up arrow, and onOptionsItemSelected turns that arrow into finish. onDestroy
 * releases the bindings and detaches the view.
 */
package com.cydera.message.ui.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cydera.message.R;
import com.jaeger.library.StatusBarUtil;

public  abstract class BaseActivity<P extends BasePresenter,V extends BaseView> extends AppCompatActivity {
    private P presenter;
    private V view;
    private Unbinder unbinder;
    private Toolbar toolbar;
    public P getPresenter()
    {
        return presenter;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        StatusBarUtil.setColor(this,getResources().getColor(R.color.colorPrimaryDark));
        unbinder = ButterKnife.bind(this);
        if (presenter==null){
            presenter=createPresenter();
        }
        if (view==null)
        {
            // Unchecked cast: the subclass must itself implement V.
            view=(V)this;
        }
        presenter.attachView(view);
        // Runs after binding and attach, so initViews can use bound fields and the presenter.
        initViews();
        toolbar=getToolbar();
        if (toolbar!=null)
        {
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setTitle(getToolbarTitle());
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if(actionBar!=null)
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }
    public Toolbar getToolbar()
    {
        return null;
    }
    public String getToolbarTitle()
    {
        return "";
    }
    public abstract int getLayoutId();
    public abstract void initViews();
    public abstract P createPresenter();
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.detachView();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id== android.R.id.home)
        {
            finish();
        }
        // Every item counts as handled, including ones other than home.
        return true;
    }
}
