/*
 * Item carrying one isRate flag, given at construction and changeable by setRate; getItemType
 * always returns the RATE_DETAIL code from CommonEnum.CandidateEnum, whatever the flag holds.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.common.CommonEnum;

public class RateCandidate implements IBaseItem {

    private boolean isRate;

    public RateCandidate(boolean isRate) {
        this.isRate = isRate;
    }

    public boolean isRate() {
        return isRate;
    }

    public void setRate(boolean rate) {
        isRate = rate;
    }

    @Override
    public int getItemType() {
        return CommonEnum.CandidateEnum.RATE_DETAIL.getValue();
    }
}
