package com.fennovel.test;

import io.reactivex.j;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserApi {

    /**
     * Form-encoded POST that sends the number as the field "phone".
     */
    @POST("app/user/getPhoneCode")
    @FormUrlEncoded
    j<Object> requestPhoneCode(@Field("phone") String phoneNum);


}
