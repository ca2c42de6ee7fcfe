/*
 * Lists course search results page by page in two row layouts. updateCourseList stores the keyword
 * and the "COURSE" type and requests a refresh. loadData reads those fields for each page and
 * fetches rows with a blocking Retrofit call to the search service, so it must run off the main
 * thread. updateItemData then tells an optional OnSearchListener whether any items exist.
 * getItemView picks a single-cover or three-cover row depending on how many cover URLs a course
 * has.
 */
package com.galmetra.android.kxtx.search.adapter;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.search.api.SearchService;
import com.galmetra.android.kxtx.search.domain.SearchResult;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 搜索结果为课程的条目适配器
 */
public class SearchCourseListAdapter extends BaseListViewAdapter<CourseInfo>{
    private LayoutInflater mLayoutInflater;

    /**
     * Set by updateCourseList and sent unchanged with every page request. Until that method runs,
     * both are null.
     */
    private String mSearchType, mKeyword;

    private Activity  mActivity;

    /**
     * The activity supplies the inflater and also serves as the context for image loading.
     */
    public SearchCourseListAdapter(TbcListView listView, Activity activity) {
        super(listView);
        mLayoutInflater     = LayoutInflater.from(activity);
        mActivity   = activity;
    }

    /**
     * Always searches the "COURSE" type, then calls updateData(true) with the new keyword.
     */
    public void updateCourseList(String keyword) {
        mSearchType     = "COURSE";
        mKeyword        = keyword;
        updateData(true);
    }

