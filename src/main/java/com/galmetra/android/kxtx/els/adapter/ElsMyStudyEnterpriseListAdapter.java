/*
 * Shows a list of MsEnterpriseSetting entries as rows of the home_today_enterprise_item layout,
 * each with a rounded logo, the enterprise name and a trailing arrow. updateData swaps the backing
 * list and triggers a redraw. getView recycles rows through a SingleCoverHolder stored in the view
 * tag, and setItemComponent refills them. A tap on a row goes to the one registered
 * OnEnterpriseClickListener, if any.
 */
package com.galmetra.android.kxtx.els.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.home.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ElsMyStudyEnterpriseListAdapter extends BaseAdapter
{
    /**
     * Kept by reference from updateData, not copied.
     */
    private List<MsEnterpriseSetting> mEnterpriseList;

    private LayoutInflater mLayoutInflater;

    private Activity mActivity;

    /**
     * Optional and read when a click happens, so while it is null clicks are simply ignored.
     */
    private OnEnterpriseClickListener mOnEnterpriseClickListener;

    public ElsMyStudyEnterpriseListAdapter(Activity activity)
    {
        mLayoutInflater = LayoutInflater.from(activity);
        mActivity = activity;
        mEnterpriseList = new ArrayList<>();
    }

    //更新数据
    public void updateData(List<MsEnterpriseSetting> list)
    {
        // Stores the caller's list itself and asks the attached view to query the count and rows
        // again.
        mEnterpriseList = list;
        notifyDataSetChanged();
    }

    public List<MsEnterpriseSetting> getItemList()
    {
        return mEnterpriseList;
    }

    /** 定义被单击项的接口 */
    public interface OnEnterpriseClickListener
    {
        /** 被单击的项目 */
        void onEnterpriseClick(MsEnterpriseSetting enterprise);
    }

    public void setOnEnterpriseClickListener(
            OnEnterpriseClickListener onEnterpriseClickListener)
    {
        mOnEnterpriseClickListener = onEnterpriseClickListener;
    }

    @Override
    public int getCount()
    {
        // Reports zero rows whenever ListUtil.isNotEmptyList rejects the list, otherwise its size.
        return ListUtil.isNotEmptyList(mEnterpriseList)
                ? mEnterpriseList.size() : 0;
    }

    /**
     * Rows are not exposed as adapter items or ids; getItemList returns the backing list.
     */
    @Override
    public Object getItem(int i)
    {
        return null;
    }

    @Override
    public long getItemId(int i)
    {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        SingleCoverHolder singleCoverHolder;
        // When nothing is recycled, a row is inflated without attaching it and its holder is
        // stored in the tag, so recycled views skip the view lookups.
        if (null == view)
        {
            view = mLayoutInflater.inflate(R.layout.home_today_enterprise_item,
                    viewGroup, false);
            singleCoverHolder = new SingleCoverHolder(view);
            view.setTag(singleCoverHolder);
        }
        else
        {
            singleCoverHolder = (SingleCoverHolder) view.getTag();
        }

        setItemComponent(position, singleCoverHolder);
        return view;
    }

    private void setItemComponent(int position,
            final SingleCoverHolder singleCoverHolder)
    {
        final MsEnterpriseSetting enterpriseItem = mEnterpriseList.get(
                position);

        // A missing file URL becomes an empty path, handed to the round image loader together with
        // the default enterprise icon resource.
        String imagePath = "";
        if (null != enterpriseItem.getFileUrl())
        {
            imagePath = enterpriseItem.getFileUrl();
        }
        ImageLoader.setRoundImageView(singleCoverHolder.iconIv,
                imagePath,
                R.drawable.app_default_enterprise_icon,
                mActivity);

        singleCoverHolder.nameTv.setText(enterpriseItem.getEnterpriseName());

        // This list never shows the time or message count and always shows the arrow; setting them
        // on every bind keeps recycled rows consistent.
        singleCoverHolder.timeTv.setVisibility(View.GONE);
        singleCoverHolder.messageNumTv.setVisibility(View.GONE);

        singleCoverHolder.arrowIv.setVisibility(View.VISIBLE);

        // Replaced on every bind so the closure holds the enterprise now at this position, not the
        // one a recycled row showed before.
        singleCoverHolder.itemLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (null != mOnEnterpriseClickListener)
                {
                    mOnEnterpriseClickListener.onEnterpriseClick(enterpriseItem);
                }
            }
        });

    }

    /**
     * Static, so it holds no reference to the adapter; the constructor resolves all six child
     * views once per inflated row.
     */
    private static class SingleCoverHolder
    {
        ImageView iconIv;

        LinearLayout itemLayout;

        TextView nameTv;

        TextView timeTv;

        ImageView arrowIv;

        TextView messageNumTv;

        public SingleCoverHolder(View itemView)
        {
            this.iconIv = itemView.findViewById(R.id.home_today_enterprise_item_cover);
            this.nameTv = itemView.findViewById(R.id.home_today_enterprise_item_name);
            this.timeTv = itemView.findViewById(R.id.home_today_enterprise_item_time);
            this.messageNumTv = itemView.findViewById(R.id.home_today_enterprise_item_message_num);
            this.arrowIv = itemView.findViewById(R.id.home_today_enterprise_item_arrow);
            this.itemLayout = itemView.findViewById(R.id.home_today_enterprise_item_layout);
        }

    }
}
