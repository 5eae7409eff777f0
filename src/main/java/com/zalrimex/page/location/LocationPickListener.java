/*
 * Handles a city picked from the list. It makes that item the current location in LocationManager2
 * and closes the chooser. If either step throws, the exception is printed and nothing else
 * happens.
 */
package com.zalrimex.page.location;

import cn.jiajixin.nuwa.Hack;

class LocationPickListener implements OnCityClickListener {
	final ChooseLoactionActivity activity;

	LocationPickListener(ChooseLoactionActivity activity){
		this.activity = activity;
		// keeps a reference to Nuwa's Hack class
		Class<Hack> hackClass = Hack.class;
	}

	@Override
	public void onCitySelected(LocationItemBean pItemData) {
		try {
			LocationManager2.getInstance().setCurrentLocation(pItemData);
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
