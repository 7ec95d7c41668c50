/*
 * Carries a login result: a User, an AccessToken, a list of Tenant entries, a multi-tenant flag
 * and a MISAID String, each with a plain getter and setter. The field named User shares its name
 * with its type; Java tells them apart by context, so getUser returns the field.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;
import java.util.List;

public class ResponseLogin implements Serializable {
    private User User;

    public User getUser() {
        return User;
    }

    public void setUser(User user) {
        User = user;
    }

    public AccessToken getAccessToken() {
        return AccessToken;
    }

    public void setAccessToken(AccessToken accessToken) {
        AccessToken = accessToken;
    }

    public List<Tenant> getListTenant() {
        return ListTenant;
    }

    public void setListTenant(List<Tenant> listTenant) {
        ListTenant = listTenant;
    }

    public boolean isMultiTenants() {
        return IsMultiTenants;
    }

    public void setMultiTenants(boolean multiTenants) {
        IsMultiTenants = multiTenants;
    }

    public String getMISAID() {
        return MISAID;
    }

    public void setMISAID(String MISAID) {
        this.MISAID = MISAID;
    }

    private AccessToken AccessToken;
    private List<Tenant> ListTenant;
    private boolean IsMultiTenants;
    private String MISAID;

}
