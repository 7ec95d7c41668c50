/*
 * Marks a list item with the fixed CHAT_EMAIL type from CommonEnum.CandidateEnum and carries no
 * data.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.common.CommonEnum;

public class EmailItem implements IBaseItem {
    @Override
    public int getItemType() {
        return CommonEnum.CandidateEnum.CHAT_EMAIL.getValue();
    }
}
