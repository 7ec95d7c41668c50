/*
 * Drives MainActivity through Robolectric, starting from the login intent that LoginScreensTest
 * builds, and reads the screen back through its view pager, tab layout, room grids and popup
 * windows. Most tests, and RoomScreenTest, enter through openMain, which waits until the first tab
 * has bound cells so that later reads do not race the asynchronous load. tabCount, tabTitle,
 * roomGrid and shownRooms only read views. goOffline changes the shadow ConnectivityManager, so
 * every later network check in the same test sees no active network. MISACache is the state shared
 * with the app, and the tests check it after a location switch and after logout.
 */
package vn.com.cyretro.amisroom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import vn.com.cyretro.amisroom.base.adapter.BaseTabLayoutPagerAdapter;
import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.customview.CustomSearchBar;
import vn.com.cyretro.amisroom.model.Rooms;
import vn.com.cyretro.amisroom.ui.chooseroom.TabLayoutRoomFragment;
import vn.com.cyretro.amisroom.ui.login.MainLoginActivity;
import vn.com.cyretro.amisroom.ui.room.DetailRoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rooms by area, switching location, search, opening a room, settings and logout, on
 * MainActivity as the login opens it, against the server stand-in.
 */
public class MainScreenTest extends AppTestCase {

    /**
     * Logs in with the one-company account and opens the main screen once its tabs show rooms.
     */
    static MainActivity openMain() {
        MainActivity main = start(MainActivity.class, LoginScreensTest.logInToMain());
        // The order of the two checks matters: roomGrid casts and calls getItem on the pager
        // adapter, so shownRooms must only run once tabCount has seen an adapter. The second check
        // is needed too, because shownRooms returns an empty list while the page view is still
        // null.
        waitUntil(() -> tabCount(main) > 0 && !shownRooms(main, 0).isEmpty());
        return main;
    }

