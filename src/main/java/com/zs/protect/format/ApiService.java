/*
 * Declares the backend's REST calls for Retrofit. Each method is one HTTP verb and path relative
 * to the base URL, and returns an rx Observable of NetRequestResult. The token goes in the
 * Authorization header on every call except the two login steps. Ids fill the path through @Path
 * and list filters go through @QueryMap. Writes carry either a Map, which the Gson converter set
 * up in RetrofitUtils turns into JSON, or a RequestBody the caller builds. No request is sent
 * until the Observable is subscribed, and each subscription sends it again.
 */
package com.zs.protect.format;

import com.zs.protect.entity.NetRequestResult;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/** 后台接口：token 放在 Authorization 头里，map 参数 GET 时作查询参数，写入时作 JSON 请求体 */
public interface ApiService {

    // 登录：发送验证码
    @POST("login")
    Observable<NetRequestResult> login(@Body Map<String, Object> params);

    // 登录：校验验证码，返回 token
    @POST("login/verify")
    Observable<NetRequestResult> submitVerification(@Body Map<String, Object> params);

    // 当前用户
    @GET("users/self")
    Observable<NetRequestResult> getSelf(@Header("Authorization") String token);

    /**
     * Writes the fields in params onto the current user; the map is serialized to JSON, so its
     * keys become the body's field names.
     */
    @PUT("users/self")
    Observable<NetRequestResult> updateSelf(@Header("Authorization") String token, @Body Map<String, Object> params);

    @GET("users/self/invitees")
    Observable<NetRequestResult> getInvitees(@Header("Authorization") String token);

    // 成员
    @GET("managers")
    Observable<NetRequestResult> getManagers(@Header("Authorization") String token);

