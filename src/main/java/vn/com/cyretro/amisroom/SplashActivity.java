/*
 * Decides where the app goes at launch and signs the user in again when it can. autoLogin either
 * opens MainLoginActivity or asks LoginPresenter to log in with the cached username and password.
 * The presenter answers through loginSuccess, directToMainActivity or loginError. Both success
 * paths end in callGetAllPermission, which reads the BookingRoom token from the cached user and
 * fetches permissions on an IO thread. It then caches the result and opens MainActivity.
 * loginError is reached from the presenter or from a failed permission call; it shows a toast and
 * opens MainLoginActivity. The permission request lives in permissionDisposable, which each call
 * replaces and onDestroy disposes.
 */
package vn.com.cyretro.amisroom;

import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

import vn.com.cyretro.amisroom.base.activity.BaseActivity;
import vn.com.cyretro.amisroom.common.CommonEnum;
import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.BookingRoomPermission;
import vn.com.cyretro.amisroom.model.ObjectLogin;
import vn.com.cyretro.amisroom.model.PermissionDetail;
import vn.com.cyretro.amisroom.model.RequestGetPermission;
import vn.com.cyretro.amisroom.model.RequestTenantLogin;
import vn.com.cyretro.amisroom.model.ResponseBookingPermission;
import vn.com.cyretro.amisroom.model.ResponseLogin;
import vn.com.cyretro.amisroom.model.User;
import vn.com.cyretro.amisroom.service.APIService;
import vn.com.cyretro.amisroom.service.ServiceRetrofit;
import vn.com.cyretro.amisroom.ui.login.ILoginPresenter;
import vn.com.cyretro.amisroom.ui.login.ILoginView;
import vn.com.cyretro.amisroom.ui.login.LoginPresenter;
import vn.com.cyretro.amisroom.ui.login.MainLoginActivity;

/**
 * Splash to login
 * 
 */
public class SplashActivity extends BaseActivity<ILoginPresenter> implements ILoginView {

    /**
     * Token for the requested app, read from the cached user's token map. If the user or map is
     * null it keeps its previous value, which is null until first set.
     */
    String appUsingToken;
    /**
     * Holds only the current permission request, separate from the presenter's
     * compositeDisposable.
     */
    private CompositeDisposable permissionDisposable;

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public ILoginPresenter getPresenter() {
        // The presenter reports back through the overridden callbacks below, so it needs this view
        // and the inherited disposable container.
        return new LoginPresenter(this, compositeDisposable);
    }

    @Override
    public int getFormID() {
        return R.layout.activity_splash;
    }

    @Override
    public void activityGettingStarted() {
        try {
            // Entry point of the splash flow; any exception here is logged and the user stays on
            // the splash layout.
            autoLogin();
        } catch (Exception e) {
            MISACommon.handleException(e, "SplashActivity activityGettingStarted");
        }
    }

    @Override
    public String getTrackName() {
        return null;
    }

    /**
     * auto login when user was open app
     */
    private void autoLogin() {
        try {
            // Offline users go to the login screen at once, with no delay and no cached-credential
            // attempt.
            if (MISACommon.checkConnection(SplashActivity.this)) {
                // Null unless both username and password are cached and non-empty.
                ObjectLogin savedLogin = getSavedLogin();
                if (savedLogin != null) {
                    // call api login with saved credentials
                    presenter.onLoginByID(savedLogin);
                } else {
                    // if user chưa từng đăng nhập
                    //second later split screen
                    new Handler().postDelayed(() -> {
                        //if not login show login screen
                        Intent intent = new Intent(SplashActivity.this, MainLoginActivity.class);
                        // finish removes the splash so Back does not return to it; the 2000 ms
                        // delay keeps the splash visible for two seconds first.
                        startActivity(intent);
                        finish();
                    }, 2000);
                }
            } else {
                // show login screen
                Intent intent = new Intent(SplashActivity.this, MainLoginActivity.class);
                // Same navigation as the delayed branch, but immediate.
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "SplashActivity onRelogin");
        }
    }

    /**
     * get saved username,password
     *
     * @return saved login, or null if none
     */
    private ObjectLogin getSavedLogin() {
        String usernameSaved = MISACache.getInstance().getPreferenceUsername();
        String password = MISACache.getInstance().getPreferencePassword();
        // Example: username "a" with an empty password gives null, so autoLogin takes the delayed
        // path to MainLoginActivity.
        if (!MISACommon.isNullOrEmpty(usernameSaved) && !MISACommon.isNullOrEmpty(password)) {
            return new ObjectLogin(usernameSaved, password);
        }
        return null;
    }

