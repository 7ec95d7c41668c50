/*
 * Holds one booked event as a plain bean: each private field has a matching getter and setter that
 * reads or writes it directly, with no checks, conversion or derived values. The class implements
 * Serializable, so an instance can be written with Java serialization, and every field type it
 * uses (int, String, Date) is serializable too. Object fields start at null and int fields at 0
 * until a setter runs, because only the default constructor exists.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;
import java.util.Date;

public class EventResposon implements Serializable{
    private int id;
    private String text;
    private String RoomName;
    private String FullName;
    /**
     * startDate and endDate are mutable Date objects held by reference; getStartDate and
     * getEndDate return that same object, so a caller that changes it also changes this event.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Status is a raw int and no range is checked, so any value passed to setStatus is kept as is.
     */
    private int Status;
    private String StartTime;
    private String EndTime;
    private String UserName;
    private String Description;
    private int roomID;
    private int EventID;
    private String TimezoneName;
    private int IsRepeat;
    private int IsMyEvent;
    /**
     * The time zone variants of the dates are kept as Strings beside the Date fields; nothing in
     * this class keeps the two in step, so setting one does not update the other.
     */
    private String startDateTimeZone;
    private String endDateTimeZone;

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getRoomID() {
        return roomID;
    }

    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public int getEventID() {
        return EventID;
    }

    public void setEventID(int eventID) {
        EventID = eventID;
    }

    public String getTimezoneName() {
        return TimezoneName;
    }

    public void setTimezoneName(String timezoneName) {
        TimezoneName = timezoneName;
    }

    /**
     * Despite the is prefix this returns the raw int, not a boolean, so callers must compare the
     * number themselves.
     */
    public int isRepeat() {
        return IsRepeat;
    }

    public void setRepeat(int repeat) {
        IsRepeat = repeat;
    }

    public int isMyEvent() {
        return IsMyEvent;
    }

    public void setMyEvent(int myEvent) {
        IsMyEvent = myEvent;
    }

    public String getStartDateTimeZone() {
        return startDateTimeZone;
    }

    public void setStartDateTimeZone(String startDateTimeZone) {
        this.startDateTimeZone = startDateTimeZone;
    }

    public String getEndDateTimeZone() {
        return endDateTimeZone;
    }

    public void setEndDateTimeZone(String endDateTimeZone) {
        this.endDateTimeZone = endDateTimeZone;
    }
}
