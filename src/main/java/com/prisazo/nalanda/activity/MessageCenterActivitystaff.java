/*
 * Shows a staff member's messages, kept in sync with the server and searchable offline. On create,
 * when the network is up, it posts the stored staff id and a fixed date string to the server. Each
 * message it gets back is written to the local database, and stored ids the server did not return
 * are deleted. Whatever happens, the list is then rebuilt from the database by setAdapter, which
 * is also the only path without network or when the call fails. The search box queries the same
 * database on each keystroke and pushes matches into the shared adapter, and tvblank swaps with
 * the list whenever nothing is left to show.
 */
package com.prisazo.nalanda.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisazo.nalanda.Adapter.MessageCenterStaffAdapter;
import com.prisazo.nalanda.R;
import com.prisazo.nalanda.database.DatabaseHelper;
import com.prisazo.nalanda.database.DatabaseManager;
import com.prisazo.nalanda.model.Message;
import com.prisazo.nalanda.model.MessageCenterStaffPost;
import com.prisazo.nalanda.model.MessageResponse;
import com.prisazo.nalanda.model.Messagestaff;
import com.prisazo.nalanda.rest.ApiClient;
import com.prisazo.nalanda.rest.ApiInterface;
import com.prisazo.nalanda.utils.NetworkUtil;
import com.prisazo.nalanda.utils.PrefUtils;
import com.pkmmte.view.CircularImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MessageCenterActivitystaff extends AppCompatActivity {

    private RecyclerView recyclerView;
    ImageView composeMessage;
    public EditText toolBarEditTextSearch;
    private CircularImageView toolbarProfile;
    TextView toolbarStudentPhotoName,tvblank;
    DatabaseHelper databaseHelper;
    /**
     * Null until setAdapter finds stored rows or the first search match creates it; search then
     * reuses it through resetData.
     */
    private MessageCenterStaffAdapter adapter;
    /**
     * Filters every database read, and the server request uses it too; setAdapter may replace an
     * empty value with a second preferences read.
     */
    private String staffid ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolBarHeading = toolbar.findViewById(R.id.toolbar_title);
        toolbar.findViewById(R.id.toolbar_serach).setVisibility(View.GONE);
        toolbar.findViewById(R.id.toolbar_editTextSearch).setVisibility(View.GONE);
        composeMessage = toolbar.findViewById(R.id.toolbar_ComposeNewMessage);
        PrefUtils.getString("satffdes", "").trim();

        recyclerView = findViewById(R.id.recycler_view);
        tvblank = findViewById(R.id.tvblank);
        toolBarEditTextSearch = findViewById(R.id.editTextSearch);
        composeMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MessageCenterActivitystaff.this, ComposeMessageActivity.class);
                startActivity(i);
            }
        });

        // The helper is registered with DatabaseManager before any query, while this activity runs
        // its own queries through the separate DatabaseHelper made next.
        DatabaseManager.initializeInstance(new DatabaseHelper(this));
        databaseHelper = new DatabaseHelper(this);
        toolbarProfile = toolbar.findViewById(R.id.toolbar_student_photo_id);
        toolbarProfile.setVisibility(View.GONE);
        toolbarStudentPhotoName = toolbar.findViewById(R.id.toolbar_student_photo_name);
        toolBarHeading.setText("Message Centre");

        try {
            // Read before the request and before any setAdapter call, since both depend on it.
            staffid = PrefUtils.getString("staffid", "");

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            if(NetworkUtil.isNetworkAvailable(MessageCenterActivitystaff.this)){
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                MessageCenterStaffPost messageCenterStaffPost = new MessageCenterStaffPost(staffid,"2018-06-08");
                Call<MessageResponse> call = apiService.staffMessage(messageCenterStaffPost);
                // The call runs asynchronously; Retrofit on Android delivers these callbacks on
                // the main thread, so setAdapter can change views from them.
                call.enqueue(new retrofit2.Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        try {
                            // A null body makes this throw; the catch below then shows what is
                            // already stored. An empty list skips the sync and shows only what is
                            // already stored.
                            if (response.body().getMessage().size() >= 1) {
                                // The ids returned by the server, kept for the pruning pass below.
                                ArrayList<Long> messageIdList = new ArrayList<Long>();
                                for (int i = 0; i<response.body().getMessage().size();i++) {
                                    Message messageItem = response.body().getMessage().get(i);
                                    messageIdList.add(messageItem.getMessageNo());
                                    // Each message is stored under the staff id, read afresh from
                                    // preferences, and the fixed type tag.
                                    databaseHelper.insertMessagestaff(messageItem, PrefUtils.getString("staffid", ""), "Academictype");
                                }
                                // Remove locally stored messages that the server no longer returns
                                Cursor cursor = databaseHelper.selectMessagesIds();
                                for (int i = 0; i<cursor.getCount();i++){
                                    cursor.moveToPosition(i);
                                    // For example, if the server returns ids 3 and 5 and the table
                                    // holds 3, 4 and 5, only row 4 is deleted; the long read from
                                    // the cursor is boxed, so contains compares Long values.
                                    if(!messageIdList.contains(cursor.getLong(cursor.getColumnIndex("message_id")))){
                                        databaseHelper.deleteMessageID(cursor.getString(cursor.getColumnIndex("message_id")));
                                    }
                                }
                                cursor.close();
                                // Runs after both inserts and deletions so the list shows the
                                // synced table.
                                setAdapter();
                            }
                            else{
                                setAdapter();
                            }
                        } catch (Exception e) {
                            System.out.println("Result: " + e.getMessage());
                            setAdapter();
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {
                        // On a network failure the screen falls back to the stored messages.
                        Log.e("ContentValues", t.toString());
                        setAdapter();

                    }
                });
            }
            else{
                // Without network no request is made and only stored messages appear.
                setAdapter();
            }
        }catch (Exception e){
            System.out.println("Result: " + e.getMessage());
        }
        try {
            toolBarEditTextSearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The query runs on every change, including when the box is cleared; how the
                    // text matches rows is up to the helper.
                    final Cursor cursor = databaseHelper.getMessagesstaff(s,staffid);
                    // Clearing the box restores the list, but the count check below still decides;
                    // an empty result shows "No results found" even then.
                    if (s.length() == 0) {

                        tvblank.setVisibility(View.GONE);
                        tvblank.setText("No results found");
                        recyclerView.setVisibility(View.VISIBLE);

                    }

                    ArrayList<Messagestaff> listMessage = new ArrayList<>();
                    if(cursor.getCount()>=1){
                        tvblank.setVisibility(View.GONE);
                        tvblank.setText("No results found");
                        recyclerView.setVisibility(View.VISIBLE);
                        for(int i = 0;i<cursor.getCount();i++) {
                            cursor.moveToPosition(i);
                            Messagestaff message = new Messagestaff(cursor.getString(cursor.getColumnIndex("message_id")), cursor.getString(cursor.getColumnIndex("message_description")), cursor.getString(cursor.getColumnIndex("message_date")));
                            listMessage.add(message);
                        }
                        // setAdapter makes no adapter while nothing is stored or before the server
                        // answers, so the first match makes it.
                        if (adapter == null) {
                            adapter = new MessageCenterStaffAdapter(MessageCenterActivitystaff.this, listMessage);
                            recyclerView.setAdapter(adapter);
                        }
                        // The typed text goes along with the rows, and notifyDataSetChanged
                        // redraws with the new data.
                        adapter.resetData(listMessage,s.toString());
                        adapter.notifyDataSetChanged();
                    }
                    else{
                        // On no match the placeholder replaces the list; the adapter keeps its
                        // earlier rows, hidden.
                        tvblank.setVisibility(View.VISIBLE);
                        tvblank.setText("No results found");
                        recyclerView.setVisibility(View.GONE);
                    }
                    cursor.close();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }
    /**
     * Rebuilds the list from stored messages for staffid, making a new adapter whenever rows
     * exist, which replaces any adapter search created. With no rows it shows "No message
     * available." and leaves adapter as it was.
     */
    private void setAdapter() {
        tvblank.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        ArrayList<Messagestaff> listMessage = new ArrayList<Messagestaff>();
        // An empty id triggers a second lookup of the stored staff id, with "Null" as the default.
        if(staffid.equals("")){
            staffid = PrefUtils.getString("staffid", "Null");
        }
        Cursor cursor = databaseHelper.selectMessagesstaff(staffid);
        if(cursor.getCount()>=1){
            for(int i = 0;i<cursor.getCount();i++){
                cursor.moveToPosition(i);
                Messagestaff messagestaff = new Messagestaff(cursor.getString(cursor.getColumnIndex("message_id")),cursor.getString(cursor.getColumnIndex("message_description")),cursor.getString(cursor.getColumnIndex("message_date")));
                listMessage.add(messagestaff);
            }
            adapter = new MessageCenterStaffAdapter(MessageCenterActivitystaff.this,listMessage);
            recyclerView.setAdapter(adapter);
        }else{
            tvblank.setVisibility(View.VISIBLE);
            tvblank.setText("No message available.");
            recyclerView.setVisibility(View.GONE);
        }
        cursor.close();
    }

    /**
     * Public with a single View parameter, the shape a layout onClick attribute needs; it closes
     * the screen.
     */
    public void OnBackButtonPressed(View view){
        finish();
    }

}
