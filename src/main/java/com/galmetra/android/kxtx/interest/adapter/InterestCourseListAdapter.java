/*
 * Shows a list of courses, each drawn in one of two row layouts: a single-cover row, or a
 * multi-cover row with up to three images. Tapping a row opens the course detail screen. The
 * constructor stores the list, works out a view type for each position into a sparse array, and
 * attaches the click listener to the given list view. getView reads that stored type, inflates the
 * matching layout or reuses a recycled one whose holder sits in the view tag, and passes the
 * holder to the matching fill method. The type array is built only once, from the list as it was
 * when the adapter was constructed.
 */
package com.galmetra.android.kxtx.interest.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.List;

public class InterestCourseListAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list by reference, not a copy. Positions index it directly for view
     * types, clicks and row filling.
     */
    private List<CourseInfo> mData;
    private Fragment mFragment;
    //view type
    private SparseIntArray itemType = new SparseIntArray();

    /**
     * These values double as ListView view-type ids, so Android requires them to lie between 0 and
     * getViewTypeCount() minus one.
     */
    private class ITEM_TYPE {
        private static final int ITEM_TYPE_SINGLE_COVER_COURSE = 0;
        private static final int ITEM_TYPE_MULTI_COVER_COURSE = 1;
    }

    /**
     * The fragment must be attached to an activity here, because the inflater, the click handler
     * and image loading all use it.
     */
    public InterestCourseListAdapter(Fragment fragment, List<CourseInfo> mCourseInfoList,
            NestListView listView) {

        this.mFragment = fragment;
        mLayoutInflater = LayoutInflater.from(this.mFragment.getActivity());
        this.mData = mCourseInfoList;
        setItemType(mData);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // The click position is used directly as an index into mData, so each clicked row
                // must map one-to-one to a list entry.
                CourseInfo studyCourse = mData.get(position);
                if (studyCourse != null) {
                    Intent intent = new Intent();
                    intent.setClass(mFragment.getActivity(), ElsDetailActivity.class);
                    // The detail screen receives the course id plus a fixed corp code string that
                    // is the same for every course.
                    intent.putExtra("courseId", studyCourse.getCourseId());
                    intent.putExtra("courseCorpCode", "harvest_public");
                    mFragment.getActivity().startActivity(intent);
                }
            }
        });
    }

    /**
     * 遍历数据包装类，得到view显示类型
     */
    private void setItemType(List<CourseInfo> mCourseInfoList) {
        // A null list leaves the type array empty, and getCount then reports 0 rows.
        if (mCourseInfoList != null) {
            itemType.clear();
            for (int j = 0; j < mCourseInfoList.size(); j++) {
                CourseInfo courseInfo = mCourseInfoList.get(j);
                // The current size is used as the key, so keys run 0, 1, 2 and so on in list
                // order, and each key equals the list position.
                int size = itemType.size();
                // A course counts as multi-cover only with more than one URL. For example, a null
                // list or zero or one URL gives single-cover, while two or more URLs give
                // multi-cover.
                if (courseInfo.getUrlList() != null && courseInfo.getUrlList().size() > 1) {
                    itemType.put(size, ITEM_TYPE.ITEM_TYPE_MULTI_COVER_COURSE);
                } else {
                    itemType.put(size, ITEM_TYPE.ITEM_TYPE_SINGLE_COVER_COURSE);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    //根据数据的索引返回对应的view类型
    @Override
    public int getItemViewType(int position) {
        // A position with no stored type returns -1, which matches neither branch in getView. For
        // example, with five stored types (keys 0 to 4), position 5 returns -1.
        return (itemType.size() <= position) ? -1 : itemType.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each branch casts the tag to its own holder type. This relies on ListView handing back
        // only recycled views of the same view type.
        if (getItemViewType(position) == ITEM_TYPE.ITEM_TYPE_SINGLE_COVER_COURSE) {
            SingleCoverCourseHolder singleCoverCourseHolder;
            if (convertView == null) {
                convertView = mLayoutInflater
                        .inflate(R.layout.home_today_interest_course_single_cover_item, parent,
                                false);
                singleCoverCourseHolder = new SingleCoverCourseHolder(convertView);
                convertView.setTag(singleCoverCourseHolder);
            } else {
                singleCoverCourseHolder = (SingleCoverCourseHolder) convertView.getTag();
            }
            setSingleCoverItemComponent(position, singleCoverCourseHolder);
        } else if (getItemViewType(position) == ITEM_TYPE.ITEM_TYPE_MULTI_COVER_COURSE) {
            MultiCoverCourseHolder multiCoverCourseHolder;
            if (convertView == null) {
                convertView = mLayoutInflater
                        .inflate(R.layout.home_today_interest_course_multi_cover_item, parent,
                                false);
                multiCoverCourseHolder = new MultiCoverCourseHolder(convertView);
                convertView.setTag(multiCoverCourseHolder);
            } else {
                multiCoverCourseHolder = (MultiCoverCourseHolder) convertView.getTag();
            }
            setMultiCoverItemComponent(position, multiCoverCourseHolder);
        }
        // For a type that matches neither branch, convertView is returned exactly as it was
        // received.
        return convertView;
    }

    /**
     * 填充Item数据
     */
    private void setSingleCoverItemComponent(int position, SingleCoverCourseHolder holder) {

        CourseInfo msCourse = mData.get(position);

        // picPath stays empty when the URL list is null or empty. The default cover drawable is
        // passed to ImageLoader either way.
        String picPath = "";
        if (ListUtil.isNotEmptyList(msCourse.getUrlList())) {
            picPath = msCourse.getUrlList().get(0);
        }
        ImageLoader
                .setImageView(holder.coverImageView, picPath, R.drawable.app_image_default_cover_small,
                        mFragment);
        holder.courseTitleTextView.setText(msCourse.getName());
        // A null count is shown as 0, so a null comment count displays "0评论". The learn count
        // below follows the same rule.
        int commentCount = 0;
        if (msCourse.getCommentCount() != null) {
            commentCount = msCourse.getCommentCount();
        }
        holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");
        int learnCount = msCourse.getLearningCount() != null ? msCourse.getLearningCount() : 0;
        holder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");
        holder.dividerLine.setVisibility(View.VISIBLE);
    }

    private void setMultiCoverItemComponent(int position, MultiCoverCourseHolder holder) {

        CourseInfo msCourse = mData.get(position);

        String firstCoverPath = "";
        // This relies on the URL list being non-null. That holds for rows setItemType marked
        // multi-cover, since those had a list with at least two URLs.
        if (msCourse.getUrlList().size() > 0) {
            firstCoverPath = msCourse.getUrlList().get(0);
        }
        // Each of the three slots is shown only when its URL exists and is non-empty. For example,
        // two URLs show covers 1 and 2 and hide cover 3, and an empty string at index 1 hides
        // cover 2.
        if (StringUtils.isNotEmpty(firstCoverPath)) {
            holder.coverImageView1.setVisibility(View.VISIBLE);
            ImageLoader.setImageView( holder.coverImageView1, firstCoverPath,
                    R.drawable.app_image_default_cover_small, mFragment);
        } else {
            holder.coverImageView1.setVisibility(View.GONE);
        }
        String secondCoverPath = "";
        if (msCourse.getUrlList().size() > 1) {
            secondCoverPath = msCourse.getUrlList().get(1);
        }
        if (StringUtils.isNotEmpty(secondCoverPath)) {
            holder.coverImageView2.setVisibility(View.VISIBLE);
            ImageLoader.setImageView( holder.coverImageView2,
                    secondCoverPath, R.drawable.app_image_default_cover_small, mFragment);
        } else {
            holder.coverImageView2.setVisibility(View.GONE);
        }
        String thirdCoverPath = "";
        if (msCourse.getUrlList().size() > 2) {
            thirdCoverPath = msCourse.getUrlList().get(2);
        }
        if (StringUtils.isNotEmpty(thirdCoverPath)) {
            holder.coverImageView3.setVisibility(View.VISIBLE);
            ImageLoader.setImageView( holder.coverImageView3,
                    thirdCoverPath, R.drawable.app_image_default_cover_small, mFragment);
        } else {
            holder.coverImageView3.setVisibility(View.GONE);
        }
        holder.courseTitleTextView.setText(msCourse.getName());
        int commentCount = 0;
        if (msCourse.getCommentCount() != null) {
            commentCount = msCourse.getCommentCount();
        }
        holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");
        int learnCount = msCourse.getLearningCount() != null ? msCourse.getLearningCount() : 0;
        holder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");
        holder.dividerLine.setVisibility(View.VISIBLE);
    }

    //为每个项目缓存item组件
    private static class SingleCoverCourseHolder {

        ImageView coverImageView;
        TextView courseTitleTextView;
        TextView commentCountTextView;
        TextView learnCountTextView;
        View dividerLine;

        /**
         * Looks up each child view once, so a recycled row can be refilled without calling
         * findViewById again.
         */
        public SingleCoverCourseHolder(View itemView) {
            coverImageView = (ImageView) itemView
                    .findViewById(R.id.home_today_interest_course_item_course_cover);
            courseTitleTextView = (TextView) itemView
                    .findViewById(R.id.home_today_interest_course_item_course_title);
            commentCountTextView = (TextView) itemView
                    .findViewById(R.id.home_today_interest_course_item_course_comment_count);
            learnCountTextView = (TextView) itemView
                    .findViewById(R.id.home_today_interest_course_item_course_learn_count);
            dividerLine = itemView
                    .findViewById(R.id.home_today_interest_course_item_divider_line);
        }
    }

    //为每个项目缓存item组件
    private static class MultiCoverCourseHolder {

        TextView courseTitleTextView;
        ImageView coverImageView1;
        ImageView coverImageView2;
        ImageView coverImageView3;
        TextView commentCountTextView;
        TextView learnCountTextView;
        View dividerLine;

        public MultiCoverCourseHolder(View itemView) {
            courseTitleTextView = (TextView) itemView
                    .findViewById(R.id.home_today_interest_course_multi_cover_item_title);
            coverImageView1 = (ImageView) itemView
                    .findViewById(R.id.home_today_interest_course_multi_cover_item_cover1);
            coverImageView2 = (ImageView) itemView
                    .findViewById(R.id.home_today_interest_course_multi_cover_item_cover2);
            coverImageView3 = (ImageView) itemView
                    .findViewById(R.id.home_today_interest_course_multi_cover_item_cover3);
            commentCountTextView = (TextView) itemView
                    .findViewById(R.id.home_today_interest_course_multi_cover_item_comment_count);
            learnCountTextView = (TextView) itemView
                    .findViewById(R.id.home_today_interest_course_multi_cover_item_learn_count);
            // Uses the same divider id as the single-cover layout.
            dividerLine = itemView
                    .findViewById(R.id.home_today_interest_course_item_divider_line);
        }
    }

}
