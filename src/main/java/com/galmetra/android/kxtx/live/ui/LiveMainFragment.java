/*
 * Lists live events and opens LiveDetailActivity for the one tapped. onCreateView inflates the
 * layout and wires the list to its adapter. onResume asks the adapter to reload each time the
 * fragment comes back into view. The tapped MsHarvestLive travels under the key "MsHarvestLive",
 * which LiveDetailActivity reads in initData, so both sides must use the same key.
 */
package com.galmetra.android.kxtx.live.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.live.adapter.LiveMainAdapter;
import com.galmetra.android.kxtx.live.domain.MsHarvestLive;
import com.galmetra.android.kxtx.live.presenter.LiveMainPresenter;
import com.galmetra.android.kxtx.live.view.LiveMainView;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class LiveMainFragment extends BaseMVPFragment<LiveMainPresenter> implements LiveMainView {
    private View mFragmentView;
    private LiveMainAdapter mListAdapter;
    TbcListView mLiveMainListView;

    @Override
    protected LiveMainPresenter initPresenter() {
        return new LiveMainPresenter(this);
    }

    /**
     * Takes no arguments and attaches no bundle.
     */
    public static LiveMainFragment newInstance() {
        return new LiveMainFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.live_main, container, false);
        initData();
        // The list view only exists after inflation, so this must follow the inflate call above.
        initComponents();
        return mFragmentView;
    }

    private void initComponents() {
        //List
        mLiveMainListView = (TbcListView) mFragmentView.findViewById(R.id.live_main_listview);
        // The adapter is given the list view itself as well as the host activity.
        mListAdapter = new LiveMainAdapter(mLiveMainListView,getActivity());
        mLiveMainListView.setAdapter(mListAdapter);
        mLiveMainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are cast straight to MsHarvestLive, so it must hold only
                // that type.
                MsHarvestLive msHarvestLive = (MsHarvestLive) parent.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(),LiveDetailActivity.class);
                // The detail screen fills all its views from this object, and its fee read fails
                // without it.
                intent.putExtra("MsHarvestLive", msHarvestLive);
                startActivity(intent);
            }
        });

    }

    private void initData() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created in onCreateView, and the null check covers a resume before that
        // has happened. updateData(true) runs on every resume, including the first one.
        if(mListAdapter != null){
            mListAdapter.updateData(true);
        }
    }

}
