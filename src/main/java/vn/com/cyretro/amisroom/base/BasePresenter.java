package vn.com.cyretro.amisroom.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.Subscribe;

public abstract class BasePresenter<V, M extends BaseModel> {

    protected Context context;

    /**
     * Main view
     */
    protected V view;

    /**
     * Main model
     */
    protected M model = getModel();

    protected CompositeDisposable compositeDisposable;

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    public BasePresenter(V view, CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;

        if (model != null) {
            model.setContext(context);
        }
        this.view = view;
    }


    /**
     * <p>
     * Config if use eventBus to post/rec data. If true, you have to add function %EXAMPLE%. <br>
     * Note that only use is eventPost, otherwise plz set "isUseEventPost" to false
     * <br> %EXAMPLE%
     * <code><pre>
     *   <code>@Subscribe</code>
     *    public void onEvent(EditModeOption editModeOption){
     *
     *    }
     * </pre></code>
     * </p>
     *
     * @see Subscribe#sticky()
     */
    public boolean isUseEventPost() {
        return true;
    }

    /**
     * Set context of main activity
     *
     * @param context The context of main activity
     */
    public void setContext(Context context) {
        this.context = context;

        if (model != null) {
            model.setContext(context);
        }
    }

    /**
     * Get model of presenter
     *
     * @return The model
     */
    public abstract M getModel();


    @Subscribe
    public void onEvent(Object eventType) {

    }
}
