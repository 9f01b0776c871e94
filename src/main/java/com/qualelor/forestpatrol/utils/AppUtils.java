/*
 * Reads the installed version code, sets the soft-keyboard mode, and runs an in-app update.
 * showUpProgress shows a non-cancelable horizontal progress dialog and copies the download into
 * update.apk on a background thread. It posts progress and the final result back through
 * ThreadUtils.runOnUiThread, and on success hands the file to showInstall, which asks the user
 * before starting the package installer. The dialog and the file are shared by the UI thread and
 * the worker thread, and the dialog is dismissed only in the final UI step.
 */
package com.qualelor.forestpatrol.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.WindowManager;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 应用信息、软键盘与版本更新下载。
 */
public class AppUtils {

    /**
     * Version code of this app, or 0 if the package is not found.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // 0 is the fallback when the package manager does not know this package name.
            return 0;
        }
    }

    /**
     * The soft keyboard pans the window instead of resizing it.
     */
    public static void setSoftInput(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Downloads the update at url with a progress dialog, then asks whether to install it.
     */
    public static void showUpProgress(Activity activity, String url) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle("版本更新");
        dialog.setMessage("正在下载新版本…");
        dialog.setCancelable(false);
        dialog.setMax(100);
        dialog.show();

        File dir = activity.getExternalFilesDir(null);
        // The app-specific external directory can be null when external storage is unavailable, so
        // the internal cache directory is used instead. The fixed file name means each download
        // overwrites the previous one.
        if (dir == null) dir = activity.getCacheDir();
        File apk = new File(dir, "update.apk");

        new Thread(() -> {
            boolean ok = false;
            try {
                Request request = new Request.Builder().url(url).build();
                try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                    ResponseBody body = response.body();
                    // A non-2xx answer or a missing body leaves ok false, which ends in the
                    // failure toast.
                    if (response.isSuccessful() && body != null) {
                        long total = body.contentLength();
                        long done = 0;
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                                done += len;
                                // contentLength is -1 when the server sends no length, so the bar
                                // stays at 0 while the file still downloads. Progress uses integer
                                // division: 4096 of 8192 bytes gives 409600 / 8192 = 50.
                                if (total > 0) {
                                    int progress = (int) (done * 100 / total);
                                    ThreadUtils.runOnUiThread(() -> dialog.setProgress(progress), 0);
                                }
                            }
                        }
                        // Set only after the copy loop has finished and both streams are closed.
                        // Any exception while reading or writing skips it, so a partial file is
                        // never offered for install.
                        ok = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Copies ok into a local that never changes so the UI lambda can capture it.
            boolean success = ok;
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been closed during the download, and touching its dialog
                // or showing a new one would then fail, so the result is dropped.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                dialog.dismiss();
                if (success) {
                    showInstall(activity, apk);
                } else {
                    ToastUtils.showShort(activity, "下载失败，请稍后重试");
                }
            }, 0);
        }).start();
    }

    private static void showInstall(Activity activity, File apk) {
        new AlertDialog.Builder(activity)
                .setTitle("下载完成")
                .setMessage("新版本已下载，是否立即安装？")
                .setPositiveButton("安装", (d, which) -> {
                    // ACTION_VIEW with the package-archive MIME type asks the system to install
                    // the file; NEW_TASK starts the installer in its own task.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showShort(activity, "无法打开安装程序");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
