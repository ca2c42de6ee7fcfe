/*
 * Feeds a RecyclerView with followed items, each either a VIP column or a related corporation,
 * told apart by the attention type string. updataData swaps in the whole backing list and redraws
 * everything. Binding loads each round icon through ImageLoader tied to the owning fragment, shows
 * the column badge for columns and hides it for corporations. Taps are routed to the registered
 * FocusItemClickListener by the same type check.
 */
package com.galmetra.android.kxtx.me.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.uc.domain.UserFocus;
import com.galmetra.android.mc.character.StringUtils;

import java.util.List;

/******************************************
 * 类描述：我关注的栏目和企业列表适配器
 ******************************************/
public class MeFocusListAdapter extends RecyclerView.Adapter<MeFocusListAdapter.FocusViewHolder> {

    private FocusItemClickListener mItemClickListener;

    private Fragment mFragment;

    private List<UserFocus> mFocusList;

    public MeFocusListAdapter(Fragment fragment) {
        this.mFragment = fragment;
    }

    public void updataData(List<UserFocus> focusList) {
        mFocusList = focusList;
        notifyDataSetChanged();
    }

    @Override
    public MeFocusListAdapter.FocusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_* attributes on the item layout's root are not applied
        // against the RecyclerView parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_column_list_item, null);
        return new FocusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MeFocusListAdapter.FocusViewHolder holder, int position) {
        final UserFocus userFocus = mFocusList.get(position);
        String iconUrl;
        // Any URL that StringUtils treats as empty is replaced by an empty string before it
        // reaches the loader, paired with a type-specific default drawable.
        if (StringUtils.isNotEmpty(userFocus.getFileUrl())) {
            iconUrl = userFocus.getFileUrl();
        } else {
            iconUrl = "";
        }
        holder.nameTv.setText(userFocus.getName());
        // Kept final so the click listener below can capture it; the same two type strings choose
        // both the visuals and the callback.
        final String focusType = userFocus.getAttentionType();
        if ("VIP_COLUMN".equals(focusType)) {
            ImageLoader.setRoundImageView(holder.logoIv, iconUrl, R.drawable.app_default_column_head, mFragment);
            holder.columnIcon.setVisibility(View.VISIBLE);
        } else if ("REL_CORP".equals(focusType)) {
            ImageLoader.setRoundImageView(holder.logoIv, iconUrl, R.drawable.app_default_enterprise_icon, mFragment);
            holder.columnIcon.setVisibility(View.GONE);
        }

        // A fresh listener is attached on every bind, replacing the one from the holder's previous
        // position. mItemClickListener is read at click time, so setItemClickListener can be
        // called after rows are bound.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    if ("VIP_COLUMN".equals(focusType)) {
                        mItemClickListener.onColumnClick(userFocus);
                    } else if ("REL_CORP".equals(focusType)) {
                        mItemClickListener.onEnterpriseClick(userFocus);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, the state before the first updataData call, counts as empty rather than
        // failing.
        return mFocusList == null ? 0 : mFocusList.size();
    }

    /**
     * Looks up the four child views once per inflated row so later binds reuse them.
     */
    protected class FocusViewHolder extends RecyclerView.ViewHolder {
        ImageView logoIv;
        TextView nameTv;
        ImageView columnIcon;
        LinearLayout itemLayout;

        public FocusViewHolder(View itemView) {
            super(itemView);
            logoIv = (ImageView) itemView.findViewById(R.id.me_focus_list_item_icon_iv);
            nameTv = (TextView) itemView.findViewById(R.id.me_focus_list_item_name_tv);
            columnIcon = (ImageView) itemView.findViewById(R.id.me_focus_list_item_column_icon_iv);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.me_focus_list_item_layout);
        }
    }

    public void setItemClickListener(FocusItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    /**
     * The column callback fires for VIP_COLUMN items and the enterprise callback for REL_CORP
     * items.
     */
    public interface FocusItemClickListener{
        void onColumnClick(UserFocus userFocus);

        void onEnterpriseClick(UserFocus userFocus);
    }

}
