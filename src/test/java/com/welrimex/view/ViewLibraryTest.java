/*
 * Robolectric tests for the view library: the welcome guide dialog's timed auto-advance and its
 * pause on touch, DialogBuilder's button wiring and hiding, the point-register reward dialog,
 * touch locking between nested pagers, the pager's one-second ease-out scroll and the web view's
 * after-draw callback. The welcome tests sleep real time and then drain the main looper, so their
 * timings are checked with margins. The After hook stops the welcome dialog's auto-scroll so its
 * timer cannot run on into later tests.
 */
package com.welrimex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.asop.ouil.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewLibraryTest {
    /**
     * JUnit makes one instance per test, so each test gets its own freshly set-up bare Activity.
     */
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    WelcomeDialog welcome;
    /**
     * Counts onFinished calls from the welcome dialog's listener.
     */
    int finished;

    @After
    public void stopTimer() {
        if (welcome != null) {
            welcome.stopAutoScroll();
        }
    }

    /**
     * Sleeps the test thread for real time, then runs everything queued on the main looper.
     */
    void waitAndIdle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down time, event time and meta state are all 0; only the action and coordinates matter here.
     */
    static MotionEvent touch(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    WelcomeDialog showWelcome() {
        welcome = new WelcomeDialog(activity, new OnWelcomeFinishListener() {
            @Override
            public void onFinished() {
                finished++;
            }
        });
        welcome.show();
        return welcome;
    }

    @Test
    public void welcomeGuideAdvancesAndFinishesOnLastPage() throws Exception {
        showWelcome();
        // Four pages, starting on the first, and the dialog cannot be cancelled; within 3.5 s
        // exactly one automatic step has happened.
        assertEquals(4, welcome.pager.getAdapter().getCount());
        assertEquals(0, welcome.pager.getCurrentItem());
        assertFalse(shadowOf(welcome).isCancelable());
        waitAndIdle(3500);
        assertEquals(1, welcome.pager.getCurrentItem());

        ((GuidePagerAdapter) welcome.pager.getAdapter()).pages.get(2).performClick();
        assertEquals(3, welcome.pager.getCurrentItem());
        assertEquals(1, finished);
        // On the last page, auto-advance stops: 3.3 s later it is still on index 3.
        waitAndIdle(3300);
        assertEquals(3, welcome.pager.getCurrentItem());
    }

    @Test
    public void dragPausesGuideAndLiftResumesFiveSecondsLater() throws Exception {
        showWelcome();
        // A down and a 1 px move count as a drag and pause auto-advance for as long as the finger
        // stays.
        welcome.pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        welcome.pager.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 101, 100));
        waitAndIdle(3300);
        assertEquals(0, welcome.pager.getCurrentItem());
        // After lift, page 0 still shows at 3.3 s but page 1 shows by 5.8 s, so the guide resumes
        // about five seconds after release.
        welcome.pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 101, 100));
        waitAndIdle(3300);
        assertEquals(0, welcome.pager.getCurrentItem());
        waitAndIdle(2500);
        assertEquals(1, welcome.pager.getCurrentItem());
    }

    @Test
    public void dialogBuilderButtonsCallListenerOrHide() {
        final List<Integer> clicks = new ArrayList<Integer>();
        final List<DialogInterface> dialogs = new ArrayList<DialogInterface>();
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clicks.add(which);
                dialogs.add(dialog);
            }
        };
        CustomDialog dialog = new DialogBuilder(activity).setTitle(R.string.lead_app_name)
                .setMessage(R.string.lead_download_tips).setPositiveButton(R.string.lead_Ok, listener)
                .setNegativeButton(R.string.lead_Cancel, listener).create();
        dialog.show();
        assertEquals(activity.getString(R.string.lead_app_name), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.lead_download_tips), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        Button positive = (Button) dialog.findViewById(R.id.positiveButton);
        assertEquals(activity.getString(R.string.lead_Ok), positive.getText().toString());
        positive.performClick();
        dialog.findViewById(R.id.negativeButton).performClick();
        // Both buttons reach the same listener, in order BUTTON_POSITIVE then BUTTON_NEGATIVE,
        // each time with the dialog itself.
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE), clicks);
        assertSame(dialog, dialogs.get(0));
        assertSame(dialog, dialogs.get(1));

        // With only a negative button, the positive button and its divider line are gone while the
        // button bar stays visible.
        dialog = new DialogBuilder(activity).setTitle(R.string.lead_app_name)
                .setNegativeButton(R.string.lead_Cancel, listener).create();
        assertEquals(View.GONE, dialog.findViewById(R.id.positiveButton).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.line).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.negativeButton).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.button_layout).getVisibility());

        // With no buttons at all, the whole button bar is gone.
        dialog = new DialogBuilder(activity).setTitle(R.string.lead_app_name).create();
        assertEquals(View.GONE, dialog.findViewById(R.id.button_layout).getVisibility());
    }

    @Test
    public void pointRegisterShowsRewardAndClosesOnTap() {
        // The reward text fills the point_register_reward format argument, and tapping that text
        // dismisses the dialog.
        PointRegisterDialog dialog = new PointRegisterBuilder(activity).setRewardText("20").create();
        dialog.show();
        TextView text = (TextView) dialog.findViewById(R.id.point_register_tv);
        assertEquals(activity.getString(R.string.point_register_reward, "20"), text.getText().toString());
        text.performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Records the last value a child passed to requestDisallowInterceptTouchEvent.
     */
    static class Parent extends FrameLayout {
        boolean disallow;

        Parent(Context context) {
            super(context);
        }

        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            disallow = disallowIntercept;
            super.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /** A horizontal drag as the outer pager sees it before its children. */
    static boolean intercepts(ViewPager pager) {
        pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        return pager.onInterceptTouchEvent(touch(MotionEvent.ACTION_MOVE, 200, 100));
    }

    @Test
    public void innerPagerFreezesOuterWhileTouchedAndSharesVerticalDrags() throws Exception {
        Parent page = new Parent(activity);
        TouchViewPager inner = new TouchViewPager(activity);
        inner.setAdapter(new GuidePagerAdapter(activity, Arrays.asList(new View(activity), new View(activity))));
        page.addView(inner);
        ToggleViewPager outer = new ToggleViewPager(activity, null);
        outer.setAdapter(new GuidePagerAdapter(activity, Arrays.asList(page, new View(activity))));
        inner.setTouchLockPager(outer);
        activity.setContentView(outer);
        shadowOf(Looper.getMainLooper()).idle();

        // A new ToggleViewPager starts with scrolling and interception off, so scrollTo is ignored
        // and drags are not taken.
        outer.scrollTo(30, 0);
        assertEquals(0, outer.getScrollX());
        assertFalse(intercepts(outer));
        outer.setScrollEnabled(true);
        outer.setInterceptEnabled(true);

        // While the inner pager is touched, the outer one stays locked even with both flags on,
        // and the inner asks its parent not to intercept.
        inner.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        outer.scrollTo(30, 0);
        assertEquals(0, outer.getScrollX());
        assertFalse(intercepts(outer));
        assertTrue(page.disallow);
        // A mostly vertical move, 2 px across and 100 px down, lifts that request so the parent
        // can take vertical drags.
        inner.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 102, 200));
        assertFalse(page.disallow);
        // After lift the outer pager scrolls and intercepts again.
        inner.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 102, 200));
        outer.scrollTo(30, 0);
        assertEquals(30, outer.getScrollX());
        outer.scrollTo(0, 0);
        assertTrue(intercepts(outer));
    }

    @Test
    public void pageChangesTakeOneSecondEasingOut() throws Exception {
        TouchViewPager pager = new TouchViewPager(activity);
        pager.setAdapter(new GuidePagerAdapter(activity, Arrays.asList(new View(activity), new View(activity))));
        FrameLayout root = new FrameLayout(activity);
        root.addView(pager);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();

        pager.setCurrentItem(1);
        // The support pager's private mScroller is read by reflection to check the animation set
        // up by setCurrentItem.
        Field field = ViewPager.class.getDeclaredField("mScroller");
        field.setAccessible(true);
        Scroller scroller = (Scroller) field.get(pager);
        assertEquals(1000, scroller.getDuration());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        scroller.computeScrollOffset();
        // Halfway through, with t near 0.5, the cubic ease-out 1 - (1 - t)^3 gives 0.875 of the
        // pager width.
        double t = scroller.timePassed() / 1000.0;
        assertTrue(t > 0.4 && t < 0.6);
        assertEquals(Math.round((1 - Math.pow(1 - t, 3)) * pager.getWidth()), scroller.getCurrX());
    }

    @Test
    public void webViewCallsDrawListenerAfterDraw() {
        YouTuBeWebView webView = new YouTuBeWebView(activity);
        final int[] drawn = {0};
        webView.setCallback(new DrawListener() {
            @Override
            public void onDrawn() {
                drawn[0]++;
            }
        });
        // One draw call must fire the listener exactly once.
        webView.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(1, drawn[0]);
    }
}
