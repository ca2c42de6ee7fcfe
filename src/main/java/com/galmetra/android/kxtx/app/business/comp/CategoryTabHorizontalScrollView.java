/*
 * Shows a horizontally scrolling row of tab labels tied to a ViewPager, keeping the selected tab
 * highlighted and in view as pages change. setViewPager attaches a page listener and builds one
 * inflated tab per channel, or per adapter page when no channel list is set, so a channel list
 * must be set before setViewPager or be followed by notifyDataSetChanged. As the pager scrolls,
 * PageListener records the page and fractional offset. calculateIndicatorRect turns them into a
 * rectangle between the current and next tab text, and scrollToChild scrolls just enough to keep
 * that rectangle inside a margin.
 */
package com.galmetra.android.kxtx.app.business.comp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.Channel;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;

import java.util.ArrayList;

/**
 * 类CategoryTabHorizontalScrollView 的实现描述：首页主界面分类顶部导航标签
 */
public class CategoryTabHorizontalScrollView extends HorizontalScrollView {

	private Context mContext;

	private LinearLayout tabsContainer;
	private ViewPager pager;
	private int tabCount;

	/**
	 * Page index and fraction toward the next page last reported by onPageScrolled;
	 * calculateIndicatorRect reads both.
	 */
	private int currentPosition = 0;
	private float currentPositionOffset = 0f;

	/**
	 * Edge margin in dp until the constructor converts it to pixels; at density 2 the 10 becomes
	 * 20 px.
	 */
	private int scrollOffset = 10;

	/**
	 * Last x passed to scrollTo by scrollToChild, compared against so the same scroll is not
	 * repeated.
	 */
	private int lastScrollX = 0;

	private LinearLayout.LayoutParams defaultTabLayoutParams;

	private final PageListener pageListener = new PageListener();

	private Rect indicatorRect;
	/**
	 * Label of each tab, indexed like the tabsContainer children, so changeTabColor can restyle by
	 * page index.
	 */
	private TextView[] tabTextViews;
	private ArrayList<Channel> mChannelArrayList;

	private LayoutInflater mLayoutInflater;

	public CategoryTabHorizontalScrollView(Context context) {
		this(context, null);
	}

	public CategoryTabHorizontalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CategoryTabHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		indicatorRect = new Rect();
		// Fill viewport stretches the tab row to the full width when the tabs are narrower than
		// the view; setWillNotDraw(false) keeps draw running for this view group.
		setFillViewport(true);
		setWillNotDraw(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		scrollOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scrollOffset, dm);

		defaultTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

	}

	/**
	 * Tab titles come from the channel list when one is set, and from the adapter's page titles
	 * otherwise. The adapter must already be attached or this throws.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}

		// setOnPageChangeListener holds a single listener, so this replaces whatever listener was
		// set that way before.
		pager.setOnPageChangeListener(pageListener);
		notifyDataSetChanged();
		// onPageSelected fires only on later page changes, so the current page is highlighted here
		// once.
		changeTabColor(pager.getCurrentItem());
	}

	public void notifyDataSetChanged() {

		// Rebuilds from scratch, so calling it again does not duplicate tabs. The channel list
		// wins whenever it is non-null; with a null channel list the pager must already be set.
		tabsContainer.removeAllViews();
		tabCount = mChannelArrayList != null ? mChannelArrayList.size() : pager.getAdapter().getCount();
		tabTextViews = new TextView[tabCount];
		for (int i = 0; i < tabCount; i++) {
			CharSequence pageTitle = mChannelArrayList != null ? mChannelArrayList.get(i).getChannelName() : pager.getAdapter().getPageTitle(i);
			String title = pageTitle != null ? pageTitle.toString() : ""; // 分类标签的名称
			addTab(i, title);
		}

	}

	private void addTab(final int position, String title) {
		// Passing this as parent without attaching lets the inflater apply the root layout
		// attributes; the tab is added below with defaultTabLayoutParams instead.
		ViewGroup tab = (ViewGroup) mLayoutInflater.inflate(R.layout.home_main_fragment_color_track_view, this, false);
		TextView category_text = (TextView) tab.findViewById(R.id.home_main_fragment_color_track_view_text);

		category_text.setText(title);

		category_text.setFocusable(true);
		tab.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Jumps straight to the tapped page without smooth scrolling; the page listener
				// then updates highlight and scroll.
				pager.setCurrentItem(position, false);
			}
		});

		// Inserting at position keeps child order equal to tab index, which calculateIndicatorRect
		// and onPageScrolled rely on.
		tabsContainer.addView(tab, position, defaultTabLayoutParams);
		tabTextViews[position] = category_text;

	}

	/**
	 * Fills rect with the bounds of the current tab's text in scrolled content coordinates plus
	 * padding, and leaves rect unchanged when no tab exists at currentPosition.
	 */
	private void calculateIndicatorRect(Rect rect) {

		// Calculate current tab
		ViewGroup currentTab = (ViewGroup) tabsContainer.getChildAt(currentPosition);
		if (currentTab != null) {
			TextView category_text = (TextView) currentTab.findViewById(R.id.home_main_fragment_color_track_view_text);

			float left = currentTab.getLeft() + category_text.getLeft();
			float right = left + category_text.getWidth();

			// If there is an offset, start interpolating left and right coordinates between current and next tab
			if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
				ViewGroup nextTab = (ViewGroup) tabsContainer.getChildAt(currentPosition + 1);
				TextView next_category_text = (TextView) nextTab.findViewById(R.id.home_main_fragment_color_track_view_text);

				float next_left = nextTab.getLeft() + next_category_text.getLeft();
				float next_right = next_left + next_category_text.getWidth();

				// Linear blend by the page offset: with offset 0.25, left 0 and next_left 100,
				// left becomes 0.25*100 + 0.75*0 = 25.
				left = (currentPositionOffset * next_left + (1f - currentPositionOffset) * left);
				right = (currentPositionOffset * next_right + (1f - currentPositionOffset) * right);
			}
			// Top and bottom come from the current tab alone; only left and right are
			// interpolated.
			rect.set((int) left + getPaddingLeft(), getPaddingTop() + currentTab.getTop() + category_text.getTop(), (int) right + getPaddingLeft(), currentTab.getTop() + getPaddingTop()
					+ category_text.getTop() + category_text.getHeight());
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			currentPosition = position;
			currentPositionOffset = positionOffset;

			// scrollToChild reads currentPosition and currentPositionOffset through
			// calculateIndicatorRect, so the two assignments above must come first.
			scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));

			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			// Once scrolling stops, snap the strip: first page to the start, last page to the end
			// of the scroll range, otherwise just enough to keep the current tab visible.
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (pager.getCurrentItem() == 0) {
					scrollTo(0, 0);
				} else if (pager.getCurrentItem() == tabCount - 1) {
					scrollTo(getScrollRange(), 0);
				} else {
					scrollToChild(pager.getCurrentItem(), 0);
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
			changeTabColor(position);
		}
	}

	/**
	 * The scroll target is derived from the indicator rectangle for currentPosition and
	 * currentPositionOffset; the view scrolls only when that rectangle crosses the left or right
	 * margin.
	 */
	private void scrollToChild(int position, int offset) {

		if (tabCount == 0) {
			return;
		}

		calculateIndicatorRect(indicatorRect);
		int newScrollX = lastScrollX;

		// With a 20 px margin: left 100 and scrollX 150 gives 100 < 170, so scrollX becomes 80 and
		// the tab sits 20 px from the edge.
		if (indicatorRect.left < getScrollX() + scrollOffset) {
			newScrollX = indicatorRect.left - scrollOffset;
		} else if (indicatorRect.right > getScrollX() + getWidth() - scrollOffset) {
			// Width 400, scrollX 0, right 450 exceeds 380, so scrollX becomes 450 - 400 + 20 = 70.
			newScrollX = indicatorRect.right - getWidth() + scrollOffset;
		}

		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}

	}

	/**
	 * Highlights position in the theme color at 16 sp and resets every other label to 14 sp black;
	 * a position outside the array highlights nothing, and nothing happens before tabs exist.
	 */
	private void changeTabColor(final int position) {

		if (tabTextViews != null) {
			for (int i = 0; i < tabTextViews.length; i++) {
				TextView checkView = tabTextViews[i];
				if (i == position) {
					checkView.setTextColor(ResourcesUtils.getColor(R.color.themeColor));
					checkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				} else {
					checkView.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
					checkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				}
			}
		}

	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		calculateIndicatorRect(indicatorRect);

	}

	/**
	 * Child width minus view width plus horizontal padding, floored at 0: a 1000 px row in a 400
	 * px view with no padding gives 600.
	 */
	private int getScrollRange() {
		return getChildCount() > 0 ? Math.max(0, getChildAt(0).getWidth() - getWidth() + getPaddingLeft() + getPaddingRight()) : 0;
	}

	public ArrayList<Channel> getChannelArrayList() {
		return mChannelArrayList;
	}

	/**
	 * Only stores the list; tabs are rebuilt from it on the next setViewPager or
	 * notifyDataSetChanged.
	 */
	public void setChannelArrayList(ArrayList<Channel> channelArrayList) {
		mChannelArrayList = channelArrayList;
	}
}
