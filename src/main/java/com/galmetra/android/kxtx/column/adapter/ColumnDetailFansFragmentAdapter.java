/*
 * Binds a list of UserInfo to rows that show a rounded head image and a nickname. updateData swaps
 * the list and triggers a redraw, and getCount treats a null list as empty, so no rows are drawn
 * before data arrives.
 */
package com.galmetra.android.kxtx.column.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.app.utils.ImageLoader;

import java.util.List;

/**
 * 专栏粉丝列表：头像和昵称
 */
public class ColumnDetailFansFragmentAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserInfo> mFansList;

    public ColumnDetailFansFragmentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list by reference. Null gives a count of 0.
     */
    public void updateData(List<UserInfo> fansList) {
        mFansList = fansList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFansList != null ? mFansList.size() : 0;
    }

    @Override
    public UserInfo getItem(int position) {
        // Throws on a null list. Callers should stay below getCount, which is 0 until updateData
        // gives a non-null list.
        return mFansList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused without a holder, so both child views are looked up again on
        // every bind.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.column_detail_fans_item, parent, false);
        UserInfo userInfo = mFansList.get(position);
        // The image view id and the face URL come from the same row, so a recycled view always
        // shows the current user's head image.
        ImageLoader.setHeadRoundImageView((ImageView) view.findViewById(R.id.column_detail_fans_item_head),
                userInfo.getFaceUrl(), mContext);
        ((TextView) view.findViewById(R.id.column_detail_fans_item_name)).setText(userInfo.getNickName());
        return view;
    }
}
