/*
 * Shows one row per course with its cover, title and the number of completed video items found in
 * the local download database. Tapping a row opens CourseDownloadDetailActivity for that course.
 * The list comes from setElsCourseInfos, and the count is read from DmCourseLocalDataSource each
 * time a row is bound.
 */
package com.galmetra.android.kxtx.dm.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.ElsCourseInfo;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.dm.repository.DmCourseLocalDataSource;
import com.galmetra.android.kxtx.dm.ui.CourseDownloadDetailActivity;

import java.util.List;

public class CourseDownloadFragmentAdapter extends RecyclerView.Adapter<CourseDownloadFragmentAdapter.ViewHolder> {

    Fragment mFragment;
    LayoutInflater mLayoutInflater;
    /**
     * The rows shown by the adapter; when it is null the adapter has no rows.
     */
    private List<ElsCourseInfo> mElsCourseInfos;

    public void setElsCourseInfos(List<ElsCourseInfo> elsCourseInfos) {
        this.mElsCourseInfos = elsCourseInfos;
    }

    public CourseDownloadFragmentAdapter(Fragment fragment) {
        // The inflater comes from the fragment's activity, so the fragment must be attached when
        // the adapter is built.
        mLayoutInflater = LayoutInflater.from(fragment.getActivity());
        mFragment = fragment;
    }

    @Override
    public CourseDownloadFragmentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = mLayoutInflater.inflate(R.layout.course_download_fragment_item, parent, false);
        ViewHolder holder = new ViewHolder(convertView);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the course id set in onBindViewHolder, so the tap follows whichever
                // course the recycled view currently shows.
                String courseId = (String) v.getTag();
                Intent intent = new Intent();
                intent.setClass(mFragment.getActivity(), CourseDownloadDetailActivity.class);
                // The detail screen receives the course through the "courseId" extra.
                intent.putExtra("courseId", courseId);
                mFragment.getActivity().startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CourseDownloadFragmentAdapter.ViewHolder holder, int position) {
        // 获取下载对象
        ElsCourseInfo elsCourseInfo = mElsCourseInfos.get(position);
        // 设置记录相关信息
        holder.itemView.setTag(elsCourseInfo.getId());
        // 加载课程封面
        Glide.with(mFragment).load(elsCourseInfo.getCoverPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.els_cover_default_img).into(holder.coverImageView);
        // 课程标题
        holder.nameTextView.setText(elsCourseInfo.getCourseTitle());
        // 视频个数
        long scoSum = DmCourseLocalDataSource.getCompletedDmScoSumByCourseId(elsCourseInfo.getId());
        // The count fills the number argument of the dm_download_course_sco_count string.
        holder.countTextView.setText(ResourcesUtils.getString(R.string.dm_download_course_sco_count, scoSum));
    }

    @Override
    public int getItemCount() {
        return mElsCourseInfos != null ? mElsCourseInfos.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImageView;
        private TextView nameTextView;
        private TextView countTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            coverImageView = (ImageView) itemView.findViewById(R.id.course_download_fragment_course_cover);
            nameTextView = (TextView) itemView.findViewById(R.id.course_download_fragment_course_name);
            countTextView = (TextView) itemView.findViewById(R.id.course_download_fragment_course_sco_sum);
        }
    }
}
