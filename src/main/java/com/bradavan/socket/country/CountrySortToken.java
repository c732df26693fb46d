/*
 * Holds three spellings of a name, each starting as an empty string rather than null.
 */
package com.bradavan.socket.country;

public class CountrySortToken {
    /** 简拼拼写 */
    public String simpleSpell;
    /** 全拼拼写 */
    public String wholeSpell;
    /** 中文名 */
    public String chName;

    public CountrySortToken() {
        super();
        simpleSpell = "";
        wholeSpell = "";
        chName = "";
    }
}
