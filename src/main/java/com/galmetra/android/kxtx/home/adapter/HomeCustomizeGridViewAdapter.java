/*
 * Shows MsCustomize entries as grid cells and uses a non-empty userId as the mark of a selected
 * entry. That mark picks the selected or the normal background shape. setSelection toggles an
 * entry's mark and redraws the grid. getView builds every cell fresh and reads the current mark
 * each time, so a toggle shows on the next redraw.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.home.domain.MsCustomize;
import com.galmetra.android.mc.character.StringUtils;

import java.util.List;

/**
 * 我的定制GridViewAdapter
 */
public class HomeCustomizeGridViewAdapter extends BaseAdapter {

    private List<MsCustomize> msCustomizes;
    private Activity mActivity;

    public HomeCustomizeGridViewAdapter(List<MsCustomize> msCustomizes, Activity activity) {
        this.msCustomizes = msCustomizes;
        mActivity = activity;
    }

    /**
     * Toggles the first entry whose resourceId equals the argument's. A set userId is cleared to
     * "". An empty one takes the argument's userId, so an argument with an empty userId leaves the
     * entry unselected. Entries' resourceIds must be non-null, since equals is called on them.
     */
    public void setSelection(MsCustomize selectedInterest) {
        for (int i = 0; i < msCustomizes.size(); i++) {
            MsCustomize msCustomize = msCustomizes.get(i);
            if (msCustomize.getResourceId().equals(selectedInterest.getResourceId())) {
                if (StringUtils.isNotEmpty(msCustomize.getUserId())) {
                    msCustomize.setUserId("");
                } else {
                    msCustomize.setUserId(selectedInterest.getUserId());
                }
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return msCustomizes != null ? msCustomizes.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return msCustomizes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {

        // Inflates a new cell on every call and ignores the recycled view, so no holder is kept.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.home_customize_grid_view_item, viewGroup, false);

        TextView contentTextView = (TextView) view.findViewById(R.id.home_customize_item_content);


        MsCustomize msCustomize = msCustomizes.get(i);

        contentTextView.setText(msCustomize.getCustomizeName());

        boolean isSelected = StringUtils.isNotEmpty(msCustomize.getUserId());

        contentTextView.setBackgroundResource(isSelected ? R.drawable.home_interest_item_selected_shape : R.drawable.home_interest_item_normal_shape);

        return view;
    }
}
