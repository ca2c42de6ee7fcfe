/*
 * Shows one channel's page: a looping banner pager above a paged recommendation list, both inside
 * a pull-to-refresh layout whose pull and load-more gestures call refreshData and loadMoreData.
 * Those methods ask the presenter for banners and a content page, and the presenter answers
 * through the view callbacks, from showBannerInfo and showContentList to refreshDataFinish and
 * loadMoreDataFinish. mCurrentPageNo is shared between request and callback: it picks the next
 * page number and whether a result replaces or extends the list. Banner autoplay is a Handler loop
 * in which a delayed UPDATE_PAGE message advances the pager and each page selection schedules the
 * next one. refreshData and onPause cancel that loop, and onResume restarts it.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.comp.pulltoRefresh.PullToRefreshLayout;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.column.constants.ColumnConstants;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.column.ui.ColumnDetailActivity;
import com.galmetra.android.kxtx.dis.util.DiscoverUtil;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.home.adapter.HomeChanelBannerPagerAdapter;
import com.galmetra.android.kxtx.home.adapter.HomeRecommendListAdapter;
import com.galmetra.android.kxtx.home.domain.BannerInfo;
import com.galmetra.android.kxtx.home.domain.RecommendItem;
import com.galmetra.android.kxtx.home.presenter.HomeGroupChannelPresenter;
import com.galmetra.android.kxtx.home.view.HomeGroupChannelView;
import com.galmetra.android.kxtx.live.domain.MsHarvestLive;
import com.galmetra.android.kxtx.live.ui.LiveDetailActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.scrollview.NestListView;

import java.util.ArrayList;
import java.util.List;

public class HomeGroupChannelFragment extends BaseMVPFragment<HomeGroupChannelPresenter> implements HomeGroupChannelView{
    /**
     * Read from the fragment arguments in onCreate and sent with every banner and content request.
     */
    private String mChannelId;
    private View mFragmentView;

    private PullToRefreshLayout mPullToRefreshLayout;

    private RelativeLayout mBannerLayout;
    private ViewPager mBannerViewPager;
    /**
     * One dot per real banner, rebuilt on every showBannerInfo call.
     */
    private ImageView[] mBannerIndicators;
    private HomeChanelBannerPagerAdapter mBannerAdapter;
    // Banner 滚动的速率，3s，这里可根据实际情况调整
    private static final long AUTOPLAY_DELAY = 3000;
    // 是否设置自动轮播,默认开启
    private boolean mIsBannerAutoPlay = true;
    /**
     * Set only in showBannerInfo, to true when autoplay is enabled and more than one banner page
     * exists; gates the handler loop and the onResume and onPause restart and pause.
     */
    private boolean mAllowBannerAutoPlay = false;

    // 下拉刷新的样式
    private boolean mIsPullToRefreshStyle = false;
    private NestListView mConententListView;
    private HomeRecommendListAdapter mContentListAdapter;

    // 各个功能块的布局对象，方便计算isAllViewHide，以显示空白页
    private View mEmptyView;
    /**
     * Holds the banner layout and the content list, added in initComponents; checkAndShowEmptyView
     * shows the empty view only when every entry is hidden.
     */
    private List<View> mBlockLayoutList;

    private final int PAGE_SIZE = 10;
    /**
     * Number of content pages already shown; 0 means the next result replaces the list. Requests
     * ask for mCurrentPageNo + 1, so page numbers sent to the presenter start at 1.
     */
    private int mCurrentPageNo = 0;

    @Override
    protected HomeGroupChannelPresenter initPresenter(){
        return new HomeGroupChannelPresenter(this);
    }

    public HomeGroupChannelFragment() {

    }

    /**
     * Create instances through this method, because onCreate reads the channel id from the
     * arguments and a fragment built with the bare constructor has none.
     */
    public static HomeGroupChannelFragment newInstance(String channelId) {
        Bundle bundle = new Bundle();
        bundle.putString("COURSE_CATEGORY_ID", channelId);

        HomeGroupChannelFragment fragment = new HomeGroupChannelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key must match the one written in newInstance.
        mChannelId = getArguments().getString("COURSE_CATEGORY_ID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.home_group_channel, container, false);

        // Must run before initComponents, which adds views to mBlockLayoutList.
        this.initData();
        this.initComponents();

        // 刷新
        refreshData(false);

        return mFragmentView;
    }

    private void initData() {
        mBlockLayoutList = new ArrayList<>();
    }

    private void initComponents() {
        mPullToRefreshLayout  = (PullToRefreshLayout) mFragmentView.findViewById(R.id.home_group_channel_pulltorefresh_layout);

        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull gesture reloads everything with the pull style on, so refreshDataFinish
                // will close the pull indicator.
                refreshData(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMoreData();
            }
        });

        mBannerLayout = (RelativeLayout) mFragmentView.findViewById(R.id.home_group_channel_banner_layout);
        mBlockLayoutList.add(mBannerLayout);

        mBannerViewPager = (ViewPager) mFragmentView.findViewById(R.id.home_group_channel_banner_view_pager);

        mConententListView = (NestListView)mFragmentView.findViewById(R.id.home_group_channel_content_list);
        mBlockLayoutList.add(mConententListView);
        mConententListView.setFocusable(false);

        mContentListAdapter = new HomeRecommendListAdapter(this);
        mConententListView.setAdapter(mContentListAdapter);
        mContentListAdapter.setOnRecommendClickListener(new HomeRecommendListAdapter.OnRecommendClickListener() {
            @Override
            public void onCourseClick(RecommendItem recommendItem) {
                Intent intent = new Intent(getActivity(), ElsDetailActivity.class);
                intent.putExtra("courseId", recommendItem.getResourceId());
                // Courses opened from this list always use the fixed corp code "harvest_public".
                intent.putExtra("courseCorpCode", "harvest_public");
                getActivity().startActivity(intent);
            }

            @Override
            public void onLinkClick(RecommendItem recommendItem) {
                Intent intent = new Intent(getActivity(), AppWebViewActivity.class);

                // 对 linkUrl 进行格式化处理
                String url = LinkUtil.getFormatLink(recommendItem.getLinkUrl(), "HOME");
                intent.putExtra("url", url);
                getActivity().startActivity(intent);
            }

            @Override
            public void onColumnClick(ColumnInfo columnInfo) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ColumnDetailActivity.class);
                intent.putExtra("column_id", columnInfo.getColumnId());
                intent.putExtra("column_corpcode", columnInfo.getColumnCorpCode());
                intent.putExtra("enter_from", "societyMain");
                // Called on the fragment, not the activity, so the result returns to this
                // fragment's onActivityResult with this request code.
                startActivityForResult(intent, ColumnConstants.HOME_UPDATE_FOCUS_STATE_CODE);
            }

            @Override
            public void onLiveClick(MsHarvestLive liveInfo) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LiveDetailActivity.class);
                intent.putExtra("MsHarvestLive", liveInfo);
                getActivity().startActivity(intent);
            }

            @Override
            public void onMaterialClick(String contentType, String link, String materialId) {
                // Only two content types act: LINK needs a non-empty link and IMAGE_TEXT needs a
                // non-empty material id; any other type or missing value does nothing.
                if("LINK".equals(contentType)
                    && StringUtils.isNotEmpty(link)) {
                    Intent intent = new Intent(getActivity(), AppWebViewActivity.class);

                    // 对 linkUrl 进行格式化处理
                    String url = LinkUtil.getFormatLink(link, "HOME");
                    intent.putExtra("url", url);

                    startActivity(intent);

                }else if ("IMAGE_TEXT".equals(contentType)
                        && StringUtils.isNotEmpty(materialId)) {
                    Intent intent = new Intent(getActivity(), AppWebViewActivity.class);

                    // An image-text material has no link of its own, so one is built from its id
                    // and then formatted with the "DISCOVER" tag instead of "HOME".
                    String url = DiscoverUtil.getMicroContentLink(materialId, "harvest_public");
                    url = LinkUtil.getFormatLink(url, "DISCOVER");
                    intent.putExtra("url", url);

                    startActivity(intent);
                }
            }
        });

        mEmptyView = mFragmentView.findViewById(R.id.home_channel_content_empty_view);
    }

    public void refreshData(boolean isPullToRefreshStyle) {
        // Resetting the page makes showContentList clear the old items when page 1 arrives.
        mCurrentPageNo = 0;
        mIsPullToRefreshStyle = isPullToRefreshStyle;

        // Stops the old banner loop so it does not keep advancing while the new banner set loads.
        pauseAutoPlay();
        // 先加载轮播图信息，再加载内容列表
        mPresenter.getBannerInfo(mChannelId);
        mPresenter.getContentList(mChannelId, mCurrentPageNo + 1, PAGE_SIZE);
    }

    public void loadMoreData() {
        // Set so that the finish callbacks of a load-more request also update the pull layout.
        mIsPullToRefreshStyle = true;
        mPresenter.getContentList(mChannelId, mCurrentPageNo + 1, PAGE_SIZE);
    }

    @Override
    public void showBannerInfo(List<BannerInfo> bannerInfos) {
        mBannerLayout.setVisibility(View.VISIBLE);

        // 当 banner 图有多张时，才自动滚动
        mAllowBannerAutoPlay = mIsBannerAutoPlay && (bannerInfos.size() > 1);

        // The banner pages are fragments nested in this one, so they need the child fragment
        // manager.
        FragmentManager bannerFragmentManager = getChildFragmentManager();
        final ArrayList<HomeChannelBannerFragment> list = new ArrayList<>();
        for (int i = 0; i < bannerInfos.size(); i ++) {
            BannerInfo bannerInfo = bannerInfos.get(i);

            String fileUrl = bannerInfo.getFileUrl();
            if(StringUtils.isNotBlank(fileUrl)){
                String subFileName = bannerInfo.getSubFileName();
                if(StringUtils.isNotEmpty(subFileName)){
                    // Swaps the last path segment for subFileName, e.g. ".../img/a.jpg" with
                    // "a_s.jpg" becomes ".../img/a_s.jpg". Only the text after the last '/' is
                    // changed.
                    String fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.length());
                    fileUrl = fileUrl.substring(0, fileUrl.length() - fileName.length()) + subFileName;
                }
            }

            HomeChannelBannerFragment bannerFragment = HomeChannelBannerFragment.newInstance(bannerInfo.getSourceType(),
                    bannerInfo.getTitle(),
                    fileUrl,
                    bannerInfo.getResourceId(),
                    bannerInfo.getLinkUrl());

            list.add(bannerFragment);
        }

        // The list is treated as the real banners plus one copy at each end. For example, 5
        // fragments give 3 dots, while a single banner has no copies and gets 1 dot.
        showBannerIndicator(list.size() == 1 ? 1 : (list.size() - 2));

        mBannerAdapter = new HomeChanelBannerPagerAdapter(bannerFragmentManager, list);
        mBannerViewPager.setAdapter(mBannerAdapter);
        // Index 1 is the first real banner when the end copies exist; a single banner sits at 0.
        mBannerViewPager.setCurrentItem(list.size() != 1 ? 1 : 0);

        // Clears listeners from earlier calls, so a refresh does not stack listeners that each
        // hold an older list.
        mBannerViewPager.clearOnPageChangeListeners();

        mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the pager index, which includes the end copies, into a dot index.
                slideBannerIndicator(getRealPosition(list.size(), position));

                if (mAllowBannerAutoPlay) {
                    // Keeps exactly one UPDATE_PAGE queued, so a manual swipe restarts the full
                    // delay instead of adding a second timer.
                    if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
                        mBannerScrollHandler.removeMessages(UPDATE_PAGE);
                    }
                    mBannerScrollHandler.sendEmptyMessageDelayed(UPDATE_PAGE, AUTOPLAY_DELAY);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When the pager settles on an end copy, it jumps without animation to the
                // matching real page. With 5 pages, stopping on 4 jumps to 1 and stopping on 0
                // jumps to 3, which makes the loop look endless.
                if (list.size() > 1) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        if (mBannerViewPager.getCurrentItem() == list.size() - 1) {
                            mBannerViewPager.setCurrentItem(1, false);
                        }
                        if (mBannerViewPager.getCurrentItem() == 0) {
                            mBannerViewPager.setCurrentItem(list.size() - 2, false);
                        }
                    }

                }
            }
        });

        // 如果允许自动播放 Banner，开始自动播放
        if (mAllowBannerAutoPlay) {
            startAutoPlayBanner();
        }
    }

    @Override
    public void hideBanner() {
        mBannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showContentList(List<RecommendItem> recommendItems) {
        mConententListView.setVisibility(View.VISIBLE);

        List<RecommendItem> itemList = mContentListAdapter.getItemList();
        // A result arriving after refreshData (page counter 0) replaces the list; later results
        // are appended.
        if(mCurrentPageNo == 0){
            itemList.clear();
        }
        itemList.addAll(recommendItems);
        mContentListAdapter.updateData(itemList);

        // For example, refresh shows page 1 and sets the counter to 1, so the next loadMoreData
        // asks for page 2.
        mCurrentPageNo++;
    }

    @Override
    public void hideContentList() {
        mConententListView.setVisibility(View.GONE);
    }

    @Override
    public void checkAndShowEmptyView() {
        // Stays -1 when the list is null or empty, becomes 0 as soon as one block is visible, and
        // is 1 only when every block is hidden. This method only ever shows the empty view;
        // hideEmptyView hides it.
        int isAllViewHide = -1;
        if (mBlockLayoutList != null) {
            for (int i = 0; i < mBlockLayoutList.size(); i ++) {
                if (mBlockLayoutList.get(i).getVisibility() == View.VISIBLE) {
                    isAllViewHide = 0;
                    break;
                }
                isAllViewHide = 1;
            }
        }

        if (isAllViewHide == 1) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void refreshDataFinish(boolean success) {
        // 只有下拉刷新时，才更改刷新状态
        if (mIsPullToRefreshStyle) {
            // Passes 0 to the layout on success and 1 on failure; an initial load (pull style off)
            // leaves the layout untouched.
            if (success) {
                mPullToRefreshLayout.refreshFinish(0);
            }else{
                mPullToRefreshLayout.refreshFinish(1);
            }
        }
    }

    @Override
    public void loadMoreDataFinish(boolean success) {
        // Unlike refreshDataFinish, this always reports to the layout, whatever the pull style
        // flag holds.
        if (success) {
            mPullToRefreshLayout.loadmoreFinish(0);
        }else{
            mPullToRefreshLayout.loadmoreFinish(1);
        }
    }

    /**
     * Maps a pager index to a dot index for a list with one copy at each end. With size 5, index 0
     * gives 2, index 4 gives 0 and index 2 gives 1.
     */
    private int getRealPosition(int size, int position) {
        if (position == 0) {
            return size - 3;
        } else if (position == size - 1) {
            return 0;
        }
        return position - 1;
    }

    private void showBannerIndicator(int bannerSize) {
        LinearLayout potLayout = (LinearLayout)mFragmentView.findViewById(R.id.home_group_channel_banner_sliding_pot_layout);
        // Removes the dots of any earlier banner set before the new ones are added.
        potLayout.removeAllViews();

        mBannerIndicators = new ImageView[bannerSize];
        for (int i = 0; i < bannerSize; i ++) {
            ImageView potView = new ImageView(getActivity());

            LinearLayout.LayoutParams potParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins here are in pixels, so the 10 px gap between dots changes with screen
            // density.
            potParams.setMargins(10, 0, 0, 0);

            potView.setLayoutParams(potParams);

            potView.setBackgroundResource(R.drawable.home_extension_pot_normal);

            potLayout.addView(potView);

            mBannerIndicators[i] = potView;
        }
        // Marks the first dot as selected, matching the first real page chosen in showBannerInfo.
        mBannerIndicators[0].setBackgroundResource(R.drawable.home_extension_pot_selected);
    }

    private void slideBannerIndicator(int position) {
        if (mBannerIndicators != null) {
            for (int i = 0; i < mBannerIndicators.length; i ++) {
                // Re-selects the target dot on every pass and resets each other dot, so exactly
                // one dot ends up highlighted.
                mBannerIndicators[position].setBackgroundResource(R.drawable.home_extension_pot_selected);
                if (position != i) {
                    mBannerIndicators[i].setBackgroundResource(R.drawable.home_extension_pot_normal);
                }
            }
        }
    }

    // handler 处理轮播
    private static final int UPDATE_PAGE = 100;
    private static final int STOP_UPDATE = 200;
    Handler mBannerScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // STOP_UPDATE is handled as a no-op; pausing works by removing the queued UPDATE_PAGE
            // messages.
            if (STOP_UPDATE == msg.what){
                return;
            }if (UPDATE_PAGE == msg.what) {
                if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
                    mBannerScrollHandler.removeMessages(UPDATE_PAGE);
                }
                // Advances one page; onPageSelected then schedules the next UPDATE_PAGE, which
                // keeps the loop going.
                mBannerViewPager.setCurrentItem(mBannerViewPager.getCurrentItem() + 1);
            }
            super.handleMessage(msg);
        }
    };

    private void startAutoPlayBanner() {
        // Starts the loop with one delayed tick; each later tick comes from onPageSelected.
        mBannerScrollHandler.sendEmptyMessageDelayed(UPDATE_PAGE, AUTOPLAY_DELAY);
    }

    private void pauseAutoPlay(){
        if(mBannerScrollHandler != null){
            if (mBannerScrollHandler.hasMessages(UPDATE_PAGE)) {
                mBannerScrollHandler.removeMessages(UPDATE_PAGE);
            }
            // The null check guards calls made before the field initializer has run.
            mBannerScrollHandler.sendEmptyMessage(STOP_UPDATE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 专栏详情返回其关注状态，更新列表中该专栏的关注按钮
        if (requestCode == ColumnConstants.HOME_UPDATE_FOCUS_STATE_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The column detail screen returns the column id and its new follow state, which
            // defaults to false when the extra is missing; the adapter updates that column's
            // button.
            mContentListAdapter.updateFocusBtnState(data.getStringExtra("column_id"), data.getBooleanExtra("column_focus_state", false));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 如果允许自动播放 Banner，开始自动播放
        if (mAllowBannerAutoPlay) {
            // Before any banner set with more than one page has been shown, the flag is false and
            // nothing starts.
            startAutoPlayBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mAllowBannerAutoPlay) {
            // Removes the queued page advance so the pager does not scroll while the fragment is
            // paused.
            pauseAutoPlay();
        }
    }
}
