/*
 * Wraps one SQLite database with six tables and offers query, insert, update and delete helpers
 * for each. Profiles are stored as Gson JSON text keyed by uid or staff id. The two cache tables
 * hold whatever strings callers pass. Staff messages and favourites are stored column by column.
 * Every select returns an open Cursor that the caller must close. Each call opens the database
 * through getReadableDatabase or getWritableDatabase, which creates the tables via onCreate on
 * first use.
 */
package com.prisazo.nalanda.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.prisazo.nalanda.model.Message;
import com.prisazo.nalanda.model.Staff;
import com.prisazo.nalanda.model.Student;

/**
 * The app's local store: the profiles of the logged-in mobile, the staff messages, the cached
 * message list and results, and the favourite images.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "nalanda.db";
    private static final int DATABASE_VERSION = 1;
    private final Gson gson = new Gson();

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // uid and staff_id are primary keys, so each student or staff member has at most one
        // profile row; is_login and is_active hold the booleans as 1 or 0.
        db.execSQL("CREATE TABLE student_profile (uid TEXT PRIMARY KEY, profile TEXT, is_login INTEGER, is_active INTEGER)");
        db.execSQL("CREATE TABLE staff_profile (staff_id TEXT PRIMARY KEY, profile TEXT, is_login INTEGER, is_active INTEGER)");
        db.execSQL("CREATE TABLE message_staff (message_id INTEGER PRIMARY KEY, staff_id TEXT, message_description TEXT, message_date TEXT, message_type TEXT)");
        db.execSQL("CREATE TABLE compose_message (staff_id TEXT PRIMARY KEY, messages TEXT)");
        // result_details has no primary key; updateresultdetails changes every row whose
        // student_uid matches.
        db.execSQL("CREATE TABLE result_details (student_uid TEXT, standard TEXT, division TEXT, results TEXT)");
        db.execSQL("CREATE TABLE favourite (favourite_url TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //======================student and staff profiles==========================
    public Cursor checkStudentProfile(String uid) {
        // Callers can test getCount() on the returned cursor to learn whether the uid is already
        // stored before choosing insert or update.
        return getReadableDatabase().rawQuery("SELECT * FROM student_profile WHERE uid = ?", new String[]{uid});
    }

    public Cursor selectAllStudentProfiles() {
        return getReadableDatabase().rawQuery("SELECT profile FROM student_profile ORDER BY uid", null);
    }

    public void insertStudentProfile(Student student, boolean isLogin, boolean isActive) {
        // SQLiteDatabase.insert returns -1 instead of throwing when the uid already exists, so an
        // existing profile has to go through updateStudentProfile.
        getWritableDatabase().insert("student_profile", null, profileValues("uid", student.getUID(), student, isLogin, isActive));
    }

    public void updateStudentProfile(Student student, boolean isLogin, boolean isActive) {
        getWritableDatabase().update("student_profile", profileValues("uid", student.getUID(), student, isLogin, isActive), "uid = ?", new String[]{student.getUID()});
    }

    public Cursor selectStaffProfile(String staffId) {
        return getReadableDatabase().rawQuery("SELECT * FROM staff_profile WHERE staff_id = ?", new String[]{staffId});
    }

    public void insertStaffProfile(Staff staff, boolean isLogin, boolean isActive) {
        getWritableDatabase().insert("staff_profile", null, profileValues("staff_id", staff.getStaffid(), staff, isLogin, isActive));
    }

    public void updateStaffProfile(Staff staff, boolean isLogin, boolean isActive) {
        getWritableDatabase().update("staff_profile", profileValues("staff_id", staff.getStaffid(), staff, isLogin, isActive), "staff_id = ?", new String[]{staff.getStaffid()});
    }

    /**
     * Shared by both profile tables: keyColumn names the table's key column, the profile is stored
     * as Gson JSON, and the two booleans become 1 or 0.
     */
    private ContentValues profileValues(String keyColumn, String key, Object profile, boolean isLogin, boolean isActive) {
        ContentValues values = new ContentValues();
        values.put(keyColumn, key);
        values.put("profile", gson.toJson(profile));
        values.put("is_login", isLogin);
        values.put("is_active", isActive);
        return values;
    }

    //======================staff messages==========================
    /** A message already stored under its number is replaced, so a re-sync adds no duplicate. */
    public void insertMessagestaff(Message message, String staffId, String type) {
        ContentValues values = new ContentValues();
        values.put("message_id", message.getMessageNo());
        values.put("staff_id", staffId);
        values.put("message_description", message.getMessageDetails());
        values.put("message_date", message.getMessageDate());
        values.put("message_type", type);
        // Replace deletes the old row first, so staff_id and message_type also take the new
        // values.
        getWritableDatabase().insertWithOnConflict("message_staff", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Cursor selectMessagesIds() {
        // Returns the ids of every stored message, for all staff ids alike.
        return getReadableDatabase().rawQuery("SELECT message_id FROM message_staff", null);
    }

    public void deleteMessageID(String messageId) {
        // The id arrives as text; the column's integer affinity converts it for the comparison,
        // e.g. "42" matches 42.
        getWritableDatabase().delete("message_staff", "message_id = ?", new String[]{messageId});
    }

    public Cursor selectMessagesstaff(String staffId) {
        // An empty search text makes instr return 1 for each non-null description, so this lists
        // all of the staff id's messages.
        return getMessagesstaff("", staffId);
    }

    /** The staff id's messages whose description contains the text, newest first. */
    public Cursor getMessagesstaff(CharSequence text, String staffId) {
        // Matching is case-insensitive because both sides are lowered, e.g. the text "exam" finds
        // "Exam Monday". Dates compare as text, and ties fall back to the higher message_id first.
        return getReadableDatabase().rawQuery("SELECT * FROM message_staff WHERE staff_id = ? AND instr(lower(message_description), lower(?)) > 0 ORDER BY message_date DESC, message_id DESC",
                new String[]{staffId, text.toString()});
    }

    //======================cached message list==========================
    public Cursor selectAllComposedMessages(String staffId) {
        // There is at most one row per staff id, since staff_id is the key; callers read
        // getCount() to choose between insert and update.
        return getReadableDatabase().rawQuery("SELECT messages FROM compose_message WHERE staff_id = ?", new String[]{staffId});
    }

    public void insertComposeMessage(String messages, String staffId) {
        ContentValues values = new ContentValues();
        values.put("staff_id", staffId);
        values.put("messages", messages);
        // Returns -1, without throwing, if the staff id already has a row.
        getWritableDatabase().insert("compose_message", null, values);
    }

    public void updateComposeMessage(String messages, String staffId) {
        ContentValues values = new ContentValues();
        values.put("messages", messages);
        getWritableDatabase().update("compose_message", values, "staff_id = ?", new String[]{staffId});
    }

    //======================cached results==========================
    public Cursor selectResults(String studentUid) {
        // Returns all columns of every row for the uid; an empty cursor means no results are
        // cached.
        return getReadableDatabase().rawQuery("SELECT * FROM result_details WHERE student_uid = ?", new String[]{studentUid});
    }

    public void insertresultdetails(String results, String standard, String division, String studentUid) {
        getWritableDatabase().insert("result_details", null, resultValues(results, standard, division, studentUid));
    }

    public void updateresultdetails(String results, String standard, String division, String studentUid) {
        getWritableDatabase().update("result_details", resultValues(results, standard, division, studentUid), "student_uid = ?", new String[]{studentUid});
    }

    private ContentValues resultValues(String results, String standard, String division, String studentUid) {
        ContentValues values = new ContentValues();
        values.put("student_uid", studentUid);
        values.put("standard", standard);
        values.put("division", division);
        values.put("results", results);
        return values;
    }

    //======================favourite images==========================
    public Cursor selectAllFavourites() {
        // rowid order returns favourites in the order the rows were inserted.
        return getReadableDatabase().rawQuery("SELECT favourite_url FROM favourite ORDER BY rowid", null);
    }

    public void insertFavourite(String url) {
        ContentValues values = new ContentValues();
        values.put("favourite_url", url);
        // CONFLICT_IGNORE leaves an existing row in place, so a URL added twice keeps its first
        // position and stays single.
        getWritableDatabase().insertWithOnConflict("favourite", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteFavourite(String url) {
        // Deleting a URL that is not stored changes nothing.
        getWritableDatabase().delete("favourite", "favourite_url = ?", new String[]{url});
    }
}
