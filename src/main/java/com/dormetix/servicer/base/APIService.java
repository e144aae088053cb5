/*
 * Declares the HTTP endpoints as a Retrofit interface. Each method maps to one relative path with
 * a fixed JSON Content-Type header, and returns an RxJava Observable that performs the call when
 * it is subscribed. Callers build the JSON RequestBody objects themselves. Callers also pass the
 * token in the Authorization header on each call, except for login, password reset and the two
 * verify-code requests. Results come wrapped in BaseObjectBean for one object or BaseArrayBean for
 * lists, typed with a bean where data is expected. getGoodEvaluateRate alone returns the raw
 * ResponseBody, so the caller must parse it.
 */
package com.dormetix.servicer.base;

import com.dormetix.servicer.bean.MonthStatistics;
import com.dormetix.servicer.bean.RepairDetail;
import com.dormetix.servicer.bean.RepairRecord;
import com.dormetix.servicer.bean.ServerItem;
import com.dormetix.servicer.bean.Store;
import com.dormetix.servicer.bean.StoreDetail;
import com.dormetix.servicer.bean.StoreStatistic;
import com.dormetix.servicer.bean.User;
import com.dormetix.servicer.bean.VersionBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIService {

    //登录
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("auth/login/dealer")
    Observable<BaseObjectBean<User>> toLogin(@Body RequestBody body);


    //刷新token
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("dealer/token/refresh")
    Observable<BaseObjectBean<User>> toRefreshToken(@Header("Authorization") String token);

    //获取验证码
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @GET("challenger/auth/app/getcodeByPhone")
    Observable<BaseObjectBean> getVerifyCode(@Header("Timestamp") long timestamp, @Query("phone") String phone, @Query("sign") String sign);

    //找回密码
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("challenger/auth/dealerApp/forgetPassword")
    Observable<BaseObjectBean> toResetPassword(@Body RequestBody body);

    //获取验证码
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @GET("challenger/auth/app/getCodeByLoginName")
    Observable<BaseObjectBean> getResetPwdVerifyCode(@Header("Timestamp") long timestamp, @Query("loginName") String phone, @Query("sign") String sign);

    //修改密码
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("challenger/app/changePassword")
    Observable<BaseObjectBean> toChangePassword(@Header("Authorization") String token, @Body RequestBody body);

    //修改手机号
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    @POST("challenger/dealerApp/changePhone")
    Observable<BaseObjectBean> toChangePhone(@Header("Authorization") String token, @Body RequestBody body);


    //获取门店信息
    @GET("challenger/appDealer/getStoreInfo")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<BaseObjectBean<Store>> getStoreInfo(
            @Header("Authorization") String authorization);

    //维修记录
    @POST("challenger/appDealer/repairApply")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<BaseObjectBean<RepairRecord>> getRepairRecords(@Header("Authorization") String authorization, @Body RequestBody body);

    //维修详情
    @GET("challenger/appDealer/repairDetail/{id}")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<BaseObjectBean<RepairDetail>> getRepairDetail(@Header("Authorization") String authorization, @Path("id") int id);

    //所有服务项目
    @GET("challenger/appDealer/getAllServerType")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<BaseArrayBean<ServerItem>> getServerItems(
            @Header("Authorization") String authorization);

    //处理维修单
    @POST("challenger/appDealer/handleRepairApply")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<BaseObjectBean> handleRepair(@Header("Authorization") String authorization, @Body RequestBody body);

    //获取版本信息
    @GET("challenger/appDealer/appversion/up")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<BaseObjectBean<VersionBean>> getVersion(
            @Header("Authorization") String authorization,
            @Query("appOpration") String appOpration,
            @Query("vesionCode") Integer vesionCode);

    //获取月度统计
    @GET("challenger/appDealer/dealWith/Statistic")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<BaseObjectBean<MonthStatistics>> getMonthStatistics(
            @Header("Authorization") String authorization,
            @Query("storeId") String storeId,
            @Query("year") int year,
            @Query("month") int month);

    //获取所有门店
    @GET("challenger/appDealer/getStoreByDealer")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<BaseArrayBean<StoreDetail>> getStoreDetails(
            @Header("Authorization") String authorization);

    //获取门店统计
    @POST("challenger/appDealer/statisticByStoreId")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<BaseObjectBean<StoreStatistic>> getStoreStatistics(@Header("Authorization") String authorization, @Body RequestBody body);

    //修改门店信息
    @POST("challenger/appDealer/editStoreForStore")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<BaseObjectBean> editStore(@Header("Authorization") String authorization, @Body RequestBody body);

    //修改个人信息
    @POST("challenger/appDealer/editDealerForDealer")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<BaseObjectBean> editDealer(@Header("Authorization") String authorization, @Body RequestBody body);

    //获取好评率
    @POST("challenger/appDealer/goodEvaluateRate")
    @Headers({"Content-Type:application/json;charset=UTF-8"})
    Observable<ResponseBody> getGoodEvaluateRate(@Header("Authorization") String authorization, @Body RequestBody body);
}
