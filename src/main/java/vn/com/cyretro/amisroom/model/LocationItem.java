/*
 * Describes one location with its organization unit, address, booking-time window, time zone and
 * tenant data, held in fields with plain getters and setters. It extends BaseEntity and implements
 * IBaseItem. Its getItemType returns the Address value of CommonEnum.TypeRecyclerView, so every
 * instance reports that code no matter what its fields hold.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.common.CommonEnum;

public class LocationItem extends BaseEntity implements IBaseItem {
    private int ID;
    private String LocationName;
    private String OrganizationUnitID;
    private String OrganizationUnitName;
    private String Address;
    /**
     * The first and last booking times are Strings, not parsed times; no method here checks their
     * format or that the first comes before the last.
     */
    private String FirstBookingTime;
    private String LastBookingTime;
    /**
     * TimeZoneID and Abbreviation are ints and TimeZoneText is a String; each is set on its own,
     * so nothing here keeps them consistent with each other.
     */
    private int TimeZoneID;
    private String TimeZoneText;
    private int Abbreviation;
    private String TenantID;
    private String EditVersion;
    private int State;
    /**
     * isActive starts false and changes only through setActive.
     */
    private boolean isActive;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getOrganizationUnitID() {
        return OrganizationUnitID;
    }

    public void setOrganizationUnitID(String organizationUnitID) {
        OrganizationUnitID = organizationUnitID;
    }

    public String getOrganizationUnitName() {
        return OrganizationUnitName;
    }

    public void setOrganizationUnitName(String organizationUnitName) {
        OrganizationUnitName = organizationUnitName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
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

    public int getTimeZoneID() {
        return TimeZoneID;
    }

    public void setTimeZoneID(int timeZoneID) {
        TimeZoneID = timeZoneID;
    }

    public String getTimeZoneText() {
        return TimeZoneText;
    }

    public void setTimeZoneText(String timeZoneText) {
        TimeZoneText = timeZoneText;
    }

    public int getAbbreviation() {
        return Abbreviation;
    }

    public void setAbbreviation(int abbreviation) {
        Abbreviation = abbreviation;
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

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    /**
     * Returns a fixed code taken from the enum, so every LocationItem reports the same item type.
     */
    @Override
    public int getItemType() {
        return CommonEnum.TypeRecyclerView.Address.getValue();
    }
}
