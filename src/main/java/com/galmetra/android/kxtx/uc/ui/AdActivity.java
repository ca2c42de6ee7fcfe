/*
 * Shows a splash ad image whose URL, type, target and title are read from shared preferences, and
 * opens the home screen after three seconds unless the user has already moved on. Tapping the
 * image opens a course, link, exam or micro content page depending on the stored type. The skip
 * button goes straight home, and back exits the app. The click flag, shared by the tap handler,
 * the skip button and the timer, keeps the screen from navigating twice.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.kxtx.app.utils.AppCommonUtil;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.ck.util.CkEventColectionUtil;
import com.galmetra.android.kxtx.dis.util.DiscoverUtil;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;
import com.galmetra.android.kxtx.ems.ui.EmsDetailActivity;
import com.galmetra.android.kxtx.ems.util.EmsUtil;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 描述：开屏广告界面
 */
public class AdActivity extends BaseAppCompatActivity {

    /**
     * Set to true as soon as a tap or skip starts navigation. The timer callback reads it on the
     * main thread, the same thread as the click handlers, to decide whether to open the home
     * screen.
     */
    boolean click = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置contentview
        setContentView(R.layout.uc_ad_activity);

        initComponents();
    }

    private void initComponents() {
        ImageView img = (ImageView) findViewById(R.id.uc_ad_img);

        String imgUrl = TbcSharedpreferences.get("AD_IMG_URL", "");

        // With both caches off, every launch downloads the image again, so a different picture
        // stored at the same URL shows up at once.
        Glide.with(this)
             .load(imgUrl)
             //在内存缓存中不保存
             .skipMemoryCache(true)
             //不做磁盘缓存
             .diskCacheStrategy(DiskCacheStrategy.NONE)
             .into(img);

        final String type = TbcSharedpreferences.get("AD_TYPE", "");
        final String contentUrl = TbcSharedpreferences.get("AD_CONTENT_URL", "");
        final String resourceId = TbcSharedpreferences.get("AD_RESOURCE_ID", "");

        // A blank type leaves the image unclickable. Any non-blank type makes it clickable, but
        // only the four known values lead anywhere.
        if (StringUtils.isNotBlank(type)) {
            img.setClickable(true);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click = true;
                    // Each known branch starts its target screen with FROM_AD set to true and
                    // finishes this one. The course branch passes the stored resource id as
                    // courseId, together with a fixed corporate code.
                    if ("COURSE".equals(type)) {
                        Intent intent = new Intent(AdActivity.this, ElsDetailActivity.class);
                        intent.putExtra("courseId", resourceId);
                        intent.putExtra("FROM_AD", true);
                        intent.putExtra("courseCorpCode", "harvest_public");
                        startActivity(intent);
                        finish();
                    } else if ("LINK".equals(type)) {
                        // ck上报
                        String adTitle = TbcSharedpreferences.get("AD_CONTENT_TITLE", "");
                        new CkEventColectionUtil().pushEntranceStartData(adTitle);
                        Intent intent = new Intent(AdActivity.this, AdWebViewActivity.class);
                        // The stored content URL is formatted by LinkUtil with the AD tag before
                        // being passed to the web view screen under the url extra.
                        String url = LinkUtil.getFormatLink(contentUrl, "AD");
                        intent.putExtra("url", url);
                        intent.putExtra("FROM_AD", true);
                        startActivity(intent);
                        finish();
                    } else if ("MICRO_EXAM".equals(type)) {
                        Intent intent = new Intent(AdActivity.this, EmsDetailActivity.class);
                        // The exam link is built from the resource id and the user's single
                        // enterprise code, then formatted with the ME_EXAM tag.
                        String url = EmsUtil.getExamDetailLink(resourceId,
                                UserCenterUtil.getSingleEnterpriseCode());
                        url = LinkUtil.getFormatLink(url, "ME_EXAM");
                        intent.putExtra("url", url);
                        intent.putExtra("FROM_AD", true);
                        startActivity(intent);
                        finish();
                    } else if ("MICRO_CONTENT".equals(type)) {
                        Intent intent = new Intent(AdActivity.this, AppWebViewActivity.class);
                        String url = DiscoverUtil.getMicroContentLink(resourceId, "harvest_public");
                        url = LinkUtil.getFormatLink(url, "DISCOVER");
                        intent.putExtra("url", url);
                        intent.putExtra("FROM_AD", true);
                        startActivity(intent);
                        finish();
                    } else {
                        // An unrecognised type undoes the flag, so the three-second timer still
                        // opens the home screen.
                        click = false;
                    }
                }
            });
        } else {
            img.setClickable(false);
        }

        // Fires once on the main thread three seconds after setup. The subscription is not kept,
        // so the callback still runs after the user has left, which is why it checks both the flag
        // and isFinishing.
        Observable.timer(3, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                  .map(new Func1<Long, Object>() {
                      @Override
                      public Object call(Long aLong) {
                          // 已跳转或已退出（返回键）时不再进入首页
                          if (!click && !isFinishing()) {
                              navigateToIndex();
                          }
                          return null;
                      }
                  })
                  .subscribe();

        TextView skipBtn = (TextView) findViewById(R.id.uc_ad_skip_btn);

        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置为true，防止跳转两次。
                click = true;
                navigateToIndex();
            }
        });

    }

    private void navigateToIndex() {
        TbcSharedpreferences.get("INDEX_NEWBIE_GUIDE_0619", false).booleanValue();
        Intent intent = new Intent();
        intent.setClass(this, IndexActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void setStatusBar() {
        // 此页面不设置状态栏
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed, and it exits the whole app rather than returning
        // to a previous screen. Other keys, and back key-up, fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//在键盘按下时
            // 退出应用
            AppCommonUtil.exitApp(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



}
