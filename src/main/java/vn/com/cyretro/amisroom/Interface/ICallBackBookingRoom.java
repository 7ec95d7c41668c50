package vn.com.cyretro.amisroom.Interface;

import vn.com.cyretro.amisroom.common.CommonEnum;

/**
 * delegate add new room in fragment add room
 */

public interface ICallBackBookingRoom {
    void passData(CommonEnum.TypeAddRoom type, Object... objects);
}
