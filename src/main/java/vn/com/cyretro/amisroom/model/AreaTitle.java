/*
 * Describes one area by ID, name, type and location. These are the same fields as Areas but
 * without its room list. It tags itself through IBaseItem with the fixed Area value from
 * CommonEnum.TypeRecyclerView.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.common.CommonEnum;

public class AreaTitle extends BaseEntity implements IBaseItem {
        private int AreaID;
        private String AreaName;
        private int AreaType;
        private int LocationID;

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int areaID) {
        AreaID = areaID;
    }

    public String getAreaName() {
        return AreaName;
    }

    public void setAreaName(String areaName) {
        AreaName = areaName;
    }

    public int getAreaType() {
        return AreaType;
    }

    public void setAreaType(int areaType) {
        AreaType = areaType;
    }

    public int getLocationID() {
        return LocationID;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }

    @Override
    public int getItemType() {
        // The value depends only on the class, never on the fields, so all AreaTitle instances
        // report one item type.
        return CommonEnum.TypeRecyclerView.Area.getValue();
    }
}
