package vn.com.cyretro.amisroom.Interface;

public interface ICustomRequestPemission {

    /**
     * Get permission
     */
    String[] getPermisstion();

    /**
     * Get notify content when deny permission
     */
    String getPermissionNotifyString();

    /**
     * When have permision will call this method
     */
    void onContinuteAfterRequest();

    int getRequestCode();
}
