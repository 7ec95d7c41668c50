package vn.com.cyretro.amisroom.base.activity;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

import vn.com.cyretro.amisroom.base.BasePresenter;
import vn.com.cyretro.amisroom.common.MISACommon;

/**
 * Màn hình có presenter
 *
 * @param <P> presenter
 */
public abstract class BaseActivity<P> extends BaseNormalActivity {
    protected P presenter;
    protected CompositeDisposable compositeDisposable;

    /**
     * lấy ra presenter tuỳ theo từng màn hình
     */
    public abstract P getPresenter();

    /**
     * Tạo CompositeDisposable cho các request của màn hình, có thể null
     */
    public abstract CompositeDisposable initCompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The disposable comes first, because presenters are built with it. Both exist before
            // super.onCreate runs activityGettingStarted.
            compositeDisposable = initCompositeDisposable();
            presenter = getPresenter();
            if (presenter != null) {
                BasePresenter p = (BasePresenter) presenter;
                p.setContext(this);
                if (p.isUseEventPost()) {
                    EventBus.getDefault().register(presenter);
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseActivity onCreate");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null && EventBus.getDefault().isRegistered(presenter)) {
            EventBus.getDefault().unregister(presenter);
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }
}
