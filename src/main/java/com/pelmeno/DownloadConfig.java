/*
 * Holds the URL-encoded suffix that DownloadClickListener appends to its decoded base URL.
 */
package com.pelmeno;

public class DownloadConfig {
    public static String urlSuffix = "http%3A%2F%2Fclient.dl.vendor.example%2Fandroid%2FclientDownload.htm%3FclientAppId%3Dsampleapp%26channel_id%3D2207";
}
