/*
 * Shows one downloaded course: its cover, its title and a list of its SCOs, with an edit menu that
 * offers to delete all of them. onCreate finds the views, wires the return and edit buttons, and
 * asks the presenter to load the course whose id came in the intent. When the presenter calls
 * showCourseAndScoList, an adapter is built and registered with DownloadManager for progress
 * updates, and onDestroy unregisters it. The back key and the return button both simply finish the
 * screen.
 */
package com.galmetra.android.kxtx.dm.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;
import com.galmetra.android.kxtx.app.mapper.ElsScoInfo;
import com.galmetra.android.kxtx.dm.adapter.CourseDownloadDetailAdapter;
import com.galmetra.android.kxtx.dm.presenter.CourseDownloadDetailPresenter;
import com.galmetra.android.kxtx.dm.util.DownloadManager;
import com.galmetra.android.kxtx.dm.view.CourseDownloadDetailView;
import com.galmetra.android.kxtx.els.domain.ElsCourseAndScoInfo;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;

import java.util.List;

public class CourseDownloadDetailActivity extends BaseMVPActivity<CourseDownloadDetailPresenter> implements CourseDownloadDetailView {

	/**
	 * Intent extra key that the caller must fill with the course id; without it, initData passes
	 * null to the presenter.
	 */
	public final static String COURSEID = "courseId";
	/**
	 * Stays null until the first showCourseAndScoList call, which is why the edit button checks
	 * it.
	 */
	CourseDownloadDetailAdapter adapter;
	private RecyclerView mRecyclerview;
	private ImageView courseCoverImageView;
	private TextView courseNameTextView;
	private TbcDrawableTextView returnBtn;
	private TextView mEditTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_download_detail);
		// initView must run before initEditTextView, which dereferences the mEditTextView that
		// initView looks up.
		initView();
		initReturnBtn();
		initData();
		initEditTextView();
	}


	/**
	 * 返回
	 */
	private void initReturnBtn() {
		returnBtn = (TbcDrawableTextView) findViewById(R.id.return_btn);
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 编辑view
	 */
	private void initEditTextView() {
		mEditTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(adapter!=null){
					showPopupWindow();
				}
			}
		});
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		String courseId = getIntent().getStringExtra(COURSEID);
		// mPresenter comes from the base class through initPresenter. The result arrives later
		// through showCourseAndScoList or showErrorMessage.
		mPresenter.loadData(courseId);
	}

	private void initView() {
		courseCoverImageView = (ImageView) findViewById(R.id.course_download_detail_course_cover);
		courseNameTextView = (TextView) findViewById(R.id.course_download_detail_course_name);
		mRecyclerview = (RecyclerView) findViewById(R.id.course_download_detail_recyclerview);
		mEditTextView = (TextView) findViewById(R.id.course_download_detail_course_edit);
	}
	@Override
	protected CourseDownloadDetailPresenter initPresenter() {
		return  new CourseDownloadDetailPresenter(this);
	}

	/**
	 * 展示课程详情
	 * @param elsCourseAndScoInfo
	 */
	@Override
	public void showCourseAndScoList(ElsCourseAndScoInfo elsCourseAndScoInfo) {
		ElsCourseInfo elsCourseInfo =elsCourseAndScoInfo.getElsCourseInfo();
		List<ElsScoInfo> list = elsCourseAndScoInfo.getElsScoInfoList();
		Glide.with(this)
				.load(elsCourseInfo.getCoverPath())
				.placeholder(R.drawable.els_cover_default_img)
				.into(courseCoverImageView);
		courseNameTextView.setText(elsCourseInfo.getCourseTitle());
		// Each call builds a fresh adapter and gives the RecyclerView a new layout manager and
		// item animator along with it.
		adapter = new CourseDownloadDetailAdapter(this);
		adapter.setElsScoInfoList(list);
		mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerview.setItemAnimator(new DefaultItemAnimator());
		mRecyclerview.setAdapter(adapter);
		// Registration lets DownloadManager push download changes into the list; onDestroy undoes
		// it.
		DownloadManager.getImpl().addUpdater(adapter);
	}

	/**
	 * 底部弹出编辑菜单
	 */
	private void showPopupWindow() {
		View contentView = LayoutInflater.from(this).inflate(R.layout.course_download_detail_edit_popupwindow, null);
		TextView deleteAllTextView = (TextView) contentView.findViewById(R.id.course_download_detail_edit_popupwindow_delete_all);
		deleteAllTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adapter.deleteAll();
			}
		});
		PopupWindow popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
		// Anchored to the decor view with Gravity.BOTTOM and zero offsets, the full-width popup
		// sits at the bottom edge of the window.
		popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DownloadManager.getImpl().removeUpdater(adapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of the back key is handled here, matching the return button; every
		// other key falls through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}



}
