/*
 * Feeds announcement entries into a list view. updateData swaps in a new list and asks the view to
 * redraw. getView inflates or reuses a row, keeps its child views in a ViewHolder tag, and
 * setItemComponent binds the title, cover, view count and click handler. Taps are forwarded to the
 * OnNoticeItemClick set through setOnNoticeItemClick and are ignored while none is set.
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
import com.galmetra.android.kxtx.home.domain.NoticeInfo;
import com.galmetra.android.mc.character.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 企业首页的公告列表adapter<br> 
 */
public class HomeEnterpriseNoticeListAdapter extends BaseAdapter {
    
    private LayoutInflater mLayoutInflater;
    private OnNoticeItemClick mOnNoticeItemClick;
    /**
     * Holds the caller's list reference as passed; getItemList returns that same reference, and
     * null is read as empty by getCount.
     */
    private List<NoticeInfo> mNoticeInfos;
    private Fragment mFragment;
    
    public interface OnNoticeItemClick {
        void onNoticeClick(NoticeInfo noticeInfo);
    }
    
    public HomeEnterpriseNoticeListAdapter(Fragment fragment) {
        this.mLayoutInflater = LayoutInflater.from(fragment.getActivity());
        this.mFragment = fragment;
        mNoticeInfos = new ArrayList<>();
    }
    
    public void updateData(List<NoticeInfo> noticeInfoList) {
        this.mNoticeInfos = noticeInfoList;
        notifyDataSetChanged();
    }
    
    public List<NoticeInfo> getItemList() {
        return this.mNoticeInfos;
    }
    
    @Override
    public int getCount() {
        return mNoticeInfos != null ? mNoticeInfos.size() : 0;
    }
    
    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns 0, so a row's NoticeInfo has to
        // be read from getItemList.
        return null;
    }
    
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without a parent, so the layout_ attributes on the item root are not
            // resolved against the list.
            convertView = mLayoutInflater.inflate(R.layout.home_enterprise_notice_list_item, null);
            viewHolder = initViewHolder(convertView);
            // Keeping the holder in the tag means a recycled row reuses the views found in
            // initViewHolder.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        setItemComponent(position, viewHolder);
        
        return convertView;
    }
    
    /** Description: 给列表的每个item赋值<br>
     * 
     * @param position 索引
     * @param holder 绑定数值的容器 */
    private void setItemComponent(int position, final ViewHolder holder) {
        // Final so the click listener can capture the item bound in this call.
        final NoticeInfo noticeInfo = mNoticeInfos.get(position);
        
        //公告名称
        holder.noticeNameTv.setText(noticeInfo.getTitle());

        //封面url
        String imageUrl = noticeInfo.getFileUrl();
        if (StringUtils.isNotBlank(imageUrl)) {
            //子文件名
            String imageName = noticeInfo.getSubFileName();
            if (StringUtils.isNotEmpty(imageName))
            {
                // The segment after the last '/' is replaced by the sub file name. For example,
                // "x/y/pic.png" with "thumb.png" drops "pic.png" (7 chars) and gives
                // "x/y/thumb.png". A URL with no '/' becomes just the sub name.
                String oldName = imageUrl.substring(imageUrl.lastIndexOf('/') + 1,
                  imageUrl.length());
                //替换文件名
                imageUrl = imageUrl.substring(0, imageUrl.length() - oldName.length()) + imageName;
            }
        }
        // If the URL is blank or there is no sub file name, the original URL goes to the loader
        // unchanged, with the default small cover drawable.
        ImageLoader.setImageView(
          holder.noticeCoverIv,
          imageUrl,
          R.drawable.app_image_default_cover_small,
          mFragment);
        
        //浏览次数
        long viewCount = noticeInfo.getViewCount() ==null ? 0:noticeInfo.getViewCount();
        // A null view count is shown as 0, which also avoids unboxing null into the long.
        holder.noticeViewCountTv.setText(ResourcesUtils.getString(R.string.home_enterprise_notice_view_count,
          viewCount));
        
        // The top divider is hidden on every row; the bottom divider is not changed here.
        holder.topDivider.setVisibility(View.GONE);
        
        // Re-set on each bind so a recycled row forwards the notice it currently shows.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            
                @Override
                public void onClick(View v) {
                    if (mOnNoticeItemClick != null) {
                        mOnNoticeItemClick.onNoticeClick(noticeInfo);
                    }
                }
        });
    }
    
    /** Description: 设置点击事件回调<br>
     * 
     * @param onNoticeItemClick */
    public void setOnNoticeItemClick(OnNoticeItemClick onNoticeItemClick) {
        // The callback is read at tap time, so setting it after rows are drawn still takes effect.
        this.mOnNoticeItemClick = onNoticeItemClick;
    }
    
    /** Description: 初始化ViewHolder<br>
     * 
     * @param convertView
     * @return */
    private ViewHolder initViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.noticeNameTv = (TextView) convertView.findViewById(R.id.home_enterprise_notice_item_name);
        viewHolder.noticeCoverIv = (ImageView) convertView.findViewById(R.id.home_enterprise_notice_item_cover);
        viewHolder.noticeViewCountTv = (TextView) convertView
          .findViewById(R.id.home_enterprise_notice_item_view_count);
        viewHolder.topDivider = convertView.findViewById(R.id.home_enterprise_notice_item_divider_top);
        viewHolder.bottomDivider = convertView.findViewById(R.id.home_enterprise_notice_item_divider_bottom);
        viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.notice_item_layout);
        return viewHolder;
    }
    
    /**
     * Caches one row's child views, filled once in initViewHolder and reused on every later bind.
     */
    private class ViewHolder {
        TextView noticeNameTv;
        ImageView noticeCoverIv;
        TextView noticeViewCountTv;
        View topDivider;
        View bottomDivider;
        LinearLayout itemLayout;
    }
}
