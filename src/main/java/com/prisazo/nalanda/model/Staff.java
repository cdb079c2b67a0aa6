/*
 * Staff profile that Gson fills by reflection, matching each private field to the JSON key of the
 * same name, so a renamed field, staffExperince included, quietly stays null. There are no setters
 * or constructor arguments, so nothing in this class sets a value, and every value, dates and
 * phone included, stays the unparsed string the server sent.
 */
package com.prisazo.nalanda.model;

public class Staff {

    /**
     * staffid is the value LoginTest expects under the staffid preference after a staff login,
     * such as STF01.
     */
    private String staffid;
    private String staffName;
    private String staffRfid;
    private String staffDateOfBirth;
    private String staffSex;
    private String staffQualification;
    private String staffExperince;
    private String staffDesignation;
    private String staffPhone;
    private String staffAddress;
    private String staffStatus;
    private String staffType;
    private String created;
    private String lastUpdated;

    public String getStaffid() {
        return staffid;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getStaffRfid() {
        return staffRfid;
    }

    public String getStaffDateOfBirth() {
        return staffDateOfBirth;
    }

    public String getStaffSex() {
        return staffSex;
    }

    public String getStaffQualification() {
        return staffQualification;
    }

    public String getStaffExperince() {
        return staffExperince;
    }

    public String getStaffDesignation() {
        return staffDesignation;
    }

    public String getStaffPhone() {
        return staffPhone;
    }

    public String getStaffAddress() {
        return staffAddress;
    }

    public String getStaffStatus() {
        return staffStatus;
    }

    public String getStaffType() {
        return staffType;
    }

    public String getCreated() {
        return created;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }
}
