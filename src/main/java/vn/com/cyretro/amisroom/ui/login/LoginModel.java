package vn.com.cyretro.amisroom.ui.login;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import vn.com.cyretro.amisroom.base.BaseModel;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.BaseEntityResult;
import vn.com.cyretro.amisroom.model.ObjectLogin;
import vn.com.cyretro.amisroom.model.RequestTenantLogin;
import vn.com.cyretro.amisroom.model.ResponseLogin;
import vn.com.cyretro.amisroom.service.AuthenServiceRetrofit;

public class LoginModel extends BaseModel {

    /**
     * Hàm thực hiện login
     *
     * @param compositeDisposable Dùng để unSub
     * @param objectLogin         Object lưu thông tin login
     * @param iCallbackResponse   Interface trả về khi thành công hoặc thất bại
     */
    public void login(CompositeDisposable compositeDisposable, ObjectLogin objectLogin, ICallbackResponse iCallbackResponse) {
        try {
            Disposable disposable = AuthenServiceRetrofit.newIntance().login(objectLogin)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> handleLoginResponse(result, iCallbackResponse),
                            e -> handleLoginError(e, iCallbackResponse));
            compositeDisposable.add(disposable);
        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel getEventCurrentTime");
        }
    }

    /**
     * Hàm xử lý kết quả khi gọi service thành công
     *
     * @param result Kết quả trả về
     */
    private void handleLoginResponse(BaseEntityResult<ResponseLogin> result, ICallbackResponse iCallback) {
        try {
            if (result != null && result.isSuccess()) {
                if (iCallback != null) {
                    iCallback.iCallbackResponse(result.getData());
                }
            } else {
                iCallback.iCallbackfail();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TabLayoutBookFragment handleResponse");
        }
    }

    /**
     * Hàm xử lý khi gọi service lỗi
     *
     * @param e Exception khi gọi webservice
     */
    private void handleLoginError(Throwable e, ICallbackResponse iCallback) {
        if (iCallback != null) {
            try {
                iCallback.iCallbackfail();
            } catch (Exception e1) {
                MISACommon.handleException(e1, "EventModel handleError");
            }
        }
    }

    /**
     * Interface dùng để trả về cho presenter
     */
    public interface ICallbackResponse {
        void iCallbackResponse(ResponseLogin responseLogin);

        void iCallbackfail();
    }

    /**
     * Hàm đăng nhập với multiTenant
     *
     * @param requestTenantLogin  Thông tin login
     * @param compositeDisposable Dùng để unSub
     * @param iCallback           Interface trả về khi thành công hoặc thất bại
     */
    public void loginWithTenant(RequestTenantLogin requestTenantLogin, CompositeDisposable compositeDisposable, ICallbackLoginWithTenant iCallback) {
        try {
            Disposable disposable = AuthenServiceRetrofit.newIntance().loginWithTenant(requestTenantLogin)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                        if (iCallback != null && result != null && result.isSuccess()) {
                            iCallback.onCallSuccess(result.getData());
                        } else if (iCallback != null) {
                            iCallback.onCallFail();
                        }
                    }, e -> {
                        if (iCallback != null) {
                            iCallback.onCallFail();
                        }
                    });
            if (compositeDisposable != null) {
                compositeDisposable.add(disposable);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "EventModel getEventCurrentTime");
        }
    }

    /**
     * Interface dùng để trả về cho presenter
     */
    public interface ICallbackLoginWithTenant {
        void onCallSuccess(ResponseLogin data);

        void onCallFail();
    }
}
