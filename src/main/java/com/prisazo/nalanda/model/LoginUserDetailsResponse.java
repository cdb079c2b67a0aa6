/*
 * Reply holding an integer message status and lists of Student and Staff records, each read
 * through its getter.
 */
package com.prisazo.nalanda.model;

import java.util.List;

public class LoginUserDetailsResponse {

    private int message;
    private List<Student> student;
    private List<Staff> staff;

    public int getMessage() {
        return message;
    }

    public List<Student> getStudent() {
        return student;
    }

    public List<Staff> getStaff() {
        return staff;
    }
}
