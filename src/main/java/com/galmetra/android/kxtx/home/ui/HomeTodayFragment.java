/*
 * Drives the "today" home screen for one industry. It shows a looping banner carousel, to-do tasks
 * for the followed enterprises, customized interest course lists and a paged recommendation list.
 * onCreateView binds the views, wires the listeners and calls refreshData, which asks
 * HomeTodayPresenter for each block. The presenter answers through the HomeTodayView callbacks
 * below, which fill, show or hide each block. Hide callbacks end in checkAndShowEmptyView, which
 * shows the empty view only when none of the tracked blocks is visible, and show callbacks hide it
 * again. Banner auto-play is a Handler message that is rescheduled on each page change and
 * cancelled on refresh, pause and view teardown.
 */
package com.galmetra.android.kxtx.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.comp.pulltoRefresh.PullToRefreshLayout;
import com.galmetra.android.kxtx.app.business.comp.pulltoRefresh.PullToRefreshLayout.OnRefreshListener;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.column.constants.ColumnConstants;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.column.ui.ColumnDetailActivity;
import com.galmetra.android.kxtx.dis.util.DiscoverUtil;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.ems.ui.EmsDetailActivity;
import com.galmetra.android.kxtx.ems.util.EmsUtil;
import com.galmetra.android.kxtx.home.adapter.HomeMulitEntperpriseTaskListAdapter;
import com.galmetra.android.kxtx.home.adapter.HomeMulitEntperpriseTaskListAdapter.OnEnterpriseClickListener;
import com.galmetra.android.kxtx.home.adapter.HomeRecommendListAdapter;
import com.galmetra.android.kxtx.home.adapter.HomeRecommendListAdapter.OnRecommendClickListener;
import com.galmetra.android.kxtx.home.adapter.HomeTodayBannerPagerAdapter;
import com.galmetra.android.kxtx.home.adapter.HomeTodayTaskAdapter;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.domain.MsCustomize;
import com.galmetra.android.kxtx.home.domain.MsInterestLabel;
import com.galmetra.android.kxtx.home.domain.MsSystemNotice;
import com.galmetra.android.kxtx.home.domain.MsToDoTask;
import com.galmetra.android.kxtx.home.domain.RecommendItem;
import com.galmetra.android.kxtx.home.presenter.HomeTodayPresenter;
import com.galmetra.android.kxtx.home.view.HomeTodayView;
import com.galmetra.android.kxtx.interest.adapter.InterestCourseListAdapter;
import com.galmetra.android.kxtx.interest.constants.InterestConstants;
import com.galmetra.android.kxtx.interest.ui.InterestCustomizeActivity;
import com.galmetra.android.kxtx.live.domain.MsHarvestLive;
import com.galmetra.android.kxtx.live.ui.LiveDetailActivity;
import com.galmetra.android.kxtx.pn.ui.PublicNoticeDetailActivity;
import com.galmetra.android.kxtx.pn.util.NoticeUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.ArrayList;
import java.util.List;

