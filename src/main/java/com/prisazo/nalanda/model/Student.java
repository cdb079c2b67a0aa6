/*
 * Student profile filled by Gson through reflection, field by field, so the JSON keys must match
 * these field names exactly, while the getter names, getUID among them, play no part in the
 * mapping. No setters exist in this class; every value, roll number, dates and phone numbers
 * included, stays the string the server sent, and a key missing from the reply leaves its field
 * null.
 */
package com.prisazo.nalanda.model;

public class Student {

    /**
     * Read through getUID; it holds ids of the form the tests expect, such as STU1001.
     */
    private String uid;
    private String studentName;
    private String studentRollNo;
    private String studentDateOfBirth;
    private String studentStandard;
    private String studentDivision;
    private String studentPhotoId;
    private String studentMotherName;
    private String studentFatherName;
    private String studentFatherPhone;
    private String studentPincode;
    private String studentCity;
    private String studentMotherPhone;
    private String studentSex;
    /**
     * type is a plain string with no enum behind it, and its value is not checked here.
     */
    private String type;
    private String createdAt;
    private String updatedAt;

    public String getUID() {
        return uid;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentRollNo() {
        return studentRollNo;
    }

    public String getStudentDateOfBirth() {
        return studentDateOfBirth;
    }

    public String getStudentStandard() {
        return studentStandard;
    }

    public String getStudentDivision() {
        return studentDivision;
    }

    public String getStudentPhotoId() {
        return studentPhotoId;
    }

    public String getStudentMotherName() {
        return studentMotherName;
    }

    public String getStudentFatherName() {
        return studentFatherName;
    }

    public String getStudentFatherPhone() {
        return studentFatherPhone;
    }

    public String getStudentPincode() {
        return studentPincode;
    }

    public String getStudentCity() {
        return studentCity;
    }

    public String getStudentMotherPhone() {
        return studentMotherPhone;
    }

    public String getStudentSex() {
        return studentSex;
    }

    public String getType() {
        return type;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
