/*
 * One timetable period as Gson reads it: start, end, staff and subject are strings returned
 * without parsing, so any time comparison is left to callers.
 */
package com.prisazo.nalanda.model;

public class TimeTablePeriod {

    private String start;
    private String end;
    private String staff;
    private String subject;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public String getStaff() {
        return staff;
    }

    public String getSubject() {
        return subject;
    }
}
