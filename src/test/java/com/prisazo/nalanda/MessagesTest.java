/*
 * Covers two message screens logged in as staff STF01: the staff message centre, which merges the
 * server's messages with stored ones and searches them, and the dashboard's all-messages list,
 * which caches the reply and filters it. Messages are seeded into the database directly, and the
 * tests check both the lists and the tables behind them, online, offline and while the server is
 * held.
 */
package com.prisazo.nalanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prisazo.nalanda.activity.ComposeMessageActivity;
import com.prisazo.nalanda.activity.DashboardActivity;
import com.prisazo.nalanda.activity.MessageCenterActivitystaff;
import com.prisazo.nalanda.model.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTestBase {

    /**
     * Builds a Message through Gson from JSON and stores it for STF01 under the type Academictype,
     * as if it had been received earlier.
     */
    private static void store(long number, String details) {
        Message message = new Gson().fromJson("{\"messageNo\":" + number + ",\"messageDetails\":\"" + details + "\",\"messageDate\":\"2018-05-01\"}", Message.class);
        database().insertMessagestaff(message, "STF01", "Academictype");
    }

    /**
     * A new activity on each call, so every open loads again from the database and the server.
     */
    private static MessageCenterActivitystaff openCentre() {
        return Robolectric.buildActivity(MessageCenterActivitystaff.class).setup().get();
    }

    private static RecyclerView allMessages(DashboardActivity dashboard) {
        // Clicking the entry again replaces the fragment, and one looper pass lets the new one
        // attach.
        dashboard.findViewById(R.id.btnMessages).performClick();
        waitFor(() -> true);
        return dashboard.findViewById(R.id.list);
    }

    /**
     * Message 99 is not in the server's reply, so it is dropped, and the two remaining show with
     * the sports-day message in the first row.
     */
    @Test
    public void staffCentreStoresTheMessagesSinceTheDateAndDropsTheRest() {
        login(STAFF);
        store(99, "Dropped by the server");
        RecyclerView list = openCentre().findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 2);
        assertEquals("Sports day on Friday", rowText(list, 0, R.id.tvMessage));
        assertEquals("2018-06-12", rowText(list, 0, R.id.tvDate));

        RecyclerView again = openCentre().findViewById(R.id.recycler_view);
        waitFor(() -> count(again) == 2);
        // Two ids in the table after two opens means the second load added no duplicates.
        assertEquals(2, database().selectMessagesIds().getCount());
    }

    @Test
    public void staffCentreSearchListsTheMatchingStoredMessages() {
        login(STAFF);
        MessageCenterActivitystaff centre = openCentre();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 2);
        EditText search = centre.findViewById(R.id.editTextSearch);
        TextView blank = centre.findViewById(R.id.tvblank);

        // The filter runs as the text changes, so the counts are checked without waiting.
        search.setText("exam");
        assertEquals(1, count(list));
        search.setText("zzz");
        // No match shows the blank view with its text in place of the list.
        assertEquals(View.VISIBLE, blank.getVisibility());
        assertEquals("No results found", blank.getText().toString());
        search.setText("");
        assertEquals(2, count(list));
        assertEquals(View.GONE, blank.getVisibility());
    }

    @Test
    public void staffCentreSearchWorksBeforeTheServerAnswers() {
        login(STAFF);
        store(7, "Stored earlier");
        synchronized (server) { // the stand-in answers no request while this is held
            // The open and the search both happen while requests are blocked, so the one match
            // comes from the stored message alone.
            MessageCenterActivitystaff centre = openCentre();
            ((EditText) centre.findViewById(R.id.editTextSearch)).setText("stored");
            assertEquals(1, count(centre.findViewById(R.id.recycler_view)));
        }
    }

    @Test
    public void staffCentreOfflineShowsWhatIsStored() {
        login(STAFF);
        goOffline();
        // Offline with an empty table, the centre shows its no-message text at once.
        TextView blank = openCentre().findViewById(R.id.tvblank);
        assertEquals("No message available.", blank.getText().toString());

        // Once a message is stored, a new offline open lists it.
        store(7, "Stored earlier");
        RecyclerView list = openCentre().findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 1);
    }

    @Test
    public void allMessagesAreCachedOncePerStaffAndShownOffline() {
        DashboardActivity dashboard = start(login(STAFF), DashboardActivity.class);
        RecyclerView list = allMessages(dashboard);
        // Loading the list twice keeps one cached row for STF01; a new dashboard offline then
        // shows all three at once, with no wait.
        waitFor(() -> count(list) == 3);
        RecyclerView reloaded = allMessages(dashboard);
        waitFor(() -> count(reloaded) == 3);
        assertEquals(1, database().selectAllComposedMessages("STF01").getCount());

        goOffline();
        RecyclerView offline = allMessages(Robolectric.buildActivity(DashboardActivity.class).setup().get());
        assertEquals(3, count(offline));
    }

    @Test
    public void allMessagesFilterFromThreeCharactersWithoutCase() {
        DashboardActivity dashboard = start(login(STAFF), DashboardActivity.class);
        RecyclerView list = allMessages(dashboard);
        waitFor(() -> count(list) == 3);
        EditText search = dashboard.findViewById(R.id.editTextSearch);

        // Two characters do not filter; three do, regardless of case, and the match gets one
        // highlight span.
        search.setText("ex");
        assertEquals(3, count(list));
        search.setText("EXA");
        waitFor(() -> count(list) == 1);
        Spanned shown = (Spanned) ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvMessage)).getText();
        assertEquals("Unit exam results are out", shown.toString());
        assertEquals(1, shown.getSpans(0, shown.length(), BackgroundColorSpan.class).length);
        // Four unmatched characters show the not-found view; clearing the text restores all three
        // and the list.
        search.setText("zzzz");
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.tvSearchResultNotFound).getVisibility());
        search.setText("");
        assertEquals(3, count(list));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void aComposedMessageIsSentForTheStaffAndListed() {
        login(STAFF);
        MessageCenterActivitystaff centre = openCentre();
        centre.findViewById(R.id.toolbar_ComposeNewMessage).performClick();
        ComposeMessageActivity compose = start(shadowOf(centre).getNextStartedActivity(), ComposeMessageActivity.class);
        ((EditText) compose.findViewById(R.id.etMessage)).setText("Parents meeting on Saturday");
        // The send handler is called directly, with null as its View argument.
        compose.OnSendButtonPressed(null);
        waitFor(compose::isFinishing);
        // After sending, the screen finishes with a toast, and the reopened centre lists the new
        // message first among three.
        assertEquals("Message sent successfully.", ShadowToast.getTextOfLatestToast());

        RecyclerView list = openCentre().findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 3);
        assertEquals("Parents meeting on Saturday", rowText(list, 0, R.id.tvMessage));
    }

    @Test
    public void anEmptyMessageIsRefused() {
        // An empty message is refused with a toast before any request, and the screen stays open.
        ComposeMessageActivity compose = Robolectric.buildActivity(ComposeMessageActivity.class).setup().get();
        compose.OnSendButtonPressed(null);
        assertEquals("Please enter message.", ShadowToast.getTextOfLatestToast());
        assertFalse(compose.isFinishing());
    }
}
