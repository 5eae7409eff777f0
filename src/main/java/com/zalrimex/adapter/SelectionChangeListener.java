/*
 * Keeps a single selection among DeliveryTimeAdapter's time options: when an option's check state
 * changes it reports that option's row and column to BigData, clears every flag through
 * resetSelection, sets or clears this position's flag and selectedIndex, and redraws the adapter.
 */
package com.zalrimex.adapter;

import android.widget.CompoundButton;

import com.zalrimex.util.BigData;

class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    final DeliveryTimeAdapter adapter;
    final int position;

    SelectionChangeListener(DeliveryTimeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Any exception in reporting, such as a columnCount of zero, is printed and the selection
        // update below still runs.
        try {
            //上报点击位置所在的行和列
            int newRowPosition = position / adapter.columnCount;
            int newColPosition = position % adapter.columnCount;
            newColPosition = (adapter.times.size() / adapter.columnCount) <= 2 ? newColPosition + 1 : newColPosition;
            BigData.getInstance().addData("13", adapter.timeIndex +"", "0", newRowPosition + "," + newColPosition);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isChecked) {
            //进行其他ID选项的归零操作
            adapter.resetSelection();
            //然后进行当前选项的更新操作
            adapter.flags.set(position, true);
            // selectedIndex mirrors the single true flag, or is -1 when none is set.
            adapter.selectedIndex = position;
            //刷新数据
            adapter.notifyDataSetChanged();
        } else {
            //取消当前选择
            adapter.resetSelection();
            adapter.selectedIndex = -1;
            //更新状态
            adapter.flags.set(position, false);
            //刷新数据
            adapter.notifyDataSetChanged();
        }
    }
}
