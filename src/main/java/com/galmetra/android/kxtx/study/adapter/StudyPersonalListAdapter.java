/*
 * Shows the user's personal course list. The list view's base adapter asks loadData for each page,
 * and loadData fills it with a blocking loadMyCourse call. getItemView reuses item views through a
 * ViewHolder kept in the view's tag, and setItemComponent binds each course. Binding sets the
 * title, the first cover URL, a completed/total progress line and a completion icon. It also wires
 * taps and long presses to an optional CourseItemClickListener, which the owning fragment sets
 * through setClickListener.
 */
package com.galmetra.android.kxtx.study.adapter;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class StudyPersonalListAdapter extends BaseListViewAdapter<CourseInfo>{

	/**
	 * Built from the fragment's activity, so item views inflate with that activity's context.
	 */
	private LayoutInflater mLayoutInflater;
	/**
	 * May be null; both click handlers check it and do nothing until setClickListener is called.
	 */
	private CourseItemClickListener mClickListener;
	/**
	 * Passed to ImageLoader so cover loading is tied to this fragment.
	 */
	private Fragment mFragment;

	public StudyPersonalListAdapter(TbcListView listView, Fragment fragment) {
		super(listView);
		mLayoutInflater = LayoutInflater.from(fragment.getActivity());
		mFragment = fragment;
	}

	/**
	 * Blocks on call.execute(), so the calling thread waits for the network. If the body is null,
	 * the response is unsuccessful, or the call throws, the page still returns, with the empty
	 * list made first, so the list shows no new rows rather than failing.
	 */
	@Override
	public Page<CourseInfo> loadData(Page<CourseInfo> page) {

		List<CourseInfo> studyCourseList = new ArrayList<>();
		try{
			ElsService service = ServiceManager.getCallService(ElsService.class);
			// Page number and size come straight from the list view's Page; the literal "PERSONAL"
			// is the third argument.
			Call<ResponseModel<List<CourseInfo>>> call =service.loadMyCourse(page.getPageNo(), page.getPageSize(),"PERSONAL");
			ResponseModel<List<CourseInfo>> data = call.execute().body();

			if(data != null){
				if(data.getSuccess()){
					studyCourseList = data.getData();
				}else{
					LogUtil.debug("获取我的课程学习列表失败，接口为：loadMyCourse", data.getMsg());
				}
			}
		}catch(Exception e){
            e.printStackTrace();
            LogUtil.error("获取我的课程学习列表失败，接口为：loadMyCourse", e);
		}

		// Rows are set on the same Page object the caller passed in, and that object is returned.
		page.setRows(studyCourseList);
		return page;
	}

	@Override
	protected void updateMainView(Message msg) {

	}

	/**
	 * Standard view recycling: a new view is inflated and gets a ViewHolder in its tag only when
	 * no convertView is given. Later calls reuse the tag, so the findViewById lookups run once per
	 * view.
	 */
	@Override
	protected View getItemView(int position, View view, ViewGroup parent) {

		ViewHolder holder;
		if (view == null) {
			// Inflated with a null parent, so the root's layout params from XML are not applied
			// against the list.
			view = mLayoutInflater.inflate(R.layout.study_fragment_list_item, null);
			holder = initViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		setItemComponent(position, holder);

		return view;
	}

	/**
	 * Caches the five child views of one item layout so binding skips repeated lookups.
	 */
	private class ViewHolder {

		TextView courseTitleTv;
		ImageView courseCoverIv;
		ImageView completeIconIv;
		TextView courseProcessTv;
		LinearLayout itemLayout;
	}

	/**
	 * Reads itemList at position, which the base adapter fills from the pages returned by
	 * loadData.
	 */
	private void setItemComponent(int position, ViewHolder holder) {

		final CourseInfo course = itemList.get(position);
		holder.courseTitleTv.setText(course.getName());

		// With no URLs, the empty string is passed and the default small cover drawable is the
		// fallback.
		String basePicUrl = "";
		if(ListUtil.isNotEmptyList(course.getUrlList())){
			basePicUrl = course.getUrlList().get(0);
		}
		ImageLoader.setImageView(holder.courseCoverIv, basePicUrl, R.drawable.app_image_default_cover_small, mFragment);

		// Null counts become 0, so the format and comparison below never unbox null.
		int totalItemCount =  0 ;
		if(course.getItemNum() != null){
			totalItemCount = course.getItemNum();
		}

		int completedItemCount = 0;
		if(course.getCompletedCount() != null){
			completedItemCount = course.getCompletedCount();
		}

		holder.courseProcessTv.setText(ResourcesUtils.getString(R.string.study_course_process, completedItemCount, totalItemCount));

		// For example, 5 completed of 5 shows the icon and 3 of 5 hides it. A course with both
		// counts missing is 0 of 0 and also shows the icon.
		if(completedItemCount >= totalItemCount){
			holder.completeIconIv.setVisibility(View.VISIBLE);
		}else{
			holder.completeIconIv.setVisibility(View.GONE);
		}

		// Listeners are replaced on every bind, so a recycled view always reports the course now
		// at its position.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(mClickListener != null){
					mClickListener.onCourseClick(course);
				}
			}
		});
		//长按事件
		holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if(mClickListener!=null){
					mClickListener.onCourseLongClick(course);
				}
			    // Returning true consumes the long press, so the plain click does not fire after
			    // it.
			    return true;
			}
		});
	}


	/**
	 * IDs must exist in study_fragment_list_item; the casts assume those view types.
	 */
	private ViewHolder initViewHolder(View view) {
		ViewHolder holder = new ViewHolder();
		holder.courseTitleTv = (TextView) view.findViewById(R.id.study_course_item_name);
		holder.courseCoverIv = (ImageView) view.findViewById(R.id.study_course_item_cover);
		holder.completeIconIv = (ImageView) view.findViewById(R.id.study_course_item_completed_icon);
		holder.courseProcessTv = (TextView) view.findViewById(R.id.study_course_item_process);
		holder.itemLayout = (LinearLayout) view.findViewById(R.id.study_course_item_layout);
		return holder;
	}

	/**
	 * Implemented by the owning fragment to open a course or ask before deleting it.
	 */
	public interface CourseItemClickListener{
		void onCourseClick(CourseInfo courseInfo);
		void onCourseLongClick(CourseInfo courseInfo);
	}

	public void setClickListener(CourseItemClickListener listener){
		this.mClickListener = listener;
	}
}
