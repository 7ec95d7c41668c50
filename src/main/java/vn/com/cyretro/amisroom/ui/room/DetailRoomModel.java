/*
 * Wraps the room-detail service calls: fetch events for an EventParam, create or edit a booking,
 * load a booking's master record, and delete a booking. Each public method subscribes to a
 * ServiceRetrofit call and adds the subscription to the caller's CompositeDisposable, so disposing
 * that container cancels the request. Results arrive on the main thread and go to a callback
 * interface declared here or in DetailRoomPresenter. Private handlers turn each response envelope
 * into a success or failure callback. Booking creation and editing share one handler that maps the
 * server's result codes to outcomes.
 */
package vn.com.cyretro.amisroom.ui.room;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import vn.com.cyretro.amisroom.base.BaseModel;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.BaseEntityResult;
import vn.com.cyretro.amisroom.model.BaseResult;
import vn.com.cyretro.amisroom.model.BookingRoomParam;
import vn.com.cyretro.amisroom.model.EventDetail;
import vn.com.cyretro.amisroom.model.EventParam;
import vn.com.cyretro.amisroom.model.EventResposon;
import vn.com.cyretro.amisroom.model.ResponseDuplicate;
import vn.com.cyretro.amisroom.service.ServiceRetrofit;

public class DetailRoomModel extends BaseModel {

    public void getEventCurrentTime(CompositeDisposable compositeDisposable, final EventParam eventParam, final DetailRoomPresenter.ICallbaclResponse iCallbaclResponse) {
        try {
            // The request runs on the io scheduler. If setting up the call throws, the exception
            // is only logged and no callback is invoked.
            compositeDisposable.add(ServiceRetrofit.newIntance().getEventByParam(eventParam, MISACommon.getTimezone()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResult<EventResposon>>() {
                        @Override
                        public void accept(BaseResult<EventResposon> eventResposonBaseResult) throws Exception {
                            handleEventResult(eventResposonBaseResult, iCallbaclResponse);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleEventError(throwable, iCallbaclResponse);
                        }
                    }));
        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel getEventCurrentTime");
        }
    }

