/*
 * One subject and its marks from a result reply, both kept as the strings sent.
 */
package com.prisazo.nalanda.model;

public class Result {

    private String subject;
    private String marks;

    public String getSubject() {
        return subject;
    }

    public String getMarks() {
        return marks;
    }
}
