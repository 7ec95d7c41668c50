/*
 * Holds the enumerations the app uses to turn numeric or string codes into typed constants and
 * back. Most enums store the code given to their constructor and return it from getValue. Several
 * add a static lookup that maps a code to a constant, and each lookup has its own fallback for
 * unknown codes: a default constant, null, or MONDAY. A few constructors derive more data from the
 * code, such as minute durations, slot counts, string resource ids or date patterns. TypePopup
 * also keeps a static resTitle that its lookup writes.
 */
package vn.com.cyretro.amisroom.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import vn.com.cyretro.amisroom.R;

public class CommonEnum {
    public enum TenantSettingEnum {
        TimeFormat(1),
        EventDuration(2),
        TimeInDropdown(3),
        Timezone(4);
        int value;

        private TenantSettingEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum EventDurationEnumV2 {
        Minute15(1),
        Minute30(2),
        Minute45(3),
        Minute60(4);
        int value;
        int duration;

        /**
         * Turns the code into minutes in steps of fifteen: 1→15, 2→30, 3→45, 4→60. The default
         * branch gives 15, but no declared constant passes another code.
         */
        private EventDurationEnumV2(int value) {
            this.value = value;
            switch (value) {
                case 1:
                    this.duration = 15;
                    break;
                case 2:
                    this.duration = 30;
                    break;
                case 3:
                    this.duration = 45;
                    break;
                case 4:
                    this.duration = 60;
                    break;
                default:
                    this.duration = 15;
            }
        }

        public int getDuration() {
            return duration;
        }


        /**
         * Changes the code on the shared constant for the whole process, while duration keeps the
         * value derived at construction. After setValue(3) on Minute15, getValue returns 3 but
         * getDuration still returns 15.
         */
        public void setValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum EventDurationEnum {
        Minute30(1),
        Hour1(2),
        Hour1Minute30(3),
        Hour2(4);
        int value;
        int duration;
        int numberEvent;

        /**
         * Maps codes 1–4 to the constants in declaration order; any other code, including 0 or a
         * negative number, falls back to Minute30.
         */
        public static EventDurationEnum getItemType(int type) {
            switch (type) {
                case 1:
                    return Minute30;
                case 2:
                    return Hour1;
                case 3:
                    return Hour1Minute30;
                case 4:
                    return Hour2;
                default:
                    return Minute30;

            }
        }

        /**
         * Each code yields a slot length and the number of such slots that fill a day, and the two
         * always multiply to 1440 minutes. For example, code 3 gives 90 minutes and 16 slots, and
         * 90 × 16 = 1440. The default branch is not reached by the four declared constants.
         */
        private EventDurationEnum(int value) {
            this.value = value;
            switch (value) {
                case 1:
                    this.duration = 30;
                    this.numberEvent = 48;
                    break;
                case 2:
                    this.duration = 60;
                    this.numberEvent = 24;
                    break;
                case 3:
                    this.duration = 90;
                    this.numberEvent = 16;
                    break;
                case 4:
                    this.duration = 120;
                    this.numberEvent = 12;
                    break;
                default:
                    this.duration = 30;
                    this.numberEvent = 48;
            }
        }

        public int getDuration() {
            return duration;
        }

        public int getNumberEvent() {
            return numberEvent;
        }

        /**
         * Overwriting value leaves duration and numberEvent unchanged, and getItemType still
         * resolves through its own fixed switch rather than through value.
         */
        public void setValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DateDisplaySettingEnum {
        DDMMYYYY("DDMMYYYY"),
        MMDDYYYY("MMDDYYYY"),
        YYYYMMDD("YYYYMMDD");
        String value;

        /**
         * value holds the upper-case setting code. getFormat converts it to a SimpleDateFormat
         * pattern in which dd is the day, MM the month and yyyy the four-digit year.
         */
        private DateDisplaySettingEnum(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * The default branch cannot be hit because all three constants are covered; it mirrors
         * DDMMYYYY's day-first pattern.
         */
        public String getFormat() {
            switch (this) {
                case DDMMYYYY:
                    return "dd/MM/yyyy";
                case MMDDYYYY:
                    return "MM/dd/yyyy";
                case YYYYMMDD:
                    return "yyyy/MM/dd";
                default:
                    return "dd/MM/yyyy";
            }
        }

        /**
         * Formats one fixed calendar day with this constant's pattern, giving a sample to display.
         * Calendar.set replaces only the year, month and day, so the time of day stays at the
         * current time, but only the date reaches the output. A day-of-month above twelve keeps
         * the day and month fields visibly distinct.
         */
        public String getValueSample() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(2018, Calendar.OCTOBER, 30);

            String dateFormat = "dd/MM/yyyy";

            switch (this) {
                case DDMMYYYY:
                    dateFormat = "dd/MM/yyyy";
                    break;
                case MMDDYYYY:
                    dateFormat = "MM/dd/yyyy";
                    break;
                case YYYYMMDD:
                    dateFormat = "yyyy/MM/dd";
                    break;
            }

            return new SimpleDateFormat(dateFormat, Locale.getDefault()).format(calendar.getTime());
        }

        /**
         * Takes a SimpleDateFormat pattern, not the enum code: "MM/dd/yyyy" picks MMDDYYYY. Any
         * unrecognised string, including the code "MMDDYYYY" itself, falls back to DDMMYYYY. A
         * null format throws NullPointerException, because a switch on a String dereferences it.
         */
        public static String getValueSample(String format) {
            DateDisplaySettingEnum dateDisplaySettingEnum = DDMMYYYY;
            switch (format) {
                case "dd/MM/yyyy":
                    dateDisplaySettingEnum = DDMMYYYY;
                    break;
                case "MM/dd/yyyy":
                    dateDisplaySettingEnum = MMDDYYYY;
                    break;
                case "yyyy/MM/dd":
                    dateDisplaySettingEnum = YYYYMMDD;
                    break;
            }

            return dateDisplaySettingEnum.getValueSample();
        }
    }

    public enum ToolbarActionEnum {
        CLICK_BUTTON_LEFT(1),
        CLICK_BUTTON_RIGHT(2);

        private int value;

        ToolbarActionEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum CropImageEnum {
        CROP_AVATAR(1),
        CROP_COVER(2);

        private int value;

        CropImageEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AppUsing {
        Apps("Apps"),
        Platform("Platform"),
        BookingRoom("BookingRoom"),
        Recruitment("Recruitment");

        int resource;
        String value;
        int appName;

        /**
         * The string code equals the constant's name. appName receives a string resource id only
         * for BookingRoom; for the other three constants it stays 0.
         */
        AppUsing(String type) {
            this.value = type;
            switch (type) {
                case "BookingRoom":
                    appName = R.string.meeting_room;
                    break;
                case "Recruitment":
                    break;
                case "Platform":
                    break;
                case "Apps":
                    break;
            }

        }


        /**
         * Matches the exact, case-sensitive code and returns null for anything else, so callers
         * must check for null. A null argument throws NullPointerException.
         */
        public static AppUsing getItemType(String appUsing) {
            switch (appUsing) {
                case "Apps":
                    return Apps;
                case "Platform":
                    return Platform;
                case "BookingRoom":
                    return BookingRoom;
                case "Recruitment":
                    return Recruitment;
            }
            return null;
        }

        public int getResource() {
            return resource;
        }

        public int getAppName() {
            return appName;
        }

        public String getValue() {
            return value;
        }
    }

    public enum DayOfWeek {
        SUNDAY(0),
        MONDAY(1),
        TUESDAY(2),
        WENDNESDAY(3),
        THURDAY(4),
        FRIDAY(5),
        SATURDAY(6);
        int value;
        int day;

        /**
         * Codes run from SUNDAY = 0 to SATURDAY = 6. day stores the string resource id of the
         * localized name, which getDay returns.
         */
        DayOfWeek(int value) {
            this.value = value;
            switch (value) {
                case 0:
                    this.day = R.string.sunday;
                    break;
                case 1:
                    this.day = R.string.monday;
                    break;
                case 2:
                    this.day = R.string.tuesday;
                    break;
                case 3:
                    this.day = R.string.wendnesday;
                    break;
                case 4:
                    this.day = R.string.thurday;
                    break;
                case 5:
                    this.day = R.string.friday;
                    break;
                case 6:
                    this.day = R.string.saturday;
                    break;
            }
        }

        /**
         * Codes 0–6 map to their days. Any other code, such as 7 or -1, returns MONDAY rather than
         * null, so out-of-range input silently becomes Monday.
         */
        public static DayOfWeek getItemType(int value) {
            switch (value) {
                case 0:
                    return SUNDAY;
                case 1:
                    return MONDAY;
                case 2:
                    return TUESDAY;
                case 3:
                    return WENDNESDAY;
                case 4:
                    return THURDAY;
                case 5:
                    return FRIDAY;
                case 6:
                    return SATURDAY;
            }
            return MONDAY;
        }

        public int getValue() {
            return value;
        }

        public int getDay() {
            return day;
        }
    }

    public enum TypePopup {
        Booking(0);
        int value;

        TypePopup(int type) {
            this.value = type;
        }

        /**
         * Every code, known or not, returns Booking. As a side effect the call writes the static
         * resTitle, which keeps Java's default of 0 until getIconType has run at least once.
         */
        public static TypePopup getIconType(int iconType) {
            switch (iconType) {
                case 0:
                default: {
                    resTitle = R.string.app_name;
                    return Booking;
                }
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Static, so one value is shared by all callers, and the most recent getIconType call
         * decides it.
         */
        public static int resTitle;
    }

    public enum TypeAddRoom {
        BOOKING_LOOP(0),
        JOINNER(1),
        ROOM(2);
        int value;

        TypeAddRoom(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }

    public enum TypeChooseRoom {
        TYPE_PLACE(0),
        TYPE_FLOOR(1),
        TYPE_NODATA(2),
        TYPE_ROOM(3);
        int value;

        TypeChooseRoom(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes 0–3 map to the constants; anything else returns null, unlike the lookups here that
         * fall back to a default constant.
         */
        public static TypeChooseRoom getItemType(int status) {
            switch (status) {
                case 0:
                    return TYPE_PLACE;
                case 1:
                    return TYPE_FLOOR;
                case 2:
                    return TYPE_NODATA;
                case 3:
                    return TYPE_ROOM;
            }
            return null;
        }
    }

    public enum TypeRecyclerView {
        Area(0),
        Room(1),
        Nodata(2),
        Address(3),
        NOROOM(4);
        int value;

        TypeRecyclerView(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes 0–4 map to the constants; an unknown code returns Area, so an invalid view type is
         * treated as the first kind instead of failing.
         */
        public static TypeRecyclerView getTypeRecyclerView(int status) {
            switch (status) {
                case 0:
                    return Area;
                case 1:
                    return Room;
                case 2:
                    return Nodata;
                case 3:
                    return Address;
                case 4:
                    return NOROOM;
            }
            return Area;
        }
    }

    public enum Repeat {
        TYPE_Repeat(1),
        TYPE_NoRepeat(0);
        int value;

        /**
         * Constants are declared with code 1 before code 0, so ordinal() and getValue() disagree:
         * TYPE_Repeat has ordinal 0 and value 1, and the two are not interchangeable.
         */
        Repeat(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SendMail {
        NO_Send(0),
        SEND_MAIL(1);
        int value;

        SendMail(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ServiceRequired {
        NO_Required(0),
        Required(1);
        int value;

        ServiceRequired(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PermissionBookingRoomApp {
        INSERT("INSERT"),
        WATCH("WATCH"),
        DELETE("DELETE"),
        EDIT("EDIT");
        String value;

        PermissionBookingRoomApp(String type) {
            this.value = type;
        }

        public String getValue() {
            return value;
        }
    }

    public enum TypeChangeDataBookingRoom {
        INSERT(0),
        UPDATE(1),
        DELETE(2),
        COPY(3);
        int value;

        TypeChangeDataBookingRoom(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }

    public enum TypeDeleteBookingRoom {
        MASTER(0),
        DETAIL(1);
        int value;

        TypeDeleteBookingRoom(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }

    public enum OutOfDate {
        OutOfDetailDate(1),
        OutOfMasterDate(2),
        NotOutOfDate(3);
        int value;

        private OutOfDate(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    public enum ExportType{
        Excel(1),
        Pdf(2);
        int value;
        ExportType(int value){
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


    public enum ExportResult{
        Success(0),
        False(1),
        Empty(2);
        int value;
        ExportResult(int value){
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ActionType {
        Add(0),
        Edit(1),
        Delete(2),
        Change(3);

        int value;

        ActionType(int actionType) {
            value = actionType;
        }

        public int getValue() {
            return value;
        }
    }

    public enum AuthenStatus {
        Success(1),
        Register(2),
        UserPassIncorrect(-1),
        UrlIncorrect(-2),
        LessConnection(-3),
        TimeOut(-4),
        Error(-5),
        NotExist(-6),
        Failed(-7),
        SocialFailed(-8),
        NormalFailed(-9);

        int value;

        /**
         * Success (1) and Register (2) are positive, and every failure kind has its own negative
         * code, so value < 0 separates failures from the two positive results.
         */
        private AuthenStatus(int authen) {
            value = authen;
        }

        public int getValue() {
            return value;
        }

    }

    public enum CustomFont {
        Regular(0),
        Medium(1),
        Bold(2);

        int value;

        private CustomFont(int font) {
            value = font;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LoginStatus {
        Success(1), Failed(0), Register(2);

        int value;

        /**
         * Unlike AuthenStatus, Failed is 0 here rather than negative, and Success is 1.
         */
        private LoginStatus(int status) {
            value = status;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * membership create status
     *
     */
    public enum MembershipCreateStatus {
        Failed(-1), Success(0), InvalidUserName(1), InvalidPassword(2), InvalidQuestion(3), InvalidAnswer(4), InvalidEmail(
                5), DuplicateUserName(6), DuplicateEmail(7), UserRejected(8), InvalidProviderUserKey(
                9), DuplicateProviderUserKey(10), ProviderError(11);

        int value;

        /**
         * Failed is -1 and Success is 0; the validation, duplicate and provider errors count
         * upwards from 1 to 11.
         */
        private MembershipCreateStatus(int status) {
            value = status;
        }

        public int getValue() {
            return value;
        }
    }

    //candidate

    public enum CandidateEnum{
        TITLE_DETAIL(1),
        TITLE_LEVEL(2),
        TITLE_EXPERIENCE(3),
        TITLE_RESULT(4),
        TITLE_CONFIRM(5),
        CANDIDATE_CV(6),
        CANDIDATE_DETAIL(7),
        OPTION_RATE(8),
        RATE_DETAIL(9),
        CHAT_EMAIL(10),
        REPLY_EMAIL(11),
        NODATA(12);
        int value;

        /**
         * Codes 1–11 map to the constants in order; 12 and every other code return NODATA.
         */
        public static CandidateEnum getItemType(int type) {
            switch (type) {
                case 1:
                    return TITLE_DETAIL;
                case 2:
                    return TITLE_LEVEL;
                case 3:
                    return TITLE_EXPERIENCE;
                case 4:
                    return TITLE_RESULT;
                case 5:
                    return TITLE_CONFIRM;
                case 6:
                    return CANDIDATE_CV;
                case 7:
                    return CANDIDATE_DETAIL;
                case 8:
                    return OPTION_RATE;
                case 9:
                    return RATE_DETAIL;
                case 10:
                    return CHAT_EMAIL;
                case 11:
                    return REPLY_EMAIL;
                default:
                    return NODATA;

            }
        }

        CandidateEnum(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }




    /**
     * Trạng thái sửa đổi của entity
     */
    public enum EditModeEntity {
        NONE
    }

    public enum EditMode {

        Add(0),
        Edit(1),
        Clone(3),
        Delete(4),
        HistotyAccount(5);

        int value;

        /**
         * Codes skip 2, so Clone is 3 and Delete is 4; ordinal and value diverge from Clone
         * onwards.
         */
        EditMode(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }

        /**
         * Code 2 and any other unknown code return Add.
         */
        public static EditMode getEditMode(int status) {
            switch (status) {
                case 0:
                    return Add;
                case 1:
                    return Edit;
                case 3:
                    return Clone;
                case 4:
                    return Delete;
                case 5:
                    return HistotyAccount;
            }
            return Add;
        }
    }

    public enum ImageEnum {

        ImageAttach(0),
        Avatar(1);
        int value;

        ImageEnum(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }

        /**
         * Codes other than 0 and 1 return ImageAttach.
         */
        public static ImageEnum getImage(int status) {
            switch (status) {
                case 0:
                    return ImageAttach;
                case 1:
                    return Avatar;
            }
            return ImageAttach;
        }
    }

    public enum SortAccount {

        Sort(0),
        Done(1),
        Cancel(2);
        int value;

        SortAccount(int type) {
            this.value = type;
        }

        public int getValue() {
            return value;
        }
    }
}
