/*
 * Requests a view can make: the rooms of one location by id, and the list of locations.
 */
package vn.com.cyretro.amisroom.ui.chooseroom;

public interface IChooseRoomPresenter {
    void loadDataArea(int locationId);

    void getLocation();
}
