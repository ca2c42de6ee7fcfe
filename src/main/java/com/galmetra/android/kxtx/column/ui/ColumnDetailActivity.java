/*
 * Shows one column's detail screen: header data from the presenter, a follow or edit button, a
 * share button, and three tabs (works, notes, fans), each backed by a fragment in one container.
 * onCreate sets the layout, reads the column id and corp code from the intent and asks the
 * presenter for the detail. It then measures the title bar, wires the click handlers and shows the
 * works tab. The presenter reports back through showColumnDetail and the follow callbacks, which
 * update mColumnInfo, the object read by the share, edit, follow and title-bar code. Paging is
 * shared through currentItem and map, and on back a changed follow state is reported to the caller
 * or broadcast before finishing.
 */
package com.galmetra.android.kxtx.column.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.app.utils.DeviceInfoUtil;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.column.domain.ColumnInfo;
import com.galmetra.android.kxtx.column.domain.ShareParam;
import com.galmetra.android.kxtx.column.presenter.ColumnDetailPresenter;
import com.galmetra.android.kxtx.column.util.UmengShareUtil;
import com.galmetra.android.kxtx.column.view.ColumnDetailView;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.scrollview.HomeScrollViewExtend;

import java.util.HashMap;
import java.util.Map;

/**
 * 专栏Activity
 */
