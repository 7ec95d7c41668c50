/*
 * Holds a user name and password pair, set together by the constructor and changeable one at a
 * time through setters; no method checks or transforms either value.
 */
package vn.com.cyretro.amisroom.model;

public class ObjectLogin {
    private String UserName;
    private String Password;

    public ObjectLogin(String userName, String password) {
        this.UserName = userName;
        this.Password = password;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
