/*
 * Loads and shows an enterprise's pending notices one page at a time. loadData synchronously
 * fetches a page from HomeService for the stored enterprise code and stores the rows in the given
 * Page; getItemView reuses row views through a tagged ViewHolder; setItemComponent fills in the
 * title, cover and view count from the NoticeInfo at that position.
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
import com.galmetra.android.kxtx.home.api.HomeService;
import com.galmetra.android.kxtx.home.domain.NoticeInfo;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.android.mc.comp.listview.BaseListViewAdapter;
import com.galmetra.android.mc.comp.listview.Page;
import com.galmetra.android.mc.comp.listview.TbcListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description: 首页待查看公告列表
 */
public class HomeTaskNoticeListAdapter extends BaseListViewAdapter<NoticeInfo> {
	
	private LayoutInflater mLayoutInflater;
	private String mEnterpriseCode; //企业编码
	private Fragment mFragment;

	/**
	 * getActivity() must be non-null here, because the inflater is created from it; the fragment
	 * is also passed to ImageLoader for every cover.
	 */
	public HomeTaskNoticeListAdapter(TbcListView listView, String enterpriseCode, Fragment fragment) {
		super(listView);
        mLayoutInflater = LayoutInflater.from(fragment.getActivity());
		mEnterpriseCode = enterpriseCode;
		mFragment = fragment;
	}

	/**
	 * Blocks on call.execute(). A null body, success false (whose message is logged) or any
	 * exception leaves the rows as the empty list, so a failure looks like an empty page.
	 */
	@Override
	public Page<NoticeInfo> loadData(Page<NoticeInfo> pageInfo) {
		List<NoticeInfo> noticeList = new ArrayList<NoticeInfo>();
		try {
			HomeService service = ServiceManager.getCallService(HomeService.class);
			Call<ResponseModel<List<NoticeInfo>>> call = service.getToDoNoticeList(pageInfo.getPageNo(), pageInfo.getPageSize(), mEnterpriseCode);
			Response<ResponseModel<List<NoticeInfo>>> response = call.execute();

			ResponseModel<List<NoticeInfo>> responseModel = response.body();
			if(responseModel != null ) {
				if(responseModel.getSuccess()) {
					noticeList =  responseModel.getData();
				} else {
					LogUtil.debug("获取企业下的待查看公告列表失败，接口为：getToDoNoticeList", responseModel.getMsg());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error("获取企业下的待查看公告列表失败，接口为：getToDoNoticeList", e);
		}

		pageInfo.setRows(noticeList);
		return pageInfo;
	}

	@Override
	protected void updateMainView(Message msg) {
		
	}

	/**
	 * Each view is inflated once and its child views are cached in the tag; recycled views only go
	 * through setItemComponent again.
	 */
	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.home_enterprise_notice_list_item, null);
			viewHolder = initViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		setItemComponent(position, viewHolder);
		return convertView;
	}

	private void setItemComponent(int position, ViewHolder holder) {
		NoticeInfo noticeInfo = itemList.get(position);

		holder.noticeNameTv.setText(noticeInfo.getTitle());

		String imgUrl = noticeInfo.getFileUrl();
		//获取小图的图片名称，不为空则获取小图
		if (StringUtils.isNotBlank(imgUrl)) {
			String simgName = noticeInfo.getSubFileName();
			if (StringUtils.isNotEmpty(simgName)) {
				// This swaps the file name after the last '/' for the small-image name. For
				// example, ".../n/b.png" with "b_s.png" becomes ".../n/b_s.png". Every occurrence
				// of that name earlier in the URL is left alone; only the last segment is replaced.
				String oldName = imgUrl.substring(imgUrl.lastIndexOf('/') + 1, imgUrl.length());
				// With no '/' in the URL, oldName is the whole string and the result is just the
				// small-image name, e.g. "b.png" with "b_s.png" gives "b_s.png".
				imgUrl = imgUrl.substring(0, imgUrl.length() - oldName.length()) + simgName;
			}
		}
		ImageLoader.setImageView(holder.noticeCoverIv, imgUrl, R.drawable.app_image_default_cover_small, mFragment);

		// 设置浏览量
		long viewCount = noticeInfo.getViewCount() == null ? 0 : noticeInfo.getViewCount();
		// A null view count is shown as 0 and is passed as the only format argument of
		// home_enterprise_notice_view_count.
		holder.noticeViewCountTv.setText(ResourcesUtils.getString(R.string.home_enterprise_notice_view_count, viewCount));
		holder.bottomDivider.setVisibility(View.GONE);
	}

	private ViewHolder initViewHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.noticeNameTv = (TextView) convertView.findViewById(R.id.home_enterprise_notice_item_name);
		viewHolder.noticeCoverIv = (ImageView) convertView.findViewById(R.id.home_enterprise_notice_item_cover);
		viewHolder.noticeViewCountTv = (TextView) convertView.findViewById(R.id.home_enterprise_notice_item_view_count);
		viewHolder.topDivider = convertView.findViewById(R.id.home_enterprise_notice_item_divider_top);
		viewHolder.bottomDivider = convertView.findViewById(R.id.home_enterprise_notice_item_divider_bottom);
		viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.notice_item_layout);
		return viewHolder;
	}

	private class ViewHolder {
		TextView noticeNameTv;
		ImageView noticeCoverIv;
		TextView noticeViewCountTv;
		View topDivider;
		View bottomDivider;
		LinearLayout itemLayout;
	}
}
