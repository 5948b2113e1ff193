/*
 * Full-width, non-cancelable dialog that shows four guide pages in a ViewPager, advancing
 * automatically every three seconds. The constructor inflates the layout, builds the pages and
 * starts auto-scroll before it sets the content view. Reaching the fourth page, whether by
 * auto-scroll, swiping or tapping the third image, stops auto-scroll and fires the finish
 * listener. Nothing in this dialog dismisses it.
 */
package com.welrimex.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.asop.ouil.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeDialog extends BaseDialog implements DialogInterface.OnDismissListener, ViewPager.OnPageChangeListener {
    View view;
    /**
     * Declared as ViewPager, but ScrollHandler casts it to TouchViewPager, so the layout must
     * supply that class.
     */
    ViewPager pager;
    private int screenWidth = 0;
    private Activity activity;
    private GuidePagerAdapter adapter;
    public AutoScrollController autoScroller;
    private OnWelcomeFinishListener listener;

    public WelcomeDialog(Activity context, OnWelcomeFinishListener listener) {
        super(context, R.style.welcomeDialogWindowStyle);
        this.activity = context;
        this.listener = listener;
        view = LayoutInflater.from(activity).inflate(R.layout.activity_main_outside_welcome, null);
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window width is set to this pixel value below, so the dialog spans the screen.
        screenWidth = dm.widthPixels;
        initPager();
        setContentView(view);
        setOnDismissListener(this);
        setCancelable(false);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = screenWidth;
        getWindow().setAttributes(p);
    }

    private void initPager() {
        pager = (ViewPager) view.findViewById(R.id.start_picviewpager);
        adapter = new GuidePagerAdapter(activity, createPages());
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(0);
        startAutoScroll();
    }

    /**
     * Returns four freshly inflated pages on every call; the fourth uses a separate layout with no
     * image set here.
     */
    public List<View> createPages() {
        List<View> pages = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(activity);

        final ImageView one = (ImageView) inflater.inflate(R.layout.viewpager_iv, null);
        final ImageView two = (ImageView) inflater.inflate(R.layout.viewpager_iv, null);
        final ImageView three = (ImageView) inflater.inflate(R.layout.viewpager_iv, null);

        final View four = inflater.inflate(R.layout.item_start_welcome5, null);

        one.setImageResource(R.drawable.guide_01);
        two.setImageResource(R.drawable.guide_02);
        three.setImageResource(R.drawable.guide_03);
        // Only the third image is clickable, and tapping it jumps straight to the last page.
        three.setOnClickListener(new GuideClickListener(this));

        pages.add(one);
        pages.add(two);
        pages.add(three);
        pages.add(four);

        return pages;
    }

    public void startAutoScroll() {
        // A previous controller is stopped before it is replaced, so only one timer runs.
        if (autoScroller != null) {
            autoScroller.stop();
        }
        // Each new controller installs its own touch listener on the pager, replacing any earlier
        // one.
        autoScroller = new AutoScrollController(pager);
        autoScroller.setPageCount(createPages().size());
        autoScroller.start(3000);

    }

    public void stopAutoScroll() {
        if (autoScroller != null) {
            autoScroller.stop();
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @SuppressLint("NewApi")
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Index 3 is the fourth and last page. The listener may be null.
        if (position == 3) {
            stopAutoScroll();
            if (listener != null) {
                listener.onFinished();
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
