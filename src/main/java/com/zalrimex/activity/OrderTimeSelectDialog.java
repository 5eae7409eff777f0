/*
 * Dialog that lets the user pick a delivery time for one order in WriteOrderFormActivity from a
 * GridView of cells. The constructor keeps at most three primary options. With no secondary
 * options it lays them out as a header row over one row of "0" cells; otherwise it builds a table
 * whose first column lists the secondary options. The flat cell list and column count go to
 * DeliveryTimeAdapter. On confirm, the adapter's selected cell index is stored in
 * WriteOrderFormActivity.selectedTimeIndexes under orderIndex, so reopening the dialog for that
 * order restores it. The index is then turned back into option texts for the listener.
 */
package com.zalrimex.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import cn.jiajixin.nuwa.Hack;

import com.zalrimex.adapter.DeliveryTimeAdapter;
import com.zalrimex.chunbomall.R;
import com.zalrimex.ui.CB_MA_Button;
import com.zalrimex.util.CB_Util;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认页面选择送货时间Dialog
 */
@NBSInstrumented
public class OrderTimeSelectDialog extends Dialog implements View.OnClickListener {
	/**
	 * When this is null, both confirm and cancel only dismiss the dialog.
	 */
	private TimeSelectListener listener;
	private Context context;
	private LayoutInflater inflater;
	private CB_MA_Button sureButton;
	public DeliveryTimeAdapter adapter;
	private GridView timeGrid;
	/**
	 * Cells are stored row by row, so the cell at row r and column c sits at r * columnCount + c.
	 */
	private List<String> cells;

	private List<String> primaryOptions;
	private List<String> secondaryOptions;
	private String primaryTitle;
	private String secondaryTitle;

	/**
	 * Holds only the first up to maxItems options; these head the grid columns.
	 */
	private List<String> primaryChoices;
	private final int maxItems = 3;

	// 初始选中
	private int selectedIndex;

	// 网格列数
	private int columnCount;

	/**
	 * Key into WriteOrderFormActivity.selectedTimeIndexes; it is also passed on to the adapter.
	 */
	private int orderIndex;

