/*
 * Shows a swipeable guide of images and leaves it when the user drags past the last page or
 * presses back. initData reads the image ids from HelpUtil and the login_method extra.
 * initComponent builds one HelpAppFragment per image, passing that extra through. A scroll-state
 * listener uses isMissSettling to tell a drag that settled from one that went idle without
 * settling. Leaving on the first-login path clears the first-login flag and opens LoginActivity;
 * any other path just finishes.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.kxtx.uc.adapter.HelpViewPagerAdapter;
import com.galmetra.android.kxtx.uc.repository.HelpLocalDataSource;
import com.galmetra.android.kxtx.uc.util.AppExitDialogUtil;
import com.galmetra.android.kxtx.uc.util.HelpUtil;
import com.galmetra.android.mc.character.StringUtils;

import java.util.ArrayList;

public class HelpActivity extends BaseAppCompatActivity {

    private String method;
    private Integer[] helpImgRes;
    private ViewPager viewPager;
    /**
     * Set by a drag, cleared by a settle, and read when the pager goes idle.
     */
    private boolean isMissSettling = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_help_activity);
        initData();
        initComponent();
    }

    private void initData() {
        helpImgRes = HelpUtil.getWelcomeImageRes();

        //获取开发Activity的方法名，取对应标识，作为传值
        method = getIntent().getStringExtra("login_method");
    }

    private void initComponent() {
        viewPager = (ViewPager) findViewById(R.id.uc_help_activity_viewpager);
        ArrayList<Fragment> list = new ArrayList<>();
        int length = helpImgRes.length;
        for (int i = 0; i < helpImgRes.length; i++) {
            // Only the last image gets the skip flag; with three images that is index 2.
            boolean show = (i == length - 1);
            HelpAppFragment fragment = HelpAppFragment.newInstance(helpImgRes[i], show, method);
            list.add(fragment);
        }
        FragmentManager manager = getSupportFragmentManager();
        HelpViewPagerAdapter adapter = new HelpViewPagerAdapter(manager, list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag followed by idle, with no settling in between, counts as an exit only
                // when the current item is the last page.
                if (ViewPager.SCROLL_STATE_DRAGGING == state) {
                    isMissSettling = true;
                } else if (ViewPager.SCROLL_STATE_SETTLING == state) {
                    isMissSettling = false;
                } else if (ViewPager.SCROLL_STATE_IDLE == state) {
                    // Dragging past the last page without settling leaves the guide
                    if (isMissSettling && viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
                        if (StringUtils.isNotBlank(method) && "login_method_firstLogin".equals(method)) {
                            //将首次启动sp参数置为false
                            HelpLocalDataSource.updateFirstLoginSp(false);
                            Intent intent = new Intent();
                            intent.setClass(HelpActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    }
                    // Reset to true after every idle, so the next idle also counts as an exit
                    // unless a settling state arrives first.
                    isMissSettling = true;
                }
            }
        });
    }

    /**
     * Empty override replaces the base setStatusBar with no action.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // On the first-login path back shows an exit dialog instead of finishing; otherwise it
            // finishes. The key is consumed either way.
            if (StringUtils.isNotBlank(method) && "login_method_firstLogin".equals(method)) {
                AppExitDialogUtil.showExitDialog(this);
            } else {
                finish();
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }
}
