package vn.com.cyretro.amisroom.model;

import java.util.Date;

import vn.com.cyretro.amisroom.common.MISACommon;

/**
 * Room booking data. StartDate and EndDate are stored as strings; the Date setters write them in
 * the yyyy-MM-dd HH:mm:ss pattern.
 */
public class BookingRoomParam extends BaseEntity {

    private int ID;
    private int EventID;
    private int RoomID;
    private String UserID;
    private String Name;
    private String ParticipantIDs;//Danh sách ID người tham gia : một chuỗi id cách nhau bằng dấu phẩy
    private String ParticipantNames;//Danh sách tên người tham gia : một chuỗi tên cách nhau bằng dấu phẩy
    private int IsServiceRequired;//Có yêu cầu dịch vụ không : 1-true, 0-false
    private String ServiceRequired;//Chi tiết các yêu cầu
    private String StartDate;
    private String EndDate;
    private String StartTime;
    private String EndTime;
    private int IsRepeat;//Có dặt lịch lặp lại không:1- false;2-true
    private int RepeatType;//Lịch lặp lại theo kiểu nào 1 : theo ngày, 2 : theo tuần, 3 : theo tháng
    private int IsSendMail;//Có gửi mail không 1-true , 0 - false
    /**
     * Unlike StartDate and EndDate, this is held as a Date, not as a formatted string.
     */
    private Date EndDateRepeat;//Ngày kết thúc của các ngày lặp
    private int IsCheckForUpdateEvent;//Dùng khi edit để xem có phải là sự kiện dài hạn hay không
    private String RoomName;//tên phòng họp
    private int typeEdit;//1 là chỉ cập nhửng item này ,2 cập nhật tất cả từ item đó trở đi
    private int typeChangeData;//1 la chuyen tu o ngoai vo ben trong , 2 la lam tu o trong ra ben ngoai

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getEventID() {
        return EventID;
    }

    public void setEventID(int eventID) {
        EventID = eventID;
    }


    public int getTypeEdit() {
        return typeEdit;
    }

    public void setTypeEdit(int typeEdit) {
        this.typeEdit = typeEdit;
    }

    public int getTypeChangeData() {
        return typeChangeData;
    }

    public void setTypeChangeData(int typeChangeData) {
        this.typeChangeData = typeChangeData;
    }

    /**
     * Needed because declaring the six-argument constructor removes the implicit no-argument one.
     */
    public BookingRoomParam(){}
    /**
     * The argument order differs from the field order: startTime comes first and roomName third.
     * Fields not passed keep their defaults, 0 for ints and null for strings.
     */
    public BookingRoomParam(String startTime,String name,String roomName,String startDate,String endDate,String endTime){
        this.RoomName=roomName;
        this.Name=name;
        this.StartDate=startDate;
        this.EndDate=endDate;
        this.StartTime=startTime;
        this.EndTime=endTime;
    }
    public int getIsServiceRequired() {
        return IsServiceRequired;
    }

    public void setIsServiceRequired(int isServiceRequired) {
        IsServiceRequired = isServiceRequired;
    }

    /**
     * Stores the string exactly as given, without checking that it matches the pattern the V2
     * getters parse.
     */
    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getServiceRequired() {
        return ServiceRequired;
    }

    public void setServiceRequired(String serviceRequired) {
        ServiceRequired = serviceRequired;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public int getRoomID() {
        return RoomID;
    }

    public void setRoomID(int roomID) {
        RoomID = roomID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getParticipantIDs() {
        return ParticipantIDs;
    }

    public void setParticipantIDs(String participantIDs) {
        ParticipantIDs = participantIDs;
    }

    public String getParticipantNames() {
        return ParticipantNames;
    }

    public void setParticipantNames(String participantNames) {
        ParticipantNames = participantNames;
    }

    /**
     * Returns the same IsServiceRequired value as getIsServiceRequired.
     */
    public int isServiceRequired() {
        return IsServiceRequired;
    }

    /**
     * This int overload writes IsServiceRequired, not ServiceRequired; the String overload sets
     * the request details.
     */
    public void setServiceRequired(int serviceRequired) {
        IsServiceRequired = serviceRequired;
    }

    public String getStartDate() {
        return StartDate;
    }
    /**
     * Parses with the same pattern the Date setters write, so a value set from a Date reads back
     * here.
     */
    public Date getStartDateV2() {
        return MISACommon.convertStringToDate("yyyy-MM-dd HH:mm:ss",StartDate);
    }
    public Date getEndDateV2() {
        return MISACommon.convertStringToDate("yyyy-MM-dd HH:mm:ss",EndDate);
    }

    /**
     * The pattern has no milliseconds, so a Date read back through getStartDateV2 loses them.
     */
    public void setStartDate(Date StartDate) {
        this.StartDate = MISACommon.convertDateToString("yyyy-MM-dd HH:mm:ss", StartDate);
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(Date EndDate) {
        this.EndDate = MISACommon.convertDateToString("yyyy-MM-dd HH:mm:ss", EndDate);
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getIsRepeat() {
        return IsRepeat;
    }

    public void setIsRepeat(int isRepeat) {
        IsRepeat = isRepeat;
    }

    public int getRepeatType() {
        return RepeatType;
    }

    public void setRepeatType(int repeatType) {
        RepeatType = repeatType;
    }

    public int getIsSendMail() {
        return IsSendMail;
    }

    public void setIsSendMail(int isSendMail) {
        IsSendMail = isSendMail;
    }

    public Date getEndDateRepeat() {
        return EndDateRepeat;
    }

    public void setEndDateRepeat(Date EndDateRepeat) {
        this.EndDateRepeat = EndDateRepeat;
    }

    public int getIsCheckForUpdateEvent() {
        return IsCheckForUpdateEvent;
    }

    public void setIsCheckForUpdateEvent(int IsCheckForUpdateEvent) {
        this.IsCheckForUpdateEvent = IsCheckForUpdateEvent;
    }
}
