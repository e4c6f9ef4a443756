/*
 * Retrofit endpoint that posts the form field phone to app/user/getPhoneCode and emits the reply
 * as a Flowable.
 */
package com.fennovel.test;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    @POST("app/user/getPhoneCode")
    @FormUrlEncoded
    Flowable<Object> requestPhoneCode(@Field("phone") String phoneNum);


}
