/*
 * Tests ChooseRoomModel, SearchRoomAdapter, LocationAdapter and the accent-blind text match
 * directly, without their screens. The model tests talk to the test server and use the Calls
 * recorders, which collect callbacks that may come from other threads; waitUntil drives the main
 * looper until a callback arrives. Private response handling is reached by reflection, so
 * hand-built results can reach the failure branches. The adapter tests feed in lists, then run the
 * filter or bind and tap a row.
 */
package vn.com.cyretro.amisroom;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.AreaItem;
import vn.com.cyretro.amisroom.model.BaseResult;
import vn.com.cyretro.amisroom.model.ItemRoom;
import vn.com.cyretro.amisroom.model.LocationItem;
import vn.com.cyretro.amisroom.model.NodataRoomItem;
import vn.com.cyretro.amisroom.model.ObjectLogin;
import vn.com.cyretro.amisroom.model.Rooms;
import vn.com.cyretro.amisroom.service.AuthenServiceRetrofit;
import vn.com.cyretro.amisroom.ui.chooseroom.ChooseRoomModel;
import vn.com.cyretro.amisroom.ui.chooseroom.ChooseRoomPresenter;
import vn.com.cyretro.amisroom.ui.chooseroom.LocationAdapter;
import vn.com.cyretro.amisroom.ui.chooseroom.SearchRoomAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules under the main screen that its screen tests don't reach: ChooseRoomModel's failure
 * branches, the room filter's edge cases, LocationAdapter's copy of its list and the accent-blind
 * match. (BaseTabLayoutPagerAdapter's ordering is what MainScreenTest.roomsByAreaOfFirstLocation
 * already checks through the tabs.)
 */
public class ChooseRoomRulesTest extends AppTestCase {

    /**
     * Caches the one-company session the way the login does; the room client sends CACHE_TOKEN.
     */
    private static void cacheSession() {
        // The login goes to the server and blocks until it answers through blockingFirst. Its
        // access token is stored under CACHE_TOKEN, so later requests made through the model carry
        // the session.
        MISACache.getInstance().putString("CACHE_TOKEN", AuthenServiceRetrofit.newIntance().login(new ObjectLogin(
                LoginScreensTest.ONE_COMPANY_ID, LoginScreensTest.ONE_COMPANY_PASSWORD)).blockingFirst()
                .getData().getAccessToken().getToken());
    }

    /**
     * Records callbacks as text, which may arrive on another thread.
     */
    abstract static class Calls {
        /**
         * This is a CopyOnWriteArrayList because callbacks may be added from another thread while
         * the test thread reads the list.
         */
        final List<String> calls = new CopyOnWriteArrayList<>();

        /**
         * The method clears the earlier results, starts the call and drives the looper until at
         * least one callback is recorded. It then returns a snapshot, so comparing it to a
         * one-element list checks that exactly one callback had arrived by then.
         */
        List<String> await(Runnable call) {
            calls.clear();
            call.run();
            waitUntil(() -> !calls.isEmpty());
            return new ArrayList<>(calls);
        }
    }

    /**
     * The location callbacks: "fail" or the location names, and the threads they arrive on.
     */
    static class LocationCalls extends Calls implements ChooseRoomPresenter.ICallbaclResponse {
        /**
         * The thread of each callback is kept, so a test can check that results are delivered on
         * the main looper's thread.
         */
        final List<Thread> threads = new CopyOnWriteArrayList<>();

        @Override
        public void iCallBackLocationSuccses(List<LocationItem> lstLocation) {
            threads.add(Thread.currentThread());
            List<String> names = new ArrayList<>();
            for (LocationItem item : lstLocation) {
                names.add(item.getLocationName());
            }
            // Location names are joined in the order they arrive, for example "Trụ sở Hà Nội, Chi
            // nhánh Đà Nẵng".
            calls.add(String.join(", ", names));
        }

        @Override
        public void iCallbaclfail() {
            threads.add(Thread.currentThread());
            calls.add("fail");
        }
    }

    /**
     * The area callbacks: "fail", "areaFail" or the area names.
     */
    static class AreaCalls extends Calls implements ChooseRoomModel.ICallbackArea {
        @Override
        public void iCallbaclSuccsess(AreaItem result) {
            // Records the area count and the first area's name; "1 Tầng 1" means one area, named
            // Tầng 1.
            calls.add(result.getAreas().size() + " " + result.getAreas().get(0).getAreaName());
        }

        @Override
        public void iCallbackAreaFail() {
            calls.add("areaFail");
        }

