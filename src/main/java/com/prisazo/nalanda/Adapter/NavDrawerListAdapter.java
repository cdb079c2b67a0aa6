/*
 * Supplies list rows that pair each student name with the roll number at the same index. The row
 * count comes from the name list, and getView reads the roll number at that same position, so the
 * roll number list must be at least as long as the name list. Rows reuse the recycled convertView
 * when the list passes one and are inflated only otherwise.
 */
package com.prisazo.nalanda.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisazo.nalanda.R;

import java.util.ArrayList;

public class NavDrawerListAdapter extends BaseAdapter {

    /**
     * Overwritten on every getView call, so these hold the views of whichever row was built most
     * recently.
     */
    public TextView txtTitle, txtRollNumber;
    ArrayList<String> studentName;
    ArrayList<String> rollNumber;
    private Context context;
    private int isMainCategory;

    public NavDrawerListAdapter(Context context, ArrayList<String> studentName, ArrayList<String> rollNumber,
                                int isMainCategory) {
        this.context = context;
        this.studentName = studentName;
        this.rollNumber = rollNumber;
        this.isMainCategory = isMainCategory;
    }

    @Override
    public int getCount() {
        return studentName.size();
    }

    @Override
    public Object getItem(int position) {
        return studentName.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout attributes on the item root that depend on a
            // parent are not applied.
            convertView = mInflater.inflate(R.layout.layout_alertdailog_list_item, null);
        }

        txtTitle = convertView.findViewById(R.id.title);
        txtRollNumber = convertView.findViewById(R.id.tvRollNo);
        // The title comes from getItem, which is the student name at this position.
        txtTitle.setText(getItem(position).toString());
        txtRollNumber.setText(rollNumber.get(position));

        return convertView;
    }

}
