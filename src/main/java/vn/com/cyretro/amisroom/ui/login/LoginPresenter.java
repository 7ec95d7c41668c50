/*
 * Drives the login screen by passing credentials or a chosen tenant to LoginModel, whose callbacks
 * run on the Android main thread, then caching results and telling the view what to show. The flow
 * starts with onLoginByID. A multi-tenant account is handed to the view with true. A single-tenant
 * account has its token cached at once. For the multi-tenant case, onLoginWithTenant finishes the
 * login by caching the token and tenant ID and opening the main screen. Each subscription goes
 * into the compositeDisposable given to the constructor.
 */
package vn.com.cyretro.amisroom.ui.login;

import io.reactivex.disposables.CompositeDisposable;

import vn.com.cyretro.amisroom.base.BasePresenter;
import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.AccessToken;
import vn.com.cyretro.amisroom.model.ObjectLogin;
import vn.com.cyretro.amisroom.model.RequestTenantLogin;
import vn.com.cyretro.amisroom.model.ResponseLogin;

/**
 * Presenter login
 */
public class LoginPresenter extends BasePresenter<ILoginView, LoginModel> implements ILoginPresenter {

    public LoginPresenter(ILoginView view, CompositeDisposable compositeDisposable) {
        super(view, compositeDisposable);
    }

    @Override
    public LoginModel getModel() {
        // Builds a fresh LoginModel each time it is called.
        return new LoginModel();
    }

    @Override
    public void onLoginByID(ObjectLogin objectLogin) {

        model.login(compositeDisposable, objectLogin, new LoginModel.ICallbackResponse() {
            @Override
            public void iCallbackResponse(ResponseLogin login) {

                if (login != null) {
                    // Username and password are cached before the tenant and token checks, so they
                    // stay stored even when a missing token below ends in loginError.
                    MISACache.getInstance().setPreferenceUsername(objectLogin.getUserName());
                    MISACache.getInstance().setPreferencePassword(objectLogin.getPassword());
                    // The multi-tenant path needs both the flag and a non-empty tenant list. A
                    // multi-tenant response with a null or empty list falls through to the
                    // single-tenant token check.
                    if (login.isMultiTenants() && login.getListTenant() != null && login.getListTenant().size() > 0) {
                        view.loginSuccess(true, login);
                    } else {

                        AccessToken accessToken = login.getAccessToken();
                        if (accessToken != null && !MISACommon.isNullOrEmpty(accessToken.getToken())) {
                            // The same "CACHE_TOKEN" key is written by onLoginWithTenant, so
                            // either path leaves the current token in one place.
                            MISACache.getInstance().putString("CACHE_TOKEN", accessToken.getToken());
                            view.loginSuccess(false, login);
                        } else {
                            view.loginError();
                        }
                    }
                } else {
                    view.loginError();
                }
            }

            @Override
            public void iCallbackfail() {
                try {
                    view.loginError();
                } catch (Exception e) {
                    MISACommon.handleException(e, "LoginPresenter onCallFail");
                }
            }
        });
    }


    /**
     * Đăng nhập với tenant đã chọn, lưu token và mở màn hình chính
     *
     * @param requestTenantLogin ref requestTenantLogin
     */
    @Override
    public void onLoginWithTenant(RequestTenantLogin requestTenantLogin) {
        model.loginWithTenant(requestTenantLogin, compositeDisposable, new LoginModel.ICallbackLoginWithTenant() {
            @Override
            public void onCallSuccess(ResponseLogin data) {
                try {
                    if (data != null) {
                        AccessToken accessToken = data.getAccessToken();
                        if (accessToken != null && !MISACommon.isNullOrEmpty(accessToken.getToken())) {

                            // This runs before the token and tenant ID are cached. If it throws,
                            // the catch below skips caching and the view gets loginError instead
                            // of navigation.
                            MISACommon.saveListAppEnable(data);

                            MISACache.getInstance().putString("CACHE_TOKEN", accessToken.getToken());
                            // The tenant ID is taken from the request that was sent, not from the
                            // response.
                            MISACache.getInstance().setPreferenceTenantID(requestTenantLogin.getTenantID());
                            view.directToMainActivity();
                        } else {
                            view.loginError();
                        }
                    } else {
                        view.loginError();
                    }
                } catch (Exception e) {
                    // Any exception while caching or navigating is logged and turned into
                    // loginError, so the view always learns the attempt ended.
                    MISACommon.handleException(e, "LoginPresenter onCallSuccess");
                    view.loginError();
                }
            }

            @Override
            public void onCallFail() {
                try {
                    view.loginError();
                } catch (Exception e) {
                    MISACommon.handleException(e, "LoginPresenter onCallFail");
                }
            }
        });
    }
}
