package com.galmetra.android.kxtx.uc.ui;

import android.os.Bundle;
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
 * 行业绑定：列出可加入的行业
 */
public class IndustryBindActivity extends BaseMVPActivity<IndustryBindPresenter> implements IndustryBindView {

    private ArrayAdapter<String> mIndustryAdapter;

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
        ((ListView) findViewById(R.id.uc_industry_bind_listview)).setAdapter(mIndustryAdapter);
        mPresenter.loadIndustryList();
    }

    @Override
    public void updateIndustryList(List<IndustyInfo> infoLists) {
        mIndustryAdapter.clear();
        for (IndustyInfo industyInfo : infoLists) {
            mIndustryAdapter.add(industyInfo.getIndustryName());
        }
    }
}
