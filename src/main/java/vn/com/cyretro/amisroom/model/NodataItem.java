/*
 * Empty placeholder item whose getItemType always returns the Nodata code from
 * CommonEnum.TypeRecyclerView.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.common.CommonEnum;

public class NodataItem extends BaseEntity implements IBaseItem {
    @Override
    public int getItemType() {
        return CommonEnum.TypeRecyclerView.Nodata.getValue();
    }
}