        @Override
        public void iCallbaclFail() {
            calls.add("fail");
        }
    }

    /**
     * The success flag and the data are set independently, so a test can build an unsuccessful
     * result that still has data, or a successful one that is empty.
     */
    private static BaseResult<LocationItem> locations(boolean success, LocationItem... items) {
        BaseResult<LocationItem> result = new BaseResult<>();
        result.setSuccess(success);
        result.setData(new ArrayList<>(Arrays.asList(items)));
        return result;
    }

    private static LocationItem location(int id, String name) {
        LocationItem item = new LocationItem();
        item.setID(id);
        item.setLocationName(name);
        return item;
    }

    @Test
    public void locationListFailsWhenRefusedEmptyOrUnsuccessful() throws Exception {
        ChooseRoomModel model = new ChooseRoomModel();
        CompositeDisposable disposable = new CompositeDisposable();
        LocationCalls calls = new LocationCalls();
        // no session: the server answers HTTP 401
        assertEquals(Arrays.asList("fail"), calls.await(() -> model.getLocation(disposable, calls)));
        // With the session cached, the same call succeeds. Together with the earlier refused call,
        // this leaves two entries in threads, and the assertion below expects both of them to be
        // the main thread.
        cacheSession();
        assertEquals(Arrays.asList("Trụ sở Hà Nội, Chi nhánh Đà Nẵng, Tòa nhà Cầu Giấy"),
                calls.await(() -> model.getLocation(disposable, calls)));
        // the views take them on the main thread
        assertEquals(Collections.nCopies(2, Looper.getMainLooper().getThread()), calls.threads);

        // handleLocationResponse is private, so it is reached by reflection. The three cases show
        // that it reports fail for a successful but empty list and for an unsuccessful result with
        // data, and passes the names on only when the result is successful and has data.
        Method handle = ChooseRoomModel.class.getDeclaredMethod("handleLocationResponse",
                BaseResult.class, ChooseRoomPresenter.ICallbaclResponse.class);
        handle.setAccessible(true);
        assertEquals(Arrays.asList("fail"), calls.await(() -> invoke(handle, model, locations(true), calls)));
        assertEquals(Arrays.asList("fail"), calls.await(() ->
                invoke(handle, model, locations(false, location(1, "Trụ sở Hà Nội")), calls)));
        assertEquals(Arrays.asList("Trụ sở Hà Nội"), calls.await(() ->
                invoke(handle, model, locations(true, location(1, "Trụ sở Hà Nội")), calls)));
    }

