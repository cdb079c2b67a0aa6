/*
 * Request body; Gson sends its private fields as the JSON keys uid and token.
 */
package com.prisazo.nalanda.model;

public class RegisterDevicePost {

    private String uid;
    private String token;

    public RegisterDevicePost(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }
}
