/*
 * Exercises LoginPresenter directly with a recording view, along with the splash activity and
 * MISACache. Presenter calls answer asynchronously, so FakeLoginView.await clears the record,
 * starts the call and blocks until a view method fires. Assertions then check both the reported
 * call and what the cache holds. Account IDs and passwords are shared with LoginScreensTest, and
 * the splash tests save only part of a login before advancing the main looper past the splash
 * delay.
 */
package vn.com.cyretro.amisroom;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.robolectric.Robolectric;

import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.model.AccessTokenForApps;
import vn.com.cyretro.amisroom.model.LocationItem;
import vn.com.cyretro.amisroom.model.ObjectLogin;
import vn.com.cyretro.amisroom.model.RequestTenantLogin;
import vn.com.cyretro.amisroom.model.ResponseLogin;
import vn.com.cyretro.amisroom.model.User;
import vn.com.cyretro.amisroom.service.AuthenServiceRetrofit;
import vn.com.cyretro.amisroom.ui.login.ILoginView;
import vn.com.cyretro.amisroom.ui.login.LoginPresenter;
import vn.com.cyretro.amisroom.ui.login.MainLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules under the login screens: LoginPresenter's branches against the server stand-in, the
 * splash's choice of path when only part of a login is saved, and the cache round trips of the
 * user and the location.
 */
public class LoginRulesTest extends AppTestCase {
    /**
     * The tenant sent in tenant logins and expected back from the cache and the cached user.
     */
    static final String FIRST_TENANT_ID = "a3c5e7f9-1111-4b2d-8e6f-00000000000a";

    /**
     * Records the view calls in order: "error", "success:<multi-company>" or "main".
     */
    static class FakeLoginView implements ILoginView {
        final List<String> calls = new ArrayList<>();
        /**
         * The last response handed to loginSuccess, read after await returns.
         */
        ResponseLogin response;

        @Override
        public void loginError() {
            calls.add("error");
        }

        @Override
        public void loginSuccess(boolean isLoginWithMultiTenant, ResponseLogin responseLogin) {
            calls.add("success:" + isLoginWithMultiTenant);
            response = responseLogin;
        }

        @Override
        public void directToMainActivity() {
            calls.add("main");
        }

        /**
         * Runs the call and waits for the one view call it leads to.
         */
        List<String> await(Runnable call) {
            // Clearing first stops an entry from an earlier call from ending the wait; a copy is
            // returned so later callbacks cannot change it.
            calls.clear();
            call.run();
            waitUntil(() -> !calls.isEmpty());
            return new ArrayList<>(calls);
        }
    }

    @Test
    public void loginByIdCachesTokenOnlyForOneCompany() {
        FakeLoginView view = new FakeLoginView();
        LoginPresenter presenter = new LoginPresenter(view, new CompositeDisposable());
        MISACache cache = MISACache.getInstance();

        // A two-company account reports success with the multi-company flag set and both
        // companies, yet no token is cached, because a company is still to be chosen.
        assertEquals(Arrays.asList("success:true"), view.await(() -> presenter.onLoginByID(
                new ObjectLogin(LoginScreensTest.TWO_COMPANIES_ID, LoginScreensTest.TWO_COMPANIES_PASSWORD))));
        assertEquals(2, view.response.getListTenant().size());
        assertNull(cache.getString("CACHE_TOKEN"));

        // A one-company account reports success without the flag and caches the token from its
        // response.
        assertEquals(Arrays.asList("success:false"), view.await(() -> presenter.onLoginByID(
                new ObjectLogin(LoginScreensTest.ONE_COMPANY_ID, LoginScreensTest.ONE_COMPANY_PASSWORD))));
        assertEquals(view.response.getAccessToken().getToken(), cache.getString("CACHE_TOKEN"));

        // After a refused password, the earlier token and the saved password must both be left as
        // they were.
        String token = cache.getString("CACHE_TOKEN");
        assertEquals(Arrays.asList("error"), view.await(() -> presenter.onLoginByID(
                new ObjectLogin(LoginScreensTest.ONE_COMPANY_ID, "wrong"))));
        assertEquals(token, cache.getString("CACHE_TOKEN"));
        assertEquals(LoginScreensTest.ONE_COMPANY_PASSWORD, cache.getPreferencePassword());
    }

