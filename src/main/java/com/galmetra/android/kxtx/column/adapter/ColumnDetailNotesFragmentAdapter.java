/*
 * Fills a ListView with SocietyContent notes on a column's detail page. updateData swaps in the
 * list and the admin flag and redraws. getView inflates a society_content_list_item row only when
 * no recycled row is given and keeps its ButterKnife-bound ViewHolder in the view tag.
 * setItemComponent then writes the texts, images, counts and visibility, and sets new click
 * listeners for that row. Every click is passed to one OnItemClickListener, which does the praise,
 * comment, tip, delete and cover work. attentionColumn sends a follow request and, on success,
 * marks the item as followed in the shared data list and redraws.
 */
package com.galmetra.android.kxtx.column.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.app.utils.RxJavaUtil;
import com.galmetra.android.kxtx.column.api.ColumnService;
import com.galmetra.android.kxtx.harvest.domain.UserMake;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.util.DateUtil;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * 描述 : 专栏详情页   笔记内Fragment Adapter
 */
public class ColumnDetailNotesFragmentAdapter extends BaseAdapter {

    /**
     * Used for image loading and for the success toast.
     */
    private Context mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * Keeps the caller's list object itself, not a copy; while null, getCount reports 0.
     */
    private List<SocietyContent> data;

    private boolean mIsColumn = false;

    /**
     * Set only through updateData; when true the delete button shows on every row, whoever wrote
     * the note.
     */
    private boolean mIsColumnAdmin;

