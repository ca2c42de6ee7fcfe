/*
 * Plays a list of voice items, each with a cover image and a sound URL, received as JSON in the
 * intent extra "graphic_list". onCreate parses the list and creates the player in initData, then
 * setComponents configures the player, wires the controls, builds the playlist popup, shows item 0
 * and starts playback; both steps must run in that order because setComponents reads the list and
 * the player. mCurrentPosition tracks the shown item for the page number and cover, updated by
 * showAudio from the previous/next handlers and the player's onStartPlay callback. While the popup
 * is open the header shows an arrow and playlist title instead of the back button, and back closes
 * the popup before finishing.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.global.ui.CommonShowImageActivity;
import com.galmetra.android.kxtx.harvest.adapter.HarvestVoicePlayListAdapter;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.presenter.HarvestVoicePreviewPresenter;
import com.galmetra.android.kxtx.harvest.util.VoicePlayerUtil;
import com.galmetra.android.kxtx.harvest.view.HarvestVoicePreviewView;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HarvestVoicePreviewActivity extends BaseMVPActivity<HarvestVoicePreviewPresenter> implements HarvestVoicePreviewView {

    /**
     * 返回按钮
     */
    @BindView(R.id.return_btn)
    TbcDrawableTextView mReturnBtn;
    /**
     * 标题
     */
    @BindView(R.id.harvest_voice_preview_title_tv)
    TextView mTitleTv;
    /**
     * 播放列表三角形
     */
    @BindView(R.id.harvest_voice_preview_play_list_arrow)
    RelativeLayout mPlayListArrow;
    /**
     * 当前页信息
     */
    @BindView(R.id.harvest_voice_preview_page_no)
    TextView mPageNo;
    /**
     * 当前页总数
     */
    @BindView(R.id.harvest_voice_preview_total_page_num)
    TextView mTotalPageNum;
    /**
     * 图片封面
     */
    @BindView(R.id.harvest_voice_preview_cover_iv)
    ImageView mCoverIv;
    /**
     * 语音播放进度条
     */
    @BindView(R.id.harvest_voice_preview_play_seekbar)
    SeekBar mPlaySeekbar;
    /**
     * 当前播放时间
     */
    @BindView(R.id.harvest_voice_preview_current_play_time)
    TextView mCurrentPlayTime;
    /**
     * 语音总时长
     */
    @BindView(R.id.harvest_voice_preview_total_play_time)
    TextView mTotalPlayTime;
    /**
     * 播放列表按钮
     */
    @BindView(R.id.harvest_voice_preview_play_list_btn)
    RelativeLayout mPlayListBtn;
    /**
     * 前一篇按钮
     */
    @BindView(R.id.harvest_voice_preview_previous_btn)
    RelativeLayout mPreviousBtn;
    /**
     * 播放按钮
     */
    @BindView(R.id.harvest_voice_preview_play_btn)
    Button mPlayBtn;
    /**
     * 后一篇按钮
     */
    @BindView(R.id.harvest_voice_preview_next_btn)
    RelativeLayout mNextBtn;
    /**
     * 自动播放按钮
     */
    @BindView(R.id.harvest_voice_preview_auto_play_btn)
    ImageView mAutoPlayBtn;
    /**
     * 自动播放按钮区域
     */
    @BindView(R.id.harvest_voice_preview_auto_play_btn_layout)
    RelativeLayout mAutoPlayBtnLayout;
    /**
     * 整个标题区域，用于popupwindow showasdropdown使用
     */
    @BindView(R.id.harvest_voice_preview_title_layout)
    RelativeLayout mHeadLayout;
    /**
     * Created once in initVoiceListWindow during onCreate and reused; handleBack and onDestroy
     * call isShowing on it, so it must exist by then.
     */
    private PopupWindow mVoiceListWindow;
    private View mVoiceListPopView;
    /**
     * Must be non-null and non-empty: setComponents calls size() on it and showAudio(0) reads
     * element 0.
     */
    private List<UserMakeRel> mUserMakeRelsList;// 语音列表
    /**
     * Starts true and is pushed to the player in setPlayer; each click on the auto-play area flips
     * it and pushes it again.
     */
    private boolean mIsAutoPlay = true;// 是否自动连播
    /**
     * Zero-based index into mUserMakeRelsList; the page label shows it plus one.
     */
    private int mCurrentPosition = 0;// 当前播放的索引
    private VoicePlayerUtil mPlayerUtil;

    @Override
    protected HarvestVoicePreviewPresenter initPresenter() {
        return new HarvestVoicePreviewPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.harvest_voice_preview);
        initData();
        setComponents();
    }

    private void initData() {
        String userMakeRelsJson = getIntent().getStringExtra("graphic_list");
        // The anonymous TypeToken subclass captures List<UserMakeRel>, so Gson builds UserMakeRel
        // elements rather than generic maps.
        Type userMakeRelsType = new TypeToken<List<UserMakeRel>>() {
        }.getType();
        mUserMakeRelsList = new Gson().fromJson(userMakeRelsJson, userMakeRelsType);
        mPlayerUtil = new VoicePlayerUtil();
    }

    private void setComponents() {
        // Runs first so the player has its voice list, controls and listener before showAudio(0)
        // and play(0) below.
        setPlayer();
        mReturnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBack();
            }
        });
        mTotalPageNum.setText(String.valueOf(mUserMakeRelsList.size()));
        mPlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mPlayerUtil.isPlaying()){
                    mPlayerUtil.pause();
                }else{
                    mPlayerUtil.play();
                }
            }
        });
        mPreviousBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayerUtil.hasPrevious()) {
                    // The index is read before playPrevious so the cover update can use it minus
                    // one, e.g. at index 3 the display moves to index 2.
                    int currentIndex = mPlayerUtil.getCurrentIndex();
                    mPlayerUtil.playPrevious();
                    showAudio(currentIndex-1);
                } else {
                    ActivityUtils.showMiddleShortToast(HarvestVoicePreviewActivity.this, R.string.harvest_voice_no_previous);
                }
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayerUtil.hasNext()) {
                    // Same capture as in the previous handler: at index 3 the display moves to
                    // index 4.
                    int currentIndex = mPlayerUtil.getCurrentIndex();
                    mPlayerUtil.playNext();
                    showAudio(currentIndex+1);
                } else {
                    ActivityUtils.showMiddleShortToast(HarvestVoicePreviewActivity.this, R.string.harvest_voice_no_next);
                }
            }
        });
        mAutoPlayBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag, the button icon and the player setting change together, so the icon
                // always matches what the player was told.
                mIsAutoPlay = !mIsAutoPlay;
                if (mIsAutoPlay) {
                    mAutoPlayBtn.setBackgroundResource(R.drawable.harvest_voice_auto_play_btn);
                } else {
                    mAutoPlayBtn.setBackgroundResource(R.drawable.harvest_voice_auto_play_cancel_btn);
                }
                mPlayerUtil.setAutoPlay(mIsAutoPlay);
            }
        });

        mPlayListBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVoiceListWindow(mUserMakeRelsList);
            }
        });
        // Built here, during onCreate, so handleBack and onDestroy can query the popup before it
        // is ever shown.
        initVoiceListWindow();
        mPlayListArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVoiceListWindow();
            }
        });
        // Shows item 0 and starts it; this sets mCurrentPosition to 0 before any cover click can
        // read it.
        showAudio(0);
        mPlayerUtil.play(0);
        mCoverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the image of the item currently displayed, as a one-element URL list with
                // saving and paging turned off.
                UserMakeRel userMakeRel = mUserMakeRelsList.get(mCurrentPosition);
                ArrayList<String> imageUrl = new ArrayList<>();
                imageUrl.add(userMakeRel.getFileUrl());
                Intent intent = new Intent(HarvestVoicePreviewActivity.this, CommonShowImageActivity.class);
                intent.putStringArrayListExtra("url_list",imageUrl);
                intent.putExtra("showSaveAndPage", false);
                startActivity(intent);
            }
        });
    }

    private void setPlayer() {
        mPlayerUtil.setVoiceList(getVoiceList(mUserMakeRelsList));
        mPlayerUtil.setPlayBtn(mPlayBtn, R.drawable.harvest_voice_preview_play_pause_btn, R.drawable.harvest_voice_preview_play_start_btn);
        mPlayerUtil.setSeekBar(mPlaySeekbar);
        mPlayerUtil.setAutoPlay(mIsAutoPlay);
        mPlayerUtil.setVoiceCurrentProgressTv(mCurrentPlayTime);
        mPlayerUtil.setVoiceDurationTv(mTotalPlayTime);
        mPlayerUtil.setOnPlayListener(new VoicePlayerUtil.OnPlayListener() {
            @Override
            public void onSourceError(int errorCode) {
                // A progress indicator shown in onStartPlay stays up until the source is prepared
                // or fails, whichever callback comes first.
                hideProgress();
            }

            @Override
            public void onStartPlay(int index) {
                showAudio(index);
                showProgress();
            }

            @Override
            public void onPrepared() {
                hideProgress();
            }

            @Override
            public void onPlayCompleted() {

            }
        });
    }

    // 显示音频
    private void showAudio(int position) {
        // position must be within 0 to size minus one; e.g. position 2 sets the page label to "3".
        mCurrentPosition = position;
        UserMakeRel userMakeRel = mUserMakeRelsList.get(position);
        mPageNo.setText(String.valueOf(position + 1));
        ImageLoader.setImageView(mCoverIv, userMakeRel.getFileUrl(), R.drawable.app_image_default_cover_big_other, this);
    }

    private void initVoiceListWindow() {
        mVoiceListPopView = LayoutInflater.from(this).inflate(R.layout.harvest_voice_play_list_pop_window, null);
        // Fills the screen; focus is turned off again below, so key presses such as back reach
        // this activity's onKeyDown, which closes the popup through handleBack.
        mVoiceListWindow = new PopupWindow(mVoiceListPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mVoiceListWindow.setOutsideTouchable(false);
        mVoiceListWindow.setAnimationStyle(R.style.album_folder_popupAnimation);
        mVoiceListWindow.setFocusable(false);
    }

    private void showVoiceListWindow(List<UserMakeRel> userMakeRelsList) {
        // Anchored below the header so the header, now showing the arrow, stays visible and
        // clickable.
        mVoiceListWindow.showAsDropDown(mHeadLayout);
        ListView folderListView = (ListView) mVoiceListPopView.findViewById(R.id.harvest_voice_play_list_pop_window_listview);
        // A new adapter and click listener are attached on each opening, so the list reflects the
        // list passed in this call.
        HarvestVoicePlayListAdapter harvestVoicePlayListAdapter = new HarvestVoicePlayListAdapter(userMakeRelsList, this);
        folderListView.setAdapter(harvestVoicePlayListAdapter);
        folderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the item already playing only closes the list without restarting it.
                if(position != mPlayerUtil.getCurrentIndex()) {
                    mPlayerUtil.play(position);
                }
                hideVoiceListWindow();
            }
        });
        mReturnBtn.setVisibility(View.GONE);
        mPlayListArrow.setVisibility(View.VISIBLE);
        mTitleTv.setText(ResourcesUtils.getString(R.string.harvest_voice_play_list));
    }

    private void hideVoiceListWindow() {
        mVoiceListWindow.dismiss();
        mReturnBtn.setVisibility(View.VISIBLE);
        mPlayListArrow.setVisibility(View.GONE);
        mTitleTv.setText(ResourcesUtils.getString(R.string.harvest_voice_preview_title));
    }

    private List<String> getVoiceList(List<UserMakeRel> userMakeRels) {
        // Sound URLs keep the list order, so player index i refers to mUserMakeRelsList item i; a
        // null or empty input yields an empty list.
        List<String> voiceList = new ArrayList<>();
        if (ListUtil.isNotEmptyList(userMakeRels)) {
            for (int i = 0; i < userMakeRels.size(); i++) {
                voiceList.add(userMakeRels.get(i).getSoundFileUrl());
            }
        }
        return voiceList;
    }

    private void handleBack() {
        if (mVoiceListWindow.isShowing()) {
            hideVoiceListWindow();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is handled, and true is returned so the default back handling
        // does not also finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity goes away; the player is released after
        // super.onDestroy.
        if (mVoiceListWindow.isShowing()) {
            mVoiceListWindow.dismiss();
        }
        super.onDestroy();
        mPlayerUtil.release();
    }
}
