/*
 * Binds a list of CourseInfo rows to study_fragment_list_item views for an Android list, showing
 * each course's name, first cover image and completed/total progress. updateData swaps in a new
 * list and triggers a redraw. getView then reuses row views through a ViewHolder stored in the
 * view tag, and setItemComponent refills every field on each call. Taps and long presses on a row
 * go to the one registered OnCourseClickListener, which may be absent.
 */
package com.galmetra.android.kxtx.els.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ElsMyStudyCourseListAdapter extends BaseAdapter
{
    /**
     * Kept by reference from updateData, not copied; if updateData is given null, getCount reports
     * zero rows.
     */
    private List<CourseInfo> mCourseInfoList;

    private LayoutInflater mLayoutInflater;

    private Activity mActivity;

    /**
     * Optional and read at click time, so setting it after rows are bound still takes effect, and
     * while it is null clicks are ignored.
     */
    private OnCourseClickListener mOnCourseClickListener;

    public ElsMyStudyCourseListAdapter(Activity activity)
    {
        mLayoutInflater = LayoutInflater.from(activity);
        mActivity = activity;
        mCourseInfoList = new ArrayList<>();
    }

    /**
     * Replaces the list reference and asks the attached view to redraw, which calls getCount and
     * getView again.
     */
    public void updateData(List<CourseInfo> list)
    {
        mCourseInfoList = list;
        notifyDataSetChanged();
    }

    public List<CourseInfo> getItemList()
    {
        return mCourseInfoList;
    }

    public void setOnCourseClickListener(
            OnCourseClickListener onCourseClickListener)
    {
        mOnCourseClickListener = onCourseClickListener;
    }

    @Override
    public int getCount()
    {
        return null == mCourseInfoList ? 0 : mCourseInfoList.size();
    }

    /**
     * No row object or id is exposed through the adapter API; getItemList is the accessor for the
     * backing rows.
     */
    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        ViewHolder holder;

        // A null view means nothing can be recycled, so a row is inflated against the parent
        // without attaching it and its holder is stored as the tag; recycled views give that
        // holder back through getTag.
        if (null == view)
        {
            view = mLayoutInflater.inflate(R.layout.study_fragment_list_item,
                    viewGroup, false);
            holder = initViewHolder(view);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        // Runs for both new and recycled rows, so every field must be reset here or a recycled row
        // would keep the previous course's values.
        setItemComponent(position, holder);
        return view;
    }

    private void setItemComponent(int position, final ViewHolder holder)
    {
        final CourseInfo course = mCourseInfoList.get(position);

        holder.courseTitleTv.setText(course.getName());

        // With no cover URLs an empty path is passed along with the small default cover resource.
        String picPath = "";
        if (ListUtil.isNotEmptyList(course.getUrlList()))
        {
            picPath = course.getUrlList().get(0);
        }

        ImageLoader.setImageView(holder.courseCoverIv,
                picPath,
                R.drawable.app_image_default_cover_small,
                mActivity);

        // 课程进度
        int totalCount = 0;
        int completedCount = 0;
        // Null counts fall back to zero before formatting, so the progress string always receives
        // two ints, e.g. completed 3 and total 5.
        if (null != course.getItemNum())
        {
            totalCount = course.getItemNum();
        }

        if (null != course.getCompletedCount())
        {
            completedCount = course.getCompletedCount();
        }

        holder.courseProcessTv.setText(ResourcesUtils.getString(
                R.string.study_course_process, completedCount, totalCount));

        // Worked cases: 3 of 5 hides the icon, 5 of 5 or 6 of 5 shows it, and a course with both
        // counts missing becomes 0 of 0 and shows it.
        if (completedCount >= totalCount)
        {
            holder.completeIconIv.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.completeIconIv.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind so the closure captures this position's course;
        // otherwise a recycled row would report the course it showed before.
        holder.itemLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (null != mOnCourseClickListener)
                {
                    mOnCourseClickListener.onCourseClick(course);
                }
            }
        });

        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (null != mOnCourseClickListener)
                {
                    mOnCourseClickListener.onCourseLongClick(course);
                }
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire for the same gesture.
                return true;
            }
        });

    }

    private ViewHolder initViewHolder(View view)
    {
        ViewHolder holder = new ViewHolder();
        holder.courseTitleTv = (TextView) view.findViewById(R.id.study_course_item_name);
        holder.courseCoverIv = (ImageView) view.findViewById(R.id.study_course_item_cover);
        holder.completeIconIv = (ImageView) view.findViewById(R.id.study_course_item_completed_icon);
        holder.courseProcessTv = (TextView) view.findViewById(R.id.study_course_item_process);
        holder.itemLayout = (LinearLayout) view.findViewById(R.id.study_course_item_layout);
        return holder;
    }

    /**
     * Caches the row's child views, looked up once in initViewHolder, so rebinding needs no
     * findViewById calls.
     */
    private class ViewHolder
    {
        ImageView courseCoverIv;

        TextView courseTitleTv;

        ImageView completeIconIv;

        TextView courseProcessTv;

        LinearLayout itemLayout;
    }

    /**
     * Both callbacks receive the CourseInfo bound to the touched row at the time it was last
     * bound.
     */
    public interface OnCourseClickListener
    {
        void onCourseClick(CourseInfo course);

        void onCourseLongClick(CourseInfo course);
    }
}
