/*
 * A TextView that draws its text in the Roboto_Medium asset font while keeping any
 * android:textStyle given in XML.
 */
package vn.com.cyretro.amisroom.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * custom view roboto_Medium
 */
public class CustomTextView extends AppCompatTextView {


    public CustomTextView(Context context) {
        super(context);
        applyFont(null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(attrs);
    }

    private void applyFont(AttributeSet attrs) {
        // Skipped in the layout editor preview, where isInEditMode is true, so the view still
        // renders there with the default font.
        if (!isInEditMode()) {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto_Medium.ttf");
            if (attrs != null) {
                // textStyle is read as an int from the android namespace, defaulting to NORMAL. It
                // is passed along with the face, so bold or italic set in XML still apply.
                int style = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", Typeface.NORMAL);
                setTypeface(typeface, style);
            } else {
                setTypeface(typeface);
            }
        }
    }
}
