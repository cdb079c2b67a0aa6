/*
 * Shows the logged-in staff member's messages. When online it fetches them from the server, caches
 * the JSON in the local database under the staff id, and shows that response. When offline it
 * reads the cached row instead. The search box filters by message details once at least three
 * characters are typed, and shorter text restores the full list. Both search paths reread the
 * cached row through getListOfMessage rather than using listOfMessage, so search works on whatever
 * was last cached. The toolbar compose icon opens the compose screen only while a network is
 * available.
 */
package com.prisazo.nalanda.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisazo.nalanda.Adapter.AllMessageListAdapter;
import com.prisazo.nalanda.R;
import com.prisazo.nalanda.activity.ComposeMessageActivity;
import com.prisazo.nalanda.database.DatabaseHelper;
import com.prisazo.nalanda.database.DatabaseManager;
import com.prisazo.nalanda.model.AllMessages;
import com.prisazo.nalanda.model.Message;
import com.prisazo.nalanda.rest.ApiClient;
import com.prisazo.nalanda.rest.ApiInterface;
import com.prisazo.nalanda.utils.NetworkUtil;
import com.prisazo.nalanda.utils.PrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MesageCenterFragment extends Fragment {


    EditText editTextSearch;
    private String getStudentClass;
    AlertDialog.Builder alertDialog;
    private ImageView composeNewMessage;
    private DatabaseHelper databaseHelper;
    private TextView tvSearchResultNotFound;
    /**
     * Stores categoryName under the "categoryname" key, which onCreate reads back into menuItem.
     */
    public static MesageCenterFragment newInstance(String categoryName) {
        MesageCenterFragment fragment = new MesageCenterFragment();
        Bundle args = new Bundle();
        args.putString("categoryname",categoryName);
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView recyclerView;
    /**
     * Set in onCreateView from the "stafftype" preference: 2 when it equals "college" ignoring
     * case, 1 otherwise, including the "school" default.
     */
    int staffType=1;
    /**
     * Holds whichever list was last shown, from the server or the cache; filtering does not read
     * it.
     */
    List<Message> listOfMessage = null;
    private AllMessageListAdapter adapter = null;

    public MesageCenterFragment() {

    }

    private String menuItem;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        if (getArguments() != null) {
            // "Monday" is used only when the arguments bundle lacks the key.
            menuItem = getArguments().getString("categoryname","Monday");

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {




        View view = inflater.inflate(R.layout.fragment_admin_message_list, container, false);
        try {
            //----------------xml Mapping----------------------------
            editTextSearch = view.findViewById(R.id.editTextSearch);
            recyclerView = view.findViewById(R.id.list);

            tvSearchResultNotFound = view.findViewById(R.id.tvSearchResultNotFound);

            // The toolbar belongs to the host activity, so its layout must contain these ids; the
            // title and compose icon are made visible each time this view is created.
            Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
            TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            toolbarTitle.setVisibility(View.VISIBLE);
            composeNewMessage = toolbar.findViewById(R.id.toolbar_ComposeNewMessage);
            composeNewMessage.setVisibility(View.VISIBLE);
            //----------------Declare Database Helper---------------------
            DatabaseManager.initializeInstance(new DatabaseHelper(getActivity()));
            databaseHelper = new DatabaseHelper(getActivity());

               // Hides the navigation bar on the host window whenever this view is built.
               getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);



        }
        catch (Exception ex)
        {
            ex.getStackTrace();
        }

        //---------OnClickListener click event on Compose New message Icon-------------------
        composeNewMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a network the tap does nothing and no notice is shown.
                if (NetworkUtil.isNetworkAvailable(getActivity())) {

                    Intent i = new Intent(getActivity(), ComposeMessageActivity.class);
                    startActivity(i);
                }
            }
        });
