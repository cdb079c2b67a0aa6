/*
 * Runs the OTP login against the seeded server and checks what it stores: profiles in the
 * database, the current student or staff in preferences, and the device token on the server. Also
 * covers the registered-mobile prompt and the refusals for short, unknown and wrong input.
 */
package com.prisazo.nalanda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.prisazo.nalanda.activity.DashboardActivity;
import com.prisazo.nalanda.activity.LoginActivityNew;
import com.prisazo.nalanda.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /**
     * The parent mobile links two students; both profiles are stored and STU1002, with standard 6,
     * ends up current.
     */
    @Test
    public void otpLoginStoresTheMobilesStudentsAndOpensTheDashboard() {
        Intent next = login(PARENT);

        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, database().checkStudentProfile("STU1001").getCount());
        assertEquals(1, database().checkStudentProfile("STU1002").getCount());
        assertEquals("STU1002", PrefUtils.getString("STUDENTUID", ""));
        assertEquals("6", PrefUtils.getString("student_Standard", ""));
    }

    /**
     * A staff login stores the profile and sets logintype to staff.
     */
    @Test
    public void staffLoginStoresTheStaffProfile() {
        login(STAFF);

        assertEquals(1, database().selectStaffProfile("STF01").getCount());
        assertEquals("STF01", PrefUtils.getString("staffid", ""));
        assertEquals("staff", PrefUtils.getString("logintype", ""));
    }

    /**
     * The token saved under devicetokenid reaches the server keyed by the current student's uid;
     * the request is asynchronous, hence the wait, and nothing may be registered under an empty
     * uid.
     */
    @Test
    public void theFirstLoginRegistersTheDeviceTokenOfTheLoggedInUser() {
        login(PARENT);

        String token = PrefUtils.getString("devicetokenid", "");
        assertFalse(token.isEmpty());
        waitFor(() -> token.equals(server.getDeviceToken("STU1002")));
        assertNull(server.getDeviceToken(""));
    }

    /**
     * A seven-digit entry starting with 1 shows a second field for the registered mobile, and that
     * mobile then gets an OTP.
     */
    @Test
    public void aNumberStartingWith1AsksForTheRegisteredMobile() {
        LoginActivityNew activity = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        submit(activity, R.id.inputMobile, "1234567");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutMobileUId).getVisibility());

        submit(activity, R.id.inputMobileUId, PARENT);
        waitFor(() -> activity.findViewById(R.id.layoutOTP).getVisibility() == View.VISIBLE);
        assertNotNull(server.getIssuedOTP(PARENT));
    }

    @Test
    public void badNumbersAndAWrongOtpAreRefused() {
        LoginActivityNew activity = Robolectric.buildActivity(LoginActivityNew.class).setup().get();
        // Five digits are refused on the device with a toast, checked without waiting for the
        // server.
        submit(activity, R.id.inputMobile, "98765");
        assertEquals("Please enter valid mobile number.", ShadowToast.getTextOfLatestToast());

        // An unknown ten-digit number is refused by the server, so the OTP field stays hidden.
        submit(activity, R.id.inputMobile, "9000000000");
        waitFor(() -> "Sorry! Given number is not in our database,please do check.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.layoutOTP).getVisibility());

        submit(activity, R.id.inputMobile, PARENT);
        waitFor(() -> activity.findViewById(R.id.layoutOTP).getVisibility() == View.VISIBLE);
        // Picks whichever of two fixed codes differs from the issued OTP, so the code sent is
        // always wrong.
        submit(activity, R.id.inputOTP, server.getIssuedOTP(PARENT) == 111111 ? "222222" : "111111");
        waitFor(() -> "Please enter correct OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A refused OTP leaves the screen open and stores no student.
        assertEquals(0, database().checkStudentProfile("STU1001").getCount());
    }
}
