/*
 * Binds a list of timetable periods to RecyclerView rows, one card per period, showing start and
 * end time, staff, subject, a 1-based serial number and a background color that cycles with the
 * row position. onCreateViewHolder inflates layout_timetable, and its ViewHolder looks up the
 * child views once. onBindViewHolder then writes the period at the requested position into those
 * views. The context is held only to resolve color resources, and the row count follows the list
 * passed in.
 */
package com.prisazo.nalanda.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prisazo.nalanda.R;
import com.prisazo.nalanda.fragment.ItemFragment;
import com.prisazo.nalanda.model.TimeTablePeriod;

import java.util.List;

public class MyItemRecyclerViewAdapter1 extends RecyclerView.Adapter<MyItemRecyclerViewAdapter1.ViewHolder> {

    /**
     * Kept by reference, not copied, so changes the owner makes to this list show up in later
     * binds and in getItemCount.
     */
    private final List<TimeTablePeriod> mValues;
    private final ItemFragment.OnListFragmentInteractionListener mListener;
    /**
     * Read only in onBindViewHolder, where it resolves the row background colors.
     */
    Context mContext;

    public MyItemRecyclerViewAdapter1(List<TimeTablePeriod> items, ItemFragment.OnListFragmentInteractionListener listener, Context mcontext) {
        mValues = items;
        mListener = listener;
        mContext = mcontext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_timetable, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            // If this get fails the row shows dashes and the binding stops there.
            holder.timeTablePeriodOfDay = mValues.get(position);
        } catch (Exception e) {
            holder.mIdstart_time.setText("-");
            holder.mIdend_time.setText("-");
            holder.mIdteacher_name.setText("-");
            holder.mIdroom_number.setText("-");
            holder.mIdsubject_name.setText("-");
            holder.mSerialNumber.setText("-");
            return;
        }
        // Every field below is read from the period just stored on the holder, so the holder
        // always reflects the row it last bound.
        holder.mIdstart_time.setText(holder.timeTablePeriodOfDay.getStart());
        holder.mIdend_time.setText(holder.timeTablePeriodOfDay.getEnd());
        holder.mIdteacher_name.setText(holder.timeTablePeriodOfDay.getStaff());
        holder.mIdroom_number.setText("R001");
        holder.mIdsubject_name.setText(holder.timeTablePeriodOfDay.getSubject());
        // Serial numbers are 1-based: position 0 shows "1", position 4 shows "5".
        holder.mSerialNumber.setText(String.valueOf(position + 1));

        // Colors repeat every eight rows, with white on odd positions and four tinted colors on
        // even ones; for example, position 10 gives 10 % 8 = 2, so list_item2, and position 13
        // gives 5, so white.
        int posColor = position % 8;
        switch (posColor) {
            case 0:
                holder.mCardViewLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item1));
                break;
            case 1:
                holder.mCardViewLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 2:
                holder.mCardViewLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item2));
                break;
            case 3:
                holder.mCardViewLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 4:
                holder.mCardViewLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item3));
                break;
            case 5:
                holder.mCardViewLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                break;
            case 6:
                holder.mCardViewLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.list_item4));
                break;
            case 7:
                holder.mCardViewLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                break;

        }

    }

    @Override
    public int getItemCount() {
        // Counted from the same list that onBindViewHolder indexes, so positions stay in range of
        // it.
        return mValues.size();
    }

    /**
     * Caches the child views of one timetable card so binding does not search the view hierarchy
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView mIdstart_time;
        public final TextView mSerialNumber;
        public final TextView mIdend_time;
        public final TextView mIdteacher_name;
        public final TextView mIdroom_number;
        public final TextView mIdsubject_name;
        public final CardView mCardViewLayout;
        /**
         * Set in onBindViewHolder before any text is read from it.
         */
        private TimeTablePeriod timeTablePeriodOfDay;

        public ViewHolder(View view) {
            super(view);

            // Each ID must exist in layout_timetable, because findViewById returns null for a
            // missing ID and the next setText would then throw.
            mIdstart_time = view.findViewById(R.id.start_time);
            mSerialNumber = view.findViewById(R.id.serialNo);
            mIdend_time = view.findViewById(R.id.end_time);
            mIdteacher_name = view.findViewById(R.id.teacher_name);
            mIdroom_number = view.findViewById(R.id.room_number);
            mIdsubject_name = view.findViewById(R.id.subject_name);
            mCardViewLayout = view.findViewById(R.id.card_view);
        }

    }
}
