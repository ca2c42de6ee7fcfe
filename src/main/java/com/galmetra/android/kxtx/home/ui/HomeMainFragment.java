/*
 * Builds the home screen: a channel tab strip bound to a ViewPager, with one page fragment per
 * channel chosen by channel type. The fragment listens for a local "updateEnterprise" broadcast
 * but only records it; the next time it becomes visible, it asks the presenter to refresh
 * enterprise settings and may show a guide that highlights the "+" channel button. A result from
 * the channel editor rebuilds the pages and saves the list through the presenter. The receiver is
 * registered in onActivityCreated and unregistered in onDestroy.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.comp.CategoryTabHorizontalScrollView;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.app.utils.PermissionUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.guide.position.OnBottomPosCallback;
import com.galmetra.android.kxtx.guide.shape.CircleLightShape;
import com.galmetra.android.kxtx.guide.util.NewbieGuide;
import com.galmetra.android.kxtx.guide.util.NewbieGuideInterface;
import com.galmetra.android.kxtx.home.adapter.HomeMainFragmentPagerAdapter;
import com.galmetra.android.kxtx.home.domain.ChannelManage;
import com.galmetra.android.kxtx.home.presenter.HomePresenter;
import com.galmetra.android.kxtx.home.view.HomeView;
import com.galmetra.android.kxtx.qrc.ui.QrcodeMainActivity;
import com.galmetra.android.kxtx.search.ui.SearchMainActivity;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;
import com.galmetra.android.mc.util.DensityUtils;

import java.util.ArrayList;

/**
 * 主页面
 *
 */

public class HomeMainFragment extends BaseMVPFragment<HomePresenter> implements HomeView {
    /**
     * Request code for the channel editor, and the result code it must return for onActivityResult
     * to rebuild the channels.
     */
    public static final int CHANNELREQUEST = 1;
    public static final int CHANNELRESULT = 10;
    /**
     * Camera permission request code passed to PermissionUtil and matched again in
     * onRequestPermissionsResult.
     */
    public static final int PERMISSION_SCAN = 111;
    public static final String TODAYRESOURCEID = "TODAYRESOURCEID";
    public static final String CORPRESOURCEID = "CORPRESOURCEID";
    LinearLayout mRadioGroup_content;
    RelativeLayout rl_column;
    private ImageView button_more_columns;
    private ImageView button_more_colums_circle_flag;
    /**
     * Set by the broadcast receiver and cleared in onHiddenChanged once the fragment is shown and
     * the refresh has been requested.
     */
    private boolean mIsEnterpriseUpdate = false;

    private ViewPager mViewPager;
    private CategoryTabHorizontalScrollView mColumnHorizontalScrollView;
    public ImageView shade_left;
    public ImageView shade_right;

    /**
     * Replaced with a fresh list in initColumnData rather than cleared.
     */
    private ArrayList<Channel> userChannelList = new ArrayList<>();

    private int columnSelectIndex = 0;
    private int mScreenWidth = 0;
    private EditText mGlobalSearchEt;
    /**
     * Page fragments in channel order, so page i matches tab i; emptied and refilled on every
     * updateChangelView.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private NewbieGuide mNewbieGuide;
    private View mfragmentView;
    private HomeEnterpriseFragment mEnterpriseFragment;
    private int mItemWidth = 0;
    LocalBroadcastManager broadcastManager;
    BroadcastReceiver mReceiver ;
    /**
     * Copied from the broadcast's "new_industry" extra; it decides whether the guide is shown on
     * the next reveal.
     */
    private boolean mHasNewTrade;

    public static HomeMainFragment newInstance() {
        return new HomeMainFragment();
    }

