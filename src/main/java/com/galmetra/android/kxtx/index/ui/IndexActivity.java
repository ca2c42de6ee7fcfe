/*
 * Main tabbed screen. It hosts four tab fragments in one container and switches between them by
 * hiding and showing, so each tab keeps its view. It also shows a creation button whose form
 * depends on whether the user is bound to an enterprise or is a column admin. onCreate first
 * routes any pending H5 scheme URI and deep link, registers with EventBus, builds the views, then
 * has the presenter run the version check, cache cleanup and sign-state check. Results come back
 * through the IndexView methods. The permission request codes let onRequestPermissionsResult
 * resume whichever action asked.
 */
package com.galmetra.android.kxtx.index.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.mlink.YYBCallback;

import com.rance.library.ButtonData;
import com.rance.library.ButtonEventListener;
import com.rance.library.SectorMenuButton;
import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.business.domain.AppVersion;
import com.galmetra.android.kxtx.app.utils.DeviceInfoUtil;
import com.galmetra.android.kxtx.app.utils.PermissionUtil;
import com.galmetra.android.kxtx.dis.ui.DiscoverMainFragment;
import com.galmetra.android.kxtx.harvest.ui.HarvestGraphicMakeActivity;
import com.galmetra.android.kxtx.harvest.ui.HarvestVoiceMakeActivity;
import com.galmetra.android.kxtx.harvest.util.HarvestMakeNotOpenDialog;
import com.galmetra.android.kxtx.home.ui.HomeMainFragment;
import com.galmetra.android.kxtx.index.presenter.IndexPresenter;
import com.galmetra.android.kxtx.index.view.IndexView;
import com.galmetra.android.kxtx.me.ui.MeMainFragment;
import com.galmetra.android.kxtx.society.ui.SocietyMainFragment;
import com.galmetra.android.kxtx.uc.repository.VersionLogDataSource;
import com.galmetra.android.kxtx.uc.util.AppExitDialogUtil;
import com.galmetra.android.kxtx.uc.util.AppVersionDialog;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexActivity extends BaseMVPActivity<IndexPresenter> implements IndexView {

    private RadioGroup radioGroup;

    /**
     * The tab fragment currently shown in the container; null until the first switchTab or a
     * restored visible tab is found.
     */
    private Fragment mContent;
    private  FragmentManager manager;
    HomeMainFragment mHomeMainFragment;
    SocietyMainFragment mHarvestSocietyFragment;
    DiscoverMainFragment mDiscoverFragment;
    MeMainFragment meMainFragment;

    private RadioButton mUserTabBtn;
    private ImageView mMeBageView;


    /**
     * Request codes passed to PermissionUtil and matched again in onRequestPermissionsResult to
     * decide what to start.
     */
    public static final int PERMISSION_GRAPHIC = 200;
    public static final int PERMISSION_VOICE = 300;
    public static final int PERMISSION_EXTERNALRW = 400;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_activity);
        // initSchema may call finish(), but onCreate still continues through the remaining setup
        // steps.
        initSchema();
        initData();
        initView();
        loadData();
    }

	private void initSchema(){
		//h5 shchema
		Uri uri = MainApplication.h5SchemaUri;
		// h5SchemaUri is a static field. It is cleared below, so a pending URI is routed only
		// once, even if the activity is created again.
		if(null != uri){
			String query = uri.getQuery();
			System.out.println("query: "+query);
			String path = uri.getQueryParameter("path");
			System.out.println("path: "+path);
			String scheme = uri.getScheme();
			String columnId = uri.getQueryParameter("columnId");
			String columnCorpcode = uri.getQueryParameter("columnCorpCode");
			MainApplication.h5SchemaUri = null;
			Uri parse = Uri.parse(scheme+"://"+path);
			Intent intent = new Intent(Intent.ACTION_VIEW, parse);
			// Limits the intent to this app's package. The resolveActivity check prevents
			// startActivity from failing when nothing matches.
			intent.setPackage(getPackageName());
			intent.putExtra("column_id", columnId);
			intent.putExtra("column_corpcode", columnCorpcode);
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		}
		//魔窗
		MLinkAPIFactory.createAPI(this).deferredRouter();

		if (getIntent().getData() != null) { // 通过Uri启动，直接跳转
			// Once the launch URI has been handed to the router, this activity closes itself.
			MLinkAPIFactory.createAPI(this).router(this, getIntent().getData());
			finish();
		} else {
			//检查应用宝
			MLinkAPIFactory.createAPI(this).checkYYB(this, new YYBCallback() {
				@Override
				public void onFailed(Context context) {
				}

				@Override
				public void onSuccess() {
				}
			});
		}
	}

    @Override protected IndexPresenter initPresenter() {
        return new IndexPresenter(this);
    }

    private void initData() {
        EventBus.getDefault().register(this);
    }

    private void initView() {
        manager =getSupportFragmentManager();

        // Fresh instances are made first and then replaced by any restored ones found in the loop
        // below.
        mHomeMainFragment = HomeMainFragment.newInstance();
        mHarvestSocietyFragment = SocietyMainFragment.newInstance();
        mDiscoverFragment = DiscoverMainFragment.newInstance();
        meMainFragment = MeMainFragment.newInstance();
        // Tab fragments restored from a saved state are taken over, so no second copy is added
        // and their saved state and pending results stay with them.
        List<Fragment> restored = manager.getFragments();
        for (Fragment f : restored != null ? restored : new ArrayList<Fragment>()) {
            if (f instanceof HomeMainFragment) {
                mHomeMainFragment = (HomeMainFragment) f;
            } else if (f instanceof SocietyMainFragment) {
                mHarvestSocietyFragment = (SocietyMainFragment) f;
            } else if (f instanceof DiscoverMainFragment) {
                mDiscoverFragment = (DiscoverMainFragment) f;
            } else if (f instanceof MeMainFragment) {
                meMainFragment = (MeMainFragment) f;
            }
            // The restored tab that was visible in the container becomes mContent, so switchTab
            // hides it instead of adding a second visible tab.
            if (f != null && f.getId() == R.id.index_tabs_container && !f.isHidden()) {
                mContent = f;
            }
        }
        radioGroup = (RadioGroup)findViewById(R.id.index_tab_radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.index_daily_radio_btn){
                    switchTab(mHomeMainFragment);
                }else if (i==R.id.index_society_radio_btn){
                    switchTab(mHarvestSocietyFragment);
                }else if(i==R.id.index_coop_radio_btn){
                    switchTab(mDiscoverFragment);
                }else if(i==R.id.index_me_radio_btn){
                    switchTab(meMainFragment);
                }
            }
        });
        // Checking the default button fires the listener above, which shows the home tab on first
        // launch.
        radioGroup.check(R.id.index_daily_radio_btn);

        initHarvestMakeButton();
        mUserTabBtn = (RadioButton)findViewById(R.id.index_me_radio_btn);
        mMeBageView = (ImageView) findViewById(R.id.index_me_bageview_icon);
    }

    /**
     * There are three cases. With a current tab and a different target, it hides the current tab
     * and then adds or shows the target. With no current tab, it just adds the target. When the
     * target is already current, no fragment is changed.
     */
    private void switchTab(Fragment to) {
        FragmentTransaction transaction =  manager.beginTransaction();
        if(mContent!=null && mContent!=to){
            if (!to.isAdded()){
                transaction.hide(mContent).add(R.id.index_tabs_container,to).commit();
            }else {
                transaction.hide(mContent).show(to).commit();
            }
            mContent = to;
        }
        // Only reached on the first switch, because the branch above never leaves mContent null.
        if (mContent==null){
            mContent =to;
            transaction.add(R.id.index_tabs_container,to).commit();
        }
        // Runs the commit immediately so isAdded() is already true when the next switch checks it.
        manager.executePendingTransactions();
    }

    /**
     * Also called from the EventBus handler, which re-reads the user state and resets visibility
     * and listeners.
     */
    private void initHarvestMakeButton() {
        final SectorMenuButton sectorMenuButton = (SectorMenuButton) findViewById(R.id.sector_menu);
        final ImageView diyTabBtn = (ImageView) findViewById(R.id.index_tab_diy_icon);
        //该企业用户显示三个按钮或者专栏管理员也显示三个按钮
        boolean isEntUser = UserCenterUtil.hasBoundEnterprise();
        boolean isColumnAdmin = MainApplication.getUserColumn() != null;
        // Plain users get a single icon that opens a "not open" dialog. Enterprise users and
        // column admins get the three-button sector menu.
        if (!isEntUser && !isColumnAdmin) {
            sectorMenuButton.setVisibility(View.GONE);
            diyTabBtn.setVisibility(View.VISIBLE);
            diyTabBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HarvestMakeNotOpenDialog dialog = new HarvestMakeNotOpenDialog.Builder().context(IndexActivity
                            .this).themeId(R.style.app_dialog_with_shadow_theme).build();
                    dialog.setCancelable(true);
                    dialog.show();
                }
            });
        } else {
            sectorMenuButton.setVisibility(View.VISIBLE);
            diyTabBtn.setVisibility(View.GONE);
            List<ButtonData> buttonDatas = new ArrayList<>();
            // Index 0 is the menu's own icon, 1 is graphic creation and 2 is voice creation; the
            // click handler below acts only on 1 and 2.
            int[] drawable = {R.drawable.index_tab_diy_icon_normal, R.drawable.harvest_make_graphic_type_icon,
                    R.drawable.harvest_make_sound_type_icon};
            for (int i = 0; i < drawable.length; i++) {
                ButtonData buttonData = ButtonData.buildIconButton(this, drawable[i], 0);
                buttonData.setBackgroundColorId(this, R.color.trans);
                buttonDatas.add(buttonData);
            }
            sectorMenuButton.setButtonDatas(buttonDatas);
            sectorMenuButton.setPressEffect(false);
            sectorMenuButton.setButtonEventListener(new ButtonEventListener() {
                @Override
                public void onButtonClicked(final int i) {
                    // The chosen action runs 400 ms after the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (i==2) {
                                String[] permission = new String[]{Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,};
                                // If the permissions are not all granted yet, the voice screen is
                                // started from onRequestPermissionsResult when a PERMISSION_VOICE
                                // result comes back fully granted.
                                if (PermissionUtil.isPermissionsGranted(permission,
                                        PERMISSION_VOICE, IndexActivity.this)){
                                    startActivity(new Intent(IndexActivity.this, HarvestVoiceMakeActivity.class));
                                }
                            } else if (i==1) {
                                String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,};
                                // Same pattern as voice, with storage permissions only and
                                // PERMISSION_GRAPHIC.
                                if (PermissionUtil.isPermissionsGranted(permission,
                                        PERMISSION_GRAPHIC, IndexActivity.this)){
                                    startActivity(new Intent(IndexActivity.this, HarvestGraphicMakeActivity.class));
                                }
                            }
                        }
                    }, 400);
                }

                @Override
                public void onExpand() {

                }

                @Override
                public void onCollapse() {

                }
            });
        }
    }

    private void loadData() {
        // The version request is made only when VersionLogDataSource says the check interval has
        // passed.
        if(VersionLogDataSource.isOverCheckTime()) {
            mPresenter.getAppLatestVersionInfo();
        }

        //删除无用缓存
        boolean have = PermissionUtil.isGrantExternalRW(PERMISSION_EXTERNALRW, this);
        if(have) {
            mPresenter.deleteUselessCache();
        }
        // The sign state is checked on every creation, regardless of the two conditions above.
        mPresenter.checkUserSignState();
    }

    @Override public void showVersionDialog(AppVersion appVersion) {
        AppVersionDialog dialog = new AppVersionDialog.Builder().context(this).setData(appVersion).setShowFromBottom(false).build();
        dialog.show();
    }

    @Override public void setMeTabRemind(boolean haveSign) {
        // Signed users see no badge; unsigned users see it.
        mMeBageView.setVisibility(haveSign ? View.GONE : View.VISIBLE);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // A back-key press is consumed here and only opens the exit dialog, so the activity is not
        // closed directly; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //点击返回键，提示关闭
            AppExitDialogUtil.showExitDialog(this);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Applies only from KitKat on. It clears the top padding of the container's first child, then
     * pads the given fragment's view by the status bar height.
     */
    public void resetFragmentView(Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View contentView = findViewById(R.id.index_tabs_container);
            if (contentView != null) {
                // Hidden tabs stay in the container, so the first child is the first added tab's
                // view, not necessarily the visible one.
                ViewGroup rootView = (ViewGroup) ((ViewGroup) contentView).getChildAt(0);
                if (rootView != null && rootView.getPaddingTop() != 0) {
                    rootView.setPadding(0, 0, 0, 0);
                }
            }
            if (fragment.getView() != null) {
                fragment.getView().setPadding(0,  DeviceInfoUtil.getStatusBarHeight(this), 0, 0);
            }
        }
    }

    /**
     * "USER_C_TO_B" rebuilds the creation button for the user's new state. "USER_SIGNED" calls
     * setMeTabRemind(true), which hides the badge.
     */
    @Subscribe public void onEventMainThread(String event) {
        if (event.equals("USER_C_TO_B")) {
            initHarvestMakeButton();
        }

        if (event.equals("USER_SIGNED")) {
            //设置签到小红点
            setMeTabRemind(true);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Nothing is started unless every requested permission was granted. The request code then
        // picks the graphic screen, the voice screen or the cache cleanup.
        if (PermissionUtil.isUserAllGranted(grantResults)) {
            if (requestCode == PERMISSION_GRAPHIC) {
                startActivity(new Intent(this, HarvestGraphicMakeActivity.class));
            } else if (requestCode == PERMISSION_VOICE) {
                startActivity(new Intent(this, HarvestVoiceMakeActivity.class));
            } else if (requestCode == PERMISSION_EXTERNALRW) {
                mPresenter.deleteUselessCache();
            }
        }
    }

    /*
    *
    * 活动生命周期部分
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so EventBus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
