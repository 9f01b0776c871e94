/*
 * Base for the Robolectric tests. Before each test it re-enables ButterKnife's click debouncing;
 * after each test it tears down Glide and resets the ViewTarget static flag, so no library state
 * leaks between tests. The helpers start activities, tap views and pump the paused main looper.
 * waitFor also sleeps between passes, so callbacks that network threads post can arrive.
 * Reflection helpers reach private fields, and popup helpers lay out the latest popup's list, so
 * its rows can be tapped.
 */
package com.qualelor.forestpatrol;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.amap.api.maps.MapView;
import com.qualelor.forestpatrol.view.activity.main.HomeMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test base: runs under Robolectric, resets the libraries' static state between tests and drives
 * the main looper while callbacks from OkHttp's threads arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void enableClicks() throws Exception {
        // ButterKnife's debouncing flag is static and re-enabled by a post that a previous test's
        // looper may never have run.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void resetGlide() throws Exception {
        // Clears Glide's singleton, so the next test builds a fresh one bound to its own
        // application.
        Glide.tearDown();
        // This static ViewTarget flag would otherwise carry over into the next test.
        setStatic(ViewTarget.class, "isTagUsedAtLeastOnce", false);
    }

    /**
     * Writes a private static field through reflection; the receiver is null because the field is
     * static.
     */
    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static void idle() {
        // Runs every task already due on the main looper; anything posted later needs another
        // call.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 s of real time, because the awaited work runs on real background
        // threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            // Checked after the condition, so a condition that holds on the last pass still
            // passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A short sleep gives background threads time to post their results before the
                // looper runs again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void click(View view) {
        view.performClick();
        // Tasks posted by the click handler run before the caller checks anything.
        idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are bound and
        // initData has run.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen the activity asked to open last, as an intent (null when none). */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Location fix(double lat, double lng) {
        // "gps" is only the provider name on the fix; the tests set latitude and longitude by
        // hand.
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** Home, with the map SDK's own fixes detached: the tests feed fixes by hand. */
    static HomeMainActivity startHome() {
        HomeMainActivity home = start(HomeMainActivity.class);
        MapView map = field(home, "mapView");
        // With the SDK's listener removed, only the fixes a test passes to onMyLocationChange
        // reach the screen.
        map.getMap().setOnMyLocationChangeListener(null);
        return home;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object target, String name) {
        try {
            // Looks only at the runtime class's own fields, not inherited ones, and any failure
            // becomes an IllegalStateException.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The list of the popup opened last, laid out so that its rows exist. */
    static RecyclerView popupList() {
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // Fails at once if the latest popup is already dismissed.
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // A popup's content is either the list itself or a layout holding it under R.id.lv.
        RecyclerView list = content instanceof RecyclerView ? (RecyclerView) content
                : content.findViewById(R.id.lv);
        // Measures 800 px wide and up to 2000 px high, then lays out, so the rows exist as
        // children; without layout getChildAt returns null.
        list.measure(makeMeasureSpec(800, EXACTLY), makeMeasureSpec(2000, AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list;
    }

    static void clickPopupItem(int position) {
        // The position counts laid-out child rows, so it works only for rows inside the 2000 px
        // measured height.
        click(popupList().getChildAt(position));
    }
}
