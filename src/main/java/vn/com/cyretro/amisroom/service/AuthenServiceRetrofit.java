/*
 * Builds and caches the Retrofit proxy that talks to the authentication base URL, Authen_Server,
 * where the relative login paths resolve, e.g. api/account/login becomes Server +
 * /APIS/AuthenAPI/api/account/login.
 */
package vn.com.cyretro.amisroom.service;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vn.com.cyretro.amisroom.common.MISACommon;

public class AuthenServiceRetrofit {

    private static APIService apiService;

    /**
     * Adds only a JSON Content-Type header and keeps the original method and body; unlike
     * ServiceRetrofit, it sends no Authorization header.
     */
    static Interceptor authInterceptor = chain -> {
        Request original = chain.request();
        Request request = original.newBuilder()
                .header("Content-Type", "application/json")
                .method(original.method(), original.body())
                .build();
        return chain.proceed(request);
    };


    public static APIService newIntance() {
        if (apiService == null) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            // Both timeouts are 1000 seconds, about 16.7 minutes, before a stalled call fails.
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().readTimeout(1000, TimeUnit.SECONDS).connectTimeout(1000, TimeUnit.SECONDS);

            httpClient.addInterceptor(authInterceptor);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AuthenticationService.Authen_Server)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(MISACommon.createGsonISODate()))
                    .client(httpClient.build())
                    .build();

            // The proxy is built once, on the first call; later calls return the same proxy, so
            // the client and its settings are never rebuilt.
            apiService = retrofit.create(APIService.class);
        }

        return apiService;
    }
}
