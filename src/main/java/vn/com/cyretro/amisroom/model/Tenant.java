/*
 * Holds one tenant record: a numeric ID, a TenantID String, a name, a code, a MISAID value, an
 * edit version and an int state, each read and written through a plain getter and setter. It
 * implements Serializable, and all its fields are ints or Strings, so an instance can go through
 * Java serialization as is.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;

public class Tenant implements Serializable {
    /**
     * ID is an int while TenantID is a String; they are separate fields, and no method here links
     * them.
     */
    private int ID;
    private String TenantName;
    private String MISAID;
    private String TenantCode;
    private String TenantID;
    private String EditVersion;
    private int State;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getTenantName() {
        return TenantName;
    }

    public void setTenantName(String tenantName) {
        TenantName = tenantName;
    }

    public String getMISAID() {
        return MISAID;
    }

    public void setMISAID(String MISAID) {
        this.MISAID = MISAID;
    }

    public String getTenantCode() {
        return TenantCode;
    }

    public void setTenantCode(String tenantCode) {
        TenantCode = tenantCode;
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
}
