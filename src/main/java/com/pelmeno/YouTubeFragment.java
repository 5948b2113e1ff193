/*
 * Shows a WebView page whose base URL is Base64-decoded from a string resource chosen by the host
 * intent's is_shop flag, with the package name and version code added as query parameters.
 * onCreateView finds every view by name and wires the helper listeners and clients, which hold
 * this fragment and use its package-visible fields such as webView, currentUrl and hasNavigated.
 * updateNavigation enables or greys out back and forward, and the nav buttons, the redraw callback
 * and the web client all call it. Network errors lead to showNoNetwork, and page script can call
 * startDownload.
 */
package com.pelmeno;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class YouTubeFragment extends Fragment {
    /**
     * Latest URL, copied in by UrlRefreshListener and the web client; updateNavigation reads the
     * WebView directly instead.
     */
    String currentUrl = null;
    YouTuBeWebView webView = null;
    VideoView videoView = null;
    WebChromeClient.CustomViewCallback customViewCallback = null;
    MediaController mediaController = null;
    int mediaState = 0;
    LayoutInflater layoutInflater;
    WebChromeClient chromeClient = null;
    View customView = null;
    LinearLayout youtubeAllLayout = null;
    RelativeLayout youtubeLayout = null;
    /**
     * Set to true after a forward click or once updateNavigation sees a non-null URL; nothing in
     * this class resets it.
     */
    boolean hasNavigated = false;
    public View noNetLayout;

    LinearLayout refreshLayout;
    LinearLayout goBackLayout;
    private LinearLayout moreLayout;

    LinearLayout downloadProgressLayout = null;
    ImageView goForwardImage;
    ImageView goBackImage;
    ImageView refreshImage;

    ProgressBar progressBar;
    LinearLayout goForwardLayout;
    LinearLayout progressLayout;
    private TextView noNetActionText;
    private TextView noNetTipText;
    private ImageView noNetImage;
    private Activity activity;
    /**
     * Static, so every instance shares the package name and version code, and the version lookup
     * runs once per process.
     */
    static String packageName;
    /**
     * -1 means not yet looked up. A failed lookup also leaves -1, so the next view creation tries
     * again.
     */
    static int versionCode = -1;

    /**
     * A single listener instance serves all three nav buttons and tells them apart by view id.
     */
    protected View.OnClickListener navClickListener = new NavClickListener(this);


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        layoutInflater = LayoutInflater.from(this.activity);
    }

    /**
     * Prefers the activity saved in onAttach and falls back to getActivity(), which is null while
     * the fragment is detached; callers check the result for null.
     */
    private Activity getHostActivity() {
        if(activity == null){
            activity = this.getActivity();
        }
        return activity;
    }

    /**
     * Full start URL including the query string; the web client compares each link's host against
     * this URL's host.
     */
    String url;

    /**
     * Reads webView and the nav layouts and images with no null checks, so it may only run after
     * onCreateView has found them. Alpha 255 makes an enabled button fully opaque, and 125 makes a
     * disabled one roughly half transparent.
     */
    final void updateNavigation() {
        if (webView.canGoBack()) {
            goBackLayout.setEnabled(true);
            goBackImage.getBackground().setAlpha(255);
        } else {
            goBackLayout.setEnabled(false);
            goBackImage.getBackground().setAlpha(125);
        }

        if (webView.canGoForward()) {
            goForwardLayout.setEnabled(true);
            goForwardImage.getBackground().setAlpha(255);
        } else {
            goForwardLayout.setEnabled(false);
            goForwardImage.getBackground().setAlpha(125);
        }

        String currentUrl = webView.getUrl();
        if(currentUrl != null){
            // lastUrl starts empty, so the first non-null URL is stored; after that it follows
            // each new URL.
            if(TextUtils.isEmpty(lastUrl)){
                lastUrl = currentUrl;
            }
            if(TextUtils.equals(lastUrl, currentUrl)){

            }else{
                lastUrl = currentUrl;
            }
            hasNavigated = true;
        }
    }

    private String lastUrl = "";

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View blankView = inflater.inflate(ResourceUtil.getLayoutId(this.getActivity(), "blank_activity_youtube"), container,
                false);

        packageName = this.getActivity().getPackageName();
        // The version code is looked up only until one lookup in the process succeeds.
        if (versionCode == -1) {
            try {
                PackageInfo pInfo = this.getActivity().getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0);
                versionCode = pInfo.versionCode;
            } catch (Exception e) {
                versionCode = -1;
            }
        }
        // If the extra is absent it defaults to false and the lead_redirect_url resource is used.
        // For example, package a.b at version 7 gives the decoded base followed by
        // ?pkg=a.b&versionCode=7.
        if (!this.getActivity().getIntent().getBooleanExtra("is_shop", false)) {
            url = new String(Base64.decode(this.getString(ResourceUtil.getStringId(this.getActivity(), "lead_redirect_url")), Base64.DEFAULT));
            url = url + "?pkg=" + packageName + "&versionCode="+ versionCode;
        } else {
            url = new String(Base64.decode(this.getString(ResourceUtil.getStringId(this.getActivity(), "lead_shop_redirect_url")), Base64.DEFAULT));
            url = url + "?pkg=" + packageName + "&versionCode="+ versionCode;
        }
        System.out.println("jdoe load url=" + url);
        // Fills the cached activity in case onAttach did not.
        getHostActivity();
        // The layout's webview element must be a YouTuBeWebView, or this cast throws.
        webView = (YouTuBeWebView) blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "webview"));
        noNetLayout = blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "no_net_layout"));
        youtubeAllLayout = (LinearLayout) blankView
                .findViewById(ResourceUtil.getViewId(this.getActivity(), "youtubealllayout"));
        youtubeLayout = (RelativeLayout) blankView
                .findViewById(ResourceUtil.getViewId(this.getActivity(), "youtubelayout"));
        moreLayout = (LinearLayout) blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "more_layout"));
        moreLayout.setOnClickListener(new DownloadClickListener(this));
        downloadProgressLayout = (LinearLayout) blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "youtube_webview_progressbar_download_layout"));

        webView.setRedrawListener(new UrlRefreshListener(this));
        // Makes this fragment's @JavascriptInterface methods, here startDownload, callable from
        // page script under the name android.
        webView.addJavascriptInterface(this, "android");
        WebSettings webSettings = webView.getSettings();
        String ua = webView.getSettings().getUserAgentString();
        // Keeps the default user agent and appends a fixed token after a space.
        webSettings.setUserAgentString(ua + " Rong/2.0");
        webSettings.setSupportZoom(false);
        webSettings.setPluginState(PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);

        // On KitKat and later, cached content is used when present and the network otherwise;
        // older releases always bypass the cache.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        webView.setDownloadListener(new YouTubeDownloadListener(this));
        // disableAccessibilityInjector catches its own exceptions, so this try in effect guards
        // only setJavaScriptEnabled.
        try {
            disableAccessibilityInjector(webView);
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {

        }
        webSettings.setBlockNetworkImage(false);
        webSettings.setLoadsImagesAutomatically(true);
        // loadUrl returns at once, and page callbacks arrive later on the UI thread, after
        // onCreateView has found the nav views below.
        webView.loadUrl(url);

        refreshLayout = (LinearLayout) blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "refresh_layout"));
        goBackLayout = (LinearLayout) blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "go_back_layout"));
        goForwardLayout = (LinearLayout) blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "go_forward_layout"));
        progressLayout = (LinearLayout) blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "progressbar_loading_layout"));

        progressBar = (ProgressBar) blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "psb1"));
        refreshLayout.setOnClickListener(navClickListener);
        goBackLayout.setOnClickListener(navClickListener);
        goForwardLayout.setOnClickListener(navClickListener);
        goForwardImage = (ImageView) blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "go_forward_img"));
        goBackImage = (ImageView) blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "go_back_img"));
        refreshImage = (ImageView) blankView.findViewById(ResourceUtil.getViewId(this.getActivity(), "refresh_img"));
        // Gives the WebView input focus up front; FocusTouchListener asks for it again whenever
        // the view is touched.
        webView.requestFocus(View.FOCUS_DOWN);
        webView.setOnTouchListener(new FocusTouchListener(this));
        webView.setWebViewClient(new YouTubeWebViewClient(this));

        // Kept in a field so that onResume can ask it to hide any custom view on old releases.
        chromeClient = new VideoChromeClient(YouTubeFragment.this);
        webView.setWebChromeClient(chromeClient);
        // Sets the initial back and forward state; with no history yet, canGoBack and canGoForward
        // both report false.
        updateNavigation();
        return blankView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Page script calls this on a WebView background thread, so the work is posted to the UI
     * thread through the host activity.
     */
    @JavascriptInterface
    public void startDownload() {
        DownloadRunnable runnable = new DownloadRunnable(this);
        getActivity().runOnUiThread(runnable);
    }

    /**
     * Looked up again on each showNoNetwork call; these views sit inside noNetLayout, so that
     * field must already be set.
     */
    private void bindNoNetViews() {
        noNetActionText = (TextView) noNetLayout.findViewById(ResourceUtil.getViewId(this.getActivity(), "setting_or_refresh"));
        noNetTipText = (TextView) noNetLayout.findViewById(ResourceUtil.getViewId(this.getActivity(), "nonet_textView_tip"));
        noNetImage = (ImageView) noNetLayout.findViewById(ResourceUtil.getViewId(this.getActivity(), "nonet_img"));
    }

    /**
     * Chooses the message and image by whether any network is available: with none, it shows
     * lead_no_net_display; otherwise the load failed on a live connection and lead_data_load_fail
     * is shown. It then attaches a retry handler, hides the WebView, disables refresh and shows
     * the error panel.
     */
    final void showNoNetwork() {
        bindNoNetViews();
        Activity activity = getHostActivity();
        if(activity != null){
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                noNetTipText.setText(ResourceUtil.getStringId(this.getActivity(), "lead_no_net_display"));
                noNetImage.setBackgroundResource(ResourceUtil.getDrawableId(this.getActivity(), "no_net"));
            } else {
                noNetTipText.setText(ResourceUtil.getStringId(this.getActivity(), "lead_data_load_fail"));
                noNetImage.setBackgroundResource(ResourceUtil.getDrawableId(this.getActivity(), "no_net_notok"));
            }
            noNetActionText.setOnClickListener(new RetryClickListener(this ,activity));
            if (webView != null) {
                webView.setVisibility(View.GONE);
                refreshLayout.setEnabled(false);
                refreshImage.getBackground().setAlpha(125);
            }
            noNetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls a public no-argument WebView method by name through reflection. A method this release
     * lacks is skipped, and exceptions thrown inside the method arrive as
     * InvocationTargetException and are dropped.
     */
    private void callWebViewMethod(String method) {
        if (webView != null) {
            try {
                Method webViewMethod = WebView.class.getMethod(method);
                webViewMethod.invoke(webView);
            } catch (NoSuchMethodException e) {

            } catch (IllegalAccessException e) {

            } catch (InvocationTargetException e) {

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getHostActivity() != null) {
            // On Gingerbread MR1 and older, the chrome client is asked to hide any custom view
            // when the fragment resumes.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                if (chromeClient != null) {
                    chromeClient.onHideCustomView();
                }
            }
            callWebViewMethod("onResume");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Removes the WebView's children and detaches it from its parent before destroy(); any
            // exception along the way is swallowed.
            if (getHostActivity() != null) {
                webView.removeAllViews();
                youtubeLayout.removeView(webView);
                webView.destroy();
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getHostActivity() != null) {
            // Both steps invoke WebView.onPause by reflection; the second one looks up the WebView
            // class by its name.
            callWebViewMethod("onPause");
            try {
                Class.forName("android.webkit.WebView").getMethod("onPause").invoke(webView);
            } catch (ClassNotFoundException e) {

            } catch (NoSuchMethodException e) {

            } catch (InvocationTargetException e) {

            } catch (IllegalAccessException e) {

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // On API 17 only: switches off the WebView's accessibility injector through reflection.
    protected void disableAccessibilityInjector(WebView view) {
        if (view == null || Build.VERSION.SDK_INT != Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        // Any missing method or field along the chain throws, and the catch stops the walk at that
        // point.
        try {
            // Walks from the provider to its accessibility injector, then to the injector's
            // accessibility manager, and sets the manager's mIsEnabled to false. Each reflected
            // member is made accessible only for its own access.
            Method getWebViewProviderMethod = WebView.class
                    .getMethod("getWebViewProvider");
            Object webViewProvider = getWebViewProviderMethod.invoke(view);

            Method getAccessibilityInjectorMethod = webViewProvider.getClass()
                    .getDeclaredMethod("getAccessibilityInjector");
            getAccessibilityInjectorMethod.setAccessible(true);
            Object accessibilityInjector = getAccessibilityInjectorMethod
                    .invoke(webViewProvider);
            getAccessibilityInjectorMethod.setAccessible(false);

            Field accessibilityManagerField = accessibilityInjector.getClass()
                    .getDeclaredField("mAccessibilityManager");
            accessibilityManagerField.setAccessible(true);
            Object accessibilityManager = accessibilityManagerField
                    .get(accessibilityInjector);
            accessibilityManagerField.setAccessible(false);

            Field mIsEnabledField = accessibilityManager.getClass()
                    .getDeclaredField("mIsEnabled");
            mIsEnabledField.setAccessible(true);
            mIsEnabledField.set(accessibilityManager, false);
            mIsEnabledField.setAccessible(false);
        } catch (Exception e) {
        }
    }

}
