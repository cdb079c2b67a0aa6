/*
 * Request body pairing an OTP, held as an int, with the mobile number.
 */
package com.prisazo.nalanda.model;

public class LoginUserDetailsPost {

    private int otp;
    private String mobile;

    public LoginUserDetailsPost(int otp, String mobile) {
        this.otp = otp;
        this.mobile = mobile;
    }
}
