/*
 * Base fragment that inflates its layout from getFormID(), finds an optional toolbar and app bar
 * in it, and hands the root view to fragmentGettingStarted once the view exists. Once the activity
 * is created, onFragmentLoaded is posted a few milliseconds later, unless isUsingAnimation is set.
 * In that case it is posted only when the fragment_in enter animation ends, so subclasses can
 * start loading data after the transition. It also keeps one lazily created progress dialog and a
 * reload flag that is checked on every hidden-state change.
 */
package vn.com.cyretro.amisroom.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.IBaseView;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.customview.CustomToolbar;
import vn.com.cyretro.amisroom.customview.dialog.DialogProgress;

/**
 * Action chung của fragment, như getlayoutID,...
 */

public abstract class BaseNormalFragment extends Fragment implements IBaseView {


    /**
     * thanh toolbar
     */
    protected CustomToolbar customToolbar;
    /**
     * View gốc
     */
    protected View rootview;
    /**
     * Created on the first showDiloagLoading call and reused after that, so
     * getDialogLoadingCancelable is read only once, at creation.
     */
    private DialogProgress progressDialog;
    /**
     * When true, onActivityCreated does not post onFragmentLoaded, and loading waits for the end
     * of the enter animation. It must be set before onActivityCreated runs to have any effect.
     */
    protected boolean isUsingAnimation = false;
    private AppBarLayout appBarLayout;
    /**
     * Stays set until changed through setReloadByNotify, so every later check in
     * reloadDataByNotify runs the reload again.
     */
    private boolean reloadByNotify; //Dữ liệu trong form có cần reload khi đang xem lịch sử từ thông báo

    public void setUsingAnimation(boolean usingAnimation) {
        isUsingAnimation = usingAnimation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("CurrenScreen", getClass().getSimpleName());

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the rootview field assigned in onCreateView, which is the same object as the view
        // argument as long as subclasses return that view.
        fragmentGettingStarted(rootview);
        if (customToolbar != null)
            initialCustomToolbar(customToolbar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves attaching the view to the fragment manager.
        rootview = inflater.inflate(getFormID(), container, false);
        customToolbar = rootview.findViewById(R.id.customToolbar);
        appBarLayout = rootview.findViewById(R.id.appBarToolbar);

        // Returning true marks each touch as consumed, so touches never fall through to views of a
        // fragment stacked below.
        rootview.setOnTouchListener((v, event) -> true); // không cho chạm xuống dưới
        return rootview;
    }

    public void initialCustomToolbar(CustomToolbar customToolbar) {
        customToolbar.setOnclickLeftButton(v -> {
            try {

                onBack();
            } catch (Exception e) {
                MISACommon.handleException(e, "");
            }
        });
    }

    protected void onBack() {
        // Does nothing while the fragment is detached from an activity.
        if (getActivity() != null) {
            MISACommon.hideKeyboard(getActivity());
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onResume() {
        MISACommon.logEventFirebase(getTrackName());
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            if (!isUsingAnimation) {
                postFragmentLoaded();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BaseNormalFragment onActivityCreated");
        }

    }

    private void postFragmentLoaded() {
        // A Handler created here posts to the current thread's looper. The 5 ms delay lets the
        // current lifecycle callbacks finish before onFragmentLoaded runs.
        new Handler().postDelayed(() -> {
            try {
                onFragmentLoaded();
            } catch (Exception e) {
                MISACommon.handleException(e, "MISAFragment  run");
            }
        }, 5);
    }

    public void onFragmentLoaded() {

    }


    /**
     * Khởi tạo các đối tượng cho view
     */
    protected abstract void fragmentGettingStarted(View rootview);

    /**
     * trả về id layout của form
     */
    public abstract int getFormID();

    public abstract String getTrackName();


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A nextAnim of 0 means no animation resource was given, so the default behaviour is used
        // and no load is triggered from here.
        if (nextAnim <= 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        final int animResId = nextAnim;

        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Kích hoạt load dữ liệu
                    if (animResId == R.anim.fragment_in) {
                        postFragmentLoaded();
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e, "MISAFragment onAnimationEnd");
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return anim;
    }


    /**
     * có cho phép tắt dialog đang loading không
     *
     * @return
     */
    public boolean getDialogLoadingCancelable() {
        return true;
    }

    /**
     * show dialog loading
     */
    @Override
    public void showDiloagLoading() {
        // The dialog is built only once; later calls just show it again if it is hidden.
        if (progressDialog == null) {
            progressDialog = MISACommon.createProgressDialog(getActivity());
            progressDialog.setCancelable(getDialogLoadingCancelable());
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Ẩn dialog loading nếu đang hiển thị
     */
    @Override
    public void hideDialogLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // cancel also dismisses the dialog, and the instance is kept for reuse by the next
            // showDiloagLoading call.
            progressDialog.cancel();
        }
    }

    /**
     * đưa focus khỏi inputview
     */
    public void clearFocusView() {
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
    }

    /**
     * scroll toolbar và body lên trên
     */
    public void scrollViewToTop() {
        // Expands the app bar with animation; this does nothing when the layout has no
        // appBarToolbar.
        if (appBarLayout != null)
            appBarLayout.setExpanded(true, true);
    }


    /**
     * Dữ liệu của form được thay đổi khi đã mở
     *
     * @param reloadByNotify
     */
    public void setReloadByNotify(Boolean reloadByNotify) {
        this.reloadByNotify = reloadByNotify;
    }

    /**
     * Dữ liệu của form được thay đổi khi đã mở
     */
    public void reloadDataByNotify() {
        // Called from onHiddenChanged here, and from onResume in list subclasses, so the subclass
        // reload runs on each of those events while the flag is true.
        if(reloadByNotify)
            executeReloadDataByNotify();
    }

    /**
     * Dữ liệu của form được thay đổi khi đã mở
     */
    public boolean isReloadByNotify() {
        return reloadByNotify;
    }

    /**
     * Dữ liệu của form được thay đổi khi đã mở
     */
    protected void executeReloadDataByNotify() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs whether the fragment is being hidden or shown, because the hidden argument is not
        // checked.
        reloadDataByNotify();
    }
}
