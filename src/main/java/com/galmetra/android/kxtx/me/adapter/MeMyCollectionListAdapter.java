/*
 * Shows the user's collected courses as a paged list. loadData fetches one page through
 * MeService.getMyCollections and returns the rows to the base adapter, which holds them in
 * itemList. For each row, getItemViewType picks one of two layouts by how many cover URLs the
 * course has. getItemView then inflates or recycles a view and caches its child views in a holder
 * set as the view's tag. The matching setItemComponent overload fills the covers, title, comment
 * count and learner count from the same itemList entry.
 */
package com.galmetra.android.kxtx.me.adapter;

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
import com.galmetra.android.kxtx.me.api.MeService;
import com.galmetra.android.kxtx.me.domain.MyCollection;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * <p><b>Title:</b><i>我的收藏列表适配器</i></p>
 */
public class MeMyCollectionListAdapter extends BaseListViewAdapter<MyCollection> {

    /**
     * Built once from the activity and reused for every row inflation in getItemView.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Passed to ImageLoader as the context for every cover image load.
     */
    private Activity mActivity;

    /**
     * Basic constructor you needs
     *
     * @param attachedFather
     */
    public MeMyCollectionListAdapter(TbcListView attachedFather, Activity activity) {
        super(attachedFather);
        mLayoutInflater = LayoutInflater.from(activity);
        mActivity = activity;
        // Runs last, after mLayoutInflater and mActivity are assigned, because getItemView and the
        // binders depend on both.
        updateData(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Page<MyCollection> loadData(Page<MyCollection> page) {
        // Starts empty, so a null body, an unsuccessful result or an exception all give a page
        // with zero rows instead of leaving the rows unset.
        List<MyCollection> hpayMyCollections = new ArrayList<>();
        try {
            MeService meService = ServiceManager.getCallService(MeService.class);
            Call<ResponseModel<List<MyCollection>>> call = meService
                    .getMyCollections(page.getPageNo(), page.getPageSize());
            // execute() is Retrofit's blocking call, so the request completes on whichever thread
            // invokes loadData; body() is null for a non-2xx response, which the null check below
            // handles.
            ResponseModel<List<MyCollection>> result = call.execute().body();
            if (result != null) {
                if (result.getSuccess()) {
                    hpayMyCollections = result.getData();
                } else {
                    LogUtil.debug("获取我的收藏失败，接口为：listMyCollections", result.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("获取我的收藏失败，接口为：listMyCollections", e);
        }
        // The same Page object is filled and returned; its page number and size are only read, to
        // build the request.
        page.setRows(hpayMyCollections);
        return page;
    }

    @Override
    protected void updateMainView(Message msg) {
    }

    /**
     * 0: 单张封面, 1: 多张封面
     */
    @Override
    public int getItemViewType(int position) {
        // Defaults to the single-cover layout, which also covers an empty itemList.
        int flag = 0;
        if (ListUtil.isNotEmptyList(itemList)) {
            MyCollection myCollection = itemList.get(position);
            // Example: a course with 3 URLs gives 1, and one with 1 URL or a null list gives 0.
            // The multi-cover binder calls size() on the list without a null check and relies on
            // this rule: type 1 always means a non-null list with at least two entries.
            if (myCollection.getCourse().getUrlList() != null && myCollection.getCourse().getUrlList().size() > 1) {
                flag = 1;
            }
        }
        return flag;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns (0 and 1), so that the
        // ListView passes a convertView back only to a row of the same type and the holder cast in
        // getItemView matches.
        return 2;
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        SingleCoverHolder singleCoverHolder = null;
        MultiCoverHolder multiCoverHolder = null;
        // Recomputed here so that the layout chosen matches the type the ListView used when it
        // supplied convertView.
        int itemViewType = this.getItemViewType(position);
        if (itemViewType == 0) {
            if (view == null) {
                view = mLayoutInflater.inflate(R.layout.home_today_interest_course_single_cover_item, parent, false);
                singleCoverHolder = new SingleCoverHolder(view);
                // Keeping the holder as the tag lets a recycled view skip the findViewById
                // lookups.
                view.setTag(singleCoverHolder);
            } else {
                // The cast holds because every type-0 view was inflated in the branch above with a
                // SingleCoverHolder tag.
                singleCoverHolder = (SingleCoverHolder) view.getTag();
            }
            this.setItemComponent(position, singleCoverHolder);
        } else {
            if (view == null) {
                view = mLayoutInflater.inflate(R.layout.home_today_interest_course_multi_cover_item, parent, false);
                multiCoverHolder = new MultiCoverHolder(view);
                view.setTag(multiCoverHolder);
            } else {
                multiCoverHolder = (MultiCoverHolder) view.getTag();
            }
            this.setItemComponent(position, multiCoverHolder);
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    private void setItemComponent(int position, SingleCoverHolder holder) {
        MyCollection myCollection = itemList.get(position);
        if (myCollection != null) {
            CourseInfo msCourse = myCollection.getCourse();

            // With no cover URLs an empty string is passed on, and the default small cover
            // drawable is supplied to ImageLoader as the fallback resource.
            String coverUrl = "";
            if (ListUtil.isNotEmptyList(msCourse.getUrlList())) {
                coverUrl = msCourse.getUrlList().get(0);
            }
            ImageLoader.setImageView(holder.coverImageView, coverUrl, R.drawable.app_image_default_cover_small, mActivity);

            holder.courseTitleTextView.setText(msCourse.getName());

            // A null count is shown as 0; for example, a null comment count renders as "0评论".
            int commentCount = 0;
            if (msCourse.getCommentCount() != null) {
                commentCount = msCourse.getCommentCount();
            }
            holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

            int learningCount = 0;
            if (msCourse.getLearningCount() != null) {
                learningCount = msCourse.getLearningCount().intValue();
            }
            holder.learnCountTextView.setText(String.valueOf(learningCount) + "学过");
            // Only the top divider is hidden; bottomDivider keeps whatever visibility its layout
            // gives it.
            holder.topDivider.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    private void setItemComponent(int position, MultiCoverHolder holder) {
        MyCollection myCollection = itemList.get(position);
        if (myCollection != null) {
            CourseInfo msCourse = myCollection.getCourse();

            String coverUrl1 = "";
            // This holder is used only when the list has two or more entries (see
            // getItemViewType), so the first two slots always get a URL and the third is filled
            // only when there are three or more.
            if (msCourse.getUrlList().size() > 0) {
                coverUrl1 = msCourse.getUrlList().get(0);
            }
            // Each slot is hidden when its URL is empty; with two URLs, for example, image 3 is
            // GONE. A recycled view may arrive with a slot hidden, so the VISIBLE branch has to
            // restore it.
            if (StringUtils.isNotEmpty(coverUrl1)) {
                holder.coverImageView1.setVisibility(View.VISIBLE);
                ImageLoader.setImageView(holder.coverImageView1, coverUrl1, R.drawable.app_image_default_cover_small, mActivity);
            } else {
                holder.coverImageView1.setVisibility(View.GONE);
            }

            String coverUrl2 = "";
            if (msCourse.getUrlList().size() > 1) {
                coverUrl2 = msCourse.getUrlList().get(1);
            }
            if (StringUtils.isNotEmpty(coverUrl2)) {
                holder.coverImageView2.setVisibility(View.VISIBLE);
                ImageLoader.setImageView(holder.coverImageView2, coverUrl2, R.drawable.app_image_default_cover_small, mActivity);
            } else {
                holder.coverImageView2.setVisibility(View.GONE);
            }

            String coverUrl3 = "";
            if (msCourse.getUrlList().size() > 2) {
                coverUrl3 = msCourse.getUrlList().get(2);
            }
            if (StringUtils.isNotEmpty(coverUrl3)) {
                holder.coverImageView3.setVisibility(View.VISIBLE);
                ImageLoader.setImageView(holder.coverImageView3, coverUrl3, R.drawable.app_image_default_cover_small, mActivity);
            } else {
                holder.coverImageView3.setVisibility(View.GONE);
            }

            holder.courseTitleTextView.setText(msCourse.getName());

            int commentCount = 0;
            if (msCourse.getCommentCount() != null) {
                commentCount = msCourse.getCommentCount();
            }
            holder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

            int learningCount = 0;
            if (msCourse.getLearningCount() != null) {
                learningCount = msCourse.getLearningCount().intValue();
            }
            holder.learnCountTextView.setText(String.valueOf(learningCount) + "学过");
            holder.topDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 单张封面holder
     */
    private static class SingleCoverHolder {
        ImageView coverImageView;
        TextView courseTitleTextView;
        TextView commentCountTextView;
        TextView learnCountTextView;
        View topDivider;
        /**
         * Looked up but never changed by either binder.
         */
        View bottomDivider;

        public SingleCoverHolder(View itemView) {
            this.coverImageView = (ImageView) itemView.findViewById(R.id.home_today_interest_course_item_course_cover);
            this.courseTitleTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_item_course_title);
            this.commentCountTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_item_course_comment_count);
            this.learnCountTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_item_course_learn_count);
            this.topDivider = itemView.findViewById(R.id.home_today_interest_course_item_divider_line_top);
            this.bottomDivider = itemView.findViewById(R.id.home_today_interest_course_item_divider_line);
        }
    }

    /**
     * 多张封面holder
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

        public MultiCoverHolder(View itemView) {
            this.courseTitleTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_title);
            this.coverImageView1 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover1);
            this.coverImageView2 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover2);
            this.coverImageView3 = (ImageView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover3);
            this.commentCountTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_comment_count);
            this.learnCountTextView = (TextView) itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_learn_count);
            // Uses the same divider IDs as SingleCoverHolder, so both layouts must define these
            // IDs.
            this.topDivider = itemView.findViewById(R.id.home_today_interest_course_item_divider_line_top);
            this.bottomDivider = itemView.findViewById(R.id.home_today_interest_course_item_divider_line);
        }
    }

}
