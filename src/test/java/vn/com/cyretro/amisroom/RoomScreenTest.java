/*
 * Opens DetailRoomActivity the way the main screen does, then checks how it shows a free room, a
 * running meeting, quick booking, adding time and ending a meeting. openRoom goes through
 * MainScreenTest.openMain, taps a cell of the "all" tab, starts the activity from the intent
 * MainActivity queued, and waits for the first refresh to end. book posts a booking synchronously
 * through ServiceRetrofit, so a test can set up current, later or clashing meetings and then make
 * the screen load them with pullToRefresh. Expected times come from the device clock through
 * minutesFromNow and are compared as HH:mm through hhmm.
 */
package vn.com.cyretro.amisroom;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

import vn.com.cyretro.amisroom.common.CommonEnum;
import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.lib.customgause.CustomGauge;
import vn.com.cyretro.amisroom.model.BookingRoomParam;
import vn.com.cyretro.amisroom.service.ServiceRetrofit;
import vn.com.cyretro.amisroom.ui.room.DetailRoomActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Room status, quick booking, adding time and ending the meeting, on the room screen
 * as the main screen opens it, against the server stand-in. Each test uses its own room, as the
 * stand-in keeps bookings for the whole test run.
 */
public class RoomScreenTest extends AppTestCase {
    /**
     * Logs in, waits for the main screen's "all" tab and taps its room at that index
     * (0 Phòng họp Hà Nội, 1 Phòng Đà Nẵng, 2 Phòng Huế, 3 Phòng họp Sài Gòn).
     */
    static DetailRoomActivity openRoom(int index) {
        MainActivity main = MainScreenTest.openMain();
        // openMain only waits for a non-empty tab 0, so this waits for all four cells before one
        // is tapped by index.
        waitUntil(() -> MainScreenTest.shownRooms(main, 0).size() == 4);
        click(MainScreenTest.roomGrid(main, 0).getChildAt(index));
        DetailRoomActivity room = start(DetailRoomActivity.class, shadowOf(main).getNextStartedActivity());
        // The screen loads the room's events on opening; reads made before the refresh stops could
        // see an empty screen.
        waitUntil(() -> !((SwipeRefreshLayout) room.findViewById(R.id.swipeRefresh)).isRefreshing());
        return room;
    }

