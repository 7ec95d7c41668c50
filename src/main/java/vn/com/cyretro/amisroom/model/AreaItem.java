/*
 * Wraps a list of Areas and inherits BaseEntity's edit mode; the list stays null until set.
 */
package vn.com.cyretro.amisroom.model;

import java.util.List;

public class AreaItem extends BaseEntity {
    private List<Areas> Areas;

    public List<Areas> getAreas() {
        return Areas;
    }

    public void setAreas(List<Areas> areas) {
        Areas = areas;
    }
}
