/*
 * Shows one banner image in a pager page and opens a target screen when it is tapped. newInstance
 * packs the type, title, image URL, resource id and link into the arguments. onCreate copies them
 * into fields, and onCreateView loads the image with Glide and picks the screen to open from the
 * type.
 */
package com.galmetra.android.kxtx.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galmetra.android.kxtx.R;
import com.galmetra.android.kxtx.app.business.base.AppWebViewActivity;
import com.galmetra.android.kxtx.app.business.base.BaseAppFragment;
import com.galmetra.android.kxtx.app.utils.LinkUtil;
import com.galmetra.android.kxtx.dis.util.DiscoverUtil;
import com.galmetra.android.kxtx.els.ui.ElsDetailActivity;

/**
 * Home Banner Bar Fragment
 */
public class HomeChannelBannerFragment extends BaseAppFragment  {

	public static final String TYPE = "type";
	public static final String LINKTITLE = "linkTitle";
	public static final String IMGURL = "imgUrl";
	public static final String RESOURCEID = "resourceId";
	public static final String LINK = "link";

	private String type;
	private String linkTilte;
	private String imgUrl;
	private String resourceId;
	private String link;

	/**
	 * Arguments go into the fragment's Bundle rather than straight into fields, so they can be
	 * read back in onCreate.
	 */
	public static HomeChannelBannerFragment newInstance(String type, String linkTitle, String imgUrl, String resourceId, String link) {
		HomeChannelBannerFragment homeBannerBarFragment = new HomeChannelBannerFragment();
		Bundle bundle = new Bundle();
		bundle.putString(TYPE, type);
		bundle.putString(LINKTITLE, linkTitle);
		bundle.putString(IMGURL, imgUrl);
		bundle.putString(RESOURCEID, resourceId);
		bundle.putString(LINK, link);
		homeBannerBarFragment.setArguments(bundle);
		return homeBannerBarFragment;
	}

	@Override
	public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// With no arguments every field stays null. Glide then gets a null URL, and the click
		// matches no type.
		type = bundle != null ? bundle.getString(TYPE) : null;
		linkTilte = bundle != null ? bundle.getString(LINKTITLE) : null;
		imgUrl = bundle != null ? bundle.getString(IMGURL) : null;
		resourceId = bundle != null ? bundle.getString(RESOURCEID) : null;
		link = bundle != null ? bundle.getString(LINK) : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
								@android.support.annotation.Nullable ViewGroup container,
								@android.support.annotation.Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.home_enterprise_banner, container, false);

		ImageView bannerImageView = (ImageView) view.findViewById(R.id.home_enterprise_banner_image);
		Glide.with(this).load(imgUrl).crossFade().into(bannerImageView);

		// A type of LINK opens the formatted link in a web view. MICRO_CONTENT builds a
		// micro-content link from resourceId in a web view. COURSE opens the course detail screen
		// for resourceId. Any other type, or null, does nothing.
		bannerImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if("LINK".equals(type)){
					Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
					String url = LinkUtil.getFormatLink(link, "HOME_ENTERPRISE");
					intent.putExtra("url", url);
					getActivity().startActivity(intent);
				}else if("MICRO_CONTENT".equals(type)){
					Intent intent = new Intent(getActivity(), AppWebViewActivity.class);
					String url = LinkUtil.getFormatLink(
							DiscoverUtil.getMicroContentLink(resourceId,
									"harvest_public"), "DISCOVER");
					intent.putExtra("url", url);
					getActivity().startActivity(intent);

				}else if("COURSE".equals(type)){
					Intent intent = new Intent(getActivity(), ElsDetailActivity.class);
					intent.putExtra("courseId", resourceId);
					intent.putExtra("courseCorpCode", "harvest_public");
					getActivity().startActivity(intent);
				}
			}
		});

		return view;
	}
	
}
