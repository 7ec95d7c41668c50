/*
 * Lets a signed-in user who belongs to several tenants pick one and continue into the app. On
 * start it reads the login response, passed as JSON in the intent, and draws one row per tenant
 * with dividers between rows. The tapped row is tracked in selectedIndex, alongside a parallel
 * list of check icons. Continue sends a tenant login through the login presenter. The
 * directToMainActivity callback then fetches booking-room permissions with the app access token,
 * caches them, opens MainActivity and finishes. Login errors and permission-request errors hide
 * the loading dialog and show an error toast.
 */
package vn.com.cyretro.amisroom.ui.login;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import vn.com.cyretro.amisroom.MainActivity;
import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.activity.BaseActivity;
import vn.com.cyretro.amisroom.common.CommonEnum;
import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.BaseEntityResult;
import vn.com.cyretro.amisroom.model.BookingRoomPermission;
import vn.com.cyretro.amisroom.model.PermissionDetail;
import vn.com.cyretro.amisroom.model.RequestGetPermission;
import vn.com.cyretro.amisroom.model.RequestTenantLogin;
import vn.com.cyretro.amisroom.model.ResponseBookingPermission;
import vn.com.cyretro.amisroom.model.ResponseLogin;
import vn.com.cyretro.amisroom.model.Tenant;
import vn.com.cyretro.amisroom.model.User;
import vn.com.cyretro.amisroom.service.APIService;
import vn.com.cyretro.amisroom.service.ServiceRetrofit;

/**
 * Màn hình cho người dùng chọn 1 trong các công ty của người dùng
 */
public class TernantCompanyActivity extends BaseActivity<ILoginPresenter> implements ILoginView {
    /**
     * Filled by TernantCompanyActivity$$ViewBinder when bindViews runs, and set to null again when
     * onDestroy unbinds.
     */
    @Bind(R.id.btnContinue)
    Button btnContinue;

    @Bind(R.id.lnFrameTenant)
    LinearLayout lnFrameTenant;

    /**
     * Danh sách công ty hiển thị
     */
    private List<Tenant> tenants;

    /**
     * Danh sách check công ty nào đã được chọn
     */
    private List<ImageView> checkIcons;

    /**
     * Cache công ty nào đã được chọn
     */
    private int selectedIndex = -1;

    /**
     * Object chứa thông tin khi đăng nhập đăng nhập vào 1 tenant bất kì (1 công ty).
     */
    private ResponseLogin loginResponse;

    /**
     * Token truy cập của ứng dụng
     */
    private String accessToken;

    /**
     * <Đối tượng giao tiếp retrofit>
     */
    private CompositeDisposable requestDisposables;

    @Override
    public int getFormID() {
        return R.layout.activity_ternant_company;
    }

    @Override
    public String getTrackName() {
        return null;
    }

    /**
     * Builds the login presenter on the activity's inherited compositeDisposable, so the
     * presenter's requests are held there rather than in requestDisposables.
     */
    @Override
    public ILoginPresenter getPresenter() {
        return new LoginPresenter(this, this.compositeDisposable);
    }

    @Override
    public void activityGettingStarted() {
        try {
            // Views must be bound before bindTenants runs, because bindTenants adds rows to
            // lnFrameTenant.
            bindViews();
            String responseLogin = getIntent().getStringExtra(MainLoginActivity.RESPONSE_LOGIN);
            // A missing or empty extra leaves loginResponse null, so no tenant rows are drawn.
            if (!MISACommon.isNullOrEmpty(responseLogin)) {
                // Malformed JSON makes Gson throw a runtime exception. The catch logs it, and the
                // list stays empty.
                loginResponse = new Gson().fromJson(responseLogin, ResponseLogin.class);
            }

            if (loginResponse != null)
                bindTenants();
        } catch (Exception e) {
            MISACommon.handleException(e, "TernantCompanyActivity activityGettingStarted");
        }
    }


    @Override
    public void loginSuccess(boolean isLoginWithMultiTenant, ResponseLogin responseLogin) {
    }