    /**
     * Unlike the Map-based writes, the body goes out exactly as the caller built it, including its
     * media type.
     */
    @POST("users")
    Observable<NetRequestResult> createUser(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * userId replaces {id} in the path and is URL-encoded by Retrofit; params become the JSON
     * body.
     */
    @PUT("users/{id}")
    Observable<NetRequestResult> updateUser(@Header("Authorization") String token, @Path("id") String userId, @Body Map<String, Object> params);

    /**
     * A PUT with no body: the path alone names the user.
     */
    @PUT("users/{id}/leave")
    Observable<NetRequestResult> setLeave(@Header("Authorization") String token, @Path("id") String userId);

    // 图片上传、反馈
    @Multipart
    @POST("upload")
    Observable<NetRequestResult> uploadPicture(@Header("Authorization") String token, @Part MultipartBody.Part file);

    /**
     * Same endpoint as uploadPicture, but every Part in the list is added to one multipart
     * request.
     */
    @Multipart
    @POST("upload")
    Observable<NetRequestResult> uploadPictures(@Header("Authorization") String token, @Part List<MultipartBody.Part> files);

    /**
     * Posts to feedbacks, not upload, and sends the caller-built body unchanged.
     */
    @POST("feedbacks")
    Observable<NetRequestResult> uploadPictureBody(@Header("Authorization") String token, @Body RequestBody body);

    // 店铺
    @GET("shops")
    Observable<NetRequestResult> getShops(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @GET("shops/{id}")
    Observable<NetRequestResult> getShop(@Header("Authorization") String token, @Path("id") String shopId);

    @PUT("shops/{id}")
    Observable<NetRequestResult> updateShop(@Header("Authorization") String token, @Path("id") String shopId, @Body Map<String, Object> params);

    /**
     * Goes to shops/{id}/auto with a prebuilt body, while updateShop writes a JSON map to
     * shops/{id}.
     */
    @PUT("shops/{id}/auto")
    Observable<NetRequestResult> updateShopWithBody(@Header("Authorization") String token, @Path("id") String shopId, @Body RequestBody body);

    /**
     * There is no id in the path, so whatever names the target has to be inside params.
     */
    @POST("shops/guard")
    Observable<NetRequestResult> setDeviceProtect(@Header("Authorization") String token, @Body Map<String, Object> params);

    /**
     * Each entry of params becomes a query parameter; Retrofit throws if the map holds a null key
     * or value.
     */
    @GET("shops/{id}/smokes")
    Observable<NetRequestResult> getSmokeStatus(@Header("Authorization") String token, @Path("id") String shopId, @QueryMap Map<String, Object> params);

    // 客流
    @GET("shops/{id}/flows/count")
    Observable<NetRequestResult> getFlowCount(@Header("Authorization") String token, @Path("id") String shopId);

    @GET("shops/{id}/flows")
    Observable<NetRequestResult> getFlowPictures(@Header("Authorization") String token, @Path("id") String shopId);

    /**
     * Looks a flow up by its own id, not by the shop id the two calls above take.
     */
    @GET("flows/{id}")
    Observable<NetRequestResult> getFlow(@Header("Authorization") String token, @Path("id") String flowId);

    // 广告
    @GET("adverts")
    Observable<NetRequestResult> getAdverts(@Header("Authorization") String token);

    // 工单
    @GET("jobs")
    Observable<NetRequestResult> getJobs(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @POST("jobs")
    Observable<NetRequestResult> createJob(@Header("Authorization") String token, @Body Map<String, Object> params);

    @PUT("jobs/{id}")
    Observable<NetRequestResult> updateJob(@Header("Authorization") String token, @Path("id") String jobId, @Body Map<String, Object> params);

    // 设备
    @GET("devices/{id}")
    Observable<NetRequestResult> getDevice(@Header("Authorization") String token, @Path("id") String devId);

    @POST("devices")
    Observable<NetRequestResult> createDevice(@Header("Authorization") String token, @Body Map<String, Object> params);

    @PUT("devices/{id}")
    Observable<NetRequestResult> updateDevice(@Header("Authorization") String token, @Path("id") String devId, @Body Map<String, Object> params);

    /**
     * From here the device calls are keyed by serial number, while getDevice and updateDevice take
     * the record id.
     */
    @GET("devices/{sn}/basic")
    Observable<NetRequestResult> getBasicInfo(@Header("Authorization") String token, @Path("sn") String sn);

    /**
     * This and the next three setters PUT a caller-built body to a sub-path of the same device.
     */
    @PUT("devices/{sn}/guard")
    Observable<NetRequestResult> setGuard(@Header("Authorization") String token, @Path("sn") String sn, @Body RequestBody body);

    @PUT("devices/{sn}/light")
    Observable<NetRequestResult> setLight(@Header("Authorization") String token, @Path("sn") String sn, @Body RequestBody body);

    @PUT("devices/{sn}/volume")
    Observable<NetRequestResult> setVolume(@Header("Authorization") String token, @Path("sn") String sn, @Body RequestBody body);

    @PUT("devices/{sn}/ring")
    Observable<NetRequestResult> setRing(@Header("Authorization") String token, @Path("sn") String sn, @Body RequestBody body);

    // 警情
    @GET("alarms")
    Observable<NetRequestResult> getAlarms(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    // 消息
    @GET("messages")
    Observable<NetRequestResult> getMessages(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @PUT("messages/{id}/read")
    Observable<NetRequestResult> markMessageRead(@Header("Authorization") String token, @Path("id") String msgId);

    /**
     * All ids share one query parameter, so the caller packs them into one string; a null ids
     * drops the parameter.
     */
    @PUT("messages/read")
    Observable<NetRequestResult> markMessagesRead(@Header("Authorization") String token, @Query("ids") String ids);

    // 常见问题
    @GET("questions/usual")
    Observable<NetRequestResult> getUsualQueues(@Header("Authorization") String token);

    // 钱包
    @GET("wallet")
    Observable<NetRequestResult> getWallet(@Header("Authorization") String token);

    @GET("receipts")
    Observable<NetRequestResult> getReceipts(@Header("Authorization") String token);

    @GET("cashes")
    Observable<NetRequestResult> getCashList(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @POST("cashes")
    Observable<NetRequestResult> createCash(@Header("Authorization") String token, @Body Map<String, Object> params);
}
