/*
 * Supplies paged society content to a TbcListView and draws each row. A load method stores the
 * query state (corp code, source, top type, admin flag) and calls updateData(true); loadData then
 * fetches one page with a blocking Retrofit call, using either the user share list or the
 * top-seven list. getItemView inflates or reuses a row, and setItemComponent fills it from
 * itemList and sends user actions to OnItemClickListener. Following a column runs attentionColumn
 * asynchronously; on success, updateFocusBtnState marks every item of that column as followed and
 * notifies OnColumnAttentionChanged.
 */
package com.galmetra.android.kxtx.society.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galmetra.android.kxtx.society.api.SocietyService;
import com.galmetra.android.kxtx.society.domain.SocietyContent;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

import rx.Observable;
import rx.Observer;

/**
 * 收获圈列表适配器.<br>
 */
public class SocietyContentListAdapter extends BaseListViewAdapter<SocietyContent> {
	
	/**
	 * Used for image loading, resource lookup and the success toast.
	 */
	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private OnItemClickListener mOnItemClickListener;
	private OnRefreshListener mOnRefreshListener;
	private OnColumnAttentionChanged mOnColumnAttentionChanged;

	/**
	 * Query state read by loadData on every page load; only the load methods change it.
	 */
	private String mCorpCode;
	/** 圈子类型，公共圈传空字符串，广场圈传SQUARE，专栏传VIP_COLUMN */
	private String mSource;
	/**
	 * When non-empty, loadData switches to getTopSeventh, and mSource is then not sent.
	 */
	private String mTopType;
	/**
	 * When true, the delete button shows on every row, not just the current user's own posts.
	 */
	private boolean mIsCorpAdmin;

