/*
 * Hosts CourseDownloadFragment in the dm_main container and decides where leaving this screen
 * goes. The login_method intent extra is read once in onCreate. Both the return button and the
 * back key call closeThisPage, which opens LoginActivity when that extra equals
 * login_method_offline and otherwise finishes this activity.
 */
package com.galmetra.android.kxtx.dm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.kxtx.uc.ui.LoginActivity;
import com.galmetra.android.mc.character.StringUtils;

public class DmMainActivity extends BaseAppCompatActivity {
  String method;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dm_main);
    initData();
    initView();
    initCourseDownloadFragment();
  }

  private void initData() {
    method = getIntent().getStringExtra("login_method");
  }

  private void initView() {
    findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeThisPage();
      }
    });
  }


  private void initCourseDownloadFragment() {
    FragmentManager manager = getSupportFragmentManager();// fragment管理者
    FragmentTransaction transaction = manager.beginTransaction();//fragment事物
    CourseDownloadFragment courseDownloadFragment = CourseDownloadFragment.newInstance();
    // replace, unlike add, clears whatever sits in the container, so each onCreate, including one
    // after recreation, ends with a single new fragment there.
    transaction.replace(R.id.dm_main_container, courseDownloadFragment);  //替换内容
    transaction.commit();  //事物提交
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      closeThisPage();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

/**
     * 关闭当前页面
     *  */
    private void closeThisPage(){
      // In the offline case this activity does not call finish; it only starts LoginActivity.
      if(StringUtils.isNotBlank(method) && "login_method_offline".equals(method)) {
        Intent intent = new Intent();
        intent.setClass(DmMainActivity.this,LoginActivity.class);
        startActivity(intent);
      } else {
        finish();
      }
    }
}
