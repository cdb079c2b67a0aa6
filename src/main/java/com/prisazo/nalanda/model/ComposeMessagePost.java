/*
 * Request body for composeMessage: the sending staff id and the message text, both fixed at
 * construction.
 */
package com.prisazo.nalanda.model;

public class ComposeMessagePost {

    private String staffId;
    private String message;

    public ComposeMessagePost(String staffId, String message) {
        this.staffId = staffId;
        this.message = message;
    }
}
