/*
 * Sets up process-wide services when the application starts. A static block registers default
 * header and footer factories for every SmartRefreshLayout. onCreate then initializes LitePal,
 * ARouter, logging, Glide's view tag, the OkGo HTTP client and a default uncaught-exception
 * handler, and copies a bundled city database into app storage once. The running instance is kept
 * in a static field, so getInstance returns null until onCreate has stored it. sHA1 is a
 * standalone helper that formats the signing certificate's SHA-1 fingerprint.
 */
package com.qualelor.forestpatrol;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Handler;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.target.ViewTarget;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.qualelor.forestpatrol.utils.LogUtils;
import com.qualelor.forestpatrol.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.logging.Level;

import org.litepal.LitePal;

public class MyApp extends MultiDexApplication {
    /**
     * Assigned in onCreate; read through getInstance by loadCityData and by the crash handler's
     * toast.
     */
    private static MyApp m_application;
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that loads this
     * class.
     */
    public static Handler handler = new Handler();
    /**
     * Passed to LogUtils.setDebug during onCreate.
     */
    private boolean isDebug = true;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context).setEnableLastTime(false);//指定为经典Header
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // Every layout that gets this default footer has load-more switched off, also for
                // content shorter than the screen, so a screen that wants paging must turn
                // load-more back on.
                layout.setEnableLoadMore(false).setEnableLoadMoreWhenContentNotFull(false);
                //指定为经典Footer
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    public static MyApp getInstance() {
        return m_application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        // This must happen before loadCityData, which reaches the assets and the files directory
        // through getInstance rather than through this.
        m_application = this;
        ARouter.openLog();     // 打印日志
        ARouter.openDebug();   // 开启调试模式
        // ARouter's log and debug switches are turned on before init so that they take effect
        // during initialization.
        ARouter.init(this);
        LogUtils.setDebug(isDebug);
        ViewTarget.setTagId(R.id.glide_tag);//设置Glide使用的tag id

        initOKGO();

        getAnyException();
        loadCityData();
    }

    private void initOKGO() {
        OkGo.init(this);
        try {
            // Connect, read and write timeouts are each 10000 ms, which is 10 seconds. Cookies
            // persist across launches. A configuration exception is printed and startup goes on.
            OkGo.getInstance()
                    .setConnectTimeout(10000)
                    .setReadTimeOut(10000)
                    .setWriteTimeOut(10000)
                    .setCookieStore(new PersistentCookieStore())
                    .debug("OkGo", Level.INFO, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getAnyException() {
        // Covers any thread that has no handler of its own. It prints the stack trace and then
        // ends the process with System.exit(0).
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> {
            ex.printStackTrace();
            System.exit(0);
            Toast.makeText(getInstance(), "程序出现异常！", Toast.LENGTH_SHORT).show();
            LogUtils.e("-------------------");
        });
    }


    /**
     * Copies assets/city.db into the app's files directory. An existing file counts as an earlier
     * successful copy, so the work happens only on the first launch, or again after a failed copy
     * has been deleted.
     */
    public void loadCityData() {

        AssetManager am = MyApp.getInstance().getAssets();
        File dir = MyApp.getInstance().getFilesDir();
        File file = new File(dir, "city.db");
        //如果查到文件存在了，则表示已经拷贝过了，这里就可以return了
        if (file.exists()) return;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = am.open("city.db");
            fos = new FileOutputStream(file);
            // The buffer is 8 KB. For example, a 20,000-byte asset is written in chunks of 8192,
            // 8192 and 3616 bytes. Each write uses the count that read returned, so a short read
            // never writes stale bytes.
            byte[] buffer = new byte[1024 * 8];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }

        } catch (Exception e) {
            // On failure the user only sees a toast, and startup continues. A partial copy is
            // removed, so the next launch copies the database again.
            file.delete();
            ToastUtils.showShort(this, "数据加载失败，请检查文件夹权限是否开放！");
            e.printStackTrace();
        } finally {
            try {
                is.close();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Digests the first signature of the package with SHA-1, which yields 20 bytes, and writes
     * them as colon-separated uppercase hex pairs, for example "0A:FF:…". It returns null if the
     * package is not found or SHA1 is unavailable.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF makes a negative byte positive. For example, byte -1 becomes
                // 255, which gives "FF" and not "FFFFFFFF".
                String appendString = Integer.toHexString(0xFF & publicKey[i]).toUpperCase(Locale.US);
                // A single digit is padded, so 0x0A gives "0A" rather than "A".
                if (appendString.length() == 1) hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon. For 20 bytes the result is 59 characters: 40 hex digits
            // and 19 colons.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

}
