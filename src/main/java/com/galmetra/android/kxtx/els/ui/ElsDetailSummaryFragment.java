/*
 * Shows a course summary received as a Parcelable argument and passes its introduction text to the
 * host activity. newInstance stores the summary under the "courseSummary" key and onCreate reads
 * it back. onAttach takes the host context as the listener. onCreateView then fills in the name,
 * comment count, learning count and introduction, and reports the introduction through that
 * listener.
 */
package com.galmetra.android.kxtx.els.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.BaseAppFragment;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.els.domain.CourseSummary;

/**
 * describe 课程详情中课程概况界面
 */
public class ElsDetailSummaryFragment extends BaseAppFragment {
    private CourseSummary mCourseSummary;       //课程概况
    private ElsSummaryListener mSummaryListener;

    /**
     * Build the fragment through this factory, because onCreate reads the "courseSummary" entry
     * from the arguments bundle set here.
     */
    public static ElsDetailSummaryFragment newInstance(CourseSummary courseSummary){
        ElsDetailSummaryFragment elsDetailSummaryFragment = new ElsDetailSummaryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("courseSummary", courseSummary);
        elsDetailSummaryFragment.setArguments(bundle);
        return elsDetailSummaryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCourseSummary = getArguments().getParcelable("courseSummary");
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
            // The host context must implement ElsSummaryListener, otherwise this cast throws
            // ClassCastException during attach.
            mSummaryListener = (ElsSummaryListener)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.els_detail_summary, container, false);
        // When the arguments hold no summary, the inflated layout is returned unfilled and the
        // listener is not called.
        if(mCourseSummary != null) {

            TextView courseTitleTv = mView.findViewById(R.id.els_detail_summary_course_name);
            //课程名称
            courseTitleTv.setText(mCourseSummary.getName());
            TextView commentCountTv = mView.findViewById(R.id.els_detail_summary_comment_count_tv);
            //评论数量
            long totalCount = mCourseSummary.getCommentCount() != null ? mCourseSummary.getCommentCount().intValue() : 0;
            commentCountTv.setText(ResourcesUtils.getString(R.string.home_enterprise_study_comment_count,
                    totalCount));
            TextView learningCountTv = mView.findViewById(R.id.els_detail_summary_learning_count_tv);

            //在学人数
            learningCountTv.setText(ResourcesUtils.getString(R.string.home_enterprise_study_learninig_count,
                    mCourseSummary.getLearningCount() != null ? mCourseSummary.getLearningCount().intValue() : 0));
            TextView contentTv = mView.findViewById(R.id.els_detail_summary_content_tv);
            //课程内容简介
            contentTv.setText(mCourseSummary.getIntroduction());
            // This runs each time the view is created, so the listener can receive the same
            // introduction again when the view is rebuilt.
            if(mSummaryListener != null){
                mSummaryListener.getSummary(mCourseSummary.getIntroduction());
            }
        }
        return mView;
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    //课程详情界面中加入课程概况Fragment，activity实现对概况中简介的监听
    public interface ElsSummaryListener{
        void getSummary(String summary);
    }

}
