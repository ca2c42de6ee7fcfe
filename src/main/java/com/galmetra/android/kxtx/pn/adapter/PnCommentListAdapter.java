/*
 * Pages one notice's comments from the server and binds them into list rows. The base adapter
 * calls loadData with a Page, which fetches rows synchronously through PnService.listDiscuss using
 * the notice id and corp code fixed at construction. getItemView reuses rows through a tagged
 * ViewHolder. setItemComponent fills in the avatar, name, date and content, then wires a row click
 * to the optional OnBodyClickListener.
 */
package com.galmetra.android.kxtx.pn.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.pn.api.PnService;
import com.galmetra.android.kxtx.pn.domain.PnCommentInfo;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * 公告评论列表适配器
 */
public class PnCommentListAdapter extends BaseListViewAdapter<PnCommentInfo> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Sent as objectId to listDiscuss and fixed for the adapter's lifetime, so one adapter serves
     * one notice.
     */
    private String mNoticeId;
    private String mCorpCode;
    /**
     * May be null or set after rows are bound, because it is read only when a row is clicked.
     */
    private OnBodyClickListener mOnBodyClickListener;

    /**
     * 构造函数
     *
     * @param lv         列表控件
     * @param noticeId   公告Id
     * @param corpCode   公司编码
     * @param mainAction 上下文
     */
    public PnCommentListAdapter(TbcListView lv, String noticeId, String corpCode,
                                Context mainAction) {
        super(lv);
        mContext = mainAction;
        // Built once from the given context and reused for every newly inflated row.
        mLayoutInflater = LayoutInflater.from(mContext);
        mNoticeId = noticeId;
        mCorpCode = corpCode;
    }

    @Override
    public Page<PnCommentInfo> loadData(Page<PnCommentInfo> page) {
        // Starts empty, so a null body, an unsuccessful response or an exception still gives the
        // page an empty row list.
        List<PnCommentInfo> commentInfos = new ArrayList<>();
        try {
            PnService pnService = ServiceManager.getCallService(PnService.class);
            Call<ResponseModel<List<PnCommentInfo>>> commentListCall;
            // objectType NOTICE_COMMENT is the same value PublicNoticeCommentsModel.sendComment
            // uses when posting, so the list covers comments added that way.
            commentListCall = pnService.listDiscuss(mNoticeId, page.getPageNo(), page.getPageSize(), "NOTICE_COMMENT", mCorpCode);
            // execute() blocks the calling thread until the response arrives.
            ResponseModel<List<PnCommentInfo>> response = commentListCall.execute().body();
            if (response != null) {
                if (response.getSuccess()) {
                    commentInfos = response.getData();
                } else {
                    LogUtil.debug("获取公告评论列表失败，接口为：listDiscuss", response.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are logged and swallowed, so the page is still returned with the empty
            // list.
            LogUtil.error("获取公告评论列表失败，接口为：listDiscuss", e);
        }
        // The caller's Page is filled in place and returned, keeping its page number and size.
        page.setRows(commentInfos);
        return page;
    }

    @Override
    protected void updateMainView(Message message) {
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters from the XML are not
            // resolved against the list.
            convertView = mLayoutInflater.inflate(R.layout.pn_comment_list_item, null);
            viewHolder = initViewHolder(convertView);
            // Tagging the holder lets a recycled convertView skip the findViewById lookups in
            // initViewHolder.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setItemComponent(position, viewHolder);
        return convertView;
    }

    /**
     * 设置列表项的控件
     *
     * @param position     位置
     * @param viewHolder   Holder
     */
    private void setItemComponent(final int position, final ViewHolder viewHolder) {
        // itemList is the base adapter's row list, and position must lie within it.
        final PnCommentInfo commentInfo = itemList.get(position);
        ImageLoader.setHeadRoundImageView(viewHolder.faceImgIv, commentInfo.getFaceUrl(), mContext);
        viewHolder.userNameTv.setText(commentInfo.getUserName());
        if (commentInfo.getCreateTime() != null) {
            viewHolder.timeTv.setVisibility(View.VISIBLE);
            // createTime is used as epoch milliseconds and shown as a day only, with the time of
            // day dropped.
            String commentTime = DateUtil.formatDate(new Date(commentInfo.getCreateTime()), "yyyy-MM-dd");
            viewHolder.timeTv.setText(commentTime);
        } else {
            // INVISIBLE rather than GONE keeps the date's space in the row layout.
            viewHolder.timeTv.setVisibility(View.INVISIBLE);
        }
        viewHolder.contentTv.setText(commentInfo.getContentPreview());
        if (commentInfo.getUserId() != null) {
            // Ownership is decided once, at bind time, by comparing the comment's user id with
            // MainApplication.getUserId_2(), and the result is passed to the listener.
            final boolean isSelfComment = commentInfo.getUserId().equals(MainApplication.getUserId_2());
            viewHolder.bodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBodyClickListener != null) {
                        mOnBodyClickListener.onCommentClick(commentInfo.getDiscussId(),
                                commentInfo.getUserName(), viewHolder.bodyLayout, isSelfComment);
                    }
                }
            });
        } else {
            // A recycled row would otherwise keep the click handler of the comment it showed
            // before.
            viewHolder.bodyLayout.setOnClickListener(null);
        }
    }

    /**
     * 选择某人评论时事件监听器的set方法
     *
     * @param onBodyClickListener 添加事件监听器
     */
    public void setOnBodyClickListener(OnBodyClickListener onBodyClickListener) {
        mOnBodyClickListener = onBodyClickListener;
    }

    /**
     * 初始化列表项控件容器
     *
     * @param convertView 列表项view
     * @return ViewHolder
     */
    private ViewHolder initViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.faceImgIv = convertView.findViewById(R.id.pn_comment_list_item_face_iv);
        viewHolder.userNameTv = convertView.findViewById(R.id.pn_comment_list_item_user_name);
        viewHolder.timeTv = convertView.findViewById(R.id.pn_comment_list_item_time_tv);
        viewHolder.contentTv = convertView.findViewById(R.id.pn_comment_list_item_content_tv);
        viewHolder.bodyLayout = convertView.findViewById(R.id.pn_comment_list_item_body_layout);
        return viewHolder;
    }

    /**
     * ViewHolder
     */
    private class ViewHolder {
        ImageView faceImgIv;
        TextView userNameTv;
        TextView timeTv;
        TextView contentTv;
        LinearLayout bodyLayout;
    }

    /**
     * 选择某人评论时的事件监听器
     */
    public interface OnBodyClickListener {
        /**
         * 选择某人评论事件监听
         *  @param commentId      评论Id
         * @param commentUserName 评论人姓名
         * @param bodyLayout     评论体View
         * @param isSelfComment
         */
        void onCommentClick(String commentId, String commentUserName, View bodyLayout, boolean isSelfComment);
    }
}
