/*
 * Orders objects by String's natural lexicographic compareTo. A non-String argument throws
 * ClassCastException, and a null argument throws NullPointerException.
 */
package com.weltetia.aura.sdk.update.utils;

import java.util.Comparator;

public class StringComparator implements Comparator{
    @Override
    public int compare(Object a, Object b) {
        String first = (String)a;
        String second = (String)b;
        return first.compareTo(second);
    }
}
