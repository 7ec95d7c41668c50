/*
 * Callback that hands a chosen location item to whoever listens for it.
 */
package vn.com.cyretro.amisroom;

import vn.com.cyretro.amisroom.model.LocationItem;

public interface ICallbackHome {
    void onClickLocation(LocationItem item);
}
