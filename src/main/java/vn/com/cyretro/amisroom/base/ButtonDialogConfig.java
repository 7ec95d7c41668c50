/*
 * Pairs a string resource for a button title with a color resource for its text. The factories
 * give the default Yes, No and Cancel buttons used by dialog fragments.
 */
package vn.com.cyretro.amisroom.base;

import vn.com.cyretro.amisroom.R;

public class ButtonDialogConfig {
    /**
     * Button positive
     */
    public static final int Type_Positive = 1;
    /**
     * Button negative (cancel)
     */
    public static final int Type_Negative = 2;
    /**
     * Button neutral
     */
    public static final int Type_Neutral = 3;
    /**
     * res string for title of button
     */
    public int res_Title;
    /**
     * res color for title of button
     */
    public int res_Color;

    public ButtonDialogConfig(int resTitle, int resColor) {
        this.res_Title = resTitle;
        this.res_Color = resColor;
    }

    /**
     * Leaves both resource IDs at 0, so the caller must set them before the config is used.
     */
    public ButtonDialogConfig() {
    }

    public static ButtonDialogConfig createPositiveDefault() {
        return new ButtonDialogConfig(R.string.Yes, R.color.v2_color_primary);
    }

    public static ButtonDialogConfig createNegativeDefault() {
        return new ButtonDialogConfig(R.string.No, R.color.v2_color_button_cancel);
    }

    public static ButtonDialogConfig createNeutralDefault() {

        return new ButtonDialogConfig(R.string.Cancel, R.color.v2_color_button_cancel);
    }
}
