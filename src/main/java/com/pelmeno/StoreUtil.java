/*
 * Opens an app's store listing by firing a view intent on a market details URI built from the
 * given package name.
 */
package com.pelmeno;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class StoreUtil {

    public static void openStorePage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        context.startActivity(intent);
    }
}
