/*
 * Base for dialog fragments built as an AlertDialog around a subclass layout. configDialog stores
 * the message, listener and optional custom buttons. onCreateDialog creates up to three buttons,
 * from those custom configs or from the overridable defaults. Each button gets a null click
 * handler at that point. onResume colours the buttons, sets their font and replaces their click
 * handling with calls to OnActionDialogListener. Because the default handler is replaced, clicks
 * no longer dismiss the dialog by themselves.
 */
package vn.com.cyretro.amisroom.base;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.common.MISACommon;

public abstract class DialogBaseFragment extends DialogFragment {
    /**
     * A message display for dialog
     */
    protected String message;
    /**
     * Hide 3 button default
     */
    protected boolean hideDefaultButton;
    /**
     * Config button positive for dialog
     */
    protected ButtonDialogConfig positiveButton;
    /**
     * Config name, color, type for button
     */
    protected ButtonDialogConfig negativeButton;
    /**
     * A null button config means that button is not added; the default getter returns null for
     * neutral.
     */
    protected ButtonDialogConfig neutralButton;

    /**
     * check object has custom buttons for dialog
     */
    private boolean hasCustomButtons = false;

    /**
     * A listener for listen event for button
     */
    protected OnActionDialogListener onActionDialogListener;

    /**
     * Set message for dialog
     *
     * @param message
     */
    public void configDialog(String message, OnActionDialogListener onActionDialogListener, ButtonDialogConfig... lstButton) {
        // set listener
        this.onActionDialogListener = onActionDialogListener;
        this.message = message;

        // nếu tồn tại button custom
        // khởi tạo giá trị cho button
        if (lstButton != null) {
            // Any non-null array switches off the default buttons, even an empty one. Slots that
            // are not supplied stay null and are not shown.
            hasCustomButtons = true;

            // Position sets the role: index 0 is positive, 1 is negative, 2 is neutral. Example:
            // passing only createPositiveDefault gives a dialog with a single positive button.
            if (lstButton.length > 0) {
                positiveButton = lstButton[0];
            }
            if (lstButton.length > 1) {
                negativeButton = lstButton[1];
            }
            if (lstButton.length > 2) {
                neutralButton = lstButton[2];
            }
        }
    }

    /**
     * Does not touch hasCustomButtons, so the defaults apply unless an earlier varargs call set
     * custom buttons.
     */
    public void configDialog(String message, OnActionDialogListener onActionDialogListener) {
        this.onActionDialogListener = onActionDialogListener;
        this.message = message;
    }

    /**
     * Keeps any listener set earlier, so getActionDialogListener is used only if none was set.
     */
    public void configDialog(String message) {
        this.message = message;
    }

