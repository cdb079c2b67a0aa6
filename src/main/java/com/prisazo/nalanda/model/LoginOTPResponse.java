/*
 * Reply holding one message string, read through getMessage.
 */
package com.prisazo.nalanda.model;

public class LoginOTPResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
