/*
 * Stateless item whose getItemType always returns the REPLY_EMAIL code from
 * CommonEnum.CandidateEnum.
 */
package vn.com.cyretro.amisroom.model;

import vn.com.cyretro.amisroom.base.IBaseItem;
import vn.com.cyretro.amisroom.common.CommonEnum;

public class ReplyEmail implements IBaseItem {
    @Override
    public int getItemType() {
        return CommonEnum.CandidateEnum.REPLY_EMAIL.getValue();
    }
}
