/*
 * Supplies the rows of an AdapterView on the home screen from a list of recommendation items,
 * picking one of six layouts per row from the item's type string and, for courses, from how many
 * cover URLs it has. getView asks getItemViewType for the row kind, inflates or reuses a view
 * whose holder sits in the view tag, and passes the holder to the matching setItemComponent
 * overload. That overload fills the views and sets a click handler that forwards to the
 * OnRecommendClickListener. Column rows can also follow a column through ColumnService; on success
 * updateFocusBtnState sets the flag in the shared item list and refreshes every row.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.home.domain.MsMaterial;
import com.galmetra.android.kxtx.home.domain.RecommendItem;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.live.constants.LiveStatusConstants;
import com.galmetra.android.kxtx.live.domain.MsHarvestLive;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class HomeRecommendListAdapter extends BaseAdapter {


    /**
     * Backing rows. It starts empty, so getCount is 0 before the first updateData, and each update
     * replaces it as a whole rather than copying it.
     */
    private List<RecommendItem> mRecommendItems;
    private LayoutInflater mLayoutInflater;

    /**
     * Host fragment. Its activity supplies the inflater and the toast context, and it is passed to
     * every ImageLoader call.
     */
    private Fragment mFragment;

    /**
     * Null until setOnRecommendClickListener is called. Every click handler checks it, so clicks
     * do nothing until then.
     */
    private OnRecommendClickListener mOnRecommendClickListener;

    public HomeRecommendListAdapter(Fragment context) {
        // The fragment must already be attached, because its activity is the inflater's context.
        mLayoutInflater = LayoutInflater.from(context.getActivity());
        mFragment = context;
        mRecommendItems = new ArrayList<>();
    }

    public void updateData(List<RecommendItem> recommendItemList) {
        // The given list is kept as is, so later changes made through it or through getItemList
        // show after the next refresh. It must not be null, because getCount calls size on it
        // directly.
        mRecommendItems = recommendItemList;
        // Redraws the list so that every visible row is bound again against the new items.
        this.notifyDataSetChanged();
    }

    public List<RecommendItem> getItemList() {
        // Returns the backing list itself, not a copy.
        return this.mRecommendItems;
    }

    /**
     * Handlers read the field when a click happens, so the newest listener gets the clicks,
     * whether it was set before or after data arrived.
     */
    public void setOnRecommendClickListener(OnRecommendClickListener onRecommendClickListener) {
        this.mOnRecommendClickListener = onRecommendClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Fallback kind: an unknown type string, or a COURSE whose URL list is null, is drawn as a
        // single-cover course.
        int type = ITEM_TYPE.ITEM_TYPE_SINGLE_COVER_COURSE; // 默认是课程单个图片
        if (ListUtil.isNotEmptyList(mRecommendItems)) {
            RecommendItem recommendItem = mRecommendItems.get(position);
            String recommendType = recommendItem.getType();
            if ("LINK".equals(recommendType)) {
                type = ITEM_TYPE.ITEM_TYPE_LINK;
            } else if ("COURSE".equals(recommendType)) {
                // A COURSE needs more than one URL for the multi-cover layout. For example, two
                // URLs give kind 2, while one or zero give kind 1. Kind 2 is chosen only for a
                // non-null list longer than one, and the multi-cover binder relies on that.
                if (recommendItem.getUrlList() != null) {
                    if (recommendItem.getUrlList().size() > 1) { // 课程多个图片
                        type = ITEM_TYPE.ITEM_TYPE_MULTI_COVER_COURSE;
                    } else {
                        type = ITEM_TYPE.ITEM_TYPE_SINGLE_COVER_COURSE;
                    }
                }
            } else if ("LIVE".equals(recommendType)) {
                type = ITEM_TYPE.ITEM_LIVE; //直播
            } else if ("VIP_COLUMN".equals(recommendType)) {
                type = ITEM_TYPE.ITEM_VIP_COLUMN;
            } else if ("MICRO_CONTENT".equals(recommendType)) {
                type = ITEM_TYPE.ITEM_MICRO_CONTENT;
            }
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of kinds in ITEM_TYPE (0 to 5). The framework keeps one recycle
        // pool per kind and needs getItemViewType to return a value below this count.
        return 6;
    }

    @Override
    public int getCount() {
        return mRecommendItems.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // Every branch below follows one pattern: on first use, inflate with attachToRoot false
        // and store a new holder in the view tag; otherwise reuse the tagged holder. The framework
        // only passes back a convertView made for the same kind, so the cast to that kind's holder
        // holds.
        int type = getItemViewType(position);

        // Kind 0 is ITEM_TYPE_LINK.
        if (type == 0) {
            RecommendHolder recommendHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.home_recommend_link_item, viewGroup, false);
                recommendHolder = new RecommendHolder(convertView);
                convertView.setTag(recommendHolder);
            } else {
                recommendHolder = (RecommendHolder) convertView.getTag();
            }
            setItemComponent(position, recommendHolder);
        }else if (ITEM_TYPE.ITEM_TYPE_SINGLE_COVER_COURSE == type) {
            SingleCoverHolder singleCoverHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.home_today_interest_course_single_cover_item, viewGroup, false);
                singleCoverHolder = new SingleCoverHolder(convertView);
                convertView.setTag(singleCoverHolder);
            } else {
                singleCoverHolder = (SingleCoverHolder) convertView.getTag();
            }
            setItemComponent(position, singleCoverHolder);
        } else if (ITEM_TYPE.ITEM_TYPE_MULTI_COVER_COURSE == type) {
            MultiCoverHolder multiCoverHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.home_today_interest_course_multi_cover_item, viewGroup, false);
                multiCoverHolder = new MultiCoverHolder(convertView);
                convertView.setTag(multiCoverHolder);
            } else {
                multiCoverHolder = (MultiCoverHolder) convertView.getTag();
            }
            setItemComponent(position, multiCoverHolder);
        } else if (ITEM_TYPE.ITEM_VIP_COLUMN == type) {
            ColumnHolder columnHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.home_recommend_column_item, viewGroup, false);
                columnHolder = new ColumnHolder(convertView);
                convertView.setTag(columnHolder);
            } else {
                columnHolder = (ColumnHolder) convertView.getTag();
            }
            setItemComponent(position, columnHolder);
        } else if (ITEM_TYPE.ITEM_LIVE == type) {
            LiveHolder viewHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.home_recommend_live_item, viewGroup, false);
                viewHolder = new LiveHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (LiveHolder) convertView.getTag();
            }
            setItemComponent(position, viewHolder);
        } else if (ITEM_TYPE.ITEM_MICRO_CONTENT == type) {
            MircoContentHolder mircoContentHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.home_recommend_material_item, viewGroup, false);
                mircoContentHolder = new MircoContentHolder(convertView);
                convertView.setTag(mircoContentHolder);
            } else {
                mircoContentHolder = (MircoContentHolder) convertView.getTag();
            }
            setItemComponent(position, mircoContentHolder);
        }
        // Each kind getItemViewType can return, 0 to 5, has a branch above, so the view returned
        // here has been inflated or reused and then bound.
        return convertView;
    }

    /**
     * Row kind codes. They also serve as the framework's view-type ids, so they must stay
     * consecutive from 0 and match getViewTypeCount.
     */
    private class ITEM_TYPE {

        private static final int ITEM_TYPE_LINK = 0;
        private static final int ITEM_TYPE_SINGLE_COVER_COURSE = 1;
        private static final int ITEM_TYPE_MULTI_COVER_COURSE = 2;
        private static final int ITEM_LIVE = 3;
        private static final int ITEM_VIP_COLUMN = 4;
        private static final int ITEM_MICRO_CONTENT = 5;

    }


    /**
     * Binds a LINK row: the first URL, if there is one, is the cover, and a click passes the whole
     * item to onLinkClick.
     */
    private void setItemComponent(int position, RecommendHolder viewHolder) {

        final RecommendItem recommendItem = mRecommendItems.get(position);
        String coverPath = "";
        if (ListUtil.isNotEmptyList(recommendItem.getUrlList())) {
            coverPath = recommendItem.getUrlList().get(0);
        }

        ImageLoader.setImageView(viewHolder.coverImageView, coverPath, R.drawable.app_image_default_cover_small, this.mFragment);
        viewHolder.recommendTitleTextView.setText(recommendItem.getName());

        // The listener is set again on every bind because the view is recycled. The anonymous
        // class captures this row's item, so a click reports the item that was bound last.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRecommendClickListener != null) {
                    mOnRecommendClickListener.onLinkClick(recommendItem);
                }
            }
        });

    }


    /**
     * Binds a single-cover course row. A null count shows as 0: for example, a null comment count
     * and a learning count of 12 show 0 and 12, each followed by its label.
     */
    private void setItemComponent(int position, SingleCoverHolder viewHolder) {
        final RecommendItem recommendItem = mRecommendItems.get(position);

        String coverPath = "";
        if (ListUtil.isNotEmptyList(recommendItem.getUrlList())) {
            coverPath = recommendItem.getUrlList().get(0);
        }
        ImageLoader.setImageView(viewHolder.coverImageView, coverPath, R.drawable.app_image_default_cover_small, this.mFragment);

        viewHolder.courseTitleTextView.setText(recommendItem.getName());

        int commentCount = 0;
        if (recommendItem.getCommentCount() != null) {
            commentCount = recommendItem.getCommentCount();
        }
        viewHolder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

        int learnCount = 0;
        if (recommendItem.getLearningCount() != null) {
            learnCount = recommendItem.getLearningCount();
        }
        viewHolder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");

        // Clicks report the whole course item through onCourseClick, the same callback the
        // multi-cover row uses.
        viewHolder.itemLayout
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnRecommendClickListener != null) {
                            mOnRecommendClickListener.onCourseClick(recommendItem);
                        }
                    }
                });
    }


    /**
     * Binds a multi-cover course row with up to three covers from the first three URLs. A slot
     * with no URL at its index, or an empty one, is hidden. With two URLs, covers one and two show
     * and cover three is GONE; URLs after the third are not shown.
     */
    private void setItemComponent(int position, MultiCoverHolder viewHolder) {
        final RecommendItem recommendItem = mRecommendItems.get(position);
        String coverPath1 = "";
        // getUrlList is non-null here because getItemViewType only picks this kind for a list with
        // more than one URL.
        if (recommendItem.getUrlList().size() > 0) {
            coverPath1 = recommendItem.getUrlList().get(0);
        }
        if (StringUtils.isNotEmpty(coverPath1)) {
            // Visibility is set in both branches, so a recycled view that hid this slot for an
            // earlier row shows it again.
            viewHolder.coverImageView1.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(viewHolder.coverImageView1, coverPath1, R.drawable.app_image_default_cover_small, this.mFragment);
        } else {
            viewHolder.coverImageView1.setVisibility(View.GONE);
        }

        String coverPath2 = "";
        if (recommendItem.getUrlList().size() > 1) {
            coverPath2 = recommendItem.getUrlList().get(1);
        }
        if (StringUtils.isNotEmpty(coverPath2)) {
            viewHolder.coverImageView2.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(viewHolder.coverImageView2, coverPath2, R.drawable.app_image_default_cover_small, this.mFragment);
        } else {
            viewHolder.coverImageView2.setVisibility(View.GONE);
        }
        String coverPath3 = "";
        if (recommendItem.getUrlList().size() > 2) {
            coverPath3 = recommendItem.getUrlList().get(2);
        }
        if (StringUtils.isNotEmpty(coverPath3)) {
            viewHolder.coverImageView3.setVisibility(View.VISIBLE);
            ImageLoader.setImageView(viewHolder.coverImageView3, coverPath3, R.drawable.app_image_default_cover_small, this.mFragment);
        } else {
            viewHolder.coverImageView3.setVisibility(View.GONE);
        }
        viewHolder.courseTitleTextView.setText(recommendItem.getName());

        int commentCount = 0;
        if (recommendItem.getCommentCount() != null) {
            commentCount = recommendItem.getCommentCount();
        }
        viewHolder.commentCountTextView.setText(String.valueOf(commentCount) + "评论");

        int learnCount = 0;
        if (recommendItem.getLearningCount() != null) {
            learnCount = recommendItem.getLearningCount();
        }
        viewHolder.learnCountTextView.setText(String.valueOf(learnCount) + "学过");

        viewHolder.itemLayout
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnRecommendClickListener != null) {
                            mOnRecommendClickListener.onCourseClick(recommendItem);
                        }
                    }
                });
    }

    /**
     * Binds a VIP column row from the item's ColumnInfo. The position and holder are final so the
     * follow button's listener can pass them to attentionColumn.
     */
    private void setItemComponent(final int position, final ColumnHolder viewHolder) {
        final RecommendItem recommendItem = mRecommendItems.get(position);
        final ColumnInfo columnInfo = recommendItem.getColumn();
        // Without a ColumnInfo, this method does not touch the row's views.
        if (columnInfo != null) {
            // 暂时使用头像图标
            ImageLoader.setRoundImageView(viewHolder.portraitIv, columnInfo.getFileUrl(),
                    R.drawable.app_default_user_head, mFragment);
            viewHolder.columnNameTv.setText(columnInfo.getColumnName());
            String columnDesc = columnInfo.getColumnDesc();
            // A null or empty description is set as empty text.
            viewHolder.columnIntroductionTv.setText(StringUtils.isNotEmpty(columnDesc) ? columnDesc : "");
            // The follow area only shows for a column the user neither manages nor already
            // follows. The visible branch also resets the button and spinner, because a recycled
            // holder may still be in the in-request state that attentionColumn sets.
            if (!columnInfo.getColumnManager() && !columnInfo.getHasAttention()) {
                viewHolder.columnFocusLayout.setVisibility(View.VISIBLE);
                viewHolder.columnFocusBtn.setVisibility(View.VISIBLE);
                viewHolder.columnProgress.setVisibility(View.GONE);
            } else {
                viewHolder.columnFocusLayout.setVisibility(View.GONE);
            }
            // The column id and corp code are read from the captured ColumnInfo when the click
            // happens.
            viewHolder.columnFocusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String columnId = columnInfo.getColumnId();
                    String columnCorpCode = columnInfo.getColumnCorpCode();
                    attentionColumn(columnId, columnCorpCode, viewHolder, position);

                }
            });

            // A tap anywhere else on the row opens the column through onColumnClick.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRecommendClickListener != null) {
                        mOnRecommendClickListener.onColumnClick(columnInfo);
                    }
                }
            });

        }
    }

    // 关注大咖专栏
    private void attentionColumn(final String columnId, String columnCorpCode, final ColumnHolder viewHolder, final int position) {
        // Swaps the button for a spinner at once, so the request shows as running and the hidden
        // button cannot be tapped again before the reply.
        viewHolder.columnFocusBtn.setVisibility(View.GONE);
        viewHolder.columnProgress.setVisibility(View.VISIBLE);
        ColumnService columnService = ServiceManager.getService(ColumnService.class);
        // compose turns the ResponseModel<Void> stream into the Void stream that the Observer
        // below expects. The outcome then arrives in onNext or onError.
        Observable<ResponseModel<Void>> attentionColumnResult = columnService.attentionColumn(columnId, columnCorpCode);
        attentionColumnResult.compose(RxJavaUtil.applySchedulersAndHandleError())
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the spinner is swapped back for the button so the user can
                        // try again. The cause is only logged, and no message is shown.
                        viewHolder.columnProgress.setVisibility(View.GONE);
                        viewHolder.columnFocusBtn.setVisibility(View.VISIBLE);
                        String errorTips = ThrowableUtil.throwableToAppErrorInfo(throwable).getCause();
                        LogUtil.debug("关注大咖专栏失败，接口为：attentionColumn", errorTips);
                    }

                    @Override
                    public void onNext(Void o) {
                        // Success hides only the spinner, and the button stays GONE. The refresh
                        // from updateFocusBtnState then hides the whole follow area, because
                        // hasAttention is now true.
                        viewHolder.columnProgress.setVisibility(View.GONE);
                        //更新关注按钮状态
                        updateFocusBtnState(columnId, true);
                        //吐司提示关注成功
                        ActivityUtils.showMiddleShortToast(mFragment.getActivity(), R.string.column_focus_success);
                    }
                });
    }

    // 更新关注按钮状态
    public void updateFocusBtnState(final String columnId, boolean hasAttention) {
        // Sets the flag on every VIP_COLUMN item whose column id matches, so a column listed twice
        // is updated in both rows; items of other types are skipped. Passing false shows the
        // follow area again on the next bind for a column the user does not manage.
        for (int i = 0; i < mRecommendItems.size(); i++) {
            RecommendItem recommendItem = mRecommendItems.get(i);
            if(recommendItem.getType().equals("VIP_COLUMN")){
                ColumnInfo columnInfo = recommendItem.getColumn();
                if(columnInfo != null && columnInfo.getColumnId().equals(columnId)){
                    columnInfo.setHasAttention(hasAttention);
                }
            }
        }
        // One refresh after the loop binds all rows again, which applies the new flag through the
        // column binder's visibility rule.
        notifyDataSetChanged();
    }

    /**
     * 推荐直播
     */
    private void setItemComponent(int position, LiveHolder liveHolder) {

        // Binds a LIVE row from the item's MsHarvestLive. If it has none, this method does not
        // touch the row.
        final RecommendItem recommendItem = mRecommendItems.get(position);

        final MsHarvestLive liveInfo = recommendItem.getHarvestLive();
        if (liveInfo != null) {
            ImageLoader.setImageView(liveHolder.mLivePoster, liveInfo.getFileUrl(), R.drawable.live_list_item_default_cover, this.mFragment);
            liveHolder.mCreator.setText(liveInfo.getManager());
            liveHolder.mTitle.setText(liveInfo.getName());
            // The begin time is turned into a long and formatted with a year-month-day pattern, so
            // the time of day is not shown.
            liveHolder.mLiveTime.setText(DateUtil.formatDate(liveInfo.getBeginTime().longValue(), "yyyy-MM-dd"));
            Double fee = liveInfo.getFee();
            // A null, zero or negative fee shows as free. Any positive fee, for example 9.9, is
            // formatted into the live_activity_fee string resource.
            if (fee == null || fee <= 0) {
                liveHolder.mLiveMoney.setText("免费");
            } else {
                liveHolder.mLiveMoney.setText(ResourcesUtils.getString(R.string.live_activity_fee, fee));
            }

            // The label text is looked up in LiveStatusConstants.STATUSMAP by the raw status.
            // WAIT, LIVING and FINISH each get their own background; any other non-blank value
            // leaves the background as the view already had it.
            if (StringUtils.isNotBlank(liveInfo.getStatus())) {
                liveHolder.mLiveStatus.setText(LiveStatusConstants.STATUSMAP.get(liveInfo.getStatus()));

                if ("WAIT".equals(liveInfo.getStatus())) {
                    liveHolder.mLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_wait_shape));
                } else if ("LIVING".equals(liveInfo.getStatus())) {
                    liveHolder.mLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_living_shape));
                } else if ("FINISH".equals(liveInfo.getStatus())) {
                    liveHolder.mLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_finish_shape));
                }
            } else {
                // A null or blank status gets the finished style with an unknown-status label.
                liveHolder.mLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_finish_shape));
                liveHolder.mLiveStatus.setText("未知状态");
            }

            // Clicks pass only the MsHarvestLive, not the RecommendItem, to onLiveClick.
            liveHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到直播详情
                    if (mOnRecommendClickListener != null) {
                        mOnRecommendClickListener.onLiveClick(liveInfo);
                    }
                }
            });
        }
    }

    /**
     * 推荐微课
     */
    private void setItemComponent(int position, MircoContentHolder mircoContentHolder) {

        // Binds a MICRO_CONTENT row from the item's MsMaterial. The material is read without a
        // null check, so each such item is expected to carry one.
        final RecommendItem recommendItem = mRecommendItems.get(position);

        final MsMaterial material = recommendItem.getMaterial();

        ImageLoader.setImageView(mircoContentHolder.mCover, material.getFileUrl(), R.drawable.app_image_default_cover_small, this.mFragment);
        mircoContentHolder.mTitle.setText(material.getTitle());
        // A click passes the material's content type, link URL and id as separate strings rather
        // than the item.
        mircoContentHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRecommendClickListener != null) {
                    mOnRecommendClickListener.onMaterialClick(material.getContentType(), material.getLinkUrl(), material.getMaterialId());
                }
            }
        });

    }

    /**
     * One callback per row kind. Link and course rows pass the RecommendItem, while live, column
     * and micro-content rows pass the nested object or its fields.
     */
    public interface OnRecommendClickListener {

        void onLinkClick(RecommendItem item);

        void onCourseClick(RecommendItem item);

        void onLiveClick(MsHarvestLive liveInfo);

        void onColumnClick(ColumnInfo columnInfo);

        void onMaterialClick(String materialType, String url, String materialId);
    }


    /**
     * Holder for the link layout. Each holder looks up its views once, when the view is first
     * inflated, and is then kept in the view tag.
     */
    private static class RecommendHolder {

        TextView recommendTitleTextView; // 推荐标题
        ImageView coverImageView; // 推荐封面
        RelativeLayout itemLayout; // 推荐布局

        public RecommendHolder(View itemView) {
            recommendTitleTextView = itemView.findViewById(R.id.home_today_recommend_title);
            coverImageView = itemView.findViewById(R.id.home_today_recommend_cover);
            itemLayout = itemView.findViewById(R.id.home_today_recommend_layout);
        }
    }

    /**
     * Holder for the single-cover course layout. Its itemLayout takes the row click.
     */
    private static class SingleCoverHolder {

        TextView courseTitleTextView; // 课程标题
        ImageView coverImageView; // 课程封面

        TextView commentCountTextView; // 评论数量
        TextView learnCountTextView; // 学习人数

        RelativeLayout itemLayout; // 课程布局

        public SingleCoverHolder(View itemView) {
            coverImageView = itemView.findViewById(R.id.home_today_interest_course_item_course_cover);
            courseTitleTextView = itemView.findViewById(R.id.home_today_interest_course_item_course_title);
            commentCountTextView = itemView.findViewById(R.id.home_today_interest_course_item_course_comment_count);
            learnCountTextView = itemView.findViewById(R.id.home_today_interest_course_item_course_learn_count);
            itemLayout = itemView.findViewById(R.id.home_today_interest_course_layout);
        }

    }

    /**
     * Holder for the multi-cover course layout; the three covers match the first three URLs. It
     * looks up the outer layout with the same id as the single-cover holder.
     */
    private static class MultiCoverHolder {

        TextView courseTitleTextView; // 课程标题
        ImageView coverImageView1; // 课程封面
        ImageView coverImageView2; // 课程封面
        ImageView coverImageView3; // 课程封面

        TextView commentCountTextView; // 评论数量
        TextView learnCountTextView; // 学习人数

        RelativeLayout itemLayout; // 课程布局

        public MultiCoverHolder(View itemView) {
            courseTitleTextView = itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_title);
            coverImageView1 = itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover1);
            coverImageView2 = itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover2);
            coverImageView3 = itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_cover3);
            commentCountTextView = itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_comment_count);
            learnCountTextView = itemView.findViewById(R.id.home_today_interest_course_multi_cover_item_learn_count);
            itemLayout = itemView.findViewById(R.id.home_today_interest_course_layout);
        }

    }

    /**
     * Holder for the column layout. attentionColumn swaps columnFocusBtn and columnProgress, and
     * columnFocusLayout is hidden as a whole for managed or followed columns.
     */
    private static class ColumnHolder {

        ImageView portraitIv;
        TextView columnNameTv;
        TextView columnIntroductionTv;
        ImageView columnFocusBtn;
        ProgressBar columnProgress;
        RelativeLayout columnFocusLayout;
        RelativeLayout itemLayout;

        public ColumnHolder(View itemView) {

            portraitIv = itemView.findViewById(R.id.home_recommend_column_item_portrait_iv);
            columnNameTv = itemView.findViewById(R.id.home_recommend_column_item_name_tv);
            columnIntroductionTv = itemView.findViewById(R.id.home_recommend_column_item_introduction_tv);
            columnFocusBtn = itemView.findViewById(R.id.home_recommend_column_item_focus_btn);
            columnProgress = itemView.findViewById(R.id.home_recommend_column_item_focus_progress);
            columnFocusLayout = itemView.findViewById(R.id.home_recommend_column_item_focus_column_layout);
            itemLayout = itemView.findViewById(R.id.home_recommend_column_layout);

        }

    }

    /**
     * Holder for the micro-content layout. mContainer takes the row click.
     */
    private static class MircoContentHolder {
        ImageView mCover;
        TextView mTitle;
        RelativeLayout mContainer;

        public MircoContentHolder(View item) {
            this.mCover = item.findViewById(R.id.home_recommend_material_item_cover);
            this.mTitle = item.findViewById(R.id.home_recommend_material_item_title);
            this.mContainer = item.findViewById(R.id.home_recommend_material_item_layout);
        }

    }

    /**
     * Holder for the live layout. mContainer takes the row click, and mLiveStatus gets both its
     * text and its background from the status.
     */
    private static class LiveHolder {

        ImageView mLivePoster; //封面
        TextView mLiveTime;//具体时间
        TextView mLiveStatus;//直播状态
        TextView mLiveMoney;//需要金额
        TextView mCreator;
        TextView mTitle;//直播的标题
        RelativeLayout mContainer;

        public LiveHolder(View item) {
            this.mLivePoster = item.findViewById(R.id.home_recommend_live_item_poster);
            this.mLiveTime = item.findViewById(R.id.home_recommend_live_item_time);
            this.mLiveStatus = item.findViewById(R.id.home_recommend_live_item_status);
            this.mLiveMoney = item.findViewById(R.id.home_recommend_live_item_money);
            this.mCreator = item.findViewById(R.id.home_recommend_live_item_creator);
           this. mTitle = item.findViewById(R.id.home_recommend_live_item_title);
            this.mContainer = item.findViewById(R.id.home_recommend_live_item_container);

        }
    }


}
