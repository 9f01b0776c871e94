// Stand-in for OkGo 2 (com.lzy.okgo): the global HTTP configuration (timeouts, cookies, debug
// logging), handing out an okhttp3.OkHttpClient built from it.
package com.lzy.okgo;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Configured once with {@link #init(Context)} and the chained setters; timeouts are in
 * milliseconds (default 60 s each).
 */
public class OkGo {
    public static final long DEFAULT_MILLISECONDS = 60000;
    private static final OkGo INSTANCE = new OkGo();
    private static Context context;

    private long connectTimeout = DEFAULT_MILLISECONDS;
    private long readTimeout = DEFAULT_MILLISECONDS;
    private long writeTimeout = DEFAULT_MILLISECONDS;
    private CookieJar cookieJar = CookieJar.NO_COOKIES;
    private String debugTag;
    private Level debugLevel = Level.INFO;
    private boolean isLogException;
    private OkHttpClient client;

    private OkGo() {
    }

    /**
     * Accepts any Context and keeps its application context, or the context itself when that is
     * null; OkGo 2's own init takes an Application.
     */
    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    /** The context given to {@link #init(Context)}. */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("OkGo.init(Context) was not called");
        }
        return context;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public synchronized OkGo setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        client = null;
        return this;
    }

    public synchronized OkGo setReadTimeOut(long readTimeOut) {
        this.readTimeout = readTimeOut;
        client = null;
        return this;
    }

    public synchronized OkGo setWriteTimeOut(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        client = null;
        return this;
    }

    public synchronized OkGo setCookieStore(CookieJar cookieStore) {
        this.cookieJar = cookieStore == null ? CookieJar.NO_COOKIES : cookieStore;
        client = null;
        return this;
    }

    /**
     * Turns on logging of each request and response through java.util.logging (logger named
     * tag, at the given level); isLogException also logs failed calls with their exception.
     */
    public synchronized OkGo debug(String tag, Level level, boolean isLogException) {
        this.debugTag = tag;
        this.debugLevel = level;
        this.isLogException = isLogException;
        client = null;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .cookieJar(cookieJar);
            if (debugTag != null) {
                builder.addInterceptor(logInterceptor(Logger.getLogger(debugTag), debugLevel, isLogException));
            }
            client = builder.build();
        }
        return client;
    }

    /** Logs the request line, then the response status and time (bodies are not logged). */
    private static Interceptor logInterceptor(Logger logger, Level level, boolean logException) {
        return chain -> {
            Request request = chain.request();
            logger.log(level, "--> " + request.method() + " " + request.url());
            long start = System.nanoTime();
            Response response;
            try {
                response = chain.proceed(request);
            } catch (IOException e) {
                if (logException) {
                    logger.log(level, "<-- HTTP FAILED " + request.url(), e);
                }
                throw e;
            }
            long ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
            logger.log(level, "<-- " + response.code() + " " + response.message() + " "
                    + request.url() + " (" + ms + "ms)");
            return response;
        };
    }
}
