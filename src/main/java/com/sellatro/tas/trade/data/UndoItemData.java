/*
 * Holds the display values of one entrust row as plain get/set pairs: the fields are set when the
 * row is built and read back when it is drawn. Prices and quantities are kept as text, and
 * openClose and type are codes rather than booleans.
 */
package com.sellatro.tas.trade.data;

/**
 * One row of the entrust (undo) list, built from an OrderDetailData for UndoTradeAdapter.
 */
public class UndoItemData {

	private int left_img;
	/**
	 * The text fields start as empty strings rather than null, so a row built with only some
	 * setters still has text in every field.
	 */
	private String goodsCode = "";
	private String entrustId = "";
	private String undo_time = "";
	private String undo_name = "";
	/**
	 * Quantity and price start as "0" rather than "", because they hold numbers as text and a row
	 * that is never set still shows a number.
	 */
	private String undo_sale = "0";
	private String undo_buy = "0";
	private String undo_direction = "";
	private String undo_down = "";
	private String undo_up = "";
	private String undo_validity = "";
	private String openClose = "";
	/**
	 * color and left_img start at 0 and are taken as given; no check is made that they name a real
	 * resource or colour.
	 */
	private int color;
	/**
	 * Left at its default of 0, type is neither of the two values the getType comment names.
	 */
	private int type;

	/**
	 * Resource shown at the row's left (the side's colour).
	 */
	public int getLeft_img() {
		return left_img;
	}

	public void setLeft_img(int left_img) {
		this.left_img = left_img;
	}

	/**
	 * The entrust's goods code, shown in the row's number view.
	 */
	public String getGoodsCode() {
		return goodsCode;
	}

	public void setGoodsCode(String goodsCode) {
		this.goodsCode = goodsCode;
	}

	/**
	 * The entrust id a cancel refers to.
	 */
	public String getEntrustId() {
		return entrustId;
	}

	public void setEntrustId(String entrustId) {
		this.entrustId = entrustId;
	}

	public String getUndo_time() {
		return undo_time;
	}

	public void setUndo_time(String undo_time) {
		this.undo_time = undo_time;
	}

	public String getUndo_name() {
		return undo_name;
	}

	public void setUndo_name(String undo_name) {
		this.undo_name = undo_name;
	}

	/**
	 * The entrust quantity, a number as text.
	 */
	public String getUndo_sale() {
		return undo_sale;
	}

	public void setUndo_sale(String undo_sale) {
		this.undo_sale = undo_sale;
	}

	/**
	 * The entrust price, a number as text.
	 */
	public String getUndo_buy() {
		return undo_buy;
	}

	public void setUndo_buy(String undo_buy) {
		this.undo_buy = undo_buy;
	}

	public String getUndo_direction() {
		return undo_direction;
	}

	public void setUndo_direction(String undo_direction) {
		this.undo_direction = undo_direction;
	}

	/**
	 * The stop-loss price.
	 */
	public String getUndo_down() {
		return undo_down;
	}

	public void setUndo_down(String undo_down) {
		this.undo_down = undo_down;
	}

	/**
	 * The take-profit price.
	 */
	public String getUndo_up() {
		return undo_up;
	}

	public void setUndo_up(String undo_up) {
		this.undo_up = undo_up;
	}

	public String getUndo_validity() {
		return undo_validity;
	}

	public void setUndo_validity(String undo_validity) {
		this.undo_validity = undo_validity;
	}

	/**
	 * "0" for an open entrust, "1" for a close (stop) entrust.
	 */
	public String getOpenClose() {
		return openClose;
	}

	public void setOpenClose(String openClose) {
		this.openClose = openClose;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * 1 shows the stop-loss and take-profit rows, 2 hides them.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
