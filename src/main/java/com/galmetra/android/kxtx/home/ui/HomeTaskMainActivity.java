/*
 * Hosts three task tabs (notice, study and exam) in a ViewPager for the enterprise named by the
 * launching Intent, with a cursor image that slides under the selected tab label. Tab label taps
 * and page swipes both end in a page change, whose listener calls slideTabIndicator. That method
 * tracks the cursor offset in mTabIndicatorCurronX and recolours the labels when the animation
 * ends. The first window focus change picks the opening tab from the pending-task flags. The
 * notice and study pages call onUpdated after the user returns from a detail screen, and leaving
 * through the return button or Back then reports RESULT_OK.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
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
import com.galmetra.android.kxtx.home.adapter.HomeTaskMainViewPagerAdapter;
import com.galmetra.android.kxtx.home.presenter.HomeTaskMainPresenter;
import com.galmetra.android.kxtx.home.view.HomeTaskMainView;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeTaskMainActivity extends BaseMVPActivity<HomeTaskMainPresenter> implements
		HomeTaskMainView, HomeTaskNoticeFragment.NoticeUpdateListener, HomeTaskStudyFragment.StudyUpdateListener,
		HomeTaskExamFragment.ExamUpdateListener {

	@BindView(R.id.return_btn)
	TbcDrawableTextView mReturnBtn;
	@BindView(R.id.home_task_main_title_tv)
	TextView mTitleTv;

	@BindView(R.id.home_task_main_cursor_indicator)
	ImageView mCursorIndicator;

	@BindView(R.id.home_task_main_notice_tab_tv)
	TextView mNoticeTabTv;
	@BindView(R.id.home_task_main_notice_tab_btn)
	RelativeLayout mNoticeTabBtn;

	@BindView(R.id.home_task_main_study_tab_tv)
	TextView mStudyTabTv;
	@BindView(R.id.home_task_main_study_tab_btn)
	RelativeLayout mStudyTabBtn;

	@BindView(R.id.home_task_main_exam_tab_tv)
	TextView mExamTabTv;
	@BindView(R.id.home_task_main_exam_tab_btn)
	RelativeLayout mExamTabBtn;

	@BindView(R.id.home_task_main_view_pager)
	ViewPager mViewPager;

	/**
	 * Tab labels in page order: notice, study, exam. An index into this list is also the ViewPager
	 * page index, so the order must match getTabFragments.
	 */
	private List<TextView> mTabBtns;
	private String mEnterpriseCode;
	private String mEnterpriseName;
	private int mDefaultSelectTabIndex = 0;
	private int mCurrentSelectTabIndex = 0;
	/**
	 * Screen-space left edge of the first tab, used as the origin for every TranslateAnimation
	 * offset of the cursor.
	 */
	private int mTabIndicatorInitialX;
	/**
	 * Screen-space left edge the cursor was last sent to, in the same coordinates as
	 * mTabIndicatorInitialX.
	 */
	private int mTabIndicatorCurronX = 0;
	private boolean mIsUpdated = false;
	private boolean mHasToDoExam = false;
	private boolean mHasToDoNotice = false;
	private boolean mHasToDoCourse = false;
	/**
	 * Set after the first focus change, so later focus changes don't force the pager back to the
	 * task tab.
	 */
	private boolean mHasSlide = false;

	@Override
	protected HomeTaskMainPresenter initPresenter() {
		return new HomeTaskMainPresenter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_task_main_activity);
		initData();
		setComponents();
	}

	private void initData() {
		Intent intent = getIntent();
		mEnterpriseName = intent.getStringExtra("enterprise_name");
		mEnterpriseCode = intent.getStringExtra("enterprise_code");
		mHasToDoExam = intent.getBooleanExtra("has_exam_task", false);
		mHasToDoNotice = intent.getBooleanExtra("has_notice_task", false);
		mHasToDoCourse = intent.getBooleanExtra("has_course_task", false);
		// The list must exist before setComponents fills it with the three labels.
		mTabBtns = new ArrayList<TextView>();
	}

	private void setComponents() {
		mReturnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				handleBack();
			}
		});

		mTitleTv.setText(mEnterpriseName);

		mTabBtns.add(mNoticeTabTv);
		mTabBtns.add(mStudyTabTv);
		mTabBtns.add(mExamTabTv);

		HomeTaskMainViewPagerAdapter pagerAdapter = new HomeTaskMainViewPagerAdapter(
				getSupportFragmentManager(), getTabFragments());
		mViewPager.setAdapter(pagerAdapter);

		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				slideTabIndicator(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		setDefaultTab();
	}

	/**
	 * The first tab's width and position are read inside a posted Runnable, which runs after the
	 * view has been laid out; before layout getWidth returns 0, which is why the width is applied
	 * only when positive.
	 */
	private void setDefaultTab() {
		final TextView initTab = mTabBtns.get(0);
		initTab.post(new Runnable() {
			@Override
			public void run() {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCursorIndicator.getLayoutParams();
				lp.width = initTab.getWidth();
				if (lp.width > 0) {
					mCursorIndicator.setLayoutParams(lp);
				}
				Rect localRect = new Rect();
				initTab.getGlobalVisibleRect(localRect);
				mTabIndicatorCurronX = localRect.left;
				mTabIndicatorInitialX = localRect.left;
			}
		});
		// Runs at once rather than inside the Runnable, so it works with whatever widths and
		// positions the tabs have at this moment.
		slideTabIndicator(mDefaultSelectTabIndex);
	}
	
	// Picks the first tab that has pending tasks: notice, then course, then exam.
	private void setShowingTab() {
		int selectIndex = 0;
		if (mHasToDoNotice) {
			selectIndex = 0;
		} else if (mHasToDoCourse) {
			selectIndex = 1;
		} else if (mHasToDoExam) {
			selectIndex = 2;
		}
		// Example: with no notice task but a course task, the index is 1; with no flags set, the
		// notice tab at index 0 is shown. The page listener then slides the cursor.
		mViewPager.setCurrentItem(selectIndex, true);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// onWindowFocusChanged fires on both gaining and losing focus, and the flag limits the tab
		// choice to the first such call.
		if (!mHasSlide) {
			setShowingTab();
			mHasSlide = true;
		}
	}

	/**
	 * Offsets are measured from mTabIndicatorInitialX because a TranslateAnimation moves the
	 * cursor relative to its laid-out spot. Example: first tab left 40, cursor at 40, target left
	 * 280 gives fromX 0 and distance 240. A following slide to a tab at 520 then runs from 240 to
	 * 480.
	 */
	private void slideTabIndicator(final int selectIndex) {
		TextView targetTabBtn = mTabBtns.get(selectIndex);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mCursorIndicator.getLayoutParams();
		lp.width = targetTabBtn.getWidth();
		mCursorIndicator.setLayoutParams(lp);
		Rect localRect = new Rect();
		targetTabBtn.getGlobalVisibleRect(localRect);
		int targetX = localRect.left;
		int fromX = mTabIndicatorCurronX - mTabIndicatorInitialX;
		int distance = targetX - mTabIndicatorInitialX;
		Animation animation = new TranslateAnimation(fromX, distance, 0.0f, 0.0f);
		// fillAfter keeps the cursor at the end offset after the 300 ms animation, since the
		// cursor's layout position itself never changes.
		animation.setFillAfter(true);
		animation.setDuration(300);
		mCursorIndicator.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The previously selected label turns black as the slide begins, and the new one
				// turns white only when it ends.
				mTabBtns.get(mCurrentSelectTabIndex).setTextColor(
						ResourcesUtils.getColor(R.color.app_text_black));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				changeTabTextColor(selectIndex);
				// The current index changes only at the end of the animation, so an overlapping
				// slide's start callback resets the label of the last finished selection.
				mCurrentSelectTabIndex = selectIndex;
			}
		});
		// Recorded right away, so the next slide starts from this target even if this animation is
		// still running.
		mTabIndicatorCurronX = localRect.left;
	}

	/**
	 * Paints the selected label white and every other label black, which also clears any highlight
	 * left over from overlapping slides.
	 */
	private void changeTabTextColor(int selectIndex) {
		TextView tabTv;
		for (int i = 0; i < mTabBtns.size(); i++) {
			tabTv = mTabBtns.get(i);
			if (selectIndex == i) {
				tabTv.setTextColor(ResourcesUtils.getColor(R.color.white));
			} else {
				tabTv.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
			}
		}
	}

	/**
	 * The order must match mTabBtns; each fragment receives the enterprise code through its
	 * arguments.
	 */
	private List<Fragment> getTabFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		HomeTaskNoticeFragment noticeFragment = HomeTaskNoticeFragment.newInstance(mEnterpriseCode);
		fragments.add(noticeFragment);
		HomeTaskStudyFragment studyFragment = HomeTaskStudyFragment.newInstance(mEnterpriseCode);
		fragments.add(studyFragment);
		HomeTaskExamFragment examFragment = HomeTaskExamFragment.newInstance(mEnterpriseCode);
		fragments.add(examFragment);
		return fragments;
	}

	private void handleBack() {
		// mIsUpdated is set only by onUpdated; when it is unset, the caller gets the default
		// result.
		if (mIsUpdated) {
			setResult(RESULT_OK);
		}
		finish();
	}


	@OnClick({ R.id.home_task_main_notice_tab_tv, R.id.home_task_main_study_tab_tv,
			R.id.home_task_main_exam_tab_tv })
	public void onViewClicked(View view) {
		// Only the three tab labels route clicks here, so the index is 0, 1 or 2, and the
		// resulting page change moves the cursor.
		int selectIndex = mTabBtns.indexOf((TextView) view);
		mViewPager.setCurrentItem(selectIndex, true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Only the key-down half of Back is handled, so handleBack runs once per press; every
		// other key goes to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			handleBack();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	@Override
	public void onUpdated() {
		// This single method satisfies both the notice and study listener interfaces, which
		// declare the same onUpdated signature.
		mIsUpdated = true;
	}
}
