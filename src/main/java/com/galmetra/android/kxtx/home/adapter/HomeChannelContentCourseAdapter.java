/*
 * Binds a list of CourseInfo to list rows drawn in two layouts. Courses with more than one cover
 * URL get the three-cover layout, and all others get the single-cover layout. getItemViewType
 * picks the layout, and getViewTypeCount reports both, so the list only recycles a row into a slot
 * of the same type. getView inflates a row or reuses one and keeps its holder in the view tag. It
 * then calls the matching setItemComponent overload to fill the row from the course at that
 * position. The list starts empty and is replaced whole by updateData, which also triggers a
 * redraw.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.character.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeChannelContentCourseAdapter extends BaseAdapter {

    /**
     * Replaced by reference in updateData, so it can become null if a caller passes null; getCount
     * treats that as zero rows.
     */
    private List<CourseInfo> mCourseList;
    /**
     * Passed with every ImageLoader request. Its activity also supplies the inflater, so the
     * fragment must already have an activity when the adapter is constructed.
     */
    private Fragment mFragment;
    private LayoutInflater mLayoutInflater;

    public HomeChannelContentCourseAdapter(Fragment fragment) {
        this.mFragment = fragment;

        mLayoutInflater = LayoutInflater.from(mFragment.getActivity());

        mCourseList = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself rather than a copy, and notifies at once so visible rows
     * rebind to the new data.
     */
    public void updateData(List<CourseInfo> courseList) {
        mCourseList = courseList;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it show only after the next
     * notifyDataSetChanged.
     */
    public List<CourseInfo> getItemList() {
        return mCourseList;
    }

    @Override
    public int getCount() {
        return mCourseList == null ? 0 : mCourseList.size();
    }

    @Override
    public Object getItem(int i) {
        return mCourseList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids follow positions and do not stay with a course
        // across updates.
        return i;
    }

    /**
     * 多于一张封面的课程使用多封面布局
     */
    @Override
    public int getItemViewType(int position) {
        // Example: a course with two cover URLs gets type 1. A course with a null list or a single
        // URL stays type 0. The empty-list guard keeps get from running on an empty list.
        int itemType = 0;

        if (ListUtil.isNotEmptyList(mCourseList)) {
            CourseInfo courseInfo = mCourseList.get(position);
            if (courseInfo.getUrlList() != null && courseInfo.getUrlList().size() > 1) {
                itemType = 1;
            }
        }
        return itemType;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, 0 and 1, for the
        // list's view recycling to work.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup root) {

        // Recycled views are only handed back for the same type, so the holder cast in each else
        // branch matches the layout inflated for that type.
        int itemViewType = getItemViewType(position);

        if (itemViewType == 0) {
            SingleCoverHolder singleCoverHolder;
            if (convertView == null) {
                // Passing the parent with false gives the row its layout params from the parent
                // without attaching it.
                convertView = mLayoutInflater.inflate(R.layout.home_today_interest_course_single_cover_item, root, false);
                singleCoverHolder = new SingleCoverHolder(convertView);
                convertView.setTag(singleCoverHolder);
            } else {
                singleCoverHolder = (SingleCoverHolder) convertView.getTag();
            }
            setItemComponent(position, singleCoverHolder);
        } else {
            MultiCoverHolder multiCoverHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.home_today_interest_course_multi_cover_item, root, false);
                multiCoverHolder = new MultiCoverHolder(convertView);
                convertView.setTag(multiCoverHolder);
            } else {
                multiCoverHolder = (MultiCoverHolder) convertView.getTag();
            }
            setItemComponent(position, multiCoverHolder);
        }

        return convertView;
    }

    private void setItemComponent(int position, SingleCoverHolder holder) {
        CourseInfo msCourse = mCourseList.get(position);

        // A null or empty URL list leaves the path empty. That empty path still goes to
        // ImageLoader along with the small default cover resource.
        String picPath = "";
        if (ListUtil.isNotEmptyList(msCourse.getUrlList())) {
            picPath = msCourse.getUrlList().get(0);
        }

        ImageLoader.setImageView(holder.coverImageView, picPath, R.drawable.app_image_default_cover_small, mFragment);

        holder.courseTitleTextView.setText(msCourse.getName());

        // A null count is shown as 0, so a course with no comment count reads 0 followed by the
        // comment suffix.
        int commentCount = msCourse.getCommentCount() != null ? msCourse.getCommentCount() : 0;
        holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

        int learnCount = msCourse.getLearningCount() != null ? msCourse.getLearningCount() : 0;
        holder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");
    }

    /**
     * Only reached for type 1 rows, so the URL list is non-null with at least two entries. This is
     * why getUrlList is used here without a null check.
     */
    private void setItemComponent(int position, MultiCoverHolder holder) {

        CourseInfo msCourse = mCourseList.get(position);

        String coverPath1 = "";
        if (msCourse.getUrlList().size() > 0) {
            coverPath1 = msCourse.getUrlList().get(0);
        }
        // Each of the three slots is shown only when its URL exists and is non-empty. Visibility
        // is set in both branches because a recycled row may keep an earlier state. Example: with
        // two URLs, slot three goes GONE; if the second URL is empty, slot two goes GONE too.
        if (StringUtils.isNotEmpty(coverPath1)) {
            holder.coverImageView1.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(holder.coverImageView1, coverPath1, R.drawable.app_image_default_cover_small, mFragment);
        } else {
            holder.coverImageView1.setVisibility(View.GONE);
        }

        String coverPath2 = "";
        if (msCourse.getUrlList().size() > 1) {
            coverPath2 = msCourse.getUrlList().get(1);
        }
        if (StringUtils.isNotEmpty(coverPath2)) {
            holder.coverImageView2.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(holder.coverImageView2, coverPath2, R.drawable.app_image_default_cover_small, mFragment);
        } else {
            holder.coverImageView2.setVisibility(View.GONE);
        }

        String coverPath3 = "";
        if (msCourse.getUrlList().size() > 2) {
            coverPath3 = msCourse.getUrlList().get(2);
        }
        if (StringUtils.isNotEmpty(coverPath3)) {
            holder.coverImageView3.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(holder.coverImageView3, coverPath3, R.drawable.app_image_default_cover_small, mFragment);
        } else {
            holder.coverImageView3.setVisibility(View.GONE);
        }


        holder.courseTitleTextView.setText(msCourse.getName());

        int commentCount = msCourse.getCommentCount() != null ? msCourse.getCommentCount() : 0;
        holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

        int learnCount = msCourse.getLearningCount() != null ? msCourse.getLearningCount() : 0;
        holder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");


    }


    /**
     * Caches the four view lookups of the single-cover row so rebinding a recycled row skips
     * findViewById.
     */
    private static class SingleCoverHolder {
        ImageView coverImageView;
        TextView courseTitleTextView;
        TextView commentCountTextView;
        TextView learnCountTextView;

        public SingleCoverHolder(View itemView) {
            coverImageView = (ImageView) itemView.findViewById(R.id.home_today_interest_course_item_course_cover);
            courseTitleTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_item_course_title);
            commentCountTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_item_course_comment_count);
            learnCountTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_item_course_learn_count);


        }
    }

    /**
     * Caches the title, the three cover slots and both count labels of the multi-cover row.
     */
    private static class MultiCoverHolder {

        TextView courseTitleTextView;
        ImageView coverImageView1;
        ImageView coverImageView2;
        ImageView coverImageView3;
        TextView commentCountTextView;
        TextView learnCountTextView;

        public MultiCoverHolder(View itemView) {
            courseTitleTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_title);
            coverImageView1 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover1);
            coverImageView2 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover2);
            coverImageView3 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover3);
            commentCountTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_comment_count);
            learnCountTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_learn_count);

        }
    }

}