    /**
     * Main config for dialog
     *
     * @param savedInstanceState
     * @return
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Passing false adds the style's attributes only where the activity theme has not already
        // set them.
        getActivity().getTheme().applyStyle(R.style.Theme_SwitchDateTime, false);
        // The parent is looked up in the host activity by dialogConfirm and may be null.
        View viewDialog = inflater.inflate(getFormID(), getActivity().findViewById(R.id.dialogConfirm));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(viewDialog);

        // A listener given to configDialog takes priority over the subclass fallback.
        if (onActionDialogListener == null)
            onActionDialogListener = getActionDialogListener();
        // nếu không khởi tạo giá trị cho button mặc định
        // khởi tạo mặc định
        if (!hasCustomButtons) {
            // Defaults are read at creation time, so a subclass can override the getters to change
            // or remove buttons.
            positiveButton = getPositiveButton();
            negativeButton = getNegativeButton();
            neutralButton = getNeutralButton();
        }

        if (positiveButton != null)
            builder.setPositiveButton(getContext().getString(positiveButton.res_Title), null);
        // khởi tạo giá trị button negative
        if (negativeButton != null)
            builder.setNegativeButton(getContext().getString(negativeButton.res_Title), null);
        // khởi tạo giá trị button neutral
        if (neutralButton != null)
            builder.setNeutralButton(getContext().getString(neutralButton.res_Title), null);

        // Runs before create so the subclass can fill the inflated view first.
        dialogGettingStarted(viewDialog);

        final AlertDialog dialog = builder.create();

        // When set, the buttons are hidden once the dialog is shown, because the dialog's buttons
        // are read in the show listener.
        if (hideDefaultButton) {
            dialog.setOnShowListener(di -> {
                try {
                    ((AlertDialog) di).getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);
                    ((AlertDialog) di).getButton(AlertDialog.BUTTON_NEUTRAL).setVisibility(View.GONE);
                    ((AlertDialog) di).getButton(AlertDialog.BUTTON_POSITIVE).setVisibility(View.GONE);
                } catch (Exception e) {
                    MISACommon.handleException(e,"DialogBaseFragment onShow");
                }
            });
        }

        return dialog;
    }

    public abstract void dialogGettingStarted(View viewDialog);

    protected ButtonDialogConfig getPositiveButton() {
        return ButtonDialogConfig.createPositiveDefault();
    }

    protected ButtonDialogConfig getNegativeButton() {
        return ButtonDialogConfig.createNegativeDefault();
    }

    protected ButtonDialogConfig getNeutralButton() {
        return null;
    }

    public abstract int getFormID();

    @Override
    public void onResume() {
        super.onResume();
        // By onResume the dialog has been shown, so its buttons can be looked up; there is no
        // dialog when the fragment is not shown as a dialog.
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button btnCancel = dialog.getButton(Dialog.BUTTON_NEGATIVE);
            Button btnOK = dialog.getButton(Dialog.BUTTON_POSITIVE);
            Button btnNeutral = dialog.getButton(Dialog.BUTTON_NEUTRAL);

            // The button role decides which listener method is called; each call receives this
            // fragment so the handler can dismiss it.
            if (positiveButton != null && btnOK != null) {
                btnOK.setTextColor(getResources().getColor(positiveButton.res_Color));
                btnOK.setOnClickListener(v -> {
                    try {
                        if (onActionDialogListener != null)
                            onActionDialogListener.onPositveButtonListener(this);
                    } catch (Exception e) {

                        MISACommon.handleException(e,"DialogBaseFragment positiveButton onClick");
                    }
                });
            }
            if (negativeButton != null && btnCancel != null) {
                btnCancel.setTextColor(getResources().getColor(negativeButton.res_Color));
                btnCancel.setOnClickListener(v -> {
                    try {
                        if (onActionDialogListener != null)
                            onActionDialogListener.onNegativeButtonListener(this);
                    } catch (Exception e) {

                        MISACommon.handleException(e,"DialogBaseFragment positiveButton onClick");
                    }
                });
            }
            if (neutralButton != null && btnNeutral != null) {
                btnNeutral.setTextColor(getResources().getColor(neutralButton.res_Color));
                btnNeutral.setOnClickListener(v -> {
                    try {
                        if (onActionDialogListener != null)
                            onActionDialogListener.onNeutralButtonListener(this);
                    } catch (Exception e) {
                        MISACommon.handleException(e,"DialogBaseFragment positiveButton onClick");
                    }
                });
            }

            // set font button
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf");
            // The font is applied to all three buttons, including those hidden or not configured.
            btnOK.setTypeface(typeface);
            btnCancel.setTypeface(typeface);
            btnNeutral.setTypeface(typeface);
        }
    }

    /**
     * get listener
     *
     * @return
     */
    public OnActionDialogListener getActionDialogListener() {
        // Fallback used only when configDialog supplied no listener; subclasses override it to
        // handle clicks themselves.
        return null;
    }

    public interface OnActionDialogListener {
        /**
         * Listener for positive button
         *
         * @param dialog
         */
        void onPositveButtonListener(DialogBaseFragment dialog);

        /**
         * Listener for Negative button
         *
         * @param dialog
         */
        void onNegativeButtonListener(DialogBaseFragment dialog);

        /**
         * Listener for Neutral button
         *
         * @param dialog
         */
        void onNeutralButtonListener(DialogBaseFragment dialog);
    }

}
