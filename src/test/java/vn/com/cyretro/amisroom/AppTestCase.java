package vn.com.cyretro.amisroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import roomserver.RoomServer;
import vn.com.cyretro.amisroom.common.MISACache;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs on Robolectric against the server stand-in, started once per
 * test JVM on a free port unless the system property amisroom.server already names a server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    static final String SERVER_PROPERTY = "amisroom.server";

    static {
        // The device clock is put at about noon by its time zone, so that no booking made by a
        // test crosses midnight.
        if (!"Noon".equals(TimeZone.getDefault().getID())) {
            int utcMinuteOfDay = (int) (System.currentTimeMillis() / 60000 % 1440);
            TimeZone.setDefault(new SimpleTimeZone((720 - utcMinuteOfDay) * 60000, "Noon"));
        }
        if (System.getProperty(SERVER_PROPERTY) == null) {
            try {
                RoomServer server = RoomServer.start(0, "stubs/roomserver/seed.json");
                System.setProperty(SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * MISACache keeps its instance, and with it the preferences of an earlier test's app.
     */
    @Before
    public void resetCache() throws Exception {
        Field instance = MISACache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Lets queued work end, e.g. ButterKnife's click guard, which is static and is lifted by a
     * runnable posted on the main looper.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, its clock moving on by 20 ms a turn, until the condition holds, as the
     * server answers on other threads.
     */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * Taps the view and lets the main looper run what the tap posted.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the activity to start another one and returns its intent.
     */
    static Intent waitForNextActivity(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        assertNotNull(intent);
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * The text of the last MISAToast shown, or null when none was.
     */
    static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.cus_toast_info_txtMessage)).getText().toString();
    }
}