	/**
	 * 构造方法
	 * 
	 * @param listView
	 *            列表控件
	 * @param context
	 *            上下文
	 */
	public SocietyContentListAdapter(TbcListView listView, Context context) {
		super(listView);
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * 加载广场收获圈数据
	 * @param preCorpCode 企业号
	 * @param isCorpAdmin 是否企业管理员
	 */
	public void loadSquareData(String preCorpCode, boolean isCorpAdmin){
		mCorpCode = preCorpCode;
		// Each non-top load sets mTopType to null, so an earlier loadTopData call cannot keep
		// redirecting loadData to the top list.
		mSource = "SQUARE";
		mTopType = null;
		mIsCorpAdmin = isCorpAdmin;
		updateData(true);
	}
	
	/**
	 * 加载公共收获圈数据
	 * @param preCorpCode 企业号
	 * @param isCorpAdmin 是否企业管理员
	 */
	public void loadCommonCorpData(String preCorpCode, boolean isCorpAdmin){
		mCorpCode = preCorpCode;
		mSource = "";
		mTopType = null;
		mIsCorpAdmin = isCorpAdmin;
		updateData(true);
	}
	
	/**
	 * 加载专栏文章数据
	 * @param preCorpCode 企业号
	 * @param isCorpAdmin 是否企业管理员
	 */
	public void loadColumnData(String preCorpCode, boolean isCorpAdmin){
		mCorpCode = preCorpCode;
		mSource = "VIP_COLUMN";
		mTopType = null;
		mIsCorpAdmin = isCorpAdmin;
		updateData(true);
	}
	
	/**
	 * 加载前七热门数据
	 * @param preCorpCode 企业号
	 * @param topType 热门类型
	 * @param isCorpAdmin 是否企业管理员
	 */
	public void loadTopData(String preCorpCode, String topType, boolean isCorpAdmin){
		// mSource keeps whatever value the previous load call set; the top-list request does not
		// use it.
		mCorpCode = preCorpCode;
		mTopType = topType;
		mIsCorpAdmin = isCorpAdmin;
		updateData(true);
	}
	
	/**
	 * 更新关注按钮状态
	 * @param columnId 专栏id
	 * @param isFocus 是否关注
	 */
	public void updateFocusBtnState(String columnId, boolean isFocus){
		// Every item with a matching columnId is updated, because several posts can belong to one
		// column; a null columnId changes nothing but still refreshes the list and fires the
		// callback.
		for(int i = 0; i < itemList.size(); i++){
			SocietyContent societyContent = itemList.get(i);
			if(columnId != null && columnId.equals(societyContent.getColumnId())){
				societyContent.setHasAttention(isFocus);
			}
		}
		// Rebinding redraws each row, so rows of the followed column hide their follow layout.
		notifyDataSetChanged();
		if(mOnColumnAttentionChanged != null) {
			mOnColumnAttentionChanged.onChanged();
		}
	}
	
	@Override
	public Page<SocietyContent> loadData(Page<SocietyContent> page) {
		// Fires at the start of every loadData call, before the request is made.
		if(mOnRefreshListener != null){
			mOnRefreshListener.onRefresh();
		}
		
		// Starts as an empty list, so a thrown exception, a null body or an unsuccessful response
		// all give a page with zero rows.
		List<SocietyContent> societyContentRow = new ArrayList<>();
		
		try{
			SocietyService societyService = ServiceManager.getCallService(SocietyService.class);
			Call<ResponseModel<List<SocietyContent>>> followingContent;
			// Example: after loadSquareData("c", false) this calls getUserShareList(pageNo,
			// pageSize, "c", "SQUARE"); after loadTopData("c", "T", false) it calls
			// getTopSeventh(pageNo, pageSize, "T", "c").
			if(StringUtils.isEmpty(mTopType)) {
				followingContent = societyService.getUserShareList(
						page.getPageNo(), page.getPageSize(), mCorpCode, mSource);
			} else {
				followingContent = societyService.getTopSeventh(
						page.getPageNo(), page.getPageSize(), mTopType, mCorpCode);

			}
			// Retrofit's execute() blocks until the response arrives, so this must not run on the
			// main thread; body() is null for a non-2xx response.
			ResponseModel<List<SocietyContent>> responseModel = followingContent.execute().body();
			if(responseModel != null){
				if(responseModel.getSuccess()){
					societyContentRow = responseModel.getData();
				} else {
					// A server-reported failure is only logged, and the rows stay empty.
					LogUtil.debug("\u83b7\u53d6\u6536\u83b7\u5708\u5217\u8868\uff0c\u63a5\u53e3\u4e3a\uff1agetUserShareList",
							responseModel.getMsg());
				}
			}
		} catch (Exception e) {
			// Every exception, including network failures, is caught here, so callers always get
			// the page back and never see the error.
			e.printStackTrace();
			LogUtil.error("\u83b7\u53d6\u6536\u83b7\u5708\u5217\u8868\uff0c\u63a5\u53e3\u4e3a\uff1agetUserShareList", e);
		}

		page.setRows(societyContentRow);
		return page;
	}

	@Override
	protected void updateMainView(Message msg) {
		// 暂时用不上
	}

	@Override
	protected View getItemView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The holder is created once per inflated row and kept as the view's tag, so recycled rows
		// skip the view lookups.
		if(convertView == null){
			convertView = mLayoutInflater.inflate(R.layout.society_content_list_item, null);
			viewHolder = initViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Every value, visibility and listener is set again for each position, because a recycled
		// view still holds the previous item's state.
		setItemComponent(position, viewHolder);
		return convertView;
	}
	
	/**
	 * 填充布局数据
	 * 
	 * @param position  适配器列表下标
	 * @param holder  ViewHolder
	 */
	private void setItemComponent(final int position, final ViewHolder holder) {
		final SocietyContent societyContent = itemList.get(position);
		final String shareId = societyContent.getShareId();
		// A post counts as a column article when its columnId is non-empty; this switches the
		// avatar, name, author line and follow layout.
		final boolean isColumn = StringUtils.isNotEmpty(societyContent.getColumnId());
		
		// 作者头像
		if (isColumn) {
			// 专栏作者
			ImageLoader.setRoundImageView(holder.mAuthorAvatar, societyContent.getFileUrl(),
					R.drawable.app_default_column_head, mContext);
		} else {
			// 普通作者
			ImageLoader.setRoundImageView(holder.mAuthorAvatar, societyContent.getFaceUrl(),
					R.drawable.app_default_user_head, mContext);
		}
		// Set on every row, but a click only does something for column articles.
		holder.mAuthorAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					if(isColumn) {
						mOnItemClickListener.onColumnIconClick(societyContent.getColumnId(), 
								societyContent.getCorpCode());
					}
				}
			}
		});
		// 作者昵称
		if (isColumn) {
			holder.mAuthorName.setText(societyContent.getColumnName());
		} else {
			holder.mAuthorName.setText(societyContent.getNickName());
		}
		
		// 创建时间
		holder.mCreateTime.setText(DateUtil.formatDateSpace(new Date(societyContent.getCreateTime())));
		
		// 内容文字
		String content = societyContent.getContent();
		if(StringUtils.isNotEmpty(content)){
			holder.mContent.setVisibility(View.VISIBLE);
			holder.mContent.setText(content);
		} else {
			holder.mContent.setVisibility(View.GONE);
		}
		
		// 内容封面图片
		final UserMake userMake = societyContent.getUserMake();
		// Only the first rel's image is shown as the cover; the layout is hidden when there is no
		// UserMake or its rel list is empty.
		if (userMake != null) {
			List<UserMakeRel> userMakeRelList = userMake.getUserMakeRels();
			if (ListUtil.isNotEmptyList(userMakeRelList)) {
				holder.mImageLayout.setVisibility(View.VISIBLE);
				UserMakeRel userMakeRel = userMakeRelList.get(0);
				ImageLoader.setImageViewNoDefault(holder.mContentImg,
						userMakeRel.getFileUrl(), mContext);
			} else {
				holder.mImageLayout.setVisibility(View.GONE);
			}
		} else {
			holder.mImageLayout.setVisibility(View.GONE);
		}
		// Re-checks the rel list at click time and passes the whole list plus the UserMake's type,
		// not just the first image.
		holder.mContentImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					if (userMake != null) {
						if (ListUtil.isNotEmptyList(userMake.getUserMakeRels())) {
							mOnItemClickListener.onCoverClick(
									userMake.getUserMakeRels(), userMake.getType());
						}
					}
				}
			}
		});
		
		// 内容类型
		String type = societyContent.getType();
		// Example: "IMAGE_TEXT" shows the graphic icon, "IMAGE_SOUND" shows the voice icon, and
		// any other value, including null, hides the icon.
		if ("IMAGE_TEXT".equals(type)){
			holder.mTypeIcon.setVisibility(View.VISIBLE);
			holder.mTypeIcon.setImageResource(R.drawable.society_graphic_type_icon);
		} else if ("IMAGE_SOUND".equals(type)) {
			holder.mTypeIcon.setVisibility(View.VISIBLE);
			holder.mTypeIcon.setImageResource(R.drawable.society_voice_type_icon);
		} else {
			holder.mTypeIcon.setVisibility(View.GONE);
		}
		
		// 点赞
		if (societyContent.getPraiseCount() != null) {
			holder.mPraiseCount.setText(String.valueOf(societyContent.getPraiseCount()));
		} else {
			holder.mPraiseCount.setText(String.valueOf(0));
		}
		
		if(societyContent.isPraise()){
			holder.mPraiseIcon.setImageResource(R.drawable.society_content_list_item_praise);
		} else {
			holder.mPraiseIcon.setImageResource(R.drawable.society_content_list_item_not_praise);
		}
		
		// isPraise is read at click time to choose between praise and cancel; the adapter never
		// changes isPraise itself, so the listener must update the item and refresh.
		holder.mPraiseBtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						if(societyContent.isPraise()) {
							mOnItemClickListener.onCancelPraise(societyContent, shareId);
						} else {
							// v is the clicked praise layout, which reaches the listener as its
							// praiseIcon argument.
							mOnItemClickListener.onPraise(societyContent, shareId, v);
						}
					}
				}
			});
			
		// 评论
		if (societyContent.getCommentCount() != null) {
			holder.mCommentCount.setText(String.valueOf(societyContent.getCommentCount()));
		} else {
			holder.mCommentCount.setText(String.valueOf(0));
		}
		holder.mCommentBtn.setOnClickListener(new View.OnClickListener() {
				
			@Override
			public void onClick(View v) {
				
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onCommentBtnClick(societyContent.getShareId());
				}
			}
		});
		
		// 打赏
		if (societyContent.getPayCount() != null) {
			holder.mTipCount.setText(String.valueOf(societyContent.getPayCount()));
		} else {
			holder.mTipCount.setText(String.valueOf(0));
		}
		
		holder.mTipBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onTipCashBtnClick(societyContent);
				}
			}
		});
		
		// equals is called on the item's user id, so that id must not be null.
		boolean selfPublish = societyContent.getUserId().equals(MainApplication.getUserId_2());
		// Example: a non-admin viewing someone else's post gets the button hidden; an admin or the
		// author sees it.
		if (!mIsCorpAdmin && !selfPublish) {
			holder.mDeleteBtn.setVisibility(View.GONE);
		} else {
			holder.mDeleteBtn.setVisibility(View.VISIBLE);
		}
		
		holder.mDeleteBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onDeleteBtnClick(shareId);
				}
			}
		});
		
		// 专栏作者
		if (isColumn) {
			// 专栏信息
			holder.mColumnAuthorTv.setVisibility(View.VISIBLE);
			holder.mColumnAuthorTv.setText(ResourcesUtils.getString(R.string.column_author, societyContent.getNickName()));
			// 专栏关注
			if (societyContent.getColumnManager() || societyContent.getHasAttention()) {
				holder.mFocusLayout.setVisibility(View.GONE);
			} else {
				holder.mFocusLayout.setVisibility(View.VISIBLE);
				
			}
		} else {
			holder.mColumnAuthorTv.setVisibility(View.GONE);
			holder.mFocusLayout.setVisibility(View.GONE);
		}
		// 关注按钮文字
		holder.mFocusColunmBtn.setText(ResourcesUtils.getString(R.string.column_focus_btn_text));
		holder.mFocusColunmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String columnId = societyContent.getColumnId();
				final String columnCorpCode = societyContent.getCorpCode();
				attentionColumn(columnId, columnCorpCode,  holder, position);
			}
		});
	}
	
	/**
	 * 设置item点击事件
	 * 
	 * @param onItemClickListener  onItemClickListener
	 */
	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		this.mOnItemClickListener = onItemClickListener;
	}
	
	/**
	 * 	刷新页面的监听
	 */
	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		mOnRefreshListener = onRefreshListener;
	}

	public void setOnColumnAttentionChanged(OnColumnAttentionChanged listener) {
		mOnColumnAttentionChanged = listener;
	}
	
	/** 组件对象 */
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
		/** 专栏信息 */
		@BindView(R.id.society_content_list_item_colum_author)
		TextView mColumnAuthorTv;
		/** 关注按钮 */
		@BindView(R.id.society_content_list_item_focus_btn)
		TextView mFocusColunmBtn;
		/** 等待关注 */
		@BindView(R.id.society_content_list_item_focus_progress)
		ProgressBar mFocusProgress;
		/**
		 * 关注布局
		 */
		@BindView(R.id.society_content_list_item_focus_column_layout)
		RelativeLayout mFocusLayout;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
	
	/**
	 * 初始化组件
	 */
	private ViewHolder initViewHolder(View commentItemView) {
		return new ViewHolder(commentItemView);
	}
	
	/** 点击监听 */
	public interface OnItemClickListener {
		/**
		 * praiseIcon receives the clicked praise layout, not the icon ImageView.
		 */
		void onPraise(SocietyContent societyContent, String shareId, View praiseIcon);
		void onCancelPraise(SocietyContent societyContent, String shareId);
		void onTipCashBtnClick(SocietyContent societyContent);
		void onDeleteBtnClick(String shareId);
		void onCoverClick(List<UserMakeRel> userMakeRels, String type);
		/**
		 * Only called for column articles, with the column's id and corp code.
		 */
		void onColumnIconClick(String columnId, String columnCorpCode);
		void onCommentBtnClick(String shareId);
	}
	
	/** 刷新监听 */
	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnColumnAttentionChanged {
		/**
		 * Called after updateFocusBtnState has changed the items and refreshed the list.
		 */
		void onChanged();
	}
	
	/** 关注 */
	private void attentionColumn(final String columnId, String columnCorpCode, final ViewHolder viewHolder, final int position){
		// The text is blanked and the spinner shown while the request runs.
		viewHolder.mFocusColunmBtn.setText("");
		viewHolder.mFocusProgress.setVisibility(View.VISIBLE);
		ColumnService columnService = ServiceManager.getService(ColumnService.class);
		Observable<ResponseModel<Void>> observable = columnService.attentionColumn(columnId, columnCorpCode);
		// The Observer is typed Void, so the composed transformer must turn the
		// ResponseModel<Void> stream into Void items; the callbacks touch views, so they must
		// arrive on the main thread.
		observable.compose(RxJavaUtil.applySchedulersAndHandleError()).subscribe(new Observer<Void>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				// On failure the spinner goes away and the button text comes back, so the user can
				// try again.
				viewHolder.mFocusProgress.setVisibility(View.GONE);
				viewHolder.mFocusColunmBtn.setText(ResourcesUtils.getString(R.string.column_focus_btn_text));
				LogUtil.debug("\u5173\u6ce8\u5927\u5496\u4e13\u680f\u5931\u8d25\uff0c\u63a5\u53e3\u4e3a\uff1aattentionColumn"
						, ThrowableUtil.throwableToAppErrorInfo(e).getCause());
			}

			@Override
			public void onNext(Void aVoid) {
				// The text is not restored here: updateFocusBtnState marks the column followed and
				// rebinds, which hides this follow layout and resets the text.
				viewHolder.mFocusProgress.setVisibility(View.GONE);
				updateFocusBtnState(columnId, true);
				ActivityUtils.showMiddleShortToast(mContext, R.string.column_focus_success);
			}
			});
		}
}
