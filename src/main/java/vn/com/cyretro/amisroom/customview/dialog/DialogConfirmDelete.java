/*
 * Confirmation dialog built on DialogBaseFragment. The factory methods create it and hand the
 * message, the listener and any button configs to configDialog. getFormID names the
 * dialog_confirm_delete layout. dialogGettingStarted receives the view, sets the title font and
 * gravity, and renders the message as HTML in the content view.
 */
package vn.com.cyretro.amisroom.customview.dialog;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.ButtonDialogConfig;
import vn.com.cyretro.amisroom.base.DialogBaseFragment;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.customview.CustomTextView;

/**
 * Tạo diaglog
 */
public class DialogConfirmDelete extends DialogBaseFragment {

    /**
     * Gets the Nougat-ExtraBlack typeface in dialogGettingStarted.
     */
    private TextView titleView;

    private CustomTextView contentView;
    /**
     * Read only in dialogGettingStarted, so any change through setContentGravity must happen
     * before that runs.
     */
    private int contentGravity = Gravity.LEFT;

    //<editor-fold desc="Method create">
    public static DialogConfirmDelete newInstance(String message, OnActionDialogListener onActionDialogListener) {
        DialogConfirmDelete dialog = new DialogConfirmDelete();
        dialog.configDialog(message, onActionDialogListener);
        return dialog;
    }

    public static DialogConfirmDelete newInstance(String message, OnActionDialogListener onActionDialogListener
            , ButtonDialogConfig... buttonDialogConfigs) {
        DialogConfirmDelete dialog = new DialogConfirmDelete();
        // The configs go through as given; calling with no configs passes an empty array.
        dialog.configDialog(message, onActionDialogListener, buttonDialogConfigs);
        return dialog;
    }

    /**
     * Each button title is paired with a fixed color: index 0 with the primary color, indexes 1
     * and 2 with the cancel color. Titles past the third are ignored.
     */
    public static DialogConfirmDelete newInstance(String message, OnActionDialogListener onActionDialogListener
            , Integer... buttonTitles) {
        DialogConfirmDelete dialog = new DialogConfirmDelete();

        ButtonDialogConfig buttonDialogConfig0 = null;
        ButtonDialogConfig buttonDialogConfig1 = null;
        ButtonDialogConfig buttonDialogConfig2 = null;
        // The null check covers a caller passing an explicit null array. For example, titles (a,
        // b) give config0 with the primary color, config1 with the cancel color and config2 null.
        if (buttonTitles != null && buttonTitles.length > 0) {
            for (int i = 0; i < buttonTitles.length; i++) {
                if (i == 0) {
                    buttonDialogConfig0 = new ButtonDialogConfig(buttonTitles[i], R.color.v2_color_primary);
                } else if (i == 1) {
                    buttonDialogConfig1 = new ButtonDialogConfig(buttonTitles[i], R.color.v2_color_button_cancel);
                } else if (i == 2) {
                    buttonDialogConfig2 = new ButtonDialogConfig(buttonTitles[i], R.color.v2_color_button_cancel);
                }
            }
        }

        // Always passes three configs. Positions without a title stay null, so passing no titles
        // gives three nulls.
        dialog.configDialog(message, onActionDialogListener, buttonDialogConfig0, buttonDialogConfig1, buttonDialogConfig2
        );
        return dialog;
    }
    //</editor-fold>

    //<editor-fold desc="base method">
    @Override
    public void dialogGettingStarted(View view) {
        try {
            contentView = view.findViewById(R.id.tvContent);
            titleView = view.findViewById(R.id.tvDialog);
            // Typeface.createFromAsset throws if the asset is missing. The catch below then skips
            // the gravity and message steps, so the content keeps its layout defaults.
            Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "Nougat-ExtraBlack.ttf");
            titleView.setTypeface(myTypeface);
            contentView.setGravity(contentGravity);
            // A null or empty message leaves the layout's own text. Otherwise tags such as <b> are
            // rendered as styling rather than shown literally.
            if (!TextUtils.isEmpty(message))
                contentView.setText(Html.fromHtml(message));
        } catch (Exception ex) {
            // The exception goes to handleException and is not rethrown.
            MISACommon.handleException(ex, "DialogConfirmDelete dialogGettingStarted");
        }
    }

    @Override
    public int getFormID() {
        return R.layout.dialog_confirm_delete;
    }
    //</editor-fold>

    //<editor-fold desc="Get, set">
    public void setContentGravity(int contentGravity) {
        // Applied only by dialogGettingStarted, so it has no effect on a view that is already set
        // up.
        this.contentGravity = contentGravity;
    }
    //</editor-fold>
}
