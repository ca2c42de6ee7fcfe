/*
 * Shows one course's detail screen: a cover, video or audio header, a collect and share bar, a
 * select-or-buy bar, and a three-page pager for summary, catalogue and comments. onCreate reads
 * the intent extras, binds the views, registers a local receiver for WeChat pay results and asks
 * the presenter for the course; the ElsDetailView methods below take the results and fill the
 * tabs, players and button states. Catalogue taps reach onScoClick and work only once
 * mEnableLearning is true. Buying runs from the balance request to the pay-way sheet, then to the
 * wallet confirm or a WeChat order, then to the receiver and the order query. Landscape turns on a
 * full-screen video mode, and the back key leaves that mode before it closes the screen.
 */
package com.galmetra.android.kxtx.els.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.magicwindow.mlink.annotation.MLinkRouter;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.widget.PlayerView;
import com.google.gson.Gson;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.column.domain.ShareParam;
import com.galmetra.android.kxtx.column.util.UmengShareUtil;
import com.galmetra.android.kxtx.dis.util.DiscoverUtil;
import com.galmetra.android.kxtx.els.adapter.ElsDetailViewPagerAdapter;
import com.galmetra.android.kxtx.els.domain.CourseSco;
import com.galmetra.android.kxtx.els.domain.CourseSummary;
import com.galmetra.android.kxtx.els.presenter.ElsDetailPresenter;
import com.galmetra.android.kxtx.els.ui.ElsDetailCatalogueFragment.ElsScoClickListener;
import com.galmetra.android.kxtx.els.ui.ElsDetailSummaryFragment.ElsSummaryListener;
import com.galmetra.android.kxtx.els.view.ElsDetailView;
import com.galmetra.android.kxtx.harvest.util.VoicePlayerUtil;
import com.galmetra.android.kxtx.home.util.DataTools;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.me.ui.MeWalletActivity;
import com.galmetra.android.kxtx.society.domain.HpayResData;
import com.galmetra.android.kxtx.society.util.WxNativePayUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.DensityUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the mlink router under the key harvest_course. This activity is its own click
 * listener only for the three tab buttons (see onClick). It takes catalogue item taps through
 * ElsScoClickListener (onScoClick) and is also the summary fragment's ElsSummaryListener.
 */
