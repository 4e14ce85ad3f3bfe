package com.sellatro.tas.trade.control;

/**
 * Told which goods the user picked in the goods dialog.
 */
public interface GoodsSelectListener {

    /**
     * @param goodsCode the goods code, with or without the exchange prefix
     */
    void selectGoods(String goodsCode);
}
