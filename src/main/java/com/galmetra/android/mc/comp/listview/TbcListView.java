/*
 * ListView with a loading footer that triggers paging for a BaseListViewAdapter. A footer wrapper
 * is added once, and showLoading toggles the visibility of the content inside it. An internal
 * scroll listener calls updateData(false) whenever the end of the list is on screen. setAdapter
 * keeps the adapter only if it is a paging one, which turns that trigger on or off.
 */
package com.galmetra.android.mc.comp.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 分页 ListView：底部有“正在加载”的 footer，滑到最后一条时让 BaseListViewAdapter 加载下一页。
 */
public class TbcListView extends ListView {

    private LinearLayout mFooterContent;
    private BaseListViewAdapter<?> mPagingAdapter;

    public TbcListView(Context context) {
        super(context);
        init(context);
    }

    public TbcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // footer 外层始终在列表里，隐藏内容时高度为 0
        LinearLayout footer = new LinearLayout(context);
        // Only this inner content is hidden or shown, so no footer view is added or removed after
        // init.
        mFooterContent = new LinearLayout(context);
        mFooterContent.setGravity(Gravity.CENTER);
        // 12dp converted to pixels, for example 36px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        mFooterContent.setPadding(padding, padding, padding, padding);
        mFooterContent.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText("正在加载...");
        text.setPadding(padding, 0, 0, 0);
        mFooterContent.addView(text);
        mFooterContent.setVisibility(View.GONE);
        footer.addView(mFooterContent, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Added before any adapter is set; false makes the footer unselectable.
        addFooterView(footer, null, false);

        // Set through super; a later setOnScrollListener call on this view replaces it and stops
        // automatic paging.
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 最后一条（footer）已显示且已有数据时加载下一页，没有下一页或加载中时 adapter 会忽略
                if (mPagingAdapter != null && mPagingAdapter.getCount() > 0
                        && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // totalItemCount includes the footer, so this fires once the last position is
                    // visible; the count check keeps an empty list from asking for more.
                    mPagingAdapter.updateData(false);
                }
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any other adapter clears the reference, so scrolling then never triggers paging.
        mPagingAdapter = adapter instanceof BaseListViewAdapter ? (BaseListViewAdapter<?>) adapter : null;
    }

    /** 显示或隐藏底部的加载提示 */
    void showLoading(boolean loading) {
        // Package-private, so only classes in this package, such as BaseListViewAdapter, toggle
        // the footer.
        mFooterContent.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
