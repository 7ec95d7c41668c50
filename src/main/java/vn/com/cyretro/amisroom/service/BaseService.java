/*
 * Adapts a Retrofit Callback to an ICallBackService listener and passes both kinds of result to it
 * when a listener is set.
 */
package vn.com.cyretro.amisroom.service;

import android.annotation.SuppressLint;
import android.content.Context;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vn.com.cyretro.amisroom.common.MISACommon;

public class BaseService<T> implements Callback<T> {


    /**
     * Stored as a raw type, so the listener's type argument is not checked against T.
     */
    ICallBackService callBackService;
    Context context;

    public interface ICallBackService<T> {
        void onFailure(Call<T> call, Throwable t);

        void onResponse(Call<T> call, Response<T> response);
    }

    public BaseService(Context context, ICallBackService callBackService) {
        this.context = context;
        this.callBackService = callBackService;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if(callBackService != null){
                callBackService.onResponse(call, response);
            }
        }catch(Exception e) {
            MISACommon.handleException(e,"BaseService onResponse");
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (callBackService != null) {
            callBackService.onFailure(call,t);
        }
    }

}
