// Stand-in for OkGo 2 (com.lzy.okgo): the cookie store that keeps cookies in SharedPreferences,
// here an okhttp3.CookieJar itself.
package com.lzy.okgo.cookie.store;

import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookies are kept in memory and in the "okgo_cookie" preferences of OkGo's context (key
 * name|domain|path, value the domain, a newline and the Set-Cookie text), so they survive a
 * restart. Expired cookies are dropped.
 */
public class PersistentCookieStore implements CookieJar {
    private final SharedPreferences prefs;
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public PersistentCookieStore() {
        prefs = OkGo.getContext().getSharedPreferences("okgo_cookie", 0);
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = decode(entry.getValue());
            if (cookie != null && !isExpired(cookie)) {
                cookies.put(entry.getKey(), cookie);
            } else {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : list) {
            String key = cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
            if (isExpired(cookie)) {
                cookies.remove(key);
                editor.remove(key);
            } else {
                cookies.put(key, cookie);
                editor.putString(key, cookie.domain() + "\n" + cookie);
            }
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<String> expired = new ArrayList<>();
        for (Iterator<Map.Entry<String, Cookie>> it = cookies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Cookie> entry = it.next();
            if (isExpired(entry.getValue())) {
                it.remove();
                expired.add(entry.getKey());
            } else if (entry.getValue().matches(url)) {
                result.add(entry.getValue());
            }
        }
        if (!expired.isEmpty()) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String key : expired) {
                editor.remove(key);
            }
            editor.apply();
        }
        return result;
    }

    private static boolean isExpired(Cookie cookie) {
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    /** Parses a stored "domain\nSet-Cookie text" against a URL of the cookie's own domain. */
    private static Cookie decode(Object stored) {
        if (!(stored instanceof String)) {
            return null;
        }
        String text = (String) stored;
        int cut = text.indexOf('\n');
        if (cut < 0) {
            return null;
        }
        String domain = text.substring(0, cut);
        HttpUrl url = HttpUrl.parse("https://" + (domain.contains(":") ? "[" + domain + "]" : domain) + "/");
        return url == null ? null : Cookie.parse(url, text.substring(cut + 1));
    }
}
