package vn.com.cyretro.amisroom.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import vn.com.cyretro.amisroom.R;
import vn.com.cyretro.amisroom.SplashActivity;
import vn.com.cyretro.amisroom.customview.MISAToast;
import vn.com.cyretro.amisroom.customview.dialog.DialogProgress;
import vn.com.cyretro.amisroom.model.EventParam;
import vn.com.cyretro.amisroom.model.ResponseLogin;
import vn.com.cyretro.amisroom.model.Rooms;

/**
 * Các hàm dùng chung cho toàn bộ ứng dụng
 */
public class MISACommon {

    /**
     * Ngôn ngữ của ứng dụng
     */
    private static final String APP_LANGUAGE = "vi";

    /**
     * Thời gian khoá view sau khi click (ms)
     */
    private static final long ENABLE_VIEW_DELAY = 500;

    /**
     * Các key trong cache gắn với người dùng đang đăng nhập
     */
    private static final List<String> USER_CACHE_KEYS = Arrays.asList("CACHE_MISA_ID", "CACHE_PASSWORD",
            "CACHE_TOKEN", "CACHE_TENANT_ID", "APP_PERMISSION_TOKEN", "APP_JSON_TOKEN", "CACHE_TERNANT_SETTING",
            "CACHE_BOOKING_ROOM_PERMISSION", "LIST_APP_ENABLE", "CACHE_USER", "ROOM", "AREA", "LIST_AREAS", "LOCALTION");

    /**
     * Ghi log lỗi kèm vị trí xảy ra lỗi, vào logcat và vào file log
     *
     * @param e     ngoại lệ
     * @param where vị trí xảy ra lỗi
     */
    public static void handleException(Exception e, String where) {
        try {
            Log.e("MISAException", where, e);
            MISALogger.log(where + ": " + e.getMessage(), e.getStackTrace());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Kiểm tra chuỗi null hoặc rỗng
     */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Chuyển ngày sang chuỗi theo format
     *
     * @return null khi date null
     */
    public static String convertDateToString(String pattern, Date date) {
        if (date == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Chuyển chuỗi sang ngày theo format
     *
     * @return null khi chuỗi null hoặc sai format
     */
    public static Date convertStringToDate(String pattern, String text) {
        if (isNullOrEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (Exception e) {
            handleException(e, "MISACommon convertStringToDate");
            return null;
        }
    }

    /**
     * Gson đọc và ghi ngày theo format ISO của service
     */
    public static Gson createGsonISODate() {
        return new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
    }

    public static void showToastError(Context context, String text) {
        new MISAToast(context, text, MISAToast.SyncError.ERROR).show();
    }

    public static void showToastSuccessful(Context context, String text) {
        new MISAToast(context, text, MISAToast.SyncError.SUCCESS).show();
    }

    public static void showToastWarning(Context context, String text) {
        new MISAToast(context, text, MISAToast.SyncError.WARNING).show();
    }

    /**
     * Kiểm tra thiết bị có kết nối mạng
     */
    public static boolean checkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * Ẩn bàn phím khỏi view
     */
    public static void hideSoftInputFromWindow(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Ẩn bàn phím của màn hình
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        hideSoftInputFromWindow(view);
    }

    /**
     * Khoá view trong chốc lát để không xử lý click 2 lần liên tiếp
     */
    public static void enableView(View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), ENABLE_VIEW_DELAY);
    }

    /**
     * Múi giờ hiện tại của thiết bị
     *
     * @return độ lệch so với UTC, tính bằng phút (VD: UTC+7 là 420)
     */
    public static int getTimezone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    public static Date getCurrentDate() {
        return Calendar.getInstance().getTime();
    }

    /**
     * @return thứ trong tuần của hôm nay: 0 là chủ nhật ... 6 là thứ bảy (CommonEnum.DayOfWeek)
     */
    public static int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Áp ngôn ngữ của ứng dụng cho context
     */
    public static Context setLocale(Context context) {
        Locale locale = new Locale(APP_LANGUAGE);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * Đặt ngôn ngữ của ứng dụng làm ngôn ngữ mặc định
     */
    public static void localizeLanguage() {
        Locale.setDefault(new Locale(APP_LANGUAGE));
    }

    /**
     * Lưu người dùng đăng nhập và các ứng dụng người dùng được sử dụng
     */
    public static void saveListAppEnable(ResponseLogin responseLogin) {
        try {
            if (responseLogin != null && responseLogin.getUser() != null) {
                MISACache.getInstance().setCacheUser(responseLogin.getUser());
                List<String> apps = new ArrayList<>();
                String applications = responseLogin.getUser().getApplications();
                if (!isNullOrEmpty(applications)) {
                    for (String app : applications.split(",")) {
                        apps.add(app.trim());
                    }
                }
                MISACache.getInstance().setListAppEnable(apps);
            }
        } catch (Exception e) {
            handleException(e, "MISACommon saveListAppEnable");
        }
    }

    /**
     * Xoá toàn bộ cache của người dùng đang đăng nhập
     */
    public static void clearCache() {
        for (String key : USER_CACHE_KEYS) {
            MISACache.getInstance().clear(key);
        }
    }

    /**
     * Mở lại ứng dụng từ màn hình splash
     */
    public static void restartApp(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void initColorSwipeRefreshLayout(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(R.color.v2_color_primary);
    }

    public static DialogProgress createProgressDialog(Context context) {
        return new DialogProgress(context);
    }

    /**
     * Copy sâu object (các entity đều Serializable)
     */
    public static Object cloneObj(Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (Exception e) {
            handleException(e, "MISACommon cloneObj");
            return null;
        }
    }

    /**
     * Không có dịch vụ analytics: chỉ ghi log tên màn hình
     */
    public static void logEventFirebase(String screen) {
        Log.d("ScreenTracking", String.valueOf(screen));
    }

    /**
     * Tham số lấy lịch của phòng trong ngày của calendar, từ 00:00:00 đến 23:59:59
     */
    public static EventParam initEventParam(Calendar calendar, Rooms room) {
        EventParam param = new EventParam();
        param.setRoomID(room.getID());
        param.setAreaID(room.getAreaID());
        String day = convertDateToString("yyyy-MM-dd", calendar.getTime());
        param.setStartDate(day + " 00:00:00");
        param.setEndDate(day + " 23:59:59");
        return param;
    }

    /**
     * Kiểm tra source có chứa text, không phân biệt hoa thường và dấu tiếng Việt
     */
    public static boolean containsStringNonUnicode(String text, String source) {
        if (source == null) {
            return false;
        }
        return removeAccent(source).contains(removeAccent(text));
    }

    /**
     * Bỏ dấu tiếng Việt và chuyển về chữ thường
     */
    private static String removeAccent(String text) {
        String lower = text.toLowerCase(Locale.getDefault()).replace('đ', 'd');
        return Normalizer.normalize(lower, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
