package vn.com.cyretro.amisroom.base;

import android.content.Context;

public class BaseModel {

    /**
     * Main context
     */
    protected Context context;

    /**
     * Set context
     *
     * @param context The activity context
     */
    public void setContext(Context context) {
        this.context = context;
    }
}
