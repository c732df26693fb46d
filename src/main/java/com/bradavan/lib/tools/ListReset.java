package com.bradavan.lib.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The server sends records newest first; the chart wants them oldest first.
 */
public class ListReset {

    /**
     * Returns a new list in reverse order; the given list is left as it is.
     */
    public static <T> List<T> getResetList(List<T> list) {
        List<T> resetList = new ArrayList<>(list);
        Collections.reverse(resetList);
        return resetList;
    }
}
