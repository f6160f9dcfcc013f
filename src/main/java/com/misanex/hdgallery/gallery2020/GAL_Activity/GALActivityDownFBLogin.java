/*
 * Handles the Facebook log-in page inside the base login screen. After each page load it pulls the
 * fb_dtsg request key out of the page HTML, then lets the base class carry on. Once the cookies
 * contain c_user, it saves them with that key and sets isFbLogin, which the Facebook downloader
 * reads back.
 */
package com.misanex.hdgallery.gallery2020.GAL_Activity;

import android.webkit.WebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.gallery.PrefsManager;

/**
 * Facebook log-in: once the site has set the user cookie, the cookies and the page's request key
 * (fb_dtsg) are stored.
 */
public class GALActivityDownFBLogin extends GALActivityDownLogin {
    public static final Pattern KEY = Pattern.compile("name=\"fb_dtsg\" value=\"([^\"]+)\"");
    public String pageKey = "";

    @Override
    public String loginUrl() {
        return "https://m.facebook.com/login/";
    }

    @Override
    public String title() {
        return "Log in to Facebook";
    }

    /** Reads the request key out of the page first. */
    @Override
    public void pageFinished(WebView view, String url) {
        view.evaluateJavascript("document.documentElement.outerHTML", html -> {
            // evaluateJavascript hands back the HTML as a JSON-encoded string, so quotes arrive as
            // \" and must be unescaped before KEY, which expects plain quotes, can match.
            Matcher matcher = KEY.matcher(html.replace("\\\"", "\""));
            if (matcher.find()) {
                pageKey = matcher.group(1);
            }
            // super runs inside the callback, so the base handling of the page load happens only
            // after pageKey has been updated.
            super.pageFinished(view, url);
        });
    }

    @Override
    public boolean onCookies(String cookies) {
        // Without c_user nothing is stored and false is returned.
        if (cookie(cookies, "c_user").isEmpty()) {
            return false;
        }
        PrefsManager prefs = PrefsManager.getInstance(this);
        prefs.putString("fbCookies", cookies);
        prefs.putString("fbKey", pageKey);
        prefs.putBoolean("isFbLogin", Boolean.TRUE);
        return true;
    }
}
