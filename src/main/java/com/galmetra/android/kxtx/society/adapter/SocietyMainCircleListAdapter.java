/*
 * Shows a list of MsEnterpriseSetting entries in a RecyclerView, each row with a round icon, a
 * name, an unread dot and a selection mark. Callers push data with updataData and the chosen corp
 * code with setSelected. Each of these stores its value and rebinds every row, and
 * onBindViewHolder reads both values together to decide what each row shows. A tap on a row hands
 * its entry to the listener set through setItemClickListener, if one is set.
 */
package com.galmetra.android.kxtx.society.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.mapper.MsEnterpriseSetting;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.society.constants.SocietyType;
import com.galmetra.android.mc.character.StringUtils;

import java.util.List;

public class SocietyMainCircleListAdapter extends RecyclerView.Adapter<SocietyMainCircleListAdapter.SocietyCircleViewHolder> {
    /**
     * Null until updataData is first called; getItemCount then reports 0, so onBindViewHolder
     * never reads a null list.
     */
    private List<MsEnterpriseSetting> mSocietyList;
    /**
     * Matched against each row's corp code; while it is null, no row shows the selection mark.
     */
    private String mSelectedSocietyCode;
    private Fragment mFragment;
    public SocietyMainCircleListAdapter(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Keeps the given list itself rather than a copy, then rebinds every row; passing null empties
     * the view.
     */
    public void updataData(List<MsEnterpriseSetting> societyList) {
        mSocietyList = societyList;
        notifyDataSetChanged();
    }

    public void setSelected(String societyCode) {
        mSelectedSocietyCode = societyCode;
        notifyDataSetChanged();
    }

    @Override
    public SocietyCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.society_main_circle_item, null);
        return new SocietyCircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SocietyCircleViewHolder holder, int position) {
        final MsEnterpriseSetting society = mSocietyList.get(position);
        String iconUrl;
        // A null or empty file URL becomes an empty string, so ImageLoader always gets a non-null
        // URL along with the placeholder chosen below.
        if (StringUtils.isNotEmpty(society.getFileUrl())) {
            iconUrl = society.getFileUrl();
        } else {
            iconUrl = "";
        }

        // The placeholder depends on corp type: DEFAULT_PUBLIC_CORP gives
        // harvest_recommand_default_icon and INDUSTRY_PUBLIC_CORP gives
        // industy_recommand_default_icon, while INDUSTRY_COMMON_CORP or any other value gives
        // app_default_enterprise_icon. getCorpType must not return null here.
        if (society.getCorpType().equals(SocietyType.DEFAULT_PUBLIC_CORP)) {
            ImageLoader.setRoundImageView(holder.iconIv, iconUrl, R.drawable.harvest_recommand_default_icon, mFragment);
        } else if (society.getCorpType().equals(SocietyType.INDUSTRY_PUBLIC_CORP)) {
            ImageLoader.setRoundImageView(holder.iconIv, iconUrl, R.drawable.industy_recommand_default_icon, mFragment);
        } else {
            ImageLoader.setRoundImageView(holder.iconIv, iconUrl, R.drawable.app_default_enterprise_icon, mFragment);
        }
        holder.nameTv.setText(society.getEnterpriseName());
        // A null unread count is treated as none, so the dot is hidden.
        if (society.getUnReadMsgCount() != null && society.getUnReadMsgCount() > 0) {
            holder.msgPoint.setVisibility(View.VISIBLE);
        } else {
            holder.msgPoint.setVisibility(View.GONE);
        }
        // INVISIBLE, unlike the GONE used for the dot, keeps the mark's space in the layout.
        // getCorpCode must not return null here.
        if (society.getCorpCode().equals(mSelectedSocietyCode)) {
            holder.selectedFlagIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectedFlagIv.setVisibility(View.INVISIBLE);
        }

        // The listener field is read at tap time, so a listener set after binding still receives
        // clicks; with none set, the tap does nothing.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(society);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mSocietyList == null ? 0 :mSocietyList.size();
    }

    private SocietyItemClickListener mItemClickListener;

    public void setItemClickListener(SocietyItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface SocietyItemClickListener {
        void onItemClick(MsEnterpriseSetting society);
    }

    protected class SocietyCircleViewHolder extends RecyclerView.ViewHolder {
        ImageView iconIv;
        TextView nameTv;
        ImageView msgPoint;
        ImageView selectedFlagIv;
        LinearLayout itemLayout;
        public SocietyCircleViewHolder(View itemView) {
            super(itemView);
            iconIv = (ImageView)itemView.findViewById(R.id.society_main_circle_item_icon_iv);
            nameTv = (TextView)itemView.findViewById(R.id.society_main_circle_item_name_tv);
            msgPoint = (ImageView)itemView.findViewById(R.id.society_main_circle_item_msg_point);
            selectedFlagIv = (ImageView)itemView.findViewById(R.id.society_main_circle_item_select_iv);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.society_main_circle_item_layout);
        }
    }
}
