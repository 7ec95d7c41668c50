/*
 * Holds two permission values, ROOMBOOKING and SUBADMIN, as Strings with plain accessors; both
 * stay null until their setters run.
 */
package vn.com.cyretro.amisroom.model;

public class PermissionDetail {

    private String ROOMBOOKING;
    private String SUBADMIN;

    public String getROOMBOOKING() {
        return ROOMBOOKING;
    }

    public void setROOMBOOKING(String ROOMBOOKING) {
        this.ROOMBOOKING = ROOMBOOKING;
    }

    public String getSUBADMIN() {
        return SUBADMIN;
    }

    public void setSUBADMIN(String SUBADMIN) {
        this.SUBADMIN = SUBADMIN;
    }
}
