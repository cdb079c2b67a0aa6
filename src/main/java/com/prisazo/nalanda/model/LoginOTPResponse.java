package com.prisazo.nalanda.model;

public class LoginOTPResponse {

    private String message;
    private int otp;

    public String getMessage() {
        return message;
    }

    public int getOTP() {
        return otp;
    }
}
