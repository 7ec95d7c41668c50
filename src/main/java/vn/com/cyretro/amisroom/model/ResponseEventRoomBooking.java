/*
 * Holds one room booking event: room and user fields, participants, start and end dates and times,
 * repeat settings, mail and service flags, and two int change markers. The only constructor sets
 * the name, the room name and the two dates; every other field keeps its default (null for
 * objects, 0 for ints) until its setter is called. Getters and setters read and write fields
 * directly, and the class implements Serializable.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;
import java.util.Date;

public class ResponseEventRoomBooking implements Serializable {
    private int RoomID;
    /**
     * typeChangeData and typeEdit are plain ints that the constructor leaves at 0; no method here
     * gives meaning to their values.
     */
    private int typeChangeData;
    private String UserID;
    private String Name;
    private int typeEdit;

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

    public int getIsServiceRequired() {
        return IsServiceRequired;
    }

    public void setIsServiceRequired(int isServiceRequired) {
        IsServiceRequired = isServiceRequired;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public Date getEndDate() {
        return EndDate;
    }

    public void setEndDate(Date endDate) {
        EndDate = endDate;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public Date getEndDateRepeat() {
        return EndDateRepeat;
    }

    public void setEndDateRepeat(Date endDateRepeat) {
        EndDateRepeat = endDateRepeat;
    }

    public int getIsCheckForUpdateEvent() {
        return IsCheckForUpdateEvent;
    }

    public void setIsCheckForUpdateEvent(int isCheckForUpdateEvent) {
        IsCheckForUpdateEvent = isCheckForUpdateEvent;
    }

    /**
     * Participant IDs and names are each kept in one String, not a list, so this class does no
     * splitting into members.
     */
    private String ParticipantIDs; // danh sách thành viên tham gia
    private String ParticipantNames;
    private int IsServiceRequired;
    /**
     * StartDate, EndDate and EndDateRepeat are mutable Date objects held by reference; their
     * getters return the same object, so changing it changes this booking.
     */
    private Date StartDate;
    private Date EndDate;
    private String StartTime;
    private String EndTime;
    /**
     * IsRepeat, RepeatType, IsSendMail, IsServiceRequired and IsCheckForUpdateEvent are ints, not
     * booleans, and no range is checked when they are set.
     */
    private int IsRepeat;
    private int RepeatType;
    private int IsSendMail;
    private String Description;
    private Date EndDateRepeat;
    private int IsCheckForUpdateEvent;

    /**
     * The name comes first and the room name second, both as Strings, so swapping them compiles
     * without error. startDate and endDate are stored as given, without copying and without
     * checking their order.
     */
    public ResponseEventRoomBooking(String name, String roomName, Date startDate, Date endDate) {
        this.Name = name;
        this.RoomName = roomName;
        this.StartDate = startDate;
        this.EndDate = endDate;
    }

    /**
     * RoomName is declared after the constructor, but Java creates all fields before the
     * constructor body runs, so the assignment made there is kept.
     */
    private String RoomName;

    public int getTypeChangeData() {
        return typeChangeData;
    }

    public void setTypeChangeData(int typeChangeData) {
        this.typeChangeData = typeChangeData;
    }

    public int getTypeEdit() {
        return typeEdit;
    }

    public void setTypeEdit(int typeEdit) {
        this.typeEdit = typeEdit;
    }
}
