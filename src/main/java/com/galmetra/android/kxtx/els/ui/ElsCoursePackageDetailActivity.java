/*
 * Shows one course package: its title, its cover, and two tabs (summary and catalogue) that share
 * a single fragment container. onCreate reads the package id, enterprise code and ad flag from the
 * intent, wires the listeners, then asks the presenter for the chapter list. The presenter calls
 * back showPackageInfo for the header and addTabs to create both tab fragments. addTabs also
 * places the sliding indicator under the default tab once it is laid out, and shows the summary
 * tab. Tab clicks hide the current fragment, show the chosen one and animate the indicator. Back,
 * from the button or the key, finishes the activity, opening IndexActivity first when the screen
 * was reached from an ad.
 */
package com.galmetra.android.kxtx.els.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.els.domain.CoursePackage;
import com.galmetra.android.kxtx.els.domain.CoursePackageChapter;
import com.galmetra.android.kxtx.els.presenter.ElsCoursePackageDetailPresenter;
import com.galmetra.android.kxtx.els.view.ElsCoursePackageDetailView;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.util.ArrayList;
import java.util.List;

public class ElsCoursePackageDetailActivity extends BaseMVPActivity<ElsCoursePackageDetailPresenter>
                                            implements ElsCoursePackageDetailView, View.OnClickListener {

    @BindView(R.id.els_course_package_detail_root_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.els_course_package_detail_title_layout)
    RelativeLayout mTitleLayout;
    @BindView(R.id.els_course_package_detail_title_tv)
    TextView mTitleTv;
    @BindView(R.id.els_course_package_detail_cover_iv)
    ImageView mCoverIv;
    @BindView(R.id.return_btn)
    TbcDrawableTextView mReturnBtn;

    @BindView(R.id.els_detail_cursor_indicator)
    ImageView mTabIndicator;
    @BindView(R.id.els_detail_tab_summary_scope)
    TextView mSummaryTab;
    @BindView(R.id.els_detail_tab_catalogue_scope)
    TextView mCatalogueTab;

    /**
     * Ordered so that index 0 is the summary tab and index 1 the catalogue tab; onClick,
     * slideTabIndicator and mDefaultSelectTabIndex all rely on this order.
     */
    private List<TextView>  mTabBtns;
    private boolean mIsSummaryFragment;
    private String mCoursePackageId;
    private String mEnterpriseCode;
    /**
     * The fragment currently shown in the tabs container, or null before the first switchTab.
     */
    private Fragment mFragment;
    /**
     * Left edge of the default tab in screen coordinates. Every translation delta is measured from
     * here, because the indicator's own X is set to this value once.
     */
    private int mTabIndicatorInitialX;
    private boolean mIsFromAd = false;
    private int mDefaultSelectTabIndex = 0;
    private FragmentManager mFragmentManager;
    private ElsCoursePackageCatalogueFragment mCatalogueFragment;
    private ElsCoursePackageSummaryFragment mSummaryFragment;
    /**
     * Left edge of the tab the indicator currently rests under; it becomes the start of the next
     * slide.
     */
    private int mTabIndicatorCurronX = 0;

    @Override
    protected ElsCoursePackageDetailPresenter initPresenter() {
        return new ElsCoursePackageDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.els_course_package_detail);
        // initData must run before setComponents, which fills mTabBtns created here. Both must run
        // before the load, so the presenter's callbacks find the list and fields ready.
        initData();
        setComponents();
        loadChapterList();
    }

    private void loadChapterList() {
        mPresenter.loadChapterList(mCoursePackageId, mEnterpriseCode);
    }

    private void initData() {
        mFragmentManager = getSupportFragmentManager();
        mTabBtns = new ArrayList<TextView>();
        Intent intent = getIntent();
        mCoursePackageId = intent.getStringExtra("COURSE_PACKAGE_ID");
        mEnterpriseCode = intent.getStringExtra("enterprise_code");
        // A missing FROM_AD extra defaults to false, so back then just finishes.
        mIsFromAd = intent.getBooleanExtra("FROM_AD", false);
    }

    private void setComponents() {
        mReturnBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        mTabIndicator.setBackgroundColor(ResourcesUtils.getColor(R.color.themeColor));
        // Adding summary before catalogue fixes the index order used throughout.
        mTabBtns.add(mSummaryTab);
        mSummaryTab.setOnClickListener(this);
        mTabBtns.add(mCatalogueTab);
        mCatalogueTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two tabs use this activity as click listener, so the index is 0 or 1.
        int selectIndex = mTabBtns.indexOf((TextView) view);
        // Taps before addTabs has created both fragments are ignored, so no switch or slide
        // happens while data is loading.
        if (mSummaryFragment == null || mCatalogueFragment == null) {
            return;
        }

        if (selectIndex== 0) {
            switchTab(mSummaryFragment);
        } else {
            switchTab(mCatalogueFragment);
        }

        slideTabIndicator(selectIndex);
    }

    /**
     * The first call adds the target to the container. Later calls hide the current fragment and
     * either add the target (first visit) or show it again. Tapping the tab already shown leaves
     * the transaction uncommitted and changes nothing.
     */
    private void switchTab(Fragment targetFragment) {
        // Records whether the summary tab is now the current one.
        mIsSummaryFragment = targetFragment.equals(mSummaryFragment);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        /** 如果fragment不为空隐藏之前的fragment */
        if (mFragment != null && mFragment != targetFragment) {
            if (!targetFragment.isAdded()) { // 先判断是否被add过
                ft.hide(mFragment).add(R.id.els_course_package_detail_tabs_container, targetFragment).commit();
            } else {
                ft.hide(mFragment).show(targetFragment).commit();
            }
            mFragment = targetFragment;
        }
        /** 如果mFragment为空，赋值给mFragment并显示 */
        if (mFragment == null) {
            mFragment = targetFragment;
            ft.add(R.id.els_course_package_detail_tabs_container, targetFragment).commit();
        }
        // Running the commit at once means isAdded() already reports true for this fragment on the
        // next switch, so it is shown rather than added a second time.
        mFragmentManager.executePendingTransactions();// 没有ft.addToBackStack的，立即执行的方法
    }

    @Override
    public void showPackageInfo(CoursePackage coursePackage) {
        mTitleTv.setText(coursePackage.getName());
        // 加载图片在ImageView里面
        String fileUrl = "";
        // A null or empty URL is passed on as an empty string, with the big default cover as the
        // placeholder image.
        if (StringUtils.isNotEmpty(coursePackage.getFileUrl())) {
            fileUrl = coursePackage.getFileUrl();
        }
        ImageLoader.setImageView(mCoverIv, fileUrl, R.drawable.app_image_default_cover_big, this);
    }

    @Override
    public void addTabs(String courseName, String courseSummary, List<CoursePackageChapter> courseChapterList) {
        // Both fragments are created together, so onClick's null check clears only after this
        // line.
        mSummaryFragment = ElsCoursePackageSummaryFragment.newInstance(courseName, courseSummary);
        mCatalogueFragment = ElsCoursePackageCatalogueFragment.newInstance(courseChapterList);

        // Only posts a layout-time task; the summary is then shown straight away and the indicator
        // appears when that task runs.
        setDefaultTab();
        switchTab(mSummaryFragment);
    }

    @Override
    public void showChapterList(List<CoursePackageChapter> coursePackageChapterList) {

    }

    /**
     *  选项卡动画滑动
     *
     *  @param selectIndex
     */
    private void slideTabIndicator(int selectIndex) {
        TextView targetTabBtn = mTabBtns.get(selectIndex);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabIndicator.getLayoutParams();
        // Resizes the indicator to the target tab, so tabs of different widths get a matching
        // underline.
        lp.width = targetTabBtn.getWidth();
        mTabIndicator.setLayoutParams(lp);
        Rect localRect = new Rect();
        targetTabBtn.getGlobalVisibleRect(localRect);
        int targetX = localRect.left;
        // Deltas are relative to the initial X because the indicator's real position stays there.
        // For example, with the summary at 0 and the catalogue at 540, tapping the catalogue
        // animates from 0 to 540, and tapping the summary next goes from 540 back to 0.
        int fromXDelta = mTabIndicatorCurronX - mTabIndicatorInitialX;
        int toXDelta = targetX - mTabIndicatorInitialX;
        TranslateAnimation animation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
        // A TranslateAnimation only moves the drawing, so fill-after keeps the indicator painted
        // at the end position rather than snapping back.
        animation.setFillAfter(true);
        animation.setDuration(300);
        mTabIndicator.startAnimation(animation);
        // Stored after the animation starts, so the next slide begins where this one ends.
        mTabIndicatorCurronX = localRect.left;
    }

    private void setDefaultTab() {
        final TextView defaultTab = mTabBtns.get(mDefaultSelectTabIndex);
        // Posting defers the measuring until the tab has been laid out; before then its width and
        // visible rect would be empty.
        defaultTab.post(new Runnable() {

            @Override
            public void run() {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTabIndicator.getLayoutParams();
                lp.width = defaultTab.getWidth();
                mTabIndicator.setLayoutParams(lp);
                Rect localRect = new Rect();
                defaultTab.getGlobalVisibleRect(localRect);
                mTabIndicatorCurronX = localRect.left;
                // Both values start equal, so the first slide's fromXDelta is 0.
                mTabIndicatorInitialX = localRect.left;
                mTabIndicator.setX(localRect.left);
                // The indicator is made visible only after it has been sized and placed under the
                // default tab.
                mTabIndicator.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key-down stops the default back handling, so handleBack decides
        // between finishing alone and opening IndexActivity first.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void handleBack() {
        // When opened from an ad there may be no screen beneath this one, so the index screen is
        // started before finishing.
        if (mIsFromAd) {
            Intent intent = new Intent();
            TbcSharedpreferences.get("INDEX_NEWBIE_GUIDE_0619", false).booleanValue();
            intent.setClass(this, IndexActivity.class);
            startActivity(intent);
        }
        finish();
    }
}
