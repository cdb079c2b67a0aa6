/*
 * Request body pairing a mobile number with a password, both fixed at construction.
 */
package com.prisazo.nalanda.model;

public class LoginPost {

    private String mobile;
    private String password;

    public LoginPost(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }
}