    @Test
    public void loginWithTenantSavesSessionOnlyWhenAccepted() {
        FakeLoginView view = new FakeLoginView();
        LoginPresenter presenter = new LoginPresenter(view, new CompositeDisposable());
        MISACache cache = MISACache.getInstance();
        // A blocking call through the Retrofit service fetches a real account response, whose
        // token and ID feed the tenant requests.
        ResponseLogin account = AuthenServiceRetrofit.newIntance().login(new ObjectLogin(
                LoginScreensTest.TWO_COMPANIES_ID, LoginScreensTest.TWO_COMPANIES_PASSWORD)).blockingFirst().getData();
        String accountToken = account.getAccessToken().getToken();

        // A refused tenant login must leave no tenant, token or user in the cache.
        assertEquals(Arrays.asList("error"), view.await(() -> presenter.onLoginWithTenant(
                new RequestTenantLogin("expired", account.getMISAID(), FIRST_TENANT_ID))));
        assertNull(cache.getPreferenceTenantID());
        assertNull(cache.getString("CACHE_TOKEN"));
        assertNull(cache.getCacheUser());

        // An accepted tenant login goes straight to main and stores the tenant, a new token that
        // differs from the account token, the user with its booking-room token, and the enabled
        // apps.
        assertEquals(Arrays.asList("main"), view.await(() -> presenter.onLoginWithTenant(
                new RequestTenantLogin(accountToken, account.getMISAID(), FIRST_TENANT_ID))));
        assertEquals(FIRST_TENANT_ID, cache.getPreferenceTenantID());
        assertNotNull(cache.getString("CACHE_TOKEN"));
        assertNotEquals(accountToken, cache.getString("CACHE_TOKEN"));
        User user = cache.getCacheUser();
        assertEquals(FIRST_TENANT_ID, user.getTenantID());
        assertEquals("b1e2c3d4-0002-4f00-9a00-000000000002", user.getUserID());
        assertNotNull(user.getAccessTokenForApps().getBookingRoom());
        assertEquals(Collections.singletonList("BookingRoom"), cache.getListAppEnable());
    }

    /**
     * Auto-login needs both a saved ID and a saved password; with only one of them the splash waits
     * its 2 s and shows the login screen, without an error.
     */
    @Test
    public void splashWithPartOfALoginWaitsThenShowsLogin() {
        // Only the ID is saved here.
        MISACache.getInstance().setPreferenceUsername(LoginScreensTest.ONE_COMPANY_ID);
        assertShowsLoginAfterDelay();
        // Removing the ID by its key leaves only the password saved.
        MISACache.getInstance().clear("CACHE_MISA_ID");
        MISACache.getInstance().setPreferencePassword(LoginScreensTest.ONE_COMPANY_PASSWORD);
        assertShowsLoginAfterDelay();
    }

    private static void assertShowsLoginAfterDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time runs the splash's delayed step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        // Neither an error toast nor a cached token may appear on this path.
        assertNull(latestToastText());
        assertNull(MISACache.getInstance().getString("CACHE_TOKEN"));
    }

    @Test
    public void cacheKeepsUserAndLocation() {
        MISACache cache = MISACache.getInstance();
        // Both reads start as null in this test, so the values read later come from these writes.
        assertNull(cache.getCacheUser());
        assertNull(cache.getLocation());

        User user = new User();
        user.setUserID("u-1");
        user.setTenantID(FIRST_TENANT_ID);
        user.setFirstName("Lan");
        user.setLastName("Trần Thị");
        AccessTokenForApps tokens = new AccessTokenForApps();
        tokens.setApps("apps-token");
        tokens.setPlatform("platform-token");
        tokens.setBookingRoom("booking-token");
        user.setAccessTokenForApps(tokens);
        // The user is written with all three app tokens, so the read-back checks that nested
        // tokens survive the round trip.
        cache.setCacheUser(user);
        User read = cache.getCacheUser();
        assertEquals("u-1", read.getUserID());
        assertEquals("Trần Thị", read.getLastName());
        assertEquals("apps-token", read.getAccessTokenForApps().getApps());
        assertEquals("platform-token", read.getAccessTokenForApps().getPlatform());
        assertEquals("booking-token", read.getAccessTokenForApps().getBookingRoom());

        LocationItem location = new LocationItem();
        location.setID(2);
        location.setLocationName("Chi nhánh Đà Nẵng");
        location.setFirstBookingTime("07:30:00");
        location.setTimeZoneID(45);
        location.setActive(true);
        // The location round trip covers a string time, an int time zone and a boolean flag.
        cache.setLocation(location);
        LocationItem readLocation = cache.getLocation();
        assertEquals(2, readLocation.getID());
        assertEquals("Chi nhánh Đà Nẵng", readLocation.getLocationName());
        assertEquals("07:30:00", readLocation.getFirstBookingTime());
        assertEquals(45, readLocation.getTimeZoneID());
        assertTrue(readLocation.isActive());
    }
}
