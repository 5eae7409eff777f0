/*
 * Supplies the cells of the hot-city grid shown inside the city list's "#" row. Each cell shows
 * one city name, and a tap anywhere in the cell's layout reports that city to the shared callback.
 */
package com.zalrimex.page.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;

import java.util.ArrayList;
import java.util.List;

public class HotCityAdapter extends BaseAdapter
{
    private class HotCityViewHolder
    {

        public TextView name;
        public LinearLayout hotLayout;

        private HotCityViewHolder()
        {
            Class<Hack> hack = Hack.class;
        }

    }


    private List<LocationItemBean> items;
    private Context context;
    OnCityClickListener listener;

    public HotCityAdapter(List<LocationItemBean> list, OnCityClickListener oncityclicklistener, Context context1)
    {
        // Null becomes an empty list, so getCount and getView never see null.
        if(list == null)
            list = new ArrayList<>();
        items = list;
        context = context1;
        listener = oncityclicklistener;
        Class<Hack> hack = Hack.class;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // The holder is filled only when a view is inflated. Recycled cells reuse their tag.
        if(view == null)
        {
            HotCityViewHolder hotcityviewholder = new HotCityViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.choose_location_hot_item, null);
            hotcityviewholder.name = (TextView)view.findViewById(R.id.tv);
            hotcityviewholder.hotLayout = (LinearLayout)view.findViewById(R.id.ll_hot);
            view.setTag(hotcityviewholder);
        }
        HotCityViewHolder holder = (HotCityViewHolder)view.getTag();
        LocationItemBean locationitembean = items.get(i);
        holder.name.setText(locationitembean.getName());
        // The listener goes on the whole cell layout, not just the text. It is rebuilt on each
        // bind, so a recycled cell reports its current city.
        holder.hotLayout.setOnClickListener(new HotCityClickListener(this, locationitembean));
        return view;
    }

}
