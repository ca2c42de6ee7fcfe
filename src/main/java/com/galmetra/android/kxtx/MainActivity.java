/*
 * Entry activity that saves an incoming deep-link URI, sets up the DAO session and the MagicWindow
 * SDK, and then starts exactly one next screen chosen from stored preferences and the saved user.
 * On first launch it opens HelpActivity. With no saved user, or no network, it opens
 * LoginActivity. A saved user whose corp code, login name and password are all non-blank, with
 * auto_login on, goes to WelcomeActivity carrying the decrypted password; every other case goes to
 * LoginActivity. onNewIntent lets another screen end the process by sending an intent with the
 * exit extra.
 */
package com.galmetra.android.kxtx;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.Session;
import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.kxtx.app.business.x5.FirstLoadingX5Service;
import com.galmetra.android.kxtx.app.core.db.DaoSessionUtil;
import com.galmetra.android.kxtx.app.mapper.UserInfo;
import com.galmetra.android.kxtx.uc.ui.HelpActivity;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;
import com.galmetra.android.kxtx.uc.ui.WelcomeActivity;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.net.NetUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

@MLinkDefaultRouter
public class MainActivity extends BaseAppCompatActivity {
    public static final String TAG_EXIT = "exit";
    /**
     * Callback handed to QbSdk.preInit: once the X5 view layer is ready it builds one WebView on
     * this activity and discards it, and core-init completion is ignored.
     */
    private QbSdk.PreInitCallback myCallback = new QbSdk.PreInitCallback() {
        @Override
        public void onViewInitFinished(boolean isX5Core) {
            // X5初始化完成后构造一次WebView
            WebView webView = new WebView(MainActivity.this);
        }

        @Override
        public void onCoreInitFinished() {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 处理外部跳转至本应用的H5页面的情况
        Uri uri = getIntent().getData();
        // Only a non-null data URI overwrites the static field, so a launch without one keeps
        // whatever value is already stored there.
        if (uri != null) {
            MainApplication.h5SchemaUri = uri;
        }

        // The returned session is dropped; the call is made only for its side effect.
        DaoSessionUtil.getDaoSession();
        initMagicWindow();
        navigationToNextPage();
    }


    private void initMagicWindow() {
        //魔窗：初始化SDK
        MWConfiguration config = new MWConfiguration(this);
        //调试log设置如下：
        config.setLogEnable(true);
        //魔窗统计组件
        MagicWindowSDK.initSDK(config);

        //魔窗mLinkSDK组件
        MLinkAPIFactory.createAPI(this).registerWithAnnotation(this);
    }


    private void navigationToNextPage() {
    	// The preference defaults to true, so a fresh install with no stored flag is treated as a
    	// first login; this method never writes the flag.
    	boolean isFirstLogin = TbcSharedpreferences.get("first_login", true).booleanValue();
        if (isFirstLogin == true) {
            Intent intent = new Intent();
            intent.putExtra("login_method", "login_method_firstLogin");
            intent.setClass(this, HelpActivity.class);
            startActivity(intent);

        } else {
            String userinfoStr = TbcSharedpreferences.get("CURRENTUSER", "");
            // Gson returns null for an empty string, so a missing CURRENTUSER entry ends up in the
            // userinfo == null branch.
            UserInfo userinfo = new Gson().fromJson(userinfoStr, UserInfo.class);
            System.out.println("userinfo------->" + userinfo);
            if (userinfo == null) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            } else if (!NetUtils.isNetworkConnected(MainApplication.getInstance())){
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
            }  else {
                String corpCode = userinfo.getCorpCode();
                String loginName = userinfo.getLoginName();
                String passWord = userinfo.getPassword();

                // All three stored fields must be non-blank; for example, a user saved with an
                // empty password falls through to the LoginActivity branch below.
                if (StringUtils.isNotBlank(corpCode) && StringUtils.isNotBlank(loginName) && StringUtils.isNotBlank(passWord)) {
                    Intent intent = new Intent();

                    // The Boolean is null-checked before it is unboxed in the comparison; it
                    // defaults to false, so auto-login happens only when it was explicitly stored
                    // as true.
                    Boolean whetherAutoLogin = TbcSharedpreferences.get("auto_login", false);
                    if (whetherAutoLogin != null && whetherAutoLogin == true) {
                        // The stored password is DES-decrypted with a fixed key string before it
                        // is passed as an extra.
                        String decryptPwd = DesEncrypt.decrypt(passWord, "tbc");
                        intent.putExtra("loginName", loginName);
                        intent.putExtra("passWord", decryptPwd);
                        intent.putExtra("auto_login", true);//是否自动登录
                        intent.setClass(this, WelcomeActivity.class);
                    } else {
                        intent.setClass(this, LoginActivity.class);
                    }
                    startActivity(intent);

                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        }
    }




    /****
     * Tbs 内核 预加载.
     */
    private void initX5Sdk(){
        preinitX5WebCore();
        preinitX5WithService();
    }

    private void preinitX5WithService(){
        Intent intent = new Intent(MainActivity.this,FirstLoadingX5Service.class);
        startService(intent);
    }

    /**
     * 静默加载内核
     */
    private void preinitX5WebCore(){
        // Preinit is skipped when the TBS core already reports itself initialised, so repeated
        // calls do not register myCallback again.
        if (!QbSdk.isTbsCoreInited() ) {
            // preinit只需要调用一次
            QbSdk.preInit(MainApplication.getInstance(), myCallback);// 设置X5初始化完成的回调接口
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Session.onKillProcess runs for every non-null new intent, even when the exit extra
            // is absent or false.
            Session.onKillProcess();
            boolean exit = intent.getBooleanExtra(TAG_EXIT, false);

            if (exit) {
                finish();
                // The exit extra defaults to false, so only an intent carrying TAG_EXIT set to
                // true finishes this activity and kills the app's own process.
                Process.killProcess(Process.myPid());
            }
        }
    }

}
