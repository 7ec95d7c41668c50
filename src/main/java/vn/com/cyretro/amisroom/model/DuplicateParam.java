package vn.com.cyretro.amisroom.model;

import java.util.Date;

/**
 * Booking data like BookingRoomParam, but StartDate and EndDate are Date objects, not formatted
 * strings. It has no ID, EventID or edit-type fields and does not extend BaseEntity, so it has no
 * edit mode.
 */
public class DuplicateParam  {

    private String RoomName;//tên phòng họp
    private int RoomID;
    private String UserID;
    private String Name;
    private String ParticipantIDs;//Danh sách ID người tham gia : một chuỗi id cách nhau bằng dấu phẩy
    private String ParticipantNames;//Danh sách tên người tham gia : một chuỗi tên cách nhau bằng dấu phẩy
    private int IsServiceRequired;//Có yêu cầu dịch vụ không: 1-true, 0-false
    private String ServiceRequired;//Chi tiết các yêu cầu
    private Date StartDate;
    private Date EndDate;
    /**
     * StartTime and EndTime are separate strings, and nothing here keeps them in step with the
     * time part of StartDate and EndDate.
     */
    private String StartTime;
    private String EndTime;
    private int IsRepeat;//Có dặt lịch lặp lại không:1- false;2-true
    private int RepeatType;//Lịch lặp lại theo kiểu nào 1 : theo ngày, 2 : theo tuần, 3 : theo tháng
    /**
     * Kept as a raw int with no range check.
     */
    private int IsSendMail;
    private Date EndDateRepeat;
    private int IsCheckForUpdateEvent;//Dùng khi edit để xem có phải là sự kiện dài hạn hay không
    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }


    public int getRoomID() {
        return RoomID;
    }

    public void setRoomID(int RoomID) {
        this.RoomID = RoomID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getParticipantIDs() {
        return ParticipantIDs;
    }

    public void setParticipantIDs(String ParticipantIDs) {
        this.ParticipantIDs = ParticipantIDs;
    }

    public String getParticipantNames() {
        return ParticipantNames;
    }

    public void setParticipantNames(String ParticipantNames) {
        this.ParticipantNames = ParticipantNames;
    }

    public int getIsServiceRequired() {
        return IsServiceRequired;
    }

    public void setIsServiceRequired(int IsServiceRequired) {
        this.IsServiceRequired = IsServiceRequired;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public void setStartDate(Date StartDate) {
        this.StartDate = StartDate;
    }

    public Date getEndDate() {
        return EndDate;
    }

    public void setEndDate(Date EndDate) {
        this.EndDate = EndDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public int getIsRepeat() {
        return IsRepeat;
    }

    public void setIsRepeat(int IsRepeat) {
        this.IsRepeat = IsRepeat;
    }

    public int getRepeatType() {
        return RepeatType;
    }

    public void setRepeatType(int RepeatType) {
        this.RepeatType = RepeatType;
    }

    public int getIsSendMail() {
        return IsSendMail;
    }

    public void setIsSendMail(int IsSendMail) {
        this.IsSendMail = IsSendMail;
    }

    public String getServiceRequired() {
        return ServiceRequired;
    }

    public void setServiceRequired(String ServiceRequired) {
        this.ServiceRequired = ServiceRequired;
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
