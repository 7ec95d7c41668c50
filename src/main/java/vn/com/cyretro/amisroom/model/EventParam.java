package vn.com.cyretro.amisroom.model;

/**
 * Query filter for events. StartDate and EndDate are strings that are not checked against any
 * pattern here, and AreaID and RoomID stay 0 unless set.
 */
public class EventParam {
    private String StartDate;
    private String EndDate;
    private int AreaID;
    private int RoomID;
    private int TypeOfRequest;// 1 chi lay rieng su kien ban than cau user
    private int IsAllEvent;//co muon lay toan bo event khong: 1 là có cho su kien tuong lai, 0 là không lấy quá ngày hiện tại

    public int getIsAllEvent() {
        return IsAllEvent;
    }

    public void setIsAllEvent(int isAllEvent) {
        IsAllEvent = isAllEvent;
    }

    public int getTypeOfRequest() {
        return TypeOfRequest;
    }

    public void setTypeOfRequest(int typeOfRequest) {
        TypeOfRequest = typeOfRequest;
    }

    public int getAreaID() {
        return AreaID;
    }

    public void setAreaID(int areaID) {
        AreaID = areaID;
    }

    public int getRoomID() {
        return RoomID;
    }

    public void setRoomID(int roomID) {
        RoomID = roomID;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }
}