    /**
     * hàm thực hiện get all permission
     *
     * @param key
     */
    private void loadPermissions(String key) {
        // Reads the per-app token named by key, then requests all permissions with it. The same
        // key later picks the branch taken in handleBookingPermission. The loading dialog opened
        // here is closed by showLoadError or by the booking-room branch of
        // handleBookingPermission.
        try {
            showDiloagLoading();
            User user = MISACache.getInstance().getCacheUser();
            if (user != null && user.getAccessTokenForApps() != null) {
                // getAccessTokenForApps is round-tripped through Gson into a JSONObject so the
                // token can be looked up with key as a JSON field name. A missing field makes
                // getString throw, which reaches showLoadError through the catch. If no user or
                // token map is cached, accessToken keeps its previous value, which is null on the
                // first call.
                JSONObject json = new JSONObject(new Gson().toJson(user.getAccessTokenForApps()));
                accessToken = json.getString(key);
            }
            APIService apiService = ServiceRetrofit.newIntance();
            // The previous request, if any, is disposed; onDestroy disposes the last.
            if (requestDisposables != null) {
                requestDisposables.dispose();
            }
            // A fresh container is needed because a disposed CompositeDisposable immediately
            // disposes anything added to it later.
            requestDisposables = new CompositeDisposable();
            // The request runs on the io scheduler wherever subscribeOn sits in the chain. The
            // result and any error come back on the main thread, where handleBookingPermission and
            // showLoadError touch the UI.
            Disposable disposable = apiService.getAllPermission(new RequestGetPermission(accessToken))
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<BaseEntityResult<ResponseBookingPermission>>() {
                        @Override
                        public void accept(BaseEntityResult<ResponseBookingPermission> result) throws Exception {
                            if (result != null) {
                                handleBookingPermission(result.getData(), key);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showLoadError();
                        }
                    });
            requestDisposables.add(disposable);
        } catch (Exception e) {
            MISACommon.handleException(e, "MainContainerFragment callServiceGetAllPermission");
            showLoadError();
        }
    }

    /**
     * Hàm thực hiện khi có lỗi xảy ra
     */
    private void showLoadError() {
        try {
            // hidden dialog loading
            hideDialogLoading();
            MISACommon.showToastError(this, getString(R.string.ApplicationError));
        } catch (Exception e) {
            MISACommon.handleException(e, "MainContainerFragment onCallFail");
        }
    }

