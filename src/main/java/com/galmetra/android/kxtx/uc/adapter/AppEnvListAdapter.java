/*
 * Backs a list that lets the user pick a server environment from a fixed set built in the
 * constructor. Each row shows the host and a bracketed name, marks the row whose host equals
 * AppEnvConstants.host, and forwards a tap to the listener registered through
 * setEnvSelectListener. The adapter itself never changes AppEnvConstants.host, so the mark moves
 * only if the host is changed elsewhere and the list is redrawn.
 */
package com.galmetra.android.kxtx.uc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.constants.AppEnvConstants;
import com.galmetra.android.kxtx.app.business.domain.AppEnv;
import com.galmetra.android.kxtx.app.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class AppEnvListAdapter extends BaseAdapter {
	private List<AppEnv> mAppEnvList;
	/**
	 * Read by the click handlers at tap time rather than at bind time, so it must be set through
	 * setEnvSelectListener before any row is tapped.
	 */
	private OnAppEnvSelectListener mEnvSelectListener;
	private LayoutInflater  mInflater;

	public interface OnAppEnvSelectListener{
		public void onAppEnvSelected(AppEnv env);
	}

	public AppEnvListAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		initData();
	}

	/**
	 * The order of the adds is the row order; the list is not changed after construction, so
	 * getCount returns six.
	 */
	private void initData(){
		mAppEnvList = new ArrayList<AppEnv>();
		AppEnv v4 = new AppEnv("公网","v4.example");
		AppEnv yufa = new AppEnv("预发","yufa.example");
		AppEnv cloud1 = new AppEnv("云1","cloud1.example");
		AppEnv cloud2 = new AppEnv("云2","cloud2.example");
		AppEnv test3 = new AppEnv("test3","www.test3.example");
		AppEnv jixiao =  new AppEnv("客户环境","203.0.113.40");
		mAppEnvList.add(v4);
		mAppEnvList.add(yufa);
		mAppEnvList.add(cloud1);
		mAppEnvList.add(cloud2);
		mAppEnvList.add(test3);
		mAppEnvList.add(jixiao);
	}

	@Override
	public int getCount() {
		return mAppEnvList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Standard view recycling: a new row is inflated against parent for its layout params but
		// not attached, and its holder is stored as the tag; a recycled row reuses that holder, so
		// setItemView must reset every field, including the icon visibility in both branches.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.app_env_list_item, parent, false);
			viewHolder = initViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		setItemView(position, viewHolder);
		return convertView;
	}

	private void setItemView(int position, final ViewHolder viewHolder){
		final AppEnv appEnv = mAppEnvList.get(position);
		viewHolder.hostName.setText(appEnv.getHost());
		viewHolder.envName.setText(ResourcesUtils.getString(R.string.app_bracket,appEnv.getName()));
		// Selection is by host string equality, so two entries sharing a host would both show the
		// mark.
		if(AppEnvConstants.host.equals(appEnv.getHost())){
			viewHolder.selectIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.selectIcon.setVisibility(View.GONE);
		}
		// A fresh listener is attached on every bind so that a recycled row reports the entry now
		// at its position, not the one it first showed.
		viewHolder.layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEnvSelectListener.onAppEnvSelected(appEnv);
			}
		});
	}

	public void setEnvSelectListener(OnAppEnvSelectListener listener){
		mEnvSelectListener = listener;
	}

	private ViewHolder initViewHolder(View convertView){
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.envName = (TextView) convertView.findViewById(R.id.app_env_list_item_name);
		viewHolder.hostName = (TextView) convertView.findViewById(R.id.app_env_list_item_host);
		viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.app_env_list_item_select_icon);
		viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.app_env_list_item_layout);
		return viewHolder;
	}

	private class ViewHolder{
		TextView envName;
		TextView hostName;
		ImageView selectIcon;
		RelativeLayout layout;
	}
}
