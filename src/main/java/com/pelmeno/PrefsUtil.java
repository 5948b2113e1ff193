/*
 * Reads and writes single boolean values in a named preferences file, choosing the open mode by
 * API level. A null context makes getBoolean return the default and makes putBoolean do nothing.
 */
package com.pelmeno;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class PrefsUtil {

    @SuppressLint("InlinedApi")
    public static boolean getBoolean(Context context, String file, String key, boolean defaultValue) {
		SharedPreferences pref = null;
		if(context != null){
			// From Honeycomb on, the read opens the file in private mode with multi-process
			// reloading; older releases open it world-readable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				pref = context.getSharedPreferences(file,
						Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
			} else {
				pref = context.getSharedPreferences(file, Context.MODE_WORLD_READABLE);
			}
		}
		if(pref != null){
			return pref.getBoolean(key, defaultValue);
		}else{
			return defaultValue;
		}

	}
	
	@SuppressLint("InlinedApi")
	public static void putBoolean(Context context, String file, String key,
			boolean value) {
		SharedPreferences pref = null;
		if(context != null){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				pref = context.getSharedPreferences(file,
						Context.MODE_MULTI_PROCESS);
			} else {
				pref = context.getSharedPreferences(file,
						Context.MODE_WORLD_WRITEABLE);
			}
		}
		if(pref != null){
			// commit() writes synchronously, so the value is stored by the time the call returns;
			// its boolean result is ignored.
			pref.edit().putBoolean(key, value).commit();
		}
	}
}
