/*
 * Keeps app settings and cached objects in the default SharedPreferences through one lazily
 * created shared instance. Typed getters read a key with a fixed fallback, and putters remove and
 * then rewrite the key through one shared Editor, committing synchronously each time. Each
 * property method pairs one private key constant with one value; objects and lists are stored as
 * Gson JSON and parsed back on read. Room, area, area list and location use the Gson from
 * MISACommon.createGsonISODate, while user, tenant settings and enabled apps use a plain Gson, so
 * each value must be read with the configuration that wrote it.
 */
package vn.com.cyretro.amisroom.common;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import vn.com.cyretro.amisroom.MISAApplication;
import vn.com.cyretro.amisroom.model.AreaTitle;
import vn.com.cyretro.amisroom.model.Areas;
import vn.com.cyretro.amisroom.model.LocationItem;
import vn.com.cyretro.amisroom.model.Rooms;
import vn.com.cyretro.amisroom.model.TernantSetting;
import vn.com.cyretro.amisroom.model.User;

/**
 * cache cho app
 *
 */

public class MISACache {
    private static MISACache instance = null;
    private SharedPreferences preferences;
    /**
     * One Editor reused by every put and clear; any changes pending on it are written by whichever
     * commit runs next.
     */
    private SharedPreferences.Editor editor;

    /**
     * Lint reports edit() without a commit; the commits happen later, in the put and clear
     * methods.
     */
    @SuppressLint("CommitPrefEdits")
    private MISACache() {
        // Without an application context, preferences and editor stay null. Because getInstance
        // caches this object, every later call on it would then throw NullPointerException, so the
        // first getInstance call must come after the application context is set.
        if (MISAApplication.getMISAApplicationContext() != null) {
            this.preferences = PreferenceManager.getDefaultSharedPreferences(MISAApplication.getMISAApplicationContext());
            this.editor = this.preferences.edit();
        }
    }

    /**
     * Synchronized so that two threads cannot both find instance null and build separate caches.
     */
    public static synchronized MISACache getInstance() {
        if (instance == null) {
            instance = new MISACache();
        }
        return instance;
    }

    // Get
    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public String getString(String key) {
        // Returns null for an absent key; the JSON getters below pass that null to Gson, which
        // returns null.
        return preferences.getString(key, null);
    }

    public int getInt(String key) {
        // -1 is also the absent-key result, so a stored -1 cannot be told apart from a missing key
        // without contains.
        return preferences.getInt(key, -1);
    }

    public long getLong(String key) {
        return preferences.getLong(key, -1);
    }

    public void clear(String key) {
        editor.remove(key);
        // commit writes to storage on the calling thread before returning.
        editor.commit();
    }

    public String getString(String key, String defaultString) {
        return preferences.getString(key, defaultString);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultBool) {
        return preferences.getBoolean(key, defaultBool);
    }

    // Put
    public void putString(String key, String value) {
        // remove key to update cache with new value
        editor.remove(key);
        // After this commit the key is absent; the second commit below stores the new value, so
        // the key is missing between the two commits.
        editor.commit();

        // update new cache
        editor.putString(key, value);
        editor.commit();
    }

    public void putInt(String key, int value) {
        // remove key to update cache with new value
        editor.remove(key);
        editor.commit();

        // update new cache
        editor.putInt(key, value);
        editor.commit();
    }

    public void putFloat(String key, float value) {
        // remove key to update cache with new value
        editor.remove(key);
        editor.commit();

        // update new cache
        editor.putFloat(key, value);
        editor.commit();
    }

    public float getFloat(String key) {
        // An absent key reads as 0, unlike getInt and getLong, which return -1.
        return preferences.getFloat(key, 0);
    }

    public void putLong(String key, long value) {
        // remove key to update cache with new value
        editor.remove(key);
        editor.commit();

        // update new cache
        editor.putLong(key, value);
        editor.commit();
    }

    public void putBoolean(String key, boolean value) {
        // remove key to update cache with new value
        editor.remove(key);
        editor.commit();

        // update new cache
        editor.putBoolean(key, value);
        editor.commit();
    }

    //*******************
    //Private const
    //*******************
    private static final String CACHE_MISA_ID = "CACHE_MISA_ID";
    private static final String CACHE_PASSWORD = "CACHE_PASSWORD";
    private static final String CACHE_TENANT_ID = "CACHE_TENANT_ID";
    private static final String APP_PERMISSION_TOKEN = "APP_PERMISSION_TOKEN";
    private static final String APP_JSON_TOKEN = "APP_JSON_TOKEN";
    private static final String CACHE_TERNANT_SETTING = "CACHE_TERNANT_SETTING";
    private static final String CACHE_BOOKING_ROOM_PERMISSION = "CACHE_BOOKING_ROOM_PERMISSION";
    private static final String LIST_APP_ENABLE = "LIST_APP_ENABLE";
    private static final String CACHE_USER = "CACHE_USER";

