/*
 * Lists CoursePackage rows with a name, a cover image and a bottom divider, and forwards row taps
 * to an optional listener. updateData replaces the backing list and redraws. getView reuses a
 * row's ViewHolder from the view tag, and setItemComponent rebinds every field on each call.
 * getItem returns null and getItemId returns 0, so callers reach items through getItemList or the
 * click listener.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.els.domain.CoursePackage;
import com.galmetra.android.mc.character.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 获取企业课程包列表适配器
 */
public class HomeEnterpriseCoursePackageListAdapter extends BaseAdapter {

    private List<CoursePackage> mCoursePackages;
    private LayoutInflater mLayoutInflater;
    private OnCoursePackageItemClick mOnCoursePackageItemClick;
    private Fragment mFragment;

    public HomeEnterpriseCoursePackageListAdapter(Fragment fragment) {
        mLayoutInflater = LayoutInflater.from(fragment.getActivity());
        this.mFragment = fragment;
        mCoursePackages = new ArrayList<>();
    }

    public void updateData(List<CoursePackage> coursePackageList) {
        mCoursePackages = coursePackageList;
        notifyDataSetChanged();
    }

    public List<CoursePackage> getItemList() {
        return mCoursePackages;
    }

    @Override
    public int getCount() {
        return mCoursePackages != null ? mCoursePackages.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Always null; a position cannot be turned into a package through this method.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params declared on the row's root in
            // XML are not applied.
            convertView = mLayoutInflater.inflate(R.layout.home_enterprise_course_package_list_item, null);

            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        setItemComponent(position, viewHolder);

        return convertView;
    }

    private void setItemComponent(int position, ViewHolder holder) {
        final CoursePackage coursePackage = mCoursePackages.get(position);

        holder.coursePackageNameTv.setText(coursePackage.getName());

        String coverUrl = "";
        // A null or empty fileUrl becomes "", which is passed to ImageLoader with the middle
        // default cover.
        if (StringUtils.isNotEmpty(coursePackage.getFileUrl())) {
            coverUrl = coursePackage.getFileUrl();
        }
        ImageLoader.setImageView(holder.coursePackageCoverIv, coverUrl, R.drawable.app_image_default_cover_middle, mFragment);

        // 最后一项不显示分割线
        if (position == mCoursePackages.size() - 1) {
            // Set in both branches because a recycled row may have been the last row before and
            // still have its divider hidden.
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on every bind and captures this position's package, so a
        // recycled row never reports a stale item. The listener field is read at click time, so it
        // can be set after rows are bound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCoursePackageItemClick != null) {
                    mOnCoursePackageItemClick.onCoursePackageClick(coursePackage);
                }
            }
        });
    }

    private class ViewHolder {
        TextView coursePackageNameTv;
        ImageView coursePackageCoverIv;
        View dividerLine;
        LinearLayout itemLayout;
    }

    /**
     * Replaces any earlier listener; while it is null, taps on rows are ignored.
     */
    public void setOnCoursePackageItemClick(OnCoursePackageItemClick onCoursePackageItemClick) {
        this.mOnCoursePackageItemClick = onCoursePackageItemClick;
    }

    /**
     * The layout must contain all four ids, and the item layout id must be a LinearLayout for the
     * cast to hold.
     */
    private ViewHolder initViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.coursePackageNameTv = (TextView) convertView.findViewById(R.id.home_enterprise_course_package_item_name);
        viewHolder.coursePackageCoverIv = (ImageView) convertView.findViewById(R.id.home_enterprise_course_package_item_cover);
        viewHolder.dividerLine = convertView.findViewById(R.id.home_enterprise_course_package_item_divider_bottom);
        viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.course_package_item_layout);
        return viewHolder;
    }

    public interface OnCoursePackageItemClick {
        void onCoursePackageClick(CoursePackage coursePackage);
    }
}
