/*
 * Shows a list of Messagestaff rows, each with its description and date, and paints a yellow
 * background over every case-insensitive match of the current search text in the description. The
 * list and the query are held in fields that resetData replaces together, and binding reads both
 * each time a row is shown.
 */
package com.prisazo.nalanda.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisazo.nalanda.R;
import com.prisazo.nalanda.model.Messagestaff;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One row a message: its description, with the searched text marked, and its date.
 */
public class MessageCenterStaffAdapter extends RecyclerView.Adapter<MessageCenterStaffAdapter.ViewHolder> {

    private final Context mContext;
    private ArrayList<Messagestaff> mListMessage;
    /**
     * Starts empty, so there is no highlighting until resetData sets a query; it must never be
     * null, because onBindViewHolder calls length() on it.
     */
    private String mQuery = "";

    public MessageCenterStaffAdapter(Context context, ArrayList<Messagestaff> listMessage) {
        mContext = context;
        mListMessage = listMessage;
    }

    /**
     * Only swaps the fields; the rows on screen change once the caller notifies the adapter.
     */
    public void resetData(ArrayList<Messagestaff> listMessage, String query) {
        mListMessage = listMessage;
        mQuery = query;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Messagestaff message = mListMessage.get(position);
        SpannableString description = new SpannableString(message.getDescription());
        if (mQuery.length() > 0) {
            String text = description.toString().toLowerCase(Locale.ROOT);
            String query = mQuery.toLowerCase(Locale.ROOT);
            // Each search resumes after the previous match, so matches never overlap: for the
            // description "Exam on Monday, exam hall" and the query "EXAM" the spans cover 0 to 4
            // and 16 to 20, and "aaa" searched for "aa" gets one span at 0.
            for (int start = text.indexOf(query); start >= 0; start = text.indexOf(query, start + query.length())) {
                description.setSpan(new BackgroundColorSpan(Color.YELLOW), start, start + query.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        holder.tvMessage.setText(description);
        holder.tvDate.setText(message.getDate());
    }

    @Override
    public int getItemCount() {
        return mListMessage.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvMessage;
        public final TextView tvDate;

        public ViewHolder(View view) {
            super(view);
            tvMessage = view.findViewById(R.id.tvMessage);
            tvDate = view.findViewById(R.id.tvDate);
        }
    }
}