    @Override
    protected HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //注册本地广播监听，接收来自发送者发出的广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("updateEnterprise");
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only flags are recorded here; the actual refresh waits until
                // onHiddenChanged(false).
                mIsEnterpriseUpdate = true;
                if(intent != null){
                    // Defaults to false when the extra is missing.
                    mHasNewTrade = intent.getBooleanExtra("new_industry",false);
                }
            }
        };
        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        mfragmentView = inflater.inflate(R.layout.home_fragment, container, false);
        mScreenWidth = DensityUtils.getScreenWidth(getContext());
        // Integer division, so a 1080px-wide screen gives 1080 / 7 = 154px per item.
        mItemWidth = mScreenWidth / 7;// 一个Item宽度为屏幕的1/7
        // initView looks views up on mfragmentView, so the inflate above must come first.
        initView();
        return mfragmentView;
    }


    private void initView() {
        mColumnHorizontalScrollView = mfragmentView.findViewById(R.id.mColumnHorizontalScrollView);
        rl_column = mfragmentView.findViewById(R.id.rl_column);
        button_more_columns = mfragmentView.findViewById(R.id.button_more_columns);
        mViewPager = mfragmentView.findViewById(R.id.mViewPager);
        shade_left = mfragmentView.findViewById(R.id.shade_left);
        shade_right = mfragmentView.findViewById(R.id.shade_right);
        //课程频道，分类栏右上角"+"
        button_more_columns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMoreColumnClick();
            }
        });
        //课程频道"+"导航
        button_more_colums_circle_flag = mfragmentView.findViewById(R.id.more_columns_newguide_flag);

        // Runs after mViewPager and mColumnHorizontalScrollView are found, because initFragment
        // uses both.
        updateChangelView();

        //扫一扫
        ImageView scanBtn = mfragmentView.findViewById(R.id.home_fragment_scan_btn);
        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When this returns false nothing starts here; onRequestPermissionsResult starts
                // the scanner if the user later grants the permission.
                if (PermissionUtil.isGrantCameraPermission(PERMISSION_SCAN, getActivity())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QrcodeMainActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
        //搜索栏
        mGlobalSearchEt = mfragmentView.findViewById(R.id.home_fragment_search_edittext);
        // updatePersonalityTip sets the same hint again when the tip changes.
        mGlobalSearchEt.setHint(UserCenterUtil.getPersonalityTip());
        mGlobalSearchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), SearchMainActivity.class));
            }
        });
    }

    private void onMoreColumnClick() {
        Intent intent_channel = new Intent(getActivity(), HomeChannelActivity.class);
        // The result comes back to onActivityResult under CHANNELREQUEST.
        startActivityForResult(intent_channel, CHANNELREQUEST);
    }

    @Override
    public void updateChangelView() {
        initColumnData();
        initFragment();
    }

    private void initColumnData() {
        // Assigning a new list leaves the list passed earlier to setChannelArrayList unchanged.
        userChannelList = new ArrayList<>();
        // 获取我的栏目
        userChannelList.addAll(ChannelManage.getDefaultUserChannels());
    }

    /**
     * 初始化Fragment，通过ViewPager将各频道的Fragment装载进来
     */
    private void initFragment() {
        fragments.clear();// 先清空，不然重复添加fragment

        int count = userChannelList.size();

        for (int i = 0; i < count; i++) {
            Channel channel = userChannelList.get(i);

            // Channel type picks the page class; any type not matched here, including null, falls
            // back to a web page built from the channel's link URL.
            if("DEFAULT_CATEGORY".equals(channel.getType())) {
                fragments.add(HomeTodayFragment.newInstance(channel.getIndustryId()));
            } else if("SPECIAL_CATEGORY".equals(channel.getType())) {
                fragments.add(HomeEnterpriseFragment.newInstance());
            } else if("COURSE_CATEGORY".equals(channel.getType())){
                fragments.add(HomeChannelContentFragment.newInstance(channel.getResourceId()));
            } else if ("GROUP_CATEGORY".equals(channel.getType())) {
                fragments.add(HomeGroupChannelFragment.newInstance(channel.getResourceId()));
            } else {
                fragments.add(HomeWebChannelFragment.newInstance(channel.getLinkUrl()));
            }
        }
        // A new adapter on the child fragment manager replaces the old one on each rebuild.
        HomeMainFragmentPagerAdapter pagerAdapter = new HomeMainFragmentPagerAdapter(getChildFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // The tab strip gets the same list and is bound to the pager, so tab and page indices stay
        // aligned.
        mColumnHorizontalScrollView.setChannelArrayList(userChannelList);
        mColumnHorizontalScrollView.setViewPager(mViewPager);
    }

    @Override
    public void updatePersonalityTip() {
        mGlobalSearchEt.setHint(UserCenterUtil.getPersonalityTip());
    }


    @Override
    public void switchTabToEnterprise() {
        // Index 1 is fixed, so this reaches the enterprise page only when the second channel is
        // SPECIAL_CATEGORY.
        mViewPager.setCurrentItem(1, true);
    }

    /**
     * Builds a guide with a transparent mask that does not close on touch and does not intercept
     * touches. Once laid out, it shows the circle flag and highlights the "+" button with a tip
     * below it. Removal hides the flag, and tapping the highlight closes the guide and opens the
     * channel editor.
     */
    public void showNewbieGuide() {
        mNewbieGuide = new NewbieGuide(getActivity())
                .setMaskColor(ResourcesUtils.getColor(R.color.trans))
                .touchRemove(false)
                .intercept(false)
                .setOnLayoutCallback(new NewbieGuideInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        button_more_colums_circle_flag.setVisibility(View.VISIBLE);
                        mNewbieGuide.addHighlight(button_more_columns, R.layout.home_new_channel_add_tip_layout, new OnBottomPosCallback(), new CircleLightShape())
                                .show();
                    }
                })
                .setOnRemoveCallback(new NewbieGuideInterface.OnRemoveCallback() {
                    @Override
                    public void onRemove() {
                        button_more_colums_circle_flag.setVisibility(View.GONE);
                    }
                }).setHighligthClickCallback(new NewbieGuideInterface.OnHighlightClickCallback() {
                    @Override
                    public void onClick() {
                        // Removing first fires onRemove, which hides the flag before the editor
                        // opens.
                        mNewbieGuide.remove();
                        onMoreColumnClick();
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown, any pending enterprise update is handled once, with both
        // flags reset so a later reveal does not repeat it. When hidden, an open guide is removed.
        if (!hidden) {
            if (mIsEnterpriseUpdate) {
                this.mPresenter.getEnterpriseSettingsAfterBind();
                if(mHasNewTrade){
                    showNewbieGuide();
                    // Cleared only after showing, so the guide appears once per broadcast that
                    // reports a new industry.
                    mHasNewTrade = false;
                }
                mIsEnterpriseUpdate = false ;
            }
        } else {
            if (mNewbieGuide != null) {
                mNewbieGuide.remove();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHANNELREQUEST:
                // Any other result code leaves the current channels in place.
                if (resultCode == CHANNELRESULT) {
                    // The pages are rebuilt first, and then the presenter is asked to save the
                    // channel list.
                    updateChangelView();
                    mPresenter.saveMyChannelList();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only when every requested permission was granted; request codes other than
        // PERMISSION_SCAN are ignored.
        if (PermissionUtil.isUserAllGranted(grantResults)) {
            switch (requestCode) {
                case PERMISSION_SCAN:
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), QrcodeMainActivity.class);
                    getActivity().startActivity(intent);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated.
        broadcastManager.unregisterReceiver(mReceiver);
    }
}
