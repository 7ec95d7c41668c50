/*
 * Binds the login screen's views into the activity's fields, wires their click handling, and later
 * clears those fields. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it. Six of the twelve views also get a debounced click listener, and
 * each of these forwards to the activity's single onClick handler. unbind nulls the same twelve
 * fields so the activity stops holding the views.
 */
package vn.com.cyretro.amisroom.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import vn.com.cyretro.amisroom.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
@SuppressWarnings("ALL")
public class MainLoginActivity$$ViewBinder<T extends vn.com.cyretro.amisroom.ui.login.MainLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once. It passes the clicked view on so that onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The two text fields and several containers get no listener here; the activity attaches its
    // own text, focus and editor listeners to the fields.
    view = finder.findRequiredView(source, R.id.edtID, "field 'edtID'");
    target.edtID = finder.castView(view, R.id.edtID, "field 'edtID'");
    view = finder.findRequiredView(source, R.id.lnClearText, "field 'lnClearText' and method 'onClick'");
    target.lnClearText = finder.castView(view, R.id.lnClearText, "field 'lnClearText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.edtPassword, "field 'edtPassword'");
    target.edtPassword = finder.castView(view, R.id.edtPassword, "field 'edtPassword'");
    view = finder.findRequiredView(source, R.id.ivHidePassword, "field 'ivHidePassword'");
    target.ivHidePassword = finder.castView(view, R.id.ivHidePassword, "field 'ivHidePassword'");
    view = finder.findRequiredView(source, R.id.lnHidePassword, "field 'lnHidePassword' and method 'onClick'");
    target.lnHidePassword = finder.castView(view, R.id.lnHidePassword, "field 'lnHidePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lnFormLogin, "field 'lnFormLogin'");
    target.lnFormLogin = finder.castView(view, R.id.lnFormLogin, "field 'lnFormLogin'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onClick'");
    target.tvForgotPassword = finder.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.lnMainContent, "field 'lnMainContent'");
    target.lnMainContent = finder.castView(view, R.id.lnMainContent, "field 'lnMainContent'");
    view = finder.findRequiredView(source, R.id.tvCopyright, "field 'tvCopyright' and method 'onClick'");
    target.tvCopyright = finder.castView(view, R.id.tvCopyright, "field 'tvCopyright'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.edtID = null;
    target.lnClearText = null;
    target.edtPassword = null;
    target.ivHidePassword = null;
    target.lnHidePassword = null;
    target.lnFormLogin = null;
    target.btnLogin = null;
    target.tvForgotPassword = null;
    target.lnMainContent = null;
    target.tvCopyright = null;
    target.scrollView = null;
  }
}
