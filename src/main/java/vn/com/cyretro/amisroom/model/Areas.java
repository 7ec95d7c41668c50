/*
 * Models one area with its ID, name, type, location and a list of Rooms. Together with AreaItem,
 * which holds a list of these, it forms a nested area-then-rooms structure.
 */
package vn.com.cyretro.amisroom.model;

import java.util.List;

public class Areas  extends BaseEntity{
    private int AreaID;
    private String AreaName;
    private int AreaType;
    private int LocationID;
    /**
     * Null until set; getRooms returns the stored list itself, so changes made through it alter
     * this area.
     */
    private List<Rooms> Rooms;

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

    public List<Rooms> getRooms() {
        return Rooms;
    }

    public void setRooms(List<Rooms> rooms) {
        Rooms = rooms;
    }
}
