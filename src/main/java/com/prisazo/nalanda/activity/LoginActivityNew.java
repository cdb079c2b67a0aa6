/*
 * Runs a two-stage phone sign-in. The first stage sends a 10-digit number to request an OTP. The
 * second stage sends the six-digit OTP, or a password when the OTP field's hint reads "Enter
 * Password", and fetches the user's student and staff records. On success each record is upserted
 * into the local database and copied into preferences, the device token is registered against the
 * stored UID, the dashboard starts and the activity finishes. Whether the OTP field is visible
 * marks which stage the submit button runs, and one shared ProgressDialog field is replaced by
 * each request.
 */
package com.prisazo.nalanda.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisazo.nalanda.R;
import com.prisazo.nalanda.database.DatabaseHelper;
import com.prisazo.nalanda.database.DatabaseManager;
import com.prisazo.nalanda.model.LoginOTPPost;
import com.prisazo.nalanda.model.LoginOTPResponse;
import com.prisazo.nalanda.model.LoginPost;
import com.prisazo.nalanda.model.LoginUserDetailsPost;
import com.prisazo.nalanda.model.LoginUserDetailsResponse;
import com.prisazo.nalanda.model.RegisterDevicePost;
import com.prisazo.nalanda.model.RegisterDeviceResponse;
import com.prisazo.nalanda.model.Staff;
import com.prisazo.nalanda.model.Student;
import com.prisazo.nalanda.rest.ApiClient;
import com.prisazo.nalanda.rest.ApiInterface;
import com.prisazo.nalanda.service.GettingDeviceTokenService;
import com.prisazo.nalanda.utils.MainApplication;
import com.prisazo.nalanda.utils.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivityNew extends AppCompatActivity {
    EditText etPhonenumber;
    EditText etPhonenumberUserId;
    EditText etOTP;
    private LinearLayout layoutOTP;
    /**
     * Static so the static addStudent and addStaff can reach it; they recreate it from the
     * application context when it is still null.
     */
    public static DatabaseHelper databaseHelper = null;
    TextView btnLogin;
    private LinearLayout layoutMobileUId;
    /**
     * Replaced by every request method; each callback dismisses whatever dialog this field holds
     * when the callback runs.
     */
    ProgressDialog loading = null;
    /**
     * Set to 1 once an OTP request succeeds.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_new);
        // Two helpers are built here: the static one used by addStudent/addStaff, and a separate
        // one handed to DatabaseManager.
        databaseHelper = new DatabaseHelper(MainApplication.getContext());
        DatabaseManager.initializeInstance(new DatabaseHelper(LoginActivityNew.this));
        etPhonenumber = findViewById(R.id.inputMobile);
        etPhonenumberUserId = findViewById(R.id.inputMobileUId);
        etOTP = findViewById(R.id.inputOTP);
        layoutOTP = findViewById(R.id.layoutOTP);
        btnLogin = findViewById(R.id.btn_login);
        layoutMobileUId = findViewById(R.id.layoutMobileUId);
        // Starting hidden makes the first submit press request an OTP rather than verify one.
        etOTP.setVisibility(View.GONE);
        etPhonenumberUserId.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Fires on a hardware Enter key event or the keyboard's Done action; both arrive
                // through this one listener.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String phonenumber = null;
                    // The alternate number is read only while its field is visible; otherwise
                    // phonenumber stays null and the toast branch runs.
                    if (etPhonenumberUserId.getVisibility() == View.VISIBLE) {
                        if (etPhonenumberUserId.getText() != null)
                            phonenumber = etPhonenumberUserId.getText().toString();
                    }

                    if (phonenumber != null && phonenumber.length() == 10) {
                        generateOTP(phonenumber);
                    } else {
                        Toast.makeText(LoginActivityNew.this, "Please enter valid mobile number.", Toast.LENGTH_SHORT).show();
                        // setFocusable(true) only allows focus; it does not move focus to the
                        // field.
                        etPhonenumber.setFocusable(true);
                    }
                }

                // Returning false leaves the action unconsumed, so the framework's default editor
                // handling still runs.
                return false;
            }
        });


        etPhonenumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    String phonenumber = null;


                    // Unlike the submit button, this listener always reads the primary field, even
                    // when the alternate field is showing.
                    if (etPhonenumber.getText() != null)
                        phonenumber = etPhonenumber.getText().toString();

                    if (phonenumber != null && phonenumber.length() == 10) {
                        generateOTP(phonenumber);
                    } else {
                        // Any length of 9 or less, including empty, reveals the alternate field
                        // instead of a toast, e.g. "12345" shows it; 11 or more characters show
                        // the toast.
                        if (etPhonenumber.getText() != null && etPhonenumber.length() <= 9) {
                            // Only the field is made visible here, not layoutMobileUId.
                            etPhonenumberUserId.setVisibility(View.VISIBLE);
                            etPhonenumberUserId.setFocusable(true);
                        } else {
                            Toast.makeText(LoginActivityNew.this, "Please enter valid mobile number.", Toast.LENGTH_SHORT).show();
                            etPhonenumber.setFocusable(true);
                        }
                    }
                }

                return false;
            }
        });

        etOTP.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {

                    // The hint picks the path, compared case-insensitively: "Enter Password" goes
                    // to login, any other hint (generateOTP sets "Enter OTP") goes to OTP
                    // verification.
                    if (etOTP.getHint() != null && etOTP.getHint().toString().equalsIgnoreCase("Enter Password")) {
                        if (validatePAssword()) {
                            login(etPhonenumber.getText().toString(), etOTP.getText().toString());
                        }
                    } else {
                        // validateOTP checks only length, so parseInt relies on six digits;
                        // leading zeros drop out, e.g. "012345" is sent as 12345.
                        if (validateOTP()) {
                            // The number sent with the OTP is the alternate field's while it is
                            // visible, otherwise the primary field's.
                            if (etPhonenumberUserId.getVisibility() == View.VISIBLE)
                                getProfiledetails(Integer.parseInt(etOTP.getText().toString()), etPhonenumberUserId.getText().toString());
                            else
                                getProfiledetails(Integer.parseInt(etOTP.getText().toString()), etPhonenumber.getText().toString());
                        }
                    }
                }
                return false;
            }
        });

        // Runs on every edit, so the alternate field appears and disappears live as the primary
        // number changes.
        etPhonenumber.addTextChangedListener(new TextWatcher() {
            boolean editing = false;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Shows the alternate field only for text starting with "1" that is 7 to 9
                // characters long: "1234567" shows it, "123456" and "1234567890" hide it.
                if (s.toString().startsWith("1") && s.toString().length() > 6 && s.toString().length() <= 9) {
                    etPhonenumberUserId.setVisibility(View.VISIBLE);
                    etPhonenumberUserId.setFocusable(true);
                    layoutMobileUId.setVisibility(View.VISIBLE);
                } else {
                    // Hiding both the field and its layout means later visibility checks fall back
                    // to the primary number.
                    etPhonenumberUserId.setVisibility(View.GONE);
                    layoutMobileUId.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * The OTP field's visibility chooses the stage. While it is hidden, a press requests an OTP;
     * once generateOTP has shown it, a press verifies the OTP or password. view.VISIBLE is the
     * static View.VISIBLE constant reached through the instance.
     */
    public void OnSubmitButtonPressed(View view) {
        if (etOTP.getVisibility() == view.VISIBLE) {
            if (etOTP.getHint() != null && etOTP.getHint().toString().equalsIgnoreCase("Enter Password")) {
                if (validatePAssword()) {
                    login(etPhonenumber.getText().toString(), etOTP.getText().toString());
                }
            } else {
                if (validateOTP()) {
                    if (etPhonenumberUserId.getVisibility() == view.VISIBLE)
                        getProfiledetails(Integer.parseInt(etOTP.getText().toString()), etPhonenumberUserId.getText().toString());
                    else
                        getProfiledetails(Integer.parseInt(etOTP.getText().toString()), etPhonenumber.getText().toString());
                }
            }
        } else {
            String phonenumber = null;
            // Prefers the alternate number while its field is visible; otherwise it uses the
            // primary field.
            if (etPhonenumberUserId.getVisibility() == view.VISIBLE) {
                if (etPhonenumberUserId.getText() != null)
                    phonenumber = etPhonenumberUserId.getText().toString();
            } else {
                if (etPhonenumber.getText() != null)
                    phonenumber = etPhonenumber.getText().toString();
            }

            // Exactly ten characters are required; content is not checked, so any 10-character
            // text passes.
            if (phonenumber != null && phonenumber.length() == 10) {
                generateOTP(phonenumber);
            } else {
                Toast.makeText(LoginActivityNew.this, "Please enter valid mobile number.", Toast.LENGTH_SHORT).show();
                etPhonenumber.setFocusable(true);
            }
        }
    }


    /**
     * Returns true only for a non-null string of exactly 10 characters; otherwise it shows a toast
     * and returns false.
     */
    private Boolean validatePhone(String phone) {
        Boolean isSuccess = false;
        if (phone != null && phone.length() == 10) {
            isSuccess = true;
        } else {
            Toast.makeText(LoginActivityNew.this, "Please enter valid mobile number.", Toast.LENGTH_SHORT).show();
        }
        return isSuccess;
    }

    /**
     * Accepts exactly six characters in the OTP field; five or seven show the toast and return
     * false.
     */
    private Boolean validateOTP() {
        Boolean isSuccess = false;
        if (etOTP.getText() != null && etOTP.length() == 6) {
            isSuccess = true;
        } else {
            Toast.makeText(LoginActivityNew.this, "Please enter valid OTP number that has sent to your mobile number.", Toast.LENGTH_SHORT).show();
        }
        return isSuccess;
    }

    /**
     * Accepts more than four characters, e.g. five passes and four shows the toast.
     */
    private Boolean validatePAssword() {
        Boolean isSuccess = false;
        if (etOTP.getText() != null && etOTP.length() > 4) {
            isSuccess = true;
        } else {
            Toast.makeText(LoginActivityNew.this, "Please enter valid passsword", Toast.LENGTH_SHORT).show();
        }
        return isSuccess;
    }

    /**
     * Sends the phone number and password as a LoginPost to getLoginUserDetailsBasedOnUID. A
     * success reply follows the same storage, device registration and dashboard path as
     * getProfiledetails.
     */
    private void login(String phoneNumber, String password) {
        loading = new ProgressDialog(LoginActivityNew.this);
        loading.setTitle("Login");
        loading.setMessage("Please wait...");
        loading.show();
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);
        try {


            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            LoginPost loginPost = new LoginPost(phoneNumber, password);

            // enqueue runs the request asynchronously, and Retrofit on Android delivers
            // onResponse/onFailure on the main thread, so the callbacks can touch views directly.
            Call<LoginUserDetailsResponse> call = apiService.getLoginUserDetailsBasedOnUID(loginPost);
            call.enqueue(new Callback<LoginUserDetailsResponse>() {
                @Override
                public void onResponse(Call<LoginUserDetailsResponse> call, Response<LoginUserDetailsResponse> response) {
                    try {

                        loading.dismiss();
                        // For a non-2xx reply Retrofit's body() is null. The resulting exception
                        // lands in the catch below and shows the retry toast.
                        if (response.body().getMessage() == 1) {

                            List<Student> listStudent = response.body().getStudent();
                            // Each student is upserted in turn, and addStudent overwrites the same
                            // preference keys each time, so the last student's values are the ones
                            // left in preferences.
                            for (int i = 0; i < listStudent.size(); i++) {
                                Student student = listStudent.get(i);
                                addStudent(student);
                            }
                            //======================adding staff data==========================
                            List<Staff> listStaff = response.body().getStaff();
                            // Staff are stored after students, and addStaff sets logintype to
                            // "staff". When both lists are non-empty, sendDeviceId therefore
                            // registers the staff id.
                            for (int i = 0; i < listStaff.size(); i++) {
                                Staff staff = listStaff.get(i);
                                addStaff(staff);

                            }
                            // Must follow the loops: sendDeviceId reads logintype and the UID keys
                            // those calls write. Its request runs in the background while the
                            // dashboard starts.
                            sendDeviceId();
                            Intent i = new Intent(MainApplication.getContext(), DashboardActivity.class);
                            startActivity(i);

                            // Written after the dashboard is launched but before this activity
                            // finishes.
                            PrefUtils.putBoolean("islogin", true);
                            finish();
                        } else {
                            Toast.makeText(LoginActivityNew.this, "Please enter correct OTP", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        loading.dismiss();
                        Toast.makeText(LoginActivityNew.this, "Sorry! Plese try again", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<LoginUserDetailsResponse> call, Throwable t) {

                    // A network failure is only logged and the dialog closed; the user sees no
                    // message.
                    Log.e("sd", t.toString());
                    loading.dismiss();
                }
            });
        } catch (Exception e) {

            // Covers failures while building or enqueuing the call, before any callback can run.
            loading.dismiss();
        }
    }

    /**
     * Requests an OTP for the given number through loginRequestOTP. If the reply's message is "1",
     * it reveals and focuses the OTP field, which moves the submit button to the verification
     * stage.
     */
    private void generateOTP(String mobile) {
        loading = new ProgressDialog(LoginActivityNew.this);
        loading.setTitle("Checking....");
        loading.setMessage("Please wait...");
        loading.show();
        loading.setCancelable(false);
        loading.setCanceledOnTouchOutside(false);

        try {

            // Disabled while the request is in flight; every outcome below, including exceptions
            // and network failure, re-enables it.
            btnLogin.setClickable(false);
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            LoginOTPPost otpPost = new LoginOTPPost(mobile);

            Call<LoginOTPResponse> call = apiService.loginRequestOTP(otpPost);
            call.enqueue(new Callback<LoginOTPResponse>() {
                @Override
                public void onResponse(Call<LoginOTPResponse> call, Response<LoginOTPResponse> response) {
                    try {


                        loading.dismiss();
                        btnLogin.setClickable(true);
                        // Here the message is compared as the string "1"; any other value shows
                        // the not-found toast and leaves the OTP field hidden.
                        if (response.body().getMessage().equals("1")) {
                            etOTP.setVisibility(View.VISIBLE);
                            layoutOTP.setVisibility(View.VISIBLE);
                            etOTP.setFocusable(true);
                            // Setting this hint routes the next submission through OTP
                            // verification rather than the password path.
                            etOTP.setHint("Enter OTP");
                            flag = 1;
                        } else {
                            Toast.makeText(LoginActivityNew.this, "Sorry! Given number is not in our database,please do check.", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        loading.dismiss();
                        btnLogin.setClickable(true);
                        // Errors while handling the reply, such as a null body, are printed only;
                        // no toast is shown.
                        System.out.println("Result: " + e.getMessage());

                    }

                }

                @Override
                public void onFailure(Call<LoginOTPResponse> call, Throwable t) {

                    Log.e("sd", t.toString());
                    btnLogin.setClickable(true);
                    loading.dismiss();
                }

            });
        } catch (Exception e) {
            btnLogin.setClickable(true);
            loading.dismiss();
        }
    }


    /**
     * Sends the OTP and number as a LoginUserDetailsPost to getLoginUserDetails; a reply with
     * message 1 stores the returned records and opens the dashboard.
     */
    private void getProfiledetails(int OTP, String mobile) {

        try {

            loading = new ProgressDialog(LoginActivityNew.this);
            loading.setTitle("Login");
            loading.setMessage("Please wait...");
            loading.show();
            loading.setCancelable(false);
            loading.setCanceledOnTouchOutside(false);
            // Disabled while the request runs and re-enabled on every outcome handled below.
            btnLogin.setClickable(false);

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            LoginUserDetailsPost loginPost = new LoginUserDetailsPost(OTP, mobile);

            Call<LoginUserDetailsResponse> call = apiService.getLoginUserDetails(loginPost);
            call.enqueue(new Callback<LoginUserDetailsResponse>() {
                @Override
                public void onResponse(Call<LoginUserDetailsResponse> call, Response<LoginUserDetailsResponse> response) {
                    try {

                        loading.dismiss();
                        btnLogin.setClickable(true);
                        // Message code 1 is success; any other code shows the wrong-OTP toast and
                        // stays on this screen.
                        if (response.body().getMessage() == 1) {

                            // Same storage order as login: students first, then staff, so staff
                            // values win shared keys such as logintype.
                            List<Student> listStudent = response.body().getStudent();
                            for (int i = 0; i < listStudent.size(); i++) {
                                Student student = listStudent.get(i);
                                addStudent(student);
                            }
                            //======================adding staff data==========================
                            List<Staff> listStaff = response.body().getStaff();
                            for (int i = 0; i < listStaff.size(); i++) {
                                Staff staff = listStaff.get(i);
                                addStaff(staff);

                            }
                            sendDeviceId();
                            Intent i = new Intent(MainApplication.getContext(), DashboardActivity.class);
                            startActivity(i);


                            PrefUtils.putBoolean("islogin", true);
                            finish();
                        } else {
                            btnLogin.setClickable(true);
                            Toast.makeText(LoginActivityNew.this, "Please enter correct OTP", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        btnLogin.setClickable(true);
                        Toast.makeText(LoginActivityNew.this, "Sorry! Plese try again", Toast.LENGTH_SHORT).show();

                    }

                }

                @Override
                public void onFailure(Call<LoginUserDetailsResponse> call, Throwable t) {

                    // A network failure is logged and the UI unlocked, without a message to the
                    // user.
                    Log.e("sd", t.toString());
                    btnLogin.setClickable(true);
                    loading.dismiss();

                }

            });
        } catch (Exception e) {
            // Reached if building or enqueuing the call fails; the button is unlocked, but the
            // dialog shown above stays open.
            btnLogin.setClickable(true);

        }
    }

    /**
     * Static so it can run without an activity instance. It creates the helper from the
     * application context if onCreate has not set it yet.
     */
    public static void addStudent(Student student) {
        try {

            if (databaseHelper == null) {
                databaseHelper = new DatabaseHelper(MainApplication.getContext());
            }
            // Keyed by the student's UID: an existing row (count of 1 or more) is updated,
            // otherwise a new row is inserted.
            Cursor cursor = databaseHelper.checkStudentProfile(student.getUID());
            if (cursor.getCount() >= 1)
                databaseHelper.updateStudentProfile(student, true, true);
            else
                databaseHelper.insertStudentProfile(student, true, true);
            // The cursor is closed only after the update or insert; if either throws, the catch is
            // reached first.
            cursor.close();
            // Copies the student's fields into preferences under fixed keys. Date of birth is
            // stored under two keys, and logintype takes the student's own type value.
            PrefUtils.putString("student_Name", student.getStudentName());
            PrefUtils.putString("student_rollNumber", student.getStudentRollNo());
            PrefUtils.putString("student_DateOfBirth", student.getStudentDateOfBirth());
            PrefUtils.putString("STUDENTUID", student.getUID());
            PrefUtils.putString("student_Standard", student.getStudentStandard());
            PrefUtils.putString("student_Division", student.getStudentDivision());
            PrefUtils.putString("student_PhotoId", student.getStudentPhotoId());
            PrefUtils.putString("student_MotherName", student.getStudentMotherName());
            PrefUtils.putString("student_FatherName", student.getStudentFatherName());
            PrefUtils.putString("student_Father_Phone", student.getStudentFatherPhone());
            PrefUtils.putString("student_Pincode", student.getStudentPincode());
            PrefUtils.putString("student_City", student.getStudentCity());
            PrefUtils.putString("student_MotherPhone", student.getStudentMotherPhone());
            PrefUtils.putString("studentSex", student.getStudentSex());
            PrefUtils.putString("studentDateOfBirth", student.getStudentDateOfBirth());
            PrefUtils.putString("logintype", student.getType());
            PrefUtils.putString("studentcreated", student.getCreatedAt());
            PrefUtils.putString("studentupdated", student.getUpdatedAt());
        } catch (Exception ex) {

            ex.getStackTrace();
            System.out.println("Message: " + ex.getMessage());
        }
    }

    /**
     * Upserts one staff record keyed by staff id, then mirrors it into preferences.
     */
    public static void addStaff(Staff staff) {
        try {

            if (databaseHelper == null) {
                databaseHelper = new DatabaseHelper(MainApplication.getContext());
            }
            // Same upsert rule as addStudent: one or more matching rows means update, none means
            // insert.
            Cursor cursor = databaseHelper.selectStaffProfile(staff.getStaffid());
            if (cursor.getCount() >= 1)
                databaseHelper.updateStaffProfile(staff, true, true);
            else
                databaseHelper.insertStaffProfile(staff, true, true);
            cursor.close();
            // The key strings, including the "satff"/"satf" spellings, are exactly what any reader
            // of these preferences must use.
            PrefUtils.putString("staffid", staff.getStaffid());
            PrefUtils.putString("satffname", staff.getStaffName());
            PrefUtils.putString("satffrfid", staff.getStaffRfid());
            PrefUtils.putString("satffdob", staff.getStaffDateOfBirth());
            PrefUtils.putString("satfsex", staff.getStaffSex());
            PrefUtils.putString("satfqua", staff.getStaffQualification());
            PrefUtils.putString("satffexp", staff.getStaffExperince());
            PrefUtils.putString("satffdes", staff.getStaffDesignation());
            PrefUtils.putString("satffphone", staff.getStaffPhone());
            PrefUtils.putString("satffadd", staff.getStaffAddress());
            PrefUtils.putString("satffsattus", staff.getStaffStatus());
            // Every staff record stored marks the user as a non-guest and sets logintype to
            // "staff", whatever its stafftype is.
            PrefUtils.putBoolean("isguestuser", false);
            PrefUtils.putString("stafftype", staff.getStaffType());
            PrefUtils.putString("logintype", "staff");
            PrefUtils.putString("satffcreated", staff.getCreated());
            PrefUtils.putString("satffupdated", staff.getLastUpdated());
        } catch (Exception ex) {

            ex.getStackTrace();
            System.out.println("Message: " + ex.getMessage());
        }
    }

    /**
     * Registers the stored device token with the server for the logged-in user's UID. The reply is
     * only logged, and no failure reaches the caller.
     */
    private void sendDeviceId() {
        try {
            // When no token is stored, onTokenRefresh is called directly on a new service
            // instance. The token is then re-read for the request, so whatever value is stored at
            // that moment is sent.
            if (PrefUtils.getString("devicetokenid", "").equals("")) {
                GettingDeviceTokenService tokenService = new GettingDeviceTokenService();
                tokenService.onTokenRefresh();
            }
            System.out.println("Device id..." + PrefUtils.getString("devicetokenid", ""));
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            String UID;
            // logintype defaults to "student". Any value other than "student", such as "staff" or
            // an unexpected student type, selects the staff id.
            if (PrefUtils.getString("logintype", "student").equals("student")) {
                UID = PrefUtils.getString("STUDENTUID", "");
            } else {
                UID = PrefUtils.getString("staffid", "");
            }
            RegisterDevicePost registerDevicePost = new RegisterDevicePost(UID, PrefUtils.getString("devicetokenid", ""));

            Call<RegisterDeviceResponse> call = apiService.registerDevice(registerDevicePost);
            call.enqueue(new Callback<RegisterDeviceResponse>() {
                @Override
                public void onResponse(Call<RegisterDeviceResponse> call, Response<RegisterDeviceResponse> response) {
                    try {
                        // A null body for a non-2xx reply throws inside this block and is caught
                        // and printed.
                        if (response != null) {
                            if (response.body().getMessage().equals("1")) {
                                System.out.println("successfully");
                            }
                        } else {
                            System.out.println("Response null");
                        }
                    } catch (Exception ex) {

                        System.out.println("Result: " + ex.getMessage());

                    }


                }

                @Override
                public void onFailure(Call<RegisterDeviceResponse> call, Throwable t) {

                    // Registration failures are logged only; the login has already moved on to the
                    // dashboard.
                    Log.e("LoginResponse", t.toString());

                }

            });
        } catch (Exception ex) {
        }
    }
}