    static String text(DetailRoomActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    static String hhmm(Date date) {
        return MISACommon.convertDateToString("HH:mm", date);
    }

    /**
     * Negative minutes go back in time: called at 09:05, minutesFromNow(-10) gives 08:55.
     */
    static Date minutesFromNow(int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

    /**
     * Books the room through the app's own client, as the cached user.
     */
    static void book(int roomID, String name, Date start, Date end) {
        BookingRoomParam param = new BookingRoomParam();
        param.setRoomID(roomID);
        param.setName(name);
        // The user ID comes from the cached user, so a room must already be opened (and the user
        // logged in) before this is called.
        param.setUserID(MISACache.getInstance().getCacheUser().getUserID());
        param.setStartDate(start);
        param.setEndDate(end);
        // The request carries the full dates as well as separate HH:mm:ss strings built from the
        // same Date values.
        param.setStartTime(MISACommon.convertDateToString("HH:mm:ss", start));
        param.setEndTime(MISACommon.convertDateToString("HH:mm:ss", end));
        // blockingFirst waits for the server's answer, so the booking exists before the next
        // refresh; result code 200 means it was accepted.
        assertEquals(200, ServiceRetrofit.newIntance().postEvent(param, MISACommon.getTimezone())
                .blockingFirst().getData().getResultCode());
    }

    static void pullToRefresh(DetailRoomActivity room) throws Exception {
        SwipeRefreshLayout swipeRefresh = room.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout does not expose its listener, so the private field is read by
        // reflection and onRefresh is called directly, the same callback a swipe gesture triggers.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipeRefresh)).onRefresh();
    }

    static boolean isRunning(DetailRoomActivity room) {
        // Both panels are checked, because a free room hides the content and shows the no-event
        // panel.
        return room.findViewById(R.id.lnContent).getVisibility() == View.VISIBLE
                && room.findViewById(R.id.lnNoCurrentEvent).getVisibility() == View.GONE;
    }

    /**
     * Books the free room with a quick-booking button and waits until it shows as running.
     */
    static void quickBook(DetailRoomActivity room, int buttonId) {
        click(room.findViewById(buttonId));
        // The wait needs both the success toast and the running state, because the panels change
        // only after the booking has been reloaded.
        waitUntil(() -> room.getString(R.string.add_success).equals(latestToastText()) && isRunning(room));
    }

    @Test
    public void roomStatusFreeThenRunningAfterRefresh() throws Exception {
        DetailRoomActivity room = openRoom(3);
        assertFalse(isRunning(room));
        assertEquals(String.format(room.getString(R.string.room_is_blank), "Phòng họp Sài Gòn"), text(room, R.id.tvNameBlank));
        // Today's label is built from the day-of-week string, the day of the month and the month;
        // Calendar.MONTH counts from 0, hence the +1.
        String today = String.format(room.getString(R.string.date_format),
                room.getString(CommonEnum.DayOfWeek.getItemType(MISACommon.getDayOfWeek()).getDay()),
                String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)),
                String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1));
        assertEquals(today, text(room, R.id.tvDateBlank));
        // The free-room clock is filled in after the screen opens, so it is waited for until it
        // reads as HH:mm.
        waitUntil(() -> text(room, R.id.tvTimeBlank).matches("\\d\\d:\\d\\d"));

        Date start = minutesFromNow(-10);
        Date end = minutesFromNow(20);
        // The first booking started ten minutes ago and lasts 30 minutes, so it is the running
        // one; the second, an hour ahead, must be listed as a later meeting.
        book(104, "Họp giao ban", start, end);
        book(104, "Họp dự án", minutesFromNow(60), minutesFromNow(90));
        pullToRefresh(room);
        waitUntil(() -> isRunning(room));
        assertEquals("Họp giao ban", text(room, R.id.tvEventName));
        assertEquals("Trần Thị Lan", text(room, R.id.tvCreatedBy));
        assertEquals(hhmm(start) + " - " + hhmm(end), text(room, R.id.tvDuringTime));
        assertEquals("00:30", text(room, R.id.tvTimeDuration));
        // Two values are accepted because a minute boundary may pass between booking and
        // rendering: 20 minutes remain at booking time, 19 a moment later.
        assertTrue(text(room, R.id.tvTimeRemain).equals(String.format(room.getString(R.string.finish_after), "19"))
                || text(room, R.id.tvTimeRemain).equals(String.format(room.getString(R.string.finish_after), "20")));
        assertEquals(today, text(room, R.id.tvCurrentDate));