    private void handleEventResult(BaseResult<EventResposon> eventResposonBaseResult, DetailRoomPresenter.ICallbaclResponse iCallbaclResponse) {
        try {
            // Success needs a non-null envelope, isSuccess true and non-null data. Anything else,
            // including a successful envelope whose data is null, goes to iCallbaclfail. A null
            // callback drops the outcome silently.
            if (eventResposonBaseResult != null && eventResposonBaseResult.isSuccess() && eventResposonBaseResult.getData() != null) {
                if (iCallbaclResponse != null) {
                    iCallbaclResponse.iCallbackResponse(eventResposonBaseResult.getData());
                }
            } else {
                if (iCallbaclResponse != null) {
                    iCallbaclResponse.iCallbaclfail();
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment handleResponse");
        }
    }

    public void onBooking(CompositeDisposable compositeDisposable, final BookingRoomParam bookingParam, final ICallbackListener iCallbackListener) {
        try {
            // Putting observeOn before subscribeOn still works: subscribeOn moves the request onto
            // io, and observeOn hands the result to the main thread.
            compositeDisposable.add(ServiceRetrofit.newIntance().postEvent(bookingParam, MISACommon.getTimezone())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<BaseEntityResult<ResponseDuplicate>>() {
                        @Override
                        public void accept(BaseEntityResult<ResponseDuplicate> responseDuplicateBaseEntityResult) throws Exception {
                            handleBookingResult(responseDuplicateBaseEntityResult, bookingParam, iCallbackListener);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleBookingError(throwable, iCallbackListener);
                        }
                    }));
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingModel BookingRoom");
        }
    }

    /**
     * The error object is not inspected. Every transport or parsing failure becomes a plain onFail
     * with no details.
     */
    private void handleBookingError(Object error, ICallbackListener iCallbackListener) {
        if (iCallbackListener != null) {
            try {
                iCallbackListener.onFail();
            } catch (Exception e) {
                MISACommon.handleException(e, "AddBookingModel handleError");
            }
        }
    }

    private void handleBookingResult(BaseEntityResult<ResponseDuplicate> responseDuplicateBaseEntityResult, BookingRoomParam bookingRoomParam, ICallbackListener iCallbackListener) {
        try {
            // Unlike the event and master handlers, isSuccess is not checked here; only the result
            // code inside data decides the outcome.
            if (responseDuplicateBaseEntityResult.getData() != null) {
                ResponseDuplicate responseDuplicate = responseDuplicateBaseEntityResult.getData();
                // Code mapping: 200 is success and 501 is a validation error. 502 and 503 both
                // report the booking as slipped, together with the ResponseDuplicate from data.
                // Any other code outside 601 to 603 is onFail. Example: 409 ends in onFail, while
                // 602 leaves the caller with no callback.
                int resultCode = responseDuplicate.getResultCode();
                if (iCallbackListener != null) {
                    if (resultCode == 200) {
                        iCallbackListener.bookingSuccess();
                    } else if (resultCode == 502) {
                        // The request that was sent is handed back alongside the response, so the
                        // caller knows which booking the conflict refers to.
                        iCallbackListener.onBookingSlipped(bookingRoomParam, responseDuplicate);
                    } else if (resultCode == 501) {
                        iCallbackListener.onValidateError();
                    } else if (resultCode == 503) {
                        iCallbackListener.onBookingSlipped(bookingRoomParam, responseDuplicate);
                    } else if (resultCode != 601 && resultCode != 602 && resultCode != 603) {
                        // mã 601, 602, 603 được bỏ qua
                        iCallbackListener.onFail();
                    }
                }
            } else {
                if (iCallbackListener != null) {
                    iCallbackListener.onFail();
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingModel handleResponse");
        }
    }

    /**
     * As in handleBookingError, the throwable is dropped and only the failure signal is sent.
     */
    private void handleEventError(Throwable throwable, DetailRoomPresenter.ICallbaclResponse iCallbaclResponse) {
        if (iCallbaclResponse != null) {
            try {
                iCallbaclResponse.iCallbaclfail();
            } catch (Exception e) {
                MISACommon.handleException(e, "EventModel handleError");
            }
        }
    }

    /**
     * Same flow as onBooking, but against the edit endpoint. Because it shares
     * handleBookingResult, an edit follows the same result-code mapping as a new booking.
     */
    public void editBookingMaster(CompositeDisposable compositeDisposable, final BookingRoomParam bookingParam, final ICallbackListener iCallbackListener) {
        try {
            compositeDisposable.add(ServiceRetrofit.newIntance().editBookingMaster(bookingParam, MISACommon.getTimezone())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<BaseEntityResult<ResponseDuplicate>>() {
                        @Override
                        public void accept(BaseEntityResult<ResponseDuplicate> responseDuplicateBaseEntityResult) throws Exception {
                            handleBookingResult(responseDuplicateBaseEntityResult, bookingParam, iCallbackListener);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleBookingError(throwable, iCallbackListener);
                        }
                    }));
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingModel BookingRoom");
        }
    }

    /**
     * hàm gọi service lấy chi tiết booking
     *
     * @param compositeDisposable
     */
    public void getBookingRoomMaster(CompositeDisposable compositeDisposable, int EventID, final MasterCallback iCallbackDetail) {
        try {
            // Runs on a new thread per request instead of the shared io pool. The result still
            // comes back on the main thread.
            compositeDisposable.add(ServiceRetrofit.newIntance().getEventMaster(EventID, MISACommon.getTimezone())
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                    .subscribe(new Consumer<BaseEntityResult<EventDetail>>() {
                        @Override
                        public void accept(BaseEntityResult<EventDetail> bookingRoomDetailResponse) throws Exception {
                            handleMasterResult(bookingRoomDetailResponse, iCallbackDetail);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            handleMasterError(throwable, iCallbackDetail);
                        }
                    }));
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomModel getBookingRoomDetail");
        }
    }

    private void handleMasterError(Throwable throwable, MasterCallback iCallbackDetail) {
        if (iCallbackDetail != null) {
            iCallbackDetail.onFailure();
        }
    }

    private void handleMasterResult(BaseEntityResult<EventDetail> bookingRoomDetailResponse, MasterCallback iCallbackDetail) {
        try {
            // Same success test as handleEventResult: non-null envelope, isSuccess true and
            // non-null data.
            if (bookingRoomDetailResponse != null && bookingRoomDetailResponse.isSuccess() && bookingRoomDetailResponse.getData() != null) {
                if (iCallbackDetail != null)
                    iCallbackDetail.onSuccess(bookingRoomDetailResponse.getData());
            } else {
                if (iCallbackDetail != null)
                    iCallbackDetail.onFailure();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomDetailModel handleResponse");
        }
    }

    public void deleteBookingRoom(CompositeDisposable compositeDisposable, long eventID, int isAllRepeat, final ICalbackDelete iCalbackDelete) {
        try {
            // isAllRepeat is forwarded to the service unchanged.
            compositeDisposable.add(ServiceRetrofit.newIntance().deleteBookingRoom(eventID, isAllRepeat)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                    .subscribe(new Consumer<BaseEntityResult<Boolean>>() {
                        @Override
                        public void accept(BaseEntityResult<Boolean> result) throws Exception {
                            // Deletion counts as done only when data is true. False data and
                            // request errors both report false.
                            if (iCalbackDelete != null && result.getData()) {
                                iCalbackDelete.deleteSuccess(true);
                            } else {
                                iCalbackDelete.deleteSuccess(false);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            iCalbackDelete.deleteSuccess(false);
                        }
                    }));
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingRoomModel getBookingRoomDetail");
        }
    }


    /**
     * Outcomes of a create or edit request; handleBookingResult and handleBookingError choose
     * which method fires.
     */
    public interface ICallbackListener {
        void bookingSuccess();

        void onFail();

        void onBookingSlipped(BookingRoomParam bookingRoomParam, ResponseDuplicate responseDuplicate);

        void onValidateError();

        void onNotSlipped();
    }

    /**
     * <Callback khi get detail master>
     */
    public interface MasterCallback {
        /**
         * Receives only data that handleMasterResult has already checked is non-null.
         */
        void onSuccess(EventDetail bookingRoomDetailResponse);

        void onFailure();
    }

    /**
     * One method covers both outcomes. The flag is true only when the server's data is true.
     */
    public interface ICalbackDelete {
        void deleteSuccess(boolean isSuccess);
    }

}
