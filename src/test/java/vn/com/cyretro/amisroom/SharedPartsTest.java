/*
 * Builds the shared base classes directly on the Robolectric application context and checks their
 * rules without any screen. TextAdapter, PendingList and Groups are minimal subclasses that reach
 * the protected behaviour of the recycler adapter, the list fragment and the expandable adapter.
 * MISALogger's directory comes from a private static field read by reflection; RxBus delivery is
 * driven by idling the shadow main looper. The date, Gson, clone and MISACache checks use fixed
 * values, so each expected result can be traced from its input.
 */
package vn.com.cyretro.amisroom;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import vn.com.cyretro.amisroom.base.BasePresenter;
import vn.com.cyretro.amisroom.base.adapter.BaseRecyclerViewAdapter;
import vn.com.cyretro.amisroom.base.adapter.BaseViewHolder;
import vn.com.cyretro.amisroom.base.adapter.MISAExpandAdapterTwoObj;
import vn.com.cyretro.amisroom.base.fragment.BaseListFragment;
import vn.com.cyretro.amisroom.common.CommonEnum;
import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.common.MISALogger;
import vn.com.cyretro.amisroom.customview.CustomToolbar;
import vn.com.cyretro.amisroom.model.AccessToken;
import vn.com.cyretro.amisroom.model.ResponseLogin;
import vn.com.cyretro.amisroom.model.Tenant;
import vn.com.cyretro.amisroom.model.User;
import vn.com.cyretro.amisroom.util.RxBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the shared parts the screens rest on: the list adapters, the toolbar's text styles, the
 * list loading guard, the log file, the event bus, the date, Gson and clone helpers and the cache.
 */
public class SharedPartsTest extends AppTestCase {

