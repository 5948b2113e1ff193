package com.pelmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LeadScreenTest {
    Activity activity;
    YouTubeFragment fragment;

    /** Starts the manifest's launcher activity as Android would, with the given extras. */
    void launch(Intent extras) throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.asop.ouil").putExtras(extras);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(type, intent).setup().get();
        fragment = (YouTubeFragment) ((HomeBlankActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    String decoded(String name) {
        return new String(Base64.decode(activity.getString(ResourceUtil.getStringId(activity, name)), Base64.DEFAULT));
    }

    View view(String id) {
        return activity.findViewById(ResourceUtil.getViewId(activity, id));
    }

    @Test
    public void launcherShowsLeadPage() throws Exception {
        launch(new Intent());
        assertEquals(decoded("lead_redirect_url") + "?pkg=com.asop.ouil&versionCode=1",
                shadowOf(fragment.webView).getLastLoadedUrl());
        assertFalse(view("go_back_layout").isEnabled());
        assertFalse(view("go_forward_layout").isEnabled());
        assertEquals(125, fragment.goBackImage.getBackground().getAlpha());
        assertEquals(125, fragment.goForwardImage.getBackground().getAlpha());
    }

    @Test
    public void closeFinishes() throws Exception {
        launch(new Intent());
        view("home_close").performClick();
        assertTrue(activity.isFinishing());
    }
}
