/*
 * Declares the server's endpoints for Retrofit. Every method posts a form-encoded body to a path
 * under Constants.BASE_URL and returns an RxJava Observable whose JSON answer Gson parses into the
 * given result class. As with any Retrofit Observable, nothing is sent until someone subscribes.
 */
package com.bradavan.lib.rotrofit;

import com.bradavan.dtcloud.result.RegisterResult;
import com.bradavan.lib.result.BaseResult;
import com.bradavan.lib.result.ShareUserListResult;
import com.bradavan.lib.result.WeightDataBean;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The app's server. Each call posts the form fields that ParamsHelper builds.
 */
public interface RollerSkatesService {

    @FormUrlEncoded
    @POST("user/register")
    Observable<RegisterResult> registerUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<BaseResult> resetPassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/users")
    Observable<ShareUserListResult> getDeviceBindUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/share")
    Observable<BaseResult> shareDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("device/unshare")
    Observable<BaseResult> deleteDeviceBindUser(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("weight/history")
    Observable<WeightDataBean> getHistroyData(@FieldMap Map<String, String> params);
}
