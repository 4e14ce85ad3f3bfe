/*
 * ArrayList of ExcMarSortItemData whose contains and indexOf use a looser match than equals. Other
 * argument types fall back to the normal ArrayList lookup. Every stored element must be
 * ExcMarSortItemData, since each is cast during the search.
 */
package com.sellatro.tas.global;

import com.sellatro.tas.business.data.ExcMarSortItemData;

import java.util.ArrayList;

/**
 * 市场排序集合
 */
public class MarketSortList extends ArrayList {
    @Override
    public boolean contains(Object object) {
        // 类型相同，且交易所相同并且（待查项的市场为空或两者市场相同）时视为同一项
        if (object instanceof ExcMarSortItemData) {
            for (int i = 0; i < super.size(); i++) {
                // A stored item matches when its type and exchange equal the query's, and either
                // the query's market sort is "" or both market sorts are equal. Example: stored
                // (type 1, exchange X, market A). A query of (1, X, "") or (1, X, A) matches,
                // while (1, X, B) or (2, X, "") does not. An empty market on the stored item is
                // not a wildcard.
                if ((((ExcMarSortItemData) super.get(i)).getType() == ((ExcMarSortItemData) object).getType()) &&
                        (((((ExcMarSortItemData) super.get(i)).getExchange().equals(((ExcMarSortItemData) object).getExchange())) && ((ExcMarSortItemData) object).getMarketSort().equals(""))
                        || (((ExcMarSortItemData) super.get(i)).getExchange().equals(((ExcMarSortItemData) object).getExchange())) && ((ExcMarSortItemData) super.get(i)).getMarketSort().equals(((ExcMarSortItemData) object).getMarketSort()))) {
                    return true;
                }
            }
            return false;
        }else
            return super.contains(object);
    }

    @Override
    public int indexOf(Object object) {
        // 匹配规则与contains相同
        if (object instanceof ExcMarSortItemData) {
            for (int i = 0; i < super.size(); i++) {
                // Returns the first matching position, so a blank market sort finds the earliest
                // item with that type and exchange.
                if ((((ExcMarSortItemData) super.get(i)).getType() == ((ExcMarSortItemData) object).getType()) &&
                        (((((ExcMarSortItemData) super.get(i)).getExchange().equals(((ExcMarSortItemData) object).getExchange())) && ((ExcMarSortItemData) object).getMarketSort().equals(""))
                        || (((ExcMarSortItemData) super.get(i)).getExchange().equals(((ExcMarSortItemData) object).getExchange())) && ((ExcMarSortItemData) super.get(i)).getMarketSort().equals(((ExcMarSortItemData) object).getMarketSort()))) {
                    return i;
                }
            }
            return -1;
        }else
            return super.indexOf(object);
    }
}
