/*
 * One selectable location with a name, site id and city id fixed at construction.
 */
package com.zalrimex.page.location;

public class LocationItemBean {
    private String name;
    private String site_id;
    private String city_id;
    private String letter;

    public String getName() {
        return name;
    }

    public String getSite_id() {
        return site_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getLetter() {
        return letter;
    }

    /**
     * letter is not in the constructor, so it stays null until setLetter is called.
     */
    public void setLetter(String letter) {
        this.letter = letter;
    }

    public LocationItemBean(String name, String site_id, String city_id) {
        this.name = name;
        this.site_id = site_id;
        this.city_id = city_id;
    }
}