    /**
     * Single receiver for all row actions; while it is null every click handler in a row does
     * nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public ColumnDetailNotesFragmentAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * List and admin flag are replaced together before one redraw, so rows never mix an old flag
     * with new data.
     */
    public void updateData(List<SocietyContent> list, boolean isColumnAdmin) {
        data = list;
        mIsColumnAdmin = isColumnAdmin;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a different note after the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in the tag, so view lookup happens only on
        // first inflation; the row may still show its previous item, which is why every property
        // is written again below.
        if (convertView == null) {
            // With a null root the inflater does not apply the row root's XML layout parameters.
            convertView = mLayoutInflater.inflate(R.layout.society_content_list_item, null);
            holder = initViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setItemComponent(position, holder);
        return convertView;
    }

    /**
     * Each visibility is set in both branches and every listener is replaced, so state from the
     * item a recycled row showed before never carries over.
     */
    private void setItemComponent(int position, ViewHolder holder) {
        final SocietyContent societyContent = data.get(position);
        // shareId is captured at bind time for the praise and delete listeners; the comment
        // listener instead reads getShareId() when clicked.
        final String shareId = societyContent.getShareId();

        //设置作者 头像
        ImageLoader.setRoundImageView(holder.mAuthorAvatar, societyContent.getFileUrl(), R.drawable.app_default_column_head, mContext);
        //设置作者 姓名
        holder.mAuthorName.setText(societyContent.getColumnName());
        //设置作者
        holder.mColumnAuthorTv.setVisibility(View.VISIBLE);
        // The author line comes from the column_author string resource, filled with the note's
        // nickname.
        holder.mColumnAuthorTv.setText(ResourcesUtils.getString(R.string.column_author, societyContent.getNickName()));
        //设置 创建时间
        holder.mCreateTime.setText(DateUtil.formatDateSpace(new Date(societyContent.getCreateTime())));

        //设置动态内容文字
        String content = societyContent.getContent();
        // Empty or missing text hides the content view so no blank gap remains.
        if (StringUtils.isNotEmpty(content)) {
            holder.mContent.setVisibility(View.VISIBLE);
            holder.mContent.setText(content);
        } else {
            holder.mContent.setVisibility(View.GONE);
        }

        //动态封面图片
        final UserMake userMake = societyContent.getUserMake();
        // Only the first UserMakeRel supplies the cover image; a note with three images shows the
        // first, while a cover click passes all three.
        if (userMake != null) {
            List<UserMakeRel> userMakeRelList = userMake.getUserMakeRels();
            if (ListUtil.isNotEmptyList(userMakeRelList)) {
                holder.mImageLayout.setVisibility(View.VISIBLE);
                UserMakeRel userMakeRel = userMakeRelList.get(0);
                ImageLoader.setImageViewNoDefault(holder.mContentImg, userMakeRel.getFileUrl(), mContext);
            } else {
                holder.mImageLayout.setVisibility(View.GONE);
            }
        } else {
            holder.mImageLayout.setVisibility(View.GONE);
        }
        // The listener is set even when the cover is hidden; its own null and empty checks make a
        // click on a note without images do nothing.
        holder.mContentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && userMake != null && ListUtil.isNotEmptyList(userMake.getUserMakeRels())) {
                    mOnItemClickListener.onCoverClick(userMake.getUserMakeRels(), userMake.getType());
                }
            }
        });
        // Only IMAGE_TEXT and IMAGE_SOUND get a type icon; any other type, including null, hides
        // it, since equals is called on the literal.
        String type = societyContent.getType();
        if ("IMAGE_TEXT".equals(type)) {
            holder.mTypeIcon.setVisibility(View.VISIBLE);
            holder.mTypeIcon.setImageResource(R.drawable.society_graphic_type_icon);
        } else if ("IMAGE_SOUND".equals(type)) {
            holder.mTypeIcon.setVisibility(View.VISIBLE);
            holder.mTypeIcon.setImageResource(R.drawable.society_voice_type_icon);
        } else {
            holder.mTypeIcon.setVisibility(View.GONE);
        }
        //设置点赞数
        if (societyContent.getPraiseCount() != null) {
            // A null praise count is shown as 0; comment and tip counts below follow the same
            // rule.
            holder.mPraiseCount.setText(String.valueOf(societyContent.getPraiseCount()));
        } else {
            holder.mPraiseCount.setText(String.valueOf(0));
        }
        //设置点赞状态
        if (societyContent.isPraise()) {
            // The icon reflects the praise flag as it was when the row was bound.
            holder.mPraiseIcon.setImageResource(R.drawable.society_content_list_item_praise);
        } else {
            holder.mPraiseIcon.setImageResource(R.drawable.society_content_list_item_not_praise);
        }
        //点赞 点击事件
        holder.mPraiseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The flag is read at click time from the captured item, so if the listener
                    // changes it, the next click goes the other way even before the row is
                    // redrawn.
                    if (societyContent.isPraise()) {
                        mOnItemClickListener.onCancelPraise(societyContent, shareId);
                    } else {
                        // Only praising also passes the tapped view to the listener.
                        mOnItemClickListener.onPraise(societyContent, shareId, view);
                    }
                }
            }
        });
        //设置评论数
        if (societyContent.getCommentCount() != null) {
            holder.mCommentCount.setText(String.valueOf(societyContent.getCommentCount()));
        } else {
            holder.mCommentCount.setText(String.valueOf(0));
        }
        //评论 点击事件
        holder.mCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The comment click passes only the share id; the listener decides what to
                    // open.
                    mOnItemClickListener.onCommentBtnClick(societyContent.getShareId());
                }
            }
        });
        //设置打赏数
        if (societyContent.getPayCount() != null) {
            holder.mTipCount.setText(String.valueOf(societyContent.getPayCount()));
        } else {
            holder.mTipCount.setText(String.valueOf(0));
        }
        //打赏 点击事件
        holder.mTipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // The tip click passes the whole note so the listener has its details.
                    mOnItemClickListener.onTipCashBtnClick(societyContent);
                }
            }
        });
        // Compares the note's author with the signed-in user; getUserId() is called directly, so
        // it must not be null here.
        boolean selfPublish = societyContent.getUserId().equals(MainApplication.getUserId_2());
        // The delete button shows for a column admin or for the note's own author; a GONE button
        // receives no clicks even though its listener is still set.
        if (mIsColumnAdmin || selfPublish) {
            holder.mDeleteBtn.setVisibility(View.VISIBLE);
        } else {
            holder.mDeleteBtn.setVisibility(View.GONE);
        }
        //删除
        holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Only the share id is passed; removing the note from data is not done by the
                    // adapter here.
                    mOnItemClickListener.onDeleteBtnClick(shareId);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Row callbacks; the adapter does no network work for any of them itself.
     */
    public interface OnItemClickListener {

        void onPraise(SocietyContent societyContent, String shareId, View view);

        void onCancelPraise(SocietyContent societyContent, String shareId);

        void onCommentBtnClick(String shareId);

        void onDeleteBtnClick(String shareId);

        /**
         * type is the UserMake type of the cover, passed through unchanged.
         */
        void onCoverClick(List<UserMakeRel> data, String type);

        void onTipCashBtnClick(SocietyContent societyContent);
    }

    private ViewHolder initViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Fields are left non-private so the binder class can assign them; each id here must match the
     * one that binder looks up.
     */
    class ViewHolder {

        @BindView(R.id.society_content_list_item_author_avatar)
        ImageView mAuthorAvatar;
        @BindView(R.id.society_content_list_item_author_name)
        TextView mAuthorName;
        @BindView(R.id.society_content_list_item_create_time)
        TextView mCreateTime;
        @BindView(R.id.society_content_list_item_content)
        TextView mContent;
        @BindView(R.id.society_content_list_item_content_img)
        ImageView mContentImg;
        @BindView(R.id.society_content_list_item_praise_count)
        TextView mPraiseCount;
        @BindView(R.id.society_content_list_item_comment_count)
        TextView mCommentCount;
        @BindView(R.id.society_content_list_item_tip_count)
        TextView mTipCount;
        @BindView(R.id.society_content_list_item_praise_layout)
        LinearLayout mPraiseBtn;
        @BindView(R.id.society_content_list_item_praise_icon)
        ImageView mPraiseIcon;
        @BindView(R.id.society_content_list_item_comment_layout)
        LinearLayout mCommentBtn;
        @BindView(R.id.society_content_list_item_tip_layout)
        LinearLayout mTipBtn;
        @BindView(R.id.society_content_list_item_delete_btn)
        TextView mDeleteBtn;
        @BindView(R.id.society_content_list_item_content_img_layout)
        RelativeLayout mImageLayout;
        @BindView(R.id.society_content_list_item_type_icon)
        ImageView mTypeIcon;
        @BindView(R.id.society_content_list_item_colum_author)
        TextView mColumnAuthorTv;
        @BindView(R.id.society_content_list_item_focus_btn)
        TextView mFocusColunmBtn;
        @BindView(R.id.society_content_list_item_focus_progress)
        ProgressBar mFocusProgress;
        @BindView(R.id.society_content_list_item_focus_column_layout)
        RelativeLayout mFocusLayout;

        ViewHolder(View view) {
            // Fills every BindView field from the row view; a missing or mistyped view throws here
            // on first inflation.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Clears the follow button text and shows the spinner until the call ends. position indexes
     * data when the reply arrives, so the flag lands on whatever item sits there at that moment.
     */
    private void attentionColumn(final String columnId, final String columnCorpCode, final ViewHolder viewHolder, final int position) {
        viewHolder.mFocusColunmBtn.setText("");
        viewHolder.mFocusProgress.setVisibility(View.VISIBLE);
        ColumnService service = ServiceManager.getService(ColumnService.class);
        Observable<ResponseModel<Void>> observable = service.attentionColumn(columnId, columnCorpCode);
        // applySchedulersAndHandleError turns the ResponseModel<Void> stream into a Void stream,
        // so reaching onNext means the follow succeeded.
        observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the button text comes back and the spinner hides so the user can tap
                // again; the error is only logged.
                viewHolder.mFocusProgress.setVisibility(View.GONE);
                viewHolder.mFocusColunmBtn.setText(ResourcesUtils.getString(R.string.column_focus_btn_text));
                viewHolder.mFocusProgress.setVisibility(View.GONE);
                LogUtil.debug("关注大咖专栏失败，接口为：attentionColumn", ThrowableUtil.throwableToAppErrorInfo(e).getCause());
            }

            @Override
            public void onNext(Void aVoid) {
                viewHolder.mFocusProgress.setVisibility(View.GONE);
                viewHolder.mFocusLayout.setVisibility(View.GONE);
                // The follow flag is kept on the item itself, and notifyDataSetChanged redraws
                // every row, not just this one.
                data.get(position).setHasAttention(true);
                notifyDataSetChanged();
                // The toast uses mContext, the context given to the constructor.
                ActivityUtils.showMiddleShortToast(mContext, R.string.column_focus_success);
            }
        });
    }
}
