/*
 * Reply body whose message field Gson fills from the JSON key message.
 */
package com.prisazo.nalanda.model;

public class RegisterDeviceResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
