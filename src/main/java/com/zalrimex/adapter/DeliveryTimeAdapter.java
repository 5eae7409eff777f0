/*
 * Lays out a grid of delivery-time cells from a flat list of strings, read row by row with
 * columnCount cells per row. Each string decides its cell: CHECKBOX_MARKER shows a checkbox whose
 * background follows that position's flag, BLANK_MARKER shows an empty label, and anything else is
 * shown as text. getView reuses cells through TimeCellHolder. bindCell then draws content,
 * alignment and the row divider, and bindListener attaches a per-position change listener.
 * Selection state lives in flags and selectedIndex, seeded from defaultSelectedIndex at
 * construction.
 */
package com.zalrimex.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrimex.chunbomall.R;
import com.zalrimex.util.CB_Util;
import com.zalrimex.util.VLog;

import java.util.ArrayList;
import java.util.List;

public class DeliveryTimeAdapter extends BaseAdapter {

    /**
     * Strings equal to this draw a checkbox instead of text. The match ignores case.
     */
    public static final String CHECKBOX_MARKER = "0";
    /**
     * A single space yields an empty but visible label, so the grid slot stays filled.
     */
    public static final String BLANK_MARKER = " ";
    List<String> times;
    private Context context;
    /**
     * Cells per row. Every alignment and divider calculation below divides by it.
     */
    int columnCount;

    private List<String> headerItems;
    private int defaultSelectedIndex;
    int timeIndex;
    int selectedIndex;
    /**
     * One entry per position. True draws that position's checkbox as pressed.
     */
    List<Boolean> flags = new ArrayList<Boolean>();

    public DeliveryTimeAdapter(Context context, List<String> times, List<String> headerItems, int columnCount, int defaultSelectedIndex, int timeIndex) {
        this.context = context;
        this.times = times;
        this.columnCount = columnCount;
        this.headerItems = headerItems;
        this.defaultSelectedIndex = defaultSelectedIndex;
        VLog.i("mDefaultSelectedIndex " + this.defaultSelectedIndex);
        this.timeIndex = timeIndex;
        initSelection();
    }

    /**
     * Starts every position unselected, then marks defaultSelectedIndex. List.add needs that index
     * to lie between 0 and times.size(). With a null list, flags stays empty and selectedIndex
     * stays 0.
     */
    private void initSelection() {
        if (times != null) {
            int size = times.size();
            for (int i = 0; i < size; i++) {
                flags.add(false);
            }

            flags.add(defaultSelectedIndex, true);
            selectedIndex = defaultSelectedIndex;
        }
    }

    final void resetSelection() {
        if (times != null) {
            int size = times.size();
            for (int i = 0; i < size; i++) {
                flags.add(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than an exception.
        return times != null ? times.size() : 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TimeCellHolder holder;
        // The first use of a slot inflates the cell and caches its child views in the tag. Later
        // calls for a recycled view only rebind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.write_order_time_cell, null);
            holder = new TimeCellHolder();
            holder.cellLayout = (FrameLayout) convertView.findViewById(R.id.fl_time_cell);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_select_time);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_time);
            holder.lineView = convertView.findViewById(R.id.time_row_line);
            convertView.setTag(holder);
        } else {
            holder = (TimeCellHolder) convertView.getTag();
        }

        // An exception while binding is handed to CB_Util.showException and the cell is still
        // returned, so one bad entry does not stop the list from drawing.
        try {
            bindCell(holder, position);
            bindListener(holder, position);
        } catch (Exception e) {
            CB_Util.showException(e);
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    private void bindCell(TimeCellHolder holder, int position) {
        String currentTime = times.get(position);

        if (CHECKBOX_MARKER.equalsIgnoreCase(currentTime)) {
            holder.timeText.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);

            if (flags.get(position)) {
                holder.checkBox.setBackgroundResource(R.drawable.check_box_press);
            } else {
                holder.checkBox.setBackgroundResource(R.drawable.check_box_normal);
            }

        } else if (BLANK_MARKER.equalsIgnoreCase(currentTime)) {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText("");
            holder.checkBox.setVisibility(View.GONE);
        } else {

            holder.timeText.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            // When headerItems is non-empty, the first cell of each row is left-aligned and the
            // rest are centered. With 3 columns, positions 0, 3 and 6 are row starts.
            if (isRowStart(position)) {
                holder.timeText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else {
                holder.timeText.setGravity(Gravity.CENTER);
            }
            holder.timeText.setText(currentTime);
        }

        // A single-column grid shifts each cell right by a fixed left margin of 340. Layout params
        // take pixels.
        if (1 == columnCount) {
            LinearLayout.LayoutParams frameParam = (LinearLayout.LayoutParams) holder.cellLayout.getLayoutParams();
            frameParam.setMargins(340, 0, 0, 0);
            holder.cellLayout.setLayoutParams(frameParam);
        }

        applyRowMargin(position, holder);
    }

    private boolean isRowStart(int position) {
        return headerItems != null && headerItems.size() > 0 && position % columnCount == 0;
    }

    private boolean isRowStartAligned(int position) {
        return headerItems != null && headerItems.size() > 0 && position % columnCount == 0;
    }

    /**
     * Indents the divider by 24 pixels under row-start cells and hides it on the last row. The
     * columnCount check keeps the divisions below from dividing by zero.
     */
    private void applyRowMargin(final int position, TimeCellHolder holder) {
        if (columnCount != 0) {
            LinearLayout.LayoutParams lineLayoutParams = (LinearLayout.LayoutParams) holder.lineView.getLayoutParams();
            if (isRowStartAligned(position)) {
                lineLayoutParams.setMargins(24, 0, 0, 0);
            } else {
                lineLayoutParams.setMargins(0, 0, 0, 0);
            }

            holder.lineView.setLayoutParams(lineLayoutParams);

            // 最后一行不显示分隔线
            int rowCount = times.size() / columnCount;
            // rowCount uses integer division. With 12 times in 4 columns, rowCount is 3, so
            // positions 8 through 11 (row 2) hide the divider.
            if (position / columnCount == rowCount - 1) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindListener(TimeCellHolder holder, final int position) {
        // Each bind installs a fresh listener tied to this position. setOnCheckedChangeListener
        // replaces the one left from the cell's previous position.
        CompoundButton.OnCheckedChangeListener selectionChangeListener = new SelectionChangeListener(this, position);
        holder.checkBox.setOnCheckedChangeListener(selectionChangeListener);
    }

    /**
     * Starts as defaultSelectedIndex. The field is package-visible, so other classes in this
     * package can change it.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getTimeIndex() {
        return timeIndex;
    }

    public void setTimeIndex(int timeIndex) {
        this.timeIndex = timeIndex;
    }

    /**
     * Caches a cell's child views so rebinding skips findViewById. It is stored as the cell view's
     * tag.
     */
    class TimeCellHolder {
        private CheckBox checkBox;
        private TextView timeText;
        private View lineView;
        private FrameLayout cellLayout;
    }
}
