/*
 * Base for models: holds an edit mode and gives default hooks for date conversion, upload JSON and
 * a key that subclasses may override.
 */
package vn.com.cyretro.amisroom.model;

import com.google.gson.JsonObject;

import java.io.Serializable;

import vn.com.cyretro.amisroom.common.CommonEnum;
import vn.com.cyretro.amisroom.common.JsonSerializeQueueClass;

@JsonSerializeQueueClass
public class BaseEntity implements Serializable {

    /**
     * Starts at NONE, so a new entity counts as unchanged until setEditMode is called.
     */
    private CommonEnum.EditModeEntity editMode = CommonEnum.EditModeEntity.NONE;


    public CommonEnum.EditModeEntity getEditMode() {
        return editMode;
    }

    public void setEditMode(CommonEnum.EditModeEntity editMode) {
        this.editMode = editMode;
    }

    public void generateDateTimeFromIsoString() {

    }

    public JsonObject getJsonObjectToUploadQueue() {
        return null;
    }

    public String getKey() {
        return "";
    }
}
