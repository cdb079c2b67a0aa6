/*
 * Request body carrying only the mobile number, set in the constructor.
 */
package com.prisazo.nalanda.model;

public class LoginOTPPost {

    private String mobile;

    public LoginOTPPost(String mobile) {
        this.mobile = mobile;
    }
}
