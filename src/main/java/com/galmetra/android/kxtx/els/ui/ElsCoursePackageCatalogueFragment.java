/*
 * Shows a course package's chapters as an expandable list with every chapter opened, and launches
 * the matching screen when an item is tapped. The chapter list travels in the fragment arguments.
 * newInstance packs it into a Parcelable array, onCreate unpacks it into
 * mCoursePackageChapterList, and onCreateView inflates the layout before initComponents gives the
 * list to the adapter.
 */
package com.galmetra.android.kxtx.els.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.comp.NoScrollExpandableListView;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.dis.util.DiscoverUtil;
import com.galmetra.android.kxtx.els.adapter.ElsCoursePackageDetailChapterListAdapter;
import com.galmetra.android.kxtx.els.domain.CoursePackageChapter;
import com.galmetra.android.kxtx.els.domain.CoursePackageItem;
import com.galmetra.android.kxtx.els.presenter.ElsCoursePackageCataloguePresenter;
import com.galmetra.android.kxtx.els.view.ElsCoursePackageCatalogueView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 课程包目录Fragment<br/>
 */

public class ElsCoursePackageCatalogueFragment extends BaseMVPFragment<ElsCoursePackageCataloguePresenter>
        implements ElsCoursePackageCatalogueView {

    /**
     * Filled in onCreate from the arguments; it stays null when the arguments hold no chapter
     * array.
     */
    private List<CoursePackageChapter> mCoursePackageChapterList;
    private View mFragmentView;

    @Override
    protected ElsCoursePackageCataloguePresenter initPresenter() {
        return new ElsCoursePackageCataloguePresenter(this);
    }

    /**
     * The list must be non-null, since its size is read. Chapters are stored as an array because a
     * Bundle holds Parcelable arrays rather than typed lists, and arguments are kept when the
     * fragment is recreated.
     */
    public static ElsCoursePackageCatalogueFragment newInstance(List<CoursePackageChapter> coursePackageChapterList) {
        ElsCoursePackageCatalogueFragment fragment = new ElsCoursePackageCatalogueFragment();
        Bundle bundle = new Bundle();
        CoursePackageChapter[] coursePackageChapterArr = coursePackageChapterList.toArray(
                new CoursePackageChapter[coursePackageChapterList.size()]);
        bundle.putParcelableArray("COURSE_PACKAGE_CHAPTER_LIST", coursePackageChapterArr);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getParcelableArray returns a Parcelable[], so a plain cast to CoursePackageChapter[] can
        // fail at run time. Arrays.copyOf with the target array class copies the elements into a
        // correctly typed array instead.
        Parcelable[] parcelableArr = args.getParcelableArray("COURSE_PACKAGE_CHAPTER_LIST");
        CoursePackageChapter[] packageChapterArr = parcelableArr == null ? null
                : Arrays.copyOf(parcelableArr, parcelableArr.length, CoursePackageChapter[].class);
        if (packageChapterArr != null) {
            mCoursePackageChapterList = new ArrayList<>();
            // Arrays.asList wraps the array in a fixed-size list, so adding or removing chapters
            // later would throw.
            mCoursePackageChapterList = Arrays.asList(packageChapterArr);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, because the fragment
        // manager adds the returned view itself.
        mFragmentView = inflater.inflate(R.layout.els_course_package_catalogue, container, false);
        initComponents();
        return mFragmentView;
    }

    private void initComponents() {
        NoScrollExpandableListView mCatalogListview = (NoScrollExpandableListView) mFragmentView
                .findViewById(R.id.els_course_package_detail_catalogue_listview);
        mCatalogListview.setFocusable(false);
        ElsCoursePackageDetailChapterListAdapter chapterListAdapter
                = new ElsCoursePackageDetailChapterListAdapter(mCoursePackageChapterList,
                    getActivity());
        mCatalogListview.setAdapter(chapterListAdapter);
        // Expands every chapter, with animation, so all items are visible at once; the group count
        // is read once before the loop starts.
        for (int i = 0, length = chapterListAdapter.getGroupCount(); i < length; i++) {
            mCatalogListview.expandGroup(i, true);
        }
        chapterListAdapter.setPackageItemClickListener(
                new ElsCoursePackageDetailChapterListAdapter.PackageItemClickListener() {

                    @Override
                    public void onItemClick(CoursePackageItem packageItem) {
                        // A null item, or a resource type other than the two handled below, is
                        // ignored.
                        if (packageItem != null) {
                            String resourceType = packageItem.getResourceType();
                            // Course items open ElsDetailActivity with the course id and name,
                            // both source flags set to true, and a fixed corp code string.
                            if ("COURSE".equals(resourceType)) {
                                Intent intent = new Intent(getActivity(), ElsDetailActivity.class);
                                intent.putExtra("courseId", packageItem.getResourceId());
                                intent.putExtra("courseName", packageItem.getResourceName());
                                intent.putExtra("isFromEnterpriseCourse", true);
                                intent.putExtra("isFromSelectedCourse", true);
                                intent.putExtra("courseCorpCode", "harvest_default");
                                startActivity(intent);
                            } else if ("MICRO_CONTENT".equals(resourceType)) {
                                Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
                                String baseUrl = DiscoverUtil.getMicroContentLink(packageItem.getResourceId(),
                                        "harvest_default");
                                String url = LinkUtil.getFormatLink(baseUrl, "HOME");
                                intent.putExtra("url", url);
                                startActivity(intent);
                            }
                        }
                    }

                });
    }

}
