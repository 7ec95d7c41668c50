/*
 * An empty class with no fields; only its type can carry meaning.
 */
package vn.com.cyretro.amisroom.model;

public class DeleteBookingRoomSuccess {
}
