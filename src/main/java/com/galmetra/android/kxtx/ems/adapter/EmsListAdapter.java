/*
 * Loads and shows a paged list of exams. loadData asks the loadExam endpoint for one page at a
 * time and stores the result as that page's rows. getItemView builds or reuses a row view and
 * fills it from itemList, the base class's row list, by position. The company code given to the
 * constructor is sent with every page request.
 */
package com.galmetra.android.kxtx.ems.adapter;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.AppOpenException;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.ems.api.EmsService;
import com.galmetra.android.kxtx.ems.domain.ExamInfo;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.util.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class EmsListAdapter extends BaseListViewAdapter<ExamInfo> {

    /**
     * Built from the activity in the constructor and used to inflate each new row layout.
     */
    private LayoutInflater mLayoutInflater;
    /**
     * Kept so ImageLoader can load cover images against this activity.
     */
    private Activity mActivity;
    /**
     * Sent as the corpCode query parameter on every page request and never changed after
     * construction.
     */
    private String corpCode;

    public EmsListAdapter(TbcListView listView, Activity activity, String corpCode) {
        super(listView);
        mLayoutInflater = LayoutInflater.from(activity);
        mActivity = activity;
        this.corpCode = corpCode;
    }

    /**
     * Uses the page's number and size as query parameters, puts the fetched exams into the same
     * page object and returns it. An unsuccessful reply, a null body or a caught exception leaves
     * the empty list as the rows.
     */
    @Override
    public Page<ExamInfo> loadData(Page<ExamInfo> page) {
        // Starts as an empty list, so a null body, a failed response or a network error all still
        // give the page a non-null row list.
        List<ExamInfo> examInfos = new ArrayList<ExamInfo>();
        try {
            EmsService service = ServiceManager.getCallService(EmsService.class);
            Call<ResponseModel<List<ExamInfo>>> listCall = service.loadExamCall(page.getPageNo(), page.getPageSize(), corpCode);
            // execute() blocks the calling thread until the reply arrives. Retrofit's body() is
            // null for a non-2xx HTTP status, so the null check below also covers that case.
            ResponseModel<List<ExamInfo>> responseModel = listCall.execute().body();
            if (null != responseModel) {
                if (responseModel.getSuccess()) {
                    examInfos = responseModel.getData();
                } else {
                    LogUtil.debug("获取考试列表失败，接口为：loadExam",responseModel.getMsg());
                }
            }
        } catch (IOException | AppOpenException e) {
            // 网络错误由RewritingResponseInterceptor转成AppOpenException
            e.printStackTrace();
            LogUtil.error("获取考试列表失败，接口为：loadExam",e);
        }
        page.setRows(examInfos);
        return page;
    }

    @Override
    protected void updateMainView(Message msg) {

    }

    /**
     * View-holder pattern: a new row is inflated and its holder is attached as the tag, while a
     * recycled row reuses its tag. Either way setItemComponent rewrites every field, so no value
     * from a reused row is left behind.
     */
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View convert = convertView;
        ViewHolder holder;
        if (convert == null) {
            convert = mLayoutInflater.inflate(R.layout.ems_list_item, null);
            holder = initViewHolder(convert);
            // Storing the holder on the view lets later reuse skip the findViewById lookups.
            convert.setTag(holder);
        } else {
            holder = (ViewHolder) convert.getTag();
        }
        setItemComponent(position, holder);
        return convert;
    }

    private ViewHolder initViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.examTitleTv = (TextView) convertView.findViewById(R.id.ems_list_item_name);
        holder.examCoverIv = (ImageView) convertView.findViewById(R.id.ems_list_item_cover);
        holder.examTimeTv = (TextView) convertView.findViewById(R.id.ems_list_item_time);
        holder.statusLabelTv = (TextView) convertView.findViewById(R.id.ems_list_item_status_label);

        return holder;
    }

    /**
     * Fills one row from itemList at position: the title, the cover image, a begin–end time range
     * and the completed label.
     */
    private void setItemComponent(int position, ViewHolder holder) {
        ExamInfo examInfo = itemList.get(position);
        holder.examTitleTv.setText(examInfo.getTitle());
        String url = examInfo.getFileUrl();
        // When subFileName is set, the last path segment of the URL is replaced with it. For
        // example, ".../img/cover.jpg" with subFileName "cover_s.jpg" becomes
        // ".../img/cover_s.jpg". With no '/' in the URL, lastIndexOf gives -1, temp is the whole
        // URL and the result is subFileName alone.
        if (StringUtils.isNotBlank(url)) {
            String subFileName = examInfo.getSubFileName();
            if (StringUtils.isNotEmpty(subFileName)) {
                String temp = url.substring(url.lastIndexOf('/') + 1, url.length());
                url = url.substring(0, url.length() - temp.length()) + subFileName;
            }
        }
        // A blank URL is passed on unchanged, together with the default cover drawable.
        ImageLoader.setImageView(holder.examCoverIv, url, R.drawable.app_image_default_cover_small, mActivity);
        // Shows month-day and hour:minute only, with no year or seconds.
        String pattern = "MM-dd HH:mm";
        String beginTime = DateUtil.formatDate(examInfo.getBeginTime().longValue(), pattern);
        String endTime = DateUtil.formatDate(examInfo.getEndTime().longValue(), pattern);
        holder.examTimeTv.setText(ResourcesUtils.getString(R.string.ems_exam_during_time, beginTime, endTime));
        // The label appears only when the status is exactly "COMPLETED" (case-sensitive). Every
        // other status sets it to GONE, which also hides a label left over on a recycled row.
        if (StringUtils.isNotEmpty(examInfo.getStatus()) && "COMPLETED".equals(examInfo.getStatus())) {
            holder.statusLabelTv.setVisibility(View.VISIBLE);
            holder.statusLabelTv.setText(ResourcesUtils.getString(R.string.ems_exam_completed));
        } else {
            holder.statusLabelTv.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the four child views of one row so they are looked up once per inflated view.
     */
    private class ViewHolder {
        TextView examTitleTv;
        ImageView examCoverIv;
        TextView examTimeTv;
        TextView statusLabelTv;
    }
}
