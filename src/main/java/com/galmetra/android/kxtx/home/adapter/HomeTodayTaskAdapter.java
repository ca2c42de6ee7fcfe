/*
 * Feeds a list widget with to-do task rows, giving each task one of three row layouts: an exam, a
 * course with one cover, or a course with several covers. getView asks getItemViewType which kind
 * the row is. It inflates the matching layout only when no recycled view is passed in, and keeps
 * the looked-up child views in a holder stored as the view's tag. A bind method for that kind then
 * fills in text and cover images from the task at that position. The list and the fragment are
 * shared by every method: updateData swaps the list and triggers a redraw, and the fragment
 * supplies both the inflater's activity and the image loader's context.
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
import com.galmetra.android.kxtx.home.domain.MsToDoTask;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.character.StringUtils;

import java.util.List;

public class HomeTodayTaskAdapter extends BaseAdapter {

    /**
     * Backing data for every row, held by reference; it may be null, in which case getCount
     * reports zero rows.
     */
    private List<MsToDoTask> mTaskList;

    /**
     * Supplies the activity used to inflate row layouts and is handed to ImageLoader with every
     * cover image.
     */
    private Fragment mFragment;

    /**
     * 刷新适配器数据
     * 
     * @param taskList
     */
    public void updateData(List<MsToDoTask> taskList) {
        // Keeps the caller's list reference instead of copying the items, and notifyDataSetChanged
        // makes the widget query getCount and getView again.
        mTaskList = taskList;
        notifyDataSetChanged();
    }

    /**
     * 适配器构造方法
     * 
     * @param pageTaskList
     * @param fragment
     */
    public HomeTodayTaskAdapter(List<MsToDoTask> pageTaskList,Fragment fragment) {
        // The list may be null here; rows appear only once a non-null list is set here or through
        // updateData.
        mFragment = fragment;
        mTaskList = pageTaskList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows and the methods that index
        // the list are not reached.
        return mTaskList == null ? 0 : mTaskList.size();
    }

    @Override
    public Object getItem(int position) {
        // The widget only passes positions in 0..getCount()-1, so the index is in range whenever
        // it calls this.
        return mTaskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a slot, not a task, and changes when updateData
        // reorders tasks.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The exam layout is the fallback: an empty list, a null type, and any type other than
        // "COURSE" all end up as kind 0.
        int itemViewType = ITEM_TYPE.ITEM_TYPE_EXAM;
        if (ListUtil.isNotEmptyList(mTaskList)) {
            MsToDoTask task = mTaskList.get(position);

            if (task.getType() != null) {
                if ("EXAM".equals(task.getType())) {
                    itemViewType =ITEM_TYPE.ITEM_TYPE_EXAM;
                } else if("COURSE".equals(task.getType())){
					// A course with two or more cover URLs gets the three-slot layout, and one
					// with fewer gets the single-cover layout; for example 3 URLs gives kind 2 and
					// 1 URL gives kind 1.
					if (task.getUrlList().size() > 1) {
						itemViewType =ITEM_TYPE.ITEM_TYPE_MULTI_COVER_COURSE;
					}else {
						itemViewType =ITEM_TYPE.ITEM_TYPE_SINGLE_COVER_COURSE;
					}
				}
            }
        }
        return itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        // The widget expects kinds in the range 0..count-1, so count is the highest kind plus one:
        // 2 + 1 = 3. A new kind above 2 has to be reflected here.
        return ITEM_TYPE.ITEM_TYPE_MULTI_COVER_COURSE+1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The widget recycles a view only into a row of the same kind, so the tag of a non-null
        // convertView is always the holder class of this branch, and the casts below hold.
        int itemViewType = getItemViewType(position);
        if(ITEM_TYPE.ITEM_TYPE_MULTI_COVER_COURSE ==itemViewType){
        	MultiCoverHolder courseMultiCoverHolder = null;
        	// Inflate and look up child views only the first time; attachToRoot is false because
        	// the list widget attaches the row itself.
        	if (convertView == null) {
        		convertView = LayoutInflater.from(mFragment.getActivity()).inflate(R.layout.home_today_todotask_course_multi_cover_item,
        				parent, false);
        		courseMultiCoverHolder = new MultiCoverHolder(convertView);
        		convertView.setTag(courseMultiCoverHolder);
        	} else {
        		courseMultiCoverHolder = (MultiCoverHolder) convertView.getTag();
        	}
        	setCourseMultiCoverItemComponent(position, courseMultiCoverHolder);
        }else if(ITEM_TYPE.ITEM_TYPE_SINGLE_COVER_COURSE == itemViewType){
        	SingleCoverHolder courseSingleCoverHolder = null;
        	if (convertView == null) {
        		convertView = LayoutInflater.from(mFragment.getActivity()).inflate(R.layout.home_today_todotask_course_single_cover_item,
        				parent, false);
        		courseSingleCoverHolder = new SingleCoverHolder(convertView);
        		convertView.setTag(courseSingleCoverHolder);
        	} else {
        		courseSingleCoverHolder = (SingleCoverHolder) convertView.getTag();
        	}
        	setCourseSingleCoverItemComponent(position, courseSingleCoverHolder);
        }else{
        	ExamHolder holder = null;
        	if (convertView == null) {
        		convertView = LayoutInflater.from(mFragment.getActivity()).inflate(R.layout.home_today_todotask_exam_item,
        				parent, false);
        		holder = new ExamHolder(convertView);
        		convertView.setTag(holder);
        	} else {
        		holder = (ExamHolder) convertView.getTag();
        	}
        	setExamItemComponent(position, holder);
        }
        return convertView;
    }

    /**
     * The exam row shows the task's desc in the time field and uses the first URL, if there is
     * one, as its cover.
     */
    private void setExamItemComponent(int position,ExamHolder holder) {
        MsToDoTask toDoTask = mTaskList.get(position);
        holder.examTitleTv.setText(toDoTask.getTitle());
        holder.examTimeTv.setText(toDoTask.getDesc());
        // Stays empty when the task has no URLs, and the default cover resource is passed along
        // with it to ImageLoader.
        String examCoverPath = "";
        if(ListUtil.isNotEmptyList(toDoTask.getUrlList())){
            examCoverPath = toDoTask.getUrlList().get(0);
        }
        ImageLoader.setImageView(holder.examCoverIv, examCoverPath, R.drawable.app_image_default_cover_small,mFragment);
        // Every exam row gets the same fixed type label, whatever the task says.
        holder.typeTag.setText("考试");
    }

    // 设置课程item
    private void setCourseSingleCoverItemComponent(int position,SingleCoverHolder holder) {
        MsToDoTask toDoTask = mTaskList.get(position);
        holder.courseTitleTextView.setText(toDoTask.getTitle());
        // A null count from the task is shown as 0; unboxing the Integer directly would throw on
        // null. For example, a null comment count gives "0评论".
        int commentCount = 0;
        if (toDoTask.getCommentCount() != null) {
        	commentCount = toDoTask.getCommentCount();
        }
        holder.commentCountTextView.setText(commentCount + "评论");
        int learningCount = 0;
        if (toDoTask.getLearningCount() != null) {
        	learningCount = toDoTask.getLearningCount();
        }
        holder.learnCountTextView.setText(String.valueOf(learningCount) + "学过");


        // Only the first URL is used here, since this layout has a single image slot.
        String coverImagePath = "";
        if (ListUtil.isNotEmptyList(toDoTask.getUrlList())) {
            coverImagePath = toDoTask.getUrlList().get(0);
        }
		ImageLoader.setImageView(holder.coverImageView, coverImagePath,
                R.drawable.app_image_default_cover_small,mFragment);
        // Every course row gets the same fixed label, shared with the multi-cover layout.
        holder.typeTag.setText("必修");
    }

    /**
     * Fills up to three cover slots from the task's URL list, in order, after the same title and
     * counts as the single-cover row.
     */
    private void setCourseMultiCoverItemComponent(int position,MultiCoverHolder holder) {
        MsToDoTask toDoTask = mTaskList.get(position);
        holder.courseTitleTextView.setText(toDoTask.getTitle());
        int commentCount = 0;
        if (toDoTask.getCommentCount() != null) {
        	commentCount = toDoTask.getCommentCount();
        }
        holder.commentCountTextView.setText(commentCount + "评论");
        int learningCount = 0;
        if (toDoTask.getLearningCount() != null) {
        	learningCount = toDoTask.getLearningCount();
        }
        holder.learnCountTextView.setText(String.valueOf(learningCount) + "学过");

        
        String courseCoverPath1 = "";
		// The URL list is not null-checked here because getItemViewType already called size() on
		// it to send this row to the multi-cover layout.
		if (toDoTask.getUrlList().size() > 0) {
			courseCoverPath1 = toDoTask.getUrlList().get(0);
		}
		// Each slot is shown only when its URL is non-empty and is set to GONE otherwise, so a
		// recycled row does not keep another task's image. For example, two URLs show slots 1 and
		// 2 and hide slot 3.
		if (StringUtils.isNotEmpty(courseCoverPath1)) {
			holder.coverImageView1.setVisibility(View.VISIBLE);
			ImageLoader.setImageView(holder.coverImageView1, courseCoverPath1,
					R.drawable.app_image_default_cover_small,mFragment);
		} else {
			holder.coverImageView1.setVisibility(View.GONE);
		}
		
		 String courseCoverPath2 = "";
		// The second slot stays empty unless there are at least two URLs.
		if (toDoTask.getUrlList().size() > 1) {
			courseCoverPath2 = toDoTask.getUrlList().get(1);
		}
		if (StringUtils.isNotEmpty(courseCoverPath2)) {
			holder.coverImageView2.setVisibility(View.VISIBLE);
			ImageLoader.setImageView(holder.coverImageView2, courseCoverPath2,
					R.drawable.app_image_default_cover_small,mFragment);
		} else {
			holder.coverImageView2.setVisibility(View.GONE);
		}
		
		 String courseCoverPath3 = "";
		 // The third slot fills only when a third URL exists; any URLs past the third are not
		 // shown.
		 if (toDoTask.getUrlList().size() > 2) {
			courseCoverPath3 = toDoTask.getUrlList().get(2);
		}
		if (StringUtils.isNotEmpty(courseCoverPath3)) {
			holder.coverImageView3.setVisibility(View.VISIBLE);
			ImageLoader.setImageView(holder.coverImageView3, courseCoverPath3,
					R.drawable.app_image_default_cover_small,mFragment);
		} else {
			holder.coverImageView3.setVisibility(View.GONE);
		}

		// Uses the same label text as the single-cover course row.
		holder.typeTag.setText("必修");
    }

    /**
     * Caches the single-cover course row's child views so a recycled row skips findViewById; it is
     * built once per inflated view and read back from the tag.
     */
    private static class SingleCoverHolder {
        TextView courseTitleTextView;
        ImageView coverImageView;
        TextView commentCountTextView;
        TextView learnCountTextView;
        TextView typeTag;
        View dividerLine;

        public SingleCoverHolder(View convertView) {
            super();
            this.coverImageView = (ImageView) convertView
                    .findViewById(R.id.home_today_todotask_course_item_course_cover);
            this.courseTitleTextView = (TextView) convertView
                    .findViewById(R.id.home_today_todotask_course_item_course_title);
            this.commentCountTextView = (TextView) convertView
                    .findViewById(R.id.home_today_todotask_course_item_course_comment_count);
            this.learnCountTextView = (TextView) convertView
                    .findViewById(R.id.home_today_todotask_course_item_course_learn_count);
            this.typeTag = (TextView) convertView
                    .findViewById(R.id.home_today_todotask_course_single_cover_item_type);
            this.dividerLine = convertView
            		.findViewById(R.id.home_today_todotask_course_item_divider_line);
        }
    }
    
    /**
     * Same role as SingleCoverHolder, for the layout with three image slots; the divider id is the
     * same one the single-cover holder looks up.
     */
    private static class MultiCoverHolder {
        TextView courseTitleTextView;
        ImageView coverImageView1;
        ImageView coverImageView2;
        ImageView coverImageView3;
        TextView commentCountTextView;
        TextView learnCountTextView;
        TextView typeTag;
        View dividerLine;
        public MultiCoverHolder(View convertView) {
            super();
            this.coverImageView1 = (ImageView) convertView
                    .findViewById(R.id.home_today_todotask_course_multi_cover_item_cover1);
            this.coverImageView2 = (ImageView) convertView
                    .findViewById(R.id.home_today_todotask_course_multi_cover_item_cover2);
            this.coverImageView3 = (ImageView) convertView
                    .findViewById(R.id.home_today_todotask_course_multi_cover_item_cover3);
            this.courseTitleTextView = (TextView) convertView
                    .findViewById(R.id.home_today_todotask_course_multi_cover_item_title);
            this.commentCountTextView = (TextView) convertView
                    .findViewById(R.id.home_today_todotask_course_multi_cover_item_comment_count);
            this.learnCountTextView = (TextView) convertView
                    .findViewById(R.id.home_today_todotask_course_multi_cover_item_learn_count);
            this.typeTag = (TextView) convertView
                    .findViewById(R.id.home_today_todotask_course_multi_cover_item_type);
            this.dividerLine = convertView
            		.findViewById(R.id.home_today_todotask_course_item_divider_line);
        }
    }

    /**
     * Caches the exam row's child views; the time field is the one that receives the task's desc.
     */
    private static class ExamHolder {
        TextView examTitleTv;
        ImageView examCoverIv;
        TextView examTimeTv;
        TextView typeTag;
        View dividerLine;

        public ExamHolder(View convertView) {
            super();
            this.examTitleTv = (TextView) convertView
                    .findViewById(R.id.home_today_todotask_exam_item_title);
            this.examCoverIv = (ImageView) convertView
                    .findViewById(R.id.home_today_todotask_exam_item_cover);
            this.examTimeTv = (TextView) convertView
                    .findViewById(R.id.home_today_todotask_exam_item_time);
            this.typeTag = (TextView) convertView
                    .findViewById(R.id.home_today_todotask_exam_item_type);
            this.dividerLine = convertView
            		.findViewById(R.id.home_today_todotask_exam_item_divider_line);
        }
    }
    
    /**
     * Row-kind numbers. They start at 0 with no gaps because the widget uses them as indices, and
     * getViewTypeCount relies on the multi-cover kind being the highest.
     */
    private class ITEM_TYPE{
        private static final int ITEM_TYPE_EXAM = 0;
        private static final int ITEM_TYPE_SINGLE_COVER_COURSE = 1;
        private static final int ITEM_TYPE_MULTI_COVER_COURSE = 2;
    }

}
