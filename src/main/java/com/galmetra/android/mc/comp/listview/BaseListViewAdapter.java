/*
 * Base class for paged list adapters: subclasses fetch rows in loadData and draw them in
 * getItemView. Paging state lives in four fields: the last page number, whether another page may
 * exist, whether a load is running, and a sequence number stamped on each load as the message's
 * what. Because mHasMore starts false, the first load must be a refresh; after that TbcListView
 * asks for further pages as the user scrolls.
 */
package com.galmetra.android.mc.comp.listview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表适配器，配合 TbcListView 使用。
 * updateData 在后台线程调用 loadData 取一页数据，取完后在主线程调用 updateItemData
 * （把本页数据并入 itemList 并刷新列表）和 updateMainView。
 * 主线程收到的 Message：obj 为 loadData 返回的 Page，arg1 为 1 表示刷新（第 1 页）。
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    /** 每页条数 */
    private static final int PAGE_SIZE = 10;

    protected List<T> itemList = new ArrayList<T>();

    private final TbcListView mListView;

    /** 最近一次加载的页码，0 表示还没有加载过 */
    private int mPageNo;
    private boolean mHasMore;
    private boolean mLoading;
    /** 每次刷新加 1，旧请求的结果据此丢弃 */
    private int mLoadSeq;

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A refresh raises mLoadSeq, so a result from an older load is dropped here and leaves
            // the list and mLoading untouched.
            if (msg.what != mLoadSeq) {
                return;
            }
            mLoading = false;
            updateItemData(msg);
            updateMainView(msg);
        }
    };

    public BaseListViewAdapter(TbcListView listView) {
        mListView = listView;
    }

    /**
     * 加载数据。refresh 为 true 时从第 1 页重新加载（正在进行的加载作废），
     * 否则在上一页已满且没有加载中时加载下一页。
     */
    public void updateData(boolean refresh) {
        final int pageNo;
        if (refresh) {
            mLoadSeq++;
            pageNo = 1;
        } else {
            // Blocks overlapping next-page loads and any load after a short page; a refresh skips
            // this check and supersedes a running load.
            if (mLoading || !mHasMore) {
                return;
            }
            pageNo = mPageNo + 1;
        }
        mLoading = true;
        if (mListView != null) {
            mListView.showLoading(true);
        }
        // Captured before the thread starts so the result carries the sequence that was current at
        // request time.
        final int seq = mLoadSeq;
        final Page<T> page = new Page<T>(pageNo, PAGE_SIZE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                Page<T> result = loadData(page);
                Message msg = mHandler.obtainMessage(seq, result);
                // arg1 tells updateItemData whether to replace or append, because the Page itself
                // may come back null.
                msg.arg1 = pageNo == 1 ? 1 : 0;
                mHandler.sendMessage(msg);
            }
        }).start();
    }

    /** 主线程：把本页数据并入 itemList（第 1 页替换原有数据）并刷新列表 */
    @SuppressWarnings("unchecked")
    protected void updateItemData(Message msg) {
        Page<T> page = (Page<T>) msg.obj;
        // A null Page or null rows count as an empty result.
        List<T> rows = page == null ? null : page.getRows();
        if (msg.arg1 == 1) {
            itemList.clear();
        }
        if (rows != null) {
            itemList.addAll(rows);
        }
        if (page != null) {
            mPageNo = page.getPageNo();
        }
        // Only a full page allows another: 10 rows make page 2 loadable, while 7 rows end paging
        // until a refresh.
        mHasMore = rows != null && rows.size() >= PAGE_SIZE;
        notifyDataSetChanged();
        if (mListView != null) {
            mListView.showLoading(false);
        }
    }

    /** 后台线程：按 page 的页码和条数取数，setRows 后返回 */
    public abstract Page<T> loadData(Page<T> page);

    /** 主线程：本页数据并入列表之后调用 */
    protected abstract void updateMainView(Message msg);

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when rows are inserted above.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
