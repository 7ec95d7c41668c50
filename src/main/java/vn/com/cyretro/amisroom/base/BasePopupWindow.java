/*
 * Base PopupWindow that builds itself in its constructor. It inflates the subclass layout, runs
 * onCreate, binds ButterKnife views, then calls initView and onViewCreated with the root view.
 * Finally it makes the window focusable and outside-touchable.
 */
package vn.com.cyretro.amisroom.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import vn.com.cyretro.amisroom.common.MISACommon;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener {

    public LayoutInflater inflater;
    public Context context;
    public View rootView;

    /**
     * The abstract hooks run before the subclass constructor body, so subclass fields are unset
     * there. An exception at any step skips the rest, including setFocusable.
     */
    protected BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        try {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(getLayout(), null, false);
            setContentView(rootView);
            onCreate();
            // Binding comes after onCreate and before initView, so views are available to initView
            // but not to onCreate.
            ButterKnife.bind(this, rootView);
            initView(rootView);
            onViewCreated(rootView);

            setOutsideTouchable(true);
            setFocusable(true);

        } catch (Exception ex) {
            MISACommon.handleException(ex, "BasePopupWindow BasePopupWindow");
        }
    }

    protected abstract void onCreate();

    protected abstract int getLayout();

    protected abstract void initView(View rootView);

    protected abstract void onViewCreated(View rootView);
}
