package com.pelmeno;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The lead screen: hosts a YouTubeFragment, which reads the extra "is_shop" from this activity's
 * intent, under a close control.
 */
public class HomeBlankActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "blank_activity_home"));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(ResourceUtil.getViewId(this, "home_container"), new YouTubeFragment())
                    .commit();
        }
        findViewById(ResourceUtil.getViewId(this, "home_close")).setOnClickListener(new FinishClickListener(this));
    }
}