        CustomGauge gauge = room.findViewById(R.id.progressBar);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // The gauge counts minutes since midnight: a start at 08:55 gives 8 * 60 + 55 = 535.
        assertEquals(calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE), gauge.getStartValue());
        // endValue has no getter, so it is read by reflection; it must be the start plus the
        // 30-minute length.
        Field endValue = CustomGauge.class.getDeclaredField("endValue");
        endValue.setAccessible(true);
        assertEquals(gauge.getStartValue() + 30, endValue.get(gauge));
        // About ten minutes have passed since the start, with one minute of slack on each side.
        assertTrue(gauge.getValue() >= gauge.getStartValue() + 9 && gauge.getValue() <= gauge.getStartValue() + 11);

        LinearLayout later = room.findViewById(R.id.lnContainer);
        assertEquals(1, later.getChildCount());
        assertEquals("Họp dự án", ((TextView) later.getChildAt(0).findViewById(R.id.tvEventName)).getText().toString());
    }

    @Test
    public void quickBookingBooksFromNextMinute() {
        DetailRoomActivity room = openRoom(0);
        // The expected start is taken before the tap; quick booking starts at the next minute, and
        // the end is that start plus the button's 30 minutes.
        Date start = minutesFromNow(1);
        quickBook(room, R.id.tv30Min);
        assertEquals(String.format(room.getString(R.string.quick_at_room), "Phòng họp Hà Nội"), text(room, R.id.tvEventName));
        assertEquals("Trần Thị Lan", text(room, R.id.tvCreatedBy));
        Calendar end = Calendar.getInstance();
        end.setTime(start);
        end.add(Calendar.MINUTE, 30);
        assertEquals(hhmm(start) + " - " + hhmm(end.getTime()), text(room, R.id.tvDuringTime));
        assertTrue(room.findViewById(R.id.tvCurrentTime2).isShown());

        // A second quick booking while the first is still running clashes with it and is refused.
        click(room.findViewById(R.id.tv15Min));
        waitUntil(() -> room.getString(R.string.one_duplicate).equals(latestToastText()));

        // Without a token the request fails, and the screen shows the generic error toast rather
        // than the clash message.
        MISACache.getInstance().clear("CACHE_TOKEN");
        click(room.findViewById(R.id.tv45Min));
        waitUntil(() -> room.getString(R.string.something_went_wrong).equals(latestToastText()));
    }

    @Test
    public void addTimeMovesEndLater() {
        DetailRoomActivity room = openRoom(1);
        quickBook(room, R.id.tv15Min);
        // The "start - end" text is split so the new end can be computed from the old one.
        String[] times = text(room, R.id.tvDuringTime).split(" - ");
        View panel = room.findViewById(R.id.lnDuration);

        click(room.findViewById(R.id.tvAddTime));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Back closes the open add-time panel and does not finish the activity.
        room.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(room.isFinishing());
        click(room.findViewById(R.id.tvAddTime));
        // Tapping the top area also closes the panel without adding time.
        click(room.findViewById(R.id.lnTop));
        assertEquals(View.GONE, panel.getVisibility());

        click(room.findViewById(R.id.tvAddTime));
        click(room.findViewById(R.id.tv15MinBottom));
        // Only HH:mm is parsed and compared, so 15 minutes are added to the clock time: "10:01 -
        // 10:16" must become "10:01 - 10:31", and 23:50 would wrap to 00:05.
        Date end = MISACommon.convertStringToDate("HH:mm", times[1]);
        Calendar moved = Calendar.getInstance();
        moved.setTime(end);
        moved.add(Calendar.MINUTE, 15);
        String newEnd = hhmm(moved.getTime());
        waitUntil(() -> room.getString(R.string.edit_success).equals(latestToastText())
                && text(room, R.id.tvDuringTime).equals(times[0] + " - " + newEnd));
        assertEquals(View.GONE, panel.getVisibility());

        // the meeting now ends about 31 minutes from now: 30 more minutes overlap the next booking
        book(102, "Họp tiếp theo", minutesFromNow(40), minutesFromNow(70));
        click(room.findViewById(R.id.tvAddTime));
        click(room.findViewById(R.id.tv30MinBottom));
        waitUntil(() -> room.getString(R.string.one_duplicate).equals(latestToastText()));
    }

    @Test
    public void endMeetingFreesTheRoom() {
        DetailRoomActivity room = openRoom(2);
        quickBook(room, R.id.tv60Min);
        click(room.findViewById(R.id.tvEndTime));
        // Ending the meeting shows its toast and returns the room to the free state, with the
        // no-event panel visible again.
        waitUntil(() -> room.getString(R.string.end_meeting).equals(latestToastText()) && !isRunning(room));
        assertEquals(View.VISIBLE, room.findViewById(R.id.lnNoCurrentEvent).getVisibility());
    }
}
