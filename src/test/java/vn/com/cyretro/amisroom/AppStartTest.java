/*
 * Checks the splash screen's timing and its hand-off to the login screen. The test drives the main
 * looper's clock by hand and inspects the intents the splash starts. Because the base class resets
 * MISACache before each test, no cached session is present.
 */
package vn.com.cyretro.amisroom;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import vn.com.cyretro.amisroom.ui.login.MainLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * With no saved login the app starts on the splash and shows the login screen after 2 s.
 */
public class AppStartTest extends AppTestCase {

    @Test
    public void appStartsOnLoginScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The clock moves in two steps, 1900 ms and then 100 ms, so the delay is pinned from both
        // sides. Nothing has started just before 2000 ms, and the login intent has started by
        // then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is started with the splash's own intent, then checked for its ID field
        // and login button.
        MainLoginActivity login = start(MainLoginActivity.class, next);
        assertNotNull(login.findViewById(R.id.edtID));
        assertNotNull(login.findViewById(R.id.btnLogin));
    }
}