    private static final String ROOM = "ROOM";
    private static final String AREA = "AREA";
    private static final String LIST_AREAS = "LIST_AREAS";
    private static final String LOCALTION = "LOCALTION";

    //*******************
    //Properties
    //*******************
    public void setPreferenceUsername(String userName) {
        putString(CACHE_MISA_ID, userName);
    }

    public String getPreferenceUsername() {
        return getString(CACHE_MISA_ID);
    }

    public void setPreferencePassword(String password) {
        putString(CACHE_PASSWORD, password);
    }

    public String getPreferencePassword() {
        return getString(CACHE_PASSWORD);
    }

    public void setPreferenceTenantID(String tenantID) {
        putString(CACHE_TENANT_ID, tenantID);
    }

    public String getPreferenceTenantID() {
        return getString(CACHE_TENANT_ID);
    }

    public void setAppPermissionToken(String token) {
        putString(APP_PERMISSION_TOKEN, token);
    }

    public String getAppPermissionToken() {
        return getString(APP_PERMISSION_TOKEN);
    }

    public void setListAppEnable(List<String> apps) {
        Gson gson = new Gson();
        String json = gson.toJson(apps);
        putString(LIST_APP_ENABLE, json);
    }
    public List<String> getListAppEnable() {
        try {
            // With nothing stored, json is null and Gson returns null. Malformed JSON is caught
            // below and also yields null, so callers see null in both cases.
            String json =getString(LIST_APP_ENABLE);
            Type type = new TypeToken<List<String>>() {}.getType();
            return new Gson().fromJson(json, type);

        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISACache getListAppEnable");
            return null;
        }

    }
    public void setListAppToken(String token) {
        putString(APP_JSON_TOKEN, token);
    }

    public String getListAppToken() {
        return getString(APP_JSON_TOKEN);
    }


    public void setRoom(Rooms room) {
        Gson gson = MISACommon.createGsonISODate();
        String json = gson.toJson(room);
        putString(ROOM, json);
    }

    public Rooms getRoom() {
        String json = getString(ROOM);
        Gson gson = MISACommon.createGsonISODate();
        // Not wrapped in a try, so malformed JSON under ROOM throws Gson's JsonSyntaxException to
        // the caller, unlike getListAppEnable.
        return gson.fromJson(json, Rooms.class);
    }

    public void setArea(AreaTitle area) {
        Gson gson = MISACommon.createGsonISODate();
        String json = gson.toJson(area);
        putString(AREA, json);
    }

    public AreaTitle getArea() {
        String json = getString(AREA);
        Gson gson = MISACommon.createGsonISODate();
        return gson.fromJson(json, AreaTitle.class);
    }

    public void setListArea(List<Areas> areas) {
        Gson gson = MISACommon.createGsonISODate();
        String json = gson.toJson(areas);
        putString(LIST_AREAS, json);
    }

    public List<Areas> getListAreas() {
        String json = getString(LIST_AREAS);
        Gson gson = MISACommon.createGsonISODate();
        Type type = new TypeToken<List<Areas>>() {}.getType();
        return gson.fromJson(json, type);
    }

    public void setLocation(LocationItem location) {
        Gson gson = MISACommon.createGsonISODate();
        String json = gson.toJson(location);
        putString(LOCALTION, json);
    }

    public LocationItem getLocation() {
        String json = getString(LOCALTION);
        Gson gson = MISACommon.createGsonISODate();
        return gson.fromJson(json, LocationItem.class);
    }

    public void setPermissionBookingRoom(String json) {
        // Kept as a raw string; parsing is left to the caller.
        putString(CACHE_BOOKING_ROOM_PERMISSION, json);
    }

    public String getPermissionBookingRoom() {
        return getString(CACHE_BOOKING_ROOM_PERMISSION);
    }

    public void setCacheUser(User user) {
        // Written with a plain Gson rather than the ISO-date Gson used for rooms, and read back
        // with a plain Gson in getCacheUser.
        Gson gson = new Gson();
        String json = gson.toJson(user);
        putString(CACHE_USER, json);
    }

    public User getCacheUser() {
        String json =getString(CACHE_USER);
        Gson gson = new Gson();
        return gson.fromJson(json, User.class);
    }

    public void setTernantSetting(List<TernantSetting> ternantSettings) {
        Gson gson = new Gson();
        String json = gson.toJson(ternantSettings);
        putString(CACHE_TERNANT_SETTING, json);
    }

    public List<TernantSetting> getTernantSetting() {
        String json =getString(CACHE_TERNANT_SETTING);
        Gson gson = new Gson();
        Type type = new TypeToken<List<TernantSetting>>() {}.getType();
        return gson.fromJson(json, type);
    }

}
