/*
 * Request body pairing a staff id with a date string, both fixed at construction.
 */
package com.prisazo.nalanda.model;

public class MessageCenterStaffPost {

    private String staffId;
    private String date;

    public MessageCenterStaffPost(String staffId, String date) {
        this.staffId = staffId;
        this.date = date;
    }
}
