package vn.com.cyretro.amisroom.ui.login;

import vn.com.cyretro.amisroom.model.ResponseLogin;

public interface ILoginView {
    /**
     * Lỗi
     */
    void loginError();

    /**
     * Hàm tham gia khi đăng nhập thành công
     *
     * @param isLoginWithMultiTenant Check xem tài khoản đang đăng nhập có phải đa tenant hay không, true là tài khoản đa tenant
     */
    void loginSuccess(boolean isLoginWithMultiTenant, ResponseLogin responseLogin);

    /**
     * Hàm sử dụng để startActivity MainActivity
     */
    void directToMainActivity();
}
