/*
 * Declares the server's endpoints as Retrofit calls: eight POST methods send their argument as a
 * Gson JSON body and two GET methods send none, each path resolved against the base URL of
 * whichever Retrofit instance creates the interface. Nothing runs until the caller executes or
 * enqueues the returned Call, and each reply body is deserialized by Gson into the named response
 * type.
 */
package com.prisazo.nalanda.rest;

import com.prisazo.nalanda.model.AllMessages;
import com.prisazo.nalanda.model.ComposeMessagePost;
import com.prisazo.nalanda.model.ComposeMessageResponse;
import com.prisazo.nalanda.model.GalleryResponse;
import com.prisazo.nalanda.model.LoginOTPPost;
import com.prisazo.nalanda.model.LoginOTPResponse;
import com.prisazo.nalanda.model.LoginPost;
import com.prisazo.nalanda.model.LoginUserDetailsPost;
import com.prisazo.nalanda.model.LoginUserDetailsResponse;
import com.prisazo.nalanda.model.MessageCenterStaffPost;
import com.prisazo.nalanda.model.MessageResponse;
import com.prisazo.nalanda.model.RegisterDevicePost;
import com.prisazo.nalanda.model.RegisterDeviceResponse;
import com.prisazo.nalanda.model.ResultPost;
import com.prisazo.nalanda.model.ResultResponse;
import com.prisazo.nalanda.model.TimeTablePost;
import com.prisazo.nalanda.model.TimeTableResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiInterface {

    /**
     * Both this and getLoginUserDetails return LoginUserDetailsResponse, from different request
     * bodies.
     */
    @POST("getLoginUserDetailsBasedOnUID")
    Call<LoginUserDetailsResponse> getLoginUserDetailsBasedOnUID(@Body LoginPost loginPost);

    /**
     * LoginTest reads the OTP that this request makes the server issue and submits it in the next
     * step.
     */
    @POST("loginRequestOTP")
    Call<LoginOTPResponse> loginRequestOTP(@Body LoginOTPPost otpPost);

    @POST("getLoginUserDetails")
    Call<LoginUserDetailsResponse> getLoginUserDetails(@Body LoginUserDetailsPost loginPost);

    @POST("registerDevice")
    Call<RegisterDeviceResponse> registerDevice(@Body RegisterDevicePost registerDevicePost);

    @POST("staffMessage")
    Call<MessageResponse> staffMessage(@Body MessageCenterStaffPost messageCenterStaffPost);

    /**
     * A GET with no parameters; the whole message list comes back in one reply.
     */
    @GET("getAllMessage")
    Call<AllMessages> getAllMessage();

    @POST("composeMessage")
    Call<ComposeMessageResponse> composeMessage(@Body ComposeMessagePost composeMessagePost);

    @GET("getAllAlbum")
    Call<GalleryResponse> getAllAlbum();

    @POST("getResult")
    Call<ResultResponse> getResult(@Body ResultPost resultPost);

    @POST("getTimeTable")
    Call<TimeTableResponse> getTimeTable(@Body TimeTablePost timeTablePost);
}
