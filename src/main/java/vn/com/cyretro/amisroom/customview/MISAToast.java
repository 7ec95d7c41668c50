package vn.com.cyretro.amisroom.customview;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import vn.com.cyretro.amisroom.R;

/**
 * Tạo ra toast thông báo đồng bộ dữ liệu gôm : icon, title toast
 */
public class MISAToast extends Toast {
    public enum SyncError {
        SUCCESS,
        ERROR,
        WARNING
    }

    //constructor của class, set error
    public MISAToast(Context context, String text, SyncError error) {
        super(context);
        //set view cho toast
        buildView(context, error, text, 0);
    }
    //constructor của class, set vị trí hiển Thị
    public MISAToast(Context context, SyncError error, String text, int position) {
        super(context);
        //set view cho toast
        buildView(context, error, text, position);
    }


    /**
     * set view cho toast, gồn title và icon
     *
     * @param context  ngữ cảnh
     * @param error    set state
     * @param text     set title
     * @param position set vị trí hiển thị
     */
    private void buildView(Context context, SyncError error, String text, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        int topPadding = (int) context.getResources().getDimension(R.dimen.toast_margin_top);

        // Inflated with no parent, so the root's XML layout params are ignored.
        View view = inflater.inflate(R.layout.custom_toast_sync, null);

        TextView textView = view.findViewById(R.id.cus_toast_info_txtMessage);
        ImageView imageView = view.findViewById(R.id.ivIcon);
        //set state
        if (error == SyncError.ERROR) {
            view.setBackgroundResource(R.drawable.bg_sync_error);
            imageView.setBackgroundResource(R.drawable.ic_cancel_40dp);
        } else if (error == SyncError.SUCCESS) {
            view.setBackgroundResource(R.drawable.bg_sync_success);
            imageView.setBackgroundResource(R.drawable.ic_success_sync_40dp);
        } else if (error == SyncError.WARNING) {
            view.setBackgroundResource(R.drawable.bg_sync_warning);
            imageView.setBackgroundResource(R.drawable.ic_warning_sync_1);
        }
        textView.setText(text);
        this.setView(view);
        // The y offset is toast_margin_top in pixels plus position, e.g. 48 + 20 gives 68 px below
        // the top.
        this.setGravity(Gravity.TOP, 0, topPadding + position);
        // Always short; callers can change it with setDuration after construction.
        this.setDuration(Toast.LENGTH_SHORT);
    }
}
