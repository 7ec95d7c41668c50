/*
 * Loads a list of floors, and the rooms of one floor, from the remote service with RxJava, and
 * turns each outcome into a callback. Each request runs on the io scheduler and delivers on the
 * main thread. Its Disposable is added to the caller's CompositeDisposable, so clearing that
 * container drops pending responses. A response that is null, unsuccessful or without data goes to
 * the same failure callback as a stream error. The presenter supplies the callbacks and forwards
 * them to the view.
 */
package vn.com.cyretro.amisroom.ui.chooseroom;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import vn.com.cyretro.amisroom.base.BaseModel;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.AreaItem;
import vn.com.cyretro.amisroom.model.BaseEntityResult;
import vn.com.cyretro.amisroom.model.BaseResult;
import vn.com.cyretro.amisroom.model.LocationItem;
import vn.com.cyretro.amisroom.service.ServiceRetrofit;

public class ChooseRoomModel extends BaseModel {

    /**
     * Receives the outcome of loadDataArea on the main thread; the model's handlers call
     * iCallbaclSuccsess with the area data or iCallbackAreaFail.
     */
    public interface ICallbackArea {
        void iCallbaclSuccsess(AreaItem result);

        void iCallbackAreaFail();

        void iCallbaclFail();
    }

    /**
     * Load danh sách phòng theo tầng
     *
     * @param compositeDisposable
     * @param location_id
     * @param iCallback
     */
    public void loadDataArea(CompositeDisposable compositeDisposable, int location_id, ICallbackArea iCallback) {
        try {
            // Subscribing on io keeps the network call off the main thread, and observing on the
            // main thread lets the callbacks touch views directly.
            compositeDisposable.add(ServiceRetrofit.newIntance().getBylocation(location_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> handleAreaResponse(result, iCallback),
                            error -> handleAreaError(error, iCallback)
                    ));
        } catch (Exception e) {
            // An exception thrown while building the request is only logged, so in that case
            // neither callback runs and the caller gets no result.
            MISACommon.handleException(e, "AreaModel loadDataArea");
        }
    }

    /**
     * Nhận response danh sách phòng theo tầng
     *
     * @param result
     * @param iCallback
     */
    private void handleAreaResponse(BaseEntityResult<AreaItem> result, ICallbackArea iCallback) {
        try {
            // All three checks must pass to count as success; for example, isSuccess true with
            // null data goes to iCallbackAreaFail.
            if (result != null && result.isSuccess() && result.getData() != null) {
                if (iCallback != null) {
                    iCallback.iCallbaclSuccsess(result.getData());
                }
            } else {
                if (iCallback != null) {
                    iCallback.iCallbackAreaFail();
                }
            }
        } catch (Exception e) {
            // An exception thrown by a callback is caught and logged here, so no failure callback
            // follows it.
            MISACommon.handleException(e, "AreaModel handleResponse");
        }
    }

    /**
     * Xử lý ngoại lệ khi load danh sách phòng
     *
     * @param error
     * @param iCallback
     */
    private void handleAreaError(Throwable error, ICallbackArea iCallback) {
        // A network or parsing error reaches the caller through the same iCallbackAreaFail as an
        // unsuccessful response, so the caller cannot tell them apart.
        if (iCallback != null) {
            iCallback.iCallbackAreaFail();
        }
    }

    /**
     * Load danh sách tầng
     *
     * @param compositeDisposable
     * @param iCallback
     */
    public void getLocation(CompositeDisposable compositeDisposable, ChooseRoomPresenter.ICallbaclResponse iCallback) {
        try {
            // Same threading and disposal pattern as loadDataArea, but the result is a list and
            // the callback type is the presenter's ICallbaclResponse.
            compositeDisposable.add(ServiceRetrofit.newIntance().getLocation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> handleLocationResponse(result, iCallback),
                            error -> handleLocationError(error, iCallback)
                    )
            );
        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel getLocation");
        }
    }

    /**
     * Xử lý ngoại lệ khi load danh sách tầng
     *
     * @param error
     * @param iCallback
     */
    private void handleLocationError(Throwable error, ChooseRoomPresenter.ICallbaclResponse iCallback) {
        try {
            // Exceptions raised by the view's failure handling are logged rather than propagated.
            if (iCallback != null)
                iCallback.iCallbaclfail();
        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel locationError");
        }
    }

    /**
     * Nhận response danh sách tầng
     *
     * @param result
     * @param iCallback
     */
    private void handleLocationResponse(BaseResult<LocationItem> result, ChooseRoomPresenter.ICallbaclResponse iCallback) {
        try {
            // Stricter than the area check: an empty list also fails. For example, a successful
            // response with zero locations calls iCallbaclfail.
            if (result != null && result.isSuccess() && result.getData() != null && result.getData().size() > 0) {
                if (iCallback != null)
                    iCallback.iCallBackLocationSuccses(result.getData());
            } else {
                if (iCallback != null)
                    iCallback.iCallbaclfail();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel locationResponse");
        }
    }
}
