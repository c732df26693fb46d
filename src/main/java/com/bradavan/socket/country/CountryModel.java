/*
 * Holds one country entry with its name, sort key and dial number. It also keeps a copy of the
 * number with every hyphen and whitespace removed.
 */
package com.bradavan.socket.country;

import android.graphics.drawable.Drawable;

public class CountryModel {
    public String countryName;
    public String countrySortKey;
    public String countryNumber;
    /** 替换掉"-"和空格的电话号码 如010-67890234变成01067890234*/
    public String simpleCountryNumber;
    public Drawable contactPhoto;

    public CountryModel(String name, String countryNumber, String sortKey) {
        this.countryName = name;
        this.countryNumber = countryNumber;
        this.countrySortKey = sortKey;
        if (countryNumber != null) {
            // For example, "+1-242 5" becomes "+12425". A null number leaves simpleCountryNumber
            // null.
            this.simpleCountryNumber = countryNumber.replaceAll("\\-|\\s", "");
        }
    }

}