@MLinkRouter(keys = {"harvest_course"})
public class ElsDetailActivity extends BaseMVPActivity<ElsDetailPresenter>
    implements ElsDetailView, OnClickListener, ElsScoClickListener, ElsSummaryListener {

  // Set through setCommentHandler and never cleared here; while it is null, the release button
  // only clears the text and hides the keyboard.
  private Handler mCommentHandler;
  // Set through setCatalogHandler; audio playback starts are sent to it as message 1300 carrying a
  // catalogue position, and nothing is sent while it is null.
  private Handler mCatalogHandler;
  private RelativeLayout mAudioLayout;
  private ImageView mAudioAnimIv;
  // Frame animation taken from els_audio_play_anim_list; it is started when audio plays or becomes
  // prepared, and stopped on pause, on completion and in stopAudio.
  private AnimationDrawable mAudioAnim;
  private Button mAudioPlayBtn;
  private TextView mAudioCurrentTimeTv;
  private TextView mAudioEndTimeTv;
  private SeekBar mAudioSeekbar;
  private ImageView mShareBtn;
  private ImageView mCollectBtn;
  private TextView mSelectCourseBtn;
  private TextView mCoursePriceTv;
  private RelativeLayout mSelectCourseLayout;

  private FrameLayout mFlVideoGroup;
  private RelativeLayout mVideoLoadingLayout;
  private PlayerView mVideoPlayer;
  private View mContentLayout;

  private InputMethodManager mMethodManager;
  private View mViewInclude;
  private ImageView mCourseCoverIv;
  private String mCourseCover;
  private String mCourseIntroduce;
  private String mCourseId;
  private String mCourseName;
  // Set from the isFromSelectedCourse extra; when true, checkSelectCourseBtn always takes the
  // already-selected branch, whatever the server flag says.
  private boolean mIsCourseSelected;
  // Picks the enterprise variants of the course info and select calls and of the micro-content
  // link; mEnterpriseCode is sent with them.
  private boolean mIsFromEnterprise;

  // Set from the FROM_AD extra; handleBack then starts IndexActivity before it finishes.
  private boolean mIsFromAd;

  private String mEnterpriseCode;

  private ViewPager mViewPager;
  // Tab buttons in page order: summary, catalogue, comments. onClick and slideTabIndicator index
  // this list with pager positions, so it must match the fragment order that addTabs builds.
  private List<TextView> mTabBtns;
  private List<CourseSco> mCourseScoList;
  // Page selected by setDefaultTab, unless the course is already selected; in that case page 1
  // (the catalogue) is used instead.
  private int mDefaultSelectTabIndex = 0;
  // Screen-left of the default tab at the moment setDefaultTab placed the indicator with setX;
  // every translation animation is measured from this origin.
  private int mTabIndicatorInitialX;
  // Screen-left of the tab the indicator currently sits under; it is updated after each slide.
  private int mTabIndicatorCurronX = 0;
  private ImageView mTabIndicator;
  // True while page 2 (comments) is selected; hideViews reads it so the comment bar comes back
  // only on that page.
  private boolean mIsCommentFragment;
  private RelativeLayout mCommentEditLayout;
  private EditText mCommentEt;
  private TextView mCommentReleaseBtn;
  // Gate for onScoClick; it stays false until checkSelectCourseBtn or a successful payment enables
  // learning.
  private boolean mEnableLearning = false;
  // True after the last configuration change reported landscape; handleBack reads it to rotate
  // back instead of finishing.
  private Boolean mIsFullScreen = false;
  // Views hidden in landscape full screen and shown again in portrait: the title bar, tab row,
  // indicator row, divider and pager.
  private ArrayList<View> mViews;
  private boolean mIsAudioAutoPlay = true;
  private boolean mHasSelected = false;

  private VoicePlayerUtil mAudioPlayer;
  // CourseSco items in the same order as the voice list handed to mAudioPlayer, so a player index
  // points straight at an item here.
  private List<CourseSco> mAudioScoList;

  // Course price as text from getCoursePrice; for example 19.9 becomes "19.9". The pay-way sheet
  // shows it and parses it back as the total fee.
  private String mPrice;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getLayoutInflater();
    // Inflated by hand and kept in mContentLayout because addVideoList later builds the PlayerView
    // on this root view.
    mContentLayout = LayoutInflater.from(this).inflate(R.layout.els_detail_activity, null);

    // Keeps the screen on while this window is visible.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(mContentLayout);

    // initData must run first because it creates mTabBtns and reads mCourseName, both used by
    // initComponents; loadData runs last so the results find every view already bound.
    initData();
    initComponents();
    loadData();
  }

  @Override
  protected ElsDetailPresenter initPresenter() {
    // Builds the presenter with this activity as its view.
    return new ElsDetailPresenter(this);
  }

  private void initData() {
    mTabBtns = new ArrayList<>();
    Intent intent = getIntent();
    // Reads the extras courseId, courseName, isFromSelectedCourse, isFromEnterpriseCourse, FROM_AD
    // and courseCorpCode; missing booleans default to false and missing strings stay null.
    mCourseId = intent.getStringExtra("courseId");
    mCourseName = intent.getStringExtra("courseName");
    mIsCourseSelected = intent.getBooleanExtra("isFromSelectedCourse", false);
    mIsFromEnterprise = intent.getBooleanExtra("isFromEnterpriseCourse", false);
    mIsFromAd = intent.getBooleanExtra("FROM_AD", false);
    mEnterpriseCode = intent.getStringExtra("courseCorpCode");

    mMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    mAudioPlayer = new VoicePlayerUtil();

    // The screen starts locked to portrait; rotation is allowed only when a video item starts in
    // onScoClick.
    allowLandscape(false);

    // The WeChat pay receiver is registered here and unregistered in onDestroy.
    initBroadCast();

  }

  private void initComponents() {
    RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.els_detail_title_layout);
    TbcDrawableTextView finishBtn = (TbcDrawableTextView) findViewById(R.id.return_btn);
    finishBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        handleBack();
      }
    });

    TextView titleTv = (TextView) findViewById(R.id.els_main_title_tv);
    // The intent's name is shown at once when present; getCourseName later updates only the field
    // used for sharing, not this title.
    if (StringUtils.isNotEmpty(mCourseName)) {
      titleTv.setText(mCourseName);
    }

    mCourseCoverIv = (ImageView) findViewById(R.id.els_detail_course_cover_iv);

    mSelectCourseLayout = (RelativeLayout) findViewById(R.id.els_detail_course_select_layout);
    mCoursePriceTv = (TextView) findViewById(R.id.els_detail_course_price_tv);
    mCollectBtn = (ImageView) findViewById(R.id.els_detail_course_collect_icon_iv);
    mCollectBtn.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // The tag is set by updateCollectBtnState: NOTCOLLECT asks to collect, and any other tag
        // (COLLECTED) cancels the collection.
        String collectFlag = (String) v.getTag();
        if ("NOTCOLLECT".equals(collectFlag)) {
          mPresenter.collectCourse(mCourseId, mEnterpriseCode);
        } else {
          mPresenter.cancelCollectCourse(mCourseId);
        }
      }
    });
    mShareBtn = (ImageView) findViewById(R.id.els_detail_course_share_icon_iv);
    mShareBtn.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        shareCourse();
      }
    });
    mSelectCourseBtn = (TextView) findViewById(R.id.els_detail_select_course_btn);
    mSelectCourseBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // The tag is set by checkSelectCourseBtn. SELECT enrolls at once. PURCHASE first asks for
        // the wallet balance, which showPayDialog takes to open the pay-way sheet. Any other tag
        // does nothing.
        String courseButtonType = (String) view.getTag();
        if ("SELECT".equals(courseButtonType)) {
          mPresenter.selectCourse(mCourseId, mIsFromEnterprise, mEnterpriseCode);
        } else if ("PURCHASE".equals(courseButtonType)) {
          mPresenter.getUserBalance();
        }
      }
    });

    LinearLayout tabIndicatorLayout =
        (LinearLayout) findViewById(R.id.els_detail_tabs_indicator_layout);
    // The indicator gets the theme color here; setDefaultTab sizes it, places it and makes it
    // visible later.
    mTabIndicator = (ImageView) findViewById(R.id.els_detail_cursor_indicator);
    mTabIndicator.setBackgroundColor(ResourcesUtils.getColor(R.color.themeColor));
    LinearLayout tabsLayout = (LinearLayout) findViewById(R.id.els_detail_tab_ll);
    initTabBtns();

    View dividerLine = findViewById(R.id.els_detail_divider_line);
    initViewPager();

    initVideoLayout();

    initVideoControlBar();

    initAudioLayout();

    initCommentEditLayout();

    // These are the views hideViews toggles for full-screen video; the video header group is left
    // out so it can fill the window.
    mViews = new ArrayList<>();
    mViews.add(titleLayout);
    mViews.add(tabsLayout);
    mViews.add(tabIndicatorLayout);
    mViews.add(dividerLine);
    mViews.add(mViewPager);

  }

  /**
   * 分享课程
   */

  private void shareCourse() {

    // Builds the share card from the name, introduction and cover stored by getCourseName,
    // getSummary and showCourseCover, so sharing before those calls sends empty fields.
    ShareParam shareParam = new ShareParam();
    shareParam.setTitle(mCourseName);
    shareParam.setDescr(mCourseIntroduce);
    shareParam.setThumbImageUrl(mCourseCover);
    // The link is baseUrl plus the share page, with the query scheme=<app_scheme>://,
    // host=<app_host>, path=harvestCourse, courseId and courseCorpCode. Values are appended
    // without encoding, and a null corp code is appended as the text null.
    StringBuilder url = new StringBuilder();
    url.append(AppEnvConstants.baseUrl);
    url.append("harvest-mobile/html/harvestShare/share.harvestViewShare.do?");
    url.append("scheme=");
    url.append(ResourcesUtils.getString(R.string.app_scheme));
    url.append("://");
    url.append("&");
    url.append("host=");
    url.append(ResourcesUtils.getString(R.string.app_host));
    url.append("&");
    url.append("path=");
    url.append("harvestCourse");
    url.append("&");
    url.append("courseId=");
    url.append(mCourseId);
    url.append("&");
    url.append("courseCorpCode=");
    url.append(mEnterpriseCode);

    shareParam.setWebpageUrl(url.toString());
    System.out.println("==share.url==" + url.toString());
    UmengShareUtil.share(shareParam, this);
  }

  /**
   * 展示购买课程确认对话框
   */
    private void showPurchaseConfirmDialog() {
        // Confirm dialog with two buttons: index 0 is cancel and index 1 is OK. Only OK starts the
        // wallet payment, and either button closes the dialog.
        TbcDialog dialog = new TbcDialog.Builder().context(this)
                .setTitle(R.string.els_purchase_confirm_title)
                .setBtnList(new int[]{R.string.app_cancel, R.string.app_ok})
                .setBtnSelectListener(new TbcDialog.BtnSelectListener() {
                    @Override
                    public void itemSelected(String btnText, int position, Dialog dialog) {
                        if (position == 1) {
                            // Pays from the wallet for item type COURSE, using the course id and
                            // corp code.
                            mPresenter.walletPay(mEnterpriseCode, mCourseId, "COURSE");
                        }
                        dialog.dismiss();
                    }
                })
                .setShadow(true).build();
        dialog.show();
    }

    private void initViewPager() {
    mViewPager = (ViewPager) findViewById(R.id.els_detail_view_pager);

    ViewPager.OnPageChangeListener viewPagerListener = new OnPageChangeListener() {

      @Override
      public void onPageSelected(int position) {
        // Page 2 is the comments fragment (the third one added in addTabs), so the comment input
        // bar shows only there. The null check covers a page change that comes before the bar is
        // bound.
        if (mCommentEditLayout != null) {
          if (position == 2) {
            mCommentEditLayout.setVisibility(View.VISIBLE);
            mIsCommentFragment = true;
          } else {
            mCommentEditLayout.setVisibility(View.GONE);
            mIsCommentFragment = false;
          }
        }

        // Every page change, whether from a swipe or a tab tap, moves the indicator.
        slideTabIndicator(position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

      @Override
      public void onPageScrollStateChanged(int state) {}
    };
    mViewPager.addOnPageChangeListener(viewPagerListener);

  }

  private void initVideoLayout() {
    mFlVideoGroup = (FrameLayout) findViewById(R.id.els_detail_header_layout);
    mVideoLoadingLayout = (RelativeLayout) findViewById(R.id.els_detail_course_video_loading_Layout);
    mViewInclude = findViewById(R.id.els_detail_course_video_include);
  }

  private void initAudioLayout() {
    mAudioLayout = (RelativeLayout) findViewById(R.id.els_detail_course_audio_layout);
    mAudioAnimIv = (ImageView) findViewById(R.id.els_detail_audio_play_anim_iv);
    mAudioAnimIv.setImageResource(R.drawable.els_audio_play_anim_list);
    // The drawable is read back from the image view so start and stop act on the animation that is
    // shown; stopping it at once keeps it idle until playback starts.
    mAudioAnim = (AnimationDrawable) mAudioAnimIv.getDrawable();
    mAudioAnim.stop();

    mAudioPlayBtn = (Button) findViewById(R.id.els_detail_audio_play_btn);
    mAudioPlayBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mAudioPlayer == null) {
          return;
        }

        // Toggles playback and keeps the wave animation in step with it.
        if (mAudioPlayer.isPlaying()) {
          mAudioPlayer.pause();
          mAudioAnim.stop();
        } else {
          mAudioPlayer.play();
          mAudioAnim.start();
        }
      }
    });

    mAudioSeekbar = (SeekBar) findViewById(R.id.els_detail_audio_seekBar);
    mAudioCurrentTimeTv = (TextView) findViewById(R.id.els_detail_audio_current_time_tv);
    mAudioEndTimeTv = (TextView) findViewById(R.id.els_detail_audio_end_time_tv);
  }

  private void initCommentEditLayout() {
    mCommentEditLayout = (RelativeLayout) findViewById(R.id.els_detail_comments_edit_rl);
    mCommentEt = (EditText) findViewById(R.id.els_detail_comments_edit_text);
    mCommentEt.addTextChangedListener(new TextWatcher() {

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The release button is enabled only while the text is non-empty; typing a word and then
        // deleting it disables the button again.
        mCommentReleaseBtn.setEnabled(StringUtils.isNotEmpty(s.toString()));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    mCommentReleaseBtn = (TextView) findViewById(R.id.els_detail_comment_release_btn);
    mCommentReleaseBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

        if (mCommentHandler != null) {
          // Hands the typed text to the comments page as message code 1, with the text under the
          // key COMMENT.
          Message message = new Message();
          Bundle bundle = new Bundle();
          bundle.putString("COMMENT", mCommentEt.getText().toString());
          message.setData(bundle);
          message.what = 1;
          mCommentHandler.sendMessage(message);
        }

        // 隐藏键盘
        mMethodManager.hideSoftInputFromWindow(mCommentEt.getWindowToken(), 0);
        // Clearing the input after sending also disables the release button, through the watcher
        // above.
        mCommentEt.setText("");
      }
    });
  }

  // Public hook for the comments page's handler; it replaces any earlier handler.
  public void setCommentHandler(Handler commentHandler) {
    mCommentHandler = commentHandler;
  }

  public void setCatalogHandler(Handler catalogHandler) {
    mCatalogHandler = catalogHandler;
  }

  private void loadData() {
    // The single request that starts loading; the view callbacks below take the results.
    mPresenter.getCourseInfo(mCourseId, mIsFromEnterprise, mEnterpriseCode);
  }

  // The order of the adds defines the tab index: 0 summary, 1 catalogue, 2 comments. All three
  // tabs use this activity's onClick.
  private void initTabBtns() {
    TextView tabIntroduction = (TextView) findViewById(R.id.els_detail_tab_summary_scope);
    mTabBtns.add(tabIntroduction);
    tabIntroduction.setOnClickListener(this);

    TextView tabCatalog = (TextView) findViewById(R.id.els_detail_tab_catalogue_scope);
    mTabBtns.add(tabCatalog);
    tabCatalog.setOnClickListener(this);

    TextView tabComments = (TextView) findViewById(R.id.els_detail_tab_comment_scope);
    mTabBtns.add(tabComments);
    tabComments.setOnClickListener(this);
  }

  private void setDefaultTab() {
    final TextView defaultTab = mTabBtns.get(mDefaultSelectTabIndex);
    // Posted so it runs after layout, when the tab has a real width and screen position; before
    // layout getWidth returns 0.
    defaultTab.post(new Runnable() {
      @Override
      public void run() {
        android.widget.LinearLayout.LayoutParams lp =
            (android.widget.LinearLayout.LayoutParams) mTabIndicator.getLayoutParams();
        // The indicator takes the tab's width and moves to its left edge; the origin and the
        // current X both start here, so later slides are measured from this spot.
        lp.width = defaultTab.getWidth();
        mTabIndicator.setLayoutParams(lp);

        Rect localRect = new Rect();
        defaultTab.getGlobalVisibleRect(localRect);
        mTabIndicatorCurronX = localRect.left;
        mTabIndicatorInitialX = localRect.left;
        mTabIndicator.setX(localRect.left);
        mTabIndicator.setVisibility(View.VISIBLE);

        // mHasSelected is read when the posted task runs, so checkSelectCourseBtn must have run by
        // then for a selected course to open on the catalogue.
        if (mHasSelected) {
          mViewPager.setCurrentItem(1, false);
        } else {
          mViewPager.setCurrentItem(mDefaultSelectTabIndex, false);
        }
      }
    });
  }


  @Override
  public void onClick(View view) {
    // Only the tab buttons use this listener, so indexOf returns 0 to 2, matching the pager page;
    // the page changes without a smooth scroll.
    int selectIndex = mTabBtns.indexOf((TextView) view);
    mViewPager.setCurrentItem(selectIndex, false);
  }

  // Animates the indicator from its current tab to the target and resizes it to the target's
  // width. Both ends are offsets from mTabIndicatorInitialX, because a TranslateAnimation moves
  // relative to the view's set X. Example: with tabs at 0, 360 and 720 px and origin 0, moving to
  // page 2 animates 0→720, then moving to page 1 animates 720→360.
  private void slideTabIndicator(int selectIndex) {
    TextView targetTabBtn = mTabBtns.get(selectIndex);
    android.widget.LinearLayout.LayoutParams lp =
        (android.widget.LinearLayout.LayoutParams) mTabIndicator.getLayoutParams();
    lp.width = targetTabBtn.getWidth();
    mTabIndicator.setLayoutParams(lp);

    Rect localRect = new Rect();
    targetTabBtn.getGlobalVisibleRect(localRect);

    int targetX = localRect.left;
    int fromX = mTabIndicatorCurronX - mTabIndicatorInitialX;
    int distance = targetX - mTabIndicatorInitialX;
    TranslateAnimation animation = new TranslateAnimation(fromX, distance, 0, 0);
    // fillAfter keeps the indicator drawn at the end offset, while its real X stays at the origin;
    // this is why each start point is computed from the stored current X.
    animation.setFillAfter(true);
    animation.setDuration(300);
    mTabIndicator.startAnimation(animation);
    mTabIndicatorCurronX = localRect.left;
  }

  @Override
  public void getCourseName(String courseName) {
    // Only stores the name for sharing; the title text is not changed here.
    mCourseName = courseName;
  }

  @Override
  public void showCourseCover(String courseCoverPath) {
    // The cover URL is kept for the share thumbnail.
    mCourseCover = courseCoverPath;
    ImageLoader.setImageView(mCourseCoverIv, courseCoverPath,
        R.drawable.app_image_default_cover_big_other, this);
  }

  @Override
  public void addTabs(CourseSummary courseSummary, List<CourseSco> courseScoList) {
    // Kept so onStartPlay can map an audio item to its catalogue row.
    mCourseScoList = courseScoList;
    List<Fragment> fragments = new ArrayList<>();
    // 课程简介
    ElsDetailSummaryFragment elsDetailSummaryFragment =
        ElsDetailSummaryFragment.newInstance(courseSummary);
    fragments.add(elsDetailSummaryFragment);

    // 课程目录
    ElsDetailCatalogueFragment elsDetailCatalogueFragment = ElsDetailCatalogueFragment.newInstance(
        mCourseId, new Gson().toJson(courseScoList), mEnterpriseCode);
    fragments.add(elsDetailCatalogueFragment);

    // 评论
    ElsDetailCommentFragment elsDetailCommentFragment =
        ElsDetailCommentFragment.newInstance(mCourseId, mIsFromEnterprise, mEnterpriseCode);
    fragments.add(elsDetailCommentFragment);

    // The order of the fragments above sets pager positions 0 summary, 1 catalogue, 2 comments;
    // the page listener, the tab list and every setCurrentItem(1) call rely on it.
    showTabs(fragments);
    // Runs after the adapter is set, so the posted task can select a page.
    setDefaultTab();
  }

  private void showTabs(List<Fragment> fragments) {
    ElsDetailViewPagerAdapter viewPagerAdapter =
        new ElsDetailViewPagerAdapter(getSupportFragmentManager(), fragments);
    mViewPager.setAdapter(viewPagerAdapter);
  }

  private void initVideoControlBar() {
  }

  @Override
  public void showSelectCourseBtn() {
    mSelectCourseLayout.setVisibility(View.VISIBLE);

  }

  @Override
  public void hideSelectCourseBtn() {
    mSelectCourseLayout.setVisibility(View.GONE);
  }

  @Override
  public void moveToCatagoryTab() {
    // Page 1 is the catalogue.
    mViewPager.setCurrentItem(1, false);
  }

  @Override
  public void updateCollectBtnState(boolean isCollected) {
    // Shows the button and stores the state as its tag; the collect click handler reads that tag
    // to choose collect or cancel.
    mCollectBtn.setVisibility(View.VISIBLE);
    mCollectBtn.setTag(isCollected ? "COLLECTED" : "NOTCOLLECT");
    if (isCollected) {
      mCollectBtn.setImageResource(R.drawable.course_has_collected);
    } else {
      mCollectBtn.setImageResource(R.drawable.course_not_collect);
    }
  }

  @Override
  public void setCollectBtnEnable(boolean isEnable) {
    mCollectBtn.setEnabled(isEnable);
  }

  @Override
  public void showCollectSuccessTip() {
    ActivityUtils.showMiddleShortToast(ElsDetailActivity.this,
        R.string.me_collect_success);
  }

  @Override
  public void showCancelCollectTip() {
    ActivityUtils.showMiddleShortToast(ElsDetailActivity.this,
        R.string.me_cancel_collect_success);
  }

  @Override
  public void setCourseItemEnabled(boolean enable) {
    // Also set by checkSelectCourseBtn and showPayResult; onScoClick reads it.
    mEnableLearning = enable;
  }

  @Override
  public void showSelectCourseSuccessToast() {
    ActivityUtils.showMiddleShortToast(ElsDetailActivity.this,
        ResourcesUtils.getString(R.string.els_course_select_success));
  }

  @Override
  public void addVideoList(List<VideoijkBean> videoList) {
    // Built on the inflated root view. onScoClick's video branch calls this player, so the video
    // list must have arrived before a video item is tapped.
    mVideoPlayer = new PlayerView(this, mContentLayout);

    mVideoPlayer.setScaleType(2);
    mVideoPlayer.hideHideTopBar(true);
    // The whole list is loaded here; onScoClick picks an entry by calling switchStream with the
    // item's video order.
    mVideoPlayer.setPlaySource(videoList);
    mVideoPlayer.forbidTouch(false);
    mVideoPlayer.hideCenterPlayer(true);

  }

  @Override
  public void addAudioList(List[] audioLists) {
    // audioLists[0] holds the CourseSco items and audioLists[1] the player sources, in the same
    // order, so one index addresses both.
    mAudioScoList = (ArrayList) audioLists[0];
    mAudioPlayer.setVoiceList((ArrayList) audioLists[1]);
    mAudioPlayer.setAutoPlay(mIsAudioAutoPlay);
    // The player is handed the play button with its pause and play icons, the seek bar and both
    // time labels.
    mAudioPlayer.setPlayBtn(mAudioPlayBtn, R.drawable.els_video_player_pause_btn_icon,
        R.drawable.els_video_player_play_btn_icon);
    mAudioPlayer.setSeekBar(mAudioSeekbar);
    mAudioPlayer.setVoiceCurrentProgressTv(mAudioCurrentTimeTv);
    mAudioPlayer.setVoiceDurationTv(mAudioEndTimeTv);

    mAudioPlayer.setOnPlayListener(new VoicePlayerUtil.OnPlayListener() {
      @Override
      public void onSourceError(int error) {}

      @Override
      public void onStartPlay(int index) {
        showProgress();
        // An index of −1 is skipped. Otherwise the item is looked up by course item id in the full
        // catalogue list and its row is sent as message 1300; position stays −1 when no id
        // matches. Example: audio index 0 whose id equals the fourth catalogue row sends arg1 = 3.
        if (index != -1) {
          CourseSco courseSco = mAudioScoList.get(index);
          if (ListUtil.isNotEmptyList(mCourseScoList)) {
            int position = -1;
            for (int i = 0; i < mCourseScoList.size(); i++) {
              CourseSco courseSco2 = mCourseScoList.get(i);
              if (courseSco2.getCourseItemId().equals(courseSco.getCourseItemId())) {
                position = i;
                break;
              }
            }
            if (mCatalogHandler != null) {
              Message message = new Message();
              message.what = 1300;
              message.arg1 = position;
              mCatalogHandler.sendMessage(message);
            }
          }
        }
      }

      @Override
      public void onPrepared() {
        // Hides the progress shown in onStartPlay once the source is prepared, and starts the
        // animation.
        hideProgress();
        mAudioAnim.start();
      }

      @Override
      public void onPlayCompleted() {
        mAudioAnim.stop();
      }
    });
  }

  @Override
  public void checkSelectCourseBtn(boolean isSelect, double price, boolean isPurchase, boolean isCollect) {
    // Either flag counts as selected: the intent flag or the server flag hides the bar, unlocks
    // learning and marks mHasSelected for setDefaultTab.
    if (mIsCourseSelected || isSelect) {
      mSelectCourseLayout.setVisibility(View.GONE);
      setCourseItemEnabled(true);
      mHasSelected = true;

    } else {
      mSelectCourseLayout.setVisibility(View.VISIBLE);
      // A priced course that has not been bought shows its price and a buy button; a free or
      // already bought course shows a select button. Example: 12.5 unbought shows "12.50" with the
      // tag PURCHASE, while 0, or a bought course, gets SELECT.
      if (price > 0 && isPurchase == false) {
        mCoursePriceTv.setVisibility(View.VISIBLE);
        // The pattern ######0.00 keeps at least one integer digit and exactly two decimals; 0.5
        // gives "0.50" and 1234.567 gives "1234.57".
        mCoursePriceTv.setText(ResourcesUtils.getString(R.string.els_detail_course_price, new DecimalFormat("######0.00").format(price)));
        mSelectCourseBtn.setText(ResourcesUtils.getString(R.string.els_detail_purchase_course));
        mSelectCourseBtn.setTag("PURCHASE");
      } else {
        mCoursePriceTv.setVisibility(View.GONE);
        mSelectCourseBtn.setText(ResourcesUtils.getString(R.string.els_detail_select_course));
        mSelectCourseBtn.setTag("SELECT");
      }
      setCourseItemEnabled(false);
    }

    // The collect state is refreshed in both branches.
    updateCollectBtnState(isCollect);
  }

  @Override
  public void showPayDialog(Float balance) {
    // The fee is mPrice from getCoursePrice, so the price must be known before the balance
    // arrives.
    showPayWayDialog(balance, mPrice);
  }

  @Override
  public void showPayResult(String status) {
    // Only the exact status PAY_SUCCESS counts; it hides the buy bar, unlocks the items and moves
    // to the catalogue. Any other status shows a failure toast.
    if ("PAY_SUCCESS".equals(status)) {
      ActivityUtils.showShortToast(this, "购买成功");
      hideSelectCourseBtn();
      setCourseItemEnabled(true);
      mViewPager.setCurrentItem(1, false);
    } else {
      ActivityUtils.showShortToast(this, "购买失败");
    }
  }

  @Override
  public void startPay(HpayResData order) {
    // Saved so the receiver can query this order once WeChat reports success; a later order
    // replaces it.
    prepayId = order.getPrepayId();
    WxNativePayUtil.pay(this, order);
  }

  // Prepay id of the latest WeChat order; the receiver queries only when it is non-blank.
  private String prepayId;

    @Override
    public void getCoursePrice(double price) {
        mPrice = String.valueOf(price);
    }

    /**
     * 展示支付方式对话框
     */
    private void showPayWayDialog(final Float userBalance, final String totalFee) {
        final Dialog payWayDialog = new Dialog(this, R.style.harvest_tip_play_way_dialog_style);
        View contentView = getLayoutInflater().inflate(R.layout.harvest_tip_pay_way_dialog, null);
        TextView amountNumberTextView =
                (TextView) contentView.findViewById(R.id.harvest_tip_pay_way_dialog_amount_number);
        ImageView closeBtn =
                (ImageView) contentView.findViewById(R.id.harvest_tip_pay_way_dialog_close_btn);
        RelativeLayout weixinPayRl =
                (RelativeLayout) contentView
                        .findViewById(R.id.harvest_tip_pay_way_dialog_weixin_pay);
        RelativeLayout walletPayRl =
                (RelativeLayout) contentView
                        .findViewById(R.id.harvest_tip_pay_way_dialog_wallet_pay);
        TextView balanceTextView =
                (TextView) contentView.findViewById(R.id.harvest_tip_pay_way_dialog_wallet_balance);
        balanceTextView
                .setText(ResourcesUtils.getString(R.string.harvest_tip_pay_way_dialog_wallet_balance,
                        new DecimalFormat("######0.00").format(userBalance)));
        amountNumberTextView.setText(ResourcesUtils.getString(R.string.harvest_tip_money, totalFee));

        // 用户余额小于需要付款金额，字体变灰
        if (userBalance - Float.valueOf(totalFee) >= 0) {
            balanceTextView.setTextColor(ResourcesUtils.getColor(R.color.app_text_black));
            balanceTextView
                    .setText(ResourcesUtils.getString(R.string.harvest_tip_pay_way_dialog_wallet_balance,
                            new DecimalFormat("######0.00").format(userBalance)));
        } else {
            balanceTextView.setTextColor(ResourcesUtils.getColor(R.color.app_text_gray));
            // The insufficient-balance string receives the raw Float, not the two-decimal text
            // used in the other branch.
            balanceTextView.setText(ResourcesUtils
                    .getString(R.string.harvest_tip_pay_way_dialog_wallet_balance_insufficient,
                            userBalance));

        }

        walletPayRl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View ve) {
                payWayDialog.dismiss();
                // The same comparison is made again on tap; the sheet closes first in both cases.
                if (userBalance - Float.valueOf(totalFee) >= 0) {
                    showPurchaseConfirmDialog();
                } else {
                    startActivity(new Intent(ElsDetailActivity.this, MeWalletActivity.class));
                }
            }
        });

        closeBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View ve) {
                if (payWayDialog != null) {
                    payWayDialog.dismiss();
                }

            }
        });

        weixinPayRl.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View ve) {
                if (payWayDialog != null) {
                    payWayDialog.dismiss();
                }
                // WeChat support is checked before ordering; the order carries the fee text as the
                // amount.
                boolean isSupportWxPay = WxNativePayUtil.isSupportWxPay(ElsDetailActivity.this);
                if (isSupportWxPay) {
                    mPresenter.wxUnifiedOrder(mEnterpriseCode, mCourseId, "COURSE", totalFee);
                } else {
                    ActivityUtils.showShortToast(ElsDetailActivity.this, "未安装微信或微信版本不支持支付");
                }
            }
        });

        payWayDialog.setContentView(contentView);
        payWayDialog.setCanceledOnTouchOutside(true);
        payWayDialog.setCancelable(true);

        Window dialogWindow = payWayDialog.getWindow();
        // The window is bottom-aligned, as wide as the display and 300 dp tall, with the slide-in
        // animation style.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.app_menu_bottom_enter_anim); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        contentView.measure(0, 0);
        lp.height = DensityUtils.dpToPx(this, 300);

        lp.alpha = 9.0F;
        dialogWindow.setAttributes(lp);

        payWayDialog.show();
    }

    private WeixinPayBroadcastReceiver localReceiver;

    // Receives WeChat pay results broadcast locally under the WXPayEntryActivity action. The
    // wxpay_result extra means −1 error, −2 cancelled and 0 success; any other value, including a
    // missing extra read as 100, shows the failure toast.
    private class WeixinPayBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent data) {
            int code = data.getIntExtra("wxpay_result", 100);
            switch (code) {
                case -1: // 支付错误
                    ActivityUtils.showShortToast(ElsDetailActivity.this, "支付发生错误");
                    break;
                case -2: // 用户取消
                    ActivityUtils.showShortToast(ElsDetailActivity.this, "用户取消支付");
                    break;
                case 0: // 成功
                    // On success the order is queried by the saved prepay id; nothing happens when
                    // no id is stored.
                    if (StringUtils.isNotBlank(prepayId)) {
                        mPresenter.orderQuery(prepayId);

                    }
                    break;
                default: // 支付失败
                    ActivityUtils.showShortToast(ElsDetailActivity.this, "支付失败");
                    break;
            }
        }
    }

    private void initBroadCast() {
        // A local broadcast reaches only this app's process; the receiver stays registered until
        // onDestroy.
        localReceiver = new WeixinPayBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galmetra.android.harvest.wxapi.WXPayEntryActivity");
        LocalBroadcastManager.getInstance(this).registerReceiver(localReceiver, filter);
    }

  @Override
  public void getSummary(String introduction) {
    // Kept as the share description.
    mCourseIntroduce = introduction;

  }

  @Override
  public void onScoClick(CourseSco courseSco) {
    if (mEnableLearning) {
      if (courseSco != null) {
        String itemType = courseSco.getItemType();
        if ("VIDEO".equals(itemType)) {
          stopAudio();

          String videoUrl = courseSco.getSignedUrl();
          mCourseCoverIv.setVisibility(View.GONE);
          mAudioLayout.setVisibility(View.GONE);
          mViewInclude.setVisibility(View.VISIBLE);
          // The video branch switches to this item's entry in the list from addVideoList by its
          // video order, then allows rotation, which opens the way to full screen.
          mVideoPlayer.switchStream(courseSco.getVideoOrder());
          mVideoPlayer.startPlay();

          allowLandscape(true);
          LogUtil.debug("elsSco.videoUrl-->", videoUrl);
        } else if ("MICRO_CONTENT".equals(itemType)) {
          stopAudio();

          if (mVideoPlayer != null) {
            mVideoPlayer.pausePlay();
          }

          allowLandscape(false);

          Intent tipDetailIntent = new Intent(ElsDetailActivity.this, AppWebViewActivity.class);

          String checkResourceDetailUrl;
          // Enterprise courses build the link with their corp code, public ones with
          // harvest_public; the link is then formatted with HOME and opened in AppWebViewActivity.
          if (mIsFromEnterprise) {
            checkResourceDetailUrl = DiscoverUtil.getMicroContentLink(courseSco.getResourceId(), mEnterpriseCode);
          } else {
            checkResourceDetailUrl = DiscoverUtil.getMicroContentLink(courseSco.getResourceId(), "harvest_public");
          }

          checkResourceDetailUrl = LinkUtil.getFormatLink(checkResourceDetailUrl, "HOME");
          tipDetailIntent.putExtra("url", checkResourceDetailUrl);
          ElsDetailActivity.this.startActivity(tipDetailIntent);
        } else if ("PDF".equalsIgnoreCase(itemType)) {
          stopAudio();

          if (mVideoPlayer != null) {
            mVideoPlayer.pausePlay();
          }

          allowLandscape(false);

          // PDF items open ElsPdfActivity with the signed URL, the stored file name and the item
          // id.
          Intent pdfIntent = new Intent(ElsDetailActivity.this, ElsPdfActivity.class);
          pdfIntent.putExtra("COURSE_PDF_URL", courseSco.getSignedUrl());
          pdfIntent.putExtra("COURSE_PDF_FILE_NAME", courseSco.getStoredFileName());
          pdfIntent.putExtra("COURSE_PDF_ID", courseSco.getCourseItemId());
          startActivity(pdfIntent);
        } else if ("AUDIO".equalsIgnoreCase(itemType)) {
          if (mVideoPlayer != null) {
            mVideoPlayer.pausePlay();
          }

          allowLandscape(false);

          // The audio branch hides the video area, shows the cover with the audio bar, then plays
          // the item at its audio order in the list from addAudioList.
          mViewInclude.setVisibility(View.GONE);
          mCourseCoverIv.setVisibility(View.VISIBLE);
          mAudioLayout.setVisibility(View.VISIBLE);

          String audioUrl = courseSco.getSignedUrl();
          mAudioPlayer.play(courseSco.getAudioOrder());

          LogUtil.debug("elsSco.audioUrl-->", audioUrl);
        }
      }
    } else {
      ActivityUtils.showMiddleShortToast(ElsDetailActivity.this,
          ResourcesUtils.getString(R.string.els_course_select_hint));
    }
  }

  private void stopAudio() {
    // Pauses only when audio is playing, and stops the animation with it.
    if (mAudioPlayer != null && mAudioPlayer.isPlaying()) {
      mAudioPlayer.pause();
      mAudioAnim.stop();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Landscape hides the views in mViews and the comment bar and lets the video group fill the
    // window; portrait brings them back with a 220 dp header. The player is told after the layout
    // change.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // 横屏尺寸处理
      mIsFullScreen = true;
      hideViews(true);
      LinearLayout.LayoutParams linearParams =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      mFlVideoGroup.setLayoutParams(linearParams);

    } else {
      // 竖屏尺寸处理
      mIsFullScreen = false;
      hideViews(false);
      LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, DataTools.dip2px(this, 220.0F));
      mFlVideoGroup.setLayoutParams(linearParams);
    }
    if (mVideoPlayer != null) {
      mVideoPlayer.onConfigurationChanged(newConfig);
    }
  }

  private void allowLandscape(boolean isLandscapeAllow) {
    // SENSOR lets the screen follow the device's orientation; PORTRAIT locks it upright.
    if (isLandscapeAllow) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    } else {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

  }

  // Public; the comment bar follows the other views only while the comments page is selected, so
  // on other pages it stays gone.
  public void hideViews(boolean isHide) {
    if (isHide) {
      for (int i = 0; i < mViews.size(); i++) {
        mViews.get(i).setVisibility(View.GONE);
      }
      if (mIsCommentFragment) {
        mCommentEditLayout.setVisibility(View.GONE);
      }
    } else {
      for (int i = 0; i < mViews.size(); i++) {
        mViews.get(i).setVisibility(View.VISIBLE);
      }
      if (mIsCommentFragment) {
        mCommentEditLayout.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Forwarded so the player follows the activity's lifecycle; the player is null until
    // addVideoList.
    if (mVideoPlayer != null) {
      mVideoPlayer.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mVideoPlayer != null) {
      mVideoPlayer.onPause();
    }
  }

  @Override
  protected void onDestroy() {
    // Releases both players and removes the pay receiver.
    super.onDestroy();
    if (mVideoPlayer != null) {
      mVideoPlayer.onDestroy();
    }
    if (mAudioPlayer != null) {
      mAudioPlayer.release();
    }
    if (localReceiver != null) {
      LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean result = false;
    // Back is consumed on key down and routed to handleBack, so full screen is left before the
    // screen closes; other keys get the default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
      result = true;
      handleBack();
    } else {
      result = super.onKeyDown(keyCode, event);
    }

    return result;
  }

  // Full screen (landscape video, see onConfigurationChanged) goes back to portrait first; otherwise
  // the screen finishes.
  private void handleBack() {
    // 横屏时先切回竖屏，否则返回上一页面
    if (mIsFullScreen) {
      // This only asks for portrait; mIsFullScreen is reset only in onConfigurationChanged's
      // portrait branch.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    else{
      // When opened from an ad, the index screen is started first, so leaving this page lands
      // there.
      if (mIsFromAd) {
        Intent intent = new Intent();
        boolean firstLaunchFlag = TbcSharedpreferences.get("INDEX_NEWBIE_GUIDE_0619", false);
        intent.setClass(ElsDetailActivity.this, IndexActivity.class);
        startActivity(intent);
      }
      finish();
    }
  }

}
