package com.taldevan.smaetrader.mobile_core;

/**
 * 底层布局资源文件R类
 */
public final class LayoutRes {
	/**
	 * Lists layout resource ids as int constants, in the manner of an R class. Like the other
	 * resource classes here, they are compile-time constants inlined into the classes that read
	 * them.
	 */
	public static final int capture = 0x7f03001c; // 二维码扫描
	public static final int alert_dialog = 0x7f03000a;
	public static final int preference = 0x7f030085;
	public static final int preference_widget_switch = 0x7f030086; // 开关布局
	public static final int switch_button = 0x7f03009c;
	public static final int multiple_list_view = 0x7f030071;
	public static final int multiple_title = 0x7f030072;
	// 更新APP-notification
	public static final int force_updata = 0x7f030030;
	/**
	 * force_updata, un_force_updata and force_updata_notification are three distinct constants,
	 * each referred to separately.
	 */
	public static final int un_force_updata = 0x7f0300b2;
	public static final int refresh_list_item = 0x7f03008a;
	public static final int refresh_listview_footer = 0x7f03008b;
	public static final int refresh_listview_header = 0x7f03008c;
	public static final int pull_to_refresh_header_horizontal = 0x7f030087;
	public static final int pull_to_refresh_header_vertical = 0x7f030088;
	public static final int force_updata_notification = 0x7f030031;
	public static final int my_horizontal_scroll_item = 0x7f030073;

}
