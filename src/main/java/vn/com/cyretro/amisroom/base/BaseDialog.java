/*
 * Base for title-less dialogs. onCreate sets the subclass layout, binds ButterKnife views and
 * sizes the window, then calls initView and then onViewCreated. The window width comes from
 * getDialogWidth and the height from the content. Helpers recolour part of a TextView's text red
 * or render HTML into it.
 */
package vn.com.cyretro.amisroom.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog {
    public Context context;

    public BaseDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        // Binding needs the inflated layout, so it comes after setContentView.
        ButterKnife.bind(this);

        if (getWindow() != null) {
            // Width is whatever getDialogWidth returns, in pixels or a LayoutParams constant;
            // height always wraps the content.
            getWindow().setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Views are bound and sized before either hook runs.
        initView();
        onViewCreated();
    }

    /**
     * Get string from resource
     *
     * @param resourceID
     * @return
     */
    protected String getString(int resourceID) {
        return getContext().getString(resourceID);
    }


    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void onViewCreated();

    protected abstract int getDialogWidth();

    /**
     * Highlight text of textview
     *
     * @param tv
     * @param from
     * @param to
     */
    protected void highLightText(TextView tv, int from, int to) {
        // Rebuilds the text from its plain string, so earlier spans are dropped. The range
        // includes from and excludes to: in "Room A1", the range 5 to 7 colours "A1". Out-of-range
        // indices make setSpan throw.
        String text = tv.getText().toString();
        Spannable wordtoSpan = new SpannableString(text);
        wordtoSpan.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(Color.RED)), from, to, 0);
        tv.setText(wordtoSpan);
    }

    protected void setHightLightWithStyle(TextView tv, int from, int to, StyleSpan styleSpan) {
        String text = tv.getText().toString();
        Spannable wordtoSpan = new SpannableString(text);
        wordtoSpan.setSpan(styleSpan, from, to, 0);
        // The caller's style and the red colour cover the same range.
        wordtoSpan.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(Color.RED)), from, to, 0);
        tv.setText(wordtoSpan);
    }

    public void setHtmlText(TextView textView, String htmlString) {
        //If Version is Android Version N and above we have to use Html.FROM_HTML_MODE_LEGACY else the single-argument fromHtml
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(htmlString));
        }
    }

}
