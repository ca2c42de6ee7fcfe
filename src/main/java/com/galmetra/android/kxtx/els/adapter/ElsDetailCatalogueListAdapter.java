/*
 * Lists a course's SCO items in a ListView and keeps at most one of them marked selected through
 * each CourseSco's selected flag. Rows are recycled through a ViewHolder kept in the view tag.
 * Each bind sets the type label and name, hides the download icon and colors the background from
 * the flag. A row click, or setSelected from outside, rewrites every item's flag so that only the
 * chosen index is true, then calls notifyDataSetChanged so the highlight moves on redraw.
 */
package com.galmetra.android.kxtx.els.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.els.domain.CourseSco;
import com.galmetra.android.kxtx.els.util.ElsUtil;

import java.util.List;

public class ElsDetailCatalogueListAdapter extends BaseAdapter {
    //上下文
    private Context mContext;
    //视图绑定工具类
    private LayoutInflater mLayoutInflater;
    //课程sco项列表
    private List<CourseSco> mCourseScoList;

    //sco项点击监听
    private ElsScoItemClickListener mScoItemClickListener;
    //构造器
    public ElsDetailCatalogueListAdapter(List<CourseSco> courseScoList, Context context){
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mCourseScoList = courseScoList;
    }
    /**
     * 更改所选sco项
     */
    public void setSelected(int selectItem) {
        // An index outside the list clears every flag. For example, -1 deselects all items.
        handleSeletedItem(selectItem);
    }
    @Override
    public int getCount() {
        // A null list shows zero rows.
        return mCourseScoList !=null?mCourseScoList.size():0;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // The row is inflated and its views are looked up only when no recycled view is offered.
        // The holder stored in the tag serves later binds.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.els_detail_catalogue_sco_list_item, null);
            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setItemComponent(position, viewHolder);
        return convertView;
    }
    //赋值
    private void setItemComponent(final int position, ViewHolder holder) {
        // position and courseSco are final so the click listener can capture them.
        final CourseSco courseSco = mCourseScoList.get(position);
        if (courseSco != null) {
            // 设置类型
            holder.scoTypeTv.setText(ElsUtil.getScoTypeName(courseSco.getItemType()));
            // 设置sco名称
            holder.scoNameTv.setText(courseSco.getName());
            // 设置下载按钮不可见
            holder.downloadBtn.setVisibility(View.GONE);
            // 设置背景
            if (courseSco.isSelected()) {
                holder.itemLayout.setBackgroundColor(ResourcesUtils.getColor(R.color.course_sco_seleted_color));
            } else {
                holder.itemLayout.setBackgroundColor(ResourcesUtils.getColor(R.color.course_sco_unseleted_color));
            }
            // 点击SCO项回调监听
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection changes only when a listener is set. Without one, a click does
                    // nothing, not even move the highlight.
                    if (mScoItemClickListener != null) {
                        // 更改所选SCO项
                        handleSeletedItem(position);
                        mScoItemClickListener.onScoItemClick(courseSco);
                    }
                }
            });
        }
    }
    /**
     * 更改所选sco项并刷新列表
     */
    private void handleSeletedItem(int selectItem) {
        // For example, selectItem 2 on four items leaves the flags false, false, true, false.
        for (int i = 0; i < mCourseScoList.size(); i++) {
            mCourseScoList.get(i).setSelected((i == selectItem) ? true : false);
        }
        // Triggers a rebind so each row recolors from its updated flag.
        notifyDataSetChanged();
    }
    /**
     * 设置sco点击项监听
     */
    public void setScoItemClickListener(ElsScoItemClickListener scoItemClickListeners) {
        this.mScoItemClickListener = scoItemClickListeners;
    }
    /**
     * sco项点击监听接口
     */
    public interface ElsScoItemClickListener {
        void onScoItemClick(CourseSco courseSco);
    }
    //初始化视图控件集合
    private ViewHolder initViewHolder(View convertView) {
        // Runs once per inflated row, so findViewById is not repeated on each bind.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.scoTypeTv = (TextView) convertView.findViewById(R.id.els_detail_catalogue_sco_item_type);
        viewHolder.scoNameTv = (TextView) convertView.findViewById(R.id.els_detail_catalogue_sco_item_name);
        viewHolder.downloadBtn = (ImageView) convertView.findViewById(R.id.els_detail_catalogue_sco_item_download_icon);
        viewHolder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.els_detail_catalogue_sco_item_layout);
        return viewHolder;
    }
    //视图控件集合
    private class ViewHolder {
        //sco类型
        TextView scoTypeTv;
        //sco名称
        TextView scoNameTv;
        //sco下载按钮
        ImageView downloadBtn;
        //sco容器
        RelativeLayout itemLayout;
    }
}
