/*
 * Holds the REST base URL, an H5 page root and a debug host, and getBaseHost returns BASE_HOST.
 */
package com.hr.manniu.net;

public class Api {

    public static String BASE_HOST = "https://api.service.example/rest/2.0/";
    public static String H5_ADDRESS = "https://api.service.example/";
    public static String getBaseHost() {
        return BASE_HOST;
    }

    public static String DBG_BASE_HOST = "https://api.service.example/rest/2.0/";


}
