/*
 * Pairs an int loop type, set at construction and changeable by setTypeLoop, with an end Date that
 * stays null until setDateEnd is called.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;
import java.util.Date;

public class LoopBooking implements Serializable {
    private int typeLoop;

    public int getTypeLoop() {
        return typeLoop;
    }

    public void setTypeLoop(int typeLoop) {
        this.typeLoop = typeLoop;
    }

    public Date getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(Date dateEnd) {
        this.dateEnd = dateEnd;
    }

    private Date dateEnd;

    public LoopBooking(int typeLoop) {
        this.typeLoop = typeLoop;
    }
}
