/*
 * Lists the circles the user belongs to and opens the message screen for the one tapped. The list
 * is read from UserCenterUtil once, at creation, and shown through SocietyListAdapter. A tap takes
 * that circle's corp code and passes it on in the intent.
 */
package com.galmetra.android.kxtx.society.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.harvest.util.SocietyListAdapter;
import com.galmetra.android.kxtx.society.presenter.SocietyMsgCirclePresenter;
import com.galmetra.android.kxtx.society.view.SocietyMsgCircleView;
import com.galmetra.android.kxtx.uc.util.UserCenterUtil;

/**
 * 圈子消息：列出用户所在的圈子，点击进入该圈子的消息页（评论、赞、打赏）
 */
public class SocietyMsgCircleActivity extends BaseMVPActivity<SocietyMsgCirclePresenter> implements
        SocietyMsgCircleView {

    @Override
    protected SocietyMsgCirclePresenter initPresenter() {
        // The presenter receives this activity as its SocietyMsgCircleView.
        return new SocietyMsgCirclePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.society_msg_circle);
        initFinishBtn(R.id.return_btn);
        ListView listView = (ListView) findViewById(R.id.society_msg_circle_listview);
        listView.setAdapter(new SocietyListAdapter(UserCenterUtil.getRelIndustryAndCorpList(), this));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast assumes SocietyListAdapter yields MsEnterpriseSetting items; any other
                // item type throws ClassCastException here.
                MsEnterpriseSetting society = (MsEnterpriseSetting) parent.getItemAtPosition(position);
                Intent intent = new Intent(SocietyMsgCircleActivity.this, SocietyMsgMainActivity.class);
                // The key "enterprise_code" has the same value as
                // SocietyMsgListFragment.ENTERPRISE_CODE, the key its fragments read their corp
                // code from.
                intent.putExtra("enterprise_code", society.getCorpCode());
                startActivity(intent);
            }
        });
    }
}
