package vn.com.cyretro.amisroom.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Log ghi ra file của ứng dụng
 */
public class MISALogger {
    /**
     * Context ứng dụng
     */
    private static Context appContext;
    /**
     * Tên thư mục lịch sử
     */
    private static String logFolderName = "MISASTC";
    /**
     * Tên thư mục chứa folder lịch sử
     */
    private static String baseFolderName = "MISASTC";
    /**
     * Đường dẫn tới thư mục lịch sử
     */
    private static String logDirectoryPath = "MISASTC";
    /**
     * Format tên thư mục chứa lịch sử
     */
    private final static String baseDirPattern = Environment.getExternalStorageDirectory().getAbsolutePath() + "/%s/";

    /**
     * Khởi tạo log default
     *
     * @param context ngữ cảnh ứng dụng
     */
    public static void initialize(Context context) {
        // The single-argument form keeps the default names, so logs go to MISASTC/MISASTC under
        // the external storage root.
        appContext = context;
        createLogDirectory();
    }

    /**
     * Khởi tạo folder log
     *
     * @param context ngữ cảnh ứng dụng
     */
    public static void initialize(Context context, String logFolder, String rootFolder) {
        appContext = context;
        baseFolderName = rootFolder;
        logFolderName = logFolder;
        createLogDirectory();
    }

    /**
     * Tạo đường dẫn folder
     */
    private static void createLogDirectory() {
        // The pattern ends in a slash and the log folder name is added without one, e.g. root "A"
        // and folder "B" give <external>/A/B.
        String baseDir = String.format(baseDirPattern, baseFolderName);
        logDirectoryPath = baseDir + logFolderName;
        File dir = new File(logDirectoryPath);
        if (!dir.exists()) {
            // mkdirs creates the base and log folders together. Its result is ignored, so a
            // failure only shows when a log file is written.
            dir.mkdirs();
        }
    }

    /**
     * Ghi log
     *
     * @param message      Nội dung lỗi
     * @param stackTraces Chi tiết lỗi
     */
    public static void log(String message, StackTraceElement[] stackTraces) {
        // One file per day, named as the eight-digit year, month and day plus ".txt". A Date
        // carries no zone, so the name follows the device's default time zone.
        String logFileName = getLogFileName();
        File logFile = new File(logDirectoryPath + "/" + logFileName);
        // If creation fails, the error is only printed and the write is still attempted.
        // FileWriter in append mode creates the file itself when it can.
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            writeLogEntries(logFile, message, stackTraces);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Ghi log
     *
     * @param ex ngoại lệ cần ghi
     */
    public static void log(Exception ex) {
        try {
                // getMessage() may be null; Writer.append then writes the text "null". This
                // overload never lets an exception reach the caller.
                log(ex.getMessage(), ex.getStackTrace());
        } catch (Exception e) {
            // do nothing
        }
    }

    private static void writeLogEntries(File logFile, String msg, StackTraceElement[] stackTraces) {
        // Appends to the day's file. Each entry is a time line, the message, one line per stack
        // frame, then a blank line, all ending in CRLF. Closing flushes the buffer; the writer is
        // closed even if an append fails.
        try (BufferedWriter buf = new BufferedWriter(new FileWriter(logFile, true))) {
            buf.append(formatDate(Calendar.getInstance().getTime(), "HH:mm:ss"));
            buf.append("\r\n");
            buf.append(msg);
            buf.append("\r\n");
            for (StackTraceElement st : stackTraces) {
                buf.append(st.toString());
                buf.append("\r\n");
            }
            buf.append("\r\n");
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Exception", "Error");
        }
    }

    /**
     * Lấy giờ hiện tại
     *
     * @return {@link Date}
     */
    private static Date currentGmtTime() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
        return calendar.getTime();
    }

    /**
     * Lấy tên file log
     *
     * @return {@link MISALogger#formatDate(Date, String)}
     */
    private static String getLogFileName() {
        Date current = currentGmtTime();
        return formatDate(current, "yyyyMMdd") + ".txt";
    }

    /**
     * Format giờ
     *
     * @param date    giờ cần format
     * @param pattern Mẫu format
     * @return giờ đã được format
     */
    private static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Xóa các file quá 3 ngày
     */
    public static void deleteOldFile() {
        try {
            ArrayList<File> listFiles = listLogFiles();
            for (File file : listFiles) {
                // Age is taken from the file's last-modified time, not from the date in its name.
                if (isOlderThan(file, 3)) {
                    file.delete();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Exception", "Error");
        }
    }

    /**
     * Xóa các file quá N ngày
     *
     * @param days Số ngày cần xóa
     */
    public static void deleteOldFile(int days) {
        // A negative days value puts the cutoff in the future, so every file is deleted; zero
        // deletes anything modified before now.
        try {
            ArrayList<File> listFiles = listLogFiles();
            for (File file : listFiles) {
                if (isOlderThan(file, days)) {
                    file.delete();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Exception", "Error");
        }
    }

    /**
     * Kiểm tra file quá N ngày hay chưa
     *
     * @param file File cần kiểm tra
     * @param days Số ngày
     * @return true nếu quá N ngày, false nếu ngược lại
     */
    private static boolean isOlderThan(File file, int days) {
        try {
            Calendar today = Calendar.getInstance();
            // The cutoff is now minus days, e.g. days 3 at 10:00 gives 10:00 three days earlier. A
            // file is old only if modified strictly before that.
            today.add(Calendar.DAY_OF_YEAR, -days);
            Date lastModified = new Date(file.lastModified());
            if (lastModified.before(today.getTime())) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Exception", "Error");
        }
        return false;
    }

    /**
     * Danh sách file lịch sử
     *
     * @return danh sách file
     */
    private static ArrayList<File> listLogFiles() {
        ArrayList<File> listFiles = new ArrayList<>();
        try {
            File dir = new File(logDirectoryPath);
            // listFiles returns null when the folder is missing or unreadable. The loop then
            // throws, the catch handles it, and an empty list is returned.
            File[] entries = dir.listFiles();
            for (File logFile : entries) {
                // Only plain files are listed, so subfolders are never deleted.
                if (!logFile.isDirectory()) {
                    listFiles.add(logFile);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("Exception", "Error");
        }
        return listFiles;
    }
}