    /**
     * Hàm thực hiện xử l+ lưu get all permission
     *
     * @param data
     * @param key
     */
    private void handleBookingPermission(ResponseBookingPermission data, String key) {
        // Only the booking-room key leads onward. Permissions are cached first, then MainActivity
        // starts, and finish removes this screen from the back stack. Null data is treated as a
        // load error.
        try {
            if (data != null) {
                if (key.equalsIgnoreCase(CommonEnum.AppUsing.BookingRoom.getValue())) {
                    //nếu là permission booking room
                    saveCachePermission(data);
                    hideDialogLoading();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else if (key.equalsIgnoreCase(CommonEnum.AppUsing.Recruitment.getValue())) {
                    //nếu là permission cho recruitment
                }
            } else {
                showLoadError();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MainContainerFragment onCallSuccess");
        }
    }

    /**
     * Lưu permission sau get all permission
     *
     * @param data
     */
    private void saveCachePermission(ResponseBookingPermission data) {
        // Stores the permission token only when it is non-empty. The ROOMBOOKING value is read
        // only from the first list entry. With a null or empty list, or a null detail, no
        // permission value is written and earlier cached values are left as they are.
        try {
            List<BookingRoomPermission> listPermission = data.getBookingRoom_Permission();
            String tokenPermission = data.getBookingRoom_PermissionToken();
            if (!MISACommon.isNullOrEmpty(data.getBookingRoom_PermissionToken()))
                MISACache.getInstance().setAppPermissionToken(tokenPermission);
            if (listPermission != null && listPermission.size() > 0) {
                PermissionDetail permissionDetail = listPermission.get(0).getPermissionDetail();
                if (permissionDetail != null && !MISACommon.isNullOrEmpty(permissionDetail.getROOMBOOKING())) {
                    MISACache.getInstance().setPermissionBookingRoom(permissionDetail.getROOMBOOKING());
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MainContainerFragment saveCachePermissionApp");
        }
    }

    private void bindViews() {
        try {
            ButterKnife.bind(this);
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity initView");
        }
    }

    /**
     * The enabled state and the background drawable change together so the button looks as
     * clickable as it is. Its only caller is the row click in addTenantView, which passes true.
     */
    private void setContinueEnabled(boolean isEnabled) {
        if (isEnabled) {
            btnContinue.setEnabled(true);
            btnContinue.setBackgroundResource(R.drawable.selector_button_login);
        } else {
            btnContinue.setEnabled(false);
            btnContinue.setBackgroundResource(R.drawable.button_login_disable);
        }

    }

    /**
     * Load dữ liệu danh sách công ty ra layout
     */
    private void bindTenants() {
        try {
            tenants = loginResponse.getListTenant();
            // With a null or empty tenant list nothing changes, and earlier rows stay in place.
            if (tenants != null && tenants.size() > 0) {
                // Clearing the container and starting a new checkIcons list keeps icon i matched
                // to tenants i if this method runs again.
                lnFrameTenant.removeAllViews();
                checkIcons = new ArrayList<>();
                for (int i = 0; i < tenants.size(); i++) {
                    addTenantView(tenants.get(i), i);
                    // Dividers go only between rows. For 3 tenants the container gets row,
                    // divider, row, divider, row (5 children), while checkIcons holds 3 icons
                    // because dividers add none.
                    if (i != (tenants.size() - 1)) {
                        addDivider();
                    }
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TernantCompanyActivity bindListTernant");
        }
    }

    @OnClick({R.id.btnContinue})
    public void onClick(View v) {
        try {
            MISACommon.enableView(v);
            // The switch is on view id because @OnClick can list several ids; only btnContinue is
            // handled.
            switch (v.getId()) {
                case R.id.btnContinue:
                    submitTenantLogin();
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity onClick");
        }
    }

    /**
     * Hàm xử lý khi người dùng ấn continue
     */
    private void submitTenantLogin() {
        try {
            // Builds the request from the first login's access token, the user's MISAID and the
            // chosen tenant's ID, then hands it to the presenter. A null tenant entry sends
            // nothing and shows no dialog.
            Tenant tenant = tenants.get(selectedIndex);
            if (tenant != null) {
                showDiloagLoading();
                presenter.onLoginWithTenant(new RequestTenantLogin(loginResponse.getAccessToken().getToken(), loginResponse.getMISAID(), tenant.getTenantID()));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "TernantCompanyActivity onContinue");
        }
    }

    /**
     * Thêm view cho danh sách công ty
     *
     * @param tenant
     * @param index
     */
    private void addTenantView(final Tenant tenant, final int index) {
        try {
            // Inflated with no parent. The row is attached by addView at the end, after its icon
            // is registered and its listener is set.
            View view = LayoutInflater.from(this).inflate(R.layout.view_tenant, null);
            TextView tvCompanyName = view.findViewById(R.id.tvCompanyName);
            ImageView ivCheck = view.findViewById(R.id.ivCheck);
            // Icons are appended in tenant order, so checkIcons.get(index) is always this row's
            // icon.
            checkIcons.add(ivCheck);

            // Restores the check when rows are rebuilt after a selection. On the first build
            // selectedIndex is -1, so every check is hidden.
            if (index == selectedIndex) {
                ivCheck.setVisibility(View.VISIBLE);
            } else {
                ivCheck.setVisibility(View.GONE);
            }
            if (tenant != null && !MISACommon.isNullOrEmpty(tenant.getTenantName())) {
                tvCompanyName.setText(tenant.getTenantName());
            }
            // Shows this row's check and hides the previous one. Example: with row 2 selected,
            // tapping row 0 shows icon 0, hides icon 2 and sets selectedIndex to 0. Tapping row 0
            // again leaves its check shown.
            view.setOnClickListener(v -> {
                try {
                    setContinueEnabled(true);
                    checkIcons.get(index).setVisibility(View.VISIBLE);
                    if (selectedIndex != -1 && selectedIndex != index) {
                        checkIcons.get(selectedIndex).setVisibility(View.GONE);
                    }
                    selectedIndex = index;
                } catch (Exception e) {
                    MISACommon.handleException(e, "TenantDialog addView");
                }
            });
            lnFrameTenant.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    /**
     * Thêm đường ngăn cách giữa các công ty
     */
    private void addDivider() {
        try {
            View view = LayoutInflater.from(this).inflate(R.layout.view_line_margin_left, null);
            lnFrameTenant.addView(view);
        } catch (Exception e) {
            MISACommon.handleException(e, "ListJoinerFragment addView");
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending permission request first, so its callbacks cannot start
        // MainActivity or show a toast on a destroyed screen. Unbinding after super clears the
        // bound view fields.
        if (requestDisposables != null) {
            requestDisposables.dispose();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void directToMainActivity() {
        try {
            // Navigation is deferred here. This only starts the booking-room permission load, and
            // handleBookingPermission opens MainActivity once the permissions arrive.
            loadPermissions(CommonEnum.AppUsing.BookingRoom.getValue());

        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity directToMainActivity");
        }
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return null;
    }

    @Override
    public void loginError() {
        // Hides the loading dialog and shows the generic error. selectedIndex is left unchanged,
        // so the chosen row stays checked and continue can be pressed again.
        try {
            hideDialogLoading();
            MISACommon.showToastError(this, getString(R.string.ApplicationError));
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity loginError");
        }
    }
}
