/*
 * Builds and caches the Retrofit proxy for the room-booking calls, using base URL Server and an
 * interceptor that adds a bearer token to every request, plus a Permission header when one is
 * cached. The interceptor reads the token values from MISACache on each request, not when the
 * client is built, so tokens cached after the first newIntance call still reach later requests.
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

import vn.com.cyretro.amisroom.common.MISACache;
import vn.com.cyretro.amisroom.common.MISACommon;

public class ServiceRetrofit {

    /**
     * This cache is separate from the one in AuthenServiceRetrofit, so the two proxies never share
     * a client or headers.
     */
    private static APIService apiService;

    static Interceptor authInterceptor = chain -> {
        Request original = chain.request();
        String permissionToken = MISACache.getInstance().getAppPermissionToken();
        Request request;
        // The Permission header is added only when MISACommon.isNullOrEmpty returns false for the
        // cached permission token; otherwise both branches set the same Authorization and
        // Content-Type headers.
        if (!MISACommon.isNullOrEmpty(permissionToken))
            request = original.newBuilder()
                    .header("Authorization", "BEARER " + MISACache.getInstance().getString("CACHE_TOKEN"))
                    .header("Content-Type", "application/json")
                    .header("Permission", permissionToken)
                    .method(original.method(), original.body())
                    .build();

        else
            request = original.newBuilder()
                    .header("Authorization", "BEARER " + MISACache.getInstance().getString("CACHE_TOKEN"))
                    .header("Content-Type", "application/json")
                    .method(original.method(), original.body())
                    .build();
        return chain.proceed(request);
    };


    public static APIService newIntance() {
        if (apiService == null) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder().readTimeout(1000, TimeUnit.SECONDS).connectTimeout(1000, TimeUnit.SECONDS);

            httpClient.addInterceptor(authInterceptor);

            // Absolute PathService paths replace the base path here, e.g. PATH_GetLocation becomes
            // Server + /APIS/RoomBookingAPI/api/Location/GetLocationHaveRoom.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(AuthenticationService.Server)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(MISACommon.createGsonISODate()))
                    .client(httpClient.build())
                    .build();

            apiService = retrofit.create(APIService.class);
        }

        return apiService;
    }
}
