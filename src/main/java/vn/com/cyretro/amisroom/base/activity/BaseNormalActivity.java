/*
 * Base activity for most screens. onCreate sets up the window, inflates getFormID and finds the
 * toolbar. It then calls preActivityStarted, wires the toolbar and calls activityGettingStarted,
 * giving subclasses fixed hooks in that order. It also plays slide animations on entry and on
 * finish, shows a lazily created loading dialog, and routes runtime permission requests through
 * EasyPermissions with one stored callback. Saved state is discarded, and focus is cleared on
 * pause.
 */
package vn.com.cyretro.amisroom.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import vn.com.cyretro.amisroom.Interface.ICustomRequestPemission;
import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.IBaseView;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.customview.CustomToolbar;
import vn.com.cyretro.amisroom.customview.dialog.DialogProgress;

/**
 * Màn hình chung cho hầu hết các màn hình
 */
public abstract class BaseNormalActivity extends AppCompatActivity implements IBaseView {
    /**
     * Set in onCreateView; onBack hides the keyboard through it when it is not null.
     */
    protected View mRootview;
    protected CustomToolbar customToolbar;
    /**
     * Read on entry and in finish; checkUseTransactionAnimation runs before the entry animation,
     * so subclasses can change this flag there.
     */
    protected boolean isUseTransactionAnimation = true;

    /**
     * Animation khi chuyển activity
     *
     * @param isEntering
     */
    private void applyTransitionAnimation(boolean isEntering) {
        // isShowActivityFromDown picks one of two animation pairs, and the leaving pair mirrors
        // the entering pair for the same choice.
        if (isEntering) {
            if (isShowActivityFromDown()) {
                overridePendingTransition(R.anim.activity_slide_up,
                        R.anim.activity_slide_stay);
            } else {
                overridePendingTransition(R.anim.activity_slide_in_right,
                        R.anim.activity_slide_out_left);
            }
        } else {
            if (isShowActivityFromDown()) {
                overridePendingTransition(R.anim.activity_slide_stay,
                        R.anim.activity_slide_down);
            } else {
                overridePendingTransition(R.anim.activity_slide_in_left,
                        R.anim.activity_slide_out_right);
            }
        }
    }

    /**
     * for request permission
     */
    public ICustomRequestPemission requestPemissionCallback;

    /**
     * Request permission
     * @param callback
     */
    public void requestPermissions(ICustomRequestPemission callback) {
        try {
            // Kept so onRequestPermissionsResult can match the request code and resume the flow
            // later.
            this.requestPemissionCallback = callback;
            String notyfi = callback.getPermissionNotifyString();
            if (MISACommon.isNullOrEmpty(notyfi)) {
                notyfi = getResources().getString(R.string.v2_permission_notyfi);
            }
            String[] permission = callback.getPermisstion();
            // When all permissions are already held, the flow continues at once with no prompt;
            // otherwise the result arrives in onRequestPermissionsResult.
            if(EasyPermissions.hasPermissions(this, permission)){
                requestPemissionCallback.onContinuteAfterRequest();
            }
           else {
                EasyPermissions.requestPermissions(this, notyfi,
                        callback.getRequestCode(), permission);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MaintabActivity requestPermissions");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the granted callback acts, and only when the code matches the last stored callback,
        // so a result for a request with another code is ignored; denials leave the flow stopped.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
                try {
                    if (requestPemissionCallback != null
                            && requestCode == requestPemissionCallback.getRequestCode()) {
                        requestPemissionCallback.onContinuteAfterRequest();
                    }
                } catch (Exception ex) {
                    MISACommon.handleException(ex, "MaintabActivity onPermissionsGranted");
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

            }
        });
    }



    /**
     * gọi animation trong hàm finish
     */
    @Override
    public void finish() {
        // overridePendingTransition must follow finish for the exit animation to apply to this
        // transition.
        super.finish();
        if (isUseTransactionAnimation) applyTransitionAnimation(false);
    }

    /**
     * Lấy ra id layout của màn hình
     *
     * @return resource layout của màn hình
     */
    public abstract int getFormID();

    /**
     * Lấy ra tên vủa tracking
     *
     * @return tên bản ghi tracking
     */
    public abstract String getTrackName();

    /**
     * Sự kiện khi bắt đầu hiện activity
     */
    protected void preActivityStarted() {
    }

    /**
     * Vị trí của activity có phải từ dưới lên
     *
     * @return true: là từ dưới lên
     */
    public boolean isShowActivityFromDown() {
        return false;
    }

    /**
     * thêm biến để mở animation active
     * khi nào gọi super thì mở animation lên
     */
    public void checkUseTransactionAnimation() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is added, so this call precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        checkUseTransactionAnimation();
        if (isUseTransactionAnimation) applyTransitionAnimation(true);
        // The layout is set before any findViewById; preActivityStarted runs with the views in
        // place but before the toolbar's back button is wired.
        setContentView(getFormID());
        customToolbar = findViewById(R.id.customToolbar);
        preActivityStarted();
        if (customToolbar != null) {
            initialCustomToolbar(customToolbar);
        }
        activityGettingStarted();
        Log.e("CurrenScreen", getClass().getSimpleName());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced with what MISACommon.setLocale returns, so the activity's
        // resources come from that context.
        super.attachBaseContext(MISACommon.setLocale(newBase));
    }

    /**
     * Hàm thực hiện khi bắt đầu show màn hình của activity
     */
    public abstract void activityGettingStarted();

    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // The inflater calls this for each view it creates, so mRootview keeps the last value
        // returned, which can be null.
        mRootview = super.onCreateView(name, context, attrs);
        return mRootview;
    }


    /**
     * khởi tạo các control của toolbar
     *
     * @param toolBar : toolbar của màn hình
     */
    public void initialCustomToolbar(CustomToolbar toolBar) {
        // The left button goes through onBack, so the keyboard is hidden before the back press.
        toolBar.setOnclickLeftButton((View view) -> {
            try {
                onBack();
            } catch (Exception ex) {
                MISACommon.handleException(ex, "onBackPressed");
            }
        });
    }


    /**
     * Sự kiện nhấn nút quay lại trên toolbar
     */
    public void onBack() {
        try {
            if (mRootview != null)
                MISACommon.hideSoftInputFromWindow(mRootview);
            onBackPressed();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseFromDetailFragment onBack");
        }
    }

    /**
     * sự kiện nhấn nút back của điện thoại
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showDiloagLoading() {
        // Created once and reused; a second call while the dialog is showing does not open another
        // one.
        if (progressDialog == null) {
            progressDialog = MISACommon.createProgressDialog(this);
            progressDialog.setCancelable(true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideDialogLoading() {
        // Does nothing when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private DialogProgress progressDialog;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Clearing after super drops everything super wrote, so a recreated activity gets an empty
        // bundle instead of its old view and fragment state.
        super.onSaveInstanceState(outState);
        // remove bundle
        outState.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        // Focus is cleared before the base pause so no view keeps focus while the screen is not in
        // front.
        clearFocusView();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog's window does not outlive the activity.
        hideDialogLoading();
        super.onDestroy();
    }

    /**
     * xoá focus view cuả màn hình hiện tại
     */
    public void clearFocusView() {
        // getCurrentFocus is null when no view has focus.
        View currentView = this.getCurrentFocus();
        if (currentView != null) currentView.clearFocus();
    }

}
