/*
 * Shows one banner image and, when tapped, opens a screen chosen by the banner's type string.
 * newInstance packs five strings into the argument Bundle, onCreate reads them back into fields,
 * and onCreateView loads the image and attaches the click handler that reads those fields. Only
 * the types LINK, MICRO_CONTENT, COURSE and MICRO_EXAM lead anywhere; any other value, null
 * included, makes a tap do nothing.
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
import com.galmetra.android.kxtx.ems.ui.EmsDetailActivity;
import com.galmetra.android.kxtx.ems.util.EmsUtil;

public class HomeTodayBannerFragment extends BaseAppFragment {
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
	 * Values travel in the argument Bundle rather than a constructor so the framework can rebuild
	 * the fragment with the same values after recreating it.
	 */
	public static HomeTodayBannerFragment newInstance(String type,
			String linkTitle, String imgUrl, String resourceId, String link) {
		HomeTodayBannerFragment homeBannerBarFragment = new HomeTodayBannerFragment();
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
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// If the fragment was created without newInstance, getArguments returns null and every
		// field is left null.
		type = bundle != null ? bundle.getString(TYPE) : null;
		linkTilte = bundle != null ? bundle.getString(LINKTITLE) : null;
		imgUrl = bundle != null ? bundle.getString(IMGURL) : null;
		resourceId = bundle != null ? bundle.getString(RESOURCEID) : null;
		link = bundle != null ? bundle.getString(LINK) : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_enterprise_banner,
				container, false);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.home_enterprise_banner_image);

		// Glide ties the image request to this fragment's lifecycle.
		Glide.with(this).load(imgUrl).crossFade().into(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "";
				// The constant goes first in each equals call so a null type matches no branch
				// instead of throwing.
				if ("LINK".equals(type)) {
					Intent intent = new Intent(getActivity(),
							AppWebViewActivity.class);
					// Both web branches format their link with a different tag: the raw link with
					// HOME_ENTERPRISE here, a built micro-content link with DISCOVER below.
					url = LinkUtil.getFormatLink(link,
							"HOME_ENTERPRISE");
					intent.putExtra("url", url);
					getActivity().startActivity(intent);
				} else if ("MICRO_CONTENT".equals(type)) {
					Intent intent = new Intent(getActivity(),
							AppWebViewActivity.class);
					url = LinkUtil.getFormatLink(
							DiscoverUtil.getMicroContentLink(resourceId,
									"harvest_public"), "DISCOVER");
					intent.putExtra("url", url);
					getActivity().startActivity(intent);
				} else if ("COURSE".equals(type)) {
					Intent intent = new Intent(getActivity(),
							ElsDetailActivity.class);
					// A course opens its native detail screen from the resource id and the fixed
					// corp code, with no url.
					intent.putExtra("courseId", resourceId);
					intent.putExtra("courseCorpCode", "harvest_public");
					getActivity().startActivity(intent);
				} else if ("MICRO_EXAM".equals(type)) {
					Intent intent = new Intent(getActivity(),
							EmsDetailActivity.class);
					// An exam screen still gets a url, built from the resource id and then
					// formatted with the ME_EXAM tag.
					url = LinkUtil.getFormatLink(
							EmsUtil.getExamDetailLink(resourceId, "harvest_public"),
							"ME_EXAM");
					intent.putExtra("url", url);
					getActivity().startActivity(intent);
				}
			}
		});
		return view;
	}
}
