/*
 * Empty placeholder item with no other state whose getItemType always returns the NOROOM code from
 * CommonEnum.TypeRecyclerView.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.common.CommonEnum;

public class NodataRoomItem extends BaseEntity implements IBaseItem {
    @Override
    public int getItemType() {
        return CommonEnum.TypeRecyclerView.NOROOM.getValue();
    }
}
