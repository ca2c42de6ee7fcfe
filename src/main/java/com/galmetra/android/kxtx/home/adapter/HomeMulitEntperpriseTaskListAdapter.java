/*
 * Lists enterprises, one row each, showing a round icon, the name, a reminder time and a to-do
 * task count. getView inflates or reuses a row whose holder is cached in its tag. setItemComponent
 * then binds the MsEnterpriseSetting at that position, turning any null field into an empty string
 * or zero. The list is swapped through updateData, and row taps go to the listener set with
 * setOnEnterpriseClickListener, when one is set.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeMulitEntperpriseTaskListAdapter extends BaseAdapter {

	/**
	 * updateData replaces this reference, and getItemList hands out that same list.
	 */
	private List<MsEnterpriseSetting> mEnterpriseList;
	private Fragment mFragment;
	private LayoutInflater mLayoutInflater;
	private OnEnterpriseClickListener mOnEnterpriseClickListener;

	public HomeMulitEntperpriseTaskListAdapter(Fragment fragment) {
		mLayoutInflater = LayoutInflater.from(fragment.getActivity());
		mFragment = fragment;
		mEnterpriseList = new ArrayList<MsEnterpriseSetting>();
	}

	public void updateData(List<MsEnterpriseSetting> enterpriseSettingList) {
		this.mEnterpriseList = enterpriseSettingList;
		notifyDataSetChanged();
	}

	public List<MsEnterpriseSetting> getItemList() {
		return mEnterpriseList;
	}

	public void setOnEnterpriseClickListener(OnEnterpriseClickListener onEnterpriseClickListener) {
		this.mOnEnterpriseClickListener = onEnterpriseClickListener;
	}

	@Override
	public int getCount() {
		// Returns the size only when ListUtil.isNotEmptyList accepts the list, otherwise 0, so no
		// row is requested for an absent list.
		return ListUtil.isNotEmptyList(mEnterpriseList) ? mEnterpriseList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SingleCoverHolder singleCoverHolder;
		// There is only one row layout, so any convertView can be reused and its tag cast back to
		// this holder.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.home_today_enterprise_item, parent, false);
			singleCoverHolder = new SingleCoverHolder(convertView);
			convertView.setTag(singleCoverHolder);
		} else {
			singleCoverHolder = (SingleCoverHolder) convertView.getTag();
		}
		setItemComponent(position, singleCoverHolder);
		return convertView;
	}

	private void setItemComponent(final int position, SingleCoverHolder holder) {
		final MsEnterpriseSetting enterpriseItem = mEnterpriseList.get(position);
		String picPath = "";
		// 图片url地址
		if (enterpriseItem.getFileUrl() != null) {
			picPath = enterpriseItem.getFileUrl();
		}
		ImageLoader.setRoundImageView(holder.iconIv, picPath, R.drawable.app_default_enterprise_icon, mFragment);
		holder.nameTv.setText(enterpriseItem.getEnterpriseName());
		String time = "";
		if (enterpriseItem.getTimeRemind() != null) {
			time = enterpriseItem.getTimeRemind();
		}
		holder.timeTv.setText(time);
		// A null count displays as "0"; for example 12 to-do tasks show as "12".
		Long msgNum = 0L;
		if (enterpriseItem.getToDoTaskNumber() != null) {
			msgNum = enterpriseItem.getToDoTaskNumber().longValue();
		}
		holder.messageNumTv.setText(String.valueOf(msgNum));

		// Registered on every bind so a recycled row reports the enterprise now at its position;
		// taps are dropped while no listener is set.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnEnterpriseClickListener != null) {
					mOnEnterpriseClickListener.onEnterpriseClick(enterpriseItem);
				}
			}
		});
	}

	public interface OnEnterpriseClickListener {
		public void onEnterpriseClick(MsEnterpriseSetting enterpriseSetting);
	}

	/**
	 * Holder for the enterprise row; it shares its name with the course adapter's holder but holds
	 * different views.
	 */
	private static class SingleCoverHolder {
		ImageView iconIv;
		TextView nameTv;
		TextView timeTv;
		TextView messageNumTv;
		LinearLayout itemLayout;

		public SingleCoverHolder(View itemView) {
			iconIv = (ImageView) itemView.findViewById(R.id.home_today_enterprise_item_cover);
			nameTv = (TextView) itemView.findViewById(R.id.home_today_enterprise_item_name);
			timeTv = (TextView) itemView.findViewById(R.id.home_today_enterprise_item_time);
			messageNumTv = (TextView) itemView.findViewById(R.id.home_today_enterprise_item_message_num);
			itemLayout = (LinearLayout) itemView.findViewById(R.id.home_today_enterprise_item_layout);
		}
	}

}
