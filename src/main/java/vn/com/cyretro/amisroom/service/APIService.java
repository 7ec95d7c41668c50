/*
 * Declares the remote HTTP endpoints as a Retrofit interface; AuthenServiceRetrofit and
 * ServiceRetrofit each turn it into a proxy with their own base URL and header interceptor. Each
 * method returns an RxJava 2 Observable, so no request is sent until something subscribes to it.
 * Paths come from PathService: every @Path argument replaces the matching {name} placeholder in
 * that path, and every @Body argument is written to JSON by the Gson converter.
 */
package vn.com.cyretro.amisroom.service;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import vn.com.cyretro.amisroom.model.AreaItem;
import vn.com.cyretro.amisroom.model.BaseEntityResult;
import vn.com.cyretro.amisroom.model.BaseResult;
import vn.com.cyretro.amisroom.model.BookingRoomParam;
import vn.com.cyretro.amisroom.model.EventDetail;
import vn.com.cyretro.amisroom.model.EventParam;
import vn.com.cyretro.amisroom.model.EventResposon;
import vn.com.cyretro.amisroom.model.LocationItem;
import vn.com.cyretro.amisroom.model.ObjectLogin;
import vn.com.cyretro.amisroom.model.RequestGetPermission;
import vn.com.cyretro.amisroom.model.RequestTenantLogin;
import vn.com.cyretro.amisroom.model.ResponseBookingPermission;
import vn.com.cyretro.amisroom.model.ResponseDuplicate;
import vn.com.cyretro.amisroom.model.ResponseLogin;
import vn.com.cyretro.amisroom.model.TernantSetting;

/**
 * Paths that start with "/" keep only the host of the base URL, while relative ones such as the
 * two login paths are appended to the base URL's path, so the factory that builds the proxy
 * decides where those calls go.
 */
public interface APIService {

    /**
     * api đăng nhập của Amis Room
     *
     * @param objectLogin: username, password
     */
    @POST(PathService.PATH_Login)
    Observable<BaseEntityResult<ResponseLogin>> login(@Body ObjectLogin objectLogin);
    /**
     * api đăng nhập của Amis Room
     *
     * @param requestTenantLogin: username, password
     */
    @POST(PathService.PATH_LoginWithTenant)
    Observable<BaseEntityResult<ResponseLogin>> loginWithTenant(@Body RequestTenantLogin requestTenantLogin);

    /**
     * api lấy danh sách khu vực đang sử dụng
     */
    @GET(PathService.PATH_GetLocation)
    Observable<BaseResult<LocationItem>> getLocation();

    /**
     * api lấy danh sách khu vực đang sử dụng
     */
    @GET(PathService.PATH_GetBylocation)
    Observable<BaseEntityResult<AreaItem>> getBylocation(@Path("locationID") int locationID);

    /**
     * api để lưu thông tin đặt lịch phòng
     */
    @POST(PathService.PATH_Insert_event)
    Observable<BaseEntityResult<ResponseDuplicate>> postEvent(@Body BookingRoomParam bookingRoomParam, @Path("timezone") int timezone);

    /**
     * check trùng lịch đặt phòng
     */
    @POST(PathService.PATH_CheckDuplicateEventDetails)
    Observable<BaseEntityResult<ResponseDuplicate>> CheckDuplicateEventDetails(@Body BookingRoomParam bookingRoomParam);

    /**
     * Lấy lịch đặt phòng theo toán tử
     */
    @POST(PathService.PATH_GetEventByParam)
    Observable<BaseResult<EventResposon>> getEventByParam(@Body EventParam eventParam, @Path("timezone") int timezone);

    /**
     * Fetches the tenant's option settings, wrapped in BaseResult.
     */
    @GET(PathService.PATH_GetTernantSetting)
    Observable<BaseResult<TernantSetting>> getTernantSEtting();

    /**
     * Both values go into the URL, e.g. eventID 42 and type 1 give .../api/Event/42/1.
     */
    @DELETE(PathService.PATH_DeleteBookingRoom)
    Observable<BaseEntityResult<Boolean>> deleteBookingRoom(@Path("eventID") long eventID, @Path("type") int type);

    /**
     * Takes the same placeholders as getEventDetail; the two differ only by the extra detail
     * segment in the path.
     */
    @GET(PathService.PATH_GetMasterByID)
    Observable<BaseEntityResult<EventDetail>> getEventMaster(@Path("eventdetailsID") int eventdetailsID, @Path("timezone") int timezone);

    @GET(PathService.PATH_GetEventDetail)
    Observable<BaseEntityResult<EventDetail>> getEventDetail(@Path("eventdetailsID") int eventdetailsID, @Path("timezone") int timezone);

    /**
     * The body is declared as Object, so Gson writes it using the runtime class of whatever the
     * caller passes.
     */
    @POST(PathService.PATH_EditBookingDetail)
    Observable<BaseEntityResult<Integer>> editBookingDetail(@Body Object object);

    @POST(PathService.PATH_EditBookingMaster)
    Observable<BaseEntityResult<ResponseDuplicate>> editBookingMaster(@Body Object object, @Path("timezone") int timezone);

    @POST(PathService.PATH_GetAllPermission)
    Observable<BaseEntityResult<ResponseBookingPermission>> getAllPermission(@Body RequestGetPermission request);

}
