/*
 * Fills a paged list view with the current user's UserMake items, fetched from HarvestService, and
 * renders each item as one row. loadData runs getUserMakeList for one page and returns the rows
 * inside the Page it was given. getItemView reuses or inflates a row view and its tag-cached
 * ViewHolder, then setItemComponent fills the row from itemList at that position. Taps on edit,
 * share, delete and the cover image go to the OnItemClickListener set through
 * setOnItemClickListener; until one is set, those taps do nothing.
 */
package com.galmetra.android.kxtx.harvest.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.harvest.api.HarvestService;
import com.galmetra.android.kxtx.harvest.domain.UserMake;
import com.galmetra.android.kxtx.harvest.domain.UserMakeRel;
import com.galmetra.android.kxtx.home.util.ListUtil;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

public class MyHarvestListAdapter extends BaseListViewAdapter<UserMake> {
    private Context       mContext;
    private LayoutInflater      mLayoutInflater;
    /**
     * Stays null until setOnItemClickListener is called; every click handler checks it before
     * calling it.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onEditBtnClick(String makeId, String type);

        void onShareBtnClick(String makeId, String coverImg, String type, List<UserMakeRel> userSocietyRelList);

        void onDeleteBtnClick(String makeId);

        void onCoverClick(List<UserMakeRel> userMakeRels, String type);
    }

    public MyHarvestListAdapter(TbcListView listView, Context context) {
        super(listView);
        this.mContext       = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public Page<UserMake> loadData(Page<UserMake> page) {

        // Starts empty, so the page gets an empty list rather than null when the call throws,
        // returns no body or reports failure.
        List<UserMake> societyContentRow = new ArrayList<UserMake>();
        try {
            HarvestService            service  = ServiceManager.getCallService(HarvestService.class);
            Call<ResponseModel<List<UserMake>>> commentCall = service
                    .getUserMakeList(page.getPageNo(), page.getPageSize());
            // execute() runs the request synchronously on the calling thread, and body() is null
            // for a non-2xx response, which leaves the empty list in place.
            ResponseModel<List<UserMake>> result = commentCall.execute().body();
            if (result != null) {
                if (result.getSuccess()) {
                    societyContentRow = result.getData();
                } else {
                    LogUtil.debug("分页获取随手做列表失败，接口为：getUserMakeList"
                            , result.getMsg());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("分页获取随手做列表失败，接口为：getUserMakeList"
                    , e);
        }
        // Rows are set whatever the outcome, so a failed load still returns the same page object
        // with its number and size unchanged.
        page.setRows(societyContentRow);
        return page;
    }

    @Override
    protected void updateMainView(Message msg) {

    }

    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated and its ViewHolder stored as the tag only when no convertView is
        // passed in; a recycled row reuses the cached holder and skips the view lookups.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.my_harvest_list_item, null);
            viewHolder  = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Runs on both paths because a recycled row still shows the previous item's text, images
        // and listeners.
        setItemComponent(position, viewHolder);
        return convertView;
    }

    private void setItemComponent(int position, ViewHolder holder) {
        final UserMake userMake = this.itemList.get(position);
        // createTime goes into new Date, so it is read as milliseconds since the epoch, then
        // formatted as year-month-day hour:minute inside the my_harvest_create_time string.
        String time = DateUtil.formatDate(new Date(userMake.getCreateTime()), "yyyy-MM-dd HH:mm");
        holder.mCreateTime.setText(ResourcesUtils.getString(R.string.my_harvest_create_time, time));

        final List<UserMakeRel> userMakeRelList = userMake.getUserMakeRels();
        // Only the first relation's file URL is shown as the cover; with no relations the whole
        // image area is hidden.
        if (ListUtil.isNotEmptyList(userMakeRelList)) {
            holder.mImageLayout.setVisibility(View.VISIBLE);
            UserMakeRel userMakeRel = userMakeRelList.get(0);
            ImageLoader.setImageViewNoDefault(holder.mContentImg, userMakeRel.getFileUrl(), mContext);
        } else {
            holder.mImageLayout.setVisibility(View.GONE);
        }
        // This listener is set even when the image area is hidden, so the tap handler repeats the
        // non-empty check on the current relations.
        holder.mContentImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null&&ListUtil.isNotEmptyList(userMake.getUserMakeRels())) {
                    mOnItemClickListener.onCoverClick(userMake.getUserMakeRels(),userMake.getType());

                }
            }
        });
        String type = userMake.getType();
        // Calling equals on the literal sends a null type to the last branch, which hides the
        // badge, so a null type does not throw.
        if ("IMAGE_TEXT".equals(type)) {
            holder.mTypeIcon.setVisibility(View.VISIBLE);
            holder.mTypeIcon.setImageResource(R.drawable.society_graphic_type_icon);
        } else if ("IMAGE_SOUND".equals(type)) {
            holder.mTypeIcon.setVisibility(View.VISIBLE);
            holder.mTypeIcon.setImageResource(R.drawable.society_voice_type_icon);
        } else {
            holder.mTypeIcon.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, so the captured userMake always matches the row's
        // current position, not an earlier item.
        holder.mEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onEditBtnClick(userMake.getMakeId(), userMake.getType());
                }
            }
        });

        holder.mShareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    //获取分享数据
                    List<UserMakeRel> userMakeRelList1 = userMake.getUserMakeRels();
                    // Sharing needs a cover, so a tap on an item without relations is ignored.
                    // Otherwise the first relation's URL goes as the cover image, along with the
                    // full relation list.
                    if (ListUtil.isNotEmptyList(userMakeRelList1)) {
                        UserMakeRel      relInfo     = userMakeRelList1.get(0);
                        mOnItemClickListener.onShareBtnClick(userMake.getMakeId(), relInfo.getFileUrl(),
                                userMake.getType(), userMakeRelList1);
                    }

                }
            }
        });

        holder.mDeleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    // Only the id is passed on; this adapter does not remove the item from
                    // itemList itself.
                    mOnItemClickListener.onDeleteBtnClick(userMake.getMakeId());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private ViewHolder initViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    static class ViewHolder {
        @BindView(R.id.my_harvest_list_item_create_time) TextView     mCreateTime;
        @BindView(R.id.my_harvest_list_item_content_img) ImageView    mContentImg;
        @BindView(R.id.my_harvest_list_item_edit_layout) LinearLayout mEditLayout;
        @BindView(R.id.my_harvest_list_item_share_layout) LinearLayout mShareLayout;
        @BindView(R.id.my_harvest_list_item_delete_layout) LinearLayout mDeleteLayout;
        @BindView(R.id.my_harvest_list_item_content_img_layout) RelativeLayout  mImageLayout;
        @BindView(R.id.my_harvest_list_item_type_icon) ImageView mTypeIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
