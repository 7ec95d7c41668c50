/*
 * Connects the choose-room view to its model. Each request method passes the inherited
 * compositeDisposable and an anonymous callback to the model. That callback forwards each outcome
 * to one matching view method. getModel hands the base class a new ChooseRoomModel.
 */
package vn.com.cyretro.amisroom.ui.chooseroom;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import vn.com.cyretro.amisroom.base.BasePresenter;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.AreaItem;
import vn.com.cyretro.amisroom.model.LocationItem;

public class ChooseRoomPresenter extends BasePresenter<IChooseRoomView, ChooseRoomModel> implements IChooseRoomPresenter {

    /**
     * Implemented by the presenter and called by the model. iCallBackLocationSuccses only ever
     * receives a non-null, non-empty list, and every other outcome arrives as iCallbaclfail.
     */
    public interface ICallbaclResponse {
        void iCallBackLocationSuccses(List<LocationItem> lstLocation);

        void iCallbaclfail();
    }

    public ChooseRoomPresenter(IChooseRoomView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    @Override
    public ChooseRoomModel getModel() {
        return new ChooseRoomModel();
    }

    @Override
    public void loadDataArea(int locationId) {
        try {
            // Each model outcome maps to its own view method, and each forward is wrapped so an
            // exception in the view is logged here.
            model.loadDataArea(compositeDisposable, locationId, new ChooseRoomModel.ICallbackArea() {
                @Override
                public void iCallbaclSuccsess(AreaItem result) {
                    try {
                        view.loadDataAreaSuccsess(result);
                    } catch (Exception e) {
                        MISACommon.handleException(e, "AreaPresenter iCallbaclSuccsess");
                    }
                }

                @Override
                public void iCallbackAreaFail() {
                    try {
                        view.loadDataAreaFail();
                    } catch (Exception e) {
                        MISACommon.handleException(e, "AreaPresenter iCallbaclFail");
                    }
                }

                @Override
                public void iCallbaclFail() {
                    try {
                        // This maps to view.loadDataFail, which is a separate view method from the
                        // loadDataAreaFail used for a bad response or an error.
                        view.loadDataFail();
                    } catch (Exception e) {
                        MISACommon.handleException(e, "AreaPresenter iCallbaclFail");
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "AreaPresenter loadDataArea");
        }
    }

    @Override
    public void getLocation() {
        try {
            // These callbacks forward to the view without their own try blocks. The model's
            // response and error handlers wrap the calls, so exceptions raised by the view are
            // still logged.
            model.getLocation(compositeDisposable, new ICallbaclResponse() {
                @Override
                public void iCallBackLocationSuccses(List<LocationItem> lstLocation) {
                    view.loadLocationSuccsee(lstLocation);
                }

                @Override
                public void iCallbaclfail() {
                    view.loadLocationFail();
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "EventPresenter getLocation");
        }

    }
}
