/*
 * Lets staff type a message and send it with the staff id stored in preferences under "staffid".
 * Sending is asynchronous through Retrofit's enqueue. The screen closes only when the server's
 * reply carries the message "1"; any other reply, or a network failure, leaves the screen open
 * with the text kept so the user can try again.
 */
package com.prisazo.nalanda.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.prisazo.nalanda.R;
import com.prisazo.nalanda.model.ComposeMessagePost;
import com.prisazo.nalanda.model.ComposeMessageResponse;
import com.prisazo.nalanda.rest.ApiClient;
import com.prisazo.nalanda.rest.ApiInterface;
import com.prisazo.nalanda.utils.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a new message for the logged-in staff to the school server.
 */
public class ComposeMessageActivity extends AppCompatActivity {
    EditText etMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compose_message);
        etMessage = findViewById(R.id.etMessage);
    }

    public void OnSendButtonPressed(View view) {
        // The trimmed text is both checked and sent, so a message of only spaces never reaches the
        // server.
        String message = etMessage.getText().toString().trim();
        if (message.length() == 0) {
            Toast.makeText(ComposeMessageActivity.this, "Please enter message.", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // An empty string is sent as the staff id when none is stored.
        Call<ComposeMessageResponse> call = apiService.composeMessage(new ComposeMessagePost(PrefUtils.getString("staffid", ""), message));
        call.enqueue(new Callback<ComposeMessageResponse>() {
            @Override
            public void onResponse(Call<ComposeMessageResponse> call, Response<ComposeMessageResponse> response) {
                // Retrofit gives a null body for a non-success HTTP status, which counts as
                // failure here.
                if (response.body() != null && response.body().getMessage().equals("1")) {
                    Toast.makeText(ComposeMessageActivity.this, "Message sent successfully.", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(ComposeMessageActivity.this, "Sorry! Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ComposeMessageResponse> call, Throwable t) {
                // Called for transport errors such as no network; the error is only logged before
                // the toast.
                Log.e("ContentValues", t.toString());
                Toast.makeText(ComposeMessageActivity.this, "Sorry! Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void OnBackButtonPressed(View view) {
        finish();
    }
}
