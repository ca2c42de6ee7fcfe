/*
 * List adapter that pages a user's study records for one enterprise code and draws each record as
 * a course row or a course-package row. loadData fetches a page with a blocking Retrofit call to
 * ElsService.listMyCorpStudyRecord and puts the records into the Page. getItemViewType tells the
 * two row kinds apart by the record type "COURSE_PACKAGE". getItemView reuses row views through
 * holders kept in each view's tag. Clicks and long clicks go to an optional
 * CourseItemClickListener set through setClickListener.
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
import com.galmetra.android.kxtx.els.domain.CoursePackage;
import com.galmetra.android.kxtx.els.domain.ElsCommonStudyInfo;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 首页企业学习列表适配器
 */
public class StudyEnterpriseListAdapter extends BaseListViewAdapter<ElsCommonStudyInfo> {

	/**
	 * Built from the fragment's activity, so the fragment must be attached when the adapter is
	 * constructed.
	 */
	private LayoutInflater mLayoutInflater;
	
	/* 企业code */
	private String mEnterpriseCode;
	
	/**
	 * Passed to ImageLoader with each cover image request.
	 */
	private Fragment mFragment;
	
	/**
	 * May stay null. Every handler checks it when the click happens, so a listener set after
	 * binding is still used.
	 */
	private CourseItemClickListener mClickListener;

	public StudyEnterpriseListAdapter(TbcListView tbcListView, String enterpriseCode,
			Fragment fragment) {
		super(tbcListView);
		this.mLayoutInflater = LayoutInflater.from(fragment.getActivity());
		this.mEnterpriseCode = enterpriseCode;
		this.mFragment = fragment;
	}

