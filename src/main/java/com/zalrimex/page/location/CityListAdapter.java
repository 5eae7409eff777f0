/*
 * Puts the alphabetical city list into a ListView and serves as its section index. A section is
 * the character code of an item's upper-cased letter. A row shows its letter header only when it
 * is the first row of its section. The row whose letter is "#" holds a grid of hot cities, built
 * by a nested adapter, in place of a single name. Taps on names and on grid cells both go to the
 * same city callback.
 */
package com.zalrimex.page.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.chunbomall.R;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter
    implements SectionIndexer
{
    private class CityViewHolder
    {

        public TextView name;
        public View letterLine;
        public TextView letter;
        public View line;
        public GridView hotGrid;

        private CityViewHolder()
        {
            Class<Hack> hack = Hack.class;
        }

    }


    /**
     * Rows of the main list. A null list passed in becomes empty, so getCount then returns zero.
     */
    private List<LocationItemBean> items;
    /**
     * Passed unchanged to the hot-city grid, which turns null into an empty list itself.
     */
    private List<LocationItemBean> hotItems;
    private Context context;
    /**
     * Package-visible so the click listeners can read it when a tap happens rather than when a row
     * is bound.
     */
    OnCityClickListener listener;

    public CityListAdapter(List<LocationItemBean> list, List<LocationItemBean> list1, OnCityClickListener oncityclicklistener, Context context1)
    {
        if(list == null)
            list = new ArrayList<>();
        items = list;
        hotItems = list1;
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
        // The holder is filled only when a view is inflated. Recycled views reuse the holder
        // stored as their tag.
        if(view == null)
        {
            CityViewHolder cityviewholder = new CityViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.choose_loaction_item, null);
            cityviewholder.line = view.findViewById(R.id.view_line_tv);
            cityviewholder.name = (TextView)view.findViewById(R.id.tv);
            cityviewholder.letterLine = view.findViewById(R.id.view_line_letter);
            cityviewholder.letter = (TextView)view.findViewById(R.id.tv_letter);
            cityviewholder.hotGrid = (GridView)view.findViewById(R.id.gv_hot);
            view.setTag(cityviewholder);
        }
        CityViewHolder holder = (CityViewHolder)view.getTag();
        LocationItemBean locationitembean = items.get(i);
        holder.name.setText(locationitembean.getName());
        // For example, a letter of "b" gives section 66, the code of 'B'. Every item's letter must
        // be non-empty, or charAt throws.
        int section = getSectionForPosition(i);
        String letter = locationitembean.getLetter();
        boolean showLetter;
        boolean showLetterLine;
        // only the first item of a section shows its letter header
        if(i == getPositionForSection(section))
        {
            holder.letter.setText(letter);
            if(letter.equals("#"))
                holder.letter.setText("\u70ED\u95E8\u57CE\u5E02");
            showLetter = true;
            showLetterLine = true;
        } else
        {
            showLetter = false;
            showLetterLine = false;
        }
        boolean showName;
        boolean showLine;
        boolean showHotGrid;
        // the "#" entry holds the grid of hot cities instead of a single name
        if(letter.equals("#"))
        {
            // A new grid adapter is built each time this row is bound.
            bindHotCities(holder, hotItems);
            showLine = false;
            showName = false;
            // This also hides the letter divider when the header is shown, so the header sits
            // directly above the grid.
            showLetterLine = false;
            showHotGrid = true;
        } else
        {
            showName = true;
            showLine = true;
            showHotGrid = false;
        }
        // 0 and 8 are the framework's VISIBLE and GONE values.
        holder.letter.setVisibility(showLetter ? 0 : 8);
        holder.letterLine.setVisibility(showLetterLine ? 0 : 8);
        holder.name.setVisibility(showName ? 0 : 8);
        holder.line.setVisibility(showLine ? 0 : 8);
        holder.hotGrid.setVisibility(showHotGrid ? 0 : 8);
        // Set again on every bind, so a recycled view never keeps the previous row's city.
        holder.name.setOnClickListener(new CityClickListener(this, locationitembean));
        return view;
    }

    @Override
    public Object[] getSections()
    {
        return new Object[0];
    }

    @Override
    public int getSectionForPosition(int i)
    {
        // Returns a char code, so "#" rows give 35.
        return items.get(i).getLetter().toUpperCase().charAt(0);
    }

    @Override
    public int getPositionForSection(int i)
    {
        // Scans from the top and returns the first item whose upper-cased first letter matches, or
        // -1 if none does. So only the first item of a section gets the header in getView.
        for(int j = 0; j < getCount(); j++)
        {
            if(items.get(j).getLetter().toUpperCase().charAt(0) == i)
                return j;
        }
        return -1;
    }

    private String formatLetter(String s)
    {
        // Keeps the first non-blank character, upper-cased, and turns anything outside A to Z into
        // "#". For example, " shanghai" gives "S". A blank string makes substring throw.
        s = s.trim().substring(0, 1).toUpperCase();
        if(!s.matches("[A-Z]"))
            s = "#";
        return s;
    }

    private void bindHotCities(CityViewHolder cityviewholder, List<LocationItemBean> list)
    {
        // The grid shares this adapter's callback, so a hot-city tap reaches the same listener as
        // a name tap.
        HotCityAdapter hotcityadapter = new HotCityAdapter(list, listener, context);
        cityviewholder.hotGrid.setAdapter(hotcityadapter);
    }

}
