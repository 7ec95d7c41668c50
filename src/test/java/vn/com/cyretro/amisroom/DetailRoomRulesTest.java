/*
 * Checks the room detail screen and its model with Robolectric, reaching private members by
 * reflection. The booking test passes result codes straight to the model's private handler and
 * records which callbacks fire. The screen tests open the activity with a room serialized to JSON
 * and wait for its failed first load to stop refreshing. They then push event lists through
 * loadDataSuccsess and read what the running panel, the later list and the own-meeting controls
 * show. Events are built as second offsets from the current clock, and the last tests inspect
 * timer threads, looper tasks and the private booking parameter the screen fills.
 */
package vn.com.cyretro.amisroom;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.BaseEntityResult;
import vn.com.cyretro.amisroom.model.BookingRoomParam;
import vn.com.cyretro.amisroom.model.EventResposon;
import vn.com.cyretro.amisroom.model.ResponseDuplicate;
import vn.com.cyretro.amisroom.model.Rooms;
import vn.com.cyretro.amisroom.ui.chooseroom.TabLayoutRoomFragment;
import vn.com.cyretro.amisroom.ui.room.DetailRoomActivity;
import vn.com.cyretro.amisroom.ui.room.DetailRoomModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules under the room screen: the booking result codes, which events the screen takes as
 * running, later or over, the end and add-time controls of one's own meeting, the timers stopped on
 * leaving, and the booking times it computes. The room screen here has no session,
 * so its own first load fails and leaves the views to the events the tests give it.
 */
public class DetailRoomRulesTest extends AppTestCase {

    /**
     * Records the booking callbacks by name.
     */
    static class BookingCalls implements DetailRoomModel.ICallbackListener {
        /**
         * Names are kept in arrival order, so a test can compare the whole sequence joined by
         * commas and catch both a missing and a second callback.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set only by onBookingSlipped, so the test can check by identity that the handler passed
         * on the same parameter and response objects.
         */
        BookingRoomParam slippedParam;
        ResponseDuplicate slippedResponse;

        @Override
        public void bookingSuccess() {
            calls.add("success");
        }

        @Override
        public void onFail() {
            calls.add("fail");
        }

        @Override
        public void onBookingSlipped(BookingRoomParam bookingRoomParam, ResponseDuplicate responseDuplicate) {
            calls.add("slipped");
            slippedParam = bookingRoomParam;
            slippedResponse = responseDuplicate;
        }

        @Override
        public void onValidateError() {
            calls.add("validate");
        }

        @Override
        public void onNotSlipped() {
            calls.add("notSlipped");
        }
    }

    @Test
    public void bookingResultCodeGivesOneCallback() throws Exception {
        // The handler is private, so it is looked up by its exact parameter types; a change to
        // that signature makes getDeclaredMethod throw and fails the test.
        Method handle = DetailRoomModel.class.getDeclaredMethod("handleBookingResult",
                BaseEntityResult.class, BookingRoomParam.class, DetailRoomModel.ICallbackListener.class);
        handle.setAccessible(true);
        DetailRoomModel model = new DetailRoomModel();
        BookingRoomParam param = new BookingRoomParam();
        // An empty expected string means no callback at all, because String.join over an empty
        // list gives "".
        Map<Integer, String> expected = new LinkedHashMap<>();
        expected.put(200, "success");
        expected.put(501, "validate");
        expected.put(502, "slipped");
        expected.put(503, "slipped");
        // Codes 601 to 603 must produce no callback.
        expected.put(601, "");
        expected.put(602, "");
        expected.put(603, "");
        // 500 is not one of the listed codes and is expected to reach onFail.
        expected.put(500, "fail");
        for (Map.Entry<Integer, String> entry : expected.entrySet()) {
            // A fresh recorder for each code keeps calls from one round out of the next.
            BookingCalls calls = new BookingCalls();
            ResponseDuplicate duplicate = new ResponseDuplicate();
            duplicate.setResultCode(entry.getKey());
            BaseEntityResult<ResponseDuplicate> result = new BaseEntityResult<>();
            result.setData(duplicate);
            handle.invoke(model, result, param, calls);
            assertEquals("code " + entry.getKey(), entry.getValue(), String.join(",", calls.calls));
            // Slipped codes must hand on the caller's own parameter and response, checked with
            // assertSame rather than equality.
            if (entry.getValue().equals("slipped")) {
                assertSame(param, calls.slippedParam);
                assertSame(duplicate, calls.slippedResponse);
            }
        }
        BookingCalls calls = new BookingCalls();
        // A result with no data must still yield exactly one fail call instead of throwing.
        handle.invoke(model, new BaseEntityResult<ResponseDuplicate>(), param, calls);
        assertEquals(Arrays.asList("fail"), calls.calls);
    }

