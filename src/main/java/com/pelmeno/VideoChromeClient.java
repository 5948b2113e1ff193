package com.pelmeno;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.lang.reflect.Field;

/**
 * WebChromeClient for a YouTubeFragment. All full-screen video state lives in that fragment's
 * fields, so this class and the fragment must agree on how they are used.
 */
class VideoChromeClient extends WebChromeClient {
    VideoChromeClient(YouTubeFragment fragment) {
        this.fragment = fragment;
    }

    final YouTubeFragment fragment;
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {


        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onHideCustomView() {
        // On API 10 and below, only the VideoView and callback saved by onShowCustomView are
        // released. No views are moved here.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            if (fragment.videoView != null) {
                if (fragment.customViewCallback != null) {
                    fragment.customViewCallback.onCustomViewHidden();
                    fragment.customViewCallback = null;
                }
                fragment.videoView = null;
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {

            // On API 19 and up, this undoes onShowCustomView by putting youtubeLayout back in
            // place of the custom view. A non-null customView marks full screen as active, so it
            // is cleared before the callback runs.
            if (fragment.customView != null) {
                fragment.youtubeAllLayout.removeView(fragment.customView);
                fragment.customView = null;
                fragment.youtubeAllLayout.addView(fragment.youtubeLayout);
                fragment.customViewCallback.onCustomViewHidden();
            }
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // API 18 and below hand the video's URI to an external player through reflection. API 19
        // and up show the custom view in place.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            FrameLayout videoFrameLayout = (FrameLayout) view;
            // Only a FrameLayout whose focused child is a VideoView is handled. Any other view is
            // ignored.
            if (view instanceof FrameLayout && videoFrameLayout.getFocusedChild() instanceof VideoView) {
                fragment.videoView = (VideoView) videoFrameLayout.getFocusedChild();
                fragment.customViewCallback = callback;
                try {
                    // Reads the private mUri of VideoView. Any failure, including no activity for
                    // the intent, is swallowed, so nothing plays.
                    Field uriField = VideoView.class.getDeclaredField("mUri");
                    uriField.setAccessible(true);
                    Uri uri = (Uri) uriField.get(fragment.videoView);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/*");
                    fragment.startActivity(intent);
                } catch (Exception e) {
                }
            }
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // While one custom view is showing, a new show request is refused by hiding it at
            // once.
            if (fragment.customView != null) {
                callback.onCustomViewHidden();
            } else {
                fragment.youtubeAllLayout.removeView(fragment.youtubeLayout);
                fragment.youtubeAllLayout.addView(view);
                fragment.customView = view;
                fragment.customViewCallback = callback;
            }
        } else {
            Field field = null;
            try {
                // API 11 to 18: the focused child's outer instance (this$0) is read, then mUri is
                // taken from the superclass of that field's type.
                field = Class.forName("android.webkit.HTML5VideoFullScreen$VideoSurfaceView").getDeclaredField("this$0");

                field.setAccessible(true);
                Object obj = field.get(((FrameLayout) view).getFocusedChild());
                Field uriField = field.getType().getSuperclass().getDeclaredField("mUri");

                uriField.setAccessible(true);
                Uri uri = (Uri) uriField.get(obj);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/*");
                fragment.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100, both the bar and its layout are hidden. Any lower value shows both again if
        // hidden and updates the bar.
        if (newProgress == 100) {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.progressLayout.setVisibility(View.GONE);
        } else {
            // Only progressBar is tested, so the two views must always change visibility together.
            if (fragment.progressBar.getVisibility() == View.GONE) {
                fragment.progressLayout.setVisibility(View.VISIBLE);
                fragment.progressBar.setVisibility(View.VISIBLE);
            }
            fragment.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public View getVideoLoadingProgressView() {
        // A focus failure is ignored, and the loading view is still returned.
        try {
            fragment.webView.requestFocus();
        } catch (Exception e) {
        }

        // The inflater is created on first use and kept on the fragment.
        if (fragment.layoutInflater == null) {
            fragment.layoutInflater = LayoutInflater.from(fragment.getActivity());
        }
        return fragment.layoutInflater.inflate(ResourceUtil.getLayoutId(fragment.getActivity(), "blank_loading"), null);
    }
}
