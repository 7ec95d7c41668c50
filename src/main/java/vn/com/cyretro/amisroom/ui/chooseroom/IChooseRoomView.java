/*
 * Receives the results of room and location loading, and the presenter forwards each model
 * callback to one of these methods.
 */
package vn.com.cyretro.amisroom.ui.chooseroom;

import java.util.List;

import vn.com.cyretro.amisroom.model.AreaItem;
import vn.com.cyretro.amisroom.model.LocationItem;

public interface IChooseRoomView{

    void loadDataAreaSuccsess(AreaItem result);

    void loadDataAreaFail();

    void loadDataFail();

    void loadLocationSuccsee(List<LocationItem> lstLocation);

    void loadLocationFail();
}
