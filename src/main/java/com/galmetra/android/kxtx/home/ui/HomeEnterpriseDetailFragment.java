/*
 * Shows one enterprise's home page: a looping banner pager on top, five scope tabs below, and a
 * pull-to-refresh layout around them. onCreateView builds the tab lists, wires the views and asks
 * the presenter for banners, which answers through showBannerInfo or hideBanner. The tabs and the
 * refresh dispatch share mCurrentSelectIndex, whose values 0 to 4 follow the order in which addTab
 * registers the tabs. Refresh and load-more results come back as String events on the default
 * EventBus, which is registered in onCreate and unregistered in onDestroy. Banner autoplay is a
 * chain of delayed Handler messages, started in showBannerInfo and onResume and cut off in
 * onPause.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.comp.pulltoRefresh.PullToRefreshLayout;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.home.adapter.HomeEnterpriseBannerPagerAdapter;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.presenter.HomeEnterprisePresenter;
import com.galmetra.android.kxtx.home.view.HomeEnterpriseView;
import com.galmetra.android.mc.character.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeEnterpriseDetailFragment extends BaseMVPFragment<HomeEnterprisePresenter>
	implements HomeEnterpriseView{

	private PullToRefreshLayout mPullToRefreshLayout;
	private RelativeLayout mBannerLayout;
	private ViewPager mBannerViewPager;
	private HomeEnterpriseBannerPagerAdapter mBannerAdapter;
	
	private Context mContext;
	
	private ImageView[] mBannerIndicators;
	
	/**
	 * Milliseconds between automatic banner advances; each page selection reschedules the next
	 * advance this far ahead.
	 */
	private static final long AUTOPLAY_DELAY = 3000;
	private boolean mIsBannerAutoPlay = true;
	/**
	 * Set in showBannerInfo from mIsBannerAutoPlay and whether there is more than one banner page;
	 * onResume, onPause and onPageSelected only touch the Handler when it is true.
	 */
	private boolean mAllowBannerAutoPlay = false;
	
	private ImageView mTabIndicator;
	private List<Fragment> mFragments;
	private List<TextView> mTabBtns;
	private int mDefaultSelectTabIndex = 0;
	/**
	 * Index into mTabBtns and mFragments of the shown tab: 0 study, 1 live, 2 course package, 3
	 * exam, 4 notice, matching the branches of the refresh and load-more listener.
	 */
	private int mCurrentSelectIndex = mDefaultSelectTabIndex;
	/**
	 * Screen x of the tab the indicator currently sits under, updated after each slide animation.
	 */
	private int mTabIndicatorCurronX = 0;
	/**
	 * Screen x of the default tab, captured once after layout; the indicator view keeps this x,
	 * and later moves are drawn as translations relative to it.
	 */
	private int mTabIndicatorInitialX;
	
	private View mfragmentView;
	//学习范围fragment
	private HomeEnterPriseStudyFragment mStudyFragment;
	//直播范围fragment
	private HomeEnterPriseLiveFragment mLiveFragment;
	//考试范围fragment
	private HomeEnterPriseExamFragment mExamFragment;
	//通知范围fragment
	private HomeEnterPriseNoticeFragment mNoticeFragment;
	//课程包范围fragment
	private HomeEnterpriseCoursePackageFragment mCoursePackageFragment;
	
	/**
	 * Read from the arguments in onCreate and passed to the presenter and to every tab and banner
	 * fragment; null when no arguments were set.
	 */
	private String mEnterpriseCode;
	
	@Override
	protected HomeEnterprisePresenter initPresenter() {
		return new HomeEnterprisePresenter(this);
	}

	/**
	 * Stores the code under the key that onCreate reads back, so it is kept when the fragment is
	 * re-created from its arguments.
	 */
	public static HomeEnterpriseDetailFragment newInstance(String enterpriseCode) {
		HomeEnterpriseDetailFragment homeEnterpriseDetailFragment = new HomeEnterpriseDetailFragment();
		Bundle bundle = new Bundle();
		bundle.putString("enterprise_code",enterpriseCode);
		homeEnterpriseDetailFragment.setArguments(bundle);
		return homeEnterpriseDetailFragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		mEnterpriseCode = bundle != null? bundle.getString("enterprise_code"):null;
		// Paired with unregister in onDestroy; without it, the String events that end the
		// pull-to-refresh animation would not arrive here.
		EventBus.getDefault().register(this);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mfragmentView = inflater.inflate(R.layout.home_enterprise_detail_fragment, container,false);
		// initData must run first, because initComponents adds to the tab and fragment lists it
		// creates, and the banner dots built later need mContext.
		initData();
		initComponents();
		loadData();
		return mfragmentView;
	}
	
	private void initData() {
		mContext = mfragmentView.getContext();
		mTabBtns = new ArrayList<TextView>();
		mFragments = new ArrayList<Fragment>();
	}
	
	private void initComponents() {
		mPullToRefreshLayout = (PullToRefreshLayout)mfragmentView.findViewById(R.id.home_enterPrise_pulltorefresh_layout);
		// A pull reloads the banners and the current tab's first page; a push loads the next page
		// of the current tab only. The layout's spinner is stopped later through
		// onEventMainThread.
		mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				loadData();
				if(mCurrentSelectIndex == 0){
					mStudyFragment.refreshData(true);
				}else if(mCurrentSelectIndex == 1){
					mLiveFragment.refreshData(true);
				}else if(mCurrentSelectIndex == 2){
					mCoursePackageFragment.refreshData(true);
				}else if(mCurrentSelectIndex == 3){
					mExamFragment.refreshData(true);
				}else if(mCurrentSelectIndex == 4){
					mNoticeFragment.refreshData(true);
				}
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				if(mCurrentSelectIndex == 0){
					mStudyFragment.loadMoreData(true);
				}else if(mCurrentSelectIndex == 1){
					mLiveFragment.loadMoreData(true);
				}else if(mCurrentSelectIndex == 2){
					mCoursePackageFragment.loadMoreData(true);
				}else if(mCurrentSelectIndex == 3){
					mExamFragment.loadMoreData(true);
				}else if(mCurrentSelectIndex == 4){
					mNoticeFragment.loadMoreData(true);
				}
			}
		});
		
		mBannerLayout = (RelativeLayout)mfragmentView.findViewById(R.id.home_enterprise_banner_layout);
		mBannerViewPager = (ViewPager)mfragmentView.findViewById(R.id.home_enterprise_banner_view_pager);
		
		mTabIndicator = (ImageView)mfragmentView.findViewById(R.id.study_main_cursor_indicator);
		mTabIndicator.setBackgroundColor(ResourcesUtils.getColor(R.color.themeColor));
		
		// addTab must come before setDefaultTab, which reads the default tab from mTabBtns and
		// shows its fragment.
		addTab();
		setDefaultTab();
	}

	/**
	 * Registers the five tabs in a fixed order: a tab's position in mTabBtns is also its
	 * fragment's position in mFragments and the index the refresh listener dispatches on, so
	 * reordering here changes all three. Each click listener sits on the surrounding layout and
	 * passes the TextView, which onTabClick looks up in mTabBtns.
	 */
	private void addTab() {
		//添加学习范围tab
		final TextView studyTab = (TextView)mfragmentView.findViewById(R.id.home_enterprise_tab_study_scope);
		mTabBtns.add(studyTab);
		mStudyFragment = HomeEnterPriseStudyFragment.newInstance(mEnterpriseCode);
		mFragments.add(mStudyFragment);
		RelativeLayout StudyTabLayout = (RelativeLayout)mfragmentView.findViewById(R.id.home_enterprise_tab_study_btn);
		StudyTabLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 onTabClick(studyTab);
			}
		});
		
		//添加直播范围tab
		final TextView liveTab = (TextView)mfragmentView.findViewById(R.id.home_enterprise_tab_live_scope);
		mTabBtns.add(liveTab);
		mLiveFragment = HomeEnterPriseLiveFragment.newInstance(mEnterpriseCode);
		mFragments.add(mLiveFragment);
		RelativeLayout LiveTabLayout = (RelativeLayout)mfragmentView.findViewById(R.id.home_enterprise_tab_live_btn);
		LiveTabLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 onTabClick(liveTab);
			}
		});
		
		//添加课程包范围tab
		final TextView coursePackageTab = (TextView)mfragmentView.findViewById(R.id.home_enterprise_tab_course_package_scope);
		mTabBtns.add(coursePackageTab);
		mCoursePackageFragment = HomeEnterpriseCoursePackageFragment.newInstance(mEnterpriseCode);
		mFragments.add(mCoursePackageFragment);
		RelativeLayout coursePackageTabLayout = (RelativeLayout)mfragmentView.findViewById(R.id.home_enterprise_tab_course_package_btn);
		coursePackageTabLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 onTabClick(coursePackageTab);
			}
		});
		
		//添加考试范围tab
		final TextView examTab = (TextView)mfragmentView.findViewById(R.id.home_enterprise_tab_exam_scope);
		mTabBtns.add(examTab);
		mExamFragment = HomeEnterPriseExamFragment.newInstance(mEnterpriseCode);
		mFragments.add(mExamFragment);
		RelativeLayout examTabLayout = (RelativeLayout)mfragmentView.findViewById(R.id.home_enterprise_tab_exam_btn);
		examTabLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 onTabClick(examTab);
			}
		});
		
		//添加通知范围tab
		final TextView noticeTab = (TextView)mfragmentView.findViewById(R.id.home_enterprise_tab_notice_scope);
		mTabBtns.add(noticeTab);
		mNoticeFragment = HomeEnterPriseNoticeFragment.newInstance(mEnterpriseCode);
		mFragments.add(mNoticeFragment);
		RelativeLayout noticeTabLayout = (RelativeLayout)mfragmentView.findViewById(R.id.home_enterprise_tab_notice_btn);
		noticeTabLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 onTabClick(noticeTab);
			}
		});
		
	}

	//加载数据
	private void loadData() {
		// The presenter reports back through showBannerInfo on success or hideBanner on failure.
		mPresenter.getBannerInfo(mEnterpriseCode);
	}

	/**
	 * 获取banner轮播图成功回调
	 * @param bannerInfos
	 */
	@Override
	public void showBannerInfo(List<BannerInfo> bannerInfos) {
		//先显示出banner轮播图
		mBannerLayout.setVisibility(View.VISIBLE);
		// Autoplay needs at least two pages; with one page the pager never advances.
		mAllowBannerAutoPlay = mIsBannerAutoPlay && bannerInfos.size() > 1;
		// Final so the page listener below can read its size; the list is built fresh on every
		// load, so each refresh replaces the adapter.
		final ArrayList<HomeEnterpriseBannerFragment> list = new ArrayList<HomeEnterpriseBannerFragment>();
		for(int i=0;i<bannerInfos.size();i++){
			BannerInfo bannerInfo = bannerInfos.get(i);
			String imageUrl = bannerInfo.getFileUrl();
			// Blank URLs are passed on unchanged.
			if (StringUtils.isNotBlank(imageUrl)){
				String imageName = bannerInfo.getSubFileName();
				if (StringUtils.isNotEmpty(imageName)){
					// The last path segment is replaced by the sub file name, e.g. ".../img/a.jpg"
					// becomes ".../img/a_s.jpg" for "a_s.jpg". Only the text after the last
					// slash is swapped.
					String oldName = imageUrl.substring(imageUrl.lastIndexOf('/') + 1,imageUrl.length());
					imageUrl = imageUrl.substring(0, imageUrl.length() - oldName.length()) + imageName;
				}
			}
			HomeEnterpriseBannerFragment homeEnterpriseBannerFragment = HomeEnterpriseBannerFragment.newInstance(bannerInfo.getSourceType(),bannerInfo.getTitle(),imageUrl,bannerInfo.getResourceId(),bannerInfo.getLinkUrl(),mEnterpriseCode);
			list.add(homeEnterpriseBannerFragment);
		}
		
		// Pages are treated as a ring with one extra page at each end, so the dot count is size
		// minus 2; with 5 pages there are 3 dots. A single page gets one dot and no wrap-around.
		showBannerIndicator(list.size()==1?1: list.size()-2);
		FragmentManager fragmentManager = getChildFragmentManager();
		mBannerAdapter = new HomeEnterpriseBannerPagerAdapter(fragmentManager, list);
		mBannerViewPager.setAdapter(mBannerAdapter);
		// Starts on item 1, the first real page, so that a swipe backwards lands on item 0 and
		// wraps.
		mBannerViewPager.setCurrentItem(list.size() ==1?0:1);
		// Drops listeners from an earlier load so that only the one bound to the current list
		// reacts.
		mBannerViewPager.clearOnPageChangeListeners();
		mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Maps the pager item to its dot, then pushes the next autoplay advance
				// AUTOPLAY_DELAY ahead, so manual swipes also restart the countdown and each
				// advance schedules the one after it.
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
				if (list.size() > 1) {
					// State 0 is the idle state, so the jump happens only after a swipe or scroll
					// has settled; with 5 pages, reaching item 4 jumps to item 1 and reaching item
					// 0 jumps to item 3, without animation.
					if (state == 0) {
						// 当视图滑动到末尾页面时候,取消动画,跳转到第二个页面
						if (mBannerViewPager.getCurrentItem() == list.size() -1) {
							mBannerViewPager.setCurrentItem(1, false);
						}
						// 当视图滑动到第一个页面的时候,取消动画,跳转到倒数第二个页面
						if (mBannerViewPager.getCurrentItem() == 0) {
							mBannerViewPager.setCurrentItem(list.size() -2, false);
						}
					}
				}
			}
		});
		// Starts the chain; later advances are scheduled by onPageSelected.
		if (mAllowBannerAutoPlay) {
			startAutoPlayBanner();
		}

	}

	/**
	 * 获取banner轮播图失败的回调
	 */
	@Override
	public void hideBanner() {
		//隐藏banner轮播图
		mBannerLayout.setVisibility(View.GONE);
	}

	/**
	 * Converts a pager item into a dot index for a list with one extra page at each end: item 0
	 * shows the last real page, the final item shows the first, and the others shift down by one.
	 * With size 5: 0→2, 1→0, 2→1, 3→2, 4→0.
	 */
	private int getRealPosition(int size, int position) {
		return position == 0 ? size - 3 : (size - 1 == position ? 0 : position - 1);
	}

	/**
	 * Rebuilds the dot row from scratch on every load, giving every dot the normal drawable, then
	 * marks dot 0 to match the pager starting on its first real page.
	 */
	private void showBannerIndicator(int bannerSize) {
		// 先获取装载圆点的容器
		LinearLayout potLayout = (LinearLayout) mfragmentView.findViewById(R.id.home_enterprise_banner_sliding_pot_layout);
		// 先清除
		potLayout.removeAllViews();
		mBannerIndicators = new ImageView[bannerSize];
		for (int i = 0; i < bannerSize; i++) {
			// 设置指示view的属性
			ImageView potView = new ImageView(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// 设置指示图标之间的距离
			params.setMargins(10, 0, 0, 0);
			// 将属性赋给控件
			potView.setLayoutParams(params);
			potView.setBackgroundResource(R.drawable.home_extension_pot_normal);
			// 将控件添加到视图中
			potLayout.addView(potView);
			mBannerIndicators[i] = potView;
		}
		// 第一个圆点默认选中
		mBannerIndicators[0].setBackgroundResource(R.drawable.home_extension_pot_selected);
	}

	/**
	 * Marks the dot at position as selected and every other dot as normal; does nothing until the
	 * dots have been built.
	 */
	private void slideBannerIndicator(int position) {
		if(mBannerIndicators != null){
			for (int i = 0; i < mBannerIndicators.length; i++) {
				mBannerIndicators[position].setBackgroundResource(R.drawable.home_extension_pot_selected);
				if (position != i) {
					mBannerIndicators[i].setBackgroundResource(R.drawable.home_extension_pot_normal);
				}
			}
		}
	}

	private static final int UPDATE_PAGE = 100;
	private static final int STOP_UPDATE = 200;
	/**
	 * Drives autoplay on the Looper of the thread that creates the fragment. UPDATE_PAGE moves the
	 * pager one item forward, and the resulting page selection queues the next UPDATE_PAGE.
	 * STOP_UPDATE is swallowed without effect, so stopping depends on removing queued UPDATE_PAGE
	 * messages.
	 */
	Handler mBannerScrollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (STOP_UPDATE != msg.what) {
				if (UPDATE_PAGE == msg.what) {
					// Clears any other queued advance so that two pending messages cannot move the
					// pager twice.
					if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
						mBannerScrollHandler.removeMessages(UPDATE_PAGE);
					}
					// Moving forward past the last real page lands on the trailing extra page,
					// which the idle-state handling in the page listener turns back into item 1.
					mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
				}
				super.handleMessage(msg);
			}
		};
	};

	private void startAutoPlayBanner() {
		mBannerScrollHandler.sendEmptyMessageDelayed(UPDATE_PAGE, AUTOPLAY_DELAY);
	}

	/**
	 * Removing the queued UPDATE_PAGE messages is what halts autoplay; the Handler ignores the
	 * STOP_UPDATE message itself.
	 */
	private void pauseAutoPlay() {
		if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
			mBannerScrollHandler.removeMessages(UPDATE_PAGE);
		}
		mBannerScrollHandler.sendEmptyMessage(STOP_UPDATE);
	}
	
	/**
	 * Tab widths and positions are only known after layout, so the indicator is sized and placed
	 * in a posted Runnable, while the fragment switch happens right away.
	 */
	private void setDefaultTab() {
		final TextView defaultTab = mTabBtns.get(mDefaultSelectTabIndex);
		defaultTab.post(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mTabIndicator.getLayoutParams();
				lp.width = defaultTab.getWidth();
				mTabIndicator.setLayoutParams(lp);
				Rect localRect = new Rect();
				defaultTab.getGlobalVisibleRect(localRect);
				mTabIndicatorCurronX = localRect.left;
				mTabIndicatorInitialX = localRect.left;
				mTabIndicator.setX(localRect.left);
				mTabIndicator.setVisibility(View.VISIBLE);
			}
		});
		switchFragment(mDefaultSelectTabIndex);
	}
	/**
	 * 切换tab对应的fragment
	 * @param selectTabIndex
	 */
	private void switchFragment(int selectTabIndex) {
		// Uses replace rather than add so that only one tab fragment sits in the container;
		// selecting a tab again reuses the instance kept in mFragments.
		mCurrentSelectIndex = selectTabIndex;
		// Tab fragments, like the banner pages, go into this fragment's own container through the child FragmentManager.
		FragmentManager fm = getChildFragmentManager();
		FragmentTransaction mFragmentTransaction = fm.beginTransaction();
		mFragmentTransaction.replace(R.id.home_enterprise_main_container,mFragments.get(selectTabIndex));
		mFragmentTransaction.commit();
	}
	
	/**
	 * Animates the indicator and then shows the tab's fragment; callers pass one of the TextViews
	 * registered in addTab.
	 */
	public void onTabClick(TextView tabItem) {
		int selectIndex = mTabBtns.indexOf(tabItem);
		slideTabIndicator(selectIndex);
		switchFragment(selectIndex);
	}
	
	/**
	 * Resizes the indicator to the target tab's width and slides it there with a translation
	 * animation.
	 */
	private void slideTabIndicator(int selectIndex) {
		TextView targetTabBtn = mTabBtns.get(selectIndex);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mTabIndicator.getLayoutParams();
		lp.width = targetTabBtn.getWidth();
		mTabIndicator.setLayoutParams(lp);
		
		Rect localRect = new Rect();
        targetTabBtn.getGlobalVisibleRect(localRect);
        int targetX = localRect.left;
		
		// The indicator's own x stays at mTabIndicatorInitialX, so both ends of the animation are
		// offsets from it. Example: default tab at 40, current tab at 240, target at 440 gives an
		// animation from 200 to 400.
		int fromX = mTabIndicatorCurronX - mTabIndicatorInitialX;
		int distance = targetX - mTabIndicatorInitialX;
		
	    Animation animation = new TranslateAnimation(fromX, distance, 0, 0);
	    // Keeps the indicator at the end offset after the 300 ms animation; without it the view
	    // would jump back under the default tab.
	    animation.setFillAfter(true);
	    animation.setDuration(300);
	    
	    mTabIndicator.startAnimation(animation);
	    mTabIndicatorCurronX = localRect.left;
	}
	
	/**
	 * 自动调用下拉刷新
	 */
	public void autoRefresh(){
		// Does nothing until onCreateView has found the layout.
		if(mPullToRefreshLayout != null){
			mPullToRefreshLayout.autoRefresh();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Resumes the chain only if a loaded banner allowed autoplay; before banners arrive the
		// flag is still false.
		if (mAllowBannerAutoPlay) {
			startAutoPlayBanner();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Removes the pending advance so the pager does not scroll while the fragment is paused.
		if (mAllowBannerAutoPlay) {
			pauseAutoPlay();
		}
	}

	@Override
	public void onDestroy() {
		// Unregister
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Checks any String posted to the default EventBus: codes 0 and 1 passed to the layout mark
	 * success and failure, and other strings are ignored.
	 */
	@Subscribe
	public void onEventMainThread(String event) {
		if (event.equals("PULL_TO_REFRESH_SUCCESS")){
			mPullToRefreshLayout.refreshFinish(0);
		}else if (event.equals("PULL_TO_REFRESH_FAILED")) {
			mPullToRefreshLayout.refreshFinish(1);
		}else if (event.equals("PULL_TO_LOAD_MORE_SUCCESS")) {
			mPullToRefreshLayout.loadmoreFinish(0);
		}else if (event.equals("PULL_TO_LOAD_MORE_FAILED")) {
			mPullToRefreshLayout.loadmoreFinish(1);
		}
	}

}
