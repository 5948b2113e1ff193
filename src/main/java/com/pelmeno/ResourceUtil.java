/*
 * Looks up resource ids by name and type in the context's own package through getIdentifier, so
 * callers need no compile-time R references. getIdentifier returns 0 when nothing matches, and
 * every method here returns that value unchanged.
 */
package com.pelmeno;

import android.content.Context;

public class ResourceUtil {
	public static int getLayoutId(Context c, String key) {
		return c.getResources().getIdentifier(key,
				"layout", c.getPackageName());
	}

	public static int getStringId(Context c, String key) {
		return c.getResources().getIdentifier(key,
				"string", c.getPackageName());
	}

	public static int getViewId(Context c, String key) {
		return c.getResources().getIdentifier(key,
				"id", c.getPackageName());
	}

	public static int getDrawableId(Context c, String key) {
		return c.getResources().getIdentifier(key,
				"drawable", c.getPackageName());
	}

	public static int getStyleId(Context c, String key) {
		return c.getResources().getIdentifier(key,
				"style", c.getPackageName());
	}
}
