/*
 * Hosts the discovery main list and opens an activity's detail page when a row is tapped.
 * onCreateView inflates the layout and then wires a TbcListView to a DiscoverListAdapter, which
 * pulls pages from the server. Each time the fragment resumes while visible, a refresh is
 * requested through updateData(true). onHiddenChanged tracks visibility and forwards to onPause or
 * onResume, so showing a hidden fragment also triggers a refresh.
 */
package com.galmetra.android.kxtx.dis.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.dis.adapter.DiscoverListAdapter;
import com.galmetra.android.kxtx.dis.domain.DiscoveryActInfo;
import com.galmetra.android.kxtx.dis.presenter.DiscoverActivityMainPresenter;
import com.galmetra.android.kxtx.dis.util.DiscoverUtil;
import com.galmetra.android.kxtx.dis.view.DiscoverActivityMainView;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.TbcListView;

public class DiscoverActivityMainFragment extends BaseMVPFragment<DiscoverActivityMainPresenter> implements DiscoverActivityMainView {

    private View mfragmentView;
    private TbcListView mDiscoverActLv;
    private DiscoverListAdapter mListAdapter;
    // 当前页面是否在显示状态，隐藏时不刷新列表
    private boolean mIsShowing = true;
    /**
     * Holds this fragment so the anonymous click listener can reach getActivity without a
     * qualified this.
     */
    private Fragment mFragment;

    public static DiscoverActivityMainFragment newInstance() {
        return new DiscoverActivityMainFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected DiscoverActivityMainPresenter initPresenter() {
        return new DiscoverActivityMainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mfragmentView = inflater.inflate(R.layout.discover_activity_main, container, false);
        initData();
        initComponents();
        return mfragmentView;
    }

    private void initData() {
        mFragment = this;
    }

    private void initComponents() {
        mDiscoverActLv = (TbcListView) mfragmentView.findViewById(R.id.discover_main_listview);
        // 添加监听器
        mDiscoverActLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only items whose enabled flag is non-null and true react. A LINK item needs a
                // non-empty linkUrl and a MICRO_CONTENT item a non-empty resourceId; any other
                // combination does nothing. Both branches open ActivityDetailActivity with only a
                // url extra, formatted by LinkUtil with the DISCOVER tag.
                DiscoveryActInfo activityInfo = (DiscoveryActInfo) parent.getItemAtPosition(position);
                String materialType = activityInfo.getMaterialType();
                String linkUrl = activityInfo.getLinkUrl();
                String resourceId = activityInfo.getResourceId();

                if (activityInfo.getEnabled() != null && activityInfo.getEnabled()) {
                    if ("LINK".equals(materialType) && StringUtils.isNotEmpty(linkUrl)) {
                        // 0. 正常跳转
                        Intent intent = new Intent(mFragment.getActivity(), ActivityDetailActivity.class);
                        String url = LinkUtil.getFormatLink(linkUrl, "DISCOVER");
                        intent.putExtra("url", url);
                        mFragment.getActivity().startActivity(intent);

                    } else if ("MICRO_CONTENT".equals(materialType) && StringUtils.isNotEmpty(resourceId)) {
                        // 1. 跳转
                        Intent intent = new Intent(mFragment.getActivity(), ActivityDetailActivity.class);
                        // The micro-content page address is first built from the resource id, then
                        // passed through the same LinkUtil formatting as a plain link.
                        String url = LinkUtil.getFormatLink(DiscoverUtil.getMicroContentLink(resourceId, "harvest_public"), "DISCOVER");
                        intent.putExtra("url", url);
                        mFragment.getActivity().startActivity(intent);
                    }
                }
            }
        });

        // The adapter is created after the click listener is set, and getActivity supplies the
        // context it uses for image loading.
        mListAdapter = new DiscoverListAdapter(mDiscoverActLv, getActivity());
        mDiscoverActLv.setAdapter(mListAdapter);

    }

    private void loadRefreshData() {
        // 列表刷新
        mListAdapter.updateData(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show changes do not go through the normal lifecycle, so the flag is updated
        // first and onPause or onResume is called by hand; a call to onResume then sees mIsShowing
        // true and refreshes.
        if (hidden) {
            mIsShowing = false;
            onPause();
        } else {
            mIsShowing = true;
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while the fragment is hidden leaves the list as it is.
        if (mIsShowing) {
            loadRefreshData();
        }
    }
}
