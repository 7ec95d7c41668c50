/*
 * Holds a list of LocalDateItem that starts empty rather than null; setLocalDateList replaces it
 * and may set it to null.
 */
package vn.com.cyretro.amisroom.model;

import java.util.ArrayList;
import java.util.List;

public class CalendarItem {
    private List<LocalDateItem> localDateList = new ArrayList<>();

    public List<LocalDateItem> getLocalDateList() {
        return localDateList;
    }

    public void setLocalDateList(List<LocalDateItem> localDateList) {
        this.localDateList = localDateList;
    }
}
