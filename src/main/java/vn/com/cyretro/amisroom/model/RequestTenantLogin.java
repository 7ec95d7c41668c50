/*
 * Groups a token, a MISAID value and a TenantID, all set together by the constructor and each
 * replaceable by its own setter. It implements Serializable and holds only Strings.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;

public class RequestTenantLogin  implements Serializable {

    private String Token;
    private String MISAID;
    private String TenantID;

    /**
     * The arguments go in the order token, misaid, TenantID; because all three are Strings,
     * swapping two of them compiles but stores them in the wrong fields.
     */
    public RequestTenantLogin(String token, String misaid, String TenantID) {
        this.Token = token;
        this.MISAID = misaid;
        this.TenantID = TenantID;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getMISAID() {
        return MISAID;
    }

    public void setMISAID(String MISAID) {
        this.MISAID = MISAID;
    }

    public String getTenantID() {
        return TenantID;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }
}
