/*
 * Wraps one token String in EncyptedToken, set by the constructor and replaceable by its setter;
 * nothing here reads or alters it.
 */
package vn.com.cyretro.amisroom.model;

public class RequestGetPermission {

    private String EncyptedToken;

    public RequestGetPermission(String encyptedToken) {
        EncyptedToken = encyptedToken;
    }

    public String getEncyptedToken() {
        return EncyptedToken;
    }

    public void setEncyptedToken(String encyptedToken) {
        EncyptedToken = encyptedToken;
    }
}
