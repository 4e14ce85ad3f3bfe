package com.sellatro.tas.view.pageradapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.global.GlobalApplication;

import java.util.ArrayList;

/**
 * Grid adapter for menu cells; items must hold MenuGridData and is kept by reference, so caller
 * changes show after the next redraw.
 */
public class MenuGridAdapter extends BaseAdapter
{

    private ArrayList items;
    private MenuGridViewHolder holder;

    public MenuGridAdapter(ArrayList items)
    {
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        // New cells look up their three views once and cache them in the tag for reuse.
        if (convertView == null)
        {
            holder = new MenuGridViewHolder(this);
            final LayoutInflater inflater = LayoutInflater.from(GlobalApplication.getInstance()
                    .getMainActivity());
            convertView = inflater.inflate(R.layout.menu_grid_item, null);

            holder.iconView = (ImageView) convertView.findViewById(R.id.menu_grid_image);

            holder.noticeView = (TextView) convertView.findViewById(R.id.notice_number);

            holder.titleView = (TextView) convertView.findViewById(R.id.menu_grid_text);

            convertView.setTag(holder);

        }
        else
        {
            holder = (MenuGridViewHolder) convertView.getTag();
        }

        // getImageId must be a valid drawable resource id or the lookup throws; the icon is set
        // as background, not image content.
        holder.iconView.setBackground(GlobalApplication.getInstance().getResources()
                .getDrawable(((MenuGridData) items.get(position)).getImageId()));
        // getText must be non-null or the toString call throws.
        holder.titleView.setText(((MenuGridData) items.get(position)).getText().toString());

        // the notice badge is hidden in both cases
        if (((MenuGridData) items.get(position)).isNotice())
        {
            holder.noticeView.setVisibility(View.GONE);
        }
        else
        {
            holder.noticeView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
