/*
 * Fills a grid where cell 0 is a fixed camera tile and cell n shows mAlbumList[n - 1] as a local
 * image. Selection is not tracked here: each AlbumImage's isSelected and getSelectedOrder decide
 * whether its badge shows an order number or an empty box. Both kinds of cell share one layout,
 * recycled through a ViewHolder stored in the view tag, so every bind resets the badge.
 */
package com.galmetra.android.kxtx.harvest.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.tam.domain.AlbumImage;

import java.util.List;

/**
 * 第一项为相机入口，其余为相册图片的适配器
 */
public class HavestCameraItemAdapter extends BaseAdapter {
	private Activity mActivity;
	private LayoutInflater mInflater;
	private List<AlbumImage> mAlbumList;

	public HavestCameraItemAdapter(List<AlbumImage> dataList, Activity activity) {
		this.mAlbumList = dataList;
		this.mActivity = activity;
		this.mInflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// One extra cell for the camera, e.g. 3 images give 4 cells; a null list gives 0 cells, so
		// the camera tile is not shown either.
		return mAlbumList != null ? (mAlbumList.size() + 1) : 0;
	}

	@Override
	public Object getItem(int position) {
		// The camera cell has no backing data, so a new empty AlbumImage is returned on each call.
		return position == 0 ? new AlbumImage() : mAlbumList.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Camera and album cells use this same layout, so any converted view can serve either
			// position.
			convertView = mInflater.inflate(R.layout.harvest_pic_select_camera_item, null);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.harvest_pic_select_camera_item_img);
			viewHolder.selectedLogoView = (TextView) convertView.findViewById(R.id.harvest_pic_select_item_selected_flag);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		if (position == 0) {
			Glide.with(mActivity).load(R.drawable.harvest_camera_item_bg).into(viewHolder.imageView);
			// The badge is hidden explicitly because a recycled view may come from an album cell
			// where it was visible.
			viewHolder.selectedLogoView.setVisibility(View.GONE);
		} else {
			AlbumImage albumImage = mAlbumList.get(position - 1);
			String imageUrl = "file://" + albumImage.getImagePath();
			Glide.with(mActivity).load(imageUrl).into(viewHolder.imageView);
			viewHolder.selectedLogoView.setVisibility(View.VISIBLE);
			if (albumImage.isSelected()) {
				viewHolder.selectedLogoView.setBackgroundResource(R.drawable.havest_select_pic_check_box_selected);
				// Shows the image's selection rank, e.g. the second picked image displays 2.
				viewHolder.selectedLogoView.setText(String.valueOf(albumImage.getSelectedOrder()));
			} else {
				viewHolder.selectedLogoView.setBackgroundResource(R.drawable.havest_select_pic_check_box_normal);
				// Clears any number left over from a recycled, previously selected cell.
				viewHolder.selectedLogoView.setText("");
			}
		}
		return convertView;
	}

	/**item的视图持有者，通过Tag复用*/
	private static class ViewHolder {
		public ImageView imageView;
		public TextView selectedLogoView;
	}
}
