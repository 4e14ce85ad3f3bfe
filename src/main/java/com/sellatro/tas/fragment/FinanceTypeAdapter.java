/*
 * List adapter for finance items grouped by type. It keeps its own shallow copy of the item list,
 * replaced through setItems, and renders each ByTypeInfoData as trimmed time, area and event text
 * in a recycled row view.
 */
package com.sellatro.tas.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.financeCalendar.data.ByTypeInfoData;

import java.util.ArrayList;

class FinanceTypeAdapter extends BaseAdapter
{
  private ArrayList items;
  private AccountViewHolder holder;
  final FinanceFragment fragment;
  
  public FinanceTypeAdapter(FinanceFragment fragment, ArrayList items)
  {
    this.fragment = fragment;
    // Because of the clone, later changes to the caller's list don't show until setItems is called
    // again; the item objects themselves are shared.
    this.items= ((ArrayList)items.clone());
    System.gc();
  }
  
  public void setItems(ArrayList items)
  {
    this.items= ((ArrayList)items.clone());
    System.gc();
    notifyDataSetChanged();
  }
  
  @Override
  public int getCount()
  {
    return this.items.size();
  }
  
  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    // A new row is inflated and its three text views are cached in a holder kept as the view's
    // tag; recycled rows reuse that holder instead of looking the views up again.
    if (view == null)
    {
      this.holder = new AccountViewHolder(fragment);
      view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_finan_type, null);
      holder.areaView = ((TextView)view.findViewById(R.id.item_area));
      holder.timeView = ((TextView)view.findViewById(R.id.item_type_time));
      holder.eventView = ((TextView)view.findViewById(R.id.item_type_event));
      view.setTag(this.holder);
    }
    else
    {
      this.holder = ((AccountViewHolder)view.getTag());
    }
    this.holder.timeView.setText(((ByTypeInfoData)this.items.get(position)).getTime().trim());
    this.holder.areaView.setText(((ByTypeInfoData)this.items.get(position)).getArea().trim());
    this.holder.eventView.setText(((ByTypeInfoData)this.items.get(position)).getEvent().trim());
    return view;
  }
}
