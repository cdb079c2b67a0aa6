/*
 * Shows one student's result list. When online it posts the student id to the result API, caches
 * the returned list as JSON in the local database under the studentid argument, and shows it. When
 * offline it shows that cached row. An empty response, a network failure or an exception hides the
 * list and shows tvblank instead.
 */
package com.prisazo.nalanda.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisazo.nalanda.Adapter.SingleStudentReportCardListViewAdapter;
import com.prisazo.nalanda.R;
import com.prisazo.nalanda.database.DatabaseHelper;
import com.prisazo.nalanda.database.DatabaseManager;
import com.prisazo.nalanda.model.Result;
import com.prisazo.nalanda.model.ResultPost;
import com.prisazo.nalanda.model.ResultResponse;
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

public class ReportCardFragment extends Fragment {


    private String standardName;
    private String divisionName;
    private String studentName,studentuid;
    private String studentRollNo="ERG1A1";
    /**
     * Same key as the "tabitem" literal used in newInstance, so the two must stay equal.
     */
    private static final String TABITEM = "tabitem";
    DatabaseHelper databaseHelper;
    TextView tvblank;

    /**
     * Puts uid under "studentid" and part under "tabitem"; onCreate reads both back.
     */
    public static ReportCardFragment newInstance(String uid, String part) {
        ReportCardFragment fragment = new ReportCardFragment();
        Bundle args = new Bundle();
        args.putString("studentid",uid);
        args.putString("tabitem",part);
        fragment.setArguments(args);
        return fragment;
    }
    private RecyclerView recyclerView;
    private String tabItem;

    public ReportCardFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The helpers are created in onCreate, which runs before onCreateView calls setAdapter, so
        // databaseHelper is ready when queried.
        DatabaseManager.initializeInstance(new DatabaseHelper(getActivity()));
        databaseHelper = new DatabaseHelper(getActivity());
        if (getArguments() != null) {
            studentuid = getArguments().getString("studentid", "");
            tabItem = getArguments().getString(TABITEM,"");

        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.reportcard_fragment_item, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        tvblank=view.findViewById(R.id.tvblank);
        // The load runs again each time the view is recreated, for example after returning from
        // the back stack.
        setAdapter();
        return view;
    }


    private void setAdapter() {

        try {

            final Gson gson = new Gson();

            if (NetworkUtil.isNetworkAvailable(getActivity())) {
                ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
                // The request sends the "STUDENTUID" preference, defaulting to "Null", while the
                // cache row is keyed by the studentuid argument.
                final ResultPost resultPost=new ResultPost(PrefUtils.getString("STUDENTUID","Null"));
                Call<ResultResponse> call = apiService.getResult(resultPost);
                call.enqueue(new Callback<ResultResponse>() {
                    @Override
                    public void onResponse(Call<ResultResponse> call, Response<ResultResponse> response) {

                        try {
                            // Needs at least one result; an empty list shows tvblank with the text
                            // from its layout.
                            if(response!=null&&response.body().getResult().size()>=1) {
                                List<Result> result = response.body().getResult();

                                // One cached row per student: insert when none exists yet for
                                // studentuid, update otherwise.
                                if (databaseHelper.selectResults(studentuid).getCount() < 1)
                                {
                                    // standardName and divisionName are stored as the fields
                                    // currently hold them.
                                    databaseHelper.insertresultdetails(gson.toJson(result), standardName, divisionName, studentuid);

                                } else
                                    {
                                        databaseHelper.updateresultdetails(gson.toJson(result), standardName, divisionName, studentuid);

                                    }


                                // The layout manager is attached only when there are results to
                                // show.
                                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(new SingleStudentReportCardListViewAdapter(getActivity(), result));
                            }
                            else
                            {
                                recyclerView.setVisibility(View.GONE);
                                tvblank.setVisibility(View.VISIBLE);
                            }
                        }
                        catch(Exception ex)
                        {
                            // Covers failures inside the callback, such as a null body or a
                            // database error, by falling back to the blank text.
                            System.out.println("Report card activity5  error1......: "+ex.getMessage());
                            recyclerView.setVisibility(View.GONE);
                            tvblank.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResultResponse> call, Throwable t) {

                        // On a network failure the cached row is not consulted; only the blank
                        // text is shown.
                        recyclerView.setVisibility(View.GONE);
                        tvblank.setVisibility(View.VISIBLE);
                    }

                });

            }
            else {

                Cursor cursorResult = databaseHelper.selectResults(studentuid);
                if(cursorResult.getCount()>=1) {
                    cursorResult.moveToFirst();
                    Type type = new TypeToken<ArrayList<Result>>() {
                    }.getType();
                    // Reads the "results" column of the first row and parses it back into an
                    // ArrayList of Result.
                    List<Result> cachedResults = gson.fromJson(cursorResult.getString(cursorResult.getColumnIndex("results")), type);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(new SingleStudentReportCardListViewAdapter(getActivity(), cachedResults));

                }
                else
                {
                    tvblank.setVisibility(View.VISIBLE);
                    // Only the offline empty case sets this text; the online empty path keeps the
                    // layout's text.
                    tvblank.setText("No Results available.");
                    recyclerView.setVisibility(View.GONE);

                }
                cursorResult.close();
            }
        } catch (Exception ex) {

            // Catches synchronous errors, such as a database query or JSON parse on the offline
            // path.
            recyclerView.setVisibility(View.GONE);
            tvblank.setVisibility(View.VISIBLE);
            ex.getMessage();
        }

    }


}
