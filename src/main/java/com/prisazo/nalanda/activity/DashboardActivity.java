/*
 * Each dashboard button either swaps a fragment into the container view or starts another
 * activity. onCreate first makes sure the shared DatabaseManager exists. It then sets the toolbar
 * title, hides the compose button and shows the current student's name from preferences. The
 * student button reads every stored student profile from the database and lists them in a dialog.
 * The chosen student is passed to LoginActivityNew.addStudent, and its name is shown in the
 * toolbar.
 */
package com.prisazo.nalanda.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prisazo.nalanda.Adapter.NavDrawerListAdapter;
import com.prisazo.nalanda.R;
import com.prisazo.nalanda.database.DatabaseHelper;
import com.prisazo.nalanda.database.DatabaseManager;
import com.prisazo.nalanda.fragment.ItemFragment;
import com.prisazo.nalanda.fragment.MesageCenterFragment;
import com.prisazo.nalanda.fragment.ReportCardFragment;
import com.prisazo.nalanda.fragment.TermsandConditions;
import com.prisazo.nalanda.model.Student;
import com.prisazo.nalanda.utils.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The screen that login opens: one entry for each part of the app; the fragments are shown in the
 * container below the entries.
 */
public class DashboardActivity extends AppCompatActivity {
    private View composeMessage;
    TextView toolbarStudentPhotoName;
    DatabaseHelper databaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Only the first call anywhere stores a helper and opens the database for writing, which
        // runs DatabaseHelper.onCreate on a fresh install; a separate helper is kept in this
        // activity for its own queries.
        DatabaseManager.initializeInstance(new DatabaseHelper(this));
        databaseHelper = new DatabaseHelper(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText("Dashboard");
        composeMessage = toolbar.findViewById(R.id.toolbar_ComposeNewMessage);
        composeMessage.setVisibility(View.GONE);
        toolbarStudentPhotoName = toolbar.findViewById(R.id.toolbar_student_photo_name);
        toolbarStudentPhotoName.setText(PrefUtils.getString("student_Name", ""));
    }

    public void OnDashboardItemPressed(View view) {
        // The switch is on the pressed view's id, so this one handler serves every listed
        // dashboard button; an id not listed does nothing.
        switch (view.getId()) {
            case R.id.btnMessages:
                showFragment(new MesageCenterFragment());
                break;
            case R.id.btnMessageCentre:
                startActivity(new Intent(this, MessageCenterActivitystaff.class));
                break;
            case R.id.btnPhotoAlbums:
                startActivity(new Intent(this, PhotoAlbumActivity.class));
                break;
            case R.id.btnReportCard:
                showFragment(ReportCardFragment.newInstance(PrefUtils.getString("STUDENTUID", ""), "result"));
                break;
            case R.id.btnTimetable:
                // Locale.ENGLISH keeps the day name in English on any device, e.g. "Tuesday",
                // matching ItemFragment's "Monday" fallback.
                showFragment(ItemFragment.newInstance(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date())));
                break;
            case R.id.btnTerms:
                showFragment(new TermsandConditions());
                break;
            case R.id.btnStudents:
                showStudentList();
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment the container held, so only one section is shown at a
        // time, and the compose button is hidden again each time.
        composeMessage.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    /**
     * The stored students of the logged-in mobile; the one picked becomes the current student.
     */
    private void showStudentList() {
        // The three lists are filled in the same loop, so one index refers to the same student in
        // each, and the dialog's position can then pick from students.
        final ArrayList<Student> students = new ArrayList<>();
        ArrayList<String> studentName = new ArrayList<>();
        ArrayList<String> rollNumber = new ArrayList<>();
        Gson gson = new Gson();
        Cursor cursor = databaseHelper.selectAllStudentProfiles();
        while (cursor.moveToNext()) {
            // Each profile column holds a Student serialised with Gson by
            // DatabaseHelper.insertStudentProfile, so it is read back as the same type.
            Student student = gson.fromJson(cursor.getString(cursor.getColumnIndex("profile")), Student.class);
            students.add(student);
            studentName.add(student.getStudentName());
            rollNumber.add(student.getStudentRollNo());
        }
        cursor.close();
        new AlertDialog.Builder(this)
                .setTitle("Select student")
                .setAdapter(new NavDrawerListAdapter(this, studentName, rollNumber, 0), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position; it is valid for students because the
                        // dialog's adapter was built from lists of the same length.
                        LoginActivityNew.addStudent(students.get(which));
                        toolbarStudentPhotoName.setText(students.get(which).getStudentName());
                    }
                })
                .show();
    }

    public void OnBackButtonPressed(View view) {
        finish();
    }
}
