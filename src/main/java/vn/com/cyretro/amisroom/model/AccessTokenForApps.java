/*
 * Carries three string values, Apps, Platform and BookingRoom, with plain getters and setters and
 * no validation, so each may be null until set and any string is accepted.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;

public class AccessTokenForApps implements Serializable {
    private String Apps;
    private String Platform;
    private String BookingRoom;

    public String getApps() {
        return Apps;
    }

    public void setApps(String apps) {
        Apps = apps;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getBookingRoom() {
        return BookingRoom;
    }

    public void setBookingRoom(String bookingRoom) {
        BookingRoom = bookingRoom;
    }
}
