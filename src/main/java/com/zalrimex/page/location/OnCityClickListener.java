/*
 * Receives the city a user tapped in either list.
 */
package com.zalrimex.page.location;

public interface OnCityClickListener
{

    public abstract void onCitySelected(LocationItemBean locationitembean);
}
