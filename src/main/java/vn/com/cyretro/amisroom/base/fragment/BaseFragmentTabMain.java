/*
 * Hosts a stack of child fragments inside one container of a tab, pushing new screens with
 * putContentToFragment and popping them on back. Pushes less than one second apart are dropped,
 * except through putContentFragmentNoTimeDelay. A back press pops the child back stack while it
 * has entries and otherwise hands the press to the activity. When the tab finishes loading, an
 * optional callback is notified.
 */
package vn.com.cyretro.amisroom.base.fragment;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.common.MISACommon;

public abstract class BaseFragmentTabMain extends BaseNormalFragment {
    public void setReceiverLocalNotifyCallBack(IReceiverLocalNotify localNotifyCallBack) {
        this.localNotifyCallBack = localNotifyCallBack;
    }

    private IReceiverLocalNotify localNotifyCallBack;

    /**
     * Elapsed-realtime milliseconds of the last accepted push, read by the one-second throttle.
     */
    private long lastPutTime = 0;

    public BaseFragmentTabMain() {

    }

    @Override
    public void onFragmentLoaded() {
        try {
            super.onFragmentLoaded();
            if (localNotifyCallBack != null)
                localNotifyCallBack.onReceiverLocalNotify();
        } catch (Exception e) {
            MISACommon.handleException(e,"BaseFragmentTabMain onFragmentLoaded");
        }
    }

    public void putContentToFragment(Fragment fragment, boolean... isSkipAnimation) {
        try {
            // Ignore calls made less than one second after the previous one
            if (SystemClock.elapsedRealtime() - lastPutTime < 1000L)
                return;
            // A call at 5400 ms after one accepted at 5000 ms gives 400, below 1000, and is
            // dropped; a call at 6000 ms passes and becomes the new mark.
            lastPutTime = SystemClock.elapsedRealtime();
            Fragment currentFragment = getCurrentFragment();
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

            // Without the skip flag, the new fragment is animated, the visible one is hidden
            // rather than removed, and the push goes onto the back stack so back restores it. With
            // the skip flag, the new fragment is only added on top.
            if (isSkipAnimation == null || isSkipAnimation.length == 0 || !isSkipAnimation[0]) {
                if (fragment instanceof BaseNormalFragment)
                    ((BaseNormalFragment) fragment).setUsingAnimation(true);
                fragmentTransaction.setCustomAnimations(
                        R.anim.fragment_in, R.anim.fragment_out,
                        R.anim.fragment_back_in, R.anim.fragment_back_out
                );
                if (currentFragment != null) {
                    fragmentTransaction.hide(currentFragment);
                }
            }
            fragmentTransaction.add(getFrameContainerID(), fragment);

            if (isSkipAnimation == null || isSkipAnimation.length == 0 || !isSkipAnimation[0])
                fragmentTransaction.addToBackStack(fragment.getClass().getName());
            fragmentTransaction.commit();
        } catch (Exception e) {
            MISACommon.handleException(e,"MISAFragmentActivity putContentToFragment");
        }
    }

    public void putContentFragmentNoTimeDelay(Fragment fragment, boolean... isSkipAnimation) {
        try {
            // With the mark at -1000, now minus the mark is at least 1000 for any non-negative
            // elapsedRealtime, so the throttle always passes.
            lastPutTime = -1000L;
            putContentToFragment(fragment, isSkipAnimation);
        } catch (Exception e) {
            MISACommon.handleException(e,"BaseFragmentTabMain putContentFragmentNoTimeDelay");
        }
    }

    public boolean isCanBack() {
        FragmentManager managerFragment = getChildFragmentManager();
        int count = managerFragment.getBackStackEntryCount();
        return count >= 1;
    }

    public void onBackPressed() {
        //sử lý onback forward

        if (isAdded()) {
            FragmentManager managerFragment = getChildFragmentManager();
            if (isCanBack()) {
                // popBackStack is asynchronous, so the fragment found right after may still be the
                // one being popped.
                managerFragment.popBackStack();
                Fragment currentFragment = getCurrentFragment();
                if (currentFragment != null) {
                    Log.e("currentFragment", currentFragment.getClass().getSimpleName());
                }
            } else {
                // With no child back stack entries left, the press goes to the activity.
                getActivity().onBackPressed();
            }
        }

    }

    public abstract int getFrameContainerID();

    public void removeAllFragments() {
        if (isAdded()) {
            FragmentManager fm = getChildFragmentManager();
            while (fm.getBackStackEntryCount() >= 1) {
                // The immediate pop updates the entry count before the next check, which lets the
                // loop end.
                fm.popBackStackImmediate();
            }
        }
    }

    public Fragment getCurrentFragment() {
        if (isAdded()) {
            FragmentManager managerFragment = getChildFragmentManager();
            // The fragment found in the container by findFragmentById; null is returned instead
            // when this fragment is not added.
            return managerFragment.findFragmentById(getFrameContainerID());
        } else
            return null;
    }
}