public class HomeTodayFragment extends BaseMVPFragment<HomeTodayPresenter> implements
		HomeTodayView {
	/**
	 * Milliseconds between automatic banner advances; the delay restarts after every page change,
	 * including manual swipes.
	 */
	private final static long AUTOPLAY_DELAY = 3000;
	/**
	 * Handler message codes: UPDATE_PAGE advances the banner one page, and STOP_UPDATE is consumed
	 * by handleMessage without doing anything.
	 */
	private static final int UPDATE_PAGE = 100;
	private static final int STOP_UPDATE = 200;
	private boolean mIsBannerAutoPlay = true; //配置是否轮播
	/**
	 * Set in showBannerInfo only when auto-play is configured and there is more than one banner
	 * page. onResume and the page listener read it before scheduling an advance.
	 */
	private boolean mAllowBannerAutoPlay = false;//实际是否轮播
	/**
	 * Decides whether refreshDataFinish ends the pull animation. It is false for the initial load
	 * started from onCreateView.
	 */
	private boolean mIsPullToRefreshStyle = false;//是否下拉加载
	/**
	 * The industry every presenter request is made for; onCreate reads it from the INDUSTRY_ID
	 * argument.
	 */
	private String mIndustryId;
	/** 单一企业时，本行业下那家企业的编码 */
	private String mSingleEnterpriseCode;
	@BindView(R.id.home_today_fragment_banner_view_pager) ViewPager mBannerViewPager;
	@BindView(R.id.home_today_fragment_banner_sliding_pot_layout) LinearLayout mBannerSlidingPotLayout;
	@BindView(R.id.home_today_fragment_banner_layout) RelativeLayout mBannerLayout;

//	系统公告
	@BindView(R.id.home_today_fragment_system_notice_cover) ImageView mSystemNoticeCover;
	@BindView(R.id.home_today_fragment_system_notice_view) View mSystemNoticeLayout;
	@BindView(R.id.home_today_fragment_system_notice_content) TextView mSystemNoticeContentTv;
	@BindView(R.id.home_today_fragment_system_notice_view_count) TextView mSystemNoticeViewCountTv;
//	单个独立待办
	@BindView(R.id.home_today_task_list) NestListView mOtherTaskListview;
	@BindView(R.id.home_today_single_todo_layout) LinearLayout mSingleTaskLayout;
//	多家独立待办
	private HomeMulitEntperpriseTaskListAdapter mMulitEntperpriseTaskListAdapter;
	@BindView(R.id.home_today_multi_task_list) NestListView mMultiTaskListview;
//	待办主要结构
	@BindView(R.id.home_today_whole_task_layout) LinearLayout mWholeTaskLayout;
//	私人订制
	@BindView(R.id.home_customized_Interest_course_btn) TextView mMakeInterestBtn;
	@BindView(R.id.home_customized_Interest_course_rl) RelativeLayout mMakeInterstLayout;
//	推荐列表
	@BindView(R.id.home_recommend_list) NestListView mRecommendListview;
	private HomeRecommendListAdapter mRecommendListAdapter;
//	上拉下拉刷新layout
	@BindView(R.id.home_today_pulltorefresh_layout) PullToRefreshLayout mPullToRefreshLayout;
//  缺省View
	@BindView(R.id.home_today_empty_view) View mEmptyView;
//  私人订制课程
	@BindView(R.id.home_Interest_course_list_container) LinearLayout mInterestCourseListContainer;
	@BindView(R.id.home_Interest_course_list_1) NestListView mInterestCourseList1;
	@BindView(R.id.home_Interest_course_list_2) NestListView mInterestCourseList2;
	@BindView(R.id.home_Interest_course_list_3) NestListView mInterestCourseList3;
	@BindView(R.id.home_Interest_course_list_title_1) View mInterestCourseTitleView1;
	@BindView(R.id.home_Interest_course_list_title_2) View mInterestCourseTitleView2;
	@BindView(R.id.home_Interest_course_list_title_3) View mInterestCourseTitleView3;
	/**
	 * Title text and change button inside each interest title view. They are not bound by
	 * ButterKnife but looked up by initInterestView, so they stay null until
	 * updateInterestCourseList has run once.
	 */
	TextView mInterestCourseTitleTextView1;
	TextView mInterestCourseTitleTextView2;
	TextView mInterestCourseTitleTextView3;
	TextView mInterestCourseChangeBtn1;
	TextView mInterestCourseChangeBtn2;
	TextView mInterestCourseChangeBtn3;
    // 当前点击"换一换"的私人订制课程区域
	private TextView currentChangeTitleTextView;
	/**
	 * A change button's click sets these three fields together before mPresenter.changeCourse.
	 * changeInterestCourseList then knows which of the three areas to refill with the answer.
	 */
	private NestListView currentChangeNestListView;
	private TextView currentChangeBtn;

	private HomeTodayBannerPagerAdapter mBannerAdapter;

	/**
	 * One dot per real banner, rebuilt by showBannerIndicator. It is null until banner data first
	 * arrives, which slideBannerIndicator checks.
	 */
	private ImageView [] mBannerIndicators;

	/**
	 * Filled in initWigetView with the five top-level blocks that checkAndShowEmptyView scans.
	 */
	private List<View> mBlockLayoutList; //线下待办、私人订制、推荐列表 的集合

	/**
	 * Number of recommendation items requested per page.
	 */
	private final int PAGE_SIZE = 5;
	/**
	 * Count of recommendation pages already appended; 0 means the next result replaces the list.
	 * Requests ask for mCurrentPageNo + 1, so pages are numbered from 1.
	 */
	private int mCurrentPageNo = 0;

	/**
	 * Kept so that returning from the task screen can rerun refreshTodoTask with the same list.
	 */
	private List<MsEnterpriseSetting> mCurrentIndustryEnterpriseList; //当前行业下已关注的企业列表

	/**
	 * Stores the industry id in the arguments so onCreate can read it back, including after the
	 * system recreates the fragment.
	 */
	public static HomeTodayFragment newInstance(String currentIndustryId) {
		HomeTodayFragment homeTodayFragment = new HomeTodayFragment();
		Bundle bundle = new Bundle();
		bundle.putString("INDUSTRY_ID", currentIndustryId);
		homeTodayFragment.setArguments(bundle);
		return homeTodayFragment;
	}

	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Relies on the arguments set by newInstance; a fragment created without them has no
		// Bundle to read here.
		mIndustryId = getArguments().getString("INDUSTRY_ID");
    }

	@Override
	protected HomeTodayPresenter initPresenter() {
		return new HomeTodayPresenter(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.home_today_fragment, container, false);
		// Fills the @BindView fields; all view access below depends on this running first.
		ButterKnife.bind(this, fragmentView);
		// Created before initWigetView, which adds the blocks to it.
		mBlockLayoutList = new ArrayList<View>();
		initWigetView();
		// false marks this as the initial load, so no pull animation is ended when the data
		// arrives.
		refreshData(false);
		return fragmentView;
	}

	private void initWigetView() {
		mPullToRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {//下拉刷新
				refreshData(true);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {//加载更多
				loadMoreData();
			}
		});

		// The banner and the whole to-do layout are the first two blocks whose visibility decides
		// the empty view.
		mBlockLayoutList.add(mBannerLayout);
		mBlockLayoutList.add(mWholeTaskLayout);
		mOtherTaskListview.setFocusable(false);
		mMultiTaskListview.setFocusable(false);
		//线下任务adapter
		mMulitEntperpriseTaskListAdapter = new HomeMulitEntperpriseTaskListAdapter(this);
		mMultiTaskListview.setAdapter(mMulitEntperpriseTaskListAdapter);
		mMulitEntperpriseTaskListAdapter.setOnEnterpriseClickListener(new OnEnterpriseClickListener() {
			@Override
			public void onEnterpriseClick(MsEnterpriseSetting enterpriseSetting) { //注册线下任务点击事件
				// 跳转待办界面
				Intent intent = new Intent(getActivity(), HomeTaskMainActivity.class);
				intent.putExtra("enterprise_name", enterpriseSetting.getEnterpriseName());
				intent.putExtra("enterprise_code", enterpriseSetting.getCorpCode());
				intent.putExtra("has_notice_task", enterpriseSetting.getHasToDoNotice());
				intent.putExtra("has_course_task", enterpriseSetting.getHasToDoCourse());
				intent.putExtra("has_exam_task", enterpriseSetting.getHasToDoExam());
				// onActivityResult handles request code 210 and reloads the to-do block on
				// RESULT_OK.
				startActivityForResult(intent, 210);
			}
		});
		mBlockLayoutList.add(mMakeInterstLayout);
