/*
 * On splash, asks for the write-storage permission and then copies the bundled city.db asset into
 * the app's files directory. If the file already exists the method returns early, so the copy runs
 * only when the file is missing. A failed copy deletes the target file, so a later call tries
 * again.
 */
package com.qualelor.forestpatrol.presenter.main;

import android.Manifest;
import android.app.Activity;
import android.content.res.AssetManager;

import androidx.core.app.ActivityCompat;

import com.qualelor.forestpatrol.MyApp;
import com.qualelor.forestpatrol.base.BasePresenter;
import com.qualelor.forestpatrol.contract.main.ISplash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SplashP extends BasePresenter<ISplash.V> implements ISplash.P {
    @Override
    public void loadData() {
        // mView must be an Activity for this cast. requestPermissions returns at once without
        // waiting for the user's answer, and 10001 is the request code handed back to the
        // activity's result callback.
        ActivityCompat.requestPermissions((Activity) mView, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10001);
        AssetManager manager = MyApp.getInstance().getAssets();
        File filesDir = MyApp.getInstance().getFilesDir();
        File cityFile = new File(filesDir, "city.db");
        // Copy the bundled city database into app storage on first launch
        if (cityFile.exists()) {
            return;
        }
        InputStream input = null;
        FileOutputStream output = null;
        try {
            input = manager.open("city.db");
            output = new FileOutputStream(cityFile);

            // Copies in 8 KB chunks. read returns -1 at end of stream, and only numBytesRead bytes
            // of each read are written, so a short last chunk is written at its real length.
            byte[] buffer = new byte[8192];
            int numBytesRead;
            while ((numBytesRead = input.read(buffer)) != -1) {
                output.write(buffer, 0, numBytesRead);
            }
        } catch (Exception e) {
            // A partial copy is removed, so the next launch copies the database again.
            cityFile.delete();
            mView.showError("数据加载失败，请检查文件夹权限是否开放！");
            e.printStackTrace();
        } finally {
            try {
                input.close();
                output.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
