/*
 * Exercises the dashboard of a parent login through the report card, the day timetable and the
 * terms screens, checking the text, colours and layout each one produces. The report-card tests
 * share one helper that clicks the dashboard button and returns the list. The offline tests cut
 * the network either after a first load or before any load, to tell cached results apart from the
 * blank message. The timetable test puts the day fragment into the dashboard container itself
 * instead of reaching it through a button.
 */
package com.prisazo.nalanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prisazo.nalanda.activity.DashboardActivity;
import com.prisazo.nalanda.fragment.ItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportCardTimetableTermsTest extends AppTestBase {

    /**
     * Returns the list that the report-card button brings up. The wait's condition is already true
     * at its first check, so any caller that needs loaded rows waits on the row count itself.
     */
    private static RecyclerView reportCard(DashboardActivity dashboard) {
        dashboard.findViewById(R.id.btnReportCard).performClick();
        waitFor(() -> true);
        return dashboard.findViewById(R.id.recycler_view);
    }

    @Test
    public void theReportCardListsTheStudentsResultsAndCachesThemOnce() {
        DashboardActivity dashboard = start(login(PARENT), DashboardActivity.class);
        RecyclerView results = reportCard(dashboard);
        // Row 0 must also be laid out, because the next assertions read the text views inside it.
        waitFor(() -> count(results) == 2 && results.getLayoutManager().findViewByPosition(0) != null);
        assertEquals("Maths", rowText(results, 0, R.id.tvSubject));
        assertEquals("74/100", rowText(results, 0, R.id.tvMarks));

        RecyclerView again = reportCard(dashboard);
        waitFor(() -> count(again) == 2);
        // The list shows two results, yet the store holds a count of one for STU1002, so opening
        // the report card a second time did not store another copy.
        assertEquals(1, database().selectResults("STU1002").getCount());
    }

    @Test
    public void offlineTheReportCardShowsTheCachedResults() {
        DashboardActivity dashboard = start(login(PARENT), DashboardActivity.class);
        RecyclerView results = reportCard(dashboard);
        waitFor(() -> count(results) == 2);

        goOffline();
        // There is no wait here, so the cached rows must already be in the list when the helper
        // returns.
        assertEquals(2, count(reportCard(dashboard)));
    }

    @Test
    public void offlineWithNothingCachedTheReportCardSaysSo() {
        DashboardActivity dashboard = start(login(PARENT), DashboardActivity.class);
        // Going offline before the first opening leaves nothing cached for the report card to fall
        // back on.
        goOffline();
        reportCard(dashboard);
        TextView blank = dashboard.findViewById(R.id.tvblank);
        assertEquals(View.VISIBLE, blank.getVisibility());
        assertEquals("No Results available.", blank.getText().toString());
    }

    @Test
    public void theTimetableShowsTheDaysPeriodsOfTheStudentsClass() {
        DashboardActivity dashboard = start(login(PARENT), DashboardActivity.class);
        // Monday's fragment replaces whatever the container holds, so the list found next belongs
        // to it.
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.container, ItemFragment.newInstance("Monday")).commit();
        waitFor(() -> true);
        RecyclerView periods = dashboard.findViewById(R.id.list);
        // Three periods are expected, and row 1 must also be laid out because its card background
        // is checked below.
        waitFor(() -> count(periods) == 3 && periods.getLayoutManager().findViewByPosition(1) != null);

        assertEquals("1", rowText(periods, 0, R.id.serialNo));
        assertEquals("09:00", rowText(periods, 0, R.id.start_time));
        assertEquals("09:45", rowText(periods, 0, R.id.end_time));
        assertEquals("Maths", rowText(periods, 0, R.id.subject_name));
        assertEquals("Kiran Shah", rowText(periods, 0, R.id.teacher_name));
        assertEquals("English", rowText(periods, 1, R.id.subject_name));
        CardView first = (CardView) periods.getLayoutManager().findViewByPosition(0);
        CardView second = (CardView) periods.getLayoutManager().findViewByPosition(1);
        // Row backgrounds alternate: row 0 uses list_item1 and row 1 uses white.
        assertEquals(ContextCompat.getColor(dashboard, R.color.list_item1), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(ContextCompat.getColor(dashboard, R.color.white), ((ColorDrawable) second.getBackground()).getColor());
    }

    @Test
    public void theTermsShowTheWholeTextScrollable() {
        DashboardActivity dashboard = start(login(PARENT), DashboardActivity.class);
        dashboard.findViewById(R.id.btnTerms).performClick();
        waitFor(() -> true);

        TextView text = dashboard.findViewById(R.id.text);
        assertTrue(text.getText().toString().startsWith("The Terms and Conditions contained herein"));
        assertTrue(text.getText().toString().contains("G. Payment Gateway Disclaimer"));
        // The text view sits directly inside a ScrollView, so the long text scrolls instead of
        // being cut off.
        assertTrue(text.getParent() instanceof ScrollView);
    }
}
