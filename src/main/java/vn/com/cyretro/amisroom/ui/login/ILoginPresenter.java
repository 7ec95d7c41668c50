package vn.com.cyretro.amisroom.ui.login;

import vn.com.cyretro.amisroom.model.ObjectLogin;
import vn.com.cyretro.amisroom.model.RequestTenantLogin;

/**
 * Presenter login
 */
public interface ILoginPresenter {
    /**
     * Đăng nhập bằng tài khoản và mật khẩu
     *
     * @param objectLogin ref objectLogin
     */
    void onLoginByID(ObjectLogin objectLogin);

    /**
     * Đăng nhập với tenant đã chọn
     *
     * @param requestTenantLogin ref requestTenantLogin
     */
    void onLoginWithTenant(RequestTenantLogin requestTenantLogin);
}
