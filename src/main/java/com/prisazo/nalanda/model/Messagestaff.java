/*
 * One display row for MessageCenterStaffAdapter: a string id, the description that is searched and
 * highlighted, and the date shown beside it, all fixed by the constructor.
 */
package com.prisazo.nalanda.model;

public class Messagestaff {

    private String id;
    private String description;
    private String date;

    public Messagestaff(String id, String description, String date) {
        this.id = id;
        this.description = description;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getDate() {
        return date;
    }
}
