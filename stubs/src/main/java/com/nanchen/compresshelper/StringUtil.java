// Stand-in for CompressHelper's StringUtil (com.nanchen.compresshelper): only isEmpty.
package com.nanchen.compresshelper;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
