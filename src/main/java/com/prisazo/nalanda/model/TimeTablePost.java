/*
 * Request body choosing a timetable by standard, division and day, which Gson sends as JSON keys
 * of the same names.
 */
package com.prisazo.nalanda.model;

public class TimeTablePost {

    private String standard;
    private String division;
    private String day;

    public TimeTablePost(String standard, String division, String day) {
        this.standard = standard;
        this.division = division;
        this.day = day;
    }
}
