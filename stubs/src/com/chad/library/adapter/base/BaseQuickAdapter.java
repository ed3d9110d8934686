// Stand-in for the RecyclerView adapter library the app calls as com.chad.library.adapter.base:
// an adapter over a List<T> with one row layout, row and child click listeners, and load-more.
package com.chad.library.adapter.base;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Load-more: when a row at most preLoadNumber rows before the last one is bound, while load-more
 * is enabled and no load is pending, onLoadMoreRequested is posted once. loadMoreComplete lets the
 * next one come; loadMoreEnd stops them until setEnableLoadMore(true).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private final int layoutResId;
    private final List<T> data;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private int preLoadNumber = 1;
    private boolean loadMoreEnabled;
    private boolean loadMoreEnded;
    private boolean loading;

    /** data is used as is (not copied), so changes to it show after a notify call. */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The layout inflated for rows of this view type. */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        final K holder = (K) new BaseViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        bind(holder, data.get(position));
        checkLoadMore(position);
    }

    /** Fills a row; the section adapter picks between header and content here. */
    protected void bind(K holder, T item) {
        convert(holder, item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    void dispatchItemChildClick(View view, int position) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /** Sets the load-more listener and enables load-more. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        setEnableLoadMore(true);
    }

    /** How many rows before the last one binding starts a load (default 1). */
    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = Math.max(0, preLoadNumber);
    }

    /** Turns load-more on or off; either way a pending load and an earlier loadMoreEnd are forgotten. */
    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        loadMoreEnded = false;
        loading = false;
    }

    /** The pending load is done; another may be requested. */
    public void loadMoreComplete() {
        loading = false;
    }

    /** There is no more data; no load is requested until setEnableLoadMore(true). */
    public void loadMoreEnd() {
        loading = false;
        loadMoreEnded = true;
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && loadMoreEnabled && !loadMoreEnded;
    }

    private void checkLoadMore(int position) {
        if (loading || !canLoadMore() || getItemCount() - 1 - position > preLoadNumber) {
            return;
        }
        loading = true;
        // Posted: the bind happens while RecyclerView computes a layout.
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (loading && canLoadMore()) {
                    loadMoreListener.onLoadMoreRequested();
                }
            }
        };
        if (recyclerView != null) {
            recyclerView.post(request);
        } else {
            new Handler(Looper.getMainLooper()).post(request);
        }
    }
}
