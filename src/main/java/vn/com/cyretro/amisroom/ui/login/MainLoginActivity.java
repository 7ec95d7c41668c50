/*
 * Runs the sign-in screen: it checks the typed ID and password, hands them to the presenter, and
 * for a non-tenant login fetches booking-room permissions before opening the main screen. The
 * login button and the keyboard's Done action lead into attemptLogin, which checks the connection
 * and the input, shows a loading dialog and calls the presenter. The presenter reports back
 * through loginSuccess or loginError. A tenant login goes to the tenant company screen with the
 * response as JSON; any other login saves the enabled apps and calls callGetAllPermission. That
 * request runs on an I/O thread, delivers on the main thread, caches the permission data and
 * finishes this screen; onDestroy disposes its subscription and the presenter's.
 */
package vn.com.cyretro.amisroom.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

import vn.com.cyretro.amisroom.MainActivity;
import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.base.activity.BaseActivity;
import vn.com.cyretro.amisroom.common.CommonEnum;
import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.common.MISACommon;
import vn.com.cyretro.amisroom.model.BookingRoomPermission;
import vn.com.cyretro.amisroom.model.ObjectLogin;
import vn.com.cyretro.amisroom.model.PermissionDetail;
import vn.com.cyretro.amisroom.model.RequestGetPermission;
import vn.com.cyretro.amisroom.model.ResponseBookingPermission;
import vn.com.cyretro.amisroom.model.ResponseLogin;
import vn.com.cyretro.amisroom.model.User;
import vn.com.cyretro.amisroom.service.APIService;
import vn.com.cyretro.amisroom.service.ServiceRetrofit;

