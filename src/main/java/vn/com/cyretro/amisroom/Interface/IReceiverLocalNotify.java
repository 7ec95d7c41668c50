package vn.com.cyretro.amisroom.Interface;

public interface IReceiverLocalNotify {

    /**
     * receiver local notify
     */
    void onReceiverLocalNotify();
}
