/*
 * Extends EventResposon with a start hour, an end hour and a list of hour strings. The class sets
 * no link between them, so callers must keep them consistent.
 */
package vn.com.cyretro.amisroom.model;

import java.util.List;

public class CustomReponseEvent extends EventResposon {
    /**
     * Both hours read 0 when never set.
     */
    private int startHour;
    private int endHour;
    private List<String> listHours;

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public List<String> getListHours() {
        return listHours;
    }

    public void setListHours(List<String> listHours) {
        this.listHours = listHours;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }
}