public class MainLoginActivity extends BaseActivity<ILoginPresenter> implements ILoginView {
    /**
     * Intent extra key under which loginSuccess passes the Gson-serialized login response to the
     * tenant company screen.
     */
    public static final String RESPONSE_LOGIN = "RESPONSE_LOGIN";
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.edtID)
    EditText edtID;
    @Bind(R.id.lnClearText)
    LinearLayout lnClearText;
    @Bind(R.id.edtPassword)
    EditText edtPassword;
    @Bind(R.id.ivHidePassword)
    ImageView ivHidePassword;
    @Bind(R.id.lnHidePassword)
    LinearLayout lnHidePassword;
    @Bind(R.id.lnFormLogin)
    LinearLayout lnFormLogin;
    @Bind(R.id.btnLogin)
    Button btnLogin;
    @Bind(R.id.tvForgotPassword)
    TextView tvForgotPassword;
    @Bind(R.id.lnMainContent)
    LinearLayout lnMainContent;
    @Bind(R.id.tvCopyright)
    TextView tvCopyright;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Starts false, so the first toggle unmasks the password; togglePasswordVisibility flips it
     * after swapping the transformation.
     */
    private boolean passwordVisible;

    @Override
    public int getFormID() {
        return R.layout.activity_main_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here needs the layout to be attached already, because the binder's required
        // lookups fail for any id that is not found.
        ButterKnife.bind(this);
    }

    @Override
    public String getTrackName() {
        return null;
    }

    @Override
    public ILoginPresenter getPresenter() {
        // The presenter shares compositeDisposable, so its subscriptions are cleared in onDestroy.
        return new LoginPresenter(this, compositeDisposable);
    }

    @Override
    public CompositeDisposable initCompositeDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public void activityGettingStarted() {
        try {
            //init view
            initViews();
            //bindView
            bindView();
            // Event Listener
            setupEventListeners();
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity activityGettingStarted");
        }
    }

    /**
     * bindView
     */
    private void bindView() {
        try {
            // set year copyright
            String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            tvCopyright.setText(Html.fromHtml(String.format(getString(R.string.copyright), year)));

            //set title
            tvTitle.setText(Html.fromHtml(getString(R.string.continue_with_amis)));


        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity bindView");
        }
    }

    /**
     * event Listener
     */
    private void setupEventListeners() {
        try {
            // Shows the clear button only while the ID field has focus and holds text; losing
            // focus always hides it.
            edtID.setOnFocusChangeListener((view, b) -> {
                if (b) {
                    if (edtID.getText().length() > 0) {
                        lnClearText.setVisibility(View.VISIBLE);
                    } else lnClearText.setVisibility(View.GONE);
                } else
                    lnClearText.setVisibility(View.GONE);
            });

            edtPassword.setOnFocusChangeListener((view, b) -> {
            });

            // The keyboard's Next action moves focus to the password field, and returning true
            // consumes it. Any other action returns false and gets the default handling.
            edtID.setOnEditorActionListener((textView, i, keyEvent) -> {
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    edtPassword.requestFocus();
                    return true;
                }
                return false;
            });

            // Done on the password keyboard submits the form the same way as the login button,
            // after hiding the keyboard.
            edtPassword.setOnEditorActionListener((textView, i, keyEvent) -> {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    handleDone();
                    return true;
                }
                return false;
            });

            // change text
            edtID.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        if (edtID.getText() != null && edtID.getText().length() > 0) {
                            lnClearText.setVisibility(View.VISIBLE);
                        } else lnClearText.setVisibility(View.GONE);
                    } catch (Exception e) {
                        MISACommon.handleException(e, "MainLoginActivity afterTextChanged");
                    }

                }
            });
            // change text
            edtPassword.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        if (edtPassword.getText() != null && edtPassword.getText().length() > 0) {
                            lnHidePassword.setVisibility(View.VISIBLE);
                        } else lnHidePassword.setVisibility(View.GONE);
                    } catch (Exception e) {
                        MISACommon.handleException(e, "MainLoginActivity afterTextChanged");
                    }

                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity eventListener");
        }
    }

    private void handleDone() {
        try {
            // attemptLogin hides the keyboard only on its connected path; hiding it here first
            // means it closes even when there is no connection.
            MISACommon.hideKeyboard(this);
            attemptLogin();
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity onDone");
        }
    }


    /**
     * initViews
     */
    private void initViews() {
        try {
            ButterKnife.bind(this);
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity initView");
        }
    }

    @OnClick({R.id.lnClearText, R.id.btnLogin, R.id.tvTitle, R.id.tvForgotPassword, R.id.tvCopyright, R.id.lnHidePassword})
    public void onClick(View view) {
        try {
            // Each case matches one id listed in the annotation and in the binder's listeners; any
            // other id falls to default and does nothing.
            switch (view.getId()) {
                case R.id.lnClearText:
                    // Passing null empties the field; the ID text watcher then hides this clear
                    // button.
                    edtID.setText(null);
                    break;
                case R.id.lnHidePassword:
                    togglePasswordVisibility();
                    break;
                case R.id.btnLogin:
                    MISACommon.enableView(view);
                    attemptLogin();
                    break;
                case R.id.tvForgotPassword:
                    MISACommon.enableView(view);
                    // The forgot-password link only shows an informational toast and sends no
                    // request.
                    MISACommon.showToastSuccessful(MainLoginActivity.this, getString(R.string.features_developer));
                    break;
                case R.id.tvTitle:
                    MISACommon.enableView(view);
                    directToWebview("https://apps.workspace.example");
                    break;
                case R.id.tvCopyright:
                    MISACommon.enableView(view);
                    directToWebview("http://www.company.example");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity onClick");
        }
    }

    /**
     * directToWebview
     *
     * @param url
     */
    private void directToWebview(String url) {
        try {
            // startActivity throws ActivityNotFoundException when no app can handle the URI; the
            // catch logs it and the screen stays as it is.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            this.startActivity(intent);
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity directToWebview");
        }
    }

    /**
     * onLogin
     */
    private void attemptLogin() {
        try {
            // Without a connection only an error toast appears and no loading dialog opens. When
            // connected, the dialog opens before validation. A null input closes it right here,
            // while a presenter call leaves it open until loginSuccess or loginError hides it.
            if (MISACommon.checkConnection(this)) {
                showDiloagLoading();
                MISACommon.hideKeyboard(this);
                ObjectLogin input = getLoginInput();
                if (input != null)
                    presenter.onLoginByID(input);
                else
                    hideDialogLoading();
            } else {
                MISACommon.showToastError(MainLoginActivity.this, getString(R.string.no_connect));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity onLogin");
        }
    }

    /**
     * get loginBody
     *
     * @return loginBody
     */
    private ObjectLogin getLoginInput() {
        // Both values are trimmed before the emptiness check and again before sending. An ID of
        // only spaces is therefore rejected, and "  user1 " is sent as "user1". The password is
        // trimmed as well, so its leading or trailing spaces never reach the request.
        if (MISACommon.isNullOrEmpty(edtID.getText().toString().trim())) {
            MISACommon.showToastError(this, getString(R.string.validate_misa_id));
            return null;
        }
        if (MISACommon.isNullOrEmpty(edtPassword.getText().toString().trim())) {
            MISACommon.showToastError(this, getString(R.string.validate_password));
            return null;
        }

        return new ObjectLogin(edtID.getText().toString().trim(), edtPassword.getText().toString().trim());
    }

    /**
     * toggle password visibility
     */
    private void togglePasswordVisibility() {
        try {
            // Example: on the first tap passwordVisible is false, so the else branch unmasks the
            // text with HideReturnsTransformationMethod, shows ic_show_16 and sets the flag to
            // true. The next tap restores PasswordTransformationMethod and ic_hide16.
            if (passwordVisible) {
                edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Moving the selection to the text length keeps the cursor at the end after the
                // transformation is swapped.
                edtPassword.setSelection(edtPassword.getText().length());
                ivHidePassword.setImageResource(R.drawable.ic_hide16);
            } else {
                edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edtPassword.setSelection(edtPassword.getText().length());
                ivHidePassword.setImageResource(R.drawable.ic_show_16);
            }
            passwordVisible = !passwordVisible;
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity showPassword");
        }
    }

    @Override
    public void loginSuccess(boolean isTenant, ResponseLogin response) {
        try {
            // Closes the dialog opened by attemptLogin before either branch, so a null response
            // only adds the error toast.
            hideDialogLoading();
            if (response != null) {
                if (isTenant) {
                    //gửi data cho màn hình Ternant Company

                    Intent intent = new Intent(this, TernantCompanyActivity.class);
                    Gson gson = new Gson();
                    String jsonResponse = gson.toJson(response);
                    intent.putExtra(RESPONSE_LOGIN, jsonResponse);
                    // This screen is not finished here, so going back from the tenant screen
                    // returns to the login form.
                    startActivity(intent);
                } else {
                    // save list app enable
                    MISACommon.saveListAppEnable(response);
                    // get permission
                    callGetAllPermission(CommonEnum.AppUsing.BookingRoom.getValue());
                }
            } else MISACommon.showToastError(this, getString(R.string.ApplicationError));
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity loginSuccess");
        }
    }

    //region call service get all permission
    private CompositeDisposable permissionDisposables;
    /**
     * Token sent with the permission request. When the cached user or its token map is null it
     * keeps its previous value, which is null before any lookup.
     */
    private String appAccessToken;

    /**
     * 1.call service get all permission
     */
    private void callGetAllPermission(String appName) {
        try {
            // Reopens the loading dialog, because loginSuccess has already hidden it; onCallFail
            // or the BookingRoom branch of onCallSuccess closes it again.
            showDiloagLoading();
            User user = MISACache.getInstance().getCacheUser();
            if (user != null && user.getAccessTokenForApps() != null) {
                Gson gson = new Gson();
                // The token map is round-tripped through Gson into a JSONObject so it can be
                // looked up by app name. getString throws JSONException when appName is not a key,
                // and the catch below then skips the request and reports the failure.
                JSONObject jsonObject = new JSONObject(gson.toJson(user.getAccessTokenForApps()));
                appAccessToken = jsonObject.getString(appName);
            }
            APIService apiService = ServiceRetrofit.newIntance();
            // Each call creates a new container for this request's subscription, after disposing
            // the previous one. onDestroy disposes the last.
            if (permissionDisposables != null) {
                permissionDisposables.dispose();
            }
            permissionDisposables = new CompositeDisposable();
            Disposable disposable = apiService.getAllPermission(new RequestGetPermission(appAccessToken))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(result -> {
                                if (result != null) {
                                    onCallSuccess(result.getData(), appName);
                                }
                            }, this::onCallFail
                    );
            permissionDisposables.add(disposable);
        } catch (Exception e) {
            MISACommon.handleException(e, "MainContainerFragment callServiceGetAllPermission");
            // Closes the loading dialog and shows the error toast when building or subscribing the
            // request throws, including when the token lookup fails.
            onCallFail(e);
        }
    }

    /**
     * 1.1 call service get all permission error
     */
    private void onCallFail(Throwable throwable) {
        // The throwable is never read, so callers may pass null, as onCallSuccess does for missing
        // data.
        try {
            hideDialogLoading();
            MISACommon.showToastError(this, getString(R.string.ApplicationError));
        } catch (Exception e) {
            MISACommon.handleException(e, "MainContainerFragment onCallFail");
        }
    }

    /**
     * 1.2 call service get all permission success
     *
     * @param data data
     */
    private void onCallSuccess(ResponseBookingPermission data, String appName) {
        try {
            if (data != null) {
                // Only BookingRoom continues. Permissions are cached before MainActivity starts,
                // and finish() removes this screen from the back stack. Null data is reported as a
                // failure.
                if (appName.equalsIgnoreCase(CommonEnum.AppUsing.BookingRoom.getValue())) {
                    //save cache
                    saveCachePermission(data);
                    hideDialogLoading();
                    startActivity(new Intent(this, MainActivity.class));
                    this.finish();
                } else if (appName.equalsIgnoreCase(CommonEnum.AppUsing.Recruitment.getValue())) {

                }
            } else {
                onCallFail(null);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, "MainContainerFragment onCallSuccess");
        }
    }

    /**
     * 1.3 save cache permission
     *
     * @param data data
     */
    private void saveCachePermission(ResponseBookingPermission data) {
        try {
            // Only the first entry's permission detail is used; a null or empty list leaves the
            // cached booking-room permission unchanged.
            List<BookingRoomPermission> listParentPermissionApp = data.getBookingRoom_Permission();

            String appPermissionToken = data.getBookingRoom_PermissionToken();
            // The token is cached only when it is non-empty, so an empty token in the response
            // leaves any token cached earlier.
            if (!MISACommon.isNullOrEmpty(data.getBookingRoom_PermissionToken())) {
                //save token app
                MISACache.getInstance().setAppPermissionToken(appPermissionToken);
            }
            if (listParentPermissionApp != null && listParentPermissionApp.size() > 0) {
                PermissionDetail permissionApp = listParentPermissionApp.get(0).getPermissionDetail();
                // Example: if the first entry's detail has a non-empty ROOMBOOKING value, that
                // value is cached; a null detail or an empty value caches nothing.
                if (permissionApp != null && !MISACommon.isNullOrEmpty(permissionApp.getROOMBOOKING())) {
                    MISACache.getInstance().setPermissionBookingRoom(permissionApp.getROOMBOOKING());
                }
            }

        } catch (Exception e) {
            MISACommon.handleException(e, "MainContainerFragment saveCachePermissionApp");
        }
    }
    //endregion

    @Override
    public void directToMainActivity() {
        try {
            // Runs the same BookingRoom permission fetch as the non-tenant path of loginSuccess,
            // which ends in MainActivity on success.
            callGetAllPermission(CommonEnum.AppUsing.BookingRoom.getValue());
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity directToMainActivity");
        }
    }

    @Override
    public void loginError() {
        try {
            // Closes the loading dialog opened by attemptLogin before reporting the failure.
            hideDialogLoading();
            MISACommon.showToastError(this, getString(R.string.ApplicationError));
        } catch (Exception e) {
            MISACommon.handleException(e, "MainLoginActivity loginError");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's pending subscriptions and the permission request so login
        // callbacks never reach a destroyed screen.
        compositeDisposable.clear();
        if (permissionDisposables != null) {
            permissionDisposables.dispose();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A login request in flight is kept while the screen is stopped, so its result still
        // arrives; onDestroy clears it.
    }
}
