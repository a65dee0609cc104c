/*
 * Supplies the reel wheel with its items, one for each entry of Constants.items, shown as an
 * ImageView with that drawable. The count and images come from the array at each call, so
 * replacing or refilling it changes what every reel shows.
 */
package com.orange.blues.games.slots777.gold.jackpot.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.orange.blues.games.slots777.gold.jackpot.utils.Constants;

import kankan.wheel.widget.adapters.AbstractWheelAdapter;

/**
 * The items of a reel: one for each symbol in Constants.items, shown as its image.
 */
public class SlotAdapter extends AbstractWheelAdapter
{

    private Context mContext;

    public SlotAdapter(Context context)
    {
        mContext = context;
    }

    @Override
    public int getItemsCount()
    {
        return Constants.items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent)
    {
        // A null convertView, or one that isn't an ImageView, gets a new view from the stored
        // context.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        image.setImageResource(Constants.items[index]);
        return image;
    }
}
