/*
 * Lists selectable server environments. Picking one switches the app's request host and base URL,
 * stores the choice as JSON, shows a toast and returns to the login screen. Both the return button
 * and a selection end in handleBack.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.app.business.domain.AppEnv;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.uc.adapter.AppEnvListAdapter;
import com.galmetra.android.mc.comp.textview.TbcDrawableTextView;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

/**
 * 描述：APP端环境列表页面
 */

public class AppEnvListActivity extends BaseAppCompatActivity {
    /** 上下文 */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_env_list);
        mContext = this;
        initFinishBtn();
        initListView();
    }

    /**
     * 初始化返回
     */
    private void initFinishBtn(){
        // The return button is optional in the layout; without it, no handler is set.
        TbcDrawableTextView returnBtn = (TbcDrawableTextView)findViewById(R.id.return_btn);
        if (returnBtn != null) {
            returnBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBack();
                }
            });
        }
    }


    /**
     * 初始化列表
     */
    private void initListView(){
        // Without the list view in the layout, nothing is shown and no environment can be picked.
        ListView envListView = (ListView) findViewById(R.id.app_env_listview);
        if (envListView != null) {
            AppEnvListAdapter mAdapter = new AppEnvListAdapter(mContext);
            envListView.setAdapter(mAdapter);
            mAdapter.setEnvSelectListener(new AppEnvListAdapter.OnAppEnvSelectListener() {
                @Override
                public void onAppEnvSelected(AppEnv appEnv) {
                    //给点击了的环境赋值
                    AppEnvConstants.host = appEnv.getHost();
                    //配置请求域名
                    AppEnvConstants.baseUrl = "http://" + AppEnvConstants.host + "/";

                    //将点击了的环境存入本地
                    String currentEnvJson = new Gson().toJson(appEnv);
                    TbcSharedpreferences.save("CURRENTENV",currentEnvJson);

                    ActivityUtils.showMiddleShortToast(mContext, ResourcesUtils.getString(R.string.app_env_switch_success,appEnv.getName()));
                    //点击后跳转到登录页
                    handleBack();
                }
            });
        }
    }

    /**
     * 返回LoginActivity
     */
    private void handleBack(){
        Intent intent = new Intent(mContext, LoginActivity.class);
        // A negative request code means no result comes back, so this behaves like a plain start.
        // The list screen then finishes, leaving the login screen in its place.
        startActivityForResult(intent,-1);
        this.finish();
    }
}
