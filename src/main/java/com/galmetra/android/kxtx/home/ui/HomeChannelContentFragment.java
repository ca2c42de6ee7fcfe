/*
 * Shows one channel's page: a looping banner pager, a grid of sub-category tags and a paged course
 * list, all inside a pull-to-refresh layout. refreshData asks the presenter for all three blocks,
 * and the presenter answers through the show/hide callbacks of HomeChannelContentView.
 * checkAndShowEmptyView shows the empty view once every block is hidden. A Handler drives banner
 * auto-play by posting delayed page steps, which pauseAutoPlay cancels on refresh and on pause.
 * mCurrentPageNo links page requests to showCourseList, which clears the list on page 0 and then
 * counts pages up.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.comp.pulltoRefresh.PullToRefreshLayout;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.els.domain.CourseInfo;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.els.ui.ElsSubCategoryActivity;
import com.galmetra.android.kxtx.home.adapter.HomeChanelBannerPagerAdapter;
import com.galmetra.android.kxtx.home.adapter.HomeChannelContentCourseAdapter;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.presenter.HomeChannelContentPresenter;
import com.galmetra.android.kxtx.home.view.HomeChannelContentView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.scrollview.NestGridView;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home Channel Content Page Fragment
 */
public class HomeChannelContentFragment extends BaseMVPFragment<HomeChannelContentPresenter>
		implements HomeChannelContentView {

	/**
	 * Label of the last cell in the full tag list; tapping it goes back to the short list.
	 */
	private static final String EXPAND_STR = "\u6536\u8d77 \u25b2";
	/**
	 * Label of the last cell in the short tag list; tapping it shows the full list.
	 */
	private static final String SPREAD_STR = "\u5c55\u5f00 \u25bc";
	private View mfragmentView;
	private Context mContext;

	private RelativeLayout mBannerLayout;
	private ViewPager mBannerViewPager;
	private ImageView[] mBannerIndicators;
	private HomeChanelBannerPagerAdapter mBannerAdapter;
	/**
	 * mIsBannerAutoPlay is the on/off switch. mAllowBannerAutoPlay is also set only when there is
	 * more than one banner page, and it gates onResume and onPause.
	 */
	private boolean mIsBannerAutoPlay = true;
	private boolean mAllowBannerAutoPlay = false;
	private static final int UPDATE_PAGE = 100;
	private static final int STOP_UPDATE = 200;
	/**
	 * Maps each shown tag name to its first Channel, so a tap can find the channel by its text.
	 */
	Map<String,Channel> tagChannelMap = new HashMap<>();
	NestListView courseListView;
	private HomeChannelContentCourseAdapter mCourseAdapter;
	private String mChannelId;
	private boolean mIsPullToRefreshStyle = false;

	private PullToRefreshLayout mPullToRefreshLayout;
	private NestGridView mTagCloudView;
	private View mEmptyView;

	/**
	 * Banner, tag grid and course list. checkAndShowEmptyView reads their visibility.
	 */
	private List<View> mBlockLayoutList;

	private final int PAGE_SIZE = 10;
	/**
	 * Count of course pages shown so far. The next request asks for mCurrentPageNo + 1, so server
	 * pages start at 1.
	 */
	private int mCurrentPageNo = 0;

	private static final long AUTOPLAY_DELAY = 3000;

	public static HomeChannelContentFragment newInstance(String channelId) {
		Bundle bundle = new Bundle();
		bundle.putString("COURSE_CATEGORY_ID", channelId);
		HomeChannelContentFragment f = new HomeChannelContentFragment();
		f.setArguments(bundle);
		return f;
	}

	@Override
	protected HomeChannelContentPresenter initPresenter() {
		return new HomeChannelContentPresenter(this);
	}

	@Override
	public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// No null check here: newInstance always sets the arguments, so a fragment built another
		// way fails on this line.
		mChannelId = bundle.getString("COURSE_CATEGORY_ID");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		mfragmentView = inflater.inflate(R.layout.home_channel_content_fragment, container,
				false);
		// initData must run before initComponents, which adds the blocks to mBlockLayoutList.
		initData();
		initComponents();
		// The first load passes false, so refreshDataFinish leaves the pull-to-refresh layout
		// alone.
		refreshData(false);
		return mfragmentView;
	}

	private void initData() {
		mContext = mfragmentView.getContext();
		mBlockLayoutList = new ArrayList<>();
	}

	private void initComponents() {
		mPullToRefreshLayout = (PullToRefreshLayout)mfragmentView.findViewById(R.id.home_channel_content_pulltorefresh_layout);
		mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				refreshData(true);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				loadMoreData();
			}
		});
		mBannerLayout = (RelativeLayout)mfragmentView.findViewById(R.id.home_channel_banner_layout);
		mBlockLayoutList.add(mBannerLayout);
		mBannerViewPager = (ViewPager)mfragmentView.findViewById(R.id.home_enterprise_banner_view_pager);
		
		mTagCloudView = (NestGridView) mfragmentView.findViewById(R.id.home_channel_content_tag_view);
		mBlockLayoutList.add(mTagCloudView);

		courseListView = (NestListView)mfragmentView.findViewById(R.id.home_channel_content_course_list);
		mBlockLayoutList.add(courseListView);
		courseListView.setFocusable(false);
		courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CourseInfo studyCourse = (CourseInfo)parent.getItemAtPosition(position);
				if (studyCourse != null) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), ElsDetailActivity.class);
					intent.putExtra("courseId", studyCourse.getCourseId());
					intent.putExtra("courseCorpCode", "harvest_public");
					getActivity().startActivity(intent);
				}
			}

		});
		mCourseAdapter = new HomeChannelContentCourseAdapter(this);
		courseListView.setAdapter(mCourseAdapter);
		mEmptyView = mfragmentView.findViewById(R.id.home_channel_content_empty_view);
	}
	
	/**
	 * Resetting to page 0 makes the next showCourseList replace the list instead of appending to
	 * it. Auto-play pauses until showBannerInfo starts it again.
	 */
	public void refreshData(boolean isPullToRefreshStyle){
		mCurrentPageNo = 0;
		mIsPullToRefreshStyle = isPullToRefreshStyle;
		pauseAutoPlay();
		mPresenter.getBannerInfo(mChannelId);
		mPresenter.getChildCategory(mChannelId);
		mPresenter.getCourseList(mChannelId, mCurrentPageNo + 1, PAGE_SIZE);
	}
	
	/**
	 * Sets the flag to true so that refreshDataFinish also finishes the layout. The page number is
	 * kept, so the next page is appended.
	 */
	public void loadMoreData(){
		mIsPullToRefreshStyle = true;
		mPresenter.getCourseList(mChannelId, mCurrentPageNo + 1, PAGE_SIZE);
	}

	@Override
	public void showChildCategory(final List<Channel> list) {
		mTagCloudView.setVisibility(View.VISIBLE);
		tagChannelMap.clear();
		final List<String> tagList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			Channel channel = list.get(i);

			String channelName = channel.getChannelName();
			if (StringUtils.isNotBlank(channelName)) {
				if (!tagList.contains(channelName)) {
					tagList.add(channelName);
					tagChannelMap.put(channelName, channel);
				}
			}
		}
		final List<String> showTagList = new ArrayList<>();
		if (tagList.size() > 8) {
			List<String> subList = tagList.subList(0, 7);
			showTagList.addAll(subList);
			showTagList.add(SPREAD_STR);
			tagList.add(EXPAND_STR);
		} else {
			showTagList.addAll(tagList);
		}
		final ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.home_channel_content_fragment_tag_view_item,
				R.id.home_channel_content_fragment_tag_view_item_text);
		mTagCloudView.setAdapter(adapter);
		adapter.addAll(showTagList);
		mTagCloudView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String channelName = (String) parent.getItemAtPosition(position);
				if (StringUtils.isBlank(channelName)) {
					ActivityUtils.showShortToast(getActivity(), "频道名称为空");
				} else if(SPREAD_STR.equals(channelName)){
					// Toggle cells swap the adapter contents in place instead of opening a screen.
					adapter.clear();
					adapter.addAll(tagList);
					adapter.notifyDataSetChanged();

				} else if(EXPAND_STR.equals(channelName)){
					adapter.clear();
					adapter.addAll(showTagList);
					adapter.notifyDataSetChanged();
				} else {
					Intent intent = new Intent(mContext, ElsSubCategoryActivity.class);
					// Any other text is a real tag, so tagChannelMap holds a channel for it.
					intent.putExtra("COURSE_CATEGORY_ID", tagChannelMap.get(channelName).getResourceId());
					intent.putExtra("COURSE_SUB_CATEGORY_NAME", channelName);
					startActivity(intent);


				}
			}
		});
	}

	@Override
	public void hideChildCategory() {
		mTagCloudView.setVisibility(View.GONE);
	}

	@Override
	public void showBannerInfo(List<BannerInfo> bannerInfos) {
		mBannerLayout.setVisibility(View.VISIBLE);
		ArrayList<HomeChannelBannerFragment> adList = new ArrayList<>();
		// One banner gets no auto-play and no looping.
		mAllowBannerAutoPlay = mIsBannerAutoPlay && bannerInfos.size() > 1;
		for(int i=0; i < bannerInfos.size(); i++){
			BannerInfo ad = bannerInfos.get(i);
			String imgUrl = ad.getFileUrl();
			// If a sub file name is given, it replaces the part after the last '/'. For example,
			// "a/b/img.png" with "img_s.png" becomes "a/b/img_s.png".
			if (StringUtils.isNotBlank(imgUrl)) {
				String subName = ad.getSubFileName();
				if (StringUtils.isNotEmpty(subName)) {
					String oldName = imgUrl.substring(imgUrl.lastIndexOf('/') + 1,
							imgUrl.length());
					imgUrl = imgUrl.substring(0, imgUrl.length() - oldName.length()) + subName;
				}
			}
			HomeChannelBannerFragment homeBannerBarFragment = HomeChannelBannerFragment.newInstance(ad.getSourceType(),
					ad.getTitle(),
					imgUrl,
					ad.getResourceId(),
					ad.getLinkUrl());
			adList.add(homeBannerBarFragment);
		}
		// The pager treats the first and last pages as wrap-around copies, so the indicators are
		// two fewer. For example, 5 pages give 3 dots, and the pager starts on page 1, the first
		// real one.
		int bannerIndicatorSize = adList.size() == 1 ? 1 : adList.size()-2;
		showBannerIndicator(bannerIndicatorSize);
		FragmentManager fm = getChildFragmentManager();
		mBannerAdapter = new HomeChanelBannerPagerAdapter(fm, adList);
		mBannerViewPager.setAdapter(mBannerAdapter);
		mBannerViewPager.setCurrentItem(adList.size() == 1 ? 0:1);
		// Clears the listeners first so that repeated refreshes do not stack listeners on the same
		// pager.
		mBannerViewPager.clearOnPageChangeListeners();
		mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Each new page restarts the delay, so a manual swipe also resets the auto-play
				// timer and keeps the chain of steps going.
				slideBannerIndicator(getRealPosition(adList.size(), position));
				if(mAllowBannerAutoPlay) {
					if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
						mBannerScrollHandler.removeMessages(UPDATE_PAGE);
					}
					mBannerScrollHandler.sendEmptyMessageDelayed(UPDATE_PAGE, AUTOPLAY_DELAY);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Once scrolling stops on a copy page, it jumps without animation to the matching
				// real page: the last page to 1 and page 0 to size - 2. This is what makes the
				// loop endless.
				if(adList.size() > 1) {
					if (state == android.support.v4.view.ViewPager.SCROLL_STATE_IDLE) {
						// 最后一页，跳转到第二页
						if (mBannerViewPager.getCurrentItem() == adList.size() - 1) {
							mBannerViewPager.setCurrentItem(1, false);
						}
						// 第一页，跳转到倒数第二页
						if (mBannerViewPager.getCurrentItem() == 0) {
							mBannerViewPager.setCurrentItem(adList.size() - 2, false);
						}
					}
				}
			}
		});
		if(mAllowBannerAutoPlay){
			startAutoPlayBanner();
		}
	}

	/**
	 * UPDATE_PAGE moves the pager one page on, and onPageSelected then schedules the next step.
	 * STOP_UPDATE returns before any work, so it only marks a pause.
	 */
	Handler mBannerScrollHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case STOP_UPDATE:
					return;
				case UPDATE_PAGE:
					// Drops any duplicate step still queued, so only one advance happens per
					// delay.
					if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
						mBannerScrollHandler.removeMessages(UPDATE_PAGE);
					}
					mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void hideBanner() {
		mBannerLayout.setVisibility(View.GONE);
	}

	@Override
	public void showCourseList(List<CourseInfo> msCourses) {
		courseListView.setVisibility(View.VISIBLE);
		// Works on the adapter's own list: page 0 clears it and later pages append to it. The
		// count only goes up here, so a failed load does not move to the next page.
		List<CourseInfo> itemList = mCourseAdapter.getItemList();
		if(mCurrentPageNo == 0){
			itemList.clear();
		}
		itemList.addAll(msCourses);
		mCourseAdapter.updateData(itemList);
		mCurrentPageNo ++;
	}

	@Override
	public void hideCourseList() {
		courseListView.setVisibility(View.GONE);
	}

	@Override
	public void checkAndShowEmptyView() {
		// Stays -1 when there are no blocks. It becomes 1 only when no block is visible, because
		// the first visible block sets 0 and stops the loop.
		int isAllViewHide = -1;
		if (mBlockLayoutList != null) {
			for(int i = 0; i < mBlockLayoutList.size(); i++){
				if(mBlockLayoutList.get(i).getVisibility() == View.VISIBLE){
					isAllViewHide = 0;
					break;
				} else {
					isAllViewHide = 1;
				}
			}
		}
		// Only ever shows the empty view; hideEmptyView hides it.
		if(isAllViewHide == 1) {
			mEmptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideEmptyView() {
		mEmptyView.setVisibility(View.GONE);
	}

	@Override
	public void refreshDataFinish(boolean isRefreshSuccess) {
		// Only acts for pull-to-refresh and load-more requests. 0 tells the layout the request
		// succeeded and 1 that it failed.
		if (mIsPullToRefreshStyle) {
			if(isRefreshSuccess){
				mPullToRefreshLayout.refreshFinish(0);
			} else {
				mPullToRefreshLayout.refreshFinish(1);
			}
		}
	}

	@Override
	public void loadMoreDataFinish(boolean isloadMoreSuccess) {
		if(isloadMoreSuccess){
			mPullToRefreshLayout.loadmoreFinish(0);
		} else {
			mPullToRefreshLayout.loadmoreFinish(1);
		}
	}

	/**
	 * Maps a pager index to a dot index when the pages have a copy at each end. With 5 pages: 0
	 * gives 2, 4 gives 0, and 2 gives 1.
	 */
	private int getRealPosition(int bannerSize, int displayPosition) {
		int position;
		if (displayPosition == 0) {
			position = bannerSize - 3;
		} else if (displayPosition == bannerSize - 1) {
			position = 0;
		} else {
			position = displayPosition - 1;
		}
		return position;
	}
	
	/**
	 * Rebuilds the dots from scratch on every call, all normal except the first, which is
	 * selected.
	 */
	private void showBannerIndicator(int bannerIndicatorSize) {
		LinearLayout slidinPotLayout = (LinearLayout) mfragmentView
			.findViewById(R.id.home_enterprise_banner_sliding_pot_layout);
		slidinPotLayout.removeAllViews();
		mBannerIndicators = new ImageView[bannerIndicatorSize];
		for (int i = 0; i < bannerIndicatorSize; i++) {
			ImageView pot = new ImageView(mContext);
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
			param.setMargins(10, 0, 0, 0);
			pot.setLayoutParams(param);
			pot.setBackgroundResource(R.drawable.home_extension_pot_normal);
			slidinPotLayout.addView(pot);
			mBannerIndicators[i] = pot;
		}
		mBannerIndicators[0].setBackgroundResource(R.drawable.home_extension_pot_selected);
	}
	
	private void slideBannerIndicator(int position) {
		if (mBannerIndicators != null) {
			// Marks the given dot selected and every other dot normal.
			for (int i = 0; i < mBannerIndicators.length; i++) {
				mBannerIndicators[position]
					.setBackgroundResource(R.drawable.home_extension_pot_selected);
				if (position != i) {
					mBannerIndicators[i]
						.setBackgroundResource(R.drawable.home_extension_pot_normal);
				}
			}
		}
	}

	/**
	 * Queues one delayed step. After that, onPageSelected keeps the chain going.
	 */
	private void startAutoPlayBanner() {
		mBannerScrollHandler.sendEmptyMessageDelayed(UPDATE_PAGE, AUTOPLAY_DELAY);
	}

	private void pauseAutoPlay() {
		if(mBannerScrollHandler!=null){
			if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
				mBannerScrollHandler.removeMessages(UPDATE_PAGE);
			}
			// Removes any queued step, so the pager stops until something queues a new one.
			mBannerScrollHandler.sendEmptyMessage(STOP_UPDATE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts the chain on return only if this banner set allows auto-play.
		if (mAllowBannerAutoPlay) {
			startAutoPlayBanner();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mAllowBannerAutoPlay) {
			pauseAutoPlay();
		}
	}
}
