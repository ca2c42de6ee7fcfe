/*
 * Lets the user build a harvest from a list of pictures, each with its own recorded voice clip,
 * and then save it as new or as an edit through the presenter. mUserMakeRels is the shared state:
 * the ViewPager and the horizontal thumbnail list both show it, and mCurrentIndex points at the
 * page being worked on. Recording goes through VoiceRecordUtil, which keeps pcm and wav files
 * named after each page's sound file name. A pcm recording must be encoded to wav before it can be
 * played or uploaded, and that result comes back through the encode listener's callbacks. A page
 * change stops recording and playback, saves the old page's audio, then loads the new page's
 * audio. Saving only goes ahead when every page has a sound URL.
 */
package com.galmetra.android.kxtx.harvest.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.comp.TbcDialog;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.guide.position.OnTopPosCallback;
import com.galmetra.android.kxtx.guide.shape.CircleLightShape;
import com.galmetra.android.kxtx.guide.shape.RectLightShape;
import com.galmetra.android.kxtx.guide.util.NewbieGuide;
import com.galmetra.android.kxtx.guide.util.NewbieGuideInterface;
import com.galmetra.android.kxtx.harvest.adapter.HarvestMakePicViewpagerAdapter;
import com.galmetra.android.kxtx.harvest.adapter.HarvestMakeSmallPicGvAdapter;
import com.galmetra.android.kxtx.harvest.domain.UserMake;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.harvest.presenter.HarvestVoiceMakePresenter;
import com.galmetra.android.kxtx.harvest.util.HarvestUtil;
import com.galmetra.android.kxtx.harvest.util.VoicePlayerUtil;
import com.galmetra.android.kxtx.harvest.util.VoiceRecordUtil;
import com.galmetra.android.kxtx.harvest.util.WaterWaveView;
import com.galmetra.android.kxtx.harvest.view.HarvestVoiceMakeView;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.kxtx.tam.util.ImageAlbumUtil;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;
import com.galmetra.android.mc.comp.textview.TbcTextView;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.android.mc.util.DateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 收获录制界面
 */
public class HarvestVoiceMakeActivity extends BaseMVPActivity<HarvestVoiceMakePresenter> implements HarvestVoiceMakeView {
	@BindView(R.id.return_btn)
	TbcDrawableTextView mReturnBtn;
	@BindView(R.id.harvest_make_save_btn)
	TbcTextView mSaveBtn;
	@BindView(R.id.harvest_make_page_num_tv)
	TextView mPageNumTv;//当前页数值
	@BindView(R.id.harvest_make_total_page_tv)
	TextView mTotalPageTv;//总页数数值
	@BindView(R.id.harvest_make_pic_viewpager)
	ViewPager mPicViewpager;//图文信息viewpager
	@BindView(R.id.harvest_make_delete_pic_btn)
	LinearLayout mDeletePicBtn;//删除图片按钮
	@BindView(R.id.harvest_make_replace_pic_btn)
	LinearLayout mReplacePicBtn;//替换图片按钮
	@BindView(R.id.harvest_make_pic_gridview)
	RecyclerView mPicGridview;//图片信息gridview
	@BindView(R.id.harvest_make_add_pic_btn)
	ImageView mAddPicBtn;//添加图片按钮
	@BindView(R.id.harvest_voice_make_record_progressbar)
	NoDragSeekbar mRecordProgressBar;//录制音频时进度条
	@BindView(R.id.harvest_voice_make_current_play_time)
	TextView mCurrentPlayTime;//当前播放时间
	@BindView(R.id.harvest_voice_make_total_play_time)
	TextView mTotalPlayTime;//音频总时长
	@BindView(R.id.harvest_voice_make_record_btn)
	Button mRecordBtn;
	@BindView(R.id.harvest_voice_make_record_text)
	TextView mRecordText;//录制按钮提示文字,随开始/暂停录制切换
	@BindView(R.id.harvest_voice_make_audition_btn)
	Button mAuditionBtn;
	@BindView(R.id.harvest_voice_make_retake_btn)
	Button mRetakeBtn;
	@BindView(R.id.harvest_voice_make_record_anim)
	WaterWaveView mRecordAnim;
	@BindView(R.id.harvest_voice_make_current_record_time)
	TextView mCurrentRecordTime;
	@BindView(R.id.harvest_voice_make_total_record_time)
	TextView mTotalRecordTime;
	@BindView(R.id.harvest_voice_make_record_progress_layout)
	LinearLayout mRecordProgressLayout;//音频录制部分进度条和时间layout
	@BindView(R.id.harvest_voice_make_play_seekbar)
	SeekBar mPlaySeekbar;
	@BindView(R.id.harvest_voice_make_play_seekbar_layout)
	LinearLayout mPlaySeekbarLayout;//音频播放部分进度条和时间layout

