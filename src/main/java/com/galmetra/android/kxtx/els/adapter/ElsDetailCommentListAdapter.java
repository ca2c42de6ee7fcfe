/*
 * Supplies paged course comments to a TbcListView and binds them into comment rows. loadData makes
 * a blocking Retrofit call to listDiscuss with the page number, page size, the fixed type
 * "COURSE_COMMENT" and the corp code, then stores the returned rows in the same Page. A failure
 * leaves an empty list. getItemView recycles rows through a ViewHolder. Each bind fills in the
 * avatar, name, optional date and preview text, and wires the body click to OnBodyClickListener
 * with whether the comment is the current user's.
 */
package com.galmetra.android.kxtx.els.adapter;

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
import com.galmetra.android.kxtx.els.api.ElsService;
import com.galmetra.android.kxtx.els.domain.ElsCommentInfo;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * 课程讨论列表视图适配器
 */

public class ElsDetailCommentListAdapter extends BaseListViewAdapter<ElsCommentInfo> {
    //上下文
    private Context mContext;
    //视图绑定类
    private LayoutInflater mLayoutInflater;
    //课程id
    private String mCourseId;
    //组织编码
    private String mCorpCode;

    private OnBodyClickListener mOnBodyClickListener;

    public ElsDetailCommentListAdapter(TbcListView listView, String courseId, String corpCode, Context context) {
        super(listView);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mCourseId = courseId;
        this.mCorpCode = corpCode;

    }

    @Override
    public Page<ElsCommentInfo> loadData(Page<ElsCommentInfo> page) {
        // Starts as an empty list, so the page gets a non-null empty list when the call fails or
        // reports no success.
        List<ElsCommentInfo> commentInfos = new ArrayList<>();
        try {
            ElsService service = ServiceManager.getCallService(ElsService.class);
            Call<ResponseModel<List<ElsCommentInfo>>> responseModelCall = service.listDiscuss(mCourseId, page.getPageNo(), page.getPageSize(),
                    "COURSE_COMMENT",mCorpCode);

            // execute runs the request synchronously on the calling thread. Retrofit's body() is
            // null for a non-successful HTTP response, which skips the block below.
            ResponseModel<List<ElsCommentInfo>> body = responseModelCall.execute().body();

            if(body != null){
                if(body.getSuccess()){
                    // The rows become whatever getData returns.
                    commentInfos = body.getData();
                }else{
                    // On an unsuccessful response, the server message is logged and the rows stay
                    // empty.
                    LogUtil.debug("\u83b7\u53d6\u8bfe\u7a0b\u5305\u8bc4\u8bba\u5217\u8868\u5931\u8d25\uff0c\u63a5\u53e3\u4e3a\uff1alistDiscuss",body.getMsg());
                }
            }

        } catch (Exception e) {
            // Any exception, including a network failure, is caught here, and the page is still
            // returned with empty rows.
            e.printStackTrace();
            LogUtil.error("\u83b7\u53d6\u8bfe\u7a0b\u5305\u8bc4\u8bba\u5217\u8868\u5931\u8d25\uff0c\u63a5\u53e3\u4e3a\uff1alistDiscuss",e);
        }
        // The same Page object passed in is filled and returned.
        page.setRows(commentInfos);
        return page;
    }

    @Override
    protected void updateMainView(Message msg) {
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.pn_comment_list_item, null);
            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setItemComponent(position, viewHolder);
        return convertView;
    }

    //赋值
    private void setItemComponent(int position, final ViewHolder holder) {
        // Row data comes from itemList, which is held by BaseListViewAdapter.
        final ElsCommentInfo commentInfo = itemList.get(position);
        ImageLoader.setHeadRoundImageView(holder.faceImgIv,commentInfo.getFaceUrl(),mContext);

        holder.userNameTv.setText(commentInfo.getUserName());

        // With no create time the date view is made INVISIBLE rather than GONE, so it still takes
        // up its space in the layout.
        if(commentInfo.getCreateTime() != null){
            holder.timeTv.setVisibility(View.VISIBLE);
            // The value is treated as milliseconds since the epoch and shown as a year-month-day
            // string.
            String commentTime = DateUtil.formatDate(new Date(commentInfo.getCreateTime().longValue()),"yyyy-MM-dd");
            holder.timeTv.setText(commentTime);
        }else{
            holder.timeTv.setVisibility(View.INVISIBLE);
        }

        holder.contentTv.setText(commentInfo.getContentPreview());

        if(commentInfo.getUserId() != null){
            // Compared with MainApplication.getUserId_2(). Computed once per bind and captured by
            // the listener.
            final boolean isSelfComment = commentInfo.getUserId().equals(MainApplication.getUserId_2());
            holder.bodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnBodyClickListener != null){
                        // Passes the comment id, user name, the clicked body view and the
                        // ownership flag. The listener is read at click time.
                        mOnBodyClickListener.onCommentClick(commentInfo.getDiscussId(),commentInfo.getUserName(),holder.bodyLayout, isSelfComment);
                    }

                }
            });
        }else{
            // Clears any listener left from another comment, because the row view may be recycled.
            holder.bodyLayout.setOnClickListener(null);
        }
    }

    /**
     * May be set at any time; rows already bound pick up the new listener on their next click.
     */
    public void setOnBodyClickListener(OnBodyClickListener onBodyClickListener) {
        this.mOnBodyClickListener = onBodyClickListener;
    }

    //初始化视图控件集合
    private ViewHolder initViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        //用户头像
        viewHolder.faceImgIv = (ImageView) convertView.findViewById(R.id.pn_comment_list_item_face_iv);
        //用户名
        viewHolder.userNameTv = (TextView) convertView.findViewById(R.id.pn_comment_list_item_user_name);
        //评论时间
        viewHolder.timeTv = (TextView) convertView.findViewById(R.id.pn_comment_list_item_time_tv);
        //评论内容
        viewHolder.contentTv = (TextView) convertView.findViewById(R.id.pn_comment_list_item_content_tv);
        //评论体容器
        viewHolder.bodyLayout = (LinearLayout) convertView.findViewById(R.id.pn_comment_list_item_body_layout);
        return viewHolder;
    }

    //视图控件集合
    private class ViewHolder {
        //用户头像
        ImageView faceImgIv;
        //用户名
        TextView userNameTv;
        //评论时间
        TextView timeTv;
        //评论内容
        TextView contentTv;
        //评论体容器
        LinearLayout bodyLayout;
    }

    public interface OnBodyClickListener{

        void onCommentClick(String commentId,String userName,View bodyLayout,boolean isSelfComment);
    }
}
