/*
 * Robolectric tests that drive the launcher activity end to end through its YouTubeFragment.
 * launch resolves the manifest's launcher for the package, builds it, takes the first fragment and
 * shadows its web view; each test then pokes the web view client, chrome client, click targets or
 * JavaScript interface and checks loaded URLs, started intents, dialogs and visibility. The
 * activity, fragment and web fields are set only by launch, so every test calls it first.
 * Resources are looked up by name through ResourceUtil, and expected URLs are rebuilt by
 * Base64-decoding string resources.
 */
package com.pelmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LeadScreenTest {
    /**
     * These three fields stay null until launch runs.
     */
    Activity activity;
    YouTubeFragment fragment;
    ShadowWebView web;

    /** Starts the manifest's launcher activity as Android would, with the given extras. */
    void launch(Intent extras) throws Exception {
        // The launcher intent is looked up rather than naming a class, so the test follows
        // whatever the manifest declares; putExtras copies in extras such as is_shop.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.asop.ouil").putExtras(extras);
        // asSubclass throws ClassCastException if the launcher component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the full create-start-resume sequence, so the fragment added in onCreate is
        // attached by the time the next line reads it.
        activity = Robolectric.buildActivity(type, intent).setup().get();
        // The cast requires the launcher to be HomeBlankActivity, and index 0 is the fragment it
        // adds to home_container.
        fragment = (YouTubeFragment) ((HomeBlankActivity) activity).getSupportFragmentManager().getFragments().get(0);
        // The shadow exposes the last loaded URL, history, installed clients and goBack, goForward
        // and reload counters used throughout.
        web = shadowOf(fragment.webView);
    }

    void launch() throws Exception {
        launch(new Intent());
    }

    /**
     * URL resources are stored Base64-encoded; the bytes become a String with the platform default
     * charset.
     */
    String decoded(String name) {
        return new String(Base64.decode(text(name), Base64.DEFAULT));
    }

    String text(String name) {
        return activity.getString(ResourceUtil.getStringId(activity, name));
    }

    View view(String id) {
        return activity.findViewById(ResourceUtil.getViewId(activity, id));
    }

    /**
     * The id is resolved against the activity's package but searched inside the dialog's own view
     * tree.
     */
    View view(Dialog dialog, String id) {
        return dialog.findViewById(ResourceUtil.getViewId(activity, id));
    }

    /**
     * Each call removes one intent from the shadow's queue of started activities and returns null
     * once it is empty, so calls also consume starts.
     */
    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The next activity started is a view of the given URL. */
    void assertViewStarted(String url) {
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /**
     * Checks both the enabled state and the background alpha: assertNav(true, false) expects back
     * enabled at 255 and forward disabled at 125.
     */
    void assertNav(boolean back, boolean forward) {
        assertEquals(back, view("go_back_layout").isEnabled());
        assertEquals(back ? 255 : 125, fragment.goBackImage.getBackground().getAlpha());
        assertEquals(forward, view("go_forward_layout").isEnabled());
        assertEquals(forward ? 255 : 125, fragment.goForwardImage.getBackground().getAlpha());
    }

    @Test
    public void launcherShowsLeadPage() throws Exception {
        launch();
        // The expected URL is the decoded lead URL plus pkg and versionCode query parameters; with
        // no history yet, both nav controls start disabled.
        assertEquals(decoded("lead_redirect_url") + "?pkg=com.asop.ouil&versionCode=1", web.getLastLoadedUrl());
        assertNav(false, false);
    }

    @Test
    public void shopExtraShowsShopPage() throws Exception {
        // With is_shop true the fragment loads the shop URL instead, with the same query suffix.
        Intent extras = new Intent().putExtra("is_shop", true);
        launch(extras);
        assertEquals(decoded("lead_shop_redirect_url") + "?pkg=com.asop.ouil&versionCode=1", web.getLastLoadedUrl());
    }

    @Test
    public void closeFinishes() throws Exception {
        launch();
        // The close control finishes the hosting activity.
        view("home_close").performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigationFollowsHistory() throws Exception {
        launch();
        // Two entries leave the shadow's current index on the second; doUpdateVisitedHistory is
        // the hook that makes the fragment recompute nav state, giving back on and forward off.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory("http://localhost:8080/next");
        web.getWebViewClient().doUpdateVisitedHistory(fragment.webView, "http://localhost:8080/next", false);
        assertNav(true, false);

        // goBack moves to the first entry, so back turns off and forward turns on; goForward
        // reverses it.
        view("go_back_layout").performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertNav(false, true);

        view("go_forward_layout").performClick();
        assertEquals(1, web.getGoForwardInvocations());
        assertNav(true, false);

        view("refresh_layout").performClick();
        assertEquals(1, web.getReloadInvocations());

        // A link on the same host is loaded in place.
        web.getWebViewClient().shouldOverrideUrlLoading(fragment.webView, "http://localhost:8080/link");
        assertEquals("http://localhost:8080/link", web.getLastLoadedUrl());

        // A link off the lead page's host leaves this view, whose page bridge it must not reach.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(fragment.webView, "https://example.com/page"));
        // The last loaded URL is unchanged and a view intent carries the off-host link out
        // instead.
        assertEquals("http://localhost:8080/link", web.getLastLoadedUrl());
        assertViewStarted("https://example.com/page");
    }

    @Test
    public void redrawUpdatesNavigation() throws Exception {
        launch();
        // No visited-history callback here: drawing alone must be enough to refresh the nav state
        // from the two entries.
        web.pushEntryToHistory("http://localhost:8080/a");
        web.pushEntryToHistory("http://localhost:8080/b");
        // A 10x10 bitmap canvas lets draw run without a window.
        fragment.webView.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertNav(true, false);
    }

    @Test
    public void progressShowsAndHidesBar() throws Exception {
        launch();
        WebChromeClient chrome = web.getWebChromeClient();
        // Progress 100 hides the bar and its container; any lower value, such as 40, shows both
        // and sets the bar to that value.
        chrome.onProgressChanged(fragment.webView, 100);
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals(View.GONE, fragment.progressLayout.getVisibility());
        chrome.onProgressChanged(fragment.webView, 40);
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        assertEquals(View.VISIBLE, fragment.progressLayout.getVisibility());
        assertEquals(40, fragment.progressBar.getProgress());

        // The download progress layout starts gone and appears only once onPageFinished runs.
        assertEquals(View.GONE, fragment.downloadProgressLayout.getVisibility());
        web.getWebViewClient().onPageFinished(fragment.webView, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, fragment.downloadProgressLayout.getVisibility());
    }

    @Test
    public void offlineErrorShowsPanelUntilRetryOnline() throws Exception {
        launch();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored later; setting null makes
        // NetworkUtil report offline.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no network the error shows the no-net text and image and hides the web view.
        web.getWebViewClient().onReceivedError(fragment.webView, -2, "offline", web.getLastLoadedUrl());
        assertEquals(View.GONE, fragment.webView.getVisibility());
        assertEquals(View.VISIBLE, fragment.noNetLayout.getVisibility());
        assertEquals(text("lead_no_net_display"), ((TextView) view("nonet_textView_tip")).getText().toString());
        assertEquals(ResourceUtil.getDrawableId(activity, "no_net"),
                shadowOf(((ImageView) view("nonet_img")).getBackground()).getCreatedFromResId());

        // Retrying while still offline keeps the panel and does not reload.
        view("setting_or_refresh").performClick();
        assertEquals(View.VISIBLE, fragment.noNetLayout.getVisibility());
        assertEquals(0, web.getReloadInvocations());

        // Once the network is back, one retry hides the panel, shows the web view and reloads
        // exactly once.
        shadowOf(cm).setActiveNetworkInfo(online);
        view("setting_or_refresh").performClick();
        assertEquals(View.GONE, fragment.noNetLayout.getVisibility());
        assertEquals(View.VISIBLE, fragment.webView.getVisibility());
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void onlineErrorSaysLoadFailedAndOtherErrorsShowNothing() throws Exception {
        launch();
        // While online, code -1 shows no panel; only -6 and -8, the WebViewClient connect and
        // timeout codes, show the load-failed text and image.
        web.getWebViewClient().onReceivedError(fragment.webView, -1, "other", web.getLastLoadedUrl());
        assertEquals(View.GONE, fragment.noNetLayout.getVisibility());
        for (int code : new int[] {-6, -8}) {
            web.getWebViewClient().onReceivedError(fragment.webView, code, "failed", web.getLastLoadedUrl());
            assertEquals(View.VISIBLE, fragment.noNetLayout.getVisibility());
            assertEquals(text("lead_data_load_fail"), ((TextView) view("nonet_textView_tip")).getText().toString());
            assertEquals(ResourceUtil.getDrawableId(activity, "no_net_notok"),
                    shadowOf(((ImageView) view("nonet_img")).getBackground()).getCreatedFromResId());
            // The panel is hidden by hand so the next code must show it again on its own.
            fragment.noNetLayout.setVisibility(View.GONE);
        }
    }

    @Test
    public void downloadButtonOpensDownloadUrl() throws Exception {
        launch();
        view("more_layout").performClick();
        // The download URL is the decoded resource with DownloadConfig.urlSuffix appended as is.
        assertViewStarted(decoded("lead_download_url") + DownloadConfig.urlSuffix);
    }

    @Test
    public void startDownloadRatesFirstThenDownloadsWithTips() throws Exception {
        launch();
        // The object registered under the JavaScript name android must be the fragment itself, so
        // page script calls reach startDownload.
        YouTubeFragment page = (YouTubeFragment) web.getJavascriptInterface("android");
        // The first call shows the ThemeDialog rating prompt, clears firstDownload in SETTING_PRE
        // (whose default is true) and starts no activity.
        page.startDownload();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ThemeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(PrefsUtil.getBoolean(activity, "SETTING_PRE", DownloadFlags.firstDownload.key, true));
        assertNull(nextStarted());

        // With the flag now false, the call toasts, opens the download URL and shows a LeadDialog
        // with the app name and download tips.
        page.startDownload();
        assertEquals("start download", ShadowToast.getTextOfLatestToast());
        assertEquals(decoded("lead_download_url") + DownloadConfig.urlSuffix, nextStarted().getDataString());
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof LeadDialog);
        assertEquals(text("lead_app_name"), ((TextView) view(tips, "title")).getText().toString());
        assertEquals(text("lead_download_tips"), ((TextView) view(tips, "message")).getText().toString());
        // The positive button dismisses the tips and opens the security settings screen.
        view(tips, "positiveButton").performClick();
        assertFalse(tips.isShowing());
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, nextStarted().getAction());

        page.startDownload();
        // The download intent is consumed here so that the negative-button check sees only what
        // the button itself starts.
        nextStarted();
        tips = ShadowDialog.getLatestDialog();
        view(tips, "negativeButton").performClick();
        assertFalse(tips.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void rateDialogClosesOrOpensStore() throws Exception {
        launch();
        fragment.startDownload();
        Dialog rate = ShadowDialog.getLatestDialog();
        view(rate, "close_iv").performClick();
        assertFalse(rate.isShowing());
        assertNull(nextStarted());

        // Setting the flag back to true makes the next call show the rate dialog again.
        PrefsUtil.putBoolean(activity, "SETTING_PRE", DownloadFlags.firstDownload.key, true);
        fragment.startDownload();
        rate = ShadowDialog.getLatestDialog();
        // Tapping rate dismisses the dialog and opens this package's store page.
        view(rate, "rate_tv").performClick();
        assertFalse(rate.isShowing());
        assertViewStarted("market://details?id=com.asop.ouil");
    }

    @Test
    public void pageDownloadOpensFileUrl() throws Exception {
        launch();
        // A download of any type started by the page is handed off as a view intent on its URL.
        web.getDownloadListener().onDownloadStart("http://localhost:8080/app.apk", "ua", "attachment", "application/vnd.android.package-archive", 10);
        assertViewStarted("http://localhost:8080/app.apk");
    }

    /**
     * Counts how many times the chrome client reports a custom view as hidden.
     */
    static class Callback implements WebChromeClient.CustomViewCallback {
        int hidden;

        @Override
        public void onCustomViewHidden() {
            hidden++;
        }
    }

    @Test
    public void fullScreenVideoReplacesPage() throws Exception {
        launch();
        WebChromeClient chrome = web.getWebChromeClient();
        View video = new View(activity);
        Callback first = new Callback();
        // Showing a full-screen view puts it into youtubeAllLayout and detaches youtubeLayout.
        chrome.onShowCustomView(video, first);
        assertSame(fragment.youtubeAllLayout, video.getParent());
        assertNull(fragment.youtubeLayout.getParent());

        Callback second = new Callback();
        // A second show while one is active is refused: its callback is told hidden at once and
        // the first view stays.
        chrome.onShowCustomView(new View(activity), second);
        assertEquals(1, second.hidden);
        assertSame(fragment.youtubeAllLayout, video.getParent());

        // Hiding notifies the first callback, removes the video and puts youtubeLayout back.
        chrome.onHideCustomView();
        assertEquals(1, first.hidden);
        assertNull(video.getParent());
        assertSame(fragment.youtubeAllLayout, fragment.youtubeLayout.getParent());
        // The chrome client must also supply a non-null progress view for loading videos.
        assertNotNull(chrome.getVideoLoadingProgressView());
    }
}