	private Context mContext;
	private String mMakeId;//收获id,有值表示编辑,无值表示新建
	private String mMakeStatus;//收获状态
	/**
	 * Always overwritten in initData: true when the intent carries no make_id.
	 */
	private boolean mIsNewMake = true;
	private HarvestMakeSmallPicGvAdapter mPicGridviewAdapter;
	private HarvestMakePicViewpagerAdapter mViewpagerAdapter;
	private List<UserMakeRel> mUserMakeRels;
	/**
	 * -1 means no page is shown. showMakeInfo turns -1 into 0 when pictures exist and sets it back
	 * to -1 when the list empties.
	 */
	private int mCurrentIndex = -1;//当前页数
	/**
	 * The page whose audio saveAudio stores on the next page change. It must be read before it is
	 * overwritten in onPageSelected.
	 */
	private int mPreIndex = 0;//上一次选中的viewpagerPosition
	private boolean mIsRecording = false;
	private boolean mIsPlaying = false;
	/**
	 * The three request codes tell the picker results apart in onActivityResult.
	 * FIRST_SELECT_PICS_REQUESTCODE also switches the picker to multi-select.
	 */
	private static final int FIRST_SELECT_PICS_REQUESTCODE = 100;
	private static final int ADD_PICS_REQUESTCODE = 200;
	private static final int REPLACE_PIC_REQUESTCODE = 300;
	/**
	 * 3 * 60 * 1000 = 180000 ms, three minutes. It is given to the recorder as its limit and shown
	 * as the total record time.
	 */
	private final int MAX_RECORD_PERIOD = 3 * 60 * 1000;//最大录制时间
	private VoiceRecordUtil mRecordUtil;//录制音频辅助类
	private VoicePlayerUtil mPlayerUtil;
	private static final String PAUSE_STATE = "PAUSE";
	private static final String INIT_STATE = "INIT";
	private String mPlayState = INIT_STATE;
	/**
	 * When true, the next audition loads a path into the player through startNewAudition instead
	 * of just pausing or resuming.
	 */
	private boolean mIsPlaySourceChanged = true;//播放源变化
	/**
	 * Sound file name of the shown page, set in showSelectAudio. The save button and
	 * onUploadPrepared build their pcm and wav paths from it.
	 */
	private String mRecordFileName;//录音文件名
	private NewbieGuide mNewbieGuide;

