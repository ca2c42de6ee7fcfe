/*
 * Supplies pages of live sessions to a paging list view and draws each one as a row. loadData
 * fetches one page through LiveService and stores the rows on the page it was given. getItemView
 * recycles row views through a ViewHolder kept in the view's tag. bindViewHolder fills in the
 * poster, creator, title, start date, fee and status. Each row reads its item from itemList, which
 * belongs to the base adapter.
 */
package com.galmetra.android.kxtx.live.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.galmetra.android.kxtx.live.api.LiveService;
import com.galmetra.android.kxtx.live.constants.LiveStatusConstants;
import com.galmetra.android.kxtx.live.domain.MsHarvestLive;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * @description 直播大厅adapter
 */

public class LiveMainAdapter extends BaseListViewAdapter<MsHarvestLive> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * The context is kept for image loading and supplies the inflater used for every row.
     */
    public LiveMainAdapter(TbcListView listView, Context mContext) {
        super(listView);
        this.mContext = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public Page<MsHarvestLive> loadData(Page<MsHarvestLive> page) {
        List<MsHarvestLive> msHarvestLiveContentRow = new ArrayList<>();
        try {
            LiveService liveService = ServiceManager.getCallService(LiveService.class);
            // Page number and page size are taken from the requested page as they are.
            Call<ResponseModel<List<MsHarvestLive>>> listCall = liveService.loadHarvestLiveList(page.getPageNo(), page.getPageSize());
            // execute() is Retrofit's synchronous call and blocks the calling thread until the
            // response or an I/O error arrives.
            ResponseModel<List<MsHarvestLive>> currentPage = listCall.execute().body();
            // A null body, an unsuccessful response or any exception leaves the rows as the empty
            // list created above. The page is still returned, just with no items, and the failure
            // is only logged.
            if(currentPage != null) {
                if(currentPage.getSuccess()){
                    msHarvestLiveContentRow = currentPage.getData();
                } else {
                    LogUtil.debug("获取直播活动列表，接口为：loadHarvestLiveList", currentPage.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("获取直播活动列表，接口为：loadHarvestLiveList", e);
        }
        // The same page object is filled and returned rather than a new one.
        page.setRows(msHarvestLiveContentRow);
        return page;
    }

    @Override
    protected void updateMainView(Message msg) {

    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // convertView is null only when the list has no view to recycle. In that case a new row is
        // inflated and its holder stored in the tag; a recycled row returns its holder from the
        // tag instead of looking its views up again.
        if(convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.live_main_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MsHarvestLive msHarvestLive = itemList.get(position);
        bindViewHolder(msHarvestLive, viewHolder);
        return convertView;
    }

    private void bindViewHolder(MsHarvestLive msHarvestLive, ViewHolder holder) {
        //海报
        ImageLoader.setImageView(holder.mLiveMainItemLivePoster,
                msHarvestLive.getFileUrl(), R.drawable.live_list_item_default_cover, mContext);
        //教师tag
        holder.mLiveMainItemCreator.setText(msHarvestLive.getManager());
        //直播标题
        holder.mLiveMainItemLiveTitle.setText(msHarvestLive.getName());
        //直播开课的时间
        holder.mLiveMainItemTime.setText(DateUtil.formatDate(msHarvestLive.getBeginTime(),"yyyy-MM-dd"));
        //直播收费 0 免费
        Double fee = msHarvestLive.getFee();
        // A null, zero or negative fee shows "免费"; a fee of 12.5 is formatted into the
        // live_activity_fee string instead.
        if(fee != null && fee > 0) {
            holder.mLiveMainItemMoney.setText(ResourcesUtils.getString(R.string.live_activity_fee, fee));
        } else {
            holder.mLiveMainItemMoney.setText("免费");
        }

        if(StringUtils.isNotBlank(msHarvestLive.getStatus())){
            //状态
            holder.mLiveMainItemLiveStatus.setText(LiveStatusConstants.STATUSMAP.get(msHarvestLive.getStatus()));
            if ("WAIT".equals(msHarvestLive.getStatus())) {
                holder.mLiveMainItemLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_wait_shape));
            } else if ("LIVING".equals(msHarvestLive.getStatus())) {
                holder.mLiveMainItemLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_living_shape));
            } else if ("FINISH".equals(msHarvestLive.getStatus())){
                holder.mLiveMainItemLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_finish_shape));
            }
        } else {
            // A null or blank status gets the finish shape and the "未知状态" label, overwriting
            // whatever the recycled row showed before.
            holder.mLiveMainItemLiveStatus.setBackground(ResourcesUtils.getDrawable(R.drawable.live_main_recycler_view_item_live_status_finish_shape));
            holder.mLiveMainItemLiveStatus.setText("未知状态");
        }
    }

    class ViewHolder {
        @BindView(R.id.live_main_item_container)
        RelativeLayout mItemContainer;
        @BindView(R.id.live_main_item_live_poster)
        ImageView mLiveMainItemLivePoster;
        @BindView(R.id.live_main_item_time)
        TextView mLiveMainItemTime;
        @BindView(R.id.live_main_item_live_status)
        TextView mLiveMainItemLiveStatus;
        @BindView(R.id.live_main_item_money)
        TextView mLiveMainItemMoney;
        @BindView(R.id.live_main_item_creator)
        TextView mLiveMainItemCreator;
        @BindView(R.id.live_main_item_live_title)
        TextView mLiveMainItemLiveTitle;

        ViewHolder(View view) {
            // Fills the annotated fields above from the row view, using the binder that matches
            // this class.
            ButterKnife.bind(this, view);
        }
    }
}
