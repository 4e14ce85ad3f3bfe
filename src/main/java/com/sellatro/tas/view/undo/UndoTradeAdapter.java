/*
 * Shows a list of UndoItemData rows in an adapter-backed list view. The adapter works on its own
 * shallow copy of the caller's list, replaced only through updateItems. For each row, getView
 * inflates a layout or reuses a recycled one, and keeps the found child views in a holder stored
 * as the row's tag. It then calls bindData to fill that holder for the position. The shared holder
 * field links getView, bindViews and bindData, so they must run in that order. The position-based
 * getters let callers read identifiers from the same copy the list displays.
 */
package com.sellatro.tas.view.undo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellatro.tas.R;
import com.sellatro.tas.data.store.AccountStore;
import com.sellatro.tas.global.GlobalApplication;
import com.sellatro.tas.trade.data.UndoItemData;

import java.util.ArrayList;

public class UndoTradeAdapter extends BaseAdapter
{

    private ArrayList items;
    /**
     * Refers to the holder of the row being built or rebound; bindViews and bindData read it, so
     * getView must assign it first.
     */
    private UndoTradeHolder holder;
    private int precision = 0;
    /**
     * Scratch field overwritten by each bindData call; it only ever holds the last bound row's
     * value.
     */
    private String buyValue = "";
    private String saleValue = "";
    private AccountStore accountStore;

    public UndoTradeAdapter(ArrayList list)
    {
        super();
        accountStore = new AccountStore();
        // ArrayList.clone is shallow: the items are shared, but adds or removes in the caller's
        // list don't show until updateItems.
        items = (ArrayList) list.clone();
        System.gc();
        precision = accountStore.getPrecision();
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

        if (convertView == null)
        {
            holder = new UndoTradeHolder(this);
            final LayoutInflater inflater = LayoutInflater.from(GlobalApplication.getInstance()
                    .getMainActivity());

            // both item types share one layout
            convertView = inflater.inflate(R.layout.undo_trade_item, null);
            // Fills the holder just assigned above, which is why it runs before setTag.
            bindViews(convertView);
            convertView.setTag(holder);

        }
        else
        {
            holder = (UndoTradeHolder) convertView.getTag();
        }

        // Runs for fresh and recycled rows alike, so every view is rewritten for the new position.
        bindData(position);
        return convertView;
    }

    private void bindViews(View view)
    {
        holder.leftImage = (ImageView) view.findViewById(R.id.tas_left_img);
        holder.timeView = (TextView) view.findViewById(R.id.tas_undo_time);
        holder.numberView = (TextView) view.findViewById(R.id.tas_number);
        holder.nameView = (TextView) view.findViewById(R.id.tas_undo_name);
        holder.saleView = (TextView) view.findViewById(R.id.tas_undo_sale);
        holder.buyView = (TextView) view.findViewById(R.id.tas_undo_buy);
        holder.directionView = (TextView) view.findViewById(R.id.tas_undo_direction);
        holder.downView = (TextView) view.findViewById(R.id.tas_undo_down);
        holder.upView = (TextView) view.findViewById(R.id.tas_undo_up);
        holder.validityView = (TextView) view.findViewById(R.id.tas_undo_validity);
    }

    private void bindData(int position)
    {

        // getLeft_img must return a valid drawable resource id.
        holder.leftImage.setBackgroundResource(((UndoItemData) items.get(position)).getLeft_img());

        holder.numberView.setText(((UndoItemData) items.get(position)).getGoodsCode());

        holder.timeView.setText(((UndoItemData) items.get(position)).getUndo_time());
        holder.nameView.setText(((UndoItemData) items.get(position)).getUndo_name());

        saleValue = ((UndoItemData) items.get(position)).getUndo_sale();
        // A price that parses to zero shows the def_value string instead. For example, "0.00"
        // parses to 0.0 and is replaced, while "12.5" is shown as given. A null or non-numeric
        // string makes parseDouble throw.
        holder.saleView.setText(((Double.parseDouble(saleValue)) == 0) ? GlobalApplication
                .getInstance().getString(R.string.def_value) : saleValue);

        buyValue = ((UndoItemData) items.get(position)).getUndo_buy();
        holder.buyView.setText(((Double.parseDouble(buyValue)) == 0) ? GlobalApplication
                .getInstance().getString(R.string.def_value) : buyValue);
        // Only the buy price takes the item's colour.
        holder.buyView.setTextColor(((UndoItemData) items.get(position)).getColor());

        holder.directionView.setText(((UndoItemData) items.get(position)).getUndo_direction());

        holder.downView.setText(((UndoItemData) items.get(position)).getUndo_down());
        holder.upView.setText(((UndoItemData) items.get(position)).getUndo_up());

        holder.validityView.setText(((UndoItemData) items.get(position)).getUndo_validity());

        holder.type = ((UndoItemData) items.get(position)).getType();
        // Type 1 shows the parents of the down and up views. Type 2 hides them but keeps their
        // space. Any other type leaves whatever visibility the recycled row last had.
        if (((UndoItemData) items.get(position)).getType() == 1)
        {
            ((View) holder.downView.getParent()).setVisibility(View.VISIBLE);
            ((View) holder.upView.getParent()).setVisibility(View.VISIBLE);
        }
        else if (((UndoItemData) items.get(position)).getType() == 2)
        {
            ((View) holder.downView.getParent()).setVisibility(View.INVISIBLE);
            ((View) holder.upView.getParent()).setVisibility(View.INVISIBLE);
        }
    }

    public int getItemType(int position)
    {
        return ((UndoItemData) items.get(position)).getType();
    }

    /**
     * Reads the name shown on screen, not the data list, so v must contain a tas_undo_name
     * TextView.
     */
    public String getUndoName(View v)
    {
        return ((TextView) v.findViewById(R.id.tas_undo_name)).getText().toString();
    }

    public void updateItems(ArrayList list)
    {
        // Takes a fresh shallow copy, then notifies so that all visible rows rebind from it.
        items = (ArrayList) list.clone();
        System.gc();
        notifyDataSetChanged();
    }

    /**
     * Reads from the adapter's copy, so the position matches the displayed row, not the caller's
     * current list.
     */
    public String getEntrustId(int position)
    {
        return ((UndoItemData) items.get(position)).getEntrustId();
    }

    public String getGoodsCode(int position)
    {
        return ((UndoItemData) items.get(position)).getGoodsCode();
    }

    public String getOpenCloseFlag(int position)
    {
        return ((UndoItemData) items.get(position)).getOpenClose();
    }
}
