/*
 * Checks the dashboard after a real login: each entry button either shows its fragment in the
 * container or starts its activity, and the student picker changes the current student in
 * preferences and in the toolbar.
 */
package com.prisazo.nalanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.prisazo.nalanda.activity.DashboardActivity;
import com.prisazo.nalanda.activity.MessageCenterActivitystaff;
import com.prisazo.nalanda.activity.PhotoAlbumActivity;
import com.prisazo.nalanda.fragment.ItemFragment;
import com.prisazo.nalanda.fragment.MesageCenterFragment;
import com.prisazo.nalanda.fragment.ReportCardFragment;
import com.prisazo.nalanda.fragment.TermsandConditions;
import com.prisazo.nalanda.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTestBase {

    /**
     * Clicks an entry, lets one looper pass commit the fragment transaction, and returns what the
     * container then holds.
     */
    private static Fragment shown(DashboardActivity dashboard, int entry) {
        dashboard.findViewById(entry).performClick();
        // A condition that is already true still runs one 20 ms looper pass before returning.
        waitFor(() -> true);
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void eachEntryOpensItsScreen() {
        DashboardActivity dashboard = start(login(PARENT), DashboardActivity.class);

        assertTrue(shown(dashboard, R.id.btnMessages) instanceof MesageCenterFragment);
        assertTrue(shown(dashboard, R.id.btnReportCard) instanceof ReportCardFragment);
        // After the parent login the current student is STU1002, which the report card receives as
        // studentid.
        assertEquals("STU1002", shown(dashboard, R.id.btnReportCard).getArguments().getString("studentid"));
        Fragment timetable = shown(dashboard, R.id.btnTimetable);
        assertTrue(timetable instanceof ItemFragment);
        // The timetable opens on today's weekday named in English, so the expected value is
        // computed at run time.
        assertEquals(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()), timetable.getArguments().getString("categoryname"));
        assertTrue(shown(dashboard, R.id.btnTerms) instanceof TermsandConditions);

        // These two entries start activities instead of replacing the fragment.
        dashboard.findViewById(R.id.btnMessageCentre).performClick();
        assertEquals(MessageCenterActivitystaff.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.btnPhotoAlbums).performClick();
        assertEquals(PhotoAlbumActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePickedStudentBecomesTheCurrentOne() {
        DashboardActivity dashboard = start(login(PARENT), DashboardActivity.class);
        dashboard.findViewById(R.id.btnStudents).performClick();
        waitFor(() -> true);

        ListView students = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The parent's two students are listed by name; picking the first makes STU1001 current,
        // with its roll number stored and its name in the toolbar.
        assertEquals(2, students.getAdapter().getCount());
        assertEquals("Asha Rao", students.getAdapter().getItem(0));
        students.performItemClick(null, 0, 0);

        assertEquals("STU1001", PrefUtils.getString("STUDENTUID", ""));
        assertEquals("12", PrefUtils.getString("student_rollNumber", ""));
        assertEquals("Asha Rao", ((TextView) dashboard.findViewById(R.id.toolbar_student_photo_name)).getText().toString());
    }
}
