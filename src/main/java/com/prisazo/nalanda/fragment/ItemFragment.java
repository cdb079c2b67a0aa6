/*
 * Fetches one day's timetable from the server each time its view is created, and shows the periods
 * in a list or a blank message instead. The day comes from the fragment arguments. The standard
 * and division come from preferences under "student_Standard" and "student_Division". Every way
 * the request can end without at least one period leads to showBlank, including a failed call, a
 * missing body and an empty list.
 */
package com.prisazo.nalanda.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisazo.nalanda.Adapter.MyItemRecyclerViewAdapter1;
import com.prisazo.nalanda.R;
import com.prisazo.nalanda.model.TimeTablePeriod;
import com.prisazo.nalanda.model.TimeTablePost;
import com.prisazo.nalanda.model.TimeTableResponse;
import com.prisazo.nalanda.rest.ApiClient;
import com.prisazo.nalanda.rest.ApiInterface;
import com.prisazo.nalanda.utils.PrefUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One day's timetable of the current student's standard and division, from the server.
 */
public class ItemFragment extends Fragment {

    /**
     * Used as it stands when the fragment has no arguments.
     */
    private String day = "Monday";
    private RecyclerView recyclerView;
    private TextView tvblank;

    /**
     * Callback type for a tapped TimeTablePeriod.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(TimeTablePeriod item);
    }

    /**
     * The day name goes under "categoryname"; onCreate falls back to "Monday" when the key is
     * absent.
     */
    public static ItemFragment newInstance(String day) {
        ItemFragment fragment = new ItemFragment();
        Bundle args = new Bundle();
        args.putString("categoryname", day);
        fragment.setArguments(args);
        return fragment;
    }

    public ItemFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments survive fragment recreation, so the day is restored from them rather than
            // from saved state.
            day = getArguments().getString("categoryname", "Monday");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        recyclerView = view.findViewById(R.id.list);
        tvblank = view.findViewById(R.id.tvblank);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The request goes out before the view is attached; recyclerView and tvblank are already
        // set, which the callbacks rely on.
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        TimeTablePost timeTablePost = new TimeTablePost(PrefUtils.getString("student_Standard", ""), PrefUtils.getString("student_Division", ""), day);
        Call<TimeTableResponse> call = apiService.getTimeTable(timeTablePost);
        call.enqueue(new Callback<TimeTableResponse>() {
            @Override
            public void onResponse(Call<TimeTableResponse> call, Response<TimeTableResponse> response) {
                // A null body or a null timetable throws inside the try, and the catch turns that
                // into the blank view.
                try {
                    List<TimeTablePeriod> periods = response.body().getTimetable();
                    // At least one period is needed to show the list; zero periods show the blank
                    // text.
                    if (periods.size() >= 1) {
                        recyclerView.setAdapter(new MyItemRecyclerViewAdapter1(periods, null, getActivity()));
                    } else {
                        showBlank();
                    }
                } catch (Exception e) {
                    showBlank();
                }
            }

            @Override
            public void onFailure(Call<TimeTableResponse> call, Throwable t) {
                Log.e("ContentValues", t.toString());
                showBlank();
            }
        });
        return view;
    }

    /**
     * Hides the list and reveals tvblank; nothing shows the list again within this view.
     */
    private void showBlank() {
        recyclerView.setVisibility(View.GONE);
        tvblank.setVisibility(View.VISIBLE);
    }
}