    static int tabCount(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.pagerMain);
        // Returns 0 while no adapter is set, so waits can poll this before the locations arrive;
        // the offline and refused tests assert on that 0.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    static String tabTitle(MainActivity main, int index) {
        return ((TabLayout) main.findViewById(R.id.tabMenu)).getTabAt(index).getText().toString();
    }

    static RecyclerView roomGrid(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.pagerMain);
        // getItem returns the tab's fragment, whose view stays null until it is created; the
        // caller must already know the adapter is set.
        View page = ((BaseTabLayoutPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return page == null ? null : (RecyclerView) page.findViewById(R.id.rcvData);
    }

    /**
     * The rooms a tab shows, as "name / area" of each grid cell.
     */
    static List<String> shownRooms(MainActivity main, int tab) {
        // Only children currently attached to the RecyclerView are read, not every adapter item,
        // so a tab with more rooms than fit on screen would report fewer.
        List<String> rooms = new ArrayList<>();
        RecyclerView grid = roomGrid(main, tab);
        if (grid != null) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                // Each cell becomes room name and area joined by " / ", for example "Phòng Huế /
                // Tầng 5", which is the form the assertions compare against.
                rooms.add(((TextView) cell.findViewById(R.id.tvRoomName)).getText() + " / "
                        + ((TextView) cell.findViewById(R.id.tvArea)).getText());
            }
        }
        return rooms;
    }

    private static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network the app's connectivity check fails from here on, including
        // for activities started later in the test.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void roomsByAreaOfFirstLocation() {
        MainActivity main = openMain();
        assertEquals("Trụ sở Hà Nội", ((TextView) main.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivShowListLocation).getVisibility());
        // Two areas give three tabs: the "all" tab first, then one tab per area, in the order
        // asserted below; with this few tabs the layout stays fixed.
        assertEquals(3, tabCount(main));
        assertEquals(main.getString(R.string.all), tabTitle(main, 0));
        assertEquals("Tầng 3", tabTitle(main, 1));
        assertEquals("Tầng 5", tabTitle(main, 2));
        assertEquals(TabLayout.MODE_FIXED, ((TabLayout) main.findViewById(R.id.tabMenu)).getTabMode());
        assertEquals(5, ((GridLayoutManager) roomGrid(main, 1).getLayoutManager()).getSpanCount());
        // openMain only waited on tab 0, so the cells of tab 2 need their own wait before they are
        // read.
        waitUntil(() -> shownRooms(main, 2).size() == 2);
        assertEquals(Arrays.asList("Phòng Huế / Tầng 5", "Phòng họp Sài Gòn / Tầng 5"), shownRooms(main, 2));
        // The "all" tab holds the rooms of both areas: two on each floor, four in total.
        assertEquals(4, shownRooms(main, 0).size());
        assertEquals("Trụ sở Hà Nội", MISACache.getInstance().getLocation().getLocationName());
    }

    @Test
    public void switchLocationReloadsTabsAndIsCached() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.lnLocation));
        // The location picker is a PopupWindow, so it is fetched from the shadow application
        // rather than found in the activity's views.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        RecyclerView list = popup.getContentView().findViewById(R.id.rcvData);
        // Three children means all the locations of this account are bound, so indexes 1 and 2 can
        // be tapped safely.
        waitUntil(() -> list.getChildCount() == 3);
        // the location with five areas: one tab each plus "all", made scrollable
        TextView third = list.getChildAt(2).findViewById(R.id.tvTitle);
        assertEquals("Tòa nhà Cầu Giấy", third.getText().toString());
        click(third);
        // Picking a location dismisses the popup first; the tabs then reload asynchronously, hence
        // the wait for the new count of six.
        assertFalse(popup.isShowing());
        waitUntil(() -> tabCount(main) == 6);
        assertEquals("Tòa nhà Cầu Giấy", ((TextView) main.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals(TabLayout.MODE_SCROLLABLE, ((TabLayout) main.findViewById(R.id.tabMenu)).getTabMode());
        // The chosen location is written to the cache, which is what a later start of MainActivity
        // reads.
        assertEquals(5, MISACache.getInstance().getLocation().getID());

        // the next start shows the cached location: one area, so no "all" tab
        click(main.findViewById(R.id.lnLocation));
        RecyclerView again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rcvData);
        waitUntil(() -> again.getChildCount() == 3);
        click(again.getChildAt(1).findViewById(R.id.tvTitle));
        // The restart uses a plain intent with no login extras, so the location it shows can only
        // come from the cache written by the pick at index 1.
        MainActivity restarted = start(MainActivity.class, new Intent(main, MainActivity.class));
        // One area gives a single tab holding its two rooms, and that tab is titled with the
        // area's name instead of "all".
        waitUntil(() -> tabCount(restarted) == 1 && shownRooms(restarted, 0).size() == 2);
        assertEquals("Chi nhánh Đà Nẵng", ((TextView) restarted.findViewById(R.id.tvLocation)).getText().toString());
        assertEquals("Tầng 1", tabTitle(restarted, 0));
    }

    @Test
    public void oneLocationHidesArrowAndAllTab() {
        // Seeding the cached credentials and tenant lets SplashActivity log in by itself, and the
        // activity it starts next is taken as the main intent.
        MISACache.getInstance().setPreferenceUsername(LoginScreensTest.TWO_COMPANIES_ID);
        MISACache.getInstance().setPreferencePassword(LoginScreensTest.TWO_COMPANIES_PASSWORD);
        MISACache.getInstance().setPreferenceTenantID(LoginScreensTest.SECOND_TENANT_ID);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = start(MainActivity.class, waitForNextActivity(splash));
        waitUntil(() -> tabCount(main) == 1 && shownRooms(main, 0).size() == 2);
        assertEquals(View.GONE, main.findViewById(R.id.ivShowListLocation).getVisibility());
        click(main.findViewById(R.id.lnLocation));
        // A null latest popup means the tap on the location row opened nothing, since this test
        // never showed any popup.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        // with one area, search works on its tab
        ((CustomSearchBar) main.findViewById(R.id.searchBar)).getEtKeyword().setText("thu duc");
        waitUntil(() -> shownRooms(main, 0).size() == 1);
        assertEquals("Phòng Thủ Đức / Tầng 2", shownRooms(main, 0).get(0));
    }

    @Test
    public void offlineMainShowsWarning() {
        Intent intent = LoginScreensTest.logInToMain();
        // Going offline after the intent is built but before start means the main screen's own
        // location request is the one that meets no network.
        goOffline();
        MainActivity main = start(MainActivity.class, intent);
        assertEquals(main.getString(R.string.no_connect), latestToastText());
        assertEquals(0, tabCount(main));
    }

    @Test
    public void locationsRefusedEndLoading() {
        Intent intent = LoginScreensTest.logInToMain();
        // Overwriting the cached token under the key "CACHE_TOKEN" makes the location request fail
        // after login has already succeeded.
        MISACache.getInstance().putString("CACHE_TOKEN", "expired");
        MainActivity main = start(MainActivity.class, intent);
        // The loading dialog closing is the sign that the failed request ended; the tab count must
        // then still be 0.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, tabCount(main));
    }

    @Test
    public void searchFiltersAllTabIgnoringAccents() {
        MainActivity main = openMain();
        CustomSearchBar searchBar = main.findViewById(R.id.searchBar);
        EditText keyword = searchBar.getEtKeyword();
        ((ViewPager) main.findViewById(R.id.pagerMain)).setCurrentItem(2);
        // Upper case without accents matches only the two rooms whose names hold "Phòng họp".
        keyword.setText("PHONG HOP");
        waitUntil(() -> shownRooms(main, 0).size() == 2);
        assertEquals(Arrays.asList("Phòng họp Hà Nội / Tầng 3", "Phòng họp Sài Gòn / Tầng 5"), shownRooms(main, 0));
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pagerMain)).getCurrentItem());
        // A new keyword replaces the filter instead of narrowing the previous result.
        keyword.setText("da nang");
        waitUntil(() -> shownRooms(main, 0).size() == 1);
        assertEquals("Phòng Đà Nẵng / Tầng 3", shownRooms(main, 0).get(0));

        // The clear button both empties the field and restores all four rooms.
        click(searchBar.findViewById(R.id.clear_text_button));
        assertEquals("", keyword.getText().toString());
        waitUntil(() -> shownRooms(main, 0).size() == 4);
    }

    @Test
    public void openRoomStartsRoomScreen() {
        MainActivity main = openMain();
        waitUntil(() -> shownRooms(main, 1).size() == 2);
        // Tab 1 is the Tầng 3 area; its second cell is the room whose ID and name are checked
        // below.
        click(roomGrid(main, 1).getChildAt(1));
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailRoomActivity.class.getName(), room.getComponent().getClassName());
        // The room travels to the detail screen as JSON in an extra, so it is parsed back with
        // Gson to check its fields.
        Rooms opened = new Gson().fromJson(room.getStringExtra(TabLayoutRoomFragment.EXTRA_ROOM), Rooms.class);
        assertEquals(102, opened.getID());
        assertEquals("Phòng Đà Nẵng", opened.getName());

        goOffline();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getNextStartedActivity removes intents from the queue as it returns them, and the first
        // one was taken above; so the null below means this tap started nothing.
        click(roomGrid(main, 1).getChildAt(0));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.no_connect), latestToastText());
    }

    @Test
    public void settingsShowsUserAndLogoutRestartsToLogin() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.ivSetting));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The settings popup shows the cached user's display name.
        assertEquals("Trần Thị Lan", ((TextView) popup.getContentView().findViewById(R.id.tvUsername)).getText().toString());

        List<String> broadcasts = new ArrayList<>();
        // The receiver is registered before the logout tap so it can record the app-wide close
        // broadcast.
        LocalBroadcastManager.getInstance(main).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("LocalBroadcast_DestroyApp"));
        click(popup.getContentView().findViewById(R.id.lnLogout));
        assertEquals(Arrays.asList("LocalBroadcast_DestroyApp"), broadcasts);
        // Logout clears both the cached user and the stored password, so a restart cannot log in
        // by itself.
        assertNull(MISACache.getInstance().getCacheUser());
        assertNull(MISACache.getInstance().getPreferencePassword());
        assertTrue(main.isFinishing());

        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is checked as a bit, since the intent may also carry other
        // flags.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SplashActivity splash = start(SplashActivity.class, restart);
        // With no credentials left, the splash screen leads to the login screen and not to the
        // main one.
        assertEquals(MainLoginActivity.class.getName(), waitForNextActivity(splash).getComponent().getClassName());
    }
}