	@Override
	protected HarvestVoiceMakePresenter initPresenter() {
		return new HarvestVoiceMakePresenter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.harvest_voice_make);
		// Order matters: initData creates the list and the record and player helpers that the
		// listeners use. loadData comes last because its results end in showMakeInfo, which needs
		// the adapters made in initComponents.
		initData();
		initComponents();
		loadData();
	}

	private void initData() {
		mContext = this;
		mMakeId = getIntent().getStringExtra("make_id");
		mIsNewMake = StringUtils.isEmpty(mMakeId);
		mUserMakeRels = new ArrayList<>();
		mRecordUtil = new VoiceRecordUtil(this);
		mPlayerUtil = new VoicePlayerUtil();
	}

	private void initComponents() {
		initFinishBtn(R.id.return_btn);
		mSaveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current page's recorded time is kept only on a page change, so it is taken here.
				if (mCurrentIndex >= 0) {
					mUserMakeRels.get(mCurrentIndex).setSoundDuration(mRecordUtil.getCurrentTime());
				}
				//还有音频没保存
				String wavFileName = mRecordUtil.getWavFilePath(mRecordFileName, mContext);
				// Three cases. If a wav exists, its path is stored and the upload runs now. If
				// only a pcm exists, it is encoded first, and onUploadPrepared then stores the wav
				// path and uploads. If neither exists, the upload runs as is and
				// isAllPicturesHaveAudio decides whether it goes ahead.
				String pcmFileName = mRecordUtil.getPcmFilePath(mRecordFileName, mContext);
				if (mCurrentIndex >= 0 && new File(wavFileName).exists()) {
					mUserMakeRels.get(mCurrentIndex).setSoundFileUrl(wavFileName);
					uploadUserMake();
				} else if (mCurrentIndex >= 0 && new File(pcmFileName).exists()) {
					mRecordUtil.createAudioFileForUpload();
				} else {
					uploadUserMake();
				}
			}
		});

		//如果是新建则加载新手引导
		if (mIsNewMake && !TbcSharedpreferences.get("HARVEST_AUDIO_MAKE_NEWBIE_GUIDE_0619", false)) {
			showNewbieGuide();
		}

		initPictureComponents();
		initVoiceComponents();
	}

	private void initPictureComponents() {
		//Viewpager
		mViewpagerAdapter = new HarvestMakePicViewpagerAdapter(this);
		mPicViewpager.setAdapter(mViewpagerAdapter);
		//监听器vPager的变动
		mPicViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				//如果在录音,暂停录音
				stopRecord();
				//如果在试听则暂停试听
				pauseAudition();

				//滑动前保存上一页音频信息
				saveAudio(mPreIndex);
				//将当前页数赋值给上一次选中
				setPreIndex(position);
				setCurrentIndex(position);

				mPageNumTv.setText(String.valueOf(position + 1));
				mPicGridview.scrollToPosition(position);
				mPicGridviewAdapter.setSelect(position);
				// Loads the new page's file name and saved duration into the recorder, so the next
				// recording continues that page's clip.
				showSelectAudio(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		//图文信息gridview
		mPicGridview.setFocusable(false);
		//设置LayoutManager为横向排列
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		//设置布局管理器
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mPicGridview.setLayoutManager(layoutManager);
		mPicGridviewAdapter = new HarvestMakeSmallPicGvAdapter(this);
		mPicGridview.setAdapter(mPicGridviewAdapter);
		//选择图片小图的监听
		mPicGridviewAdapter.setOnPictureSelectListener(new HarvestMakeSmallPicGvAdapter.OnPictureSelectListener() {
			@Override
			public void onPictureSelected(int position) {
				//选中对应viewpager页
				selectPage(position);
			}
		});
		//添加图片按钮
		mAddPicBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				navigateToAlbum(ADD_PICS_REQUESTCODE);
			}
		});

		//替换图片
		mReplacePicBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty list, or a first entry without a picture path, counts as having no
				// pictures.
				if (ListUtil.isEmptyList(mUserMakeRels) || StringUtils.isEmpty(mUserMakeRels.get(0).getFileUrl())) {
					ActivityUtils.showMiddleShortToast(HarvestVoiceMakeActivity.this, R.string.harvest_select_pic_empty_hint);
					return;
				}
				navigateToAlbum(REPLACE_PIC_REQUESTCODE);
			}
		});
		//删除图片
		mDeletePicBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ListUtil.isEmptyList(mUserMakeRels) || StringUtils.isEmpty(mUserMakeRels.get(0).getFileUrl())) {
					ActivityUtils.showMiddleShortToast(HarvestVoiceMakeActivity.this, R.string.harvest_select_pic_empty_hint);
					return;
				}
				TbcDialog dialog = new TbcDialog.Builder()
						.context(HarvestVoiceMakeActivity.this)
						.setContent(R.string.harvest_delete_picture_confirm)
						.setBtnList(new int[]{R.string.app_cancel, R.string.app_ok})
						.setBtnSelectListener(new TbcDialog.BtnSelectListener() {
							@Override
							public void itemSelected(String text, int index, Dialog dialog) {
								// Buttons are cancel then ok, so index 1 is the confirmation.
								if (index == 1) {
									deletePicture(mCurrentIndex);
								}
								dialog.dismiss();
							}
						})
						.setShadow(true)
						.build();
				dialog.show();
			}
		});
	}

	private void loadData() {
		//如果是新建则跳转相册
		if (mIsNewMake) {
			// A new harvest starts in the multi-select picker. onActivityResult finishes the
			// screen if that first pick is cancelled.
			navigateToAlbum(FIRST_SELECT_PICS_REQUESTCODE);
		} else {
			mPresenter.getUserMakeInfo(mMakeId);
		}
	}

	private void navigateToAlbum(int requestCode) {
		Intent intent = new Intent(HarvestVoiceMakeActivity.this, HarvestPicSelectActivity.class);
		//首次选图为多选模式,其余为单选模式
		int selectMode = 1;
		if (requestCode == FIRST_SELECT_PICS_REQUESTCODE) {
			selectMode = 2;
		}
		intent.putExtra("select_pic_mode", selectMode);
		startActivityForResult(intent, requestCode);
	}

	@Override
	public void getUserMake(UserMake userMake) {
		// A null result leaves the status unchanged. The status is only sent along in
		// editHarvestMake.
		if (userMake != null) {
			this.mMakeStatus = userMake.getStatus();
		}
	}

	@Override
	public void showMakeInfo(List<UserMakeRel> userMakeRels) {
		// Rebuilds both lists and the page counters from the given list. It is called after
		// loading, picking, adding, replacing and deleting, and mCurrentIndex decides which page
		// is shown.
		mUserMakeRels = userMakeRels;
		if (ListUtil.isEmptyList(mUserMakeRels)) {
			mUserMakeRels = new ArrayList<>();
		}
		if (mUserMakeRels.size() > 0) {
			mViewpagerAdapter.updateData(mUserMakeRels);
		} else {
			// An empty list gets a fresh pager adapter instead of an update with no items.
			mViewpagerAdapter = new HarvestMakePicViewpagerAdapter(this);
			mPicViewpager.setAdapter(mViewpagerAdapter);
		}
		mPicGridviewAdapter.updateData(mUserMakeRels);
		mTotalPageTv.setText(String.valueOf(mUserMakeRels.size()));
		if (ListUtil.isEmptyList(mUserMakeRels)) {//清空时将前面标记参数归位
			mCurrentIndex = -1;
			mPageNumTv.setText(String.valueOf(0));
			mAuditionBtn.setEnabled(false);
			mRecordBtn.setEnabled(false);
			mRetakeBtn.setEnabled(false);
		} else {
			// Keeps an index the caller already set. For example, after adding pictures it points
			// at the first new one, and after a delete it points at the neighbouring page.
			if (mCurrentIndex == -1) {
				mCurrentIndex = 0;
			}
			selectPage(mCurrentIndex);
		}
	}

	/**
	 * 选中对应viewpager页
	 *
	 * @param index
	 */
	private void selectPage(int index) {
		//证明其他地方引起页码变化
		if (mPicViewpager.getCurrentItem() != index) {
			// Changing the item fires onPageSelected, which does the page-switch work. The else
			// branch applies the same display steps when the index is already the current item,
			// without the audio saving.
			mPicViewpager.setCurrentItem(index, true);
		} else {//证明由viewpager引起页码变化
			setCurrentIndex(index);
			mPageNumTv.setText(String.valueOf(index + 1));
			mPicGridview.scrollToPosition(index);
			mPicGridviewAdapter.setSelect(index);
			showSelectAudio(index);
		}
	}

	/**
	 * 显示当前页所对应音频
	 *
	 * @param index
	 */
	private void showSelectAudio(int index) {
		// index must be within mUserMakeRels. Both callers pass a page that exists.
		UserMakeRel userMakeRel = mUserMakeRels.get(index);
		mRecordFileName = userMakeRel.getSoundFileName();
		mRecordUtil.setCurrentAudioFileName(userMakeRel.getSoundFileName());
		// Restoring the saved duration lets the record progress bar and time show the page's
		// earlier recording.
		mRecordUtil.setCurrentTime(userMakeRel.getSoundDuration());
		mRecordUtil.setProgress();
		mRecordProgressLayout.setVisibility(View.VISIBLE);
		mPlaySeekbarLayout.setVisibility(View.INVISIBLE);
		// A different page means the player's loaded source no longer matches.
		mIsPlaySourceChanged = true;
		mRecordBtn.setEnabled(true);
		String pcmPath = mRecordUtil.getPcmFilePath(userMakeRel.getSoundFileName(), this);

		String soundUrl = mUserMakeRels.get(index).getSoundFileUrl();
		File file = new File(pcmPath);
		// Audition and retake become available when a local pcm recording exists or the page
		// already has a sound URL, such as one loaded for editing.
		if (!file.exists() && StringUtils.isEmpty(soundUrl)) {
			mAuditionBtn.setEnabled(false);
			mRetakeBtn.setEnabled(false);
		} else {
			mAuditionBtn.setEnabled(true);
			mRetakeBtn.setEnabled(true);
		}
	}

	private void setCurrentIndex(int index) {
		this.mCurrentIndex = index;
	}

	private void setPreIndex(int index) {
		this.mPreIndex = index;
	}

	/**
	 * 保存当前录制好的音频,本地路径和录制时长
	 *
	 * @param currentPosition
	 */
	private void saveAudio(int currentPosition) {
		// Ignores indexes outside the list, such as -1 before any page exists.
		if (currentPosition < 0 || currentPosition >= mUserMakeRels.size()) {
			return;
		}
		//如果发现当前录制文件存在,则保存录制时长和wav文件路径
		UserMakeRel preUserMakeRel = mUserMakeRels.get(currentPosition);
		String fileName = preUserMakeRel.getSoundFileName();
		String pcmPath = mRecordUtil.getPcmFilePath(fileName, this);
		File file = new File(pcmPath);
		// Without a pcm file nothing was recorded locally for this page, so any sound URL it
		// already has is left as it is.
		if (!file.exists()) {
			return;
		}
		// The recorder's current time still belongs to this page only because the callers run this
		// before showSelectAudio loads the next page.
		preUserMakeRel.setSoundDuration(mRecordUtil.getCurrentTime());
		String wavPath = mRecordUtil.getWavFilePath(fileName, this);
		File wavFile = new File(wavPath);
		if (wavFile.exists()) {
			preUserMakeRel.setSoundFileUrl(wavPath);
		} else {
			// When no wav exists yet, encoding is requested. onSavePrepared later finds the page
			// by file name and stores the wav path.
			mRecordUtil.createAudioFileForSave(fileName);
		}
	}

	private void deletePicture(int position) {
		// Deleting the last page moves the selection back one, and any other delete keeps the
		// index, which then shows the next picture. With three pages, deleting index 2 selects
		// index 1, and deleting index 0 stays at 0. Deleting the only page gives -1, which
		// showMakeInfo keeps for the empty list.
		mCurrentIndex = mUserMakeRels.size() - 1 == position ? position - 1 : position;
		mUserMakeRels.remove(position);
		showMakeInfo(mUserMakeRels);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (data != null) {
				// The result key is read exactly as written here.
				List<String> newPicList = data.getStringArrayListExtra("picure_list");
				if (requestCode == FIRST_SELECT_PICS_REQUESTCODE) {
					// Inserts at index 0 of the still empty list of a new harvest.
					addNewUserMakeRelList(newPicList, 0);
					//选完第一次图跳转后
					showMakeInfo(mUserMakeRels);
				} else if (requestCode == ADD_PICS_REQUESTCODE) {
					if (ListUtil.isNotEmptyList(newPicList)) {
						// The current page's audio is saved before the index moves. The new
						// pictures then go in right after the current page and the first of them
						// is selected. For example, on page index 1 of three pages, the new
						// pictures start at index 2 and index 2 is shown.
						saveAudio(mCurrentIndex);
						mCurrentIndex++;
						addNewUserMakeRelList(newPicList, mCurrentIndex);
						showMakeInfo(mUserMakeRels);
					}
				} else if (requestCode == REPLACE_PIC_REQUESTCODE) {
					// Only the first returned path is used, because replacing opens the picker in
					// single-select mode; "next" with nothing picked returns an empty list.
					if (ListUtil.isNotEmptyList(newPicList) && StringUtils.isNotEmpty(newPicList.get(0))) {
						String newPicPath = newPicList.get(0);
						// Only the picture of the current page changes. Its recorded audio fields
						// stay as they were.
						mUserMakeRels.get(mCurrentIndex).setFileUrl(newPicPath);
						showMakeInfo(mUserMakeRels);
					}
				}
			}
		} else {
			if (requestCode == FIRST_SELECT_PICS_REQUESTCODE) {//首次选图直接取消,退出当前页
				finish();
			}
		}
	}

	//多选插入新路径
	private void addNewUserMakeRelList(List<String> picList, int index) {
		List<UserMakeRel> newMakeRelList = new ArrayList<>();
		// A null list leaves mUserMakeRels unchanged.
		if (picList != null) {
			for (int i = 0; i < picList.size(); i++) {
				// Adding i to one timestamp gives each picture of a batch a different value. Three
				// pictures get t, t+1 and t+2.
				UserMakeRel makeRel = new UserMakeRel(picList.get(i), DateUtil.getTimestamp() + i, "IMAGE_SOUND");
				newMakeRelList.add(makeRel);
			}
			mUserMakeRels.addAll(index, newMakeRelList);
		}
	}

	private void initVoiceComponents() {
		setPlayer();
		mTotalRecordTime.setText(HarvestUtil.formatTime(MAX_RECORD_PERIOD));
		mRecordBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is flipped first, so a click while recording stops it. stopRecord also
				// forces the flag to false when it is called from a page change.
				mIsRecording = !mIsRecording;
				if (mIsRecording) {
					startRecord();
				} else {
					stopRecord();
				}
			}
		});
		mAuditionBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPlaySeekbarLayout.setVisibility(View.VISIBLE);
				mRecordProgressLayout.setVisibility(View.INVISIBLE);
				//判断播放源是否变化，如果变化需要重新初始化
				if (mIsPlaySourceChanged) {
					startNewAudition();
				} else {
					if (mPlayerUtil.isPlaying()) {
						pauseAudition();
					} else {
						startAudition();
					}
				}
			}
		});


		mRetakeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				TbcDialog dialog = new TbcDialog.Builder()
						.context(HarvestVoiceMakeActivity.this)
						.setTitle(R.string.harvest_voice_make_audition_reconfirm)
						.setBtnList(new int[]{R.string.app_ok, R.string.app_cancel})
						.setBtnSelectListener(new TbcDialog.BtnSelectListener() {
							@Override
							public void itemSelected(String text, int index, Dialog dialog) {
								// Buttons here are ok then cancel, so index 0 confirms. This is
								// the reverse of the delete dialog.
								if (index == 0) {
									mRecordUtil.reRecord();
									//清除录音文件url
									mUserMakeRels.get(mCurrentIndex).setSoundFileUrl("");
									mRecordProgressLayout.setVisibility(View.VISIBLE);
									mPlaySeekbarLayout.setVisibility(View.INVISIBLE);
									mAuditionBtn.setEnabled(false);
									mRetakeBtn.setEnabled(false);
								}
								dialog.dismiss();
							}
						})
						.setShadow(true)
						.build();
				dialog.show();
			}
		});
		mRecordUtil.setSeekBar(mRecordProgressBar);
		mRecordUtil.setCurrentPeriod(mCurrentRecordTime);
		mRecordUtil.setMaxRecordTime(MAX_RECORD_PERIOD);//超过最长录制时间后会停止录制
		mRecordUtil.setOnRecordListener(new VoiceRecordUtil.OnRecordListener() {
			@Override
			public void onOverTime() {//超时
				// The record button stays disabled at the limit until showSelectAudio,
				// pauseAudition or onPlayCompleted enables it again.
				mIsRecording = false;
				mRecordBtn.setBackgroundResource(R.drawable.harvest_record_start_btn_selector);
				mRecordBtn.setEnabled(false);
				mRecordText.setText(ResourcesUtils.getString(R.string.harvest_voice_make_start_record));
				mRecordAnim.stopRippleAnimation();
				mAuditionBtn.setEnabled(true);
				mRetakeBtn.setEnabled(true);
			}

		});
		mRecordUtil.setOnEncodeListener(new VoiceRecordUtil.OnEncodeListener() {
			@Override
			public void onPlayPrepared(String wavPath) {
				// Runs after createAudioFileForPlay finishes encoding. It plays the new wav and
				// marks the source as loaded.
				mPlayerUtil.play(wavPath);
				mIsPlaySourceChanged = false;
			}

			@Override
			public void onSavePrepared(String fileName) {
				//保存录音发现转换文件已创建,需要将wavPath传给实体类
				for (int i = 0; i < mUserMakeRels.size(); i++) {
					UserMakeRel userMakeRel = mUserMakeRels.get(i);
					if (userMakeRel.getSoundFileName().equals(fileName)) {
						String wavPath = mRecordUtil.getWavFilePath(fileName, mContext);
						userMakeRel.setSoundFileUrl(wavPath);
					}
				}
			}

			@Override
			public void onUploadPrepared() {
				//编码完成后将wav文件路径传给UserMakeRel再上传
				String wavPath = mRecordUtil.getWavFilePath(mRecordFileName, mContext);
				mUserMakeRels.get(mCurrentIndex).setSoundFileUrl(wavPath);
				uploadUserMake();
			}
		});
	}

	private void setPlayer() {
		// The player switches the audition button between these two backgrounds while it plays and
		// when it stops.
		mPlayerUtil.setPlayBtn(mAuditionBtn, R.drawable.harvest_voice_audition_ongoing_btn_bg, R.drawable.harvest_record_audition_btn_selector);
		mPlayerUtil.setSeekBar(mPlaySeekbar);
		mPlayerUtil.setVoiceDurationTv(mTotalPlayTime);
		mPlayerUtil.setVoiceCurrentProgressTv(mCurrentPlayTime);
		mPlayerUtil.setOnPlayListener(new VoicePlayerUtil.OnPlayListener() {
			@Override
			public void onPrepared() {
				hideProgress();
			}

			@Override
			public void onStartPlay(int index) {
				showProgress();
			}

			@Override
			public void onPlayCompleted() {
				// Undoes the disabling done when the audition started, and records the paused
				// state.
				mRecordBtn.setEnabled(true);
				mRetakeBtn.setEnabled(true);
				setPlayState(PAUSE_STATE);
			}

			@Override
			public void onSourceError(int errorCode) {
				hideProgress();
			}
		});
	}

	private void startRecord() {
		mRecordBtn.setBackgroundResource(R.drawable.harvest_voice_record_pause_btn);
		mRecordText.setText(ResourcesUtils.getString(R.string.harvest_voice_make_pause_record));
		mRecordAnim.startRippleAnimation();//录制点击时按钮动画变更
		mAuditionBtn.setEnabled(false);
		mRetakeBtn.setEnabled(false);
		mRecordProgressLayout.setVisibility(View.VISIBLE);
		mPlaySeekbarLayout.setVisibility(View.INVISIBLE);
		mIsPlaySourceChanged = true;
		//清除上一次录音文件url
		mUserMakeRels.get(mCurrentIndex).setSoundFileUrl("");
		mRecordUtil.start();
	}

	private void stopRecord() {
		mIsRecording = false;
		mRecordBtn.setBackgroundResource(R.drawable.harvest_record_start_btn_selector);
		mRecordText.setText(ResourcesUtils.getString(R.string.harvest_voice_make_start_record));
		mRecordAnim.stopRippleAnimation();
		// Once recording stops, a clip exists, so audition and retake become available.
		mAuditionBtn.setEnabled(true);
		mRetakeBtn.setEnabled(true);
		mRecordUtil.pause();
	}

	public void setPlayState(String state) {
		mPlayState = state;
	}

	private void startAudition() {
		mPlayerUtil.play();
		mIsPlaySourceChanged = false;
		mRecordBtn.setEnabled(false);
		mRetakeBtn.setEnabled(false);
	}


	private void pauseAudition() {
		mPlayerUtil.pause();
		mRecordBtn.setEnabled(true);
		mRetakeBtn.setEnabled(true);
	}

	private void startNewAudition() {
		// Picks the source in order: the stored sound URL, then a local wav, then a pcm that must
		// be encoded first. If none exists, nothing plays and mIsPlaySourceChanged stays true.
		String soundPath = mUserMakeRels.get(mCurrentIndex).getSoundFileUrl();
		String fileName = mUserMakeRels.get(mCurrentIndex).getSoundFileName();
		String wavPath = mRecordUtil.getWavFilePath(fileName, mContext);
		String pcmPath = mRecordUtil.getPcmFilePath(fileName, mContext);
		if (StringUtils.isNotEmpty(soundPath)) {
			mPlayerUtil.play(soundPath);
			mIsPlaySourceChanged = false;
		} else {
			if (new File(wavPath).exists()) {
				mPlayerUtil.play(wavPath);
				mIsPlaySourceChanged = false;
			} else if (new File(pcmPath).exists()) {//表示当前路径下有pcm文件,需要先编码
				mRecordUtil.createAudioFileForPlay();
				mIsPlaySourceChanged = false;
			}
		}
		// Record and retake stay disabled while auditioning. pauseAudition and onPlayCompleted
		// enable them again.
		mRecordBtn.setEnabled(false);
		mRetakeBtn.setEnabled(false);

	}

	/**
	 * Requires a non-empty sound URL on every page. The first page without one shows the audio
	 * hint and stops the check. A page with only an unencoded pcm also fails. An empty list shows
	 * the picture hint instead.
	 */
	private boolean isAllPicturesHaveAudio() {
		if (!ListUtil.isEmptyList(mUserMakeRels)) {
			for (int i = 0; i < mUserMakeRels.size(); i++) {
				UserMakeRel userMakeRel = mUserMakeRels.get(i);
				if (StringUtils.isEmpty(userMakeRel.getSoundFileUrl())) {
					ActivityUtils.showMiddleShortToast(mContext, R.string.harvest_voice_make_audio_empty_hint);
					return false;
				}
			}
		} else {
			ActivityUtils.showMiddleShortToast(mContext, R.string.harvest_select_pic_empty_hint);
			return false;
		}
		return true;
	}

	private void uploadUserMake() {
		if (isAllPicturesHaveAudio()) {
			// A new harvest is saved. An existing one is edited with its id and the status loaded
			// in getUserMake.
			if (mIsNewMake) {
				mPresenter.saveHarvestMake(mUserMakeRels);
			} else {
				mPresenter.editHarvestMake(mUserMakeRels, mMakeId, mMakeStatus);
			}
		}
	}

	@Override
	public void onSaveSuccess(String makeId) {
		// Users with a bound enterprise or an own column go on to the share editor, with the first picture as cover
		// and the full list as JSON. The screen closes in both cases.
		if (UserCenterUtil.hasBoundEnterprise() || MainApplication.getUserColumn() != null) {//已绑定企业或有专栏
			Intent intent = new Intent(HarvestVoiceMakeActivity.this, HarvestShareEditActivity.class);
			intent.putExtra("make_id", makeId);
			intent.putExtra("fruit_cover_path", mUserMakeRels.get(0).getFileUrl());
			intent.putExtra("fruit_type", "IMAGE_SOUND");
			// Gson writes the whole list, pictures and sound paths included, as the JSON passed to
			// the share editor.
			String graphicStr = new Gson().toJson(mUserMakeRels);
			intent.putExtra("graphic_list", graphicStr);
			startActivity(intent);
		} else {
			ActivityUtils.showMiddleShortToast(mContext, R.string.harvest_save_success_tip);
		}
		finish();
	}

	@Override
	public void onEditSuccess(String shareId) {
		ActivityUtils.showMiddleShortToast(this, R.string.harvest_edit_success);//编辑成功
		finish();
	}

	public void showNewbieGuide() {
		// The guide uses its own button backgrounds. The click callback restores the normal
		// selectors and leaves both buttons disabled, since nothing has been recorded yet.
		mAuditionBtn.setBackgroundResource(R.drawable.harvest_voice_audition_btn_bg);
		mRetakeBtn.setBackgroundResource(R.drawable.harvest_voice_retake_btn_bg);
		mNewbieGuide = new NewbieGuide(this)
				//设置是否可点击高亮区域以外的view
				.touchRemove(true)
				//设置是否拦截点击事件
				.intercept(true)
				.setOnLayoutCallback(new NewbieGuideInterface.OnLayoutCallback() {
					@Override
					public void onLayouted() {
						//添加引导层
						mNewbieGuide.addHighlight(mDeletePicBtn, R.layout.harvest_make_audio_delete_guide_layout, new OnTopPosCallback(30.0F, 10.0F), new RectLightShape())
								.addHighlight(mReplacePicBtn, R.layout.harvest_make_replace_guide_layout, new OnTopPosCallback(0.0F, 10.0F), new RectLightShape())
								.addHighlight(mAuditionBtn, R.layout.harvest_make_audio_audition_guide_layout, new OnTopPosCallback(0.0F, 5.0F), new CircleLightShape())
								.addHighlight(mRetakeBtn, R.layout.harvest_make_audio_retake_guide_layout, new OnTopPosCallback(0.0F, 5.0F), new CircleLightShape())
								.show();
						// Saving the flag once the guide is shown makes initComponents skip it on
						// later visits.
						TbcSharedpreferences.save("HARVEST_AUDIO_MAKE_NEWBIE_GUIDE_0619", true);
					}
				})
				.setClickCallback(new NewbieGuideInterface.OnClickCallback() {
					@Override
					public void onClick() {
						mAuditionBtn.setBackgroundResource(R.drawable.harvest_record_audition_btn_selector);
						mRetakeBtn.setBackgroundResource(R.drawable.harvest_record_retake_btn_selector);
						mAuditionBtn.setEnabled(false);
						mRetakeBtn.setEnabled(false);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player, the recorder and the album helper instance for this screen.
		mPlayerUtil.release();
		mRecordUtil.release();
		ImageAlbumUtil.getInstance(this).release();
	}
}
