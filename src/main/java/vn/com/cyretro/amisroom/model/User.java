/*
 * Serializable data holder for the signed-in user's identity: ids, names, email, an Applications
 * string and a nested AccessTokenForApps object. It has no logic, so Gson and Java serialization
 * fill and read it only through these fields.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;

public class User implements Serializable {
    private String UserID;
    private String TenantID;
    private String UserName;
    private String FullName;
    private String FirstName;
    private String LastName;
    private String Email;
    private String Applications;
    /**
     * This field has the same name as its type, and inside this class a bare AccessTokenForApps in
     * an expression means the field, so the getter and setter below work on the field. Java
     * serialization of a User with this field non-null succeeds only if that type is itself
     * Serializable.
     */
    private AccessTokenForApps AccessTokenForApps;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getTenantID() {
        return TenantID;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getApplications() {
        return Applications;
    }

    public void setApplications(String applications) {
        Applications = applications;
    }

    public AccessTokenForApps getAccessTokenForApps() {
        return AccessTokenForApps;
    }

    public void setAccessTokenForApps(AccessTokenForApps accessTokenForApps) {
        AccessTokenForApps = accessTokenForApps;
    }
}
