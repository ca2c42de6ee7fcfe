/*
 * Shows the industry list supplied by the presenter and, when a row is tapped, asks the presenter
 * to join that row's industry. onCreate builds an empty name adapter and then requests the list.
 * updateIndustryList keeps the returned objects and rebuilds the adapter with their names in the
 * same order, so one tapped position indexes both. After a successful join the screen returns
 * RESULT_OK with a flag to its caller and closes.
 */
package com.galmetra.android.kxtx.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.uc.domain.IndustyInfo;
import com.galmetra.android.kxtx.uc.presenter.IndustryBindPresenter;
import com.galmetra.android.kxtx.uc.view.IndustryBindView;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业绑定：列出行业，点选即加入
 */
public class IndustryBindActivity extends BaseMVPActivity<IndustryBindPresenter> implements IndustryBindView {

    /**
     * Holds only display names; the codes needed for joining come from mIndustryList at the same
     * index.
     */
    private ArrayAdapter<String> mIndustryAdapter;
    /**
     * Starts empty and is replaced as a whole by each update, never edited in place here.
     */
    private List<IndustyInfo> mIndustryList = new ArrayList<>();

    @Override
    protected IndustryBindPresenter initPresenter() {
        return new IndustryBindPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_industry_bind);
        initFinishBtn(R.id.return_btn);
        mIndustryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = (ListView) findViewById(R.id.uc_industry_bind_listview);
        listView.setAdapter(mIndustryAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into mIndustryList because the adapter is filled from
                // it in the same order and the list has no header rows.
                mPresenter.joinIndustry(mIndustryList.get(position).getIndustryCode());
            }
        });
        mPresenter.loadIndustryList();
    }

    @Override
    public void updateIndustryList(List<IndustyInfo> infoLists) {
        mIndustryList = infoLists;
        // Clears before refilling, so a second update replaces the rows instead of appending to
        // them.
        mIndustryAdapter.clear();
        for (IndustyInfo industyInfo : infoLists) {
            mIndustryAdapter.add(industyInfo.getIndustryName());
        }
    }

    /**
     * 加入了新行业，我的页面据此刷新
     */
    @Override
    public void onJoinIndustrySuccess() {
        Intent intent = new Intent();
        // The caller can read the "new_industry" boolean from the result intent to learn that a
        // join happened.
        intent.putExtra("new_industry", true);
        setResult(RESULT_OK, intent);
        finish();
    }
}
