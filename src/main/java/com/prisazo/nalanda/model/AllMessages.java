/*
 * Holds a list of Message in the field message, readable only through getMessage.
 */
package com.prisazo.nalanda.model;

import java.util.List;

public class AllMessages {

    private List<Message> message;

    public List<Message> getMessage() {
        return message;
    }
}
