/*
 * Feeds a list view of courses, choosing one of two row layouts per course: a course with more
 * than one image URL gets a three-image row, any other course a single-cover row. getView asks
 * getItemViewType for the type. It then inflates or reuses a row whose holder is cached in the
 * view's tag, and passes that holder to the matching setItemComponent overload. That overload
 * fills in the images, title, comment count and learner count. The course list is replaced whole
 * through updateData, and row taps go to the listener set through setOnCourseItemClick, when one
 * is set.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.character.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeEnterpriseStudyListAdapter extends BaseAdapter {

	/**
	 * Backing list: it starts empty and updateData replaces the reference itself, so getItemList
	 * returns the very list the caller last passed in.
	 */
	private List<CourseInfo> mCourseInfos;
	private Fragment mFragment;
	private LayoutInflater mLayoutInflater;
	/**
	 * Optional; while it is null, row taps do nothing.
	 */
	private OnCourseItemClick mOnCourseItemClick;

	public HomeEnterpriseStudyListAdapter(Fragment fragment) {
		mLayoutInflater = LayoutInflater.from(fragment.getActivity());
		mFragment = fragment;
		mCourseInfos = new ArrayList<CourseInfo>();
	}

	public void updateData(List<CourseInfo> courseInfos) {
		this.mCourseInfos = courseInfos;
		notifyDataSetChanged();
	}

	public List<CourseInfo> getItemList() {
		return mCourseInfos;
	}

	@Override
	public int getCount() {
		// A null list, for example after updateData(null), counts as zero rows, so getView is then
		// never asked for a row.
		return mCourseInfos != null ? mCourseInfos.size() : 0;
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
	public int getItemViewType(int position) {
		// Type 0 selects the single-cover row and type 1 the multi-cover row; for example a course
		// with three URLs gives 1, while one URL or a null URL list gives 0.
		int itemType = 0;
		if (ListUtil.isNotEmptyList(mCourseInfos)) {
			CourseInfo courseInfo = mCourseInfos.get(position);
			if (courseInfo.getUrlList() != null && courseInfo.getUrlList().size() > 1) {
				itemType = 1;
			}
		}
		return itemType;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover both values that getItemViewType returns, so the list recycles a row only
		// into a position of the same type; that is what lets getView cast the tag back to the
		// right holder class.
		return 2;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int itemViewType = getItemViewType(position);
		if (itemViewType == 0) {
			SingleCoverHolder singleCoverHolder;
			// A fresh row gets its holder built once and stored as the tag, and a recycled row
			// reuses it, so the findViewById lookups run only at inflation.
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.home_today_interest_course_single_cover_item, parent,
						false);
				singleCoverHolder = new SingleCoverHolder(convertView);
				convertView.setTag(singleCoverHolder);
			} else {
				singleCoverHolder = (SingleCoverHolder) convertView.getTag();
			}
			setItemComponent(position, singleCoverHolder);
		} else {
			MultiCoverHolder multiCoverHolder;
			if (convertView == null) {
				convertView = mLayoutInflater.inflate(R.layout.home_today_interest_course_multi_cover_item, parent,
						false);
				multiCoverHolder = new MultiCoverHolder(convertView);
				convertView.setTag(multiCoverHolder);
			} else {
				multiCoverHolder = (MultiCoverHolder) convertView.getTag();
			}
			setItemComponent(position, multiCoverHolder);
		}
		return convertView;
	}

	private void setItemComponent(final int position, SingleCoverHolder holder) {
		final CourseInfo msCourse = mCourseInfos.get(position);
		// Type 0 rows carry at most one URL, so the first entry is the only candidate; with no
		// URLs the path stays empty.
		String picPath = "";
		// 图片url地址
		if (ListUtil.isNotEmptyList(msCourse.getUrlList())) {
			picPath = msCourse.getUrlList().get(0);
		}
		ImageLoader.setImageView(holder.coverImageView, picPath, R.drawable.app_image_default_cover_small, mFragment);
		holder.courseTitleTextView.setText(msCourse.getName());
		// Null counts display as 0 instead of throwing when the Integer is unboxed.
		int comentCount = 0;
		if (msCourse.getCommentCount() != null) {
			comentCount = msCourse.getCommentCount();
		}
		holder.commentCountTextView.setText(comentCount + "评论");
		int learnCount = 0;
		if (msCourse.getLearningCount() != null) {
			learnCount = msCourse.getLearningCount().intValue();
		}
		holder.learnCountTextView.setText(learnCount + "学过");
		// Set on every bind because rows are recycled, so every row shows the same divider state.
		holder.topDivider.setVisibility(View.GONE);
		// Registered again on each bind so that a recycled row reports the course now at its
		// position, not the course it was first built for.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mOnCourseItemClick != null){
					mOnCourseItemClick.onCourseClick(msCourse);
				}
			}
		});
	}

	private void setItemComponent(final int position, MultiCoverHolder holder) {
		final CourseInfo msCourse = mCourseInfos.get(position);
		String picPath1 = "";
		// 图片url地址
		if (msCourse.getUrlList().size() > 0) {
			picPath1 = msCourse.getUrlList().get(0);
		}
		// Each slot is shown only when its path is non-empty, and is set back to VISIBLE
		// explicitly because a recycled row may have had it hidden.
		if (StringUtils.isNotEmpty(picPath1)) {
			holder.coverImageView1.setVisibility(View.VISIBLE);
			ImageLoader
					.setImageView(holder.coverImageView1, picPath1, R.drawable.app_image_default_cover_small, mFragment);
		} else {
			holder.coverImageView1.setVisibility(View.GONE);
		}

		String picPath2 = "";
		if (msCourse.getUrlList().size() > 1) {
			picPath2 = msCourse.getUrlList().get(1);
		}
		if (StringUtils.isNotEmpty(picPath2)) {
			holder.coverImageView2.setVisibility(View.VISIBLE);
			ImageLoader
					.setImageView(holder.coverImageView2, picPath2, R.drawable.app_image_default_cover_small, mFragment);
		} else {
			holder.coverImageView2.setVisibility(View.GONE);
		}

		// With exactly two URLs this stays empty and the third slot is hidden; an empty string at
		// any index hides its slot the same way.
		String picPath3 = "";
		if (msCourse.getUrlList().size() > 2) {
			picPath3 = msCourse.getUrlList().get(2);
		}
		if (StringUtils.isNotEmpty(picPath3)) {
			holder.coverImageView3.setVisibility(View.VISIBLE);
			ImageLoader
					.setImageView(holder.coverImageView3, picPath3, R.drawable.app_image_default_cover_small, mFragment);
		} else {
			holder.coverImageView3.setVisibility(View.GONE);
		}
		holder.courseTitleTextView.setText(msCourse.getName());
		int comentCount = 0;
		if (msCourse.getCommentCount() != null) {
			comentCount = msCourse.getCommentCount();
		}
		holder.commentCountTextView.setText(comentCount + "评论");
		int learnCount = 0;
		if (msCourse.getLearningCount() != null) {
			learnCount = msCourse.getLearningCount().intValue();
		}
		holder.learnCountTextView.setText(learnCount + "学过");
		holder.topDivider.setVisibility(View.GONE);
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mOnCourseItemClick != null){
					mOnCourseItemClick.onCourseClick(msCourse);
				}
			}
		});
	}

	public void setOnCourseItemClick(OnCourseItemClick onCourseItemClick) {
		this.mOnCourseItemClick = onCourseItemClick;
	}
	
	/**
	 * Callback that receives the CourseInfo of a tapped row.
	 */
	public interface OnCourseItemClick{
		public void onCourseClick(CourseInfo course);
	}

	/**
	 * Caches the views of the single-cover row layout so that binding skips findViewById.
	 */
	private static class SingleCoverHolder {
		ImageView coverImageView;
		TextView courseTitleTextView;
		TextView commentCountTextView;
		TextView learnCountTextView;
		View topDivider;
		View bottomDivider;
		RelativeLayout itemLayout;

		public SingleCoverHolder(View itemView) {
			coverImageView = (ImageView) itemView.findViewById(R.id.home_today_interest_course_item_course_cover);
			courseTitleTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_item_course_title);
			commentCountTextView = (TextView) itemView
					.findViewById(R.id.home_today_interest_course_item_course_comment_count);
			learnCountTextView = (TextView) itemView
					.findViewById(R.id.home_today_interest_course_item_course_learn_count);
			topDivider = itemView.findViewById(R.id.home_today_interest_course_item_divider_line_top);
			bottomDivider = itemView.findViewById(R.id.home_today_interest_course_item_divider_line);
			itemLayout = (RelativeLayout) itemView.findViewById(R.id.home_today_interest_course_layout);
		}
	}

	/**
	 * Plays the same role for the multi-cover layout; its divider and item layout IDs are the same
	 * ones the single-cover holder uses.
	 */
	private static class MultiCoverHolder {
		TextView courseTitleTextView;
		ImageView coverImageView1;
		ImageView coverImageView2;
		ImageView coverImageView3;
		TextView commentCountTextView;
		TextView learnCountTextView;
		View topDivider;
		View bottomDivider;
		RelativeLayout itemLayout;

		public MultiCoverHolder(View itemView) {
			courseTitleTextView = (TextView) itemView
					.findViewById(R.id.home_today_interest_course_multi_cover_item_title);
			coverImageView1 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover1);
			coverImageView2 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover2);
			coverImageView3 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover3);
			commentCountTextView = (TextView) itemView
					.findViewById(R.id.home_today_interest_course_multi_cover_item_comment_count);
			learnCountTextView = (TextView) itemView
					.findViewById(R.id.home_today_interest_course_multi_cover_item_learn_count);
			topDivider = itemView.findViewById(R.id.home_today_interest_course_item_divider_line_top);
			bottomDivider = itemView.findViewById(R.id.home_today_interest_course_item_divider_line);
			itemLayout = (RelativeLayout) itemView.findViewById(R.id.home_today_interest_course_layout);
		}
	}


}
