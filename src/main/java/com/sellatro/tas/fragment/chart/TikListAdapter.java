/*
 * Supplies tick rows, each a time and a coloured price, to a list view. The constructor copies the
 * caller's list and then empties it, so the caller's later additions only reach the adapter
 * through setItems, which also copies and then notifies the view.
 */
package com.sellatro.tas.fragment.chart;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.fragment.chart.data.ChartRightItemData;
import com.sellatro.tas.global.AppConfig;
import com.sellatro.tas.global.GlobalApplication;

import java.util.ArrayList;

class TikListAdapter extends BaseAdapter {

  final ChartRightFragment fragment;
  private ArrayList items;

  public TikListAdapter(final ChartRightFragment fragment, final ArrayList tikItems) {
    this.fragment = fragment;
    // A shallow clone: the list is new, but the item objects are shared with the caller.
    this.items = (ArrayList) tikItems.clone();

    tikItems.clear();
  }

  public ArrayList getItems() {
    return items;
  }

  public void setItems(ArrayList items) {
    this.items = (ArrayList) items.clone();
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {

    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * A field, but each getView call reassigns it before use.
   */
  private TikViewHolder holder;

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A row is inflated only when no recycled view is supplied; a recycled view carries its holder
    // in its tag.
    if (convertView == null) {
      holder = new TikViewHolder(this);
      convertView = GlobalApplication.getInstance().getMainActivity().getLayoutInflater().inflate(R.layout.chart_right_item, null);
      holder.timeView = (TextView) convertView.findViewById(R.id.tas_chart_time);
      holder.priceView = (TextView) convertView.findViewById(R.id.tas_chart_price);
      convertView.setTag(holder);
    } else {
      holder = (TikViewHolder) convertView.getTag();
    }

    holder.priceView.setText(((ChartRightItemData) this.items.get(position)).getPrice());
    // A colour of 0 is treated as unset, so that tick shows in AppConfig.defaultTextColor; any
    // other value is used as the colour itself.
    holder.priceView.setTextColor(((ChartRightItemData) this.items.get(position)).getColor() == 0 ? fragment.getResources().getColor(AppConfig.defaultTextColor) : ((ChartRightItemData) this.items
            .get(position)).getColor());
    holder.timeView.setText(((ChartRightItemData) this.items.get(position)).getTime());

    return convertView;
  }
}
