/*
 * Shows one enterprise banner: its image is loaded from the argument URL, and a tap opens a
 * destination chosen by the type argument. newInstance stores six strings in the argument bundle
 * under the public key constants, and onCreate reads them back into fields, so both must use the
 * same keys. The click handler compares the type to four fixed values; any other value, including
 * null, makes the tap do nothing.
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

public class HomeEnterpriseBannerFragment extends BaseAppFragment {
	/**
	 * Argument keys shared by newInstance and onCreate.
	 */
	public final static String TYPE ="type";
	public final static String LINKTITLE ="linkTitle";
	public final static String IMGURL ="imgUrl";
	public final static String RESOURCEID ="resourceId";
	public final static String LINK ="link";
	public final static String ENTERPRISECODE ="enterpriseCode";
	private String type;
	private String linkTilte;
	private String imgUrl;
	private String resourceId;
	private String link;
	private String enterpriseCode;
	
	public static HomeEnterpriseBannerFragment newInstance(String type,String linkTitle,String imgUrl,String resourceId,String link,String enterpriseCode){
        HomeEnterpriseBannerFragment homeBannerBarFragment = new HomeEnterpriseBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putString(LINKTITLE, linkTitle);
        bundle.putString(IMGURL, imgUrl);
        bundle.putString(RESOURCEID, resourceId);
        bundle.putString(LINK, link);
        bundle.putString(ENTERPRISECODE, enterpriseCode);
        homeBannerBarFragment.setArguments(bundle);
        return homeBannerBarFragment;
    }
	
	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        type = bundle != null ? bundle.getString(TYPE) : null;
        linkTilte = bundle != null ? bundle.getString(LINKTITLE) : null;
        imgUrl = bundle != null ? bundle.getString(IMGURL) : null;
        resourceId = bundle != null ? bundle.getString(RESOURCEID) : null;
        link = bundle != null ? bundle.getString(LINK) : null;
        enterpriseCode = bundle != null ? bundle.getString(ENTERPRISECODE) : null;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view =inflater.inflate(R.layout.home_enterprise_banner, container,false);
		ImageView bannerImageView =(ImageView) view.findViewById(R.id.home_enterprise_banner_image);
		// Glide is bound to this fragment, so the load follows the fragment's lifecycle, and
		// crossFade animates the image in.
		Glide.with(this).load(imgUrl).crossFade().into(bannerImageView);
		bannerImageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Putting the constant first in equals keeps a null type from throwing.
				if("LINK".equals(type)){
					// Plain links open in the app web view after LinkUtil formats them with the
					// HOME_ENTERPRISE tag.
					Intent intent =new Intent(getActivity(), AppWebViewActivity.class);
					String url =LinkUtil.getFormatLink(link, "HOME_ENTERPRISE");
		    		intent.putExtra("url", url);
		    		getActivity().startActivity(intent);
				}else if ("MICRO_CONTENT".equals(type)) {
					Intent intent =new Intent(getActivity(), AppWebViewActivity.class);
					// Micro-content has no link of its own; one is built from the resource id and
					// enterprise code and then formatted with the DISCOVER tag.
					String url =LinkUtil.getFormatLink(DiscoverUtil.getMicroContentLink(resourceId, enterpriseCode), "DISCOVER");
		    		intent.putExtra("url", url);
		    		getActivity().startActivity(intent);
				}else if ("COURSE".equals(type)) {
					// Courses open the native course detail screen, with the resource id as the
					// course id and the enterprise flag and code as extras.
					Intent intent =new Intent(getActivity(), ElsDetailActivity.class);
					intent.putExtra("courseId", resourceId);
					intent.putExtra("isFromEnterpriseCourse", true);
					intent.putExtra("courseCorpCode", enterpriseCode);
		    		getActivity().startActivity(intent);
				}else if ("MICRO_EXAM".equals(type)) {
					// Exams open EmsDetailActivity rather than the generic web view, but still
					// receive a formatted URL, built from the resource id and enterprise code and
					// tagged ME_EXAM.
					Intent intent =new Intent(getActivity(), EmsDetailActivity.class);
					String url =LinkUtil.getFormatLink(EmsUtil.getExamDetailLink(resourceId, enterpriseCode), "ME_EXAM");
					intent.putExtra("url", url);
					getActivity().startActivity(intent);
				}
			}
		});
		
		return view;
	}

}
