/*
 * Lists live broadcast entries. updateData replaces the list and asks the view to redraw. getView
 * inflates live_main_item or reuses a row, and ButterKnife fills the ViewHolder fields once per
 * new row. setItemComponent then binds the poster, anchor name, title, start date, status text and
 * background, and a click handler that forwards to the OnLiveItemClick set through
 * setOnLiveItemClick.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.live.constants.LiveStatusConstants;
import com.galmetra.android.kxtx.live.domain.MsVHallActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeEnterpriseLiveListAdapter extends BaseAdapter {

  private LayoutInflater mLayoutInflater;
  private OnLiveItemClick mOnLiveItemClick;
  /**
   * Holds the caller's list reference as passed. It may become null through updateData, which
   * getCount reports as zero rows.
   */
  private List<MsVHallActivity> mLiveInfos;
  private Fragment mFragment;

  public interface OnLiveItemClick {
    void onLiveClick(MsVHallActivity liveInfo);
  }

  public HomeEnterpriseLiveListAdapter(Fragment fragment) {
    this.mLayoutInflater = LayoutInflater.from(fragment.getActivity());
    this.mFragment = fragment;
    mLiveInfos = new ArrayList<>();
  }


  public void updateData(List<MsVHallActivity> liveInfoList) {
    this.mLiveInfos = liveInfoList;
    notifyDataSetChanged();
  }

  public List<MsVHallActivity> getItemList() {
    return this.mLiveInfos;
  }

  @Override
  public int getCount() {
    return mLiveInfos != null ? mLiveInfos.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    // getItem always returns null and getItemId always returns 0; a row's MsVHallActivity is only
    // reachable through getItemList.
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder viewHolder = null;
    View view = convertView;
    if (view == null) {
      view = mLayoutInflater.inflate(R.layout.live_main_item, null);
      // The ViewHolder constructor calls ButterKnife.bind, which assigns all annotated fields. The
      // returned Unbinder is not kept, so the fields stay bound for the life of the row.
      viewHolder = new ViewHolder(view);
      view.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }

    setItemComponent(position, viewHolder);

    return view;
  }

  /**
   * Description: 给列表的每个item赋值<br>
   *
   * @param position 索引
   * @param holder 绑定数值的容器
   */
  private void setItemComponent(int position, final ViewHolder holder) {
    // Declared final so the click listener below can capture this row's item.
    final MsVHallActivity liveInfo = mLiveInfos.get(position);

    //直播封面
    ImageLoader.setImageView(
            holder.mLiveMainItemLivePoster,
            liveInfo.getPosterUrl(),
            R.drawable.live_list_item_default_cover,
            mFragment);

    //  讲师名称
    holder.mLiveMainItemCreator.setText(liveInfo.getAnchorName());

    //直播标题
    holder.mLiveMainItemLiveTitle.setText(liveInfo.getActivityName());

    //直播时间（开始时间）
    holder.mLiveMainItemTime
            .setText(DateUtil.formatDate(liveInfo.getStartTime(), "yyyy-MM-dd"));

    //直播状态
    if (StringUtils.isNotBlank(liveInfo.getStatus())) {
      // The label text is looked up in LiveStatusConstants.STATUSMAP by the raw status. The
      // background is chosen only for WAIT, LIVING, FINISH and RECORD. Any other non-blank status
      // leaves the background as the layout or the row's previous bind set it.
      holder.mLiveMainItemLiveStatus.setText(LiveStatusConstants.STATUSMAP.get(liveInfo.getStatus()));
      if ("WAIT".equals(liveInfo.getStatus())) {
        holder.mLiveMainItemLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_wait_shape));
      } else if ("LIVING".equals(liveInfo.getStatus())) {
        holder.mLiveMainItemLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_living_shape));
      } else if ("FINISH".equals(liveInfo.getStatus())) {
        holder.mLiveMainItemLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_finish_shape));
      } else if ("RECORD".equals(liveInfo.getStatus())) {
        holder.mLiveMainItemLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_record_shape));
      }
    } else {
      // A blank or null status reuses the finish background and shows the fixed text 未知状态.
      holder.mLiveMainItemLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_finish_shape));
      holder.mLiveMainItemLiveStatus.setText("未知状态");
    }

    // The listener is replaced on each bind, so a recycled row reports the item it now shows. Taps
    // are dropped while no OnLiveItemClick is set.
    holder.mItemContainer.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnLiveItemClick != null) {
          mOnLiveItemClick.onLiveClick(liveInfo);
        }
      }
    });
  }

  /**
   * Description: 设置点击事件回调<br>
   *
   * @param onLiveItemClick
   */
  public void setOnLiveItemClick(OnLiveItemClick onLiveItemClick) {
    this.mOnLiveItemClick = onLiveItemClick;
  }

  /**
   * Each annotated field is assigned by the matching ViewBinder when the constructor binds it
   * against the inflated row.
   */
  class ViewHolder {

    @BindView(R.id.live_main_item_container)
    RelativeLayout mItemContainer;
    @BindView(R.id.live_main_item_live_poster)
    ImageView mLiveMainItemLivePoster;
    @BindView(R.id.live_main_item_live_status)
    TextView mLiveMainItemLiveStatus;
    @BindView(R.id.live_main_item_money)
    TextView mLiveMainItemMoney;
    @BindView(R.id.live_main_item_creator)
    TextView mLiveMainItemCreator;
    @BindView(R.id.live_main_item_time)
    TextView mLiveMainItemTime;
    @BindView(R.id.live_main_item_live_title)
    TextView mLiveMainItemLiveTitle;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