    /**
     * Opens the room screen as the room grid does and waits for its first load to end.
     */
    private static ActivityController<DetailRoomActivity> openRoomScreen() {
        // The intent carries the room as JSON under the same extra key the room grid uses.
        Rooms room = new Rooms();
        room.setID(201);
        room.setName("Phòng Hội An");
        room.setAreaID(21);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailRoomActivity.class);
        intent.putExtra(TabLayoutRoomFragment.EXTRA_ROOM, new Gson().toJson(room));
        // setup runs create, start and resume, which begins the screen's first load.
        ActivityController<DetailRoomActivity> screen = Robolectric.buildActivity(DetailRoomActivity.class, intent).setup();
        // The first load fails for lack of a session. Waiting until the swipe refresh stops lets
        // that outcome land before a test writes its own events, so it cannot arrive afterwards.
        waitUntil(() -> !((SwipeRefreshLayout) screen.get().findViewById(R.id.swipeRefresh)).isRefreshing());
        return screen;
    }

    private static DetailRoomActivity openRoom() {
        return openRoomScreen().get();
    }

    /**
     * Start and end are offsets in seconds from the wall clock, e.g. (-600, 1200) began ten
     * minutes ago and ends in twenty; the 1000L factor keeps the product in long. setMyEvent(1)
     * marks the event as the user's own.
     */
    private static EventResposon event(String name, int startSeconds, int endSeconds) {
        long now = System.currentTimeMillis();
        EventResposon event = new EventResposon();
        event.setMyEvent(1);
        event.setText(name);
        event.setStartDate(new Date(now + startSeconds * 1000L));
        event.setEndDate(new Date(now + endSeconds * 1000L));
        return event;
    }

    /**
     * The shown running event, or null when the room shows as free.
     */
    private static String running(DetailRoomActivity room) {
        // Only lnContent shown together with lnNoCurrentEvent gone counts as a running event; any
        // other mix must be exactly the free layout, or the assertions below fail.
        if (room.findViewById(R.id.lnContent).getVisibility() == View.VISIBLE
                && room.findViewById(R.id.lnNoCurrentEvent).getVisibility() == View.GONE) {
            return ((TextView) room.findViewById(R.id.tvEventName)).getText().toString();
        }
        assertEquals(View.GONE, room.findViewById(R.id.lnContent).getVisibility());
        assertEquals(View.VISIBLE, room.findViewById(R.id.lnNoCurrentEvent).getVisibility());
        return null;
    }

    /**
     * Reads each row's name under lnContainer in child order, which is the order the screen lists
     * later events.
     */
    private static List<String> later(DetailRoomActivity room) {
        LinearLayout container = room.findViewById(R.id.lnContainer);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            names.add(((TextView) container.getChildAt(i).findViewById(R.id.tvEventName)).getText().toString());
        }
        return names;
    }

    @Test
    public void eventsSortedIntoRunningLaterAndOver() throws Exception {
        DetailRoomActivity room = openRoom();
        // One event is over, two cover now, and two start in 30 and 90 seconds.
        room.loadDataSuccsess(Arrays.asList(event("Đã xong", -3600, -1800), event("Họp A", -600, 1200),
                event("Họp B", -300, 600), event("Sắp họp", 30, 1800), event("Họp chiều", 90, 1800)), 0);
        // of two covering now the last wins and the other is shown nowhere
        assertEquals("Họp B", running(room));
        assertEquals(Arrays.asList("Sắp họp", "Họp chiều"), later(room));

        // Without a booking change, an event 30 seconds away is not yet running.
        room.loadDataSuccsess(Arrays.asList(event("Đã xong", -3600, -1800), event("Sắp họp", 30, 1800),
                event("Họp chiều", 90, 1800)), 0);
        assertEquals(null, running(room));
        assertEquals(Arrays.asList("Sắp họp", "Họp chiều"), later(room));

        // after a booking change an event starting within the next minute counts as running
        Field changed = DetailRoomActivity.class.getDeclaredField("isBookingChanged");
        changed.setAccessible(true);
        changed.setBoolean(room, true);
        room.loadDataSuccsess(Arrays.asList(event("Đã xong", -3600, -1800), event("Sắp họp", 30, 1800),
                event("Họp chiều", 90, 1800)), 0);
        assertEquals("Sắp họp", running(room));
        assertEquals(Arrays.asList("Họp chiều"), later(room));

        // a reload with no later events leaves none listed
        room.loadDataSuccsess(Arrays.asList(event("Sắp họp", 30, 1800)), 0);
        // Rows from the previous load must be removed, not kept alongside the new ones.
        assertEquals(new ArrayList<String>(), later(room));
    }

    @Test
    public void onlyOwnRunningMeetingCanBeEndedOrExtended() {
        DetailRoomActivity room = openRoom();
        // An event with myEvent 0 still shows as running, but must not offer the end and add-time
        // controls.
        EventResposon others = event("Họp phòng khác", -600, 1200);
        others.setMyEvent(0);
        room.loadDataSuccsess(Collections.singletonList(others), 0);
        assertEquals("Họp phòng khác", running(room));
        assertEquals(View.GONE, room.findViewById(R.id.lnEndTimeAndAddTime).getVisibility());
        room.loadDataSuccsess(Collections.singletonList(event("Họp của tôi", -600, 1200)), 0);
        assertEquals(View.VISIBLE, room.findViewById(R.id.lnEndTimeAndAddTime).getVisibility());
    }

    /**
     * Threads of java.util.Timer are named "Timer-" plus a serial, so counting them shows timers
     * started or stopped without reaching the screen's private fields.
     */
    private static long clockThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void leavingTheScreenStopsClockReloadsAndCountdowns() {
        // The baseline is taken first because other timers may already be running in the JVM.
        long clocks = clockThreads();
        ActivityController<DetailRoomActivity> screen = openRoomScreen();
        // Opening the screen must start exactly one timer.
        assertEquals(clocks + 1, clockThreads());
        // A running event is loaded so countdowns are scheduled before the screen is torn down.
        screen.get().loadDataSuccsess(Collections.singletonList(event("Họp A", -600, 1200)), 0);
        screen.pause().stop().destroy();
        // A cancelled Timer ends its thread asynchronously, so the count is waited on rather than
        // asserted at once.
        waitUntil(() -> clockThreads() == clocks);
        // Advancing six minutes of looper time runs any delayed reloads; afterwards nothing may be
        // queued, which getNextScheduledTaskTime reports as zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    private static BookingRoomParam bookingParam(DetailRoomActivity room) throws Exception {
        Field field = DetailRoomActivity.class.getDeclaredField("bookingParam");
        field.setAccessible(true);
        return (BookingRoomParam) field.get(room);
    }

    /**
     * Formats with the pattern the parameter's time text is compared against.
     */
    private static String hms(Date date) {
        return MISACommon.convertDateToString("HH:mm:ss", date);
    }

    @Test
    public void quickBookingStartsNextMinuteAndAddedTimeMovesEndTimeOnly() throws Exception {
        DetailRoomActivity room = openRoom();
        // The int argument is a length in minutes, so 30 must give an end exactly 30 × 60000 ms
        // after the start.
        Method calc = DetailRoomActivity.class.getDeclaredMethod("calcBookingTime", int.class);
        calc.setAccessible(true);
        // before and after bracket the call because the start comes from the clock inside it.
        // Comparing whole seconds of now plus 60000 ms checks that the start is one minute ahead
        // with its seconds kept.
        long before = System.currentTimeMillis();
        calc.invoke(room, 30);
        long after = System.currentTimeMillis();
        BookingRoomParam param = bookingParam(room);
        // the start keeps the seconds of now; the text form has whole seconds
        long start = param.getStartDateV2().getTime();
        assertTrue(start / 1000 >= (before + 60000) / 1000 && start / 1000 <= (after + 60000) / 1000);
        Date end = param.getEndDateV2();
        assertEquals(start + 30 * 60000, end.getTime());
        assertEquals(hms(param.getStartDateV2()), param.getStartTime());
        assertEquals(hms(end), param.getEndTime());
        // The repeat end only has to match the end to the second.
        assertEquals(end.getTime() / 1000, param.getEndDateRepeat().getTime() / 1000);

        // Builds 10:00:20 and 10:30:40 of today; any leftover milliseconds do not reach the
        // formatted strings.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 20);
        Date sd = calendar.getTime();
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 40);
        Date ed = calendar.getTime();
        Method set = DetailRoomActivity.class.getDeclaredMethod("setBookingTimes", Date.class, Date.class, int.class);
        set.setAccessible(true);
        // With 15 added minutes, both full date strings keep the given times. The end time text
        // becomes 10:30:40 plus 15 minutes, that is 10:45:40, and the repeat end is the given end
        // object itself.
        set.invoke(room, sd, ed, 15);
        String day = MISACommon.convertDateToString("yyyy-MM-dd", sd);
        assertEquals(day + " 10:00:20", param.getStartDate());
        assertEquals(day + " 10:30:40", param.getEndDate());
        assertEquals("10:00:20", param.getStartTime());
        assertEquals("10:45:40", param.getEndTime());
        assertSame(ed, param.getEndDateRepeat());
    }
}
