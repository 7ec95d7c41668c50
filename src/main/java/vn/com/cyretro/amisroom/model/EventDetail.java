/*
 * Holds one event in full: its IDs, name, room, and start and end as Date values alongside
 * separate start and end time strings. It also carries status, participants, owner, repeat
 * settings, mail flag, description, timezone value, service request and email. Every member is a
 * plain field with a getter and setter, with no checks. It inherits BaseEntity's edit mode and
 * default hooks and overrides none of them.
 */
package vn.com.cyretro.amisroom.model;

import java.util.Date;

public class EventDetail extends BaseEntity {

    /**
     * ID and EventID are separate ints; nothing here ties them together, and both read 0 until
     * set.
     */
    private int ID;
    private int EventID;
    private String Name;
    private int RoomID;
    /**
     * Dates are held as java.util.Date, unlike BookingRoomParam, which keeps them as strings and
     * converts with MISACommon. The getters return the stored Date itself, so mutating it changes
     * this event.
     */
    private Date StartDate;
    private Date EndDate;
    private String RoomName;
    private int Status;
    /**
     * ParticipantIDs and ParticipantNames are two separate strings; nothing here checks that they
     * list the same number of people in the same order.
     */
    private String ParticipantIDs;
    private String ParticipantNames;
    private String UserID;
    private String UserName;
    /**
     * Kept as strings apart from StartDate and EndDate; no code here keeps the time strings and
     * the Date fields in agreement.
     */
    private String StartTime;
    private String EndTime;
    /**
     * IsRepeat, RepeatType and IsSendMail are plain ints with no range check, so any value is
     * stored as given, and unset ones read 0.
     */
    private int IsRepeat;
    private int RepeatType;
    private int IsSendMail;
    private String Description;
    /**
     * Null until set; the getter returns the same Date object.
     */
    private Date EndDateRepeat;
    /**
     * An int with no unit stated in this class; it is stored and returned unchanged.
     */
    private int TimezoneValue;
    /**
     * IsServiceRequired is the flag and ServiceRequired the text; setting one does not change the
     * other.
     */
    private int IsServiceRequired;
    private String ServiceRequired;
    private String Email;

    private int IsMyEvent;//0: không phải sự kiện cá nhân;1: của mình muốn làm gì cũng đc

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getIsMyEvent() {
        return IsMyEvent;
    }

    public void setIsMyEvent(int isMyEvent) {
        IsMyEvent = isMyEvent;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getEventID() {
        return EventID;
    }

    public void setEventID(int EventID) {
        this.EventID = EventID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getRoomID() {
        return RoomID;
    }

    public void setRoomID(int RoomID) {
        this.RoomID = RoomID;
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

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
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

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Date getEndDateRepeat() {
        return EndDateRepeat;
    }

    public void setEndDateRepeat(Date EndDateRepeat) {
        this.EndDateRepeat = EndDateRepeat;
    }

    public int getTimezoneValue() {
        return TimezoneValue;
    }

    public void setTimezoneValue(int TimezoneValue) {
        this.TimezoneValue = TimezoneValue;
    }

    public int getIsServiceRequired() {
        return IsServiceRequired;
    }

    public void setIsServiceRequired(int isServiceRequired) {
        IsServiceRequired = isServiceRequired;
    }

    public String getServiceRequired() {
        return ServiceRequired;
    }

    public void setServiceRequired(String serviceRequired) {
        ServiceRequired = serviceRequired;
    }
}
