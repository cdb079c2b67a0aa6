/*
 * One message: a long number, text and a date; the number becomes message_id in the database and a
 * string row id in AllMessageListAdapter.
 */
package com.prisazo.nalanda.model;

public class Message {

    private long messageNo;
    private String messageDetails;
    private String messageDate;

    public long getMessageNo() {
        return messageNo;
    }

    public String getMessageDetails() {
        return messageDetails;
    }

    public String getMessageDate() {
        return messageDate;
    }
}
