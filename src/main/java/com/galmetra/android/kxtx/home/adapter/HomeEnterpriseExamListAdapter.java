/*
 * Feeds exam entries into a list view. The fragment passed to the constructor supplies the
 * inflater and the scope for image loading. updateData swaps in a new list and asks the view to
 * redraw. For each row, getView inflates a new row or reuses an old one, keeps its child views in
 * a ViewHolder stored as the row's tag, then fills in the title, cover, time range, completion
 * label and click handler. Taps are forwarded to the OnExamItemClick set through
 * setOnExamItemClick, and do nothing while none is set.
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
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.ems.domain.ExamInfo;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 企业首页的考试列表adapter<br> 
 */
public class HomeEnterpriseExamListAdapter extends BaseAdapter {
    
    private LayoutInflater mLayoutInflater;
    private OnExamItemClick mOnExamItemClick;
    /**
     * Holds the caller's list reference as passed, and getItemList returns the same reference.
     * updateData may set it to null, which getCount treats as zero rows.
     */
    private List<ExamInfo> mExamInfoList;
    private Fragment mFragment;
    
    public interface OnExamItemClick {
        void onExamClick(ExamInfo examInfo);
    }
    
    public HomeEnterpriseExamListAdapter(Fragment fragment) {
        this.mLayoutInflater = LayoutInflater.from(fragment.getActivity());
        this.mFragment = fragment;
        mExamInfoList = new ArrayList<>();
    }
    
    public void updateData(List<ExamInfo> examInfoList) {
        this.mExamInfoList = examInfoList;
        notifyDataSetChanged();
    }
    
    public List<ExamInfo> getItemList() {
        return this.mExamInfoList;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and setItemComponent is
        // never reached with a null list.
        return mExamInfoList != null ? mExamInfoList.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns 0, so any code that needs a
        // row's ExamInfo has to read it from getItemList by position.
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the item layout's root are not
            // resolved against the list.
            convertView = mLayoutInflater.inflate(R.layout.ems_list_item,
              null);
            viewHolder = initViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups in
            // initViewHolder.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        // Binding runs for new and recycled rows alike, so every view whose state depends on the
        // item must be set on each call, including a hide in the else branches.
        setItemComponent(position, viewHolder);
        
        return convertView;
    }
    
    /** Description: 给列表的每个item赋值<br>
     * 
     * @param position 索引
     * @param holder 绑定数值的容器 */
    private void setItemComponent(int position, final ViewHolder holder) {
        final ExamInfo examInfo = mExamInfoList.get(position);
        
        //考试名称
        holder.examTitleTv.setText(examInfo.getTitle());
        //封面url
        String imageUrl = examInfo.getFileUrl();
        if (StringUtils.isNotBlank(imageUrl)) {
            //子文件名
            String imageName = examInfo.getSubFileName();
            if (StringUtils.isNotEmpty(imageName)) {
                // Takes everything after the last '/' as the old file name and swaps in the sub
                // file name. For example, "a/b/cover.jpg" with sub name "small.jpg" gives oldName
                // "cover.jpg" (9 chars), keeps "a/b/" and yields "a/b/small.jpg". With no '/',
                // lastIndexOf returns -1, so the whole URL is replaced by the sub name.
                String oldName = imageUrl.substring(imageUrl.lastIndexOf('/') + 1,
                  imageUrl.length());
                //替换文件名
                imageUrl = imageUrl.substring(0, imageUrl.length() - oldName.length()) + imageName;
            }
        }
        // A blank URL, or one without a sub file name, is passed on unchanged together with the
        // default cover drawable.
        ImageLoader.setImageView(
          holder.examCoverIv,
          imageUrl,
          R.drawable.app_image_default_cover_small,
          mFragment);
        
        //考试时间
        String formatStr = "MM-dd HH:mm";
        
        // The pattern has no year, so both ends of the range show only month, day and time.
        String startTime = DateUtil.formatDate(examInfo.getBeginTime(), formatStr);
        String endTime = DateUtil.formatDate(examInfo.getEndTime(), formatStr);
        holder.examTimeTv.setText(ResourcesUtils.getString(R.string.ems_exam_during_time,
          startTime, endTime));
        
        //结束标签
        if (StringUtils.isNotEmpty(examInfo.getStatus())
          && "COMPLETED".equals(examInfo.getStatus())) {
            holder.statusLabelTv.setVisibility(View.VISIBLE);
            holder.statusLabelTv.setText(ResourcesUtils.getString(R.string.ems_exam_completed));
        } else {
            holder.statusLabelTv.setVisibility(View.GONE);
        }
        
        // The top divider is hidden on every row; the bottom divider is left as the layout defines
        // it.
        holder.topDivider.setVisibility(View.GONE);
        
        // A new listener is set on each bind and captures this call's examInfo, so a recycled row
        // reports the item it currently shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (mOnExamItemClick != null) {
                    mOnExamItemClick.onExamClick(examInfo);
                }
            }
        });
    }
    
    /** Description: 设置点击事件回调<br>
     * 
     * @param onExamItemClick */
    public void setOnExamItemClick(OnExamItemClick onExamItemClick) {
        // The callback is read when a tap happens, not at bind time, so setting it after rows are
        // drawn still takes effect.
        this.mOnExamItemClick = onExamItemClick;
    }
    
    /** Description: 初始化ViewHolder<br>
     * 
     * @param convertView
     * @return */
    private ViewHolder initViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.examTitleTv = (TextView) convertView.findViewById(R.id.ems_list_item_name);
        viewHolder.examCoverIv = (ImageView) convertView.findViewById(R.id.ems_list_item_cover);
        viewHolder.examTimeTv = (TextView) convertView.findViewById(R.id.ems_list_item_time);
        viewHolder.statusLabelTv = (TextView) convertView
          .findViewById(R.id.ems_list_item_status_label);
        viewHolder.topDivider = convertView.findViewById(R.id.ems_list_item_divider_top);
        viewHolder.bottomDivider = convertView.findViewById(R.id.ems_list_item_divider_bottom);
        viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ems_list_item_layout);
        return viewHolder;
    }
    
    /**
     * Caches one row's child views. The fields are filled once in initViewHolder and reused on
     * every later bind of that row.
     */
    private class ViewHolder {
        TextView examTitleTv;
        ImageView examCoverIv;
        TextView examTimeTv;
        TextView statusLabelTv;
        View topDivider;
        View bottomDivider;
        LinearLayout itemLayout;
    }
}
