/*
 * Tree node for the news list. name and value are fixed at construction, while the child list
 * starts empty and is returned itself, so callers add children to it directly.
 */
package com.sellatro.tas.trade.data;

import java.util.ArrayList;

/**
 * One news column: a head with its titles as children, or a title (no children).
 */
public class NewsColumnData {
    private final String name;
    private final Object value;
    private final ArrayList childList = new ArrayList();

    /** value: the NewsHeadData or NewsTitleData the column stands for. */
    public NewsColumnData(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public ArrayList getChildList() {
        return childList;
    }
}