    /**
     * Every helper here uses the application context, since the tests create no activity.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A list of texts, one TextView a row. */
    static class TextAdapter extends BaseRecyclerViewAdapter<String> {
        /**
         * Rows are bare TextViews, so the holder has no child views to look up and binding only
         * sets the text.
         */
        TextAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder<String>(new TextView(parent.getContext())) {
                @Override
                public void binData(String text, int position) {
                    ((TextView) itemView).setText(text);
                }

                @Override
                public void findViewByID(View view) {
                }
            };
        }
    }

    @Test
    public void recyclerAdapterKeepsItemsReportsSizesAndClicks() {
        TextAdapter adapter = new TextAdapter(app());
        List<Integer> sizes = new ArrayList<>();
        // The callback receives the data size after each change.
        adapter.setOnChangedData(sizes::add);
        adapter.setData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        adapter.add("d");
        adapter.add(0, "z");
        adapter.delete(1);
        assertEquals(Arrays.asList("z", "b", "c", "d"), adapter.getData());
        // setData gives 3, add gives 4, add at index 0 gives 5, and delete gives 4 again.
        assertEquals(Arrays.asList(3, 4, 5, 4), sizes);

        adapter.setData(new ArrayList<>(Arrays.asList("a", "b", "c")));
        // The item at 0 is removed and put in at 2: a, b, c becomes b, c, a.
        adapter.moveEntity(0, 2);
        assertEquals(Arrays.asList("b", "c", "a"), adapter.getData());

        List<String> opened = new ArrayList<>();
        adapter.setViewDetailListener((item, position) -> opened.add(item + "@" + position));
        RecyclerView list = new RecyclerView(app());
        list.setLayoutManager(new LinearLayoutManager(app()));
        list.setAdapter(adapter);
        // Exact measure and layout sizes let the list bind its rows without being attached to a
        // window.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 500);
        assertEquals("c", ((TextView) list.getChildAt(1)).getText().toString());
        // a row tapped before it is bound again reports where it is now
        adapter.delete(0);
        // Child 1 still shows "c" because it was not rebound; after deleting "b", "c" sits at
        // index 0, which is the position reported.
        list.getChildAt(1).performClick();
        assertEquals(Collections.singletonList("c@0"), opened);
    }

    @Test
    public void toolbarTextStylesComeFromItsAttributes() {
        // The attribute values are Typeface style constants: 2 is ITALIC and 1 is BOLD.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.toolbarLeftTextStyle, "2")
                .addAttribute(R.attr.toolbarRightTextStyle, "1").build();
        CustomToolbar toolbar = new CustomToolbar(app(), attrs);
        assertEquals(Typeface.ITALIC, toolbar.btnLeftText.getTypeface().getStyle());
        assertEquals(Typeface.BOLD, toolbar.btnRightText.getTypeface().getStyle());
    }

    /** A list whose load ends only when the test says so. */
    static class PendingList extends BaseListFragment<String, BasePresenter> {
        /**
         * loads counts only the calls that reached excuteLoadData, not the ones the guard turned
         * away.
         */
        int loads;
        boolean failNext;

        PendingList() {
            // The adapter field is filled in by hand because the fragment is never attached, so
            // the base class never creates it.
            adapter = getAdapter();
        }

        void load() {
            loadData();
        }

        void finish(List<String> data) {
            afterLoadedDataSuccess(data);
        }

        List<String> shown() {
            return getDatasource();
        }

        @Override
        protected void excuteLoadData() {
            // The count goes up before any throw, so a failing load still counts.
            loads++;
            if (failNext) {
                failNext = false;
                throw new IllegalStateException("load failed");
            }
        }

        @Override
        public BaseRecyclerViewAdapter<String> getAdapter() {
            return new TextAdapter(app());
        }

        @Override
        public CompositeDisposable initCompositeDisposable() {
            // These overrides return null or do nothing, as the fragment is never shown and only
            // its load guard is tested.
            return null;
        }

        @Override
        public BasePresenter getPresenter() {
            return null;
        }

        @Override
        protected void showFormDetail(String data, int position) {
        }

        @Override
        protected void fragmentGettingStarted(View rootview) {
        }

        @Override
        public int getFormID() {
            return R.layout.fragment_tab_layout_room;
        }

        @Override
        public String getTrackName() {
            return null;
        }
    }

    @Test
    public void listLoadIsIgnoredWhileOneRuns() {
        PendingList list = new PendingList();
        list.load();
        list.load();
        // The second call is turned away while the first is still pending, so only one load
        // reached the subclass.
        assertEquals(1, list.loads);
        assertTrue(list.isLoadding);

        list.finish(Arrays.asList("room 1", "room 2"));
        assertFalse(list.isLoadding);
        assertEquals(Arrays.asList("room 1", "room 2"), list.shown());
        list.load();
        assertEquals(2, list.loads);

        // A load that throws does not hold the guard.
        list.finish(Collections.emptyList());
        list.failNext = true;
        list.load();
        assertFalse(list.isLoadding);
        list.load();
        // Traced: calls one and two give one load, then finish; call three gives two, then finish;
        // the failing call gives three and releases the guard; the last call runs and gives four.
        assertEquals(4, list.loads);
    }

    static class Groups extends MISAExpandAdapterTwoObj<String, String> {
        Groups(List<String> headers, HashMap<String, List<String>> children) {
            super(app(), headers, children);
        }

        @Override
        public View getChildLayout(int group, int child, boolean last, View convertView, ViewGroup parent) {
            // Both layouts return null since the test asks only for counts and lookups, never for
            // views.
            return null;
        }

        @Override
        public View getGroupLayout(int group, boolean expanded, View convertView, ViewGroup parent) {
            return null;
        }
    }

    @Test
    public void expandAdapterFindsChildrenByGroupIndexText() {
        HashMap<String, List<String>> children = new HashMap<>();
        // Children are keyed by the group's index written as text, so "2" belongs to "Area C";
        // "Area B" has no key and counts 0 children.
        children.put("0", Arrays.asList("A1"));
        children.put("2", Arrays.asList("C1", "C2"));
        Groups groups = new Groups(Arrays.asList("Area A", "Area B", "Area C"), children);
        assertEquals(3, groups.getGroupCount());
        assertEquals("Area C", groups.getGroup(2));
        assertEquals(1, groups.getChildrenCount(0));
        assertEquals(0, groups.getChildrenCount(1));
        assertEquals(2, groups.getChildrenCount(2));
        // Looked up as children.get("2").get(1), which is "C2".
        assertEquals("C2", groups.getChild(2, 1));

        // Replacing the headers with null children leaves one group and no children.
        groups.setDataForExpandListView(Arrays.asList("Area B"), null);
        assertEquals(1, groups.getGroupCount());
        assertEquals(0, groups.getChildrenCount(0));
    }

    @Test
    public void loggerAppendsEntriesToTheDayFileAndDeletesOldFiles() throws Exception {
        Field path = MISALogger.class.getDeclaredField("logDirectoryPath");
        path.setAccessible(true);
        // The log directory path is a private static field, so it is read by reflection.
        File dir = new File((String) path.get(null));
        assertTrue(dir.isDirectory());
        File day = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()) + ".txt");
        // The day file is named yyyyMMdd.txt and deleted first, so only this test's entries are
        // read back.
        day.delete();

        StackTraceElement[] stack = new Exception().getStackTrace();
        MISALogger.log("first entry", stack);
        MISALogger.log("second entry", new StackTraceElement[0]);
        // The -1 limit keeps the trailing empty strings, which the line count below relies on.
        String[] lines = new String(Files.readAllBytes(day.toPath()), StandardCharsets.UTF_8).split("\r\n", -1);
        assertTrue(lines[0].matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("first entry", lines[1]);
        for (int i = 0; i < stack.length; i++) {
            assertEquals(stack[i].toString(), lines[2 + i]);
        }
        int second = 2 + stack.length;
        assertEquals("", lines[second]);
        assertTrue(lines[second + 1].matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("second entry", lines[second + 2]);
        // Each entry is a time line, the message, one line per stack frame and a blank line,
        // separated by \r\n. With n frames the first entry takes n + 3 lines, and the second takes
        // 4 more, ending in two empty strings: n + 7 lines, which is second + 5.
        assertEquals(second + 5, lines.length);

        File old = new File(dir, "old.txt");
        File recent = new File(dir, "recent.txt");
        long now = System.currentTimeMillis();
        assertTrue(old.createNewFile() && old.setLastModified(now - TimeUnit.DAYS.toMillis(4)));
        assertTrue(recent.createNewFile() && recent.setLastModified(now - TimeUnit.DAYS.toMillis(1)));
        // The file four days old is deleted and the one a day old is kept, so the age cut-off
        // falls between one and four days.
        MISALogger.deleteOldFile();
        assertFalse(old.exists());
        assertTrue(recent.exists());
        assertTrue(day.exists());
        recent.delete();
    }

    @Test
    public void busDeliversOnTheMainThread() throws Exception {
        RxBus bus = new RxBus();
        List<Object> events = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        Disposable subscription = bus.subcribe(event -> {
            events.add(event);
            threads.add(Thread.currentThread());
        });
        Thread background = new Thread(() -> bus.publish("room booked"));
        background.start();
        // join makes sure publish has returned before the check, so an empty list shows that
        // delivery is queued rather than done at once.
        background.join();
        assertTrue(events.isEmpty());

        // Idling the paused main looper runs the queued delivery on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("room booked"), events);
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));
        subscription.dispose();
    }

    @Test
    public void commonDateGsonAndCloneHelpers() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 5, 9, 7, 2);
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        assertEquals("2024-03-05 09:07:02", MISACommon.convertDateToString(pattern, date));
        assertEquals(date, MISACommon.convertStringToDate(pattern, "2024-03-05 09:07:02"));
        // A null date or string gives null rather than an exception, and so does text in another
        // pattern.
        assertNull(MISACommon.convertDateToString(pattern, null));
        assertNull(MISACommon.convertStringToDate(pattern, null));
        assertNull(MISACommon.convertStringToDate(pattern, "05/03/2024"));
        // The sample is a fixed date formatted with the given pattern.
        assertEquals("2018/10/30", CommonEnum.DateDisplaySettingEnum.getValueSample("yyyy/MM/dd"));

        Gson gson = MISACommon.createGsonISODate();
        // The ISO format has neither milliseconds nor a zone, which is why the calendar's
        // milliseconds were set to 0 above.
        assertEquals("\"2024-03-05T09:07:02\"", gson.toJson(date));
        assertEquals(date, gson.fromJson("\"2024-03-05T09:07:02\"", Date.class));

        ResponseLogin login = new ResponseLogin();
        User user = new User();
        user.setUserName("lan.tran");
        login.setUser(user);
        AccessToken token = new AccessToken();
        token.setToken("t-1");
        login.setAccessToken(token);
        Tenant tenant = new Tenant();
        tenant.setTenantName("Company A");
        login.setListTenant(new ArrayList<>(Collections.singletonList(tenant)));
        ResponseLogin copy = (ResponseLogin) MISACommon.cloneObj(login);
        assertNotNull(copy);
        assertEquals(new Gson().toJson(login), new Gson().toJson(copy));
        // Equal JSON but different nested instances show that the clone copies the user, the token
        // and the tenant list items too.
        assertNotSame(login.getUser(), copy.getUser());
        assertNotSame(login.getAccessToken(), copy.getAccessToken());
        assertNotSame(login.getListTenant().get(0), copy.getListTenant().get(0));
        // For a plain Object the helper returns null instead of a copy.
        assertNull(MISACommon.cloneObj(new Object()));
    }

    @Test
    public void cacheGettersHaveDefaultsAndKeepPutValues() {
        MISACache cache = MISACache.getInstance();
        // Each getter has its own default for a missing key: -1 for int and long, false, null, and
        // 0 for float.
        assertEquals(-1, cache.getInt("missing"));
        assertEquals(-1L, cache.getLong("missing"));
        assertFalse(cache.getBoolean("missing"));
        assertNull(cache.getString("missing"));
        assertEquals(0f, cache.getFloat("missing"), 0f);

        cache.putInt("count", 7);
        cache.putLong("since", 1234567890123L);
        cache.putBoolean("flag", true);
        cache.putString("name", "Phòng họp A");
        cache.putFloat("ratio", 1.5f);
        // Putting the same key again replaces the earlier value.
        cache.putString("name", "Phòng họp B");
        assertEquals(7, cache.getInt("count"));
        assertEquals(1234567890123L, cache.getLong("since"));
        assertTrue(cache.getBoolean("flag"));
        assertEquals("Phòng họp B", cache.getString("name"));
        assertEquals(1.5f, cache.getFloat("ratio"), 0f);

        // clear removes the key, so the getter falls back to its default of -1.
        cache.clear("count");
        assertFalse(cache.contains("count"));
        assertEquals(-1, cache.getInt("count"));
    }
}
