/*
 * Shows the site's log-in page in a JavaScript-enabled web view and checks the shared cookie store
 * after every page load. onCreate routes each finished page to pageFinished. pageFinished passes
 * the cookie header to onCookies, which uses cookie to pick out single values and saves them, with
 * the whole header, in PrefsManager. Only when onCookies finds a session does the screen end with
 * RESULT_OK.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.misanex.hdgallery.gallery2020.R;

import ads.dialog.SplashActivity;
import app.gallery.GalleryUtils;
import app.gallery.PrefsManager;

/**
 * Instagram log-in: the site's log-in page in a web view; once the site has set the session
 * cookie, the session is stored and the screen closes with RESULT_OK.
 */
public class GALActivityDownLogin extends SplashActivity {
    public WebView webView;

    public String loginUrl() {
        return "https://www.instagram.com/accounts/login/";
    }

    public String title() {
        return "Log in to Instagram";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gal_activity_down_login);
        GalleryUtils.setupBackAndTitle(this, title());
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Cookies must be accepted, or the site could set none and pageFinished would never find a
        // session.
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageFinished(view, url);
            }
        });
        webView.loadUrl(loginUrl());
    }

    /** Once a page is shown: closes the screen when the site has set the session's cookies. */
    public void pageFinished(WebView view, String url) {
        // getCookie returns null when the store holds no cookies for that url, hence the null
        // check before parsing.
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null && onCookies(cookies)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /** The value of one cookie, or "". */
    public static String cookie(String cookies, String name) {
        // E.g. cookie("a=1; sessionid=x=y; b", "sessionid"): each part is trimmed and split only
        // at its first '=', so the value keeps its own '=' and "x=y" is returned; "b" has no '='
        // and is skipped. An empty header yields "".
        for (String part : cookies.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].equals(name)) {
                return pair[1];
            }
        }
        return "";
    }

    /** Stores the session when the cookies hold one; tells whether they did. */
    public boolean onCookies(String cookies) {
        String session = cookie(cookies, "sessionid");
        // Without a session id the screen stays open, and the next finished page checks again.
        if (session.isEmpty()) {
            return false;
        }
        PrefsManager prefs = PrefsManager.getInstance(this);
        prefs.putString("Cookies", cookies);
        // csrftoken and ds_user_id are stored as "" when they are missing.
        prefs.putString("csrf", cookie(cookies, "csrftoken"));
        prefs.putString("session_id", session);
        prefs.putString("user_id", cookie(cookies, "ds_user_id"));
        prefs.putBoolean("IsInstaLogin", Boolean.TRUE);
        return true;
    }
}
