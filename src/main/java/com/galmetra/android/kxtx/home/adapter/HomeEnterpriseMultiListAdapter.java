/*
 * Shows one row per enterprise setting, with a cover image as background, a round icon and the
 * enterprise name. updateData replaces the list and asks the view to redraw. getView inflates or
 * reuses a row, keeps its views in a ViewHolder tag and binds the setting at that position. There
 * is no click callback here.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.List;

/**
 * @description 企业首页多企业转换页 列表适配器
 */
public class HomeEnterpriseMultiListAdapter extends BaseAdapter {

  private Fragment mFragment;
  private LayoutInflater mLayoutInflater;
  /**
   * Starts as null, since the constructor creates no list, and stays null until the first
   * updateData.
   */
  private List<MsEnterpriseSetting> mMsEnterpriseSettings;


  public HomeEnterpriseMultiListAdapter(Fragment fragment) {
    this.mFragment = fragment;
    this.mLayoutInflater = LayoutInflater.from(mFragment.getActivity());
  }

  public void updateData(List<MsEnterpriseSetting> msEnterpriseSettings) {
    this.mMsEnterpriseSettings = msEnterpriseSettings;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    // Returns the size only when ListUtil.isNotEmptyList accepts the list, otherwise 0, so no rows
    // are requested before data arrives.
    return ListUtil.isNotEmptyList(mMsEnterpriseSettings) ? mMsEnterpriseSettings.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    // Unlike the other home adapters, this returns the actual setting. It depends on position
    // being below getCount, because the list is indexed directly.
    return mMsEnterpriseSettings.get(position);
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup root) {
    ViewHolder holder;
    View curView = convertView;
    if (null == curView) {
        // Passing root with attachToRoot false applies the parent's layout params to the row
        // without adding it to the parent; the list view adds it itself.
        curView = mLayoutInflater.inflate(R.layout.home_enterprise_multi_list_item, root, false);
        holder = new ViewHolder(curView);
        curView.setTag(holder);
    } else {
      holder = (ViewHolder) curView.getTag();
    }
      setTitleItemComponent(position, holder);
    return curView;
  }

  /**
   * 绑定数据
   */
  private void setTitleItemComponent(int position, final ViewHolder holder) {
    MsEnterpriseSetting enterpriseSetting = mMsEnterpriseSettings.get(position);
    ImageLoader.setImageView(
            holder.backgroudIv, enterpriseSetting.getCoverFileUrl(),
            R.drawable.enterprise_default_cover_3, mFragment);
    // The enterprise icon goes through setRoundImageView, while the cover above uses the plain
    // setImageView.
    ImageLoader.setRoundImageView(
            holder.headIv, enterpriseSetting.getFileUrl(), R.drawable.app_default_enterprise_icon, mFragment);
    holder.nameTv.setText(enterpriseSetting.getEnterpriseName());
  }


  /**
   * Static, so it holds no reference to the adapter. Its three lookups run once per inflated row.
   */
  private static class ViewHolder {
    ImageView backgroudIv;
    ImageView headIv;
    TextView nameTv;

    public ViewHolder(View itemView) {
      backgroudIv = (ImageView) itemView.findViewById(R.id.home_enterprise_multi_list_item_bg_iv);
      headIv = (ImageView) itemView.findViewById(R.id.home_enterprise_multi_list_item_head_iv);
      nameTv = (TextView) itemView.findViewById(R.id.home_enterprise_multi_list_item_name_tv);

    }
  }
}
