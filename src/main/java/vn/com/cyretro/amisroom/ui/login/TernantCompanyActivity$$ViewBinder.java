/*
 * Connects TernantCompanyActivity's views to its fields after the layout is inflated. It looks up
 * the tenant container and the continue button, and fails if either is missing. Clicks on the
 * button go to the activity's onClick through a DebouncingOnClickListener, which filters rapid
 * repeat taps.
 */
package vn.com.cyretro.amisroom.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.cyretro.amisroom.R;

public class TernantCompanyActivity$$ViewBinder<T extends TernantCompanyActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lnFrameTenant = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lnFrameTenant, "field 'lnFrameTenant'"), R.id.lnFrameTenant, "field 'lnFrameTenant'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onClick'");
        target.btnContinue = (Button) finder.castView(view, R.id.btnContinue, "field 'btnContinue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing these references lets the views be released after unbind. The click listener is
        // not removed and stays on the button view itself.
        target.lnFrameTenant = null;
        target.btnContinue = null;
    }
}
