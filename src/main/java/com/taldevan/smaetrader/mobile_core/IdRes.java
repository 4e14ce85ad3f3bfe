package com.taldevan.smaetrader.mobile_core;

/**
 * id资源文件R类
 */
public final class IdRes {
	/**
	 * Lists id resource constants for the core library, in the manner of an R class. Every member
	 * is a public static final int literal. Java inlines these into the classes that read them, so
	 * a changed value reaches those classes only after they are recompiled. The class holds no
	 * state and declares no methods.
	 */
	public static final int switchWidget = 0x7f0602c4;
	public static final int fl_inner = 0x7f0602c5;
	public static final int list_item_textview = 0x7f0602ca;
	/**
	 * The ids are plain ints with no link to what they name. The compiler catches a misspelled
	 * name but never a wrong value.
	 */
	public static final int pull_to_refresh_image = 0x7f0602c6;
	public static final int pull_to_refresh_progress = 0x7f0602c7;
	public static final int pull_to_refresh_text = 0x7f0602c8;
	public static final int pull_to_refresh_sub_text = 0x7f0602c9;
	public static final int preview_view = 0x7f0600a4;
	public static final int viewfinder_view = 0x7f0600a5;
	public static final int return_scan_result = 0x7f060017;
	public static final int launch_product_query = 0x7f060014;
	public static final int decode = 0x7f060011;
	public static final int search_book_contents_failed = 0x7f060018;
	public static final int search_book_contents_succeeded = 0x7f060019;
	public static final int decode_failed = 0x7f060012;
	public static final int decode_succeeded = 0x7f060013;
	public static final int quit = 0x7f060015;
	public static final int restart_preview = 0x7f060016;
	public static final int status_view = 0x7f0600a6;
	public static final int auto_focus = 0x7f060010;
	public static final int lib_cancel = 0x7f06012b;
	public static final int lib_local_version = 0x7f060127;
	public static final int lib_server_version = 0x7f060128;
	public static final int lib_updata = 0x7f06012a;
	public static final int lib_updata_content = 0x7f060129;
	public static final int lib_icon = 0x7f06012c;
	public static final int lib_updata_title = 0x7f06012d;
	public static final int lib_updata_prog = 0x7f06012e;
	/**
	 * Renaming a constant breaks every reference to it, so names such as colse must stay exactly
	 * as they are.
	 */
	public static final int open = 0x7f060000;
	public static final int colse = 0x7f060001;
	public static final int disabled = 0x7f060002;
	public static final int pullFromStart = 0x7f060003;
	public static final int pullFromEnd = 0x7f060004;
	public static final int both = 0x7f060005;
	public static final int manualOnly = 0x7f060006;
	public static final int pullDownFromTop = 0x7f060007;
	public static final int pullUpFromBottom = 0x7f060008;
	public static final int rotate = 0x7f060009;
	public static final int flip = 0x7f06000a;
	public static final int none = 0x7f06000b;
	public static final int right = 0x7f06000c;
	public static final int left = 0x7f06000d;
	public static final int reveal = 0x7f06000e;
	public static final int dismiss = 0x7f06000f;
	/**
	 * Declaration order carries no meaning; each constant stands alone.
	 */
	public static final int head = 0x7f060282;
	public static final int list_items = 0x7f060283;
	public static final int txt_title = 0x7f060284;
	public static final int my_h_scroll_view = 0x7f060286;
	public static final int item_container = 0x7f060287;
	public static final int txt_head_item = 0x7f060288;
	public static final int limit_closed = 0x7f06003c;
	public static final int market_closed = 0x7f06003b;

	public static final int pop_layout = 0x7f060038;
	public static final int txt_pop_title = 0x7f060039;

	public static final int btn_left = 0x7f060349;
	public static final int btn_right = 0x7f06034a;

	public static final int btn_cancel = 0x7f06003f;

	/**
	 * The xlistview header and footer ids are kept in separate blocks. Moving or regrouping them
	 * changes nothing for callers.
	 */
	public static final int xlistview_header_content = 0x7f0602ce;
	public static final int xlistview_header_text = 0x7f0602cf;
	public static final int xlistview_header_hint_textview = 0x7f0602d0;
	public static final int xlistview_header_time = 0x7f0602d1;
	public static final int xlistview_header_arrow = 0x7f0602d2;
	public static final int xlistview_header_progressbar = 0x7f0602d3;

	public static final int xlistview_footer_content = 0x7f0602cb;
	public static final int xlistview_footer_progressbar = 0x7f0602cc;
	public static final int xlistview_footer_hint_textview = 0x7f0602cd;

	/**
	 * This is declared apart from head and my_h_scroll_view, but its position in the class has no
	 * effect on its value or use.
	 */
	public static final int head_scroll_view = 0x7f060285;
}
