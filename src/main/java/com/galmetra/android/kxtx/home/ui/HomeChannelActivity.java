/*
 * Channel editor: the top grid holds a copy of the default user channels, and the bottom list
 * holds other channels grouped by industry, loaded through the presenter. Tapping a channel moves
 * it between the two and sets mIsChanged. The back button and the back key both go through
 * handleBack, which saves only when something moved, stamping each channel with the current user
 * id first.
 */
package com.galmetra.android.kxtx.home.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.home.adapter.HomeOtherChannelAdapter;
import com.galmetra.android.kxtx.home.adapter.HomeOtherChannelGridViewAdapter;
import com.galmetra.android.kxtx.home.domain.ChannelManage;
import com.galmetra.android.kxtx.home.domain.MsIndustryChannel;
import com.galmetra.android.kxtx.home.presenter.HomeChannelPresenter;
import com.galmetra.android.kxtx.home.repository.ChannelLocalDataSource;
import com.galmetra.android.kxtx.home.view.HomeChannelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道编辑：上方是我的频道，点击移回所属行业；下方按行业列出其他频道，点击加入我的频道。
 * 返回时若有改动，保存为当前用户的频道并返回 HomeMainFragment.CHANNELRESULT。
 */
public class HomeChannelActivity extends BaseMVPActivity<HomeChannelPresenter>
		implements HomeChannelView, HomeOtherChannelAdapter.GridViewOnItemClickListener {

	/**
	 * Working copy shown by the top grid; the grid adapter shares this list by reference, so each
	 * edit here is followed by notifyDataSetChanged.
	 */
	private List<Channel> mMyChannels;
	private HomeOtherChannelGridViewAdapter mMyChannelAdapter;
	private HomeOtherChannelAdapter mOtherChannelAdapter;
	/**
	 * Stays false if the user only looks, and then nothing is saved and no result is set.
	 */
	private boolean mIsChanged = false;

	@Override
	protected HomeChannelPresenter initPresenter() {
		return new HomeChannelPresenter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_channel_activity);
		findViewById(R.id.home_channel_return_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleBack();
			}
		});

		// The new ArrayList lets adds and removes leave ChannelManage's list unchanged, though the
		// Channel objects themselves are shared.
		mMyChannels = new ArrayList<>(ChannelManage.getDefaultUserChannels());
		mMyChannelAdapter = new HomeOtherChannelGridViewAdapter(mMyChannels);
		GridView myGridView = (GridView) findViewById(R.id.home_channel_my_gridview);
		myGridView.setAdapter(mMyChannelAdapter);
		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Removing by position works because the grid shows mMyChannels in the same order.
				Channel channel = mMyChannels.remove(position);
				mMyChannelAdapter.notifyDataSetChanged();
				// 没有行业的频道（不来自其他频道列表）只移除
				if (channel.getIndustryId() != null) {
					mOtherChannelAdapter.addItem(channel);
				}
				mIsChanged = true;
			}
		});

		// Created before getOtherMsIndustryChannel so showOtherMsIndustryChannel and the grid
		// click handler find a non-null adapter.
		mOtherChannelAdapter = new HomeOtherChannelAdapter(this);
		((ListView) findViewById(R.id.home_channel_other_listview)).setAdapter(mOtherChannelAdapter);
		mPresenter.getOtherMsIndustryChannel();
	}

	@Override
	public void showOtherMsIndustryChannel(List<MsIndustryChannel> msIndustryChannelList) {
		mOtherChannelAdapter.updateList(msIndustryChannelList);
	}

	/**
	 * 其他频道被点击：加入我的频道（适配器随后把它从其他频道移除）
	 */
	@Override
	public void onClick(Channel channel) {
		mMyChannels.add(channel);
		mMyChannelAdapter.notifyDataSetChanged();
		mIsChanged = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			handleBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void handleBack() {
		if (mIsChanged) {
			// getCurrentUserChannels reads the channels by user id
			for (Channel channel : mMyChannels) {
				channel.setUserId(MainApplication.getUserId_2());
			}
			ChannelLocalDataSource.saveCurrentUserChannels(mMyChannels);
			// The caller gets this result code only after a change; a plain exit leaves the
			// default result.
			setResult(HomeMainFragment.CHANNELRESULT);
		}
		finish();
	}
}
