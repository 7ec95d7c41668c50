/*
 * Mediates between a room-detail view and DetailRoomModel. Each method calls the model with the
 * inherited compositeDisposable and an anonymous callback. That callback turns model outcomes into
 * IDetailRoomView calls. The view and model fields are inherited from BasePresenter. Creating and
 * editing a booking share the model's result-code mapping but report success through different
 * view methods.
 */
package vn.com.cyretro.amisroom.ui.room;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import vn.com.cyretro.amisroom.base.BasePresenter;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.BookingRoomParam;
import vn.com.cyretro.amisroom.model.EventDetail;
import vn.com.cyretro.amisroom.model.EventParam;
import vn.com.cyretro.amisroom.model.EventResposon;
import vn.com.cyretro.amisroom.model.LocationItem;
import vn.com.cyretro.amisroom.model.ResponseDuplicate;

public class DetailRoomPresenter extends BasePresenter<IDetailRoomView, DetailRoomModel> implements IDetailRoomPresenter {
    public DetailRoomPresenter(IDetailRoomView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    @Override
    public void getEventCurrentTime(final EventParam eventParam) {
        try {
            model.getEventCurrentTime(compositeDisposable, eventParam, new ICallbaclResponse() {
                @Override
                public void iCallbackResponse(List<EventResposon> responseBookingRooms) {
                    try {
                        // The room ID comes from the request, not the response, so the view learns
                        // which room these events belong to.
                        view.loadDataSuccsess(responseBookingRooms, eventParam.getRoomID());
                    } catch (Exception e) {
                        MISACommon.handleException(e, "EventPresenter iCallbackResponse");
                    }
                }

                @Override
                public void iCallBackLocationSuccses(List<LocationItem> data) {

                }

                @Override
                public void iCallbaclfail() {
                    try {
                        view.loadDataFail();
                    } catch (Exception e) {
                        MISACommon.handleException(e, "EventPresenter iCallbaclfail");
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "EventPresenter getEventCurrentTime");
        }
    }

    @Override
    public void bookingRoom(final BookingRoomParam bookingParam) {
        try {
            model.onBooking(compositeDisposable, bookingParam, new DetailRoomModel.ICallbackListener() {
                @Override
                public void bookingSuccess() {
                    // Success echoes the original request back to the view, because the model's
                    // bookingSuccess carries no data.
                    view.onBookingSuccess(bookingParam);
                }

                @Override
                public void onFail() {
                    view.onBookingFail();
                }

                @Override
                public void onBookingSlipped(BookingRoomParam bookingRoomParam, ResponseDuplicate responseDuplicate) {
                    view.onBookingSlipped(bookingRoomParam, responseDuplicate);
                }

                @Override
                public void onValidateError() {
                    view.onValidateError();
                }

                @Override
                public void onNotSlipped() {

                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "DetailRoomPresenter bookingRoom");
        }
    }

    @Override
    public void updateRoom(final BookingRoomParam bookingParam) {
        // Reuses the booking result-code mapping, but success calls updateSuccess without the
        // request.
        model.editBookingMaster(compositeDisposable, bookingParam, new DetailRoomModel.ICallbackListener() {
            @Override
            public void bookingSuccess() {
                view.updateSuccess();
            }

            @Override
            public void onFail() {
                view.onBookingFail();
            }

            @Override
            public void onBookingSlipped(BookingRoomParam bookingRoomParam, ResponseDuplicate responseDuplicate) {
                // Forwards the presenter's own bookingParam. It is the same object the model hands
                // back, because editBookingMaster passes its argument to handleBookingResult.
                view.onBookingSlipped(bookingParam, responseDuplicate);
            }

            @Override
            public void onValidateError() {
                view.onValidateError();
            }

            @Override
            public void onNotSlipped() {

            }
        });
    }

    @Override
    public DetailRoomModel getModel() {
        // Returns a new DetailRoomModel on each call. DetailRoomModel declares no fields of its
        // own, so separate instances behave alike.
        return new DetailRoomModel();
    }


    /**
     * Callback contract for DetailRoomModel.getEventCurrentTime, declared here and implemented
     * inline by getEventCurrentTime above.
     */
    public interface ICallbaclResponse {

        void iCallbackResponse(List<EventResposon> responseBookingRooms);

        void iCallBackLocationSuccses(List<LocationItem> data);

        void iCallbaclfail();
    }

    @Override
    public void getMasterEventByID(int eventMasterID) {
        try {
            model.getBookingRoomMaster(compositeDisposable, eventMasterID, new DetailRoomModel.MasterCallback() {
                @Override
                public void onSuccess(EventDetail bookingRoomDetailResponse) {
                    try {
                        view.loadDetailSuccess(bookingRoomDetailResponse);
                    } catch (Exception e) {
                        MISACommon.handleException(e, "BookingDetailPresenter loadDataBookingRoomDetail");
                    }
                }

                @Override
                public void onFailure() {
                    view.loadDetailFail();
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "AddBookingPresenter getMasterEventByID");
        }
    }

    @Override
    public void onDeleteBookingRoom(long id, int type) {
        try {
            // type is passed to the model as isAllRepeat. When no view is set, the result is
            // dropped.
            model.deleteBookingRoom(compositeDisposable, id, type, new DetailRoomModel.ICalbackDelete() {
                @Override
                public void deleteSuccess(boolean delete) {
                    try {
                        if (view != null) {
                            view.deleteSuccess(delete);
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e, "BookingDetailPresenter deleteSuccess");
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "BookingDetailPresenter onDeleteBookingRoom");
        }
    }
}
