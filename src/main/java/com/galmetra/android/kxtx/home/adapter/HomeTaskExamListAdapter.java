/*
 * Loads and shows an enterprise's pending exams one page at a time in a TbcListView. loadData
 * fetches a page from HomeService for the stored enterprise code and stores the rows in the Page
 * it was given; setItemComponent later reads those rows back through the base class's itemList.
 * getItemView reuses row views through a ViewHolder kept in each view's tag, and setItemComponent
 * fills in the title, cover, time range and completed label.
 */
package com.galmetra.android.kxtx.home.adapter;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.domain.ResponseModel;
import com.galmetra.android.kxtx.app.core.engine.engine.ServiceManager;
import com.galmetra.android.kxtx.app.utils.ImageLoader;
import com.galmetra.android.kxtx.app.utils.LogUtil;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;
import com.galmetra.android.kxtx.ems.domain.ExamInfo;
import com.galmetra.android.kxtx.home.api.HomeService;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;
import com.galmetra.android.mc.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 首页待查看考试列表
 */
public class HomeTaskExamListAdapter extends BaseListViewAdapter<ExamInfo> {
	
	private LayoutInflater mLayoutInflater;
	private String mEnterpriseCode; //企业编码
	private Fragment mFragment;

	/**
	 * The fragment must already be attached to an activity, because the inflater is built from
	 * getActivity() here and LayoutInflater.from needs a non-null context.
	 */
	public HomeTaskExamListAdapter(TbcListView listView, String enterpriseCode, Fragment fragment) {
		super(listView);
        mLayoutInflater = LayoutInflater.from(fragment.getActivity());
		mEnterpriseCode = enterpriseCode;
		mFragment = fragment;
	}

	/**
	 * call.execute() runs the request synchronously, so this blocks the calling thread until the
	 * server answers. The rows default to an empty list: a null body, success false (only its
	 * message is logged) or any exception all produce an empty page instead of an error.
	 */
	@Override
	public Page<ExamInfo> loadData(Page<ExamInfo> pageInfo) {
		List<ExamInfo> noticeList = new ArrayList<ExamInfo>();
		try {
			HomeService service = ServiceManager.getCallService(HomeService.class);
			Call<ResponseModel<List<ExamInfo>>> call = service.getToDoExamList(pageInfo.getPageNo(), pageInfo.getPageSize(), mEnterpriseCode);
			Response<ResponseModel<List<ExamInfo>>> response = call.execute();

			ResponseModel<List<ExamInfo>> responseModel = response.body();
			if(responseModel != null ) {
				if(responseModel.getSuccess()) {
					noticeList =  responseModel.getData();
				} else {
					LogUtil.debug("获取企业下的待查看考试列表失败，接口为：getToDoExamList", responseModel.getMsg());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("获取企业下的待查看考试列表失败，接口为：getToDoExamList", e);
		}

		pageInfo.setRows(noticeList);
		return pageInfo;
	}

	@Override
	protected void updateMainView(Message msg) {
		
	}

	/**
	 * A recycled convertView brings back its cached holder, so setItemComponent must set every
	 * field again for each position, or the row keeps values from an earlier exam.
	 */
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.ems_list_item, null);
			viewHolder = initViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		setItemComponent(position, viewHolder);
		return convertView;
	}

	private void setItemComponent(int position, ViewHolder holder) {
        ExamInfo examInfo = itemList.get(position);

        holder.examTitleTv.setText(examInfo.getTitle());

        String imgUrl = examInfo.getFileUrl();
        //获取小图的图片名称，不为空则获取小图
        if (StringUtils.isNotBlank(imgUrl)) {
            String simgName = examInfo.getSubFileName();
            if (StringUtils.isNotEmpty(simgName)) {
                // oldName is everything after the last '/'. For example, ".../img/a.jpg" with
                // subFileName "a_s.jpg" becomes ".../img/a_s.jpg". Only the last path segment
                // is swapped; earlier parts of the URL are kept as they are.
                String oldName = imgUrl.substring(imgUrl.lastIndexOf('/') + 1, imgUrl.length());
                // If the URL has no '/', lastIndexOf gives -1 and oldName is the whole URL, so
                // "a.jpg" with "a_s.jpg" becomes just "a_s.jpg".
                imgUrl = imgUrl.substring(0, imgUrl.length() - oldName.length()) + simgName;
            }
        }

        ImageLoader.setImageView(holder.examCoverIv, imgUrl, R.drawable.app_image_default_cover_small, mFragment);

        // No year is shown and hours use the 24-hour clock, e.g. "03-05 14:30"; both strings fill
        // the two arguments of ems_exam_during_time.
        String format = "MM-dd HH:mm";
        String beginTime = DateUtil.formatDate(examInfo.getBeginTime(), format);
        String endTime = DateUtil.formatDate(examInfo.getEndTime(), format);
        holder.examTimeTv.setText(ResourcesUtils.getString(R.string.ems_exam_during_time, beginTime, endTime));

        // The label is shown only for a status exactly equal to "COMPLETED"; null, empty or any
        // other status sets it to GONE, which also clears a label left on a recycled row.
        if (StringUtils.isNotEmpty(examInfo.getStatus()) &&  "COMPLETED".equals(examInfo.getStatus())){
            holder.statusLabelTv.setVisibility(View.VISIBLE);
            holder.statusLabelTv.setText(ResourcesUtils.getString(R.string.ems_exam_completed));
        } else {
            holder.statusLabelTv.setVisibility(View.GONE);
        }
        holder.bottomDivider.setVisibility(View.GONE);
	}

	private ViewHolder initViewHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.examTitleTv = (TextView) convertView.findViewById(R.id.ems_list_item_name);
		viewHolder.examCoverIv = (ImageView) convertView.findViewById(R.id.ems_list_item_cover);
		viewHolder.examTimeTv = (TextView) convertView.findViewById(R.id.ems_list_item_time);
		viewHolder.statusLabelTv = (TextView) convertView.findViewById(R.id.ems_list_item_status_label);
		viewHolder.topDivider = convertView.findViewById(R.id.ems_list_item_divider_top);
		viewHolder.bottomDivider = convertView.findViewById(R.id.ems_list_item_divider_bottom);
		viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ems_list_item_layout);
		return viewHolder;
	}

	private class ViewHolder {
		TextView examTitleTv;
		ImageView examCoverIv;
		TextView examTimeTv;
		TextView statusLabelTv;
		View topDivider;
		View bottomDivider;
		LinearLayout itemLayout;
	}
}
