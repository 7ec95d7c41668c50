/*
 * Screen callbacks that DetailRoomPresenter invokes for event loading, booking creation and
 * update, booking detail and deletion. Booking conflicts arrive through onBookingSlipped, carrying
 * the request and the returned ResponseDuplicate.
 */
package vn.com.cyretro.amisroom.ui.room;

import java.util.List;

import vn.com.cyretro.amisroom.model.BookingRoomParam;
import vn.com.cyretro.amisroom.model.EventDetail;
import vn.com.cyretro.amisroom.model.EventResposon;
import vn.com.cyretro.amisroom.model.ResponseDuplicate;

public interface IDetailRoomView {
    void loadDataSuccsess(List<EventResposon> events, int roomID);

    void loadDataFail();

    void onBookingSuccess(BookingRoomParam bookingParam);

    void onBookingFail();


    void onBookingSlipped(BookingRoomParam bookingParam, ResponseDuplicate responseDuplicate);

    void onValidateError();

    void deleteSuccess(boolean delete);

    void updateSuccess();

    void loadDetailSuccess(EventDetail detailRoom);

    void loadDetailFail();
}
