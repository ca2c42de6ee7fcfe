/*
 * Loads and shows an enterprise's pending courses with two row layouts. loadData synchronously
 * fetches a page from HomeService for the stored enterprise code and stores it in the given Page.
 * getItemViewType picks the layout from the number of cover URLs, and getItemView inflates or
 * reuses the matching holder. It then calls the setItemComponent overload for that holder type,
 * which fills in the covers, title, comment count and learner count.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.home.api.HomeService;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 首页待学习列表
 */
public class HomeTaskStudyListAdapter extends BaseListViewAdapter<CourseInfo> {
	
	private LayoutInflater mLayoutInflater;
	private String mEnterpriseCode; //企业编码
	private Fragment mFragment;

	/**
	 * The fragment must be attached when the adapter is built, since the inflater comes from
	 * getActivity(); it is also handed to ImageLoader for every cover.
	 */
	public HomeTaskStudyListAdapter(TbcListView listView, String enterpriseCode, Fragment fragment) {
		super(listView);
        mLayoutInflater = LayoutInflater.from(fragment.getActivity());
		mEnterpriseCode = enterpriseCode;
		mFragment = fragment;
	}

	/**
	 * A null body, success false (only the message is logged) or any exception keeps the empty
	 * list, so the page just has no rows; call.execute() blocks the calling thread.
	 */
	@Override
	public Page<CourseInfo> loadData(Page<CourseInfo> pageInfo) {
		List<CourseInfo> noticeList = new ArrayList<CourseInfo>();
		try {
			HomeService service = ServiceManager.getCallService(HomeService.class);
			Call<ResponseModel<List<CourseInfo>>> call = service.getToDoCourseList(pageInfo.getPageNo(), pageInfo.getPageSize(), mEnterpriseCode);
			Response<ResponseModel<List<CourseInfo>>> response = call.execute();

			ResponseModel<List<CourseInfo>> responseModel = response.body();
			if(responseModel != null ) {
				if(responseModel.getSuccess()) {
					noticeList =  responseModel.getData();
				} else {
					LogUtil.debug("获取企业下的待查看课程列表失败，接口为：getToDoCourseList", responseModel.getMsg());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("获取企业下的待查看课程列表失败，接口为：getToDoCourseList", e);
		}

		pageInfo.setRows(noticeList);
		return pageInfo;
	}

	@Override
	protected void updateMainView(Message msg) {
		
	}

    ///////////////////////////////////////item类型0为单图课程///////////////////////////////////////////

    private static class SingleCoverHolder {
        TextView courseTitleTextView;
        ImageView coverImageView;
        TextView commentCountTextView;
        TextView learnCountTextView;
        RelativeLayout itemLayout;

        public SingleCoverHolder(View convertView) {
            this.coverImageView = (ImageView) convertView.findViewById(R.id.home_today_interest_course_item_course_cover);
            this.courseTitleTextView = (TextView) convertView.findViewById(R.id.home_today_interest_course_item_course_title);
            this.commentCountTextView = (TextView) convertView.findViewById(R.id.home_today_interest_course_item_course_comment_count);
            this.learnCountTextView = (TextView) convertView.findViewById(R.id.home_today_interest_course_item_course_learn_count);
            this.itemLayout = (RelativeLayout) convertView.findViewById(R.id.home_today_interest_course_layout);
        }
    }


    /**
     * Type 1 means more than one cover URL; a null or one-entry list, or an empty itemList, gives
     * type 0. For example, 1 URL gives the single layout, while 2 or 5 URLs give the multi layout.
     * This choice also guarantees that type 1 rows have a non-null urlList.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;

        if (ListUtil.isNotEmptyList(itemList)) {
            CourseInfo msCourse = itemList.get(position);
            if (null != msCourse.getUrlList() && msCourse.getUrlList().size() > 1) {
                type = 1;
            }
        }

        return type;
    }

    /**
     * The value must match the number of types getItemViewType can return (0 and 1). The list then
     * recycles each layout separately, so the convertView passed in always carries the holder
     * class that the casts expect.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Each branch inflates its own layout on first use and stores the holder in the tag. A
     * recycled view arrives only for the same type, so the holder from getTag() is cast to that
     * branch's class.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            SingleCoverHolder holder;
            if (convertView == null) {
                // Passing parent with attachToRoot false gives the row the parent's layout
                // parameters without adding it, since the list adds the row itself.
                convertView = mLayoutInflater.inflate(R.layout.home_today_interest_course_single_cover_item, parent, false);
                holder = new SingleCoverHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (SingleCoverHolder) convertView.getTag();
            }

            setItemComponent(position, holder);

        } else {

            MultiCoverHolder holder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.home_today_interest_course_multi_cover_item, parent, false);
                holder = new MultiCoverHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MultiCoverHolder) convertView.getTag();
            }

            setItemComponent(position, holder);
        }

        return convertView;
    }


    /**
     * The first URL, if any, is the cover; a null or empty list passes an empty string to
     * ImageLoader, along with the default small cover drawable.
     */
    private void setItemComponent(int position, SingleCoverHolder holder) {
        CourseInfo msCourse = itemList.get(position);
        String coverUrl = "";
        if (ListUtil.isNotEmptyList(msCourse.getUrlList())) {
            coverUrl = msCourse.getUrlList().get(0);
        }
        ImageLoader.setImageView(holder.coverImageView, coverUrl, R.drawable.app_image_default_cover_small, mFragment);

        holder.courseTitleTextView.setText(msCourse.getName());

        // Null counts are shown as 0, and each count gets a text suffix, e.g. 12 comments becomes
        // "12评论" and a null learner count becomes "0学过".
        int commentCount = msCourse.getCommentCount() != null ? msCourse.getCommentCount() : 0;
        holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

        int learnCount = msCourse.getLearningCount() != null ? msCourse.getLearningCount().intValue() : 0;
        holder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");
    }


    /////////////////////////////////////////item类型1为多图课程///////////////////////////////////////////

    private static class MultiCoverHolder {
        TextView courseTitleTextView;
        ImageView coverImageView1;
        ImageView coverImageView2;
        ImageView coverImageView3;
        TextView commentCountTextView;
        TextView learnCountTextView;
        RelativeLayout itemLayout;

        public MultiCoverHolder(View itemView) {
            this.courseTitleTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_title);
            this.coverImageView1 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover1);
            this.coverImageView2 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover2);
            this.coverImageView3 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover3);
            this.commentCountTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_comment_count);
            this.learnCountTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_learn_count);
            this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.home_today_interest_course_layout);
        }
    }

    /**
     * Only rows of type 1 reach this overload, so urlList is non-null with at least two entries
     * and is read without a null check.
     */
    private void setItemComponent(int position, MultiCoverHolder holder) {
        CourseInfo msCourse = itemList.get(position);

        String coverPicUrl1 = "";
        // At most three URLs are shown, one per image view; with exactly two URLs the third view
        // is GONE. Any cover whose URL is missing or empty is hidden, so a recycled row does not
        // keep an old picture.
        if (msCourse.getUrlList().size() > 0) {
            coverPicUrl1 = msCourse.getUrlList().get(0);
        }
        if (StringUtils.isNotEmpty(coverPicUrl1)) {
            holder.coverImageView1.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(holder.coverImageView1, coverPicUrl1, R.drawable.app_image_default_cover_small, mFragment);
        } else {
            holder.coverImageView1.setVisibility(View.GONE);
        }

        String coverPicUrl2 = "";
        if (msCourse.getUrlList().size() > 1) {
            coverPicUrl2 = msCourse.getUrlList().get(1);
        }
        if (StringUtils.isNotEmpty(coverPicUrl2)) {
            holder.coverImageView2.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(holder.coverImageView2, coverPicUrl2, R.drawable.app_image_default_cover_small, mFragment);
        } else {
            holder.coverImageView2.setVisibility(View.GONE);
        }

        String coverPicUrl3 = "";
        if (msCourse.getUrlList().size() > 2) {
            coverPicUrl3 = msCourse.getUrlList().get(2);
        }
        if (StringUtils.isNotEmpty(coverPicUrl3)) {
            holder.coverImageView3.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(holder.coverImageView3, coverPicUrl3, R.drawable.app_image_default_cover_small, mFragment);
        } else {
            holder.coverImageView3.setVisibility(View.GONE);
        }

        holder.courseTitleTextView.setText(msCourse.getName());

        int commentCount = msCourse.getCommentCount() != null ? msCourse.getCommentCount() : 0;
        holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

        int learnCount = msCourse.getLearningCount() != null ? msCourse.getLearningCount().intValue() : 0;
        holder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");
    }
}
