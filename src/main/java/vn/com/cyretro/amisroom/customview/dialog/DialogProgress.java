/*
 * Loading dialog that configures and shows itself in its constructor: transparent background,
 * centered, lightly dimmed, using the dialog_loading layout. Only the two constructors without a
 * theme argument do this setup. showDoneStatus hides the rlProgress view through setMessage. One
 * second later it dismisses the dialog and notifies the DoneListener, if one is set.
 */
package vn.com.cyretro.amisroom.customview.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.common.MISACommon;

public class DialogProgress extends ProgressDialog {

    /**
     * Set only by the constructors without a theme; under the theme constructor it stays null.
     */
    private Context context;

    private DoneListener doneListener;


    /**
     * This constructor neither stores the context nor shows the window.
     */
    public DialogProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setMessage(CharSequence message) {
        // A non-empty message hides rlProgress, and the text itself is never displayed. A null or
        // empty message changes nothing.
        if (message != null && message.length() > 0) {
            AnimationUtils.loadAnimation(context, R.anim.anim_done);
            findViewById(R.id.rlProgress).setVisibility(View.GONE);
        }
    }

    public DialogProgress(Context context, CharSequence title,
                          boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context);
        this.context = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature must run before content is added, which is why it precedes show and
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setOnCancelListener(cancelListener);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Darkens what lies behind the dialog slightly, on a scale of 0 (none) to 1 (black).
        lp.dimAmount = 0.2f;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        // Showing first lets ProgressDialog build its own views in onCreate; setContentView then
        // replaces them with dialog_loading.
        show();
        setContentView(R.layout.dialog_loading);
    }

    public DialogProgress(Context context) {
        super(context);
        this.context = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.2f;
        getWindow().setAttributes(lp);
        // Neither the back key nor an outside touch closes this dialog; only dismiss does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        show();
        setContentView(R.layout.dialog_loading);
    }

    public void showDoneStatus() {
        try {
            setMessage("Thành công");
            // new Handler() binds to the calling thread's Looper, so this must be called from a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(() -> {
                try {
                    // If the dialog was dismissed during the delay, the listener is not called.
                    if (isShowing()) {
                        dismiss();
                        if (doneListener != null) {
                            doneListener.onDone();
                        }
                    }
                } catch (Exception ex) {
                    MISACommon.handleException(ex, "DialogProgress  run");
                }
            }, 1000);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "DialogProgress  showDoneStatus");
        }
    }

    public DoneListener getDoneListener() {
        return doneListener;
    }

    public void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    public interface DoneListener {
        void onDone();
    }
}
