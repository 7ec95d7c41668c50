package vn.com.cyretro.amisroom.base.fragment;

/**
 *  lắng nghe sự kiện có thông báo
 *  -Nên thực hiện hàm onReceiverLocalNotify ở onResume đối với những trường hợp có thể nhận thông báo
 *  -nên sử dụng cả biến boolean check
 */

public interface IReceiverLocalNotify {
    /**
     * There are no arguments, so implementers must re-read whatever state changed.
     */
    void onReceiverLocalNotify();
}
