/*
 * Marks a list item with the fixed CANDIDATE_DETAIL type from CommonEnum.CandidateEnum and carries
 * no data.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.common.CommonEnum;

public class CandidateDetail implements IBaseItem {
    @Override
    public int getItemType() {
        return CommonEnum.CandidateEnum.CANDIDATE_DETAIL.getValue();
    }
}
