/*
 * Feeds an ExpandableListView with chapters as groups and each chapter's course package items as
 * children. The constructor stores the chapter list and flattens all items into
 * mTotalCourseItemList, while the view methods read children directly from each chapter. Group
 * rows show an ordinal built by NumberUtil.toCH and the chapter name. Child rows show a type label
 * and the item name, and forward clicks to an optional PackageItemClickListener.
 */
package com.galmetra.android.kxtx.els.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.NumberUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.els.domain.CoursePackageChapter;
import com.galmetra.android.kxtx.els.domain.CoursePackageItem;
import com.galmetra.android.kxtx.els.util.ElsUtil;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ElsCoursePackageDetailChapterListAdapter extends BaseExpandableListAdapter {
	//视图绑定工具
	private LayoutInflater mLayoutInflater;
	//上下文
	private Context mContext;
	//包中的章节列表
	private List<CoursePackageChapter> mPackageChapters;
	//包中所有课程包项目的总列表
	private List<CoursePackageItem> mTotalCourseItemList;

	private PackageItemClickListener mPackageItemClickListener;

	public ElsCoursePackageDetailChapterListAdapter(List<CoursePackageChapter> packageChapters, Context context){
		this.mContext = context;
		this.mLayoutInflater = LayoutInflater.from(mContext);
		this.mPackageChapters = packageChapters;
		setTotalItemList();
	}

	/**
	 * The flat list is built only for a non-empty chapter list; otherwise it stays null. Chapters
	 * with null or empty item lists add nothing. For example, chapters holding 2, 0 and 3 items
	 * give 5 items in chapter order.
	 */
	private void setTotalItemList() {
		if(ListUtil.isNotEmptyList(mPackageChapters)){
			mTotalCourseItemList = new ArrayList<CoursePackageItem>();
			for (int i = 0; i <mPackageChapters.size() ; i++) {
				//获取单个章节下的课程包项
				List<CoursePackageItem> coursePackageItemList = mPackageChapters.get(i).getCoursePackageItemList();
				if(ListUtil.isNotEmptyList(coursePackageItemList)){
					mTotalCourseItemList.addAll(coursePackageItemList);
				}
			}

		}
	}

	@Override
	public int getGroupCount() {
		// A null chapter list yields zero groups, so nothing is shown.
		return mPackageChapters != null ? mPackageChapters.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		int size = 0;
		// A null chapter entry counts as having zero children.
		CoursePackageChapter packageChapter = mPackageChapters.get(groupPosition);
		if(packageChapter != null){
			List<CoursePackageItem> packageItemList = packageChapter.getCoursePackageItemList();
			size = packageItemList != null ? packageItemList.size() : 0;
		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, and hasStableIds returns false, so the list does not rely on
		// them for identity across data changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is the child position only, so children in different groups share ids.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused. Passing a null
		// parent means the root's layout params from XML are not applied.
		convertView = mLayoutInflater.inflate(R.layout.els_course_package_detail_chapter_list_item, null);
		CoursePackageChapter coursePackageChapter = mPackageChapters.get(groupPosition);
		if(coursePackageChapter != null){
			TextView chapterOrderTv = (TextView) convertView.findViewById(R.id.els_course_package_detail_chapter_item_order);
			// Adds 1 so the first chapter, at position 0, gets ordinal 1.
			chapterOrderTv.setText(ResourcesUtils.getString(R.string.tels_course_package_detail_chapter_order,(NumberUtil.toCH(groupPosition+1))));

			TextView chapterNameTv = (TextView) convertView.findViewById(R.id.els_course_package_detail_chapter_item_name);
			chapterNameTv.setText(coursePackageChapter.getChapterName());
		}

		ImageView arrow = (ImageView)convertView.findViewById(R.id.els_course_package_detail_chapter_item_arrow);
		// An expanded group shows the down arrow; a collapsed group shows the up arrow.
		if(isExpanded){
			arrow.setImageResource(R.drawable.expandable_list_down_arrow);
		}else{
			arrow.setImageResource(R.drawable.expandable_list_up_arrow);
		}
		return convertView;

	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		convertView = mLayoutInflater.inflate(R.layout.els_package_item_list_item, null);
		// A chapter with a null or empty item list leaves the inflated row unfilled.
		List<CoursePackageItem> packageItemList = mPackageChapters.get(groupPosition).getCoursePackageItemList();
		if(ListUtil.isNotEmptyList(packageItemList)){
			// Declared final so the click listener below can capture it.
			final CoursePackageItem packageItem = packageItemList.get(childPosition);
			if(packageItem != null){
				//设置项目类型
				TextView typeTv = (TextView) convertView.findViewById(R.id.els_detail_catalogue_sco_item_type);
				typeTv.setText(ElsUtil.getPackageTypeName(packageItem.getResourceType()));
				//设置项目名称
				TextView scoName = (TextView) convertView.findViewById(R.id.els_detail_catalogue_sco_item_name);
				scoName.setText(packageItem.getResourceName());
				//设置项目容器点击监听
				RelativeLayout itemLayout = (RelativeLayout) convertView.findViewById(R.id.els_detail_catalogue_sco_item_layout);
				itemLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clicks made before a listener is set are ignored.
						if(mPackageItemClickListener != null){
							mPackageItemClickListener.onItemClick(packageItem);
						}
					}
				});
			}
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * The field is read at click time, so setting a listener later also applies to rows already on
	 * screen.
	 */
	public void setPackageItemClickListener(PackageItemClickListener packageItemClickListener){
		this.mPackageItemClickListener = packageItemClickListener;
	}

	public interface PackageItemClickListener{
		/**
		 * 课程包项的点击监听
		 */
		void onItemClick(CoursePackageItem packageItem);

	}

}
