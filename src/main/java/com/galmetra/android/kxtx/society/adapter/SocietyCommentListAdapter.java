/*
 * Feeds a paged list of comments for one share id, each comment with its own nested list of
 * replies, and reports taps on either level to a listener. loadData fetches one page from
 * HarvestService using the share id and corp code given at construction, then stores the rows in
 * the page. getItemView inflates or reuses an item view, and setItemComponent fills it from
 * itemList. An OnBodyClickListener receives the comment id, the author name, the tapped view and
 * whether the current user wrote the comment.
 */
package com.galmetra.android.kxtx.society.adapter;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.society.domain.SocietyCommentInfo;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.comp.scrollview.NestListView;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收获圈评论信息列表的Adapter
 */
public class SocietyCommentListAdapter extends BaseListViewAdapter<SocietyCommentInfo> {
    /**
     * Optional; while it is null, taps on comments and replies do nothing.
     */
    private OnBodyClickListener mOnBodyClickListener;
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;
    private String mShareId;
    private String mCorpCode;

    /**
     * 构造方法
     *
     * @param mListView 列表
     * @param shareId 收获ID
     */
    public SocietyCommentListAdapter(TbcListView mListView,String shareId,String corpCode, Activity activity) {
        super(mListView);
        mActivity = activity;
        mLayoutInflater = LayoutInflater.from(mActivity);
        this.mShareId = shareId;
        this.mCorpCode = corpCode;
    }

    @Override
    public Page<SocietyCommentInfo> loadData(Page<SocietyCommentInfo> page) {
        // Starts empty, so an exception, a missing body or an unsuccessful response all leave the
        // page with an empty row list.
        List<SocietyCommentInfo> commentList = new ArrayList<>();
        try {
            HarvestService service = ServiceManager.getCallService(HarvestService.class);
            Call<ResponseModel<List<SocietyCommentInfo>>> listCall = service.commentList(page.getPageNo(), page.getPageSize(), mShareId, mCorpCode);
            // execute() runs the request synchronously on the calling thread and blocks until the
            // response arrives.
            Response<ResponseModel<List<SocietyCommentInfo>>> response = listCall.execute();
            ResponseModel<List<SocietyCommentInfo>> body = response.body();
            // Retrofit gives a null body for a non-2xx HTTP response; that skips both branches and
            // keeps the empty list.
            if (body != null) {
                if (body.getSuccess()) {
                    commentList = body.getData();
                }else {
                    LogUtil.debug("获取收获圈评论列表失败，接口为：commentList",body.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("获取收获圈评论列表失败，接口为：commentList",e);
        }
        // The same Page object is filled and returned, so the caller reads the rows from the
        // object it passed in.
        page.setRows(commentList);
        return page;
    }

    @Override
    protected void updateMainView(Message msg) {

    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A null convertView means no recycled row is available. A new row is inflated and its
        // ViewHolder is cached in the tag, so later reuse skips the id lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.society_comment_list_item, null);
            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for both new and recycled views, so every field and listener must be set again
        // here; otherwise a row would keep an earlier item's state.
        setItemComponent(position, viewHolder);
        return convertView;
    }

    private void setItemComponent(final int position, final ViewHolder holder) {
        final SocietyCommentInfo commentInfo = itemList.get(position);
        ImageLoader.setHeadRoundImageView(holder.mFaceIv, commentInfo.getFaceUrl(), mActivity);
        holder.mUserName.setText(commentInfo.getUserName());
        // createTime is read as epoch milliseconds and shown as year-month-day. When it is null,
        // INVISIBLE keeps the row's layout space, unlike GONE.
        if (commentInfo.getCreateTime() != null) {
            holder.mTimeTv.setVisibility(View.VISIBLE);
            Date createDate = new Date(commentInfo.getCreateTime());
            String commentTime = DateUtil.formatDate(createDate, "yyyy-MM-dd");
            holder.mTimeTv.setText(commentTime);
        } else {
            holder.mTimeTv.setVisibility(View.INVISIBLE);
        }
        holder.mContentTv.setText(commentInfo.getComment());
        final List<SocietyCommentInfo> childCommentList = commentInfo.getCommentList();
        //点击事件的设置
        holder.mChildCommentsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the index of the tapped reply in the nested list and shadows
                // the outer item position. It indexes the childCommentList captured for this bind.
                if (mOnBodyClickListener != null) {
                    SocietyCommentInfo childCommentInfo = childCommentList.get(position);
                    // A comment counts as the current user's when its userId equals
                    // MainApplication.getUserId_2(); this flag is passed on to the listener.
                    boolean isSelfChildComment = childCommentInfo.getUserId().equals(MainApplication.getUserId_2());
                    mOnBodyClickListener.onChildCommentClick(childCommentInfo.getCommentId(),
                            childCommentInfo.getUserName(), view, isSelfChildComment);
                }
            }
        });
        //如果子评论列表不为空显示,否则隐藏
        if (ListUtil.isNotEmptyList(childCommentList)) {
            holder.mChildCommentsListview.setVisibility(View.VISIBLE);
            holder.mTriangle.setVisibility(View.VISIBLE);
            // A new SocietyChildCommentAdapter is created on every bind, so a recycled nested list
            // always shows the replies of this item.
            SocietyChildCommentAdapter adapter = new SocietyChildCommentAdapter(childCommentList, mActivity);
            holder.mChildCommentsListview.setAdapter(adapter);
        } else {
            // Both views are hidden explicitly because a recycled row may still show the replies
            // and triangle of an earlier item.
            holder.mChildCommentsListview.setVisibility(View.GONE);
            holder.mTriangle.setVisibility(View.GONE);
        }
        final boolean isSelfComment = commentInfo.getUserId().equals(MainApplication.getUserId_2());
        // The listener is replaced on each bind. It captures commentInfo and isSelfComment for
        // this position, so a tap reports the item currently shown.
        holder.mBodyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBodyClickListener != null) {
                    // Passes mBodyLayout as the view, while a reply tap passes the tapped row of
                    // the nested list.
                    mOnBodyClickListener.onCommentClick(commentInfo.getCommentId(),
                            commentInfo.getUserName(), holder.mBodyLayout, isSelfComment);
                }
            }
        });
    }

    //设置点击事件
    public void setOnBodyClickListener(OnBodyClickListener listener) {
        // Can be set or replaced at any time, because the listeners created in setItemComponent
        // read this field when a tap happens, not when the row is bound.
        mOnBodyClickListener = listener;
    }

    private ViewHolder initViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * 点击区域
     */
    public interface OnBodyClickListener {
        void onCommentClick(String commentId, String userName, View view, boolean isSelfOwnComment);

        void onChildCommentClick(String commentId, String userName, View view, boolean isSelfOwnComment);
    }

    static class ViewHolder {
        @BindView(R.id.society_comment_list_item_face_iv)
        ImageView mFaceIv;
        @BindView(R.id.society_comment_list_item_user_name)
        TextView mUserName;
        @BindView(R.id.society_comment_list_item_time_tv)
        TextView mTimeTv;
        @BindView(R.id.society_comment_list_item_content_tv)
        TextView mContentTv;
        @BindView(R.id.society_comment_list_item_triangle)
        ImageView mTriangle;
        @BindView(R.id.society_comment_list_item_body_layout)
        LinearLayout mBodyLayout;
        @BindView(R.id.society_comment_list_item_child_comments_listview)
        NestListView mChildCommentsListview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
