/*
 * Collects drawable resource ids as named int constants for the core library, in the manner of an
 * R class. Each member is a public static final int with a literal value. Java inlines these into
 * every class that reads them, so a changed value reaches those classes only when they are
 * recompiled. The class holds no state and declares no methods.
 */
package com.taldevan.smaetrader.mobile_core;

/**
 * 资源文件R类，用于查找绘图资源
 */
public final class DrawableRes {
	/**
	 * The first block is written in decimal and the rest in hexadecimal. The base only changes how
	 * the literal is written, not the int it yields.
	 */
	public static final int back_image = 2130837512;
	public static final int default_ptr_flip = 2130837563;
	public static final int default_ptr_rotate = 2130837564;
	public static final int dot_focused = 2130837566;
	public static final int dot_normal = 2130837567;
	public static final int ic_launcher = 2130837602;
	public static final int indicator_arrow = 2130837606;
	public static final int indicator_bg_bottom = 2130837607;
	public static final int indicator_bg_top = 2130837608;
	public static final int wheel_bg = 2130837777;
	public static final int wheel_val = 2130837778;
	/**
	 * The tab backgrounds and their left_tab and right_tab variants further down are separate
	 * constants. Nothing here relates one to another.
	 */
	public static final int left_tab_bg = 0x7f02008b;
	public static final int right_tab_bg = 0x7f0200bd;
	/**
	 * Each alert dialog button state has its own constant, so each value must be kept correct on
	 * its own.
	 */
	public static final int btn_style_alert_dialog_background = 0x7f02001a;
	public static final int btn_style_alert_dialog_button = 0x7f02001b;
	public static final int btn_style_alert_dialog_button_normal = 0x7f02001c;
	public static final int btn_style_alert_dialog_button_pressed = 0x7f02001d;
	public static final int btn_style_alert_dialog_cancel = 0x7f02001e;
	public static final int btn_style_alert_dialog_cancel_normal = 0x7f02001f;
	public static final int btn_style_alert_dialog_special = 0x7f020020;
	public static final int btn_style_alert_dialog_special_normal = 0x7f020021;
	public static final int btn_style_alert_dialog_special_pressed = 0x7f020022;

	public static final int left_tab_s = 0x7f02008c;
	public static final int left_tab_u = 0x7f02008d;

	public static final int right_tab_s = 0x7f0200be;
	public static final int right_tab_u = 0x7f0200bf;

	/**
	 * The vpi__ prefix, including the double underscore, is part of each name and must be written
	 * exactly when referring to these.
	 */
	public static final int vpi__tab_indicator = 0x7f020109;
	public static final int vpi__tab_selected_focused_holo = 0x7f02010a;
	public static final int vpi__tab_selected_holo = 0x7f02010b;
	public static final int vpi__tab_selected_pressed_holo = 0x7f02010c;
	public static final int vpi__tab_unselected_focused_holo = 0x7f02010d;
	public static final int vpi__tab_unselected_holo = 0x7f02010e;
	public static final int vpi__tab_unselected_pressed_holo = 0x7f02010f;
	public static final int refresh_listview_arrow = 0x7f0200bc;

	/**
	 * Dark and light variants are separate constants. This class does nothing to choose between
	 * them.
	 */
	public static final int switch_bg_disabled_holo_dark = 0x7f0200d8;
	public static final int switch_bg_disabled_holo_light = 0x7f0200d9;
	public static final int switch_bg_focused_holo_dark = 0x7f0200da;
	public static final int switch_bg_focused_holo_light = 0x7f0200db;
	public static final int switch_bg_holo_dark = 0x7f0200dc;
	public static final int switch_bg_holo_light = 0x7f0200dd;
	public static final int switch_inner_holo_dark = 0x7f0200de;
	public static final int switch_inner_holo_light = 0x7f0200df;
	public static final int switch_thumb_activated_holo_dark = 0x7f0200e0;
	public static final int switch_thumb_activated_holo_light = 0x7f0200e1;
	public static final int switch_thumb_disabled_holo_dark = 0x7f0200e2;
	public static final int switch_thumb_disabled_holo_light = 0x7f0200e3;
	public static final int switch_thumb_holo_dark = 0x7f0200e4;
	public static final int switch_thumb_holo_light = 0x7f0200e5;
	public static final int switch_thumb_holo_light_v2 = 0x7f0200e6;
	public static final int switch_thumb_pressed_holo_dark = 0x7f0200e7;
	public static final int switch_thumb_pressed_holo_light = 0x7f0200e8;
	public static final int switch_track_holo_dark = 0x7f0200e9;
	public static final int switch_track_holo_light = 0x7f0200ea;

	/**
	 * Renaming any constant breaks every class that refers to it by name, even though the value
	 * stays the same.
	 */
	public static final int logo = 0x7f02009c;

	public static final int ic_action_search = 0x7f020061;

	public static final int button_account = 0x7f020025;
	public static final int button_account_on = 0x7f020026;
	public static final int button_image2 = 0x7f02002c;
	public static final int button_image3 = 0x7f02002d;

}
