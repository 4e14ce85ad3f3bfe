/*
 * Keeps a tick row's time and price views so getView can skip findViewById on recycled rows.
 */
package com.sellatro.tas.fragment.chart;

import android.widget.TextView;

public class TikViewHolder {
  public TextView timeView;
  public TextView priceView;
  final TikListAdapter adapter;

  public TikViewHolder(TikListAdapter adapter) {
    this.adapter = adapter;
  }
}
