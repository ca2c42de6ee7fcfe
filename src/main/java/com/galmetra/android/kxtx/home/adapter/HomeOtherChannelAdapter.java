/*
 * Lists industry groups, each row showing the group name above a nested GridView of that group's
 * channels. Tapping a channel reports it to the hosting activity and then removes it from every
 * group. addItem works the other way, appending a channel to the group with the same industry id.
 * Both edits change the groups' channel lists in place and call notifyDataSetChanged, so getView
 * rebuilds each row with a new inner adapter.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.home.domain.MsIndustryChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeOtherChannelAdapter extends BaseAdapter {

	public List<MsIndustryChannel> data = new ArrayList<MsIndustryChannel>();
	
	GridViewOnItemClickListener mActivity;
	
	public HomeOtherChannelAdapter(Activity activity) {
		// The activity must implement GridViewOnItemClickListener, or this cast throws
		// ClassCastException when the adapter is created.
		this.mActivity = (GridViewOnItemClickListener) activity;
	}
	
	public void updateList(List<MsIndustryChannel> list) {
		data = list;
		notifyDataSetChanged();
	}
	
	public void addItem(Channel channel) {
		// Only the first group whose industry id matches receives the channel; when no group
		// matches, nothing is added, but the list is still refreshed.
		for (int i = 0; i < data.size(); i++) {
			MsIndustryChannel newData = data.get(i);
			if (channel.getIndustryId().equals(newData.getIndustryId())) {
				newData.getChannelList().add(channel);
				break;
			}
		}
		notifyDataSetChanged();
	}

	public void removeItem(Channel channel) {
		// Each group loses at most its first channel with the same resource id, so a channel
		// listed in two groups is dropped from both.
		for (MsIndustryChannel newData : data) {
			List<Channel> channelList = newData.getChannelList();
			Iterator<Channel> it = channelList.iterator();
			while (it.hasNext()) {
				Channel _channel = it.next();
				if (_channel.getResourceId().equals(channel.getResourceId())) {
					it.remove();
					break;
				}
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public MsIndustryChannel getItem(int position) {
		return (data == null || data.size() == 0) ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated anew on every call, ignoring convertView, and gets its own inner
		// adapter built from the group's channel list.
		convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_channel_item, null);
		TextView industryNameText = (TextView) convertView.findViewById(R.id.home_channel_item_industry_name);
		GridView channelGridView = (GridView) convertView.findViewById(R.id.home_channel_item_channel_gridview);

		MsIndustryChannel data = this.data.get(position);

		HomeOtherChannelGridViewAdapter otherAdapter = new HomeOtherChannelGridViewAdapter(data.getChannelList());

		industryNameText.setText(data.getName());

		channelGridView.setAdapter(otherAdapter);
		channelGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Channel item = (Channel) parent.getAdapter().getItem(position);
				mActivity.onClick(item);
				// The activity is notified first and the channel is removed afterwards, so the
				// listener receives the channel before it leaves any group.
				removeItem(item);
			}
		});

		return convertView;
	}

	
	public interface GridViewOnItemClickListener {
		public void onClick(Channel channel);
	}
}
