/*
 * Binds a list of Result objects to rows of the item_result layout, putting each result's subject
 * and marks into two text views. The adapter keeps the list it is given rather than building its
 * own, and it has no method to replace it, so its row count always follows that list's size.
 */
package com.prisazo.nalanda.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisazo.nalanda.R;
import com.prisazo.nalanda.model.Result;

import java.util.List;

/**
 * One row a result of the student: the subject and the marks.
 */
public class SingleStudentReportCardListViewAdapter extends RecyclerView.Adapter<SingleStudentReportCardListViewAdapter.ViewHolder> {

    private final Context mContext;
    private final List<Result> mListResult;

    public SingleStudentReportCardListViewAdapter(Context context, List<Result> listResult) {
        mContext = context;
        mListResult = listResult;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, which is the size of
        // this same list.
        Result result = mListResult.get(position);
        holder.tvSubject.setText(result.getSubject());
        holder.tvMarks.setText(result.getMarks());
    }

    @Override
    public int getItemCount() {
        return mListResult.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvSubject;
        public final TextView tvMarks;

        /**
         * Both text views are looked up once per inflated row, so rebinding only sets text.
         */
        public ViewHolder(View view) {
            super(view);
            tvSubject = view.findViewById(R.id.tvSubject);
            tvMarks = view.findViewById(R.id.tvMarks);
        }
    }
}
