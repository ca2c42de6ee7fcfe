/*
 * A ListView adapter that shows each MsEnterpriseSetting as a round cover image and a name.
 * getView reuses recycled rows through a ViewHolder kept in the row's tag, and setItemComponent
 * fills that holder for the current position. An entry with a non-empty columnId is shown as the
 * user's own column: a suffix is added to its name and a column placeholder image is used.
 * Otherwise the placeholder depends on corpType. updateData swaps in a whole new list and
 * refreshes the view.
 */
package com.galmetra.android.kxtx.harvest.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.mc.character.StringUtils;

import java.util.List;

public class SocietyListAdapter extends BaseAdapter {

	private Context mContext;
	private List<MsEnterpriseSetting> mItemList;
	
	public SocietyListAdapter(List<MsEnterpriseSetting> itemList, Context context) {
		mContext = context;
		mItemList = itemList;
	}
	
	/**
	 * Replaces the list reference rather than copying entries; later changes to the caller's list
	 * show up only after the next notifyDataSetChanged.
	 */
	public void updateData(List<MsEnterpriseSetting> itemList) {
		mItemList = itemList;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView asks for no rows.
		return mItemList == null ? 0 : mItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only a newly inflated row gets a holder. Recycled rows reuse the one stored in their
		// tag, which avoids repeated findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.harvest_society_list_item, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		setItemComponent(position, viewHolder);
		return convertView;
	}

	private void setItemComponent(int position, ViewHolder holder) {
		MsEnterpriseSetting enterpriseSetting = mItemList.get(position);
		
		// A non-empty columnId is the only sign that an entry is the user's column rather than an
		// enterprise.
		boolean isColumn = StringUtils.isNotEmpty(enterpriseSetting.getColumnId());
		
		// A null name becomes an empty string, so a column entry with no name still shows the
		// suffix.
		StringBuilder name = new StringBuilder(enterpriseSetting.getEnterpriseName() != null ? enterpriseSetting.getEnterpriseName() : "");
		if (isColumn) {
			name.append(ResourcesUtils.getString(R.string.society_share_my_column));
		}
		holder.nameTv.setText(name);
		
		String coverUrl = StringUtils.isNotEmpty(enterpriseSetting.getFileUrl()) ? enterpriseSetting.getFileUrl() : "";
		// The column check comes before corpType, so a column entry always gets the column
		// placeholder whatever its corpType holds.
		if (isColumn) {
			ImageLoader.setRoundImageView(holder.coverIv, coverUrl, R.drawable.app_default_column_head, mContext);
		} else if ("DEFAULT_PUBLIC_CORP".equals(enterpriseSetting.getCorpType())) {
			ImageLoader.setRoundImageView(holder.coverIv, coverUrl, R.drawable.harvest_recommand_default_icon, mContext);
		} else if ("INDUSTRY_PUBLIC_CORP".equals(enterpriseSetting.getCorpType())) {
			ImageLoader.setRoundImageView(holder.coverIv, coverUrl, R.drawable.industy_recommand_default_icon, mContext);
		} else {
			ImageLoader.setRoundImageView(holder.coverIv, coverUrl, R.drawable.app_default_enterprise_icon, mContext);
		}
	}
	
	/**
	 * Holds the two views of a row so they are looked up only once per inflated row.
	 */
	private static class ViewHolder{
		
		ImageView coverIv;
		
		TextView nameTv;
		
		public ViewHolder(View itemView) {
			coverIv = (ImageView) itemView.findViewById(R.id.harvest_society_list_item_cover);
			nameTv = (TextView) itemView.findViewById(R.id.harvest_society_list_item_name);
		}
		
	}

}
