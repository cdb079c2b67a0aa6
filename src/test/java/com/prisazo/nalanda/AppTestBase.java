/*
 * Helpers pump the main looper while the network threads answer, fill the login form, start
 * activities from intents, and tap or read RecyclerView rows by position; each test starts its
 * server from the seed file at ApiClient.BASE_URL and stops it afterwards.
 */
package com.prisazo.nalanda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prisazo.nalanda.activity.LoginActivityNew;
import com.prisazo.nalanda.database.DatabaseHelper;
import com.prisazo.nalanda.rest.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** Starts the school-server stand-in for each test and drives the app as a user would. */
public abstract class AppTestBase {
    /**
     * Mobile numbers that the seed data links to a parent with two students and to staff STF01.
     */
    static final String PARENT = "9876543210";
    static final String STAFF = "9123456780";
    SchoolServer server;

    @Before
    public void startServer() throws Exception {
        server = SchoolServer.start(ApiClient.BASE_URL, "stubs/seed.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where Retrofit's callbacks come, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        // Each round runs main-looper tasks due within 20 ms of fake time, checks the condition,
        // then sleeps 20 ms of real time so the HTTP threads can deliver; 250 rounds give up after
        // at least 5 s of sleeping.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Every login step uses btn_login, so one helper serves the mobile, registered-mobile and OTP
     * fields.
     */
    static void submit(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        activity.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in with the mobile and the OTP that the server sent for it; the intent that login starts. */
    Intent login(String mobile) {
        LoginActivityNew activity = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        submit(activity, R.id.inputMobile, mobile);
        waitFor(() -> activity.findViewById(R.id.layoutOTP).getVisibility() == View.VISIBLE);
        // The code comes from the server's record of the OTP issued for this mobile.
        submit(activity, R.id.inputOTP, String.valueOf(server.getIssuedOTP(mobile)));
        // The login screen finishes once it starts the next activity, so the started intent is
        // then available.
        waitFor(activity::isFinishing);
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T start(Intent intent, Class<T> activityClass) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // Row bounds are in the list's coordinates, so this is the row's centre as the list sees
        // it.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 10 ms apart count as a single tap, well inside the long-press timeout.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(id)).getText().toString();
    }

    static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network NetworkUtil reports offline, while the server keeps running.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static DatabaseHelper database() {
        // A new helper on each call, over the same application context and so the same database.
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }
}
