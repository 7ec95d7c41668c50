/*
 * Sets up process-wide static state when the app starts: an event bus, crash reporting, logging,
 * the application context, a currency map, the names of the root asset files, the default language
 * and first-launch counters. It registers itself for activity lifecycle callbacks and keeps two
 * running counters that isAppInForeground and isAppInVisiable read. Static getters expose this
 * state to the rest of the app; before onCreate has run, those backed by bus, context and asset
 * fields return null. Any exception inside onCreate goes to MISACommon.handleException, and every
 * step after the failing one is skipped.
 */
package vn.com.cyretro.amisroom;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.bumptech.glide.request.target.ViewTarget;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.common.MISALogger;
import vn.com.cyretro.amisroom.util.RxBus;

@ReportsCrashes(
        formKey = "",
        formUri = "",
        mailTo = "support@crash-reports.example",
        mode = ReportingInteractionMode.TOAST,
        resToastText = R.string.ApplicationError)

public class MISAApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    private static RxBus rxBus;
    private static Context appContext;
    private static List<String> assetsFiles;
    /**
     * Raised on each start or resume and lowered on each stop or pause, so each holds how many
     * activities are currently started or resumed; 0 means none.
     */
    private static int activityStartedCount = 0;
    private static int activityResumedCount = 0;
    public static HashMap<String, String> hashMapCurrency;
    public static boolean isShowNotifyNewFeature;

    /**
     * Creates the map lazily so callers never get null, even before onCreate; onCreate later
     * replaces it with a fresh empty map, dropping anything put in earlier.
     */
    public static HashMap<String, String> getHashMapCurrency() {
        if (hashMapCurrency == null) {
            hashMapCurrency = new HashMap<>();
        }
        return hashMapCurrency;
    }

    /**
     * @return event bus
     */
    public static RxBus bus() {
        return rxBus;
    }

    /**
     * Enumeration to store all potential trackers
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    /**
     * Khi app duoc mở lên
     */
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The bus is created first, so bus() has a value before any activity callback can use
            // it.
            rxBus = new RxBus();
            registerActivityLifecycleCallbacks(this);
            ACRA.init(this);
            MISALogger.initialize(this);
            appContext = getApplicationContext();

            Log.e("AppLifecycle", "onCreate App");
            hashMapCurrency = new HashMap<>();

            // Uncaught exceptions on threads with no handler of their own are printed here and
            // then passed to the previous default handler, ACRA's, which reports them.
            previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler);
            try {
                // If listing fails, assetsFiles stays null and hasAssetsFile returns false for
                // every name.
                assetsFiles = Arrays.asList(appContext.getAssets().list(""));
            } catch (IOException e) {
                e.printStackTrace();
            }
            setDefaultLanguage();
            // first launch: initialise the share / rate counters
            if (MISACache.getInstance().getInt("APPUSECOUNT") == -1) {
                MISACache.getInstance().putInt("SHAREAPP", 15);
                MISACache.getInstance().putInt("RATEEAPP", 10);
            }
            setupAdditionalComponents();
            // Glide stores its request under this tag id, leaving the view's plain setTag free for
            // other code.
            ViewTarget.setTagId(R.id.glide_tag);
        } catch (Exception e) {
            MISACommon.handleException(e, "MISAApplication  onCreate");
        }
    }

    /**
     * thiết lập mặc định khi chưa set được language
     */
    private void setDefaultLanguage() {
        try {
            MISACommon.localizeLanguage();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MisaApplication defaultLanguage");
        }
    }

    /**
     * Exact, case-sensitive match against names directly under the assets root; false when the
     * list could not be read.
     */
    public static boolean hasAssetsFile(String fileName) {
        return assetsFiles != null && assetsFiles.contains(fileName);
    }

    public static Context getMISAApplicationContext() {
        return appContext;
    }

    public static List<String> getAssetsFiles() {
        return assetsFiles;
    }

    /**
     * Captured in onCreate before the default handler is replaced; null until then.
     */
    private Thread.UncaughtExceptionHandler previousExceptionHandler;

    /**
     * Reads previousExceptionHandler when an exception arrives, not when the lambda is created, so
     * it sees the value set in onCreate.
     */
    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (thread, e) -> {
        try {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (previousExceptionHandler != null) {
            previousExceptionHandler.uncaughtException(thread, e);
        }
    };

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityStartedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityResumedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activityResumedCount--;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activityStartedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * True while at least one activity is between onResume and onPause.
     */
    public static boolean isAppInForeground() {
        return activityResumedCount > 0;
    }

    /**
     * True while at least one activity is between onStart and onStop.
     */
    public static boolean isAppInVisiable() {
        return activityStartedCount > 0;
    }

    /**
     * Khi thiết bị đang không có đủ bộ nhớ để sử dụng
     */
    @Override
    public void onLowMemory() {
        try {
            super.onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        try {
            Log.e("AppLifecycle", "onTerminate App");
            super.onTerminate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupAdditionalComponents() {

    }

}
