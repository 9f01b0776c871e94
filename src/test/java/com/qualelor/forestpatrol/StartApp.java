/*
 * Runs the boot test from a plain main method: JUnitCore runs it under RobolectricTestRunner,
 * which provides the Android environment, and the exit code reports the result. The test starts
 * SplashActivity and moves the paused main looper 2100 ms forward so its delayed navigation fires.
 * It then builds whichever activity the splash asked to start, using that same intent, and prints
 * the visible texts of the new screen's view tree.
 */
package com.qualelor.forestpatrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualelor.forestpatrol.view.activity.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The app's start here: boots the launcher activity, SplashActivity, under Robolectric (the app's
 * host on this machine), lets its 2 s wait pass, opens the screen it chose and prints that screen
 * and the texts it shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Exits with 0 only when the test passed; each failure's stack trace is printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void boot() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            System.out.println("Stayed on " + splash.getClass().getSimpleName());
            return;
        }
        // Built with the captured intent, so extras set by the splash reach the next screen's
        // onCreate.
        Activity screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println("Reached " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            String hint = tv.getHint() == null ? "" : tv.getHint().toString();
            // Views with neither text nor hint print nothing; when the text is empty the hint is
            // shown in parentheses, e.g. an empty EditText hinted Password prints "  EditText:
            // (Password)".
            if (!text.isEmpty() || !hint.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": "
                        + (text.isEmpty() ? "(" + hint + ")" : text));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
