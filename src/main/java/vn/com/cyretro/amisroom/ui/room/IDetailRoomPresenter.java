/*
 * Operations a room-detail screen asks of its presenter: fetch events, create, update, load or
 * delete a booking; DetailRoomPresenter implements them all.
 */
package vn.com.cyretro.amisroom.ui.room;

import vn.com.cyretro.amisroom.model.BookingRoomParam;
import vn.com.cyretro.amisroom.model.EventParam;

public interface IDetailRoomPresenter {
    void getEventCurrentTime(EventParam eventParam);

    void bookingRoom(BookingRoomParam bookingParam);

    void updateRoom(BookingRoomParam bookingParam);

    void getMasterEventByID(int EventID);

    void onDeleteBookingRoom(long id, int type);

}
