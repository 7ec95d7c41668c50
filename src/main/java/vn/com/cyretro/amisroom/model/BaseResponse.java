/*
 * Holds a status envelope: a success flag, code and sub-code, user and system messages and a
 * server time string. BaseEntityResult extends it with a data payload.
 */
package vn.com.cyretro.amisroom.model;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    /**
     * Primitive, so it reads false when never set.
     */
    private boolean Success;

    /**
     * Code and SubCode are primitive ints, so an unset value reads as 0, not null, unlike
     * BaseResult, which uses Integer for both.
     */
    private int Code;

    private int SubCode;

    private String UserMessage;

    private String SystemMessage;

    private String ServerTime;

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public int getSubCode() {
        return SubCode;
    }

    public void setSubCode(int subCode) {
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

    public String getServerTime() {
        return ServerTime;
    }

    public void setServerTime(String serverTime) {
        ServerTime = serverTime;
    }
}
