/*
 * Inflates the coupon layout as the fragment's view and, on every view creation, also builds a new
 * list of four identical string entries and keeps it in a field.
 */
package com.zalrimex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrimex.chunbomall.R;

import java.util.ArrayList;

public class CanUseCouponFragment extends Fragment{

	
	private ArrayList<String> coupons;
	private View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		 rootView =inflater.inflate(R.layout.activity_can_use_coupon,null);
		 // The list is recreated each time onCreateView runs, so entries never carry over from an
		 // earlier view of the same fragment.
		 coupons=new ArrayList<String>();
		 coupons.add("q");
		 coupons.add("q");
		 coupons.add("q");
		 coupons.add("q");
		return rootView;
	}
}
