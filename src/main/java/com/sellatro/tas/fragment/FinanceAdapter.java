/*
 * Feeds a list view with rows built from InfoByTimeData items. The adapter keeps its own shallow
 * copy of the item list; setItems replaces that copy and asks attached views to refresh. getView
 * inflates item_finance_list only when no recycled row is passed in, caches the seven child views
 * in a FinanceViewHolder stored as the row's tag, and then fills them from the item at that
 * position.
 */
package com.sellatro.tas.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.financeCalendar.data.InfoByTimeData;

import java.util.ArrayList;

class FinanceAdapter extends BaseAdapter
{
    final FinanceFragment fragment;

    private ArrayList items;
    private FinanceViewHolder holder;

    public FinanceAdapter(FinanceFragment financeFragment,ArrayList tempItems)
    {
        super();
        fragment = financeFragment;
        // Because the list is cloned, later changes to the caller's list do not show until
        // setItems is called again.
        items = (ArrayList) tempItems.clone();
        System.gc();
    }

    public void setItems(ArrayList listItems)
    {
        items = (ArrayList) listItems.clone();
        System.gc();
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row id is just the position, so ids are not stable across setItems calls.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        if (view == null)
        {
            // The shared holder field is overwritten on every getView call and is only valid for
            // the row being built.
            holder = new FinanceViewHolder(this);
            view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_finance_list, null);
            holder.declareTime = (TextView) view.findViewById(R.id.finan_declaretime);
            holder.countries = (TextView) view.findViewById(R.id.finan_countries);
            holder.indexName = (TextView) view.findViewById(R.id.finan_indexname);
            holder.previous = (TextView) view.findViewById(R.id.finan_previous);
            holder.forecast = (TextView) view.findViewById(R.id.finan_forecast);
            holder.actual = (TextView) view.findViewById(R.id.finan_actual);
            holder.important = (RatingBar) view.findViewById(R.id.finan_important);
            view.setTag(holder);
        }
        else
        {
            holder = (FinanceViewHolder) view.getTag();
        }
      holder.declareTime.setText(((InfoByTimeData)items.get(position)).getDeclareTime());
      holder.countries.setText(((InfoByTimeData)items.get(position)).getCountries());
        holder.indexName.setText(((InfoByTimeData)items.get(position)).getIndexName());
        holder.previous.setText(((InfoByTimeData)items.get(position)).getPrevious());
        holder.forecast.setText(((InfoByTimeData)items.get(position)).getForecast());
        holder.actual.setText(((InfoByTimeData)items.get(position)).getActual());
        // The importance text is parsed as a double for the rating bar; for example, "3" becomes
        // 3.0f. A null or non-numeric value throws inside getView.
        holder.important.setRating((float)Double.parseDouble(((InfoByTimeData)items.get(position)).getImportant()));
        return view;
    }
}