    @Override
    public Page<CourseInfo> loadData(Page<CourseInfo> paramPage) {
        List<CourseInfo> tempCourseInfoList = new ArrayList<>();

        SearchResult searchResult = null;

        try {
            SearchService searchService = ServiceManager.getCallService(SearchService.class);
            Call<ResponseModel<SearchResult>> call = searchService.searchCall(paramPage.getPageNo(),
                            paramPage.getPageSize(), mSearchType, mKeyword);
            // execute() runs the request synchronously on the calling thread.
            Response<ResponseModel<SearchResult>> executeCall = call.execute();
            ResponseModel<SearchResult> responseModel = executeCall.body();
            // Retrofit gives a null body for non-2xx HTTP statuses, so that case ends with no rows
            // and no log entry.
            if(responseModel!=null) {
                if (responseModel.getSuccess()) {
                    searchResult    = responseModel.getData();
                } else {
                    LogUtil.debug("搜索关键字失败，接口为：search", responseModel.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("搜索关键字失败，接口为：search", e);
        }

        if (searchResult!=null && ListUtil.isNotEmptyList(searchResult.getMsCourses()))
            tempCourseInfoList   = searchResult.getMsCourses();
        paramPage.setRows(tempCourseInfoList);

        return paramPage;
    }

    @Override
    protected void updateItemData(Message paramMessage) {
        super.updateItemData(paramMessage);

        if (ListUtil.isNotEmptyList(itemList)) {
            if (mOnSearchListener != null)
                mOnSearchListener.onSuccess();
        } else {
            if (mOnSearchListener != null)
                mOnSearchListener.onEmpty();
        }
    }

    @Override
    protected void updateMainView(Message paramMessage) {

    }

    @Override
    public int getItemViewType(int position) {
        int viewType    = 0;
        if (ListUtil.isNotEmptyList(itemList)) {
            CourseInfo courseInfo   = itemList.get(position);
            if (courseInfo.getUrlList()!=null && courseInfo.getUrlList().size() > 1)
                viewType       = 1;
        }
        return viewType;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values 0 and 1 that getItemViewType can return.
        return 2;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        int viewType    = getItemViewType(position);

        //单张封面
        if (viewType==0) {
            SingleCoverHolder holder;
            if (convertView==null) {
                convertView = mLayoutInflater.inflate(R.layout.home_today_interest_course_single_cover_item,parent,
                                false);
                holder  = new SingleCoverHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder  = (SingleCoverHolder) convertView.getTag();
            }
            setItemComponent(position, holder);
            //多张封面
        } else {
            MultiCoverHolder holder;
            if (convertView==null) {
                convertView = mLayoutInflater.inflate(R.layout.home_today_interest_course_multi_cover_item,parent,
                                false);
                holder  = new MultiCoverHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder  = (MultiCoverHolder) convertView.getTag();
            }

            setItemComponent(position, holder);
        }

        return convertView;
    }

    /**
     * Uses the first cover URL, or "" when the list is null or empty, and lets ImageLoader fall
     * back to the default cover. A null count shows as 0, so a null comment count displays "0评论".
     */
    private void setItemComponent(int position, SingleCoverHolder holder) {
        CourseInfo msCourse = itemList.get(position);
        String coverPath    = "";
        if (ListUtil.isNotEmptyList(msCourse.getUrlList()))
            coverPath   = msCourse.getUrlList().get(0);
        ImageLoader.setImageView( holder.coverImageView, coverPath,
                        R.drawable.app_image_default_cover_small, mActivity);

        holder.courseTitleTextView.setText(msCourse.getName());

        int commentCount = (msCourse.getCommentCount() !=null) ? msCourse.getCommentCount() : 0;
        holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

        int learnCount = (msCourse.getLearningCount() !=null) ? msCourse.getLearningCount().intValue() : 0;
        holder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");
    }

    /**
     * Reached only for view type 1, which guarantees a non-null list with at least two URLs. Up to
     * three covers are shown; a slot beyond the list or holding an empty string is set to GONE, so
     * two URLs hide cover3. A fourth or later URL is ignored.
     */
    private void setItemComponent(int position, MultiCoverHolder holder) {
        CourseInfo msCourse = itemList.get(position);
        String coverPath    = "";
        if (msCourse.getUrlList().size()>0)
            coverPath   = msCourse.getUrlList().get(0);
        if (StringUtils.isNotEmpty(coverPath)) {
            holder.coverImageView1.setVisibility(View.VISIBLE);
            ImageLoader.setImageView( holder.coverImageView1, coverPath,
                            R.drawable.app_image_default_cover_small, mActivity);
        } else holder.coverImageView1.setVisibility(View.GONE);

        coverPath   = "";
        if (msCourse.getUrlList().size()>1)
            coverPath   = msCourse.getUrlList().get(1);
        if (StringUtils.isNotEmpty(coverPath)) {
            holder.coverImageView2.setVisibility(View.VISIBLE);
            ImageLoader.setImageView( holder.coverImageView2, coverPath,
                            R.drawable.app_image_default_cover_small, mActivity);
        } else holder.coverImageView2.setVisibility(View.GONE);

        coverPath   = "";
        if (msCourse.getUrlList().size()>2)
            coverPath   = msCourse.getUrlList().get(2);
        if (StringUtils.isNotEmpty(coverPath)) {
            holder.coverImageView3.setVisibility(View.VISIBLE);
            ImageLoader.setImageView( holder.coverImageView3, coverPath,
                            R.drawable.app_image_default_cover_small, mActivity);
        } else holder.coverImageView3.setVisibility(View.GONE);

        holder.courseTitleTextView.setText(msCourse.getName());

        int commentCount = (msCourse.getCommentCount() !=null) ? msCourse.getCommentCount() : 0;
        holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

        int learnCount = (msCourse.getLearningCount() !=null) ? msCourse.getLearningCount().intValue() : 0;
        holder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");
    }


    /**
     * Caches the single-cover row's views so findViewById runs only once per inflated row.
     */
    private static class SingleCoverHolder {
        ImageView   coverImageView;
        TextView    courseTitleTextView;
        TextView    commentCountTextView;
        TextView    learnCountTextView;

        public SingleCoverHolder(View itemView) {
            coverImageView  = (ImageView) itemView.findViewById(R.id.home_today_interest_course_item_course_cover);
            courseTitleTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_item_course_title);
            commentCountTextView    = (TextView) itemView.findViewById(R.id.home_today_interest_course_item_course_comment_count);
            learnCountTextView  = (TextView) itemView.findViewById(R.id.home_today_interest_course_item_course_learn_count);
        }
    }

    /**
     * Caches the three-cover row's views, matching the ids of the multi-cover layout.
     */
    private static class MultiCoverHolder {
        ImageView   coverImageView1;
        ImageView   coverImageView2;
        ImageView   coverImageView3;
        TextView    courseTitleTextView;
        TextView    commentCountTextView;
        TextView    learnCountTextView;

        public MultiCoverHolder(View itemView) {
            courseTitleTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_title);
            coverImageView1     = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover1);
            coverImageView2     = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover2);
            coverImageView3     = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover3);
            commentCountTextView    = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_comment_count);
            learnCountTextView      = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_learn_count);
        }
    }

    public interface OnSearchListener {
        void onSuccess();

        void onEmpty();
    }

    /**
     * Optional; it is checked for null before each callback.
     */
    private OnSearchListener mOnSearchListener;

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        mOnSearchListener   = onSearchListener;
    }
}
