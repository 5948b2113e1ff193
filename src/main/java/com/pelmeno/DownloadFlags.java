/*
 * Declares one boolean preference key together with its default value of true.
 */
package com.pelmeno;

public class DownloadFlags {
	public final static  KeyValue<Boolean> firstDownload = new KeyValue<Boolean>("is_first_download" ,true);

}