    /**
     * Checked reflection exceptions are wrapped so the call fits in a Runnable. An exception
     * thrown inside the invoked method also arrives here, as InvocationTargetException.
     */
    private static void invoke(Method method, Object target, Object... args) {
        try {
            method.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Both an unknown location (here one of the other company) and a refused request end in
     * iCallbackAreaFail; iCallbaclFail is never called.
     */
    @Test
    public void areasFailForUnknownLocationAndRefusedRequest() {
        ChooseRoomModel model = new ChooseRoomModel();
        CompositeDisposable disposable = new CompositeDisposable();
        AreaCalls calls = new AreaCalls();
        cacheSession();
        // Location 2 has one area in the server's data, so success is recorded as its count and
        // first name.
        assertEquals(Arrays.asList("1 Tầng 1"), calls.await(() -> model.loadDataArea(disposable, 2, calls)));
        assertEquals(Arrays.asList("areaFail"), calls.await(() -> model.loadDataArea(disposable, 4, calls)));
        // Without CACHE_TOKEN the next request carries no session, and the server's refusal also
        // ends in areaFail.
        MISACache.getInstance().clear("CACHE_TOKEN");
        assertEquals(Arrays.asList("areaFail"), calls.await(() -> model.loadDataArea(disposable, 2, calls)));
    }

    /**
     * Only the name is set, and it may be null, so the filter can be tested against an unnamed
     * room.
     */
    private static ItemRoom room(String name) {
        Rooms rooms = new Rooms();
        rooms.setName(name);
        return new ItemRoom(rooms);
    }

    /**
     * Runs the adapter's filter and returns the names it shows after.
     */
    private static List<String> filter(SearchRoomAdapter adapter, String text) {
        // Filter.filter does its filtering off the main thread and publishes the results through
        // the main looper before it calls the listener. The flag set by the listener is what
        // waitUntil polls while it drives that looper.
        boolean[] done = new boolean[1];
        adapter.getFilter().filter(text, count -> done[0] = true);
        waitUntil(() -> done[0]);
        List<String> names = new ArrayList<>();
        // Reads the rows the adapter holds after the filter has published its results.
        for (IBaseItem item : adapter.getData()) {
            names.add(((ItemRoom) item).getRooms().getName());
        }
        return names;
    }

    @Test
    public void roomFilterMatchesNamedRoomsOnlyAndKeepsFullList() {
        SearchRoomAdapter adapter = new SearchRoomAdapter(RuntimeEnvironment.getApplication());
        ItemRoom hanoi = room("Phòng họp Hà Nội");
        ItemRoom hue = room("Phòng Huế");
        List<IBaseItem> all = new ArrayList<>(Arrays.asList(hanoi, new NodataRoomItem(), room(null), hue));
        // This copy is taken before filtering, so the last assertion can check that filtering
        // changed neither the order nor the contents of the full list.
        List<IBaseItem> copy = new ArrayList<>(all);
        adapter.setLstAll(all);
        adapter.setData(all);

        // the no-data row and the unnamed room never match
        assertEquals(Arrays.asList("Phòng họp Hà Nội", "Phòng Huế"), filter(adapter, "PHÒNG"));
        // An empty query shows no rows at all; it does not restore the full list.
        assertEquals(Collections.emptyList(), filter(adapter, ""));
        // "hue" matches "Phòng Huế" but not "Phòng họp Hà Nội", whose stripped form, "phong hop ha
        // noi", does not contain "hue".
        assertEquals(Arrays.asList("Phòng Huế"), filter(adapter, "hue"));
        assertEquals(copy, all);
    }

    @Test
    public void locationAdapterCopiesItsListAndClickGivesRowLocation() {
        LocationAdapter adapter = new LocationAdapter();
        List<LocationItem> picked = new ArrayList<>();
        adapter.setiCallbackHome(picked::add);
        LocationItem hanoi = location(1, "Trụ sở Hà Nội");
        LocationItem danang = location(2, "Chi nhánh Đà Nẵng");
        List<LocationItem> source = new ArrayList<>(Arrays.asList(hanoi, danang));
        adapter.notifyData(source);
        // The source list is changed after notifyData, and the adapter still shows its own two
        // rows, so it keeps a copy of the list.
        source.remove(0);
        source.add(location(5, "Tòa nhà Cầu Giấy"));
        assertEquals(2, adapter.getItemCount());
        assertEquals("Trụ sở Hà Nội", clickRow(adapter, 0));
        // assertSame shows that only the list is copied; the row still hands back the very item
        // that was passed in.
        assertSame(hanoi, picked.get(0));

        // Passing the changed source again replaces the rows with [Chi nhánh Đà Nẵng, Tòa nhà Cầu
        // Giấy], so row 1 is the newly added location.
        adapter.notifyData(source);
        assertEquals(2, adapter.getItemCount());
        assertEquals("Tòa nhà Cầu Giấy", clickRow(adapter, 1));
        assertSame(source.get(1), picked.get(1));
        // A null list leaves the adapter with no rows instead of failing.
        adapter.notifyData(null);
        assertEquals(0, adapter.getItemCount());
    }

    /**
     * Binds the row, taps its title and returns the title shown.
     */
    private static String clickRow(LocationAdapter adapter, int position) {
        // The holder is created with a detached FrameLayout as its parent and view type 0, then
        // bound to the row, so tapping the title runs the adapter's click handler for that row.
        LocationAdapter.PlaceHolder holder = adapter.createViewHolder(
                new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(holder, position);
        TextView title = holder.itemView.findViewById(R.id.tvTitle);
        title.performClick();
        return title.getText().toString();
    }

    @Test
    public void containsIgnoresCaseAccentsAndDStroke() {
        // Both sides are lower-cased and stripped of combining marks after NFD, so "HỌP" becomes
        // "hop" and is found in "phong hop ha noi".
        assertTrue(MISACommon.containsStringNonUnicode("HỌP", "Phòng họp Hà Nội"));
        assertTrue(MISACommon.containsStringNonUnicode("Huế", "phong hue"));
        // NFD has no decomposition for đ, so removeAccent maps it to d by hand after lower-casing;
        // Đ first becomes đ and then d, giving "da nang".
        assertTrue(MISACommon.containsStringNonUnicode("ĐÀ NẴNG", "phong da nang"));
        assertFalse(MISACommon.containsStringNonUnicode("hoi an", "Phòng Huế"));
        // A null source returns false before any normalising is done.
        assertFalse(MISACommon.containsStringNonUnicode("a", null));
    }
}