//---------END OnClickListener click event on Compose New message Icon-------------------------------


        Context context = view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        try {
            staffType = 0;

            if(PrefUtils.getString("stafftype", "school").equalsIgnoreCase("college")){
                 staffType = 2;
            }

            else {
                staffType = 1;
            }
            final Gson gson = new Gson();


            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);

            // Online takes the server path and refreshes the cache; offline falls back to the
            // cache only.
            if (NetworkUtil.isNetworkAvailable(getActivity())) {

                try {
                    if (NetworkUtil.isNetworkAvailable(getActivity())) {
                        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);


                        Call<AllMessages> call = apiService.getAllMessage();
                        call.enqueue(new Callback<AllMessages>() {
                            @Override
                            public void onResponse(Call<AllMessages> call, Response<AllMessages> response) {

                                try {
                                    // The row count decides between insert and update, so each
                                    // staff id keeps a single cached row that each successful
                                    // response overwrites.
                                    Cursor cursorComposeMessage = databaseHelper.selectAllComposedMessages(PrefUtils.getString("staffid", ""));
                                    if (cursorComposeMessage.getCount() < 1) {
                                        databaseHelper.insertComposeMessage(gson.toJson(response.body().getMessage()), PrefUtils.getString("staffid", ""));

                                    } else {
                                        databaseHelper.updateComposeMessage(gson.toJson(response.body().getMessage()), PrefUtils.getString("staffid", ""));

                                    }
                                    cursorComposeMessage.close();

                                    // Retrofit on Android runs this callback on the main thread,
                                    // so the adapter can be set here; it is built from the same
                                    // body that was just cached.
                                    adapter = new AllMessageListAdapter(getActivity(), response.body().getMessage());
                                    listOfMessage = response.body().getMessage();
                                    recyclerView.setAdapter(adapter);
                                } catch (Exception ex) {
                                    // Any exception here, including one from a null body, is only
                                    // printed, and the list keeps no adapter.
                                    System.out.println("Result: " + ex.getMessage());
                                }

                            }

                            @Override
                            public void onFailure(Call<AllMessages> call, Throwable t) {

                                // A network failure is only logged; the cached row is not used as
                                // a fallback here.
                                Log.e("ContentValues", t.toString());

                            }
                        });
                    }
                } catch (Exception ex) {

                }

            } else {

                try {

                    Cursor cursorComposeMessage = databaseHelper.selectAllComposedMessages(PrefUtils.getString("staffid", ""));
                    // Reads the "messages" column of the first row and parses the JSON array back
                    // into an ArrayList of Message.
                    if (cursorComposeMessage.getCount() >= 1) {
                        cursorComposeMessage.moveToFirst();
                        Type type = new TypeToken<ArrayList<Message>>() {
                        }.getType();
                        List<Message> cachedMessages = gson.fromJson(cursorComposeMessage.getString(cursorComposeMessage.getColumnIndex("messages")), type);
                        listOfMessage = cachedMessages;
                        adapter = new AllMessageListAdapter(getActivity(), cachedMessages);

                        recyclerView.setAdapter(adapter);

                    } else {
                        // With no cached row, the list is hidden and adapter stays null.
                        recyclerView.setVisibility(View.GONE);

                    }
                    cursorComposeMessage.close();


                } catch (Exception ex) {

                }
            }


            // The watcher is attached on both the online and offline paths.
            editTextSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    try {

                        // Example: typing "exa" (3 characters) runs filter, and deleting back to
                        // "ex" restores the full cached list with an empty highlight string.
                        if (editable.toString().length() >= 3) {


                            filter(editable.toString());


                        } else if (editable.toString().length() <= 2) {
                            recyclerView.setVisibility(View.VISIBLE);
                            tvSearchResultNotFound.setVisibility(View.GONE);
                            // The full list comes from the database cache, not from listOfMessage.
                            adapter.resetData(getListOfMessage(), "");
                            recyclerView.getAdapter().notifyDataSetChanged();

                        }
                    }
                    catch(Exception ex)
                    {
                        ex.getMessage();
                    }
                }
            });
        }
        catch(Exception ex)
            {
                ex.getMessage();
            }

        return view;
    }

    /**
     * Walks the cached list and keeps each message whose details contain searchText, both
     * lowercased. For example, "Exam" matches "Final exam timetable". If there are matches, the
     * adapter gets them along with the search text. If there are none, the list is hidden and the
     * not-found text is shown, while the adapter's data is left as it was.
     */
    private void filter(String searchText) {
        boolean found=false;

        List<Message> filterdItems = new ArrayList<>();
        List<Message> items = getListOfMessage();
        for (int i=0;i<items.size();i++) {
            if (items.get(i).getMessageDetails().toLowerCase().contains(searchText.toLowerCase())) {
                found=true;
                filterdItems.add(items.get(i));
            }
        }
        // found is true exactly when filterdItems is non-empty.
        if(found==true)
        {
            recyclerView.setVisibility(View.VISIBLE);
            tvSearchResultNotFound.setVisibility(View.GONE);
            adapter.resetData(filterdItems, searchText);
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        else
        {

            tvSearchResultNotFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Rereads and parses the cached row on every call. It returns null when the current staff id
     * has no row. The cursor is closed on both paths.
     */
    private List<Message> getListOfMessage()
    {
        List<Message> cachedMessages=null;
        Gson gson = new Gson();
        Cursor cursorComposeMessage= databaseHelper.selectAllComposedMessages(PrefUtils.getString("staffid",""));
        if(cursorComposeMessage.getCount()>=1) {
            cursorComposeMessage.moveToFirst();
            Type type = new TypeToken<ArrayList<Message>>() {
            }.getType();
            cachedMessages = gson.fromJson(cursorComposeMessage.getString(cursorComposeMessage.getColumnIndex("messages")), type);

        }

        cursorComposeMessage.close();
        return cachedMessages;
    }
}
