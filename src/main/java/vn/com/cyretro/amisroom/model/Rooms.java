/*
 * Describes one room with its code, address, area, capacity, manager, location, booking-time
 * window, tenant and type data, plus isHideLine and isChecked flags. It extends BaseEntity and
 * implements IBaseItem, and getItemType returns the Room value of CommonEnum.TypeRecyclerView
 * whatever the fields hold. Every other method is a plain getter or setter that reads or writes
 * one field without checks.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.common.CommonEnum;

public class Rooms extends BaseEntity implements IBaseItem {
    private int ID;
    private String Name;
    private String Code;
    private String Address;
    private int AreaID;
    private String AreaName;
    /**
     * QuantityAllow is an int with no range check, so zero or negative values pass through
     * unchanged.
     */
    private int QuantityAllow;
    /**
     * Events is held as a single String; no method here parses it into separate events.
     */
    private String Events;
    /**
     * Status is a boolean here, read through isStatus, and it stays false until setStatus runs.
     */
    private boolean Status;
    private String ManagerID;
    private String ManagerName;
    private int LocationID;
    private String LocationName;
    /**
     * FirstBookingTime, LastBookingTime and CloseTime are Strings, not parsed times, so this class
     * checks neither their format nor their order.
     */
    private String FirstBookingTime;
    private String LastBookingTime;
    private String CloseTime;
    private String TenantID;
    private String EditVersion;
    /**
     * Type, AreaType, NumRow and State are raw ints, and no value is validated when it is set.
     */
    private int Type;
    private int AreaType;
    private int NumRow;
    private int State;
    /**
     * isHideLine and isChecked both start false and change only through their setters; no other
     * method in this class reads them.
     */
    private boolean isHideLine;
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isHideLine() {
        return isHideLine;
    }

    public void setHideLine(boolean hideLine) {
        isHideLine = hideLine;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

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

    public int getQuantityAllow() {
        return QuantityAllow;
    }

    public void setQuantityAllow(int quantityAllow) {
        QuantityAllow = quantityAllow;
    }

    public String getEvents() {
        return Events;
    }

    public void setEvents(String events) {
        Events = events;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getManagerID() {
        return ManagerID;
    }

    public void setManagerID(String managerID) {
        ManagerID = managerID;
    }

    public String getManagerName() {
        return ManagerName;
    }

    public void setManagerName(String managerName) {
        ManagerName = managerName;
    }

    public int getLocationID() {
        return LocationID;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getFirstBookingTime() {
        return FirstBookingTime;
    }

    public void setFirstBookingTime(String firstBookingTime) {
        FirstBookingTime = firstBookingTime;
    }

    public String getLastBookingTime() {
        return LastBookingTime;
    }

    public void setLastBookingTime(String lastBookingTime) {
        LastBookingTime = lastBookingTime;
    }

    public String getCloseTime() {
        return CloseTime;
    }

    public void setCloseTime(String closeTime) {
        CloseTime = closeTime;
    }

    public String getTenantID() {
        return TenantID;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public String getEditVersion() {
        return EditVersion;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getAreaType() {
        return AreaType;
    }

    public void setAreaType(int areaType) {
        AreaType = areaType;
    }

    public int getNumRow() {
        return NumRow;
    }

    public void setNumRow(int numRow) {
        NumRow = numRow;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * Returns the same enum code for every Rooms object, regardless of its ID or Type field.
     */
    @Override
    public int getItemType() {
        return CommonEnum.TypeRecyclerView.Room.getValue();
    }
}
