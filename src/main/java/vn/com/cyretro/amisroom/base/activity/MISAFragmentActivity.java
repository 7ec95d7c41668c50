/*
 * Hosts a stack of fragments in the container given by getFrameContainerID. putContentToFragment
 * adds a fragment on top, hiding the current one and recording a back-stack entry unless told not
 * to, and accepts at most one transaction per second across both overloads. Back presses pop that
 * stack first; only once it is empty do they finish the activity or defer to a parent activity.
 * Entry and exit animations and the permission-request flow work as in BaseNormalActivity.
 */
package vn.com.cyretro.amisroom.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import vn.com.cyretro.amisroom.Interface.ICustomRequestPemission;
import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.fragment.BaseNormalFragment;
import vn.com.cyretro.amisroom.common.MISACommon;

/**
 * Màn hình chứa các fragment
 */
public abstract class MISAFragmentActivity extends AppCompatActivity {
    /**
     * Container for every added fragment; getCurrentFragment also looks fragments up by this id.
     */
    public abstract int getFrameContainerID();

    public abstract String getTrackName();

    /**
     * Lấy ra layout activity hiện tại
     *
     * @return layout của màn hình
     */
    public abstract int getFormID();

    /**
     * Wired in onCreate only when the layout has a view with id btnBack; its clicks route to
     * onBack.
     */
    protected View btnBack;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MISACommon.setLocale(newBase));
    }

    /**
     * Animation khi chuyển activity
     *
     * @param isEntering
     */
    private void applyTransitionAnimation(boolean isEntering) {
        // Same choice as BaseNormalActivity: isShowActivityFromDown picks a pair, and leaving
        // mirrors entering. Here no flag turns the animation off.
        if (isEntering) {
            if (isShowActivityFromDown()) {
                overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_stay);
            } else {
                overridePendingTransition(R.anim.activity_slide_in_right, R.anim.activity_slide_out_left);
            }
        } else {
            if (isShowActivityFromDown()) {
                overridePendingTransition(R.anim.activity_slide_stay, R.anim.activity_slide_down);
            } else {
                overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
            }
        }
    }


    public boolean isShowActivityFromDown() {
        return false;
    }

    /**
     * gọi animation trong hàm finish
     */
    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish for the exit animation to apply to this transition.
        applyTransitionAnimation(false);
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
            // Stored so the result handler can compare request codes; when every permission is
            // already held, the flow continues at once.
            this.requestPemissionCallback = callback;
            String notyfi = callback.getPermissionNotifyString();
            if (MISACommon.isNullOrEmpty(notyfi)) {
                notyfi = getResources().getString(R.string.v2_permission_notyfi);
            }
            String[] permission = callback.getPermisstion();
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
        // Only a grant whose code equals the stored callback's code resumes the flow; denials do
        // nothing.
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
     * Time of the last accepted transaction in elapsedRealtime milliseconds, shared by both
     * putContentToFragment overloads, so a call to either blocks the other for a second.
     */
    private long lastTransactionTime = 0L;

    /**
     * Vào màn hình detail
     */
    public void putContentToFragment(boolean isFromDown, Fragment frag, boolean... isNotBackstack) {
        try {
            // đảm bảo 1 giây chỉ được thực hiện 1 lần
            if (SystemClock.elapsedRealtime() - lastTransactionTime < 1000) {
                return;
            }
            // Example: a call at 5,000 ms is accepted; one at 5,600 ms is dropped since 600 <
            // 1000; one at 6,100 ms passes. The time is stored before the transaction is built, so
            // a call that then fails still blocks the next second.
            lastTransactionTime = SystemClock.elapsedRealtime();

            // Read before the new fragment is added, so it is the one about to be covered.
            Fragment currentFragment = getCurrentFragment();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            // Only the first vararg counts; with none, the fragment goes on the back stack.
            boolean noStack = false;
            if (isNotBackstack != null && isNotBackstack.length > 0) {
                noStack = isNotBackstack[0];
            }

            // Custom animations and the BaseNormalFragment animation flag apply only to stacked
            // entries; a no-stack add uses no custom animation.
            if (!noStack) {
                if (frag instanceof BaseNormalFragment) {
                    ((BaseNormalFragment) frag).setUsingAnimation(true);
                }

                // The four ids are enter, exit, popEnter and popExit; isFromDown selects the slide
                // set, otherwise the fragment set is used.
                if (isFromDown) {
                    transaction.setCustomAnimations(R.anim.activity_slide_up,
                            R.anim.activity_slide_stay, R.anim.activity_slide_stay, R.anim.activity_slide_down);
                } else {
                    transaction.setCustomAnimations(R.anim.fragment_in,
                            R.anim.fragment_out,
                            R.anim.fragment_back_in,
                            R.anim.fragment_back_out);
                }
            }

            // Added rather than replaced, so earlier fragments stay in the container. The previous
            // one is hidden only when a back-stack entry is made, and popping that entry shows it
            // again.
            transaction.add(getFrameContainerID(), frag);
            if (!noStack) {
                transaction.addToBackStack(frag.getClass().getName());
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
            }
            // commit is asynchronous, so the new fragment appears after the transaction runs, not
            // when this call returns.
            transaction.commit();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISAFragmentActivity putContentToFragment");
        }
    }

    /**
     * Vào màn hình detail
     */
    public void putContentToFragment(Fragment frag, boolean... isNotBackstack) {
        // Same flow as the overload above, always with the regular fragment animations.
        try {
            // đảm bảo 1 giây chỉ được thực hiện 1 lần
            if (SystemClock.elapsedRealtime() - lastTransactionTime < 1000) {
                return;
            }
            lastTransactionTime = SystemClock.elapsedRealtime();

            Fragment currentFragment = getCurrentFragment();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();

            boolean noStack = false;
            if (isNotBackstack != null && isNotBackstack.length > 0) {
                noStack = isNotBackstack[0];
            }

            if (!noStack) {
                if (frag instanceof BaseNormalFragment) {
                    ((BaseNormalFragment) frag).setUsingAnimation(true);
                }

                transaction.setCustomAnimations(R.anim.fragment_in,
                        R.anim.fragment_out,
                        R.anim.fragment_back_in,
                        R.anim.fragment_back_out);

            }

            transaction.add(getFrameContainerID(), frag);
            if (!noStack) {
                transaction.addToBackStack(frag.getClass().getName());
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
            }
            transaction.commit();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISAFragmentActivity putContentToFragment");
        }
    }

    /**
     * Lấy ra fragment hiện tại
     *
     * @return
     */
    public Fragment getCurrentFragment() {
        // Looks up by container id, so it only sees fragments added to getFrameContainerID.
        return getSupportFragmentManager()
                .findFragmentById(getFrameContainerID());
    }

    /**
     * Remove toàn bộ các Fragment khỏi stack fragment
     */
    public void removeAllFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // popBackStackImmediate pops synchronously, so the count falls on each pass and the loop
        // ends at zero.
        while (fragmentManager.getBackStackEntryCount() >= 1) {
            fragmentManager.popBackStackImmediate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The entry animation is set first; the btnBack lookup and initView come after
            // setContentView so the views exist.
            applyTransitionAnimation(true);
            setContentView(getFormID());
            btnBack = findViewById(R.id.btnBack);
            if (btnBack != null) {
                btnBack.setOnClickListener(btnBackClickListener);
            }
            initView();
            Log.e("CurrenScreen", getClass().getSimpleName());
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MISAFragmentActivity.java  onCreate");
        }
    }

    /**
     * Hàm thực hiện khởi tạo màn hình
     */
    public abstract void initView();


    /**
     * Sự kiện nhấn nút quay lại trên toolbar
     */
    public void onBack() {
        try {
            onBackPressed();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseFromDetailFragment onBack");
        }
    }


    /**
     * Exceptions from onBack are only printed here, not passed to MISACommon.handleException.
     */
    private View.OnClickListener btnBackClickListener = (View view) -> {
        try {
            onBack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    };

    /**
     * Sự kiện nhấn nút trở về trên thiết bị
     */
    @Override
    public void onBackPressed() {

        // Example: with two stacked fragments, the first two presses pop them; the third finishes
        // the activity, or hands the press to the parent activity when one exists.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            popBackFragment();
        } else {
            try {
                if (getParent() != null) {
                    getParent().onBackPressed();
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void popBackFragment() {
        // popBackStack is asynchronous; the pop runs after this call returns.
        getSupportFragmentManager().popBackStack();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // As in BaseNormalActivity, clearing after super discards saved view and fragment state,
        // so recreation starts from an empty bundle.
        super.onSaveInstanceState(outState);
        // remove bundle
        outState.clear();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
