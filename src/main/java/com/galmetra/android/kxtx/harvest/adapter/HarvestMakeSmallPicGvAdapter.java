/*
 * Shows a horizontal strip of thumbnails loaded from each UserMakeRel file URL and highlights the
 * one at mSelectedIndex. A tap on an item does not move the highlight itself. It only reports the
 * bound position to OnPictureSelectListener, so the caller must call setSelect for the highlight
 * to change. updateData swaps in a whole new list, and every change triggers a full rebind.
 */
package com.galmetra.android.kxtx.harvest.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.mc.character.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品制作页小图列表的适配器
 */
public class HarvestMakeSmallPicGvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<UserMakeRel> mUserMakeRels;

    private Activity mActivity;

    /**
     * -1 matches no adapter position, so nothing is highlighted until setSelect is called.
     */
    private int mSelectedIndex = -1;

    private OnPictureSelectListener mOnPictureSelectListener;

    public HarvestMakeSmallPicGvAdapter(Activity activity) {
        mActivity = activity;
        mUserMakeRels = new ArrayList<>();
    }



    public void updateData(List<UserMakeRel> userMakeRels) {
        // Keeps the caller's list reference rather than copying it; a null list is accepted and
        // getItemCount then reports 0 items.
        mUserMakeRels = userMakeRels;
        notifyDataSetChanged();
    }

    /**
     * 设置当前选中了哪一张图片。
     *
     * @param position 选中的图片的位置
     */
    public void setSelect(int position) {
        this.mSelectedIndex = position;
        // A full rebind is needed because both the old and new items change, e.g. moving from 2 to
        // 5 must hide the background at 2 and show it at 5.
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.harvest_make_small_img_gv_item,
                null);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PictureViewHolder viewHolder = (PictureViewHolder)holder;
        UserMakeRel userMakeRel = mUserMakeRels.get(position);

        // Null or empty URLs fall back to an empty string, so load always receives a non-null
        // string.
        String pictureUrl = "";
        if (StringUtils.isNotEmpty(userMakeRel.getFileUrl())) {
            pictureUrl = userMakeRel.getFileUrl();
        }

        Glide.with(mActivity).load(pictureUrl).crossFade().into(viewHolder.imagview);

        // Visibility is set in both branches because recycled holders keep the state of the item
        // they last showed.
        if (position == mSelectedIndex){
            viewHolder.selectedBg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedBg.setVisibility(View.GONE);
        }
        ((PictureViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnPictureSelectListener != null) {
                    // The position captured at bind time is passed on; the highlight changes only
                    // if the listener calls setSelect.
                    mOnPictureSelectListener.onPictureSelected(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list from updateData yields an empty strip instead of a crash.
        return mUserMakeRels == null ? 0 : mUserMakeRels.size();
    }

    public class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView imagview;
        ImageView selectedBg;
        RelativeLayout itemLayout;

        public PictureViewHolder(View itemView) {
            super(itemView);
            imagview = (ImageView) itemView.findViewById(R.id.harvest_make_small_img_gv_image_iv);
            selectedBg = (ImageView) itemView.findViewById(R.id.harvest_make_small_img_gv_image_select_bg);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.harvest_make_small_img_gv_layout);
        }
    }

    public void setOnPictureSelectListener(OnPictureSelectListener onPictureSelectListener) {
        this.mOnPictureSelectListener = onPictureSelectListener;
    }

    /**
     * 图片选择监听器
     */
    public interface OnPictureSelectListener {
        /**
         * 当图片被选择时被回调
         *
         * @param position 选中的图片位置
         */
        void onPictureSelected(int position);
    }
}
