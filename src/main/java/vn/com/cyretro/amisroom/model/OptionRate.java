/*
 * Stateless item whose getItemType always returns the OPTION_RATE code from
 * CommonEnum.CandidateEnum.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.common.CommonEnum;

public class OptionRate implements IBaseItem {
    @Override
    public int getItemType() {
        return CommonEnum.CandidateEnum.OPTION_RATE.getValue();
    }
}
