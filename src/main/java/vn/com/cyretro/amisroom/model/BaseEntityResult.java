/*
 * Adds a typed Data payload to the status fields of BaseResponse.
 */
package vn.com.cyretro.amisroom.model;

public class BaseEntityResult<T> extends BaseResponse {
    private T Data;

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
