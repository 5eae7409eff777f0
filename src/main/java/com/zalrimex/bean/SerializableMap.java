/*
 * Serializable wrapper around a HashMap from string keys to Float values.
 */
package com.zalrimex.bean;

import java.io.Serializable;
import java.util.HashMap;

public class SerializableMap implements Serializable {
    private HashMap<String, Float> map;

    public HashMap<String, Float> getMap() {
        return map;
    }

    /**
     * Stores the given map reference itself, so later changes to that map show through getMap.
     */
    public void setMap(HashMap<String, Float> map) {
        this.map = map;
    }
}