    @Override
    public void loginSuccess(boolean isLoginWithMultiTenant, ResponseLogin response) {
        try {
            // A single-tenant login goes straight to saving enabled apps and fetching permissions.
            // A null response also takes this branch.
            if (!isLoginWithMultiTenant || response == null) {
                MISACommon.saveListAppEnable(response);
                callGetAllPermission(CommonEnum.AppUsing.BookingRoom.getValue());
            } else {
                // A multi-tenant login needs a tenant ID cached from an earlier session. It is
                // sent with the new access token and MISAID, and the presenter then calls
                // directToMainActivity or loginError.
                String tenantID = MISACache.getInstance().getPreferenceTenantID();
                if (!MISACommon.isNullOrEmpty(tenantID)) {
                    presenter.onLoginWithTenant(new RequestTenantLogin(response.getAccessToken().getToken(),
                        response.getMISAID(),
                        tenantID));
                }
                // if user không chọn tenant id ngay khi login
                else {
                    // With no cached tenant there is nothing to log in to, so the user falls back
                    // to the login screen.
                    loginError();
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "SplashActivity loginSuccess");
        }
    }

    @Override
    public void directToMainActivity() {
        try {
            // Trường hợp user đã có tentant id
            // get permission cho app
            callGetAllPermission(CommonEnum.AppUsing.BookingRoom.getValue());
        } catch (Exception e) {
            MISACommon.handleException(e, "SplashActivity directToMainActivity");
        }
    }

    /**
     * call service get all permission
     *
     * @param appUsing
     */
    private void callGetAllPermission(String appUsing) {
        try {
            User user = MISACache.getInstance().getCacheUser();
            if (null != user && null != user.getAccessTokenForApps()) {
                Gson gson = new Gson();
                // The token object is serialised to JSON so the token can be looked up by the
                // appUsing string as a key. getString throws if that key is absent, which lands in
                // the catch and the failure path.
                String jsonInString = gson.toJson(user.getAccessTokenForApps());
                JSONObject jsonObject = new JSONObject(jsonInString);
                appUsingToken = jsonObject.getString(appUsing);
            }
            APIService service = ServiceRetrofit.newIntance();
            // The previous request, if any, is disposed; onDestroy disposes the last.
            if (permissionDisposable != null) {
                permissionDisposable.dispose();
            }
            // A fresh container each call, because a disposed CompositeDisposable cannot take new
            // subscriptions.
            permissionDisposable = new CompositeDisposable();
            // The network call runs on the IO scheduler and results come back on the main thread,
            // so the handlers can start activities.
            Disposable disposable = service.getAllPermission(new RequestGetPermission(appUsingToken))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                    // A null envelope is dropped with no navigation and no error. A null data
                    // payload is sent to handleCallFailure by handlePermissionResponse.
                    if(response != null) handlePermissionResponse(response.getData(),appUsing);
                }, throwable -> {
                    // Any network or parsing error ends on the login screen with an error toast.
                    handleCallFailure();
                });
            permissionDisposable.add(disposable);
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainContainerFragment callServiceGetAllPermission");
            // Also covers exceptions thrown before the request is sent, such as a missing token
            // key.
            handleCallFailure();
        }
    }

    /**
     * handle call fail service get all
     */
    private void handleCallFailure() {
        try {
            // The loading dialog is hidden before leaving this screen.
            hideDialogLoading();
            // shows the error and the login screen
            loginError();
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainContainerFragment onCallFail");
        }
    }

    /**
     * handle success get all permission
     *
     * @param permission
     */
    private void handlePermissionResponse(ResponseBookingPermission permission, String appUsing) {
        // A missing payload is treated the same as a failed call.
        if (permission != null) {
            try {
                // Only the BookingRoom value leads to MainActivity; the permission is cached
                // before the activity starts.
                if (appUsing.equalsIgnoreCase(CommonEnum.AppUsing.BookingRoom.getValue())) {
                    // cache permission
                    saveCachePermission(permission);

                    hideDialogLoading();
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if(appUsing.equalsIgnoreCase(CommonEnum.AppUsing.Recruitment.getValue())){

                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, "MainContainerFragment onCallSuccess");
            }
        } else {
            handleCallFailure();
        }
    }

    /**
     * Stores the permission token only when it is non-empty, and ROOMBOOKING only from the first
     * list entry. An empty list or a null detail leaves any earlier cached values unchanged.
     */
    private void saveCachePermission(ResponseBookingPermission value) {
        try {
            List<BookingRoomPermission> bookingRoom_Permission = value.getBookingRoom_Permission();
            String bookingRoom_PermissionToken = value.getBookingRoom_PermissionToken();
            if(!MISACommon.isNullOrEmpty(value.getBookingRoom_PermissionToken())) MISACache.getInstance().setAppPermissionToken(bookingRoom_PermissionToken);
            if(bookingRoom_Permission != null && bookingRoom_Permission.size() > 0){
                PermissionDetail permissionDetail = bookingRoom_Permission.get(0).getPermissionDetail();
                if(permissionDetail != null && !MISACommon.isNullOrEmpty(permissionDetail.getROOMBOOKING()))  MISACache.getInstance().setPermissionBookingRoom(permissionDetail.getROOMBOOKING());
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "MainContainerFragment saveCachePermissionApp");
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late permission response from starting activities after the splash is
        // gone.
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void loginError() {
        try {
            // A generic application error is shown whatever the cause, then the login screen
            // replaces the splash.
            MISACommon.showToastError(this, getString(R.string.ApplicationError));
            // go to login activity
            Intent intent = new Intent(SplashActivity.this, MainLoginActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            MISACommon.handleException(e, "SplashActivity loginError");
        }
    }
}
