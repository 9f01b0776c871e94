/*
 * Checks a first run of the app: the splash requests WRITE_EXTERNAL_STORAGE and, once the main
 * looper has moved 2100 ms forward, starts LoginActivity.
 */
package com.qualelor.forestpatrol;

import android.Manifest;
import android.content.Intent;

import com.qualelor.forestpatrol.view.activity.main.LoginActivity;
import com.qualelor.forestpatrol.view.activity.main.SplashActivity;

import org.junit.Test;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /** A fresh install asks for storage, waits 2 s on the splash, then opens Login. */
    @Test
    public void freshInstallGoesToLogin() {
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // nextStarted comes from AppTest; a null intent here fails with NullPointerException
        // rather than an assertion message.
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
