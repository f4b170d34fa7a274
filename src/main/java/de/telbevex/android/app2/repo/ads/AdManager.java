/*
 * Controls a WebView ad banner that follows a lifecycle owner. attachBanner must find R.id.banner
 * in a view and configure it before loading, because loadBanner and reloadBanner both use the
 * banner field. On resume a reload is posted for three seconds later. Pause, stop and destroy are
 * forwarded to pauseRefresh, stopRefresh and destroyBanner.
 */
package de.telbevex.android.app2.repo.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.innomos.android.ams.R;

import adweb.AdWebViewClient;
import adweb.AdWebChromeClient;

public class AdManager implements DefaultLifecycleObserver {
    public WebView banner;
    public final Context context;
    /**
     * Set once attachBanner has found the view. loadBanner does nothing until then.
     */
    public boolean bannerLoaded;

    public AdManager(Context c) {
        context = c;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        scheduleReload();
    }


    @Override
    public void onDestroy(LifecycleOwner owner) {
        destroyBanner();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        stopRefresh();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        pauseRefresh();
    }


    public void stopRefresh() {
    }

    public void pauseRefresh() {
    }

    public void scheduleReload() {
        // new Handler() binds to the looper of the calling thread, here the one delivering
        // onResume. The reload runs 3000 ms later.
        new Handler().postDelayed(() -> reloadBanner(), 3000);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void attachBanner(View v) {
        banner = v.findViewById(R.id.banner);
        if (banner == null) {
            throw new NullPointerException("This is not an activity hosting advertisement!");
        }
        bannerLoaded = true;
        banner.setInitialScale(1);
        banner.getSettings().setLoadWithOverviewMode(true);
        banner.getSettings().setUseWideViewPort(true);
        banner.getSettings().setNeedInitialFocus(false);
        banner.getSettings().setJavaScriptEnabled(true);
        banner.setWebViewClient(new AdWebViewClient());
        banner.setWebChromeClient(new AdWebChromeClient());
        // Returning false from the listener lets the WebView still handle the touch itself.
        banner.setOnTouchListener((view, motionEvent) -> onBannerTouch(view, motionEvent));
        loadBanner();
    }

    private boolean onBannerTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On finger release the custom client is removed, so the URL load the tap starts falls
            // to the WebView's default handling.
            banner.setWebViewClient(null);
        }
        return false;
    }

    private void reloadBanner() {
        banner.reload();
    }

    public void loadBanner() {
        if (!bannerLoaded) {
            return;
        }
        // A fresh client is installed on each load because a tap on the banner removes it.
        banner.setWebViewClient(new AdWebViewClient());
        // The banner URL comes from formatting banner_url with the radio_id_no_test string, and
        // the result is lowercased.
        banner.loadUrl(context.getString(R.string.banner_url, context.getString(R.string.radio_id_no_test)).toLowerCase());
        banner.setVisibility(View.VISIBLE);
    }

    public void destroyBanner() {
    }
}