	public OrderTimeSelectDialog(Context context,
			List<String> primaryOptions, List<String> secondaryOptions,
			String primaryTitle, String secondaryTitle,
			TimeSelectListener listener, int orderIndex) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.listener = listener;
		this.primaryOptions = primaryOptions;
		this.secondaryOptions = secondaryOptions;
		this.primaryTitle = primaryTitle;
		this.secondaryTitle = secondaryTitle;
		this.cells = new ArrayList<String>();
		this.primaryChoices = new ArrayList<String>();
		this.orderIndex = orderIndex;
		// initViews must run first, because initAdapter calls setNumColumns on timeGrid through
		// prepareCells.
		initViews();
		initAdapter();
		// Nuwa热修复引用
		Class<Hack> hackClass = Hack.class;
	}

	/**
	 * 拎出来前面的3个，用于显示
	 */
	private void fillPrimaryChoices() {
		if (primaryOptions != null && primaryOptions.size() > 0) {
			int count = primaryOptions.size();
			// 只取前面3个，用于显示
			count = (count > maxItems ? maxItems : count);
			// Five options copy the first three; two options copy both. Each call appends, so it
			// must run only once per dialog.
			for (int i = 0; i < count; i++) {
				primaryChoices.add(primaryOptions.get(i));
			}
		}
	}

	private void initViews() {
		// 去掉标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This comes after requestWindowFeature, because Android rejects window features requested
		// once content is set.
		View view = inflater.inflate(R.layout.write_order_dialog_select_time,
				null);
		setContentView(view);
		sureButton = (CB_MA_Button) view.findViewById(R.id.bt_time_sure);
		timeGrid = (GridView) view.findViewById(R.id.gv_time);
		sureButton.setOnClickListener(this);
	}

	private int getSelectedPrimaryIndex() {
		int originIndex = -1;
		if (adapter != null) {
			int selected = adapter.getSelectedIndex();
			if (selected >= 0) {
				// 存在二选项
				if (secondaryOptions != null && secondaryOptions.size() > 0) {
					// With the table layout, column 0 holds the secondary labels, hence the minus
					// one. For example, cell 5 with 4 columns gives 5 % 4 - 1 = 0, the first
					// primary option; cell 4 gives -1.
					originIndex = (selected % columnCount) - 1;
				} else {
					originIndex = selected % columnCount;
				}
			}
		}
		return originIndex;
	}

	private int getSelectedSecondaryIndex() {
		int originIndex = -1;
		if (adapter != null) {
			int selected = adapter.getSelectedIndex();
			if (selected >= 0) {
				// 存在二选项
				if (secondaryOptions != null && secondaryOptions.size() > 0) {
					// Row 0 is the header, hence the minus one. Cell 5 with 4 columns gives 5 / 4
					// - 1 = 0, the first secondary option.
					originIndex = (selected / columnCount) - 1;
				} else {
					originIndex = selected / columnCount;
				}
			}
		}
		return originIndex;
	}

	private String getSelectedPrimaryText() {
		String result = "";
		if (primaryOptions != null) {
			int index = getSelectedPrimaryIndex();
			// -1, meaning no selection or a header or label cell, falls back to the first option.
			index = (-1 == index ? 0 : index);
			if (index >= 0 && index < primaryOptions.size()) {
				result = primaryOptions.get(index);
			}
		}
		return result;
	}

	private int getPrimaryIndexIfSecondary() {
		int index = -1;
		// Returns -1 when there are no secondary options, even if a cell is selected.
		if (secondaryOptions != null && secondaryOptions.size() > 0) {
			index = getSelectedPrimaryIndex();
		}
		return index;
	}

	private String getSelectedSecondaryText() {
		String result = "";
		// Without secondary options the text is always empty.
		if (secondaryOptions != null && secondaryOptions.size() > 0) {
			int index = getSelectedSecondaryIndex();
			index = (index == -1 ? 0 : index);
			if (index >= 0 && index < secondaryOptions.size()) {
				result = secondaryOptions.get(index);
			}
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.bt_time_sure:

			if (listener != null) {
				try {
					int primaryIndex = getSelectedPrimaryIndex();
					// Same fallback as the text lookup: -1 becomes the first primary option.
					primaryIndex = (primaryIndex == -1 ? 0 : primaryIndex);
					try {
						Integer index = adapter.getSelectedIndex();
						// The index is saved before the listener runs, so it persists even if the
						// listener throws.
						WriteOrderFormActivity.selectedTimeIndexes.put(orderIndex, index);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Any exception from the lookups or the listener is swallowed, and the dialog
					// still closes below.
					this.listener.onTimeSelected(getSelectedPrimaryText(),
							getSelectedSecondaryText(), primaryIndex);
				} catch (Exception e) {

				}

			}
			this.dismiss();
			break;
		// Any other view routed here counts as a cancel.
		default:
			if (listener != null) {
				listener.onCancel();
			}
			this.dismiss();
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * 值选择接口
	 */
	public interface TimeSelectListener {
		/**
		 * @param selectedPrimary
		 *            选择的一级内容
		 * @param selectedSecondary
		 *            选择的二级内容
		 * @param selectedPrimaryIndex
		 *            一级选择的索引 ，用于设置一级对应的配送时间
		 */
		void onTimeSelected(String selectedPrimary, String selectedSecondary,
				int selectedPrimaryIndex);

		void onCancel();
	}

	private void initAdapter() {
		try {
			prepareCells();
			try {
				// A saved -1 leaves the default chosen by prepareCells. Any exception from the
				// lookup is printed and also keeps that default.
				if (WriteOrderFormActivity.selectedTimeIndexes.get(orderIndex) != -1) {
					selectedIndex = WriteOrderFormActivity.selectedTimeIndexes.get(orderIndex);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// columnCount and selectedIndex must already be set by prepareCells; the saved index
			// may have overridden selectedIndex.
			adapter = new DeliveryTimeAdapter(context, cells,
					secondaryOptions, columnCount, selectedIndex,
					orderIndex);
			timeGrid.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void prepareCells() {
		fillPrimaryChoices();
		if (primaryChoices != null) {
			// 普通单行展示
			if (secondaryOptions == null
					|| (secondaryOptions != null && secondaryOptions.size() == 0)) {
				// A null or empty secondary list gives the single-row layout.
				buildSingleRowCells();
			} else {
				buildGridCells();
			}
		}
	}

	/**
	 * 单行展示构建
	 */
	private void buildSingleRowCells() {
		if (primaryChoices != null) {
			// 2行
			int rowCount = 1 + 1;
			// n列，一级选项
			columnCount = 0 + primaryChoices.size();
			// 默认选中第一个
			selectedIndex = columnCount * 1;
			// With three choices A, B and C, the cells become A, B, C, 0, 0, 0 with three columns.
			// The default selection is 3, the first "0" cell under A.
			cells.clear();
			timeGrid.setNumColumns(columnCount);

			// 行数
			for (int i = 0; i < rowCount; i++) {
				// 列数
				for (int j = 0; j < columnCount; j++) {
					String cellContent = "0";
					if (i == 0) {
						cellContent = primaryChoices.get(j);
					}
					cells.add(cellContent);
				}
			}
		}
	}

	/**
	 * 二级展示构建
	 */
	private void buildGridCells() {
		try {
			int secCount = 0;
			if (this.secondaryOptions != null) {
				secCount = this.secondaryOptions.size();
			}
			int primaryCount = primaryChoices.size();
			int rowCount = secCount + 1;
			// m列，二级选项列 + 一级选项
			this.columnCount = 1 + primaryCount;

			// 默认选中第一个
			selectedIndex = columnCount * 1 + 1;
			// With three choices and two secondary options, there are 4 columns and 3 rows. The
			// cells are " ", A, B, C, S1, 0, 0, 0, S2, 0, 0, 0, and the default selection is 5,
			// the first "0" cell under A in the S1 row.
			timeGrid.setNumColumns(columnCount);

			// 行数
			for (int i = 0; i < rowCount; i++) {
				// 列数
				for (int j = 0; j < columnCount; j++) {
					String cellContent = " ";
					// 表头
					if (i == 0) {
						// 左联列
						if (j == 0) {
							cellContent = " ";
						} else if (j > 0 && j < columnCount) {
							// 一级选项表头，减去了2级联动所占用的列
							cellContent = primaryChoices.get(j - 1);
						}
					}
					// 二级选项
					if (j == 0 && i > 0 && i < rowCount) {
						cellContent = secondaryOptions.get(i - 1);
					}
					// 一级项配送时间为‘0’
					if (i > 0 && j > 0) {
						// Every data cell below the header and right of the label column is "0",
						// which overrides the blank set above.
						cellContent = "0";
					}
					cells.add(cellContent);
				}
			}
		} catch (Exception e) {
			CB_Util.showException(e);
		}
	}
}
