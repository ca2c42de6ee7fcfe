/*
 * Shows a course's name and its HTML summary. newInstance stores both strings in the fragment
 * arguments, and onCreate reads them back into fields. onCreateView inflates the layout, and
 * initComponents then puts the name into a text view and renders the summary in an X5 web view
 * with larger text. Because the values travel through the arguments bundle, a fragment re-created
 * by the system gets them again.
 */
package com.galmetra.android.kxtx.els.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseMVPFragment;
import com.galmetra.android.kxtx.app.business.x5.X5WebView;
import com.galmetra.android.kxtx.els.presenter.ElsCoursePackageSummaryPresenter;
import com.galmetra.android.kxtx.els.view.ElsCoursePackageSummaryView;
import com.tencent.smtt.sdk.WebSettings;

public class ElsCoursePackageSummaryFragment extends BaseMVPFragment<ElsCoursePackageSummaryPresenter>
                                            implements ElsCoursePackageSummaryView {

    private View        mFragmentView;
    private String      mName;
    private String      mSummary;

    @Override
    protected ElsCoursePackageSummaryPresenter initPresenter() {
        return new ElsCoursePackageSummaryPresenter(this);
    }

    /**
     * Use this factory instead of the constructor so the name and summary are in the arguments
     * before onCreate reads them.
     */
    public static ElsCoursePackageSummaryFragment newInstance(String name, String summary) {
        ElsCoursePackageSummaryFragment fragment = new ElsCoursePackageSummaryFragment();
        Bundle args = new Bundle();
        args.putString("courseName", name);
        args.putString("courseSummary", summary);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments set by newInstance; a fragment built any other way has none.
        Bundle data = getArguments();
        mName = data.getString("courseName");
        mSummary = data.getString("courseSummary");

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.els_course_package_summary, container, false);
        initComponents();
        return mFragmentView;
    }

    /**
     * Needs mFragmentView from onCreateView and the fields filled in onCreate, so it runs only
     * from onCreateView.
     */
    private void initComponents(){
        TextView nameTv = (TextView) mFragmentView.findViewById(R.id.els_course_package_detail_name_tv);
        nameTv.setText(mName);
        X5WebView summaryWv = (X5WebView) mFragmentView.findViewById(R.id.els_course_package_summary_webview);
        WebSettings  webSettings = summaryWv.getSettings();
        // Text size is raised for the summary page only, through this view's own settings.
        webSettings.setTextSize(WebSettings.TextSize.LARGER);
        // The summary string is rendered as HTML markup rather than plain text, with no base URL
        // and no history URL.
        summaryWv.loadDataWithBaseURL(null, mSummary, "text/html", "UTF-8", null);
    }
}
