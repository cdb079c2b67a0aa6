/*
 * Reply to composeMessage; ComposeMessageActivity treats a message of "1" as sent.
 */
package com.prisazo.nalanda.model;

public class ComposeMessageResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
