/*
 * A one-method callback that passes a clicked item's app name to its listener.
 */
package vn.com.cyretro.amisroom.Interface;

public interface ICallbackAppUsing {
    void clickItem(String appName);
}
