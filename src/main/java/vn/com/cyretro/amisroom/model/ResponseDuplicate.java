/*
 * Pairs a list of DuplicateParam entries with an int ResultCode. The list is null and the code is
 * 0 until their setters run, and neither value is checked here.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;
import java.util.List;

public class ResponseDuplicate implements Serializable {
    private List<DuplicateParam> ListDuplicate;
    private int ResultCode;

    public List<DuplicateParam> getListDuplicate() {
        return ListDuplicate;
    }

    public void setListDuplicate(List<DuplicateParam> listDuplicate) {
        ListDuplicate = listDuplicate;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }
}
