/*
 * Gives a fragment a presenter from getPresenter in onCreate and passes it the context. When the
 * presenter reports isUseEventPost, it stays registered with EventBus from onCreate until
 * onDestroy.
 */
package vn.com.cyretro.amisroom.base.fragment;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.amisroom.base.BasePresenter;

public abstract class BaseFragment<P> extends BaseNormalFragment {


    protected P presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = getPresenter();
        if (presenter != null) {
            ((BasePresenter)presenter).setContext(getContext());
            if (((BasePresenter)presenter).isUseEventPost())
                EventBus.getDefault().register(presenter);
        }

    }

    @Override
    public void onDestroy() {
        // Uses the same check as the registration so the two calls stay paired.
        if (presenter != null && ((BasePresenter)presenter).isUseEventPost())
            EventBus.getDefault().unregister(presenter);
        super.onDestroy();
    }

    public abstract P getPresenter();


}
