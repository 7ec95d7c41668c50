/*
 * Plain data holder for one tenant option row returned by getTernantSEtting in APIService, filled
 * by Gson from the response body. With Gson's default naming, the JSON keys must match the
 * capitalized field names exactly, e.g. "OptionValue".
 */
package vn.com.cyretro.amisroom.model;

public class TernantSetting {
    private int ID;
    private int OptionValue;
    private int OptionType;
    /**
     * The int fields stay 0 when their key is missing from the JSON, because Gson leaves unset
     * primitive fields at their default value.
     */
    private String TenantID;
    private String EditVersion;
    private int State;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getOptionValue() {
        return OptionValue;
    }

    public void setOptionValue(int optionValue) {
        OptionValue = optionValue;
    }

    public int getOptionType() {
        return OptionType;
    }

    public void setOptionType(int optionType) {
        OptionType = optionType;
    }

    public String getTenantID() {
        return TenantID;
    }

    public void setTenantID(String tenantID) {
        TenantID = tenantID;
    }

    public String getEditVersion() {
        return EditVersion;
    }

    public void setEditVersion(String editVersion) {
        EditVersion = editVersion;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }
}
