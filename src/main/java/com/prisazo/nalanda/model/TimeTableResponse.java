/*
 * Reply whose periods Gson fills from the JSON array under timetable.
 */
package com.prisazo.nalanda.model;

import java.util.List;

public class TimeTableResponse {

    private List<TimeTablePeriod> timetable;

    public List<TimeTablePeriod> getTimetable() {
        return timetable;
    }
}
