/*
 * Drawable resource IDs from the generated R class, grouped by where a default image is shown,
 * such as covers, user faces, column icons and community icons.
 */
package com.galmetra.android.kxtx.app.business.constants;

import com.galmetra.android.kxtx.R;

public class AppDefaultImage {

	/**
	 * Cover defaults come in four variants (big, big other, middle and small), and each is a
	 * separate drawable.
	 */
	public static final int DEFAULT_IMG_COVER_BIG = R.drawable.default_img_cover_big;
	
	public static final int USER_FACE = R.drawable.userface;
	
	/** 专栏里面的默认图标 */
	public static final int VIP_COLUMN_ICON = R.drawable.avip_column;
	
	/** 企业里面的默认图标 */
	public static final int ENTERPRICE_ICON = R.drawable.enterprice_column;
	
	public static final int DEFAULT_IMG_COVER_BIG_OTHER = R.drawable.default_img_cover_big_other;
	
	public static final int DEFAULT_IMG_COVER_MIDDLE = R.drawable.default_img_cover_middle;
	
	public static final int DEFAULT_IMG_COVER_SMALL = R.drawable.default_img_cover_small;

	/**
	 * 微社区pbulice默认cover
	 */
	public static final int GRAPHCOVERDEFAULTIMG = R.drawable.default_enyclopedia;
	/**
	 * 微社区正方形Icon默认cover图片
	 */
	public static final int COMMON_INDUSTRY_SQUARE_ICON = R.drawable.defalt_community;
	/**
	 * 微社区pbulice（EnyclopediaSetHolder）默认cover图片
	 */
	public static final int DEFAULT_INDUSTRY_SQUARE_ICON = 2130837774;
}
