/*
 * Shows search-history strings as rows, each with a text label and a delete button, and forwards
 * taps to an OnHistoryClickListener. The owner supplies the list through updateData. The adapter
 * never removes entries itself; it only reports the tapped text or position, and the owner must
 * pass an updated list back.
 */
package com.galmetra.android.kxtx.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面历史记录列表的适配器
 */
public class SearchHistoryListAdapter extends BaseAdapter{
    private static final String SEARCH_HISTORY	= "search_history";
    private LayoutInflater mLayoutInflater;

    private List<String>    mHistoryList;

    /**
     * Keeps the given list itself rather than a copy. Passing null makes getCount throw on the
     * next layout.
     */
    public void updateData(List<String> historyList) {
        mHistoryList	= historyList;

        notifyDataSetChanged();
    }

    public SearchHistoryListAdapter(Context context) {
        mLayoutInflater	= LayoutInflater.from(context);
        mHistoryList	= new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mHistoryList.size();
    }

    @Override
    public Object getItem(int i) {
        return mHistoryList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HistoryViewHolder viewHolder;
        View itemView;

        if (convertView==null) {
            itemView	= mLayoutInflater.inflate(R.layout.search_history_list_item, null);
            viewHolder	= new HistoryViewHolder(itemView);

            itemView.setTag(viewHolder);
        } else {
            viewHolder	= (HistoryViewHolder) convertView.getTag();
            itemView	= convertView;
        }

        setItemComponent(position, viewHolder);

        return itemView;
    }

    /**
     * Click listeners are bound again on every bind, so a recycled row reports its current text.
     * The delete button reports the position captured at bind time.
     */
    private void setItemComponent(final int position, HistoryViewHolder viewHolder) {
        final String	history	= mHistoryList.get(position);
        viewHolder.historyConentTv.setText(history);
        viewHolder.historyConentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after the rows were
                // bound still receives taps.
                if (mHistoryClickListener!=null)
                    mHistoryClickListener.onHistoryClick(history);
            }
        });
        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHistoryClickListener!=null)
                    mHistoryClickListener.onDeleteBtnClick(position);
            }
        });
    }

    private static class HistoryViewHolder {
        TextView    historyConentTv;
        ImageView   deleteBtn;

        public HistoryViewHolder(View baseView) {
            historyConentTv	= (TextView) baseView.findViewById(R.id.search_main_history_item_content);
            deleteBtn		= (ImageView) baseView.findViewById(R.id.search_main_history_item_delete_btn);
        }
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(String history);

        void onDeleteBtnClick(int position);
    }

    private OnHistoryClickListener  mHistoryClickListener;

    public void setHistoryClickListener(OnHistoryClickListener historyClickListener) {
        mHistoryClickListener	= historyClickListener;
    }
}