	@Override
	public Page<ElsCommonStudyInfo> loadData(Page<ElsCommonStudyInfo> page) {
		List<ElsCommonStudyInfo> studyCourseList = new ArrayList<>();
		try{
			ElsService elsService = ServiceManager.getCallService(ElsService.class);
			Call<ResponseModel<List<ElsCommonStudyInfo>>> listCall = 
					elsService.listMyCorpStudyRecord(page.getPageNo(), page.getPageSize(), mEnterpriseCode);
			// execute() blocks the calling thread until the response arrives. body() is null for
			// an unsuccessful HTTP response, and that case leaves the list empty.
			ResponseModel<List<ElsCommonStudyInfo>> model = listCall.execute().body();
			
			if(null != model){
				if(model.getSuccess()){
					studyCourseList = model.getData();
				}else{
					// A response with success false is only logged, and the page gets an empty row
					// list.
					LogUtil.debug("取用户在其他B端公司下的学习课程列表失败，接口为：listMyCorpStudyRecord", model.getMsg());
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("取用户在其他B端公司下的学习课程列表失败，接口为：listMyCorpStudyRecord", e);
		}
		
		// The page always gets a row list. It is empty after an exception, a null body or a failed
		// response, or it is whatever getData() returned.
		page.setRows(studyCourseList);
		
		return page;
	}

	@Override
	protected void updateMainView(Message msg) {
		// nothing to do
	}

	@Override
	public int getItemViewType(int position) {
		// Defaults to the course type when itemList is empty.
		int type = ElsStudyItemType.ITEM_TYPE_COURSE;
		if(ListUtil.isNotEmptyList(itemList)){
			ElsCommonStudyInfo data = itemList.get(position);
			// getType() must not be null here. Any value other than "COURSE_PACKAGE" is drawn as a
			// course row.
			if(data.getType().equals("COURSE_PACKAGE")){ // 课程包类型
				type = ElsStudyItemType.ITEM_TYPE_COURSE_PACKAGE;
			}
		}
		return type;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must equal the number of ElsStudyItemType constants. Android requires each type returned
		// by getItemViewType to fall in 0 to count minus 1.
		return 2;
	}
	
	@Override
	protected View getItemView(final int position, View contentView, ViewGroup parent) {
		// Because the type count is declared, a recycled contentView always comes from a row of
		// the same type, so the cast of its tag to the matching holder holds.
		int type = getItemViewType(position);
		if(type == ElsStudyItemType.ITEM_TYPE_COURSE){
			CourseViewHolder courseViewHolder;
			if (null == contentView) {
					// Inflating with a null parent ignores the root layout params in the item XML.
					contentView = this.mLayoutInflater.inflate(R.layout.study_fragment_list_item, null);
					
					courseViewHolder  = initViewHolder(contentView);
					contentView.setTag(courseViewHolder);
				
			} else {
				courseViewHolder = (CourseViewHolder) contentView.getTag();
			}
			
			setCourseItemComponent(position, courseViewHolder);
		}else{
			CoursePackageViewHolder packageViewHolder;
			if (null == contentView) {
				contentView = this.mLayoutInflater.inflate(R.layout.home_enterprise_course_package_list_item, null);
				
				packageViewHolder  = initCoursePackageViewHolder(contentView);
				contentView.setTag(packageViewHolder);
			} else {
				packageViewHolder = (CoursePackageViewHolder) contentView.getTag();
			}
			
			setCoursePackageItemComponent(position, packageViewHolder);
		}
		
		return contentView;
	}

	private void setCourseItemComponent(int position, CourseViewHolder courseViewHolder){
		ElsCommonStudyInfo elsCommonStudyInfo = itemList.get(position);
		// When the record or its course is null, nothing is bound, and a recycled view keeps the
		// content of its previous row.
		if(null != elsCommonStudyInfo){
			
			final CourseInfo course = elsCommonStudyInfo.getCourse();
			
			if(null != course){
				courseViewHolder.courseTitleTv.setText(course.getName());
				
				String coverPath = "";
				
				if (ListUtil.isNotEmptyList(course.getUrlList())) {
					coverPath = course.getUrlList().get(0);
				}
				ImageLoader.setImageView(courseViewHolder.courseCoverIv, coverPath, R.drawable.app_image_default_cover_small, mFragment);
				
				// Null counts are treated as 0.
				int itemNum = course.getItemNum() != null ? course.getItemNum() : 0;
				int completedCount = course.getCompletedCount() != null ? course.getCompletedCount() : 0;
				
				// The format receives the completed count first and the total second, for example
				// 2 and 5.
				courseViewHolder.courseProcessTv.setText(ResourcesUtils.getString(R.string.study_course_process, 
						completedCount, itemNum));
				// Example: 5 of 5 shows the icon and 2 of 5 hides it. A course with 0 items and 0
				// completed also shows it, since 0 >= 0.
				if(completedCount >= itemNum){
					courseViewHolder.completeIconIv.setVisibility(View.VISIBLE);
				}else{
					courseViewHolder.completeIconIv.setVisibility(View.GONE);
				}
				// 点击课程回调
				courseViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mClickListener != null) {
							mClickListener.onCourseClick(course);
						}
					}
				});
			
				// 长按回调
				courseViewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (mClickListener != null) {
							mClickListener.onItemLongClick(course.getCourseId());
						}
						// Returning true consumes the long press, so the click listener does not
						// also fire.
						return true;
					}
				});
			}
		}
	}
	
	private CourseViewHolder initViewHolder(View contentView){
		CourseViewHolder courseViewHolder = new CourseViewHolder();
		courseViewHolder.courseTitleTv = (TextView) contentView
				.findViewById(R.id.study_course_item_name);
		courseViewHolder.courseCoverIv = (ImageView) contentView
				.findViewById(R.id.study_course_item_cover);
		
		courseViewHolder.completeIconIv = (ImageView) contentView
				.findViewById(R.id.study_course_item_completed_icon);
		courseViewHolder.courseProcessTv = (TextView) contentView
				.findViewById(R.id.study_course_item_process);
		courseViewHolder.itemLayout = (LinearLayout) contentView
				.findViewById(R.id.study_course_item_layout);
		
		return courseViewHolder;
	}
	
	private void setCoursePackageItemComponent(final int position, CoursePackageViewHolder packageViewHolder){
		ElsCommonStudyInfo elsCommonStudyInfo = itemList.get(position);
		if(null != elsCommonStudyInfo){
			final CoursePackage coursePackage = elsCommonStudyInfo.getCoursePackage();
			
			if(null != coursePackage){
				packageViewHolder.coursePackageNameTv.setText(coursePackage.getName());
				
				String picUrl = "";
				// An empty or missing URL passes "" to ImageLoader, and the default cover resource
				// is given as the fallback.
				if(StringUtils.isNotEmpty(coursePackage.getFileUrl())){
					picUrl = coursePackage.getFileUrl();
				}
				
				ImageLoader.setImageView(packageViewHolder.coursePackageCoverIv, picUrl, R.drawable.app_image_default_cover_middle, mFragment);
				// The divider is hidden only on the last row. Example: with 5 items, position 4
				// hides it and positions 0 to 3 show it.
				if(position == itemList.size()-1){
					packageViewHolder.dividerLine.setVisibility(View.GONE);
				}else{
					packageViewHolder.dividerLine.setVisibility(View.VISIBLE);
				}
				// 点击课程包回调
				packageViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mClickListener != null) {
							mClickListener.onCoursePackageClick(coursePackage);
						}
					}
				});
				// 长按回调
				packageViewHolder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (mClickListener != null) {
							mClickListener.onItemLongClick(coursePackage.getPackageId());
						}
						return true;
					}
				});
			}
		}
	}
	
	private CoursePackageViewHolder initCoursePackageViewHolder(View contentView){
		CoursePackageViewHolder packageViewHolder = new CoursePackageViewHolder();
		
		packageViewHolder.coursePackageNameTv = (TextView) contentView
				.findViewById(R.id.home_enterprise_course_package_item_name);
		packageViewHolder.coursePackageCoverIv = (ImageView) contentView
				.findViewById(R.id.home_enterprise_course_package_item_cover);
		packageViewHolder.dividerLine = contentView
				.findViewById(R.id.home_enterprise_course_package_item_divider_bottom);
		packageViewHolder.itemLayout = (LinearLayout) contentView
				.findViewById(R.id.course_package_item_layout);
		
		return packageViewHolder;
	}
	
	public void setClickListener(CourseItemClickListener clickListener) {
		this.mClickListener = clickListener;
	}
	
	/**
	 * 课程item点击监听事件
	 *
	 */
	public interface CourseItemClickListener {
		/**
		 * Receives the course ID for course rows and the package ID for package rows.
		 */
		public void onItemLongClick(String courseCode);
		public void onCourseClick(CourseInfo course);
		public void onCoursePackageClick(CoursePackage coursePackage);
	}
	
	
	private class CourseViewHolder {
		public TextView courseTitleTv;
		public ImageView courseCoverIv;
		public ImageView completeIconIv;
		public TextView courseProcessTv;
		public LinearLayout itemLayout;
	}
	
	private class CoursePackageViewHolder {
		public TextView coursePackageNameTv;
		public ImageView coursePackageCoverIv;
		public View dividerLine;
		public LinearLayout itemLayout;
	}
	
	/**
	 * The values 0 and 1 must stay contiguous from 0 to match getViewTypeCount returning 2.
	 */
	private class ElsStudyItemType{
		public static final int ITEM_TYPE_COURSE = 0;
		public static final int ITEM_TYPE_COURSE_PACKAGE = 1;
	}

}
