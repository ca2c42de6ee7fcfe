/*
 * Shows one enterprise's live broadcasts on the home screen, five per page, and opens the watch
 * screen when an entry is tapped. onCreateView inflates the layout, wires the list and click
 * handling in initComponents, then loads page 1 through refreshData. A tap first filters by
 * status. It then needs a VHall user id kept in MainApplication, logging in through VhallSDK when
 * none is stored, before enterLiveRoom fills a Param and starts WatchActivity. Paging, list
 * merging, the empty placeholder and the EventBus result strings follow the same page counter
 * scheme as the other enterprise list fragments.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.home.adapter.HomeEnterpriseLiveListAdapter;
import com.galmetra.android.kxtx.home.presenter.HomeEnterPriseLivePresenter;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.home.view.HomeEnterPriseLiveView;
import com.galmetra.android.kxtx.live.domain.MsVHallActivity;
import com.galmetra.android.kxtx.live.uilibs.Param;
import com.galmetra.android.kxtx.live.uilibs.watch.WatchActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.scrollview.NestListView;
import com.vhall.business.VhallSDK;
import com.vhall.business.data.UserInfo;
import com.vhall.business.data.source.UserInfoDataSource;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeEnterPriseLiveFragment extends BaseMVPFragment<HomeEnterPriseLivePresenter> implements HomeEnterPriseLiveView {

    /**
     * Argument key shared by newInstance and onCreate for the enterprise code.
     */
    public static final String ENTERPRISE_CODE = "enterprise_code";

    @Override
    protected HomeEnterPriseLivePresenter initPresenter() {
        return new HomeEnterPriseLivePresenter(this);
    }

    public HomeEnterPriseLiveFragment() {
    }

    private View mFragmentView;
    private String mEnterpriseCode;
    private HomeEnterpriseLiveListAdapter mAdapter;
    private View mEmptyView;
    /**
     * mCurrentPageNo is the number of pages shown so far; requests use it plus one, so a refresh
     * asks for page 1 and the next load-more asks for page 2.
     */
    private final int PAGE_SIZE = 5;
    private int mCurrentPageNo = 0;
    /**
     * Set when a tap leads to a live room or a login attempt, and reset in onResume.
     */
    private boolean mIsNeedUpdate = false;

    public static HomeEnterPriseLiveFragment newInstance(String enterpriseCode) {
        HomeEnterPriseLiveFragment fragment = new HomeEnterPriseLiveFragment();
        Bundle args = new Bundle();
        args.putString(ENTERPRISE_CODE, enterpriseCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = this.getArguments();
        // Missing arguments leave the code null; it is then sent to the presenter and placed in
        // Param.corpCode as null.
        this.mEnterpriseCode = data != null ? data.getString(ENTERPRISE_CODE) : null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initComponents must run before loadData, since the list callbacks use mAdapter and
        // mEmptyView, which it creates.
        mFragmentView = inflater.inflate(R.layout.home_enterprise_live_fragment, container, false);
        initData();
        initComponents();
        loadData();
        return mFragmentView;
    }

    private void loadData() {
        refreshData(false);
    }


    /**
     * <li> Description: 初始化数据
     */
    private void initData() {
    }


    private void initComponents() {
        NestListView lvHomeLive = (NestListView) mFragmentView.findViewById(R.id.home_enterprise_live_listview);

        mAdapter = new HomeEnterpriseLiveListAdapter(this);
        lvHomeLive.setFocusable(true);
        lvHomeLive.setAdapter(mAdapter);
        mAdapter.setOnLiveItemClick(new HomeEnterpriseLiveListAdapter.OnLiveItemClick() {
            @Override
            public void onLiveClick(MsVHallActivity msVHallActivity) {
                // "WAIT" shows a "live not started" toast and "FINISH" a "live has ended" toast;
                // any other status goes on toward the room.
                if ("WAIT".equals(msVHallActivity.getStatus())) {
                    ActivityUtils.showShortToast(getActivity(), "直播未开始");
                } else if ("FINISH".equals(msVHallActivity.getStatus())) {
                    ActivityUtils.showShortToast(getActivity(), "直播已结束");
                } else {
                    // A non-empty MainApplication.user_vhall_id means a VHall login already
                    // succeeded, so the room opens at once. Otherwise loginVHall signs in with the
                    // app user id and opens the room from its callback.
                    if (StringUtils.isNotEmpty(MainApplication.user_vhall_id)) {
                        enterLiveRoom(msVHallActivity);
                    } else {
                        loginVHall(MainApplication.getUserId_2(), "000000", msVHallActivity);
                    }
                    // Set even when the room opens later, or not at all, after an asynchronous
                    // login.
                    mIsNeedUpdate = true;
                }
            }
        });
        this.mEmptyView = mFragmentView.findViewById(R.id.home_enterprise_live_empty_view);
    }

    private void enterLiveRoom(MsVHallActivity msVHallActivity) {
        // Only "LIVING" and "RECORD" start WatchActivity; any other status reaching here opens
        // nothing. Both branches fill the same fields from the activity, the stored user and the
        // enterprise code, and differ only in watch_type.
        Param param = new Param();
        if ("LIVING".equals(msVHallActivity.getStatus())) {
            param.watchId = msVHallActivity.getRoomId();
            param.userName = MainApplication.getUserName();
            param.userVhallId = MainApplication.user_vhall_id;
            param.userCustomId = "";
            param.bufferSecond = 2;
            param.pixel_type = 1;
            param.screenOri = 0;
            param.videoFrameRate = 20;
            param.videoBitrate = 500;
            param.watch_type = 1;
            param.liveType = msVHallActivity.getLiveType();
            param.summary = msVHallActivity.getIntroduction();
            param.corpCode = mEnterpriseCode;
            Intent intent = new Intent(getActivity(), WatchActivity.class);
            intent.putExtra("param", param);
            startActivity(intent);
        } else if ("RECORD".equals(msVHallActivity.getStatus())) {
            param.watchId = msVHallActivity.getRoomId();
            param.userName = MainApplication.getUserName();
            param.userVhallId = MainApplication.user_vhall_id;
            param.userCustomId = "";
            param.bufferSecond = 2;
            param.pixel_type = 1;
            param.screenOri = 0;
            param.videoFrameRate = 20;
            param.videoBitrate = 500;
            // Here watch_type is 2, against 1 in the "LIVING" branch above.
            param.watch_type = 2;
            param.liveType = msVHallActivity.getLiveType();
            param.summary = msVHallActivity.getIntroduction();
            param.corpCode = mEnterpriseCode;
            Intent intent = new Intent(getActivity(), WatchActivity.class);
            intent.putExtra("param", param);
            startActivity(intent);
        }

    }

    private void loginVHall(String userNumber, String password, final MsVHallActivity msVHallActivity) {
        VhallSDK.getInstance().login(userNumber, password, new UserInfoDataSource.UserInfoCallback() {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    // Caching the id lets later taps skip the login. A successful callback with
                    // null data neither stores an id nor opens the room.
                    MainApplication.user_vhall_id = data.user_id;
                    enterLiveRoom(msVHallActivity);
                }
            }

            @Override
            public void onError(int errorCode, String errorReason) {
                // A failed login is only logged: no toast appears and no screen opens.
                LogUtil.debug("VHallLiveMainActivity", "errorCode:" + errorCode + " errorReason:" + errorReason);
            }
        });
    }

    public void refreshData(boolean isNeedNotify) {
        // Resetting to 0 makes showLiveList replace the list instead of appending to it.
        mCurrentPageNo = 0;
        mPresenter.loadLiveList(mCurrentPageNo + 1, PAGE_SIZE, mEnterpriseCode, isNeedNotify);
    }

    public void loadMoreData(boolean isNeedNotify) {
        mPresenter.loadLiveList(mCurrentPageNo + 1, PAGE_SIZE, mEnterpriseCode, isNeedNotify);
    }

    @Override
    public void showLiveList(List<MsVHallActivity> msVHallActivities) {
        mEmptyView.setVisibility(View.GONE);
        List<MsVHallActivity> mLiveList = mAdapter.getItemList();
        // Only the first page after a refresh clears the adapter's items; later pages are added
        // after them.
        if (mCurrentPageNo == 0) {
            mLiveList.clear();
        }
        mLiveList.addAll(msVHallActivities);
        mAdapter.updateData(mLiveList);
        mCurrentPageNo++;
    }

    @Override
    public void showEmptyView() {
        // The placeholder appears only when the adapter holds no items, so existing entries stay
        // visible after an unsuccessful load-more.
        if (ListUtil.isEmptyList(mAdapter.getItemList())) {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshDataFinish(boolean isSuccess) {
        if (isSuccess) {
            // Result is signalled as a plain string on the default EventBus; subscribers match
            // these exact texts.
            EventBus.getDefault().post("PULL_TO_REFRESH_SUCCESS");
        } else {
            EventBus.getDefault().post("PULL_TO_REFRESH_FAILED");
        }
    }

    @Override
    public void loadMoreDataFinish(boolean isSuccess) {
        if (isSuccess) {
            EventBus.getDefault().post("PULL_TO_LOAD_MORE_SUCCESS");
        } else {
            EventBus.getDefault().post("PULL_TO_LOAD_MORE_FAILED");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the flag set by a tap; nothing is reloaded here.
        if (mIsNeedUpdate) {
            mIsNeedUpdate = false;
        }
    }
}
