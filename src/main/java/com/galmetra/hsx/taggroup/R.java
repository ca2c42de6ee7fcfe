package com.galmetra.hsx.taggroup;

public final class R {
	public static final class attr {
		public static final int tcvBackground = 2130772299;
		public static final int tcvTextColor = 2130772300;
		public static final int tcvBorder = 2130772301;
		public static final int tcvTextSize = 2130772302;
		public static final int tcvBorderItem = 2130772303;
		public static final int tcvItemBorderVertical = 2130772304;
		public static final int tcvItemBorderHorizontal = 2130772305;
		public static final int tcvSingleLine = 2130772306;
		public static final int tcvCanTagClick = 2130772307;
		public static final int tcvTagResId = 2130772308;
	}
	
	public static final class styleable {
		public static final int[] TagCloudView = {2130772299, 2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306, 2130772307, 2130772308};
		public static final int TagCloudView_tcvBackground = 0;
		public static final int TagCloudView_tcvTextColor = 1;
		public static final int TagCloudView_tcvBorder = 2;
		public static final int TagCloudView_tcvTextSize = 3;
		public static final int TagCloudView_tcvBorderItem = 4;
		public static final int TagCloudView_tcvItemBorderVertical = 5;
		public static final int TagCloudView_tcvItemBorderHorizontal = 6;
		public static final int TagCloudView_tcvSingleLine = 7;
		public static final int TagCloudView_tcvCanTagClick = 8;
		public static final int TagCloudView_tcvTagResId = 9;
	}
	
	public static final class layout {
		public static final int item_tag = 2130968780;
	}
	
	public static final class id {
		public static final int tag = 2131624777;
	}
}
