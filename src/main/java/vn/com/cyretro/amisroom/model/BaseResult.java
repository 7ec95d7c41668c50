/*
 * Holds a list-valued Data payload with the same status fields as BaseResponse plus a lowercase
 * message. It is a separate class that neither extends BaseResponse nor implements Serializable.
 */
package vn.com.cyretro.amisroom.model;

import java.util.List;

public class BaseResult<T> {

    /**
     * Fields have package access, so other classes in this package can read and write them without
     * the accessors.
     */
    List<T> Data;

    boolean Success;

    String message;

    /**
     * Integer rather than int, so Code and SubCode are null when never set, and unboxing them then
     * throws a NullPointerException.
     */
    Integer Code;

    Integer SubCode;

    String UserMessage;

    String SystemMessage;

    public List<T> getData() {
        return Data;
    }

    public void setData(List<T> data) {
        Data = data;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getCode() {
        return Code;
    }

    public void setCode(Integer code) {
        Code = code;
    }

    public Integer getSubCode() {
        return SubCode;
    }

    public void setSubCode(Integer subCode) {
        SubCode = subCode;
    }

    public String getUserMessage() {
        return UserMessage;
    }

    public void setUserMessage(String userMessage) {
        UserMessage = userMessage;
    }

    public String getSystemMessage() {
        return SystemMessage;
    }

    public void setSystemMessage(String systemMessage) {
        SystemMessage = systemMessage;
    }
}
