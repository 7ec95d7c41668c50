/*
 * Pairs an organization unit ID and the MISACode string with one PermissionDetail object; all
 * three are null until set.
 */
package vn.com.cyretro.amisroom.model;

public class BookingRoomPermission {
    private String OrganizationUnitID;
    private String MISACode;
    /**
     * getPermissionDetail returns the stored object itself, so edits made through it change this
     * permission.
     */
    private PermissionDetail PermissionDetail;

    public String getOrganizationUnitID() {
        return OrganizationUnitID;
    }

    public void setOrganizationUnitID(String organizationUnitID) {
        OrganizationUnitID = organizationUnitID;
    }

    public String getMISACode() {
        return MISACode;
    }

    public void setMISACode(String MISACode) {
        this.MISACode = MISACode;
    }

    public  PermissionDetail getPermissionDetail() {
        return PermissionDetail;
    }

    public void setPermissionDetail(PermissionDetail permissionDetail) {
        PermissionDetail = permissionDetail;
    }
}
