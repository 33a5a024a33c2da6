/*
 * Wraps a list of City objects. It has no setter or constructor, so cities stays null unless
 * deserialization sets the field directly.
 */
package com.evvavio.app.ui.entities.json;

import java.util.ArrayList;

public class Cities {
    private ArrayList<City> cities ;

    public ArrayList<City> getCities() {
        return cities;
    }

}
