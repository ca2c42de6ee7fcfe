/*
 * Shows the names of a list of MsCustomize entries in a grid, one text cell per entry. The list is
 * set through updateData, and until then it is null and getCount reports zero. getView inflates a
 * new cell on every call instead of reusing convertView, and item ids are simply the positions.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.home.domain.MsCustomize;

import java.util.List;

public class HomeMyCustomizeGridViewAdapter extends BaseAdapter {

	private List<MsCustomize> mSeletedCustomizeList;
	private Activity  mActivity;

	public HomeMyCustomizeGridViewAdapter(Activity activity) {
		this.mActivity = activity;
	}

	public void updateData( List<MsCustomize> allCustomize) {
		this.mSeletedCustomizeList = allCustomize;
		notifyDataSetChanged();
	}

    @Override
    public int getCount() {
    	return mSeletedCustomizeList != null ? mSeletedCustomizeList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
    	// Relies on updateData having supplied a list; callers take positions from getCount, which
    	// is 0 while the list is null.
    	return mSeletedCustomizeList.get(position);
    }

    @Override
    public long getItemId(int position) {
    	return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View view;
        view = LayoutInflater.from(mActivity).inflate(R.layout.home_customize_grid_view_item,viewGroup, false);
        TextView contentTextView = (TextView) view.findViewById(R.id.home_customize_item_content);
        MsCustomize customize = mSeletedCustomizeList.get(position);
        contentTextView.setText(customize.getCustomizeName());
        return view;
    }

}
