/*
 * Same paged quotation list as OneFragment, fed by SecondQuotationListPresenter, but page marks a
 * refresh differently. The first load asks for page 0, a refresh asks for page 100, and
 * showQuotations replaces the list only when page is 100; any other value appends. Load-more adds
 * one to whatever page holds. Tapping an item opens the detail screen with type 2. Share and copy
 * work as in OneFragment but call AdHelper.showRandomAd.
 */
package com.cydera.message.ui.fragment;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydera.message.R;
import com.cydera.message.ads.AdHelper;
import com.cydera.message.bean.MyQuotations;
import com.cydera.message.ui.QuotationDetailActivity;
import com.cydera.message.ui.adapter.QuotationsAdapter;
import com.cydera.message.ui.base.BaseFragment;
import com.cydera.message.ui.base.BasePresenter;
import com.cydera.message.ui.presenter.SecondQuotationListPresenter;
import com.cydera.message.ui.view.TwoQuotationView;
import com.cydera.message.util.ToastUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, TwoQuotationView {
    @BindView(R.id.two_fragment_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.two_fragment_recycler)
    RecyclerView recyclerView;
    /**
     * Example sequence: 0 for the first load, load-more 1 and 2, refresh 100, load-more 101.
     */
    private int page = 0;
    private List<MyQuotations> quotations = new ArrayList<>();
    private QuotationsAdapter adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two;
    }

    @Override
    public BasePresenter createPresenter() {
        return newSecondQuotationListPresenter();
    }

    public SecondQuotationListPresenter newSecondQuotationListPresenter() {
        return new SecondQuotationListPresenter();
    }

    @Override
    protected void initViews() {
        ((SecondQuotationListPresenter) getPresenter()).loadPage(page);
        adapter = new QuotationsAdapter(getContext(),quotations);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setPreLoadNumber(2);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                ((SecondQuotationListPresenter) getPresenter()).loadPage(page);
            }
        }, recyclerView);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more stays off while the list reloads; showQuotations switches it back on
                // for a full page.
                adapter.setEnableLoadMore(false);
                // 100 marks a refresh; showQuotations tests the same value, so the two must change
                // together.
                page = 100;
                ((SecondQuotationListPresenter) getPresenter()).loadPage(page);
            }
        });
    }

    @Override
    public void showQuotations(List<MyQuotations> quotations) {
        // Fewer than 15 items, e.g. 12, counts as the last page: the load-more footer shows its
        // end and stops.
        if (quotations.size() < 15) {
            adapter.loadMoreEnd();
            adapter.setEnableLoadMore(false);
        }
        // The parameter shadows the field; this.quotations is the shown list. Only the refresh
        // answer clears it: the first answer, at page 0, takes the else branch and appends to the
        // still-empty list. Page 100 with 15 items: refreshing stops, load-more is enabled and the
        // list is replaced.
        if (page == 100) {
            refreshLayout.setRefreshing(false);
            adapter.setEnableLoadMore(quotations.size() >= 15);
            this.quotations.clear();
        } else {
            adapter.loadMoreComplete();
        }
        this.quotations.addAll(quotations);
        adapter.notifyDataSetChanged();
        // An empty page is reported with the connection-failure message.
        if(quotations.size()==0)
            ToastUtil.showToast(getContext(),getString(R.string.connect_fail));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sends the whole list, the tapped index, the current page (100 or above after a refresh)
        // and type 2. The cast holds because the field is only ever the ArrayList it starts as.
        startActivity(new Intent(getContext(),QuotationDetailActivity.class).
                putExtra("data", (ArrayList) quotations).
                putExtra("position", position).
                putExtra("page", page).putExtra("type",2));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        switch (view.getId())
        {
            case R.id.item_quotations_share_layout:
                AdHelper.showRandomAd();
                // Both storage permissions share request code 100, and each callback acts only on
                // that code.
                AndPermission.with(getContext())
                        .permission(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .requestCode(100)
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                                // The item is looked up when permission is granted, not at the
                                // click, using the position captured then.
                                if(requestCode==100)
                                    ((SecondQuotationListPresenter) getPresenter()).loadImage(quotations.get(position).t.pic);
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                                if(requestCode==100)
                                    showDialog(getContext(),getString(R.string.permission_fail));
                            }
                        })
                        .start();
                break;
            case R.id.item_quotations_copy_layout:
                // Positions 2, 5, 8 and so on also show a random ad.
                if (position%3==2)
                    AdHelper.showRandomAd();
                ClipboardManager copy = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Read at the click: the list may change before the dialog shows, one second later.
                final String title = quotations.get(position).t.title;
                copy.setPrimaryClip(ClipData.newPlainText("LoveSoulMessage", title));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is shown once the fragment has left its screen.
                        if (!isAdded())
                            return;
                        showDialog(getContext(),"\""+ title + "\"\n\n" + getString(R.string.copy_success));
                    }
                }, 1000);
                break;
        }
    }

    @Override
    public void showDownloadResult(final int result, final File file) {
        // After one second, and only while the fragment is still added: result 0 shows the saved
        // path, 1 says the file exists, -1 reports failure, and any other value shows nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded())
                    return;
                if (result==0)
                    showDialog(getContext(),getString(R.string.download_success) + file.getPath());
                if(result==1)
                    showDialog(getContext(),getString(R.string.file_existed));
                if(result==-1)
                    showDialog(getContext(),getString(R.string.download_fail));
            }
        }, 1000);
    }

    private void showDialog(Context context, String
            msg) {
        // Back and outside taps cannot close it; only OK, whose null listener just dismisses,
        // does.
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setPositiveButton(getString(R.string.ok),null)
                .setCancelable(false)
                .create().show();
    }

    @Override
    protected void lazyLoad() {

    }
}
