package com.galmetra.android.kxtx.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.Channel;

import java.util.List;

/**
 * Grid of channels, each cell showing the channel name (same cell as the customize grid).
 */
public class HomeOtherChannelGridViewAdapter extends BaseAdapter {

	private List<Channel> mChannelList;

	/**
	 * Keeps the given list by reference, so removals made by the caller show on the next redraw.
	 */
	public HomeOtherChannelGridViewAdapter(List<Channel> channelList) {
		this.mChannelList = channelList;
	}

	@Override
	public int getCount() {
		return mChannelList != null ? mChannelList.size() : 0;
	}

	@Override
	public Channel getItem(int position) {
		return mChannelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(R.layout.home_customize_grid_view_item, parent, false);
		TextView contentTextView = (TextView) view.findViewById(R.id.home_customize_item_content);
		contentTextView.setText(mChannelList.get(position).getChannelName());
		return view;
	}
}