public class ColumnDetailActivity extends BaseMVPActivity<ColumnDetailPresenter> implements
        ColumnDetailView, ColumnDetailNotesFragment.OnRefreshListener {

    /**
     * Request code for the edit screen. onActivityResult acts only on a result carrying this code
     * together with RESULT_OK.
     */
    private final static int COLUMN_EDIT_REQUEST_CODE = 1478;

    /**
     * Each tag is both the fragment tag in the container and the key in map, so
     * findFragmentByTag(currentItem) and map.get(currentItem) always refer to the same tab.
     */
    private final static String WORKS_TAG = "worksTag";
    private final static String NOTES_TAG = "notesTag";
    private final static String FANS_TAG = "fansTag";

    /**
     * These fields are filled by ColumnDetailActivity$$ViewBinder, which requires each id to exist
     * with a view of the matching type.
     */
    @BindView(R.id.column_detail_custom_cover_iv)
    ImageView   mColumnDetailCustomCoverIv;
    @BindView(R.id.column_detail_head_view_iv)
    ImageView   mColumnDetailHeadViewIv;
    @BindView(R.id.column_detail_head_view_layout)
    RelativeLayout  mColumnDetailHeadViewLayout;
    @BindView(R.id.column_detail_column_name)
    TextView    mColumnDetailColumnName;
    @BindView(R.id.column_detail_column_summary)
    TextView    mColumnDetailColumnSummary;
    @BindView(R.id.column_detail_works_count)
    TextView    mColumnDetailWorksCount;
    @BindView(R.id.column_detail_notes_count)
    TextView    mColumnDetailNotesCount;
    @BindView(R.id.column_detail_fans_count)
    TextView    mColumnDetailFansCount;
    @BindView(R.id.column_detail_fragment_works_title)
    TextView    mColumnDetailFragmentWorksTitle;
    @BindView(R.id.column_detail_works_tab_cursor)
    ImageView   mColumnDetailWorksTabCursor;
    @BindView(R.id.column_detail_fragment_notes_title)
    TextView    mColumnDetailFragmentNotesTitle;
    @BindView(R.id.column_detail_notes_tab_cursor)
    ImageView   mColumnDetailNotesTabCursor;
    @BindView(R.id.column_detail_fragment_fans_title)
    TextView    mColumnDetailFragmentFansTitle;
    @BindView(R.id.column_detail_fans_tab_cursor)
    ImageView   mColumnDetailFansTabCursor;
    @BindView(R.id.column_detail_fragment_title_container)
    LinearLayout    mColumnDetailFragmentTitleContainer;
    @BindView(R.id.column_detail_fragment_container)
    FrameLayout mColumnDetailFragmentContainer;
    /**
     * The touch handler casts this view to ScrollView, and showTitleBg installs a
     * HomeScrollViewExtend listener on it.
     */
    @BindView(R.id.column_detail_scroll_view)
    HomeScrollViewExtend mScrollView;
    @BindView(R.id.column_detail_follow_btn)
    ImageView followImageView;

    @BindView(R.id.column_detail_share_btn)
    ImageView shareImageView;

    @BindView(R.id.column_detail_edit_btn)
    ImageView editImageView;

    @BindView(R.id.column_detail_title_rl)
    RelativeLayout titleRl;

    @BindView(R.id.column_detail_title)
    TextView titleTextView;

    @BindView(R.id.return_btn)
    ImageView returnBtnImageView;

    /**
     * Follow state as given by the latest showColumnDetail, and null until then. handleBack
     * reports nothing while it is null. The fan-count callbacks use it to decide whether the
     * loaded count already includes the user.
     */
    private Boolean mIsOriginFocused = null;

    /**
     * Last requested page per tab tag. It is seeded to 1 in initData and reset to 1 whenever a tab
     * reloads from its first page.
     */
    Map<String, Integer> map = new HashMap<>();
    /**
     * Tag of the tab whose fragment is shown. It starts at works because initView shows the works
     * fragment first.
     */
    String currentItem = WORKS_TAG;
    /**
     * Counts ACTION_MOVE events since the last finger lift. A lift with no moves, such as a tap,
     * skips the bottom-of-list check.
     */
    int index = 0;

    private String columnId;
    private String columnCorpCode;
    private String mEnterFrom;
    private ColumnInfo mColumnInfo;
    private boolean mColumnManager;

    /**
     * Support fragment manager, set in initData. All tab switching and paging lookups go through
     * it.
     */
    FragmentManager manager;

    @Override
    protected ColumnDetailPresenter initPresenter() {
        return new ColumnDetailPresenter(this);
    }

    /**
     * Title bar height in pixels, and 0 before the first layout pass. The scroll listener that
     * divides by it is installed only after it has been measured.
     */
    private int titleRlHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.column_detail);
        // initData must run before initView, because the works fragment load in initView uses
        // manager, columnId and columnCorpCode, which initData sets.
        initData();
        initListeners();
        initView();
    }

    private void initView() {
        initReturnBtn();
        initTabTitle();
        // Shows the works tab first, which matches the initial value of currentItem.
        initColumnDetailWorksFragment();
        initScrollView();
        initFollowImageView();
        initEditImageView();
        initShareImageView();
    }

    private void initReturnBtn(){
        returnBtnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the same path as the hardware back key, so the follow-state report
                // happens either way.
                handleBack();
            }
        });
    }

    private void initShareImageView(){
        shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share needs the loaded detail for its title, description and thumbnail, so a tap
                // before showColumnDetail runs does nothing.
                if (mColumnInfo == null) {
                    return;
                }
                ShareParam param = new ShareParam();
                param.setTitle(mColumnInfo.getColumnName());
                param.setDescr(mColumnInfo.getColumnDesc());
                param.setThumbImageUrl(mColumnInfo.getFileUrl());

                // The link leads the share page back into the app through the app's scheme and
                // host with path columnDetail, and carries the device id and this column's id and
                // corp code. The values are appended as they are.
                String webpageUrl = AppEnvConstants.baseUrl
                        + "harvest-mobile/html/harvestShare/share.harvestViewShare.do?"
                        + "scheme=" + ResourcesUtils.getString(R.string.app_scheme)
                        + "://&host=" + ResourcesUtils.getString(R.string.app_host)
                        + "&path=columnDetail&deviceId=" + DeviceInfoUtil.getDeviceId(getApplicationContext())
                        + "&columnId=" + columnId
                        + "&columnCorpCode=" + columnCorpCode
                        + "&shareType=" + "vip_column";
                param.setWebpageUrl(webpageUrl);

                UmengShareUtil.share(param, ColumnDetailActivity.this);

            }
        });
    }

    private void initEditImageView(){
        editImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑专栏简介和头像
                Intent intent = new Intent();
                // Passes the current portrait URL and introduction so the edit screen starts from
                // them. Its result returns to onActivityResult under COLUMN_EDIT_REQUEST_CODE.
                intent.setClass(ColumnDetailActivity.this,ColumnEditActivity.class);
                intent.putExtra("column_id",columnId);
                intent.putExtra("column_corpcode",columnCorpCode);
                intent.putExtra("column_portrait",mColumnInfo.getFileUrl() );
                intent.putExtra("column_introduction",mColumnInfo.getColumnDesc() );
                startActivityForResult(intent,COLUMN_EDIT_REQUEST_CODE);
            }
        });
    }

    private void initFollowImageView() {
        followImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mColumnInfo == null) {
                    return;
                }
                // A null attention value counts as not followed, so the tap sends a follow
                // request. The icon and fan count change only in attentionColumnSuccess or
                // cancelAttentionColumnSuccess, not here.
                Boolean hasAttention = mColumnInfo.getHasAttention();

                if(hasAttention != null && hasAttention){//已关注点击取消关注
                    mPresenter.cancelAttentionColumn(columnId,columnCorpCode);

                }else{
                    mPresenter.attentionColumn(columnId,columnCorpCode);
                }


            }
        });
    }

    private void initScrollView() {
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE://滑动
                        index++;
                        break;

                    default:
                        break;
                }
                // A lift that follows at least one move resets the counter and then checks whether
                // the content is scrolled to its end.
                if (event.getAction() == MotionEvent.ACTION_UP && index > 0) {//滑动后松开手指
                    index = 0;
                    // The first child is the scroll content, and comparing its measured height
                    // with scrollY plus the visible height detects the end. For example, content
                    // 2000, view 800 and scrollY 1200 give 2000 <= 2000, so the next page loads.
                    View view = ((ScrollView) v).getChildAt(0);

                    // 滑到底部时加载下一页
                    if (view.getMeasuredHeight() <= v.getScrollY() + v.getHeight()) {
                        Fragment fragment = manager.findFragmentByTag(currentItem);
                        System.out.println("currentItem------>"+currentItem);
                        // The map holds the last requested page for each tab, set to 1 whenever
                        // a tab loads page 1. The value is raised before loading, so the first bottom reach
                        // asks for page 2. currentItem only ever holds one of the three seeded
                        // tags, so the unboxing finds a value.
                        int pageNo = map.get(currentItem);
                        int nextPage = ++pageNo;
                        map.put(currentItem,nextPage);
                        System.out.println("nextPage-------->"+nextPage);
                        // Each fragment type gets the same raised page number, a page size of 10
                        // and the column keys.
                        if (fragment instanceof ColumnDetailWorksFragment) {
                            ((ColumnDetailWorksFragment)fragment).loadData(nextPage, 10, columnId,columnCorpCode);

                        } else if (fragment instanceof ColumnDetailNotesFragment) {
                            ((ColumnDetailNotesFragment)fragment).loadData(nextPage, 10, columnId,columnCorpCode);

                        } else if (fragment instanceof ColumnDetailFansFragment) {
                            ((ColumnDetailFansFragment)fragment).loadData(nextPage, 10,  columnId,columnCorpCode);
                        }
                    }
                }
                // Returning false leaves the event to the scroll view, so scrolling itself still
                // works.
                return false;
            }

        });
    }


    private void initListeners() {
        // A global layout listener is used because titleRl has no height before layout. It removes
        // itself on the first call, so the height is read once and showTitleBg installs the scroll
        // listener once.
        ViewTreeObserver vto = titleRl.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleRl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                titleRlHeight = titleRl.getHeight();

                showTitleBg();
            }
        });


    }


    private void showTitleBg() {
        mScrollView.setScrollViewListener(new HomeScrollViewExtend.ScrollViewListener() {
            @Override
            public void onScrollChanged(HomeScrollViewExtend scrollView, int x, int y, int oldx, int oldy) {

                int color = ResourcesUtils.getColor(R.color.themeColor);
                // 通过位运算的方式获取rgb的值
                int r = (color & 0xff0000) >> 16;   // 取高两位
                int g = (color & 0xff00) >> 8;  // 取中两位
                int b = color & 0xff;   // 取低两位

                // At the top, the bar has no background and the title is hidden. The share button
                // and, for managers, the edit button return, with the white arrow.
                if (y <= 0) {   //设置标题的背景颜色
                    titleRl.setBackgroundDrawable(null);
                    titleRl.setAlpha(1.0f);
                    titleTextView.setVisibility(View.INVISIBLE);

                    // mColumnManager stays false until showColumnDetail sets it, so the edit
                    // button stays hidden at the top before the detail loads.
                    editImageView.setVisibility(mColumnManager ? View.VISIBLE : View.GONE);
                    shareImageView.setVisibility(View.VISIBLE);
                    returnBtnImageView.setImageResource(R.drawable.app_action_bar_arrow_white_normal);



                } else if (y > 0 && y <= titleRlHeight) { //滑动距离小于标题栏的高度时，设置背景透明度渐变
                    // Example: with titleRlHeight 120 and y 60, scale and alpha are 0.5.
                    float scale = (float) y / titleRlHeight;    //透明度为滑动距离所占的百分比
                    titleRl.setAlpha(scale);
                    // The color is set on the background but the alpha on the whole bar, so the
                    // title text and the return arrow fade with it.
                    titleRl.setBackgroundColor(ResourcesUtils.getColor(R.color.subThemeColor));
                    titleTextView.setVisibility(View.VISIBLE);
                    if (mColumnInfo != null) {
                        titleTextView.setText(mColumnInfo.getColumnName());
                    }

                    // Share and edit hide as soon as the page leaves the top and come back only at
                    // y <= 0. The follow button is not touched by this listener.
                    editImageView.setVisibility(View.GONE);
                    shareImageView.setVisibility(View.GONE);
                    returnBtnImageView.setImageResource(R.drawable.app_action_bar_return_btn_normal);
                } else {    //滑动距离大于标题栏的高度时，设置文字和背景颜色显示
                    // Past the bar height the bar is fully opaque. The remaining view states match
                    // the fading range.
                    titleRl.setAlpha(1.0f);
                    titleRl.setBackgroundColor(ResourcesUtils.getColor(R.color.subThemeColor));
                    titleTextView.setVisibility(View.VISIBLE);
                    if (mColumnInfo != null) {
                        titleTextView.setText(mColumnInfo.getColumnName());
                    }

                    editImageView.setVisibility(View.GONE);
                    shareImageView.setVisibility(View.GONE);
                    returnBtnImageView.setImageResource(R.drawable.app_action_bar_return_btn_normal);

                }
            }
        });
    }

    private void initData() {
        // Seeds the page counters before any tab loads.
        map.put(WORKS_TAG,1);
        map.put(NOTES_TAG,1);
        map.put(FANS_TAG,1);

        manager = getSupportFragmentManager();
        // getStringExtra gives null for a missing extra, and these values are passed on unchanged
        // to the presenter, the fragments and the share link.
        columnId = getIntent().getStringExtra("column_id");
        columnCorpCode = getIntent().getStringExtra("column_corpcode");
        // The header, the follow or edit button and mColumnInfo fill in only when showColumnDetail
        // is called.
        mPresenter.loadColumnDetail(columnId,columnCorpCode);
        // enter_from decides in handleBack whether a follow change goes back as an activity result
        // or as a broadcast.
        mEnterFrom = getIntent().getStringExtra("enter_from");
    }


    private void initTabTitle() {

        // Each tab click shows only its own cursor and replaces the container with a new fragment
        // that loads page 1, even when that tab is already shown. currentItem changes after the
        // new fragment is in place.
        mColumnDetailFragmentWorksTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mColumnDetailWorksTabCursor.setVisibility(View.VISIBLE);
                mColumnDetailNotesTabCursor.setVisibility(View.GONE);
                mColumnDetailFansTabCursor.setVisibility(View.GONE);
                initColumnDetailWorksFragment();
                currentItem = WORKS_TAG;
            }
        });


        mColumnDetailFragmentNotesTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mColumnDetailWorksTabCursor.setVisibility(View.GONE);
                mColumnDetailNotesTabCursor.setVisibility(View.VISIBLE);
                mColumnDetailFansTabCursor.setVisibility(View.GONE);
                initColumnDetailNotesFragment();
                currentItem = NOTES_TAG;

            }
        });


        mColumnDetailFragmentFansTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mColumnDetailWorksTabCursor.setVisibility(View.GONE);
                mColumnDetailNotesTabCursor.setVisibility(View.GONE);
                mColumnDetailFansTabCursor.setVisibility(View.VISIBLE);
                initColumnDetailFansFragment();
                currentItem = FANS_TAG;
            }
        });
    }


    @Override
    public void showColumnDetail(ColumnInfo columnInfo) {
        mColumnInfo = columnInfo;
        ImageLoader.setRoundImageView(mColumnDetailHeadViewIv, columnInfo.getFileUrl(), R.drawable.app_default_column_head, this);
        mColumnDetailColumnName.setText(columnInfo.getColumnName());
        mColumnDetailColumnSummary.setText(columnInfo.getColumnDesc());
        mColumnDetailWorksCount.setText(String.valueOf(columnInfo.getWorksCount()));
        mColumnDetailNotesCount.setText(String.valueOf(columnInfo.getNotesCount()));
        mColumnDetailFansCount.setText(String.valueOf(columnInfo.getFansCount()));

        // A null manager flag counts as false. Managers get the edit button instead of follow, and
        // others get follow with the icon for the current state.
        mColumnManager = columnInfo.getColumnManager() != null ? columnInfo.getColumnManager() : false;
        Boolean hasAttention = columnInfo.getHasAttention();
        if (mColumnManager){
            editImageView.setVisibility(View.VISIBLE);
            followImageView.setVisibility(View.GONE);
        }else{
            editImageView.setVisibility(View.GONE);
            followImageView.setVisibility(View.VISIBLE);

            if(hasAttention != null && hasAttention){
                followImageView.setImageResource(R.drawable.column_detail_followed_btn);

            }else{
                followImageView.setImageResource(R.drawable.column_detail_follow_btn);
            }
        }

        // Recorded on every detail load, including the reload after a portrait edit, so it tracks
        // the latest loaded detail.
        mIsOriginFocused = hasAttention;

    }

    @Override
    public void attentionColumnSuccess() {

        // This relies on mColumnInfo being loaded, which the follow button checks before sending a
        // request. Example: a loaded fansCount of 10 shows 11 if the user was not following at
        // open, and 10 if they were.
        mColumnInfo.setHasAttention(true);
        followImageView.setImageResource(R.drawable.column_detail_followed_btn);
        // The base is the loaded count without the user (it holds them when followed at open). The
        // stored fansCount is not changed, so repeated toggles show base or base+1 and never accumulate.
        mColumnDetailFansCount.setText(String.valueOf(mColumnInfo.getFansCount() + (Boolean.TRUE.equals(mIsOriginFocused) ? 0 : 1)));
        Fragment fragment = manager.findFragmentByTag(currentItem);


        // The fans list reloads from page 1 only while the fans tab is shown, so the change
        // appears in the list. The counter reset makes the next bottom reach ask for page 2.
        if (fragment instanceof ColumnDetailFansFragment) {
            map.put(FANS_TAG, 1);
            ((ColumnDetailFansFragment)fragment).loadData(1, 10,  columnId,columnCorpCode);
        }

    }

    @Override
    public void cancelAttentionColumnSuccess() {

        // Example: a loaded fansCount of 10 shows 9 if the user was following at open, and 10 if
        // they were not.
        mColumnInfo.setHasAttention(false);

        followImageView.setImageResource(R.drawable.column_detail_follow_btn);
        // The base: the loaded count without the user.
        mColumnDetailFansCount.setText(String.valueOf(mColumnInfo.getFansCount() - (Boolean.TRUE.equals(mIsOriginFocused) ? 1 : 0)));
        Fragment fragment = manager.findFragmentByTag(currentItem);
        if (fragment instanceof ColumnDetailFansFragment) {
            map.put(FANS_TAG, 1);
            ((ColumnDetailFansFragment)fragment).loadData(1, 10,  columnId,columnCorpCode);
        }
    }


    private void initColumnDetailWorksFragment() {
        ColumnDetailWorksFragment columnDetailWorksFragment = ColumnDetailWorksFragment.newInstance();
        // replace removes whichever tab fragment is in the container. The tag lets the scroll
        // handler and the follow callbacks find this one through currentItem.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.column_detail_fragment_container, columnDetailWorksFragment, WORKS_TAG);
        // commitNow finishes the replace synchronously, before loadData is called, so a lookup by
        // tag already finds the new fragment.
        transaction.commitNow();
        map.put(WORKS_TAG, 1);
        columnDetailWorksFragment.loadData(1, 10,  columnId,columnCorpCode);
    }

    private void initColumnDetailNotesFragment() {
        // mColumnManager is read at creation, so a notes tab opened before the detail loads gets
        // false.
        ColumnDetailNotesFragment columnDetailNotesFragment = ColumnDetailNotesFragment.newInstance(columnId,columnCorpCode,mColumnManager);
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.column_detail_fragment_container, columnDetailNotesFragment, NOTES_TAG);
        transaction.commitNow();

        // Clears any rows the new fragment already holds before requesting page 1.
        if (columnDetailNotesFragment.result != null) {
            columnDetailNotesFragment.result.clear();
        }
        map.put(NOTES_TAG, 1);
        columnDetailNotesFragment.loadData(1, 10, columnId,columnCorpCode);


    }

    private void initColumnDetailFansFragment() {
        ColumnDetailFansFragment columnDetailFansFragment = ColumnDetailFansFragment.newInstance();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.column_detail_fragment_container, columnDetailFansFragment, FANS_TAG);
        transaction.commitNow();
        map.put(FANS_TAG, 1);
        columnDetailFansFragment.loadData(1, 10,  columnId,columnCorpCode);

    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    public void refreshNotes() {
        // This local shadows the field. The field itself is set only after a successful in-place
        // reload below.
        String currentItem = NOTES_TAG;
        Fragment fragment = manager.findFragmentByTag(currentItem);
        // The tag lookup finds the notes fragment only while it is in the container, since every
        // tab switch replaces it. Otherwise a simulated click on the notes title builds a new one,
        // which also loads page 1 and sets currentItem.
        if (fragment != null) {
            mColumnDetailWorksTabCursor.setVisibility(View.GONE);
            mColumnDetailNotesTabCursor.setVisibility(View.VISIBLE);
            mColumnDetailFansTabCursor.setVisibility(View.GONE);
            if (((ColumnDetailNotesFragment)fragment).result != null) {
                ((ColumnDetailNotesFragment)fragment).result.clear();
            }
            map.put(NOTES_TAG, 1);
            ((ColumnDetailNotesFragment)fragment).loadData(1, 10, columnId,columnCorpCode);
            this.currentItem = NOTES_TAG;
        } else {
            mColumnDetailFragmentNotesTitle.performClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == COLUMN_EDIT_REQUEST_CODE ) {
            if(data != null){
                Bundle bundle = data.getExtras();
                // An empty portrait path leaves the head image and the detail unchanged. The
                // introduction below is applied either way.
                String faceUrlPath = bundle.getString("column_portrait");
                String introduction = bundle.getString("column_introduction");

                if(StringUtils.isNotEmpty(faceUrlPath)){
                    //头像
                    ImageLoader.setHeadRoundImageView(mColumnDetailHeadViewIv, faceUrlPath, this);
                    // The path is a local file; the uploaded portrait's URL comes back with the detail.
                    mPresenter.loadColumnDetail(columnId, columnCorpCode);
                }

                //专栏简介
                mColumnDetailColumnSummary.setText(introduction);
                // Kept in mColumnInfo so that share and a later edit use the new text.
                mColumnInfo.setColumnDesc(introduction);
            }
        }
    }


    /**
     * 处理返回逻辑
     */
    private void handleBack() {

        // 关注状态发生变化时通知更新
        if (mIsOriginFocused != null && mIsOriginFocused != mColumnInfo.getHasAttention()) {

            // Nothing is reported before the detail has loaded. Callers marked societyMain or
            // societyHot get the column id and the new follow state as this activity's result. Any
            // other entry sends a local broadcast with no extras.
            if ("societyMain".equals(mEnterFrom) || "societyHot".equals(mEnterFrom)) {
                // 由主页跳入时，通知主页更新
                Intent intent = new Intent(ColumnDetailActivity.this,IndexActivity.class);
                intent.putExtra("column_id",columnId);
                intent.putExtra("column_focus_state",mColumnInfo.getHasAttention());
                setResult(RESULT_OK,intent);

            } else {

                // 否则发送关注专栏更新的广播
                Intent meIntent = new Intent();
                meIntent.setAction("updateFocusedColumn");
                LocalBroadcastManager.getInstance(ColumnDetailActivity.this).sendBroadcast(meIntent);
            }
        }
        // Finishes whether or not anything was reported.
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down is handled. Returning true consumes it, so super.onKeyDown does not
        // see the back key as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
