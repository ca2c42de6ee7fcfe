/*
 * Hosts two child tabs, a live list and an activity list, and switches between them with hide and
 * show on the child fragment manager while sliding a cursor image under the selected tab label.
 * onCreateView inflates and binds the layout. initComponents then reuses child fragments found by
 * tag after a restore, shows the live tab, and wires the two labels to slideTabIndicator and
 * switchTab. mContent records the visible child and must stay in step with what the manager shows,
 * and the indicator fields hold screen x positions measured from the first tab.
 */
package com.galmetra.android.kxtx.dis.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppFragment;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.live.ui.LiveMainFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscoverMainFragment extends BaseAppFragment {

    @BindView(R.id.discover_item_cursor_indicator)
    ImageView mDiscoverItemCursorIndicator;

    @BindView(R.id.discover_item_live_tab_tv)
    TextView mDiscoverItemLiveTabTv;

    @BindView(R.id.discover_item_live_tab_btn)
    RelativeLayout mDiscoverItemLiveTabBtn;

    @BindView(R.id.discover_item_activity_tab_tv)
    TextView mDiscoverItemActivityTabTv;

    @BindView(R.id.discover_item_activity_tab_btn)
    RelativeLayout mDiscoverItemActivityTabBtn;

    /**
     * Tab labels in display order; the index into this list is the tab index used by
     * slideTabIndicator, 0 for live and 1 for activity.
     */
    private List<TextView> mTabBtns;
    private int mDefaultSelectTabIndex = 0;
    private int mCurrentSelectTabIndex = 0;

    /**
     * Screen x of the tab the indicator currently points at; it is updated when a slide starts,
     * not when it ends.
     */
    private int mTabIndicatorCurronX = 0;

    /**
     * Left edge of the first tab, the origin for every translation offset.
     */
    private int mTabIndicatorInitialX;

    LiveMainFragment liveMainFragment;
    DiscoverActivityMainFragment mDiscoverActivityMainFragment;

    /**
     * Child fragment currently shown in discover_item_container, or null before the first add.
     */
    private Fragment mContent;

    private View mfragmentView;
    Unbinder unbinder;
    FragmentManager childFragmentManager;

    public static DiscoverMainFragment newInstance() {
        return new DiscoverMainFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mfragmentView = inflater.inflate(R.layout.discover_main, container, false);
        unbinder = ButterKnife.bind(this, mfragmentView);
        initData();
        initComponents();
        return mfragmentView;
    }

    /**
     * 初始化数据
     */
    private void initData(){
        mTabBtns = new ArrayList<>();
    }

    /**
     * 初始化组件
     */
    private void initComponents() {
        /* 添加tab按钮 */
        mTabBtns.add(mDiscoverItemLiveTabTv);
        mTabBtns.add(mDiscoverItemActivityTabTv);

        /* 添加fragment */
        childFragmentManager = getChildFragmentManager();

        // These tags are the class names that switchTab uses when it adds a child, so after
        // recreation the existing instances are reused instead of being added a second time.
        Fragment restoredLive = childFragmentManager.findFragmentByTag(LiveMainFragment.class.getName());
        Fragment restoredActivity = childFragmentManager.findFragmentByTag(DiscoverActivityMainFragment.class.getName());
        liveMainFragment = restoredLive != null ? (LiveMainFragment) restoredLive : LiveMainFragment.newInstance();
        mDiscoverActivityMainFragment = restoredActivity != null ? (DiscoverActivityMainFragment) restoredActivity : DiscoverActivityMainFragment.newInstance();
        if (mContent == null) {
            // After a restore the activity child wins when both exist, so the following switchTab
            // hides it and shows live.
            mContent = restoredActivity != null ? restoredActivity : restoredLive;
        }

        // On a first creation mContent is still null here, so this call only adds the live
        // fragment and shows it first.
        switchTab(liveMainFragment);
        /* 设置默认选中的tab */
        setDefaultTab();
        /* 设置点击事件 */
        mDiscoverItemLiveTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideTabIndicator(0);
                switchTab(liveMainFragment);
            }
        });

        mDiscoverItemActivityTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideTabIndicator(1);
                switchTab(mDiscoverActivityMainFragment);
            }
        });
    }

    private void setDefaultTab(){
        final TextView initTab = mTabBtns.get(0);
        // Width and position are read in a posted runnable because the label has no size until
        // after layout; a zero width is not applied to the indicator.
        initTab.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDiscoverItemCursorIndicator.getLayoutParams();
                /* 获取选中指示器的宽度 */
                lp.width = initTab.getWidth();
                if(lp.width > 0){
                    mDiscoverItemCursorIndicator.setLayoutParams(lp);
                }
                /* 获取选中指示器的初始的x坐标 */
                Rect localRect = new Rect();
                initTab.getGlobalVisibleRect(localRect);
                mTabIndicatorCurronX = localRect.left;
                mTabIndicatorInitialX = localRect.left;
            }
        });
        // This runs at once, before the posted runnable, so it uses whatever sizes the labels have
        // at this moment.
        slideTabIndicator(mDefaultSelectTabIndex);
    }

    private void slideTabIndicator(final int  selectIndex){
        final TextView targetTabBtn = mTabBtns.get(selectIndex);
        /* 设置选中指示器的宽度 */
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDiscoverItemCursorIndicator.getLayoutParams();
        lp.width = targetTabBtn.getWidth();
        mDiscoverItemCursorIndicator.setLayoutParams(lp);
        /* 获取选中指示器的终点的x坐标 */
        Rect localRect = new Rect();
        targetTabBtn.getGlobalVisibleRect(localRect);
        int targetX = localRect.left;
        /* 移动选中指示器 */
        int fromX = mTabIndicatorCurronX - mTabIndicatorInitialX;
        int toX = targetX - mTabIndicatorInitialX;
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, 0, 0);
        // Fill-after keeps the indicator at the end offset, since the animation moves only its
        // drawing, not its layout.
        animation.setFillAfter(true);
        animation.setDuration(300);
        mDiscoverItemCursorIndicator.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                /* 动画开始时将选中变成未选中*/
                mTabBtns.get(mCurrentSelectTabIndex).setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                /* 动画结束将选中的标签变成选中 */
                changeTabTextColor(selectIndex);
                // The index changes only when the slide finishes, so onAnimationStart of a later
                // slide resets the tab that was last fully selected.
                mCurrentSelectTabIndex = selectIndex;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        /* 记录指示器当前的x坐标 */
        mTabIndicatorCurronX = localRect.left;
    }

    /**
     * 改变文字颜色
     * @param selectIndex
     */
    private void changeTabTextColor(int selectIndex){
        for (int i = 0; i < mTabBtns.size(); i++) {
            TextView tabTv = mTabBtns.get(i);
            if(selectIndex == i){
                tabTv.setTextColor(ResourcesUtils.getColor(R.color.white));
            }else {
                tabTv.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
            }
        }
    }

    /**
     * Three cases: with no current child, to is added and becomes current; with a different
     * current child, that child is hidden and to is added under its class name, or shown if
     * already added; with to already current, nothing is committed. executePendingTransactions
     * applies any commit at once, so isAdded is accurate on the next switch.
     */
    private void switchTab(Fragment to) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();

        if (mContent != null && mContent != to) {
            if (!to.isAdded()) {    // 先判断是否被add过
                transaction.hide(mContent).add(R.id.discover_item_container, to, to.getClass().getName()).commit(); // 隐藏当前的fragment, add下一个到Activity中
            } else {
                transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment, 显示下一个
            }
            mContent = to;
        }

        if(mContent == null) {
            mContent = to;
            transaction.add(R.id.discover_item_container, to, to.getClass().getName()).commit();

        }

        childFragmentManager.executePendingTransactions();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bindings drops the view references once the view is destroyed; onCreateView
        // binds again on the next creation.
        unbinder.unbind();
    }
}
