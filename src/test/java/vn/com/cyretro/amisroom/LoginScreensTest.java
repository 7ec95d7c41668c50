/*
 * Drives the splash, login and company-choice activities with Robolectric and follows the intents
 * they start, waiting on background answers with waitForNextActivity and waitUntil. Saved
 * credentials and a saved tenant are put in MISACache before a splash is built. Each successful
 * path is confirmed by the session values the cache then holds. Error paths are checked by the
 * latest toast against app string resources and by no activity being started.
 */
package vn.com.cyretro.amisroom;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.model.AccessTokenForApps;
import vn.com.cyretro.amisroom.model.ResponseLogin;
import vn.com.cyretro.amisroom.model.User;
import vn.com.cyretro.amisroom.ui.login.MainLoginActivity;
import vn.com.cyretro.amisroom.ui.login.TernantCompanyActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, auto-login, log in, the login form helpers and the company choice, through the
 * activities as the app joins them, against the server stand-in.
 */
public class LoginScreensTest extends AppTestCase {
    /**
     * Account with a single company, whose login goes straight to main.
     */
    static final String ONE_COMPANY_ID = "lan.tran";
    static final String ONE_COMPANY_PASSWORD = "Lan@12345";
    /**
     * Account with two companies, whose login leads to the company choice.
     */
    static final String TWO_COMPANIES_ID = "minh.le";
    static final String TWO_COMPANIES_PASSWORD = "Minh@12345";
    /**
     * The second company, picked in the company screen and saved for the two-company auto-login.
     */
    static final String SECOND_TENANT_ID = "a3c5e7f9-2222-4b2d-8e6f-00000000000b";

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Types the ID and password on the login screen and taps the login button.
     */
    static MainLoginActivity logIn(String id, String password) {
        // Each call builds a new login screen, so earlier input never carries over.
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtID)).setText(id);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        click(login.findViewById(R.id.btnLogin));
        return login;
    }

    /**
     * Logs in with a one-company account and returns the MainActivity intent that follows.
     */
    static Intent logInToMain() {
        // The answer comes asynchronously, so this waits for the next started activity.
        Intent main = waitForNextActivity(logIn(ONE_COMPANY_ID, ONE_COMPANY_PASSWORD));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    /**
     * The four values a completed login leaves in the cache.
     */
    private static void assertSessionCached() {
        MISACache cache = MISACache.getInstance();
        assertNotNull(cache.getCacheUser());
        assertNotNull(cache.getString("CACHE_TOKEN"));
        assertNotNull(cache.getAppPermissionToken());
        assertNotNull(cache.getPermissionBookingRoom());
    }

    /**
     * Saves the ID and password under the keys the splash reads for auto-login.
     */
    private static void saveLogin(String id, String password) {
        MISACache.getInstance().setPreferenceUsername(id);
        MISACache.getInstance().setPreferencePassword(password);
    }

    @Test
    public void startOfflineShowsLoginAtOnce() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline. The next intent is read right after
        // setup without waiting, so the splash must choose login at once.
        shadowOf(manager).setActiveNetworkInfo(null);
        saveLogin(ONE_COMPANY_ID, ONE_COMPANY_PASSWORD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void autoLoginOneCompanyOpensMain() {
        saveLogin(ONE_COMPANY_ID, ONE_COMPANY_PASSWORD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());
        assertSessionCached();
    }

    @Test
    public void autoLoginTwoCompaniesUsesSavedCompany() {
        saveLogin(TWO_COMPANIES_ID, TWO_COMPANIES_PASSWORD);
        // The saved tenant chooses which of the two companies the auto-login uses.
        MISACache.getInstance().setPreferenceTenantID(SECOND_TENANT_ID);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());
        assertSessionCached();
        assertEquals(SECOND_TENANT_ID, MISACache.getInstance().getCacheUser().getTenantID());
    }

    @Test
    public void autoLoginRefusedShowsErrorAndLogin() {
        // The saved password no longer matches, so auto-login is refused.
        saveLogin(ONE_COMPANY_ID, "changed-password");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainLoginActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());
        assertEquals(text(R.string.ApplicationError), latestToastText());
    }

    @Test
    public void autoLoginTwoCompaniesWithoutSavedCompanyShowsErrorAndLogin() {
        // Without a saved tenant, a two-company account cannot finish auto-login.
        saveLogin(TWO_COMPANIES_ID, TWO_COMPANIES_PASSWORD);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainLoginActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());
        assertEquals(text(R.string.ApplicationError), latestToastText());
    }

    /**
     * A failed permission request ends the splash at once with the error and the login screen,
     * well before the 2 s wait of a start without a saved login.
     */
    @Test
    public void splashPermissionRefusedShowsErrorAndLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A user with a booking-room token and an "expired" session token makes the permission
        // request fail when directToMainActivity is called directly.
        AccessTokenForApps apps = new AccessTokenForApps();
        apps.setBookingRoom("app-token");
        User user = new User();
        user.setAccessTokenForApps(apps);
        MISACache.getInstance().setCacheUser(user);
        MISACache.getInstance().putString("CACHE_TOKEN", "expired");
        // Elapsed uptime under 2000 ms shows the error path did not wait out the splash delay.
        long start = SystemClock.uptimeMillis();
        splash.directToMainActivity();
        assertEquals(MainLoginActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());
        assertTrue(SystemClock.uptimeMillis() - start < 2000);
        assertEquals(text(R.string.ApplicationError), latestToastText());
    }

    @Test
    public void loginValidatesIdThenPassword() {
        // An ID of spaces counts as empty and is refused before the password is checked.
        MainLoginActivity login = logIn("  ", "secret");
        assertEquals(text(R.string.validate_misa_id), latestToastText());
        ((EditText) login.findViewById(R.id.edtID)).setText(ONE_COMPANY_ID);
        ((EditText) login.findViewById(R.id.edtPassword)).setText("");
        ((EditText) login.findViewById(R.id.edtPassword)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The Done key on the password field runs the same checks as the login button.
        assertEquals(text(R.string.validate_password), latestToastText());
        // No screen may open after a validation failure.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginWithWrongPasswordShowsError() {
        MainLoginActivity login = logIn(ONE_COMPANY_ID, "wrong");
        // The refusal arrives asynchronously, so the toast is waited for.
        waitUntil(() -> text(R.string.ApplicationError).equals(latestToastText()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginOneCompanyOpensMainAndSavesLogin() {
        logInToMain();
        assertSessionCached();
        // A successful login saves both the ID and the password for the next auto-login.
        assertEquals(ONE_COMPANY_ID, MISACache.getInstance().getPreferenceUsername());
        assertEquals(ONE_COMPANY_PASSWORD, MISACache.getInstance().getPreferencePassword());
    }

    @Test
    public void loginLeftForAMomentStillOpensMain() {
        ActivityController<MainLoginActivity> screen = Robolectric.buildActivity(MainLoginActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.edtID)).setText(ONE_COMPANY_ID);
        ((EditText) screen.get().findViewById(R.id.edtPassword)).setText(ONE_COMPANY_PASSWORD);
        // the screen is left before the main thread takes the answer
        screen.get().findViewById(R.id.btnLogin).performClick();
        // The full leave-and-return cycle runs before the answer is handled, and main must still
        // open afterwards.
        screen.pause().stop().restart().start().resume();
        assertEquals(MainActivity.class.getName(), waitForNextActivity(screen.get()).getComponent().getClassName());
    }

    @Test
    public void companyWithoutTheAppTokenShowsErrorAndEndsLoading() {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        User user = new User();
        // An empty token set has no booking-room token, so the error shows and the loading dialog
        // must be closed.
        user.setAccessTokenForApps(new AccessTokenForApps());
        MISACache.getInstance().setCacheUser(user);
        login.directToMainActivity();
        assertEquals(text(R.string.ApplicationError), latestToastText());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginTwoCompaniesListsThemAndContinueOpensMain() {
        Intent companies = waitForNextActivity(logIn(TWO_COMPANIES_ID, TWO_COMPANIES_PASSWORD));
        assertEquals(TernantCompanyActivity.class.getName(), companies.getComponent().getClassName());
        TernantCompanyActivity activity = start(TernantCompanyActivity.class, companies);
        LinearLayout frame = activity.findViewById(R.id.lnFrameTenant);
        // two rows with a divider between them
        assertEquals(3, frame.getChildCount());
        // The rows sit at children 0 and 2 because the divider is child 1.
        assertEquals("Công ty Cổ phần Sao Mai", ((TextView) frame.getChildAt(0).findViewById(R.id.tvCompanyName)).getText().toString());
        assertEquals("Công ty TNHH Biển Xanh", ((TextView) frame.getChildAt(2).findViewById(R.id.tvCompanyName)).getText().toString());
        View button = activity.findViewById(R.id.btnContinue);
        // Continue stays disabled until a company is picked.
        assertFalse(button.isEnabled());

        // Picking one row and then another leaves only the last one checked.
        click(frame.getChildAt(0));
        click(frame.getChildAt(2));
        assertEquals(View.GONE, frame.getChildAt(0).findViewById(R.id.ivCheck).getVisibility());
        assertEquals(View.VISIBLE, frame.getChildAt(2).findViewById(R.id.ivCheck).getVisibility());
        assertTrue(button.isEnabled());

        click(button);
        assertEquals(MainActivity.class.getName(), waitForNextActivity(activity).getComponent().getClassName());
        assertSessionCached();
        // The chosen company's tenant is saved, for use by a later auto-login.
        assertEquals(SECOND_TENANT_ID, MISACache.getInstance().getPreferenceTenantID());
    }

    @Test
    public void companyLoginRefusedShowsErrorAndStays() {
        Intent companies = waitForNextActivity(logIn(TWO_COMPANIES_ID, TWO_COMPANIES_PASSWORD));
        // The intent carries the login response as JSON. Its token is changed to "expired" and put
        // back before the screen starts, so the company login is refused.
        ResponseLogin response = new Gson().fromJson(companies.getStringExtra(MainLoginActivity.RESPONSE_LOGIN), ResponseLogin.class);
        response.getAccessToken().setToken("expired");
        companies.putExtra(MainLoginActivity.RESPONSE_LOGIN, new Gson().toJson(response));
        TernantCompanyActivity activity = start(TernantCompanyActivity.class, companies);
        LinearLayout frame = activity.findViewById(R.id.lnFrameTenant);
        click(frame.getChildAt(0));
        click(activity.findViewById(R.id.btnContinue));
        waitUntil(() -> text(R.string.ApplicationError).equals(latestToastText()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A refused company login must save no tenant.
        assertNull(MISACache.getInstance().getPreferenceTenantID());
    }

    @Test
    public void loginFormHelpers() {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        EditText edtID = login.findViewById(R.id.edtID);
        EditText edtPassword = login.findViewById(R.id.edtPassword);
        View clear = login.findViewById(R.id.lnClearText);

        edtID.setText("abc");
        // The clear button shows only while the ID field has text.
        assertEquals(View.VISIBLE, clear.getVisibility());
        click(clear);
        assertEquals("", edtID.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        // Next on the ID field must move focus to the password.
        edtID.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertTrue(edtPassword.hasFocus());
        edtPassword.setText("secret");
        ImageView eye = login.findViewById(R.id.ivHidePassword);
        // Each tap toggles between plain and masked password text and swaps the eye icon between
        // its show and hide drawables.
        click(login.findViewById(R.id.lnHidePassword));
        assertFalse(edtPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_show_16, shadowOf(eye.getDrawable()).getCreatedFromResId());
        click(login.findViewById(R.id.lnHidePassword));
        assertTrue(edtPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.ic_hide16, shadowOf(eye.getDrawable()).getCreatedFromResId());

        click(login.findViewById(R.id.tvTitle));
        Intent link = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://apps.workspace.example", link.getDataString());
        click(login.findViewById(R.id.tvCopyright));
        assertEquals("http://www.company.example", shadowOf(login).getNextStartedActivity().getDataString());

        // Forgot password only shows a toast.
        click(login.findViewById(R.id.tvForgotPassword));
        assertEquals(text(R.string.features_developer), latestToastText());
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        assertTrue(((TextView) login.findViewById(R.id.tvCopyright)).getText().toString().contains(year));
    }
}
