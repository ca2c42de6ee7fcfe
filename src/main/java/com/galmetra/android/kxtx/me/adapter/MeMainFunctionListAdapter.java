/*
 * Supplies grid cells for a list of function code strings, turning each code into an icon and
 * title through MeUtil. getView reuses a recycled cell's holder kept in its view tag, then
 * setItemComponent fills it by position. The list is kept as given and must not be null, since
 * getCount calls size on it.
 */
package com.galmetra.android.kxtx.me.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.me.util.MeUtil;

import java.util.List;

public class MeMainFunctionListAdapter extends BaseAdapter {

    private List<String> mList;

    private LayoutInflater mLayoutInflater;

    /**
     * Positions below this value are taken as the first row; it is fixed here, not read from the
     * grid.
     */
    private int mNumColumns = 4;

    public MeMainFunctionListAdapter(List<String> data, Fragment fragment) {
        this.mLayoutInflater = LayoutInflater.from(fragment.getActivity());
        this.mList = data;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new cell is inflated and searched for child views; a recycled one already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.me_main_app_gridview_item, null);
            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setItemComponent(position, viewHolder);
        return convertView;
    }

    private ViewHolder initViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.nameTv = (TextView) convertView.findViewById(R.id.me_main_app_gridview_item_title);
        viewHolder.iconIv = (ImageView) convertView.findViewById(R.id.me_main_app_gridview_item_icon);
        viewHolder.dividerIv = convertView.findViewById(R.id.me_main_app_gridview_item_divider);
        return viewHolder;
    }

    private void setItemComponent(int position, ViewHolder viewHolder) {
        String functionCode = mList.get(position);
        int resourceId = MeUtil.getFunctionIcon(functionCode);
        // A zero resource id means MeUtil has no icon for the code. INVISIBLE keeps the icon's
        // space, and the else branch must reset VISIBLE because a recycled cell may have been
        // hidden.
        if (resourceId == 0) {
            viewHolder.iconIv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iconIv.setVisibility(View.VISIBLE);
            viewHolder.iconIv.setImageResource(resourceId);
        }

        viewHolder.nameTv.setText(MeUtil.getFunctionTitle(functionCode));
        // items in the first row get no divider
        if (position < mNumColumns) {
            // With four columns, positions 0 to 3 hide the divider and positions from 4 show it;
            // both branches set visibility because cells are recycled.
            viewHolder.dividerIv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.dividerIv.setVisibility(View.VISIBLE);
        }
    }

    private class ViewHolder {
        TextView nameTv;
        ImageView iconIv;
        View dividerIv;
    }
}
