/*
 * Caches one finance row's seven views, so FinanceAdapter can refill a recycled row without
 * repeating the lookups. The adapter assigns the fields; this class only keeps them.
 */
package com.sellatro.tas.fragment;

import android.widget.RatingBar;
import android.widget.TextView;

class FinanceViewHolder
{
    final  FinanceAdapter adapter;

    public TextView declareTime;/// 发布时间time
    public TextView countries;/// 国家
    public TextView indexName;/// 指数名称
    public TextView previous;/// 前值
    public TextView forecast;/// 预测
    public TextView actual;/// 实际值
    public RatingBar important;/// 重要性

    FinanceViewHolder(FinanceAdapter financeAdapter) {
        adapter = financeAdapter;
    }

}
