/*
 * Pairs a list of BookingRoomPermission entries with a permission token String. The list is kept
 * and returned by reference, so changes made through the getter's result show up in this object;
 * both fields are null until set.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;
import java.util.List;

public class ResponseBookingPermission implements Serializable {
    private List<BookingRoomPermission> BookingRoom_Permission;
    private String BookingRoom_PermissionToken;

    public List<BookingRoomPermission> getBookingRoom_Permission() {
        return BookingRoom_Permission;
    }

    public void setBookingRoom_Permission(List<BookingRoomPermission> bookingRoomPermission) {
        BookingRoom_Permission = bookingRoomPermission;
    }

    public String getBookingRoom_PermissionToken() {
        return BookingRoom_PermissionToken;
    }

    public void setBookingRoom_PermissionToken(String bookingRoomPermissionToken) {
        BookingRoom_PermissionToken = bookingRoomPermissionToken;
    }
}
