/*
 * Shows the downloaded courses in a RecyclerView that the fragment builds in code. onResume
 * reloads them from the local course store each time the page becomes visible.
 */
package com.galmetra.android.kxtx.dm.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.kxtx.app.business.base.BaseAppFragment;
import com.galmetra.android.kxtx.dm.adapter.CourseDownloadFragmentAdapter;
import com.galmetra.android.kxtx.els.repository.ElsCourseLocalDataSource;

/**
 * 已下载课程列表。课程取自本地缓存（ELS_COURSE_INFO），每次回到本页重新读取，
 * 以便显示详情页里新完成的课件数。
 */
public class CourseDownloadFragment extends BaseAppFragment {

    private CourseDownloadFragmentAdapter mAdapter;

    public static CourseDownloadFragment newInstance() {
        return new CourseDownloadFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The RecyclerView is the fragment's whole view, so no layout file is inflated.
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here, and onResume depends on it. onCreateView always runs before
        // onResume, so mAdapter is set by then.
        mAdapter = new CourseDownloadFragmentAdapter(this);
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is read again on every resume, so counts changed on the detail screen show up
        // when the user returns.
        mAdapter.setElsCourseInfos(ElsCourseLocalDataSource.getAllDownloadCourse());
        // A full refresh, because the whole list is replaced.
        mAdapter.notifyDataSetChanged();
    }
}
