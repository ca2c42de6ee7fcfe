package com.galmetra.android.kxtx.society.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.society.adapter.SocietyMsgMainViewPagerAdapter;
import com.galmetra.android.kxtx.society.presenter.SocietyMsgMainPresenter;
import com.galmetra.android.kxtx.society.view.SocietyMsgMainView;
import com.galmetra.android.mc.comp.textview.TbcTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子消息主页面（评论、赞、打赏）
 */
public class SocietyMsgMainActivity extends BaseMVPActivity<SocietyMsgMainPresenter> implements
        SocietyMsgMainView{

    /**
     * The bound fields are package-private so the binder in this package can assign them.
     */
    @BindView(R.id.society_msg_main_cursor_indicator)
    ImageView mCursorIndicator;
    @BindView(R.id.sociey_msg_main_comment_tab_tv)
    TextView mCommentTabTv;
    @BindView(R.id.sociey_msg_main_comment_tab_btn)
    RelativeLayout mCommentTabBtn;
    @BindView(R.id.sociey_msg_main_praise_tab_tv)
    TextView mPraiseTabTv;
    @BindView(R.id.sociey_msg_main_praise_tab_btn)
    RelativeLayout mPraiseTabBtn;
    @BindView(R.id.sociey_msg_main_tip_cash_tab_tv)
    TextView mTipCashTabTv;
    @BindView(R.id.sociey_msg_main_tip_cash_tab_btn)
    RelativeLayout mTipCashTabBtn;
    @BindView(R.id.sociey_msg_main_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.society_msg_main_comment_point)
    ImageView mCommentPoint;
    @BindView(R.id.society_msg_main_praise_point)
    ImageView mPraisePoint;
    @BindView(R.id.society_msg_main_tip_cash_point)
    ImageView mTipCashPoint;
    @BindView(R.id.society_msg_clean_btn)
    TbcTextView mCleanBtn;

    private SocietyMsgMainViewPagerAdapter mPagerAdapter;

    private int mDefaultSelectTabIndex = 0;
    private int mCurrentSelectTabIndex = 0;
    private int mTabIndicatorCurronX= 0;
    private int mTabIndicatorInitialX;
    private String mCorpcode;
    private List<TextView> mTabBtns;

    //是否有未读的评论
    private boolean mHasCommentMsg = false;
    //是否有未读的赞
    private boolean mHasPraiseMsg = false;
    //是否有未读的打赏
    private boolean mHasTipCashMsg = false;
    //是否已对准选中tab
    private boolean mHasSlide = false;

    @Override
    protected SocietyMsgMainPresenter initPresenter() {
        return new SocietyMsgMainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.society_msg_main);

        // Must run first: getTabFragments reads mCorpcode and initComponents fills mTabBtns.
        initData();
        initComponents();
    }

    /*初始化数据*/
    private void initData() {
        Intent intent = getIntent();
        mCorpcode = intent.getStringExtra("enterprise_code");
        // A missing extra reads as false, so no dot is shown and that tab gets no priority.
        mHasCommentMsg = intent.getBooleanExtra("has_comment_msg", false);
        mHasPraiseMsg = intent.getBooleanExtra("has_praise_msg", false);
        mHasTipCashMsg = intent.getBooleanExtra("has_tip_cash_msg", false);

        mTabBtns = new ArrayList<>();
    }

    /*初始化组件*/
    private void initComponents() {
        initFinishBtn(R.id.return_btn);

        mCleanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteAllMsg(mCorpcode);
            }
        });

        // The order must match the fragment order in getTabFragments and the indices used by
        // hideMsgPoint, because page positions index this list.
        mTabBtns.add(mCommentTabTv);
        mTabBtns.add(mPraiseTabTv);
        mTabBtns.add(mTipCashTabTv);

        mPagerAdapter = new SocietyMsgMainViewPagerAdapter(getSupportFragmentManager(), getTabFragments());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("===SocietyMsgMainActivity.onPageSelected==" + position);
                slideTabIndicator(position);
            }
        });
        //设置未读消息点
        setMsgPoint();
        setDefaultTab();
    }

    /*显示未读消息的提示点*/
    private void setMsgPoint() {
        mCommentPoint.setVisibility(mHasCommentMsg ? View.VISIBLE : View.GONE);
        mPraisePoint.setVisibility(mHasPraiseMsg ? View.VISIBLE : View.GONE);
        mTipCashPoint.setVisibility(mHasTipCashMsg ? View.VISIBLE : View.GONE);
    }

    /*设置默认选中的Tab*/
    private void setDefaultTab() {
        final TextView initTab = mTabBtns.get(0);
        // Posted so that width and position are read after the first layout. The slideTabIndicator
        // call below runs before this, when widths may still be 0.
        initTab.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCursorIndicator.getLayoutParams();
                lp.width = initTab.getWidth();
                // A zero width from an unmeasured tab would hide the indicator, so the width is
                // only applied when positive.
                if(lp.width > 0){
                    mCursorIndicator.setLayoutParams(lp);
                }
                Rect localRect = new Rect();
                initTab.getGlobalVisibleRect(localRect);
                mTabIndicatorCurronX = localRect.left;
                mTabIndicatorInitialX = localRect.left;
            }
        });
        //移动指示条
        slideTabIndicator(mDefaultSelectTabIndex);
    }

    /*移动Tab指示条*/
    private void slideTabIndicator(final int selectIndex) {
        System.out.println("===SocietyMsgMainActivity.slideTabIndicator==" + selectIndex);
        TextView targetTabBtn = mTabBtns.get(selectIndex);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCursorIndicator.getLayoutParams();
        lp.width = targetTabBtn.getWidth();
        mCursorIndicator.setLayoutParams(lp);

        Rect localRect = new Rect();
        targetTabBtn.getGlobalVisibleRect(localRect);
        int targetX = localRect.left;

        // Offsets are relative to the initial position because the indicator is never moved in
        // layout, only translated. Example: first tab at x=20, previous tab at x=140, target at
        // x=260 gives fromX 120 and distance 240.
        int fromX = mTabIndicatorCurronX - mTabIndicatorInitialX;
        int distance = targetX - mTabIndicatorInitialX;

        TranslateAnimation animation = new TranslateAnimation(fromX, distance, 0, 0);
        // Keeps the indicator drawn at the end offset; without it the indicator snaps back to the
        // first tab.
        animation.setFillAfter(true);
        animation.setDuration(300);
        mCursorIndicator.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Clears the highlight of the tab that was selected before this slide. The new
                // highlight, the dot hiding and the index update wait for the animation's end.
                mTabBtns.get(mCurrentSelectTabIndex).setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                changeTabTextColor(selectIndex);

                //隐藏消息点
                hideMsgPoint(selectIndex);

                mCurrentSelectTabIndex = selectIndex;
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The start position is recorded now, not when the animation ends, so a slide requested
        // mid-animation starts from this tab's position.
        mTabIndicatorCurronX = localRect.left;
    }

    /*修改选中Tab的文本颜色*/
    private void changeTabTextColor(final int selectIndex) {
        for(int i = 0; i < mTabBtns.size(); i++){
            TextView tabTv = mTabBtns.get(i);
            if(selectIndex == i){
                tabTv.setTextColor(ResourcesUtils.getColor(R.color.white));
            }else{
                tabTv.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
            }
        }
    }

    /*隐藏消息点*/
    private void hideMsgPoint(final int index){
        if(index == 0){
            mCommentPoint.setVisibility(View.GONE);
        }else if(index == 1){
            mPraisePoint.setVisibility(View.GONE);
        }else if(index == 2){
            mTipCashPoint.setVisibility(View.GONE);
        }
    }

    /*设置显示的Tab：优先显示有未读消息的Tab*/
    private void setShowingTab() {
        // Stays 0 when no type has unread messages.
        int selectIndex = 0;
        if(mHasCommentMsg){
            selectIndex = 0;
        }else if(mHasPraiseMsg){
            selectIndex = 1;
        }else if(mHasTipCashMsg){
            selectIndex = 2;
        }
        mViewPager.setCurrentItem(selectIndex, true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        //首次获得焦点时设置选中的Tab页面
        if (!mHasSlide) {
            setShowingTab();
            mHasSlide = true;
        }
    }

    /*获取Tab子页面*/
    private List<Fragment> getTabFragments() {
        List<Fragment> fragments = new ArrayList<Fragment>();

        SocietyMsgCommentFragment commentFragment = SocietyMsgCommentFragment.newInstance(mCorpcode);
        fragments.add(commentFragment);

        SocietyMsgPraiseFragment praiseFragment = SocietyMsgPraiseFragment.newInstance(mCorpcode);
        fragments.add(praiseFragment);

        SocietyMsgTipCashFragment tipCashFragment = SocietyMsgTipCashFragment.newInstance(mCorpcode);
        fragments.add(tipCashFragment);

        return fragments;
    }

    @OnClick({R.id.sociey_msg_main_comment_tab_tv, R.id.sociey_msg_main_praise_tab_tv, R.id.sociey_msg_main_tip_cash_tab_tv})
    public void onViewClicked(View view) {
        // Gives -1 for any view not in mTabBtns. Only the three tab text views are wired to this
        // method.
        int selectIndex = mTabBtns.indexOf((TextView) view);
        mViewPager.setCurrentItem(selectIndex, true);
    }

    @Override
    public void updateData(){
        // Setting the same adapter again makes the pager discard and rebuild its pages and go back
        // to the first page.
        mViewPager.setAdapter(mPagerAdapter);
    }
}
