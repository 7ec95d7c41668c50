/*
 * Builds a search field from the custom_searchbar layout: an EditText plus a clear button whose
 * visibility follows the text. A TextWatcher shows the clear button and removes any error while
 * there is text, and hides the button when the field is empty. Focus changes also toggle the
 * button. Tapping the clear button empties the field, which runs the watcher again, and then
 * notifies the static listener. The setters only restyle the inflated field and its frame.
 */
package vn.com.cyretro.amisroom.customview;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.common.MISACommon;

/**
 * customview thanh tìm kiếm
 */
public class CustomSearchBar extends LinearLayout {
    public EditText etKeyword;

    public LinearLayout lnClearButton;
    public LinearLayout lnFrame;
    //khởi tạo biến lắng nghe k nhấn nút xóa
    public static IClearTextButtonClickListener listener;

    /**
     * Hàm khởi tạo
     * @param context
     * @param attrs
     */
    public CustomSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with attachToRoot true makes the layout's views children of this bar, so the
        // findViewById calls below find them.
        layoutInflater.inflate(R.layout.custom_searchbar, this, true);
        //lấy id
        etKeyword = this.findViewById(R.id.custom_edit_text);
        lnFrame = this.findViewById(R.id.lnFrame);

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //nếu có nội dung edittext thì hiện button xóa
                if (etKeyword.getText() != null && etKeyword.getText().length() > 0) {
                    lnClearButton.setVisibility(VISIBLE);
                    // Typing removes any error that was set on the field earlier with setError.
                    etKeyword.setError(null);
                } else {
                    //nếu không có thì ẩn đi
                    lnClearButton.setVisibility(GONE);
                }
            }
        });
        lnClearButton = this.findViewById(R.id.clear_text_button);
        lnClearButton.setOnClickListener((View v) -> {
            try {
                // setText(null) leaves the field empty and triggers afterTextChanged, which hides
                // this button.
                etKeyword.setText(null);
                if (listener != null) {
                    // The listener is a static field, so every search bar shares it. Whichever
                    // instance or caller set it last receives the call, and the argument is always
                    // true.
                    listener.isClearText(true);
                }
            } catch (Exception ex) {
                // Failures while clearing are passed to handleException instead of being thrown
                // out of the click.
                MISACommon.handleException(ex, "CustomSearchBar onClick");
            }

        });
        //lắng nghe sự kiện forcus vào edittext
        etKeyword.setOnFocusChangeListener((view, b) -> {
            // On gaining focus, the button is shown only if there is text. On losing focus, it is
            // hidden if there is text and left alone if the field is empty.
            if (b && etKeyword.getText().length() > 0) {
                lnClearButton.setVisibility(VISIBLE);
            } else if (!b) {
                if (etKeyword.getText().length() > 0) {
                    lnClearButton.setVisibility(GONE);
                }
            }
        });
    }

    public void setHintText(String text) {
        etKeyword.setHint(text);
    }

    public void setHintTextColor(int color) {
        // The argument is a color resource id, which is resolved to a color value against this
        // view's context.
        etKeyword.setHintTextColor(ActivityCompat.getColor(this.getContext(), color));
    }

    public void setBackgroundSearch(int res) {
        try {
            // res is a drawable resource id. Failures go to handleException instead of being
            // thrown.
            lnFrame.setBackgroundResource(res);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "CustomSearchBar setBackgroundSearch");
        }
    }

    public EditText getEtKeyword() {
        return etKeyword;
    }

    /**
     * Hàm lắng nghe khi nhấn button xóa text
     */
    public interface IClearTextButtonClickListener {
        void isClearText(boolean isClearText);
    }
}
