/*
 * Supplies the paged discovery-activity list: loadData fetches one page of DiscoveryActInfo over a
 * blocking Retrofit call to DiscoverService, and getItemView renders each row from the base
 * class's itemList. Rows use the view-holder pattern, so a recycled view reuses the children it
 * already looked up. setItemComponent then fills the cover, the title, an optional time range and
 * an optional stage badge. updateMainView is left empty.
 */
package com.galmetra.android.kxtx.dis.adapter;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.dis.api.DiscoverService;
import com.galmetra.android.kxtx.dis.domain.DiscoveryActInfo;
import com.galmetra.android.kxtx.dis.util.DiscoverUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;

/**
 * <p>数据适配器：发现>主页</p>
 *
 */
public class DiscoverListAdapter extends BaseListViewAdapter<DiscoveryActInfo> {

    /**
     * Kept for ImageLoader, which takes a context when it loads each cover.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    public DiscoverListAdapter(TbcListView listView, Context context) {
        super(listView);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Blocks on execute() until the server answers, so the calling thread waits for the network. A
     * caught exception, a null body or success=false each leave the page with an empty list rather
     * than throwing; only a successful body puts getData() into the rows. The page number and size
     * are sent unchanged as the pageNo and pageSize query parameters.
     */
    @Override
    public Page<DiscoveryActInfo> loadData(Page<DiscoveryActInfo> page) {
        List<DiscoveryActInfo> discoveryActInfoList = new ArrayList<>();
        try {
            DiscoverService service = ServiceManager.getCallService(DiscoverService.class);
            Call<ResponseModel<List<DiscoveryActInfo>>> responseModelCall = service.loadDiscoverActivity(page.getPageNo(), page.getPageSize());
            ResponseModel<List<DiscoveryActInfo>> body = responseModelCall.execute().body();
            if (body != null) {
                if (body.getSuccess()) {
                    discoveryActInfoList = body.getData();
                } else {
                    LogUtil.debug("获取发现活动列表，接口为：loadDiscoverActivity", body.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error("获取发现活动列表，接口为：loadDiscoverActivity", e);
        }

        // Reached on every path, including after any caught exception, so the returned page always
        // has its rows set.
        page.setRows(discoveryActInfoList);
        return page;
    }

    @Override
    protected void updateMainView(Message msg) {

    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // views are looked up once and stored as the tag; a recycled row reads the holder back
        // from its tag instead.
        if (null == convertView) {
            convertView = mLayoutInflater.inflate(R.layout.discover_activity_main_list_item, null);
            viewHolder = initViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setItemComponent(position, viewHolder);
        return convertView;
    }

    /**
     * Every view is set on each call, visibility included, because a recycled holder still shows
     * the previous row's values.
     */
    private void setItemComponent(int position, ViewHolder holder) {
        DiscoveryActInfo actInfo = itemList.get(position);

        // 图片
        ImageLoader.setImageView(holder.coverIv, actInfo.getFileUrl(), R.drawable.app_image_default_cover_big_other, mContext);

        // 标题
        holder.titleTv.setText(actInfo.getTitle());

        // 开始结束时间
        if (actInfo.getBeginTime() != null && actInfo.getEndTime() != null) {
            // The range shows only when both ends are present; the times are read as epoch
            // milliseconds and formatted as year.month.day, joined by a dash.
            holder.timeTv.setVisibility(View.VISIBLE);
            String beginTimeStr = DateUtil.formatDate(new Date(actInfo.getBeginTime()), "yyyy.MM.dd");
            String endTimeStr = DateUtil.formatDate(new Date(actInfo.getEndTime()), "yyyy.MM.dd");
            holder.timeTv.setText(beginTimeStr + "—" + endTimeStr);
        } else {
            holder.timeTv.setVisibility(View.GONE);
        }

        // 阶段状态
        setStageTv(actInfo.getStatus(), holder.stageTv);
    }

    /**
     * A null or empty status hides the badge; otherwise its text, text colour and background shape
     * all come from DiscoverUtil, looked up by the same status string.
     */
    private void setStageTv(String status, TextView stageTv) {
        if (StringUtils.isNotEmpty(status)) {
            stageTv.setVisibility(View.VISIBLE);
            stageTv.setText(DiscoverUtil.getActStageText(status));
            stageTv.setTextColor(DiscoverUtil.getActStageTextColor(status));
            stageTv.setBackgroundResource(DiscoverUtil.getActStageShape(status));
        } else {
            stageTv.setVisibility(View.GONE);
        }
    }

    private ViewHolder initViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.coverIv = (ImageView) convertView
                .findViewById(R.id.discover_list_item_cover);
        viewHolder.stageTv = (TextView) convertView
                .findViewById(R.id.discover_list_item_stage);
        viewHolder.titleTv = (TextView) convertView
                .findViewById(R.id.discover_list_item_title);
        viewHolder.timeTv = (TextView) convertView
                .findViewById(R.id.discover_list_item_time);
        return viewHolder;
    }

    private class ViewHolder {
        ImageView coverIv;
        TextView stageTv;
        TextView titleTv;
        TextView timeTv;
    }
}
