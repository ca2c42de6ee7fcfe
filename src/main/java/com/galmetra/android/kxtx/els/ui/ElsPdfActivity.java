/*
 * Shows a course PDF, named by intent extras, in a PDFView, and downloads it first when no copy
 * under its id is stored. onCreate reads the extras, builds the title and control popups, and
 * loads the file at once if external storage permission is held; otherwise loading waits for
 * onRequestPermissionsResult. loadPDF opens a stored file directly or starts downloadPDF. Its
 * background task writes to a .part file, reports percent progress, and renames the file to its
 * final name before showPDFView opens it. Taps on the page toggle both popups, and the seek bar
 * and page label track scrolling as a percent of the page count.
 */
package com.galmetra.android.kxtx.els.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.app.utils.PermissionUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.els.presenter.ElsPdfPresenter;
import com.galmetra.android.kxtx.els.repository.ElsPdfStudyRecordLocalDataSource;
import com.galmetra.android.kxtx.els.view.ElsPdfView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ElsPdfActivity extends BaseMVPActivity<ElsPdfPresenter> implements ElsPdfView {

	//PDF文件Url
	private  String mPdfUrl;
	//PDF文件名字
	private  String mPdfName;
	//PDF文件Id
	private String mPdfId;
	//PDFView
	@BindView(R.id.els_pdfview)
    PDFView mPdfview;
	//PDF页码
	@BindView(R.id.els_pdf_page_num_tv)
	TextView mPageNoTv;
	@BindView(R.id.els_pdf_root_layout)
	RelativeLayout mRootLayout;

	@BindView(R.id.els_pdf_download_progress_layout)
	LinearLayout mDownloadProgressLayout;
	@BindView(R.id.els_pdf_download_progressbar)
	ProgressBar mDownloadProgressbar;
	@BindView(R.id.els_pdf_download_progress_tv)
	TextView mDownloadProgressTv;

	private View controlView;
	private PopupWindow controlWindow;
	private View titleView;
	private PopupWindow titleWindow;
	private SeekBar seekBar;
	/**
	 * Set while the user drags the seek bar, so that onPageScrolled does not write progress back
	 * into the bar during the jump the drag causes.
	 */
	private boolean mJumpFromUser = false;
	private static final int interval = 3000;
	/**
	 * True while the popups are shown; togglePopupWindow flips it after each show or hide.
	 */
	private boolean popFlag = false;
	private static final int NO_HANDLE = 400;

	/**
	 * Request code handed to the permission check and matched again in onRequestPermissionsResult.
	 */
	public static final int PERMISSION_EXTERNALRW = 111;
	@Override
	protected ElsPdfPresenter initPresenter() {
		return new ElsPdfPresenter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.els_pdf);
		// initData must run before loadPDF, which needs mPdfId and mPdfUrl, and initComponents
		// must create the popup windows before any tap can toggle them.
		this.initData();
		this.initComponents();
		if (PermissionUtil.isGrantExternalRW(PERMISSION_EXTERNALRW,this)) {
			this.loadPDF();
		}
	}

	private void initData() {
		final Intent intent = getIntent();
		this.mPdfUrl =  intent.getStringExtra(
				"COURSE_PDF_URL");
		this.mPdfName = intent.getStringExtra(
				"COURSE_PDF_FILE_NAME");
		this.mPdfId = intent.getStringExtra(
				"COURSE_PDF_ID");
	}

	private void initComponents() {
		initTitleView();
		initCtrlView();
	}

	private void initTitleView() {
		titleView = LayoutInflater.from(this).inflate(R.layout.els_pdf_title_layout, null);
		titleWindow = new PopupWindow(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		titleWindow.setAnimationStyle(R.style.pdf_top_popup_anim);
		//点击其他区域时不自动隐藏
		titleWindow.setFocusable(false);
		titleWindow.setOutsideTouchable(false);

	}

	private void initCtrlView() {
		controlView = LayoutInflater.from(this).inflate(R.layout.els_pdf_bottom_controler_layout, null);
		controlWindow = new PopupWindow(controlView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		controlWindow.setAnimationStyle(R.style.pdf_bottom_popup_anim);
		//点击其他区域时不自动隐藏
		controlWindow.setFocusable(false);
		controlWindow.setOutsideTouchable(false);
	}

	private void showTitleView() {
		titleWindow.showAtLocation(mRootLayout, Gravity.TOP, 0, 0);
		// The finish button handler and the title text are set again on every show, after the
		// window is shown.
		final View return_btn = this.titleView.findViewById(R.id.return_btn);
		this.initFinishBtn(return_btn);
		final TextView titleTv = (TextView) titleView
				.findViewById(R.id.els_pdf_title_tv);
		titleTv.setText(mPdfName);
	}

	private void hideTitleView() {
		if (titleWindow != null && titleWindow.isShowing()) {
			titleWindow.dismiss();
		}
	}

	private void showCtrlView() {
		controlWindow.showAtLocation(mRootLayout, Gravity.BOTTOM, 0, 0);
		// The seek bar and its listener are looked up and attached on each show, so seekBar stays
		// null until the first show, and onPageScrolled checks for that.
		seekBar = (SeekBar) controlView.findViewById(R.id.els_pdf_control_seekbar);
		final TextView pageScanTv = (TextView) controlView.findViewById(R.id.els_pdf_page_scan_tv);
		// The 1-based page, as onPageScrolled sets it.
		seekBar.setProgress(Math.round((mPdfview.getCurrentPage() + 1)*100/(float)mPdfview.getPageCount()));
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				mJumpFromUser = fromUser;
				if(fromUser) {
					// Maps percent to a 1-based page by rounding up: with 10 pages, progress 25
					// gives 2.5, which becomes page 3 and jumpTo(2).
					double pageRet = progress / 100.0F * mPdfview.getPageCount();
					int pageNo = (int) (Math.ceil(pageRet));
					// Progress 0 would round up to page 0 and jump to index -1, so it is forced to
					// page 1.
					if(progress == 0){
						pageNo = 1;
					}
					pageScanTv.setText(ResourcesUtils.getString(R.string.els_pdf_page_scan, pageNo, progress));
					mPdfview.jumpTo(pageNo - 1);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				pageScanTv.setVisibility(View.VISIBLE);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Once the drag ends, scrolling may update the bar again.
				mJumpFromUser = false;
				pageScanTv.setVisibility(View.INVISIBLE);
			}
		});
	}

	private void hideCtrlView() {
		if (controlWindow != null && controlWindow.isShowing()) {
			controlWindow.dismiss();
		}
	}

	private void togglePopupWindow() {
		if (popFlag) {
			//popflag == true, window should hide
			hideTitleView();
			hideCtrlView();
		} else {
			//popflag == false, window should show
			showTitleView();
			showCtrlView();
		}
		//toggle the flag
		popFlag = !popFlag;
	}
	private void loadPDF(){
		// This must be the same path downloadPDF moves a finished download to, so a file stored
		// under this id is opened from storage and not downloaded again.
		String path = Environment.getExternalStorageDirectory()+"/tbc/image/"+mPdfId+ ".pdf";
		File file = new File(path);
		if(file.exists()){
			this.showPDFView(path);
		}else{
			this.downloadPDF( mPdfUrl,  mPdfId);
		}
	}

	private void showPDFView(String path){
		// The study record is saved each time a file is opened, whether it was stored already or
		// just downloaded.
		ElsPdfStudyRecordLocalDataSource.savePdfStudyRecord(mPdfId, path);
		mPdfview.setVisibility(View.VISIBLE);
		mPdfview.fromFile(new File(path))
				.enableSwipe(true)
				.swipeHorizontal(false)
				.enableDoubletap(true)
				.defaultPage(0)
				.enableAnnotationRendering(false)
				.password(null)
				.scrollHandle(null)
				.onPageScroll(new OnPageScrollListener() {
					@Override
					public void onPageScrolled(int page, float positionOffset)
					{
						int pageCount = mPdfview.getPageCount();
						// The library passes a 0-based page. For example, page 0 of 4 shows as
						// page 1 of 4 and sets the bar to round(1*100/4.0) = 25.
						int currentPage = page + 1;
						mPageNoTv.setVisibility(View.VISIBLE);
						mPageNoTv.setText(ResourcesUtils.getString(R.string.els_pdf_page_num,
								currentPage,pageCount));
						if(!mJumpFromUser && seekBar != null) {
							seekBar.setProgress(Math.round(currentPage * 100 / (float) pageCount));
						}
					}
				})
				.onTap(new OnTapListener() {
					@Override
					public boolean onTap(MotionEvent e) {
						boolean touched = false;
						int action = e.getAction();
						// Only ACTION_DOWN toggles the popups and reports the tap as handled; any
						// other action returns false.
						if(action == MotionEvent.ACTION_DOWN) {
							togglePopupWindow();
							touched = true;
						}
						return touched;
					}
				})
				.enableAntialiasing(true)
				.spacing(6)
				.onRender(new OnRenderListener() {
					@Override
					public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
						// The width is fitted once the first pages have rendered, after the page
						// sizes are known.
						mPdfview.fitToWidth();
					}
				})
				.load();
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if(newConfig.orientation==newConfig.ORIENTATION_LANDSCAPE){
		}
	}

	public void downloadPDF(final  String url,final String pdfId){
		mDownloadProgressLayout.setVisibility(View.VISIBLE);
		// This directory and the id-based name must match the path loadPDF checks; otherwise the
		// finished file would never be found again.
		final String dirPath = Environment.getExternalStorageDirectory()+"/tbc/image";
		final String fileName = pdfId + ".pdf";
		File dir = new File(dirPath);
		if(!dir.exists()){
			dir.mkdirs();
		}
		// The data is written under a .part name, and loadPDF checks only the final name, so it
		// never opens a partial download.
		File file = new File(dir, fileName + ".part");
		if(!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		final String savePath = file.getAbsolutePath();
		// The execute arguments arrive in order: strings[0] is the URL and strings[1] is the .part
		// path.
		new AsyncTask<String, Integer, String>() {
			@Override
			protected String doInBackground(String... strings) {
				String url = strings[0];
				String savePath = strings[1];
				File file = FileUtil.getFile(savePath);
				InputStream input = null;
				FileOutputStream output = null;
				HttpURLConnection connection = null;
				try {
					URL realUrl = new URL(url);
					connection = (HttpURLConnection) realUrl.openConnection();
					if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
						// No file: the empty one is removed so a later visit downloads again.
						FileUtil.delete(file);
						return "";
					}
					// 这个文件的总长度
					int fileLength = connection.getContentLength();
					// 读取远程URL的连接
					input = connection.getInputStream();
					// 将读取的流保存到本地路径
					output = new FileOutputStream(file);
					byte data[] = new byte[4096];
					long total = 0;
					int count;
					while ((count = input.read(data)) != -1) {
						if (isCancelled()) {
							input.close();
							return null;
						}
						total += count;
						// getContentLength returns -1 when the server gives no length, and then no
						// progress is published. For example, 2048 of 8192 bytes publishes 25.
						if (fileLength > 0)
							publishProgress((int) (total * 100 / fileLength));
						output.write(data, 0, count);
					}
				} catch (Exception e) {
					LogUtil.error("从(" + url + ")下载文件并保存到(" + savePath + ")时出错", e);
					FileUtil.delete(file);
					return "";
				} finally {
					try {
						if (output != null) {
							output.flush();
							output.close();
						}
						if (input != null) {
							input.close();
						}
					} catch (Exception e) {
						// If closing fails, the file is deleted and file is set to null, so the
						// rename below is skipped and the task returns an empty string.
						FileUtil.delete(file);
						file = null;
					}
					if (connection != null) {
						connection.disconnect();
					}
				}
				File done = new File(dirPath, fileName);
				// An empty string means failure. onPostExecute then only hides the progress
				// layout, and the next loadPDF downloads again.
				return (file != null && file.renameTo(done)) ? done.getAbsolutePath() : "";
			}
			@Override
			protected void onPostExecute(String filePath) {
				super.onPostExecute(filePath);
				mDownloadProgressLayout.setVisibility(View.GONE);
				// Only a successful rename yields a path, so only a complete, renamed file is
				// shown.
				if(StringUtils.isNotEmpty(filePath)) {
					showPDFView(filePath);
				}
			}

			@Override
			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);
				Integer p = values[0];
				// Percent values in the 0–100 range drive both the bar and the formatted label.
				mDownloadProgressbar.setProgress(p);
				mDownloadProgressTv.setText(ResourcesUtils.getString(R.string.els_pdf_loading,p));
			}
		}.execute(url, savePath);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Loading starts only when every requested permission was granted and the request code is
		// PERMISSION_EXTERNALRW.
		if(PermissionUtil.isUserAllGranted(grantResults)){
			if(requestCode == PERMISSION_EXTERNALRW){
				this.loadPDF();
			}
		}
	}
}
