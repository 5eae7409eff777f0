/*
 * Turns a Button into a dropdown trigger. setResIdAndViewCreatedListener stores a layout resource
 * and a listener, then builds a PopupWindow that inflates that layout, measures it and hands the
 * view to the listener for setup. Clicking the button shows the popup below it, centered by the
 * measured width. The XML constructors only install the click handler, so nothing drops down until
 * setResIdAndViewCreatedListener has run.
 */
package com.zalrimex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.zalrimex.chunbomall.R;

public class SpinnerButton extends Button {
	private int mResId;
	private UMSpinnerDropDownItems mPopupWindow;
	private Context mContext;
	private ViewCreatedListener mViewCreatedListener;

	public SpinnerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initButton(context);
	}

	public SpinnerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initButton(context);
	}

	public SpinnerButton(Context context, int resId,
						 ViewCreatedListener viewCreatedListener) {
		super(context);
		// mContext must be set before the popup window is created
		initButton(context);
		setResIdAndViewCreatedListener(resId, viewCreatedListener);
	}

	private void initButton(Context context) {
		this.mContext = context;
		OnClickListener clickListener = new UMSpinnerButtonOnClickListener();
		setOnClickListener(clickListener);
	}

	public PopupWindow getPopupWindow() {
		return mPopupWindow;
	}

	public void setPopupWindow(UMSpinnerDropDownItems popupWindow) {
		this.mPopupWindow = popupWindow;
	}

	public int getResId() {
		return mResId;
	}

	/**
	 * Requires the popup to exist, which only setResIdAndViewCreatedListener or setPopupWindow
	 * provides.
	 */
	public void dismiss() {
		mPopupWindow.dismiss();
	}

	public void setResIdAndViewCreatedListener(int resId,
											   ViewCreatedListener viewCreatedListener) {
		// Both fields are assigned before the popup is built because its constructor reads mResId
		// and mViewCreatedListener from this outer object.
		this.mViewCreatedListener = viewCreatedListener;
		this.mResId = resId;
		this.mPopupWindow = new UMSpinnerDropDownItems(mContext);
	}

	class UMSpinnerButtonOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (mPopupWindow != null && !mPopupWindow.isShowing()) {
				mPopupWindow.setAnimationStyle(R.style.Animation_dropdown);
				// Centers the popup: for a 200 px button and a 120 px popup, off = (200 - 120 - 7)
				// / 2 = 36 in integer division; the y offset of -5 lets it overlap the button
				// slightly.
				int off = (getWidth() - mPopupWindow.getmViewWidth() - 7)/2;
				mPopupWindow.showAsDropDown(SpinnerButton.this, off , -5);
			}
		}

	}

	public class UMSpinnerDropDownItems extends PopupWindow {
		private Context mContext;
		private int mViewWidth;
		private int mViewHeight;

		public UMSpinnerDropDownItems(Context context) {
			super(context);
			mContext = context;
			loadViews();
		}

		private void loadViews() {
			// Inflated with no parent, so it is measured by hand below to learn its natural size
			// before any layout pass.
			View view = LayoutInflater.from(mContext).inflate(mResId, null);
			onMeasured(view);
			setWidth(LayoutParams.WRAP_CONTENT);
			setHeight(LayoutParams.WRAP_CONTENT);
			setContentView(view);
			setFocusable(true);
			if (mViewCreatedListener != null) {
				mViewCreatedListener.onViewCreated(view);
			}
		}

		private void onMeasured(View view) {
			// UNSPECIFIED in both directions lets the view report the size it wants, and onClick
			// uses that width to center the popup.
			int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			view.measure(widthSpec, heightSpec);
			mViewWidth = view.getMeasuredWidth();
			mViewHeight = view.getMeasuredHeight();
		}

		public int getmViewWidth() {
			return mViewWidth;
		}

		public void setmViewWidth(int mViewWidth) {
			this.mViewWidth = mViewWidth;
		}

		public int getmViewHeight() {
			return mViewHeight;
		}

		public void setmViewHeight(int mViewHeight) {
			this.mViewHeight = mViewHeight;
		}

	}

	public static interface ViewCreatedListener {
		/**
		 * 在view创建完成的时候被调用
		 *
		 */
		void onViewCreated(View view);
	}
}