//		注册私人订制点击事件
		mMakeInterstLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
//				跳转私人订制页面
				Intent intent = new Intent();
				intent.setClass(getActivity(), InterestCustomizeActivity.class);
				intent.putExtra("INDUSTRY_ID", mIndustryId);
				// A CUSTOMIZE_SUCCESS result reloads only the interest courses (see
				// onActivityResult).
				startActivityForResult(intent, InterestConstants.CUSTOMIZEREQUEST);
			}
		});
		mBlockLayoutList.add(mInterestCourseListContainer);
		mInterestCourseList1.setFocusable(false);
		mInterestCourseList2.setFocusable(false);
		mInterestCourseList3.setFocusable(false);
		mBlockLayoutList.add(mRecommendListview);
		mRecommendListview.setFocusable(false);
		mRecommendListAdapter = new HomeRecommendListAdapter(this);
		mRecommendListview.setAdapter(mRecommendListAdapter);
		mRecommendListAdapter.setOnRecommendClickListener(new OnRecommendClickListener() {
			@Override
			public void onCourseClick(RecommendItem recommendItem) {
				// 跳转课程
				Intent intent = new Intent(getActivity(), ElsDetailActivity.class);
				intent.putExtra("courseId", recommendItem.getResourceId());
				// Recommended courses open under the fixed corp code harvest_public, not under an
				// enterprise code.
				intent.putExtra("courseCorpCode", "harvest_public");
				getActivity().startActivity(intent);
			}
			@Override
			public void onLinkClick(RecommendItem recommendItem) {
				// 跳转链接
				Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
				String url = LinkUtil.getFormatLink(recommendItem.getLinkUrl(), "HOME");
				intent.putExtra("url", url);
				getActivity().startActivity(intent);
			}

			@Override
			public void onColumnClick(ColumnInfo columnInfo) {
				// 点击专栏跳转到专栏详情
				Intent intent = new Intent();
				intent.setClass(getActivity(), ColumnDetailActivity.class);
				intent.putExtra("column_id",columnInfo.getColumnId());
				intent.putExtra("column_corpcode",columnInfo.getColumnCorpCode());
				intent.putExtra("enter_from","societyMain");
				// The column screen returns its follow state, which onActivityResult passes to the
				// recommendation adapter.
				startActivityForResult(intent,ColumnConstants.HOME_UPDATE_FOCUS_STATE_CODE);
			}

			@Override
			public void onLiveClick(MsHarvestLive liveInfo) {
				// 点击直播跳转到直播详情
				Intent intent = new Intent();
				intent.setClass(getActivity(),LiveDetailActivity.class);
				intent.putExtra("MsHarvestLive",liveInfo);
				getActivity().startActivity(intent);
			}

			@Override
			public void onMaterialClick(String contentType, String link,String materialId) {
				// 点击资料跳转资料链接
				if("LINK".equals(contentType) && StringUtils.isNotEmpty(link)){
					Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
					String url = LinkUtil.getFormatLink(link, "HOME");
					intent.putExtra("url", url);
					startActivity(intent);
				}else if ("IMAGE_TEXT".equals(contentType) && StringUtils.isNotEmpty(materialId)) {
					//打开图文详情
					Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
					String url = LinkUtil.getFormatLink(DiscoverUtil.getMicroContentLink(materialId,"harvest_public") , "DISCOVER");
					intent.putExtra("url", url);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Reloads every block starting from the first recommendation page. It resets the page counter,
	 * records whether the pull animation must be ended, and stops banner auto-play until
	 * showBannerInfo restarts it. It then fires four presenter requests whose answers arrive
	 * through the view callbacks.
	 */
	public void refreshData(boolean isPullToRefreshStyle){
		mCurrentPageNo = 0;
		mIsPullToRefreshStyle = isPullToRefreshStyle;
		pauseAutoPlay();
		mPresenter.getBannerInfo(mIndustryId);
		mPresenter.getEnterpriseOfIndusty(mIndustryId);
		mPresenter.loadInterestCourse(mIndustryId);
		// Requests page 1, because mCurrentPageNo was just reset to 0.
		mPresenter.getRecommendList(mCurrentPageNo + 1,PAGE_SIZE, mIndustryId);
	}

	public void loadMoreData(){
		mIsPullToRefreshStyle = true;
		// Asks for the page after the last appended one. For example, after two successful pages
		// mCurrentPageNo is 2, so page 3 is requested.
		mPresenter.getRecommendList(mCurrentPageNo + 1,PAGE_SIZE, mIndustryId);
	}

	@Override
	public void showBanner() {
		mBannerLayout.setVisibility(View.VISIBLE);
		hideEmptyView();
	}

	@Override
	public void showBannerInfo(List<BannerInfo> bannerInfos) {
		// A single banner leaves auto-play off even when it is configured on.
		mAllowBannerAutoPlay = (mIsBannerAutoPlay && bannerInfos.size() > 1);

		final ArrayList<HomeTodayBannerFragment> list = new ArrayList<>();
		for (int i = 0; i < bannerInfos.size(); i++) {
			final BannerInfo bannerInfo = bannerInfos.get(i);
			String imageUrl = bannerInfo.getFileUrl();

			// When a sub file name is given, it replaces the last path segment of the URL:
			// "dir/orig.png" with "thumb.png" becomes "dir/thumb.png". A URL with no slash is
			// replaced entirely by the sub file name.
			if(StringUtils.isNotBlank(imageUrl)){
				final String imageName =  bannerInfo.getSubFileName();
				if(StringUtils.isNotEmpty(imageName)){
					String oldName = imageUrl.substring(imageUrl.lastIndexOf('/')+1,imageUrl.length());
					imageUrl = imageUrl.substring(0, imageUrl.length() - oldName.length()) + imageName;
				}
			}

			HomeTodayBannerFragment fragment = HomeTodayBannerFragment.newInstance(bannerInfo.getSourceType(),
					bannerInfo.getTitle(), imageUrl, bannerInfo.getResourceId(),bannerInfo.getLinkUrl());
			list.add(fragment);
		}

		//显示小圆点,指示器
		showBannerIndicator(list.size() == 1 ? 1 : list.size() - 2);
		FragmentManager manager = getChildFragmentManager();
		mBannerAdapter = new HomeTodayBannerPagerAdapter(manager, list);
		mBannerViewPager.setAdapter(mBannerAdapter);

		//表示当前显示的banner从实际从ViewPager的1开始(因为数组的头部和尾部各添加一个假页面,用于轮播流程的实现)
		mBannerViewPager.setCurrentItem(list.size() != 1 ? 1: 0);

		// Removes the listener from the previous refresh, so only one listener, tied to the
		// current list, reacts to page changes.
		mBannerViewPager.clearOnPageChangeListeners();
		mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(final int position) {
				// Moves the dot and restarts the auto-play delay, so a manual swipe also waits the
				// full delay before the next advance.
				slideBannerIndicator(getRealPosition(list.size(),position));
				if (mAllowBannerAutoPlay) {
					if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
						mBannerScrollHandler.removeMessages(UPDATE_PAGE);
					}
					mBannerScrollHandler.sendEmptyMessageDelayed(UPDATE_PAGE, AUTOPLAY_DELAY);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if(list.size() > 1){
					// When a scroll settles (state 0) on a copy page, this jumps without animation
					// to the real page it copies. With 6 pages, landing on 5 moves to 1 and
					// landing on 0 moves to 4, so the loop never ends in either direction.
					if (state == 0 ){   //当前banner播放完是state=0,而刚切到下一个banner是state=1
						if(mBannerViewPager.getCurrentItem() == list.size() - 1){
							mBannerViewPager.setCurrentItem(1, false);
						}
						if(mBannerViewPager.getCurrentItem() == 0){
							mBannerViewPager.setCurrentItem(list.size() - 2, false);
						}
					}
				}
			}
		});
		// Schedules the first advance; after that, onPageSelected schedules each next one.
		if (mAllowBannerAutoPlay) {startAutoPlayBanner();}
	}

	@Override
	public void hideBanner() {
		mBannerLayout.setVisibility(View.GONE);
		checkAndShowEmptyView();
	}

	@Override
	public void refreshTodoTask(List<MsEnterpriseSetting> currentIndustryEnterpriseList) {
		// Stored for the reload that onActivityResult runs after the task screen returns.
		mCurrentIndustryEnterpriseList = currentIndustryEnterpriseList;
		int boundEnterpriseNum = (currentIndustryEnterpriseList != null ? currentIndustryEnterpriseList.size() : 0);
		// Zero enterprises hides the block. One enterprise loads its notice and tasks separately,
		// and their show and hide callbacks build the single layout. Two or more switch to the
		// per-enterprise list, loaded for the whole industry.
		if(boundEnterpriseNum == 0){ //没有关注企业，隐藏待办
			hideWholeTaskLayout();
		}else if(boundEnterpriseNum == 1){
			// Kept in a field because notice and task clicks open their details under this code.
			mSingleEnterpriseCode = currentIndustryEnterpriseList.get(0).getCorpCode();
			mPresenter.loadSystemNotice(mSingleEnterpriseCode);
			mPresenter.loadOtherTodoTask(mSingleEnterpriseCode);
		}else{
			showMultiEnterpriseTaskLayout();
			hideSingleTaskLayout();
			mPresenter.loadMultiEnterpriseTask(mIndustryId);
		}
	}

	/**
	 * Maps a ViewPager position to a dot index, given the page count including the two copies.
	 * With 6 pages: 0 maps to 3 (the last real banner), 5 maps to 0, and 1 to 4 map to 0 to 3.
	 */
	private int getRealPosition(int itemCount,int position) { //假设有4个banner,则ViewPager中总共有6个，第0位和第五位分别放置第四个和第一个banner
		if(position == 0){
			return itemCount - 3;
		}else if(position == itemCount - 1){
			return 0;
		}else{
			return position - 1;
		}
	}

	private void showBannerIndicator(int bannerSize) {
		// Old dots are removed first because each showBannerInfo call rebuilds them.
		mBannerSlidingPotLayout.removeAllViews();
		mBannerIndicators = new ImageView[bannerSize];
		for (int i = 0; i < bannerSize; i++) {
			ImageView pot = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 0, 0);
			pot.setLayoutParams(params);
			pot.setBackgroundResource(R.drawable.home_extension_pot_normal);
			mBannerSlidingPotLayout.addView(pot);
			mBannerIndicators[i] = pot;
		}
		// The first dot starts selected, matching the first real page set by setCurrentItem(1).
		mBannerIndicators[0].setBackgroundResource(R.drawable.home_extension_pot_selected);
	}

	/**
	 * Marks the dot at position as selected and resets every other dot to normal.
	 */
	private void slideBannerIndicator(int position) {
		if (mBannerIndicators == null) {
			return;
		}
        for (int i = 0; i < mBannerIndicators.length; i++) {
			mBannerIndicators[position].setBackgroundResource(R.drawable.home_extension_pot_selected);
            if (position != i) {
				mBannerIndicators[i].setBackgroundResource(R.drawable.home_extension_pot_normal);
            }
        }
	}

	/**
	 * Bound to the Looper of the thread that creates the fragment. Each UPDATE_PAGE advances one
	 * page, and the resulting onPageSelected posts the next UPDATE_PAGE, which keeps auto-play
	 * running.
	 */
	Handler mBannerScrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// STOP_UPDATE is swallowed here and carries no work.
			if (STOP_UPDATE == msg.what) {
				return;
			}
			if (UPDATE_PAGE == msg.what) {
				if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
					mBannerScrollHandler.removeMessages(UPDATE_PAGE);
				}
				// Moving onto the tail copy is fine, because the settle check in
				// onPageScrollStateChanged then jumps back to page 1.
				mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
			}
            super.handleMessage(msg);
		}
	};

	private void startAutoPlayBanner() {
		mBannerScrollHandler.sendEmptyMessageDelayed(UPDATE_PAGE, AUTOPLAY_DELAY);
	}

	/**
	 * Removes any queued UPDATE_PAGE so the carousel stops. onResume or the next showBannerInfo
	 * starts it again.
	 */
	private void pauseAutoPlay() {
		if (mBannerScrollHandler != null) {
			if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
				mBannerScrollHandler.removeMessages(UPDATE_PAGE);
			}
			mBannerScrollHandler.sendEmptyMessage(STOP_UPDATE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Schedules only when no advance is already queued, so resuming never doubles the advance
		// rate.
		if (mAllowBannerAutoPlay && !mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
			startAutoPlayBanner();
		}
	}

	@Override
	public void onPause() {
		pauseAutoPlay();
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// Drops every queued message so no banner advance touches views after they are torn down.
		mBannerScrollHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	@Override
	public void showWholeTaskLayout() {
		mWholeTaskLayout.setVisibility(View.VISIBLE);
		// The to-do block is now visible, so the page is no longer empty.
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void hideWholeTaskLayout() {
		mWholeTaskLayout.setVisibility(View.GONE);
		checkAndShowEmptyView();
	}

	@Override
	public void showSingleTaskLayout() {
		showWholeTaskLayout();
		// Single and multi-enterprise layouts are exclusive inside the whole to-do layout.
		mSingleTaskLayout.setVisibility(View.VISIBLE);
		mMultiTaskListview.setVisibility(View.GONE);
	}

	@Override
	public void hideSingleTaskLayout() {
		mSingleTaskLayout.setVisibility(View.GONE);
		// Collapses the whole block only when the multi-enterprise list is also gone.
		if(mMultiTaskListview.getVisibility() == View.GONE){hideWholeTaskLayout();}
	}

	@Override
	public void showSystemNotice() {
		// Showing a part also shows each parent layout up the chain.
		showSingleTaskLayout();
		mSystemNoticeLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideSystemNotice() {
		mSystemNoticeLayout.setVisibility(View.GONE);
		// The single layout is hidden only once both the notice and the task list are gone;
		// hideOtherTodoTask mirrors this check.
		if(mOtherTaskListview.getVisibility() == View.GONE){hideSingleTaskLayout();}
	}

	//更新系统公告
	@Override
	public void updateSystemNotice(final MsSystemNotice systemNotice) {
		mSystemNoticeContentTv.setText(systemNotice.getTitle());
		// A missing view count is shown as 0.
		int viewCount = systemNotice.getViewCount() != null ? systemNotice.getViewCount() : 0;
		mSystemNoticeViewCountTv.setText(viewCount + "浏览");
		ImageLoader.setImageView(mSystemNoticeCover,
				systemNotice.getFileUrl(),R.drawable.app_image_default_cover_small, this);
		//公告点击事件
		mSystemNoticeLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), PublicNoticeDetailActivity.class);
				String url = LinkUtil.getFormatLink(NoticeUtil.getNoticeDetailLink(
						systemNotice.getNoticeId(), mSingleEnterpriseCode), "HOME_ENTERPRISE");
				intent.putExtra("url", url);
				intent.putExtra("resource_id", systemNotice.getNoticeId());
				intent.putExtra("isFromEnterpriseCourse",true);
				intent.putExtra("enterprise_code", mSingleEnterpriseCode);
				getActivity().startActivity(intent);
			}
		});
	}

	@Override
	public void showOtherTodoTask() {
		showSingleTaskLayout();
		mOtherTaskListview.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideOtherTodoTask() {
		mOtherTaskListview.setVisibility(View.GONE);
		if(mSystemNoticeLayout.getVisibility() == View.GONE){hideSingleTaskLayout();}
	}

	@Override
	public void updateOtherTodoTask(List<MsToDoTask> msToDoTasks) {
		// Each update installs a new adapter, replacing the previous list.
		HomeTodayTaskAdapter homeTodayTaskAdapter = new HomeTodayTaskAdapter(msToDoTasks,this);
		mOtherTaskListview.setAdapter(homeTodayTaskAdapter);

		mOtherTaskListview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MsToDoTask msToDoTask = (MsToDoTask) parent.getItemAtPosition(position);
				// Only COURSE and exam (EXAM, MICRO_EXAM) items open a screen. Other types ignore the click.
				if("COURSE".equals(msToDoTask.getType())){
					Intent intent = new Intent();
					intent.setClass(getActivity(), ElsDetailActivity.class);
					intent.putExtra("courseId", msToDoTask.getId());
					intent.putExtra("isFromEnterpriseCourse",true);
					intent.putExtra("courseCorpCode", mSingleEnterpriseCode);
					getActivity().startActivity(intent);
				} else if ("MICRO_EXAM".equals(msToDoTask.getType()) || "EXAM".equals(msToDoTask.getType())) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), EmsDetailActivity.class);
					String url = LinkUtil.getFormatLink(EmsUtil.getExamDetailLink(msToDoTask.getId(),
							mSingleEnterpriseCode), "ME_EXAM");
					intent.putExtra("url", url);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void showMultiEnterpriseTaskLayout() {
		showWholeTaskLayout();
		mMultiTaskListview.setVisibility(View.VISIBLE);
		mSingleTaskLayout.setVisibility(View.GONE);
	}

	@Override
	public void hideMultiEnterpriseTaskLayout() {
		mMultiTaskListview.setVisibility(View.GONE);
		// Collapses the whole block only when the single layout is also gone.
		if(mSingleTaskLayout.getVisibility() == View.GONE){hideWholeTaskLayout();}
	}

	@Override
	public void updateMultiEnterpriseTaskList(List<MsEnterpriseSetting> enterpriseSettingList) {
		mMulitEntperpriseTaskListAdapter.updateData(enterpriseSettingList);
	}


	@Override
	public void showMakeInterestLayout() {
		mMakeInterstLayout.setVisibility(View.VISIBLE);
		// The customize prompt and the course lists are exclusive: showing the prompt hides the
		// lists.
		mInterestCourseListContainer.setVisibility(View.GONE);
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void showInterestCourseList() {
		mInterestCourseListContainer.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void updateInterestCourseList(List<MsInterestLabel> msInterestLabelList) {
		// Looks up the title texts and change buttons first, because the branches below set text
		// and listeners on them.
		initInterestView();
		if(msInterestLabelList != null){
			mInterestCourseListContainer.setVisibility(View.VISIBLE);
			// Zero labels or a null list hide the block. One to three labels show that many
			// list-and-title pairs and hide the rest. More than three labels set the container
			// visible and change nothing else.
			if(msInterestLabelList.size() == 0){
				hideInterestCourseList();
			}else if(msInterestLabelList.size() == 1){
				mInterestCourseList1.setVisibility(View.VISIBLE);
				mInterestCourseList2.setVisibility(View.GONE);
				mInterestCourseList3.setVisibility(View.GONE);
				mInterestCourseTitleView1.setVisibility(View.VISIBLE);
				mInterestCourseTitleView2.setVisibility(View.GONE);
				mInterestCourseTitleView3.setVisibility(View.GONE);
				// 更新私人订制model1数据
				final MsInterestLabel msInterestLabel1 = msInterestLabelList.get(0);
				final MsCustomize msCustomize = msInterestLabel1.getMsCustomize();
				String interestName = msCustomize.getCustomizeName();
				mInterestCourseTitleTextView1.setText(ResourcesUtils.getString(
						R.string.home_today_interest_course_item_title, interestName));
				InterestCourseListAdapter adapter = new InterestCourseListAdapter(this,msInterestLabel1.getMsCourses(),mInterestCourseList1);
				mInterestCourseList1.setAdapter(adapter);

				// Each list gets a slide-in layout animation that starts its children in order. A
				// delay of 1 offsets each child by one full animation duration.
				Animation animation = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_right);
				LayoutAnimationController lac = new LayoutAnimationController(animation);
				lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
				lac.setDelay(1);
				mInterestCourseList1.setLayoutAnimation(lac);

				mInterestCourseChangeBtn1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						currentChangeTitleTextView = mInterestCourseTitleTextView1;
						currentChangeNestListView = mInterestCourseList1;
						currentChangeBtn = mInterestCourseChangeBtn1;
						// Remembers which area was clicked, so changeInterestCourseList fills
						// these same views with the presenter's answer.
						mPresenter.changeCourse(msInterestLabel1);
					}
				});

			}else if(msInterestLabelList.size() == 2){
				mInterestCourseList1.setVisibility(View.VISIBLE);
				mInterestCourseList2.setVisibility(View.VISIBLE);
				mInterestCourseList3.setVisibility(View.GONE);
				mInterestCourseTitleView1.setVisibility(View.VISIBLE);
				mInterestCourseTitleView2.setVisibility(View.VISIBLE);
				mInterestCourseTitleView3.setVisibility(View.GONE);
				// 更新私人订制model1数据
				final MsInterestLabel msInterestLabel1 = msInterestLabelList.get(0);
				String interestName = msInterestLabel1.getMsCustomize().getCustomizeName();
				mInterestCourseTitleTextView1.setText(ResourcesUtils.getString(
						R.string.home_today_interest_course_item_title, interestName));
				InterestCourseListAdapter adapter = new InterestCourseListAdapter(this,msInterestLabel1.getMsCourses(),mInterestCourseList1);
				mInterestCourseList1.setAdapter(adapter);

				Animation animation = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_right);
				LayoutAnimationController lac = new LayoutAnimationController(animation);
				lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
				lac.setDelay(1);
				mInterestCourseList1.setLayoutAnimation(lac);

				mInterestCourseChangeBtn1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						currentChangeTitleTextView = mInterestCourseTitleTextView1;
						currentChangeNestListView = mInterestCourseList1;
						currentChangeBtn = mInterestCourseChangeBtn1;
						mPresenter.changeCourse(msInterestLabel1);
					}
				});

				// 更新私人订制model2数据
				final MsInterestLabel msInterestLabel2 = msInterestLabelList.get(1);
				String interestName2 = msInterestLabel2.getMsCustomize().getCustomizeName();
				mInterestCourseTitleTextView2.setText(ResourcesUtils.getString(
						R.string.home_today_interest_course_item_title, interestName2));
				InterestCourseListAdapter adapter2 = new InterestCourseListAdapter(this,msInterestLabel2.getMsCourses(),mInterestCourseList2);
				mInterestCourseList2.setAdapter(adapter2);

				Animation animation2 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_right);
				LayoutAnimationController lac2 = new LayoutAnimationController(animation);
				lac2.setOrder(LayoutAnimationController.ORDER_NORMAL);
				lac2.setDelay(1);
				mInterestCourseList2.setLayoutAnimation(lac2);

				mInterestCourseChangeBtn2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						currentChangeTitleTextView = mInterestCourseTitleTextView2;
						currentChangeNestListView = mInterestCourseList2;
						currentChangeBtn = mInterestCourseChangeBtn2;
						mPresenter.changeCourse(msInterestLabel2);
					}
				});
			}else if(msInterestLabelList.size() == 3){
				mInterestCourseList1.setVisibility(View.VISIBLE);
				mInterestCourseList2.setVisibility(View.VISIBLE);
				mInterestCourseList3.setVisibility(View.VISIBLE);
				mInterestCourseTitleView1.setVisibility(View.VISIBLE);
				mInterestCourseTitleView2.setVisibility(View.VISIBLE);
				mInterestCourseTitleView3.setVisibility(View.VISIBLE);
				// 更新私人订制model1数据
				final MsInterestLabel msInterestLabel1 = msInterestLabelList.get(0);
				String interestName = msInterestLabel1.getMsCustomize().getCustomizeName();
				mInterestCourseTitleTextView1.setText(ResourcesUtils.getString(
						R.string.home_today_interest_course_item_title, interestName));
				InterestCourseListAdapter adapter = new InterestCourseListAdapter(this,msInterestLabel1.getMsCourses(),mInterestCourseList1);
				mInterestCourseList1.setAdapter(adapter);

				Animation animation = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_right);
				LayoutAnimationController lac = new LayoutAnimationController(animation);
				lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
				lac.setDelay(1);
				mInterestCourseList1.setLayoutAnimation(lac);

				mInterestCourseChangeBtn1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						currentChangeTitleTextView = mInterestCourseTitleTextView1;
						currentChangeNestListView = mInterestCourseList1;
						currentChangeBtn = mInterestCourseChangeBtn1;
						mPresenter.changeCourse(msInterestLabel1);
					}
				});

				// 更新私人订制model2数据
				final MsInterestLabel msInterestLabel2 = msInterestLabelList.get(1);
				String interestName2 = msInterestLabel2.getMsCustomize().getCustomizeName();
				mInterestCourseTitleTextView2.setText(ResourcesUtils.getString(
						R.string.home_today_interest_course_item_title, interestName2));
				InterestCourseListAdapter adapter2 = new InterestCourseListAdapter(this,msInterestLabel2.getMsCourses(),mInterestCourseList2);
				mInterestCourseList2.setAdapter(adapter2);

				Animation animation2 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_right);
				LayoutAnimationController lac2 = new LayoutAnimationController(animation2);
				lac2.setOrder(LayoutAnimationController.ORDER_NORMAL);
				lac2.setDelay(1);
				mInterestCourseList2.setLayoutAnimation(lac2);

				mInterestCourseChangeBtn2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						currentChangeTitleTextView = mInterestCourseTitleTextView2;
						currentChangeNestListView = mInterestCourseList2;
						currentChangeBtn = mInterestCourseChangeBtn2;
						mPresenter.changeCourse(msInterestLabel2);
					}
				});

				// 更新私人订制model3数据
				final MsInterestLabel msInterestLabel3 = msInterestLabelList.get(2);
				String interestName3 = msInterestLabel3.getMsCustomize().getCustomizeName();
				mInterestCourseTitleTextView3.setText(ResourcesUtils.getString(
						R.string.home_today_interest_course_item_title, interestName3));
				InterestCourseListAdapter adapter3 = new InterestCourseListAdapter(this,msInterestLabel3.getMsCourses(),mInterestCourseList3);
				mInterestCourseList3.setAdapter(adapter3);

				Animation animation3 = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_right);
				LayoutAnimationController lac3 = new LayoutAnimationController(animation3);
				lac3.setOrder(LayoutAnimationController.ORDER_NORMAL);
				lac3.setDelay(1);
				mInterestCourseList3.setLayoutAnimation(lac3);

				mInterestCourseChangeBtn3.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						currentChangeTitleTextView = mInterestCourseTitleTextView3;
						currentChangeNestListView = mInterestCourseList3;
						currentChangeBtn = mInterestCourseChangeBtn3;
						mPresenter.changeCourse(msInterestLabel3);
					}
				});
			}
		}else{
			hideInterestCourseList();
		}
	}

	//更新其它的私人订制课程
	private void showInterestCourseData(final MsInterestLabel MsInterestLabel,final TextView titleTextView,final NestListView nestListView,final TextView changeBtn){
		MsCustomize msCustomize = MsInterestLabel.getMsCustomize();
		String interestName = msCustomize.getCustomizeName();
		titleTextView.setText(ResourcesUtils.getString(
				R.string.home_today_interest_course_item_title, interestName));
		InterestCourseListAdapter adapter = new InterestCourseListAdapter(this,MsInterestLabel.getMsCourses(),nestListView);
		nestListView.setAdapter(adapter);
		Animation animation = AnimationUtils.loadAnimation(getActivity(),R.anim.slide_right);
		LayoutAnimationController lac = new LayoutAnimationController(animation);
		lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
		lac.setDelay(1);
		nestListView.setLayoutAnimation(lac);
		changeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentChangeTitleTextView = titleTextView;
				currentChangeNestListView = nestListView;
				currentChangeBtn = changeBtn;
				mPresenter.changeCourse(MsInterestLabel);
			}
		});
	}

	//初始化
	private void initInterestView(){
		// Each title view holds its own title text and change button under shared ids, so each
		// lookup is scoped to its title view.
		mInterestCourseTitleTextView1 = (TextView) mInterestCourseTitleView1
				.findViewById(R.id.home_today_interest_course_item_title);
		mInterestCourseTitleTextView2 = (TextView) mInterestCourseTitleView2
				.findViewById(R.id.home_today_interest_course_item_title);
		mInterestCourseTitleTextView3 = (TextView) mInterestCourseTitleView3
				.findViewById(R.id.home_today_interest_course_item_title);
		mInterestCourseChangeBtn1 = (TextView) mInterestCourseTitleView1
				.findViewById(R.id.home_today_interest_course_item_change_btn);
		mInterestCourseChangeBtn2 = (TextView) mInterestCourseTitleView2
				.findViewById(R.id.home_today_interest_course_item_change_btn);
		mInterestCourseChangeBtn3 = (TextView) mInterestCourseTitleView3
				.findViewById(R.id.home_today_interest_course_item_change_btn);
	}

	@Override
	public void hideInterestCourseList() {
		mInterestCourseListContainer.setVisibility(View.GONE);
		// Title views sit outside the container, so they are hidden separately.
		mInterestCourseTitleView1.setVisibility(View.GONE);
		mInterestCourseTitleView2.setVisibility(View.GONE);
		mInterestCourseTitleView3.setVisibility(View.GONE);
		checkAndShowEmptyView();
	}

	@Override
	public void changeInterestCourseList(MsInterestLabel msInterestLabel) {
		List<CourseInfo> courseInfos = msInterestLabel.getMsCourses();
		System.out.println("---------->"+courseInfos.size());
		// Uses the area recorded by the last change-button click; those fields are null if no
		// button has been clicked yet.
		showInterestCourseData(msInterestLabel, currentChangeTitleTextView, currentChangeNestListView, currentChangeBtn);
	}

	@Override
	public void showRecommendList() {
		mRecommendListview.setVisibility(View.VISIBLE);
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void updateRecommendList(List<RecommendItem> recommendItems) { // 更新精彩推荐列表数据
		// Works on the adapter's own list: page 0 replaces its contents and later pages append.
		// The counter advances only when a result reaches this method, so the next request stays
		// on the same page until one does.
		List<RecommendItem> itemList = mRecommendListAdapter.getItemList();
		if(mCurrentPageNo == 0){
			itemList.clear();
		}
		itemList.addAll(recommendItems);
		mRecommendListAdapter.updateData(itemList);
		mCurrentPageNo++;
	}

	@Override
	public void hideRecommendList() {
		mRecommendListview.setVisibility(View.GONE);
		checkAndShowEmptyView();
	}

	@Override
	public void checkAndShowEmptyView() {
		// Stays -1 when the list is null or empty, which leaves the empty view unchanged. It ends
		// as 1 only if every block is not VISIBLE. This method only ever shows the empty view; the
		// show callbacks hide it.
		int isAllViewHide = -1;  //0配置显示  1配置隐藏
		if(mBlockLayoutList != null){
			for (int i = 0; i < mBlockLayoutList.size(); i++) {
				if(mBlockLayoutList.get(i).getVisibility() == View.VISIBLE){
					isAllViewHide = 0;
					break;
				}else{
					isAllViewHide = 1;
				}
			}
		}
		if(isAllViewHide == 1){
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideEmptyView() {
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void refreshDataFinish(boolean success) {
		// Only a pull-triggered refresh ends the pull animation; 0 reports success and 1 reports
		// failure.
		if(mIsPullToRefreshStyle){
			if(success){
				mPullToRefreshLayout.refreshFinish(0);
			}else{
				mPullToRefreshLayout.refreshFinish(1);
			}
		}
	}

	@Override
	public void loadMoreDataFinish(boolean success) {
		// Ends the load-more animation whatever started the load; 0 reports success and 1 reports
		// failure.
		if(success){
			mPullToRefreshLayout.loadmoreFinish(0);
		}else{
			mPullToRefreshLayout.loadmoreFinish(1);
		}
	}

	/**
	 * 处理当前activity通过startActivityForResult打开的activity返回的消息
	 * @param requestCode 启动activity时传递的值
	 * @param resultCode 其他activity返回当前页面的结果代码
	 * @param data 返回的数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Customize reloads only the interest courses. Code 210 reruns refreshTodoTask with the
		// stored enterprise list. Column detail updates that column's follow button in the
		// recommendation list.
		switch (requestCode){
			case InterestConstants.CUSTOMIZEREQUEST : //私人订制
				if(resultCode == InterestConstants.CUSTOMIZE_SUCCESS){
					// 更新私人订制课程
					mPresenter.loadInterestCourse(mIndustryId);
				}
				break;
			case 210: //线下任务
				if(resultCode == Activity.RESULT_OK){
					refreshTodoTask(mCurrentIndustryEnterpriseList);
				}
				break;
			case ColumnConstants.HOME_UPDATE_FOCUS_STATE_CODE: //专栏详情
				if(resultCode == Activity.RESULT_OK && data != null){
					Bundle bundle = data.getExtras();
					String columnId = bundle.getString("column_id");
					boolean isFocused =  bundle.getBoolean("column_focus_state");
					mRecommendListAdapter.updateFocusBtnState(columnId,isFocused);
				}
			// The column case has no break and reaches default, which only breaks.
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
