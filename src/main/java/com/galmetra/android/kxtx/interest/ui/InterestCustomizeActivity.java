/*
 * Lets the user pick up to three interests for an industry from a grid and save them. The industry
 * id comes from the launching intent's "INDUSTRY_ID" extra, and the presenter fills the full grid
 * and the selected grid through updateCustomizeList and updateMyCustomizeList. An item counts as
 * selected when its userId is non-empty, and mSelectedCustomizeList, matched by resourceId, holds
 * those items for the lower grid. Tapping Finish saves the list; on success the activity returns
 * CUSTOMIZE_SUCCESS to its caller and closes.
 */
package com.galmetra.android.kxtx.interest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.galmetra.android.kxtx.MainApplication;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPActivity;
import com.galmetra.android.kxtx.app.utils.ActivityUtils;
import com.galmetra.android.kxtx.app.utils.StatusBarUtil;
import com.galmetra.android.kxtx.home.adapter.HomeCustomizeGridViewAdapter;
import com.galmetra.android.kxtx.home.adapter.HomeMyCustomizeGridViewAdapter;
import com.galmetra.android.kxtx.home.domain.MsCustomize;
import com.galmetra.android.kxtx.index.ui.IndexActivity;
import com.galmetra.android.kxtx.interest.constants.InterestConstants;
import com.galmetra.android.kxtx.interest.presenter.InterestCustomizePresenter;
import com.galmetra.android.kxtx.interest.view.InterestCustomizeView;
import com.galmetra.android.mc.character.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class InterestCustomizeActivity extends BaseMVPActivity<InterestCustomizePresenter> implements InterestCustomizeView {
    //个性化兴趣列表
    GridView customizeGridView;

    //已选中的个性化列表
    private GridView mMyCustomizeGridView;

    //个性化兴趣列表adaper
    private HomeCustomizeGridViewAdapter mCustomizeGridViewAdapter;

    //已选中的个性化列表adapter
    private HomeMyCustomizeGridViewAdapter mMyCustomizeGridViewAdapter;

    //选择的数组
    private List<MsCustomize> mSelectedCustomizeList;
    private String mIndustryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_customize);
        // initData and initViews must run before loadData, because the request needs mIndustryId
        // and the presenter's callbacks use the grids set up here.
        initData();
        initViews();
        mPresenter.loadData(mIndustryId);
    }

    private void initData() {
        // 初始化已选数据的List
        mSelectedCustomizeList = new ArrayList<>();
        // Is null if the launching intent has no such extra; it is passed to the presenter
        // unchanged.
        mIndustryId = getIntent().getStringExtra("INDUSTRY_ID");
    }

    @Override
    protected InterestCustomizePresenter initPresenter() {
        return new InterestCustomizePresenter(this);
    }

    private void initViews() {
        initFinishBtn(R.id.home_customize_return_btn);

        customizeGridView = (GridView) findViewById(R.id.home_customize_grid_view);
        customizeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MsCustomize selectedInterest = (MsCustomize) parent.getItemAtPosition(position);
                // A non-empty userId marks the tapped item as selected, so a second tap deselects
                // it by clearing the id and dropping it from the list.
                if(StringUtils.isNotEmpty(selectedInterest.getUserId())) {
                    selectedInterest.setUserId("");
                    removeFromSelection(selectedInterest);
                } else {
                    // The cap counts the list, not the grid: with three already chosen, a fourth
                    // tap shows the limit toast and changes nothing.
                    if(mSelectedCustomizeList != null && mSelectedCustomizeList.size()>= 3){
                        //最多选择三个
                        ActivityUtils.showShortToast(InterestCustomizeActivity.this, R.string.home_customize_select_limit);
                    } else {
                        // Stamping the current user's id marks the item as selected for the userId
                        // check above.
                        selectedInterest.setUserId(MainApplication.getUserId_2());
                        addToSelection(selectedInterest);
                    }
                }
                // Both grids are refreshed after every tap, including the toast case.
                mCustomizeGridViewAdapter.notifyDataSetChanged();
                mMyCustomizeGridViewAdapter.updateData(mSelectedCustomizeList);
            }
        });

         //初始化已选个性化列表
         mMyCustomizeGridView = (GridView) findViewById(R.id.home_customize_selected_grid_view);
         mMyCustomizeGridViewAdapter = new HomeMyCustomizeGridViewAdapter(InterestCustomizeActivity.this);
         mMyCustomizeGridView.setAdapter(mMyCustomizeGridViewAdapter);
         mMyCustomizeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 MsCustomize selectedInterest = (MsCustomize) parent.getItemAtPosition(position);
                 //移除后源列表中个性化显示为已移除
                 removeFromSelection(selectedInterest);
                 // The lower grid holds only selected items, so a tap there always means removal;
                 // the item is then handed to the full grid's adapter.
                 mCustomizeGridViewAdapter.setSelection(selectedInterest);
                 mMyCustomizeGridViewAdapter.updateData(mSelectedCustomizeList);
             }
         });

        //完成
        TextView completeBtn = (TextView) findViewById(R.id.home_customize_finish);
        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current selection, which may be empty, with the same industry id used
                // for loading.
                mPresenter.saveMyCustomizeList(mSelectedCustomizeList, mIndustryId);
            }
        });
    }

    /**
     * 添加到已选列表
     */
    private void addToSelection(MsCustomize selectedInterest) {
        boolean isContain = false;
        if (mSelectedCustomizeList == null) {
            mSelectedCustomizeList = new ArrayList<>();
        }
        // Duplicates are found by resourceId, not by identity: with A and B selected, adding
        // another object with B's id stops at index 1 and nothing is added.
        for (int i = 0; i < mSelectedCustomizeList.size(); i++) {
            if ((mSelectedCustomizeList.get(i)).getResourceId().equals(selectedInterest.getResourceId())) {
                isContain = true;
                break;
            }
            isContain = false;
        }
        if(!isContain) {
            mSelectedCustomizeList.add(selectedInterest);
        }
    }

    /**
     * 从已选列表移除
     */
    private void removeFromSelection(MsCustomize selectedInterest) {
        if(mSelectedCustomizeList != null) {
            for (int i = 0; i < mSelectedCustomizeList.size(); i++) {
                if ((mSelectedCustomizeList.get(i)).getResourceId().equals(selectedInterest.getResourceId())) {
                    // Removes only the first entry with a matching resourceId and then stops, so
                    // the loop never continues over the list that just shrank.
                    mSelectedCustomizeList.remove(mSelectedCustomizeList.get(i));
                    break;
                }
            }
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.app_background_gray));
    }


    @Override
    public void updateCustomizeList(List<MsCustomize> customizeList) {
        // A new adapter is built on each call, so the full grid is replaced rather than merged.
        mCustomizeGridViewAdapter = new HomeCustomizeGridViewAdapter(customizeList, InterestCustomizeActivity.this);
        customizeGridView.setAdapter(mCustomizeGridViewAdapter);
    }

    @Override
    public void updateMyCustomizeList(List<MsCustomize> customizes) {
        // Replaces the selection with the presenter's list, so later taps add to and remove from
        // that list.
        mSelectedCustomizeList = customizes;
        mMyCustomizeGridViewAdapter.updateData(mSelectedCustomizeList);
    }

    @Override
    public void onCustomizeSuccess() {
        Intent intent = new Intent(this, IndexActivity.class);
        // The caller gets CUSTOMIZE_SUCCESS as the result code; the intent carries no extras.
        setResult(InterestConstants.CUSTOMIZE_SUCCESS, intent);
        finish();
    }

}
