/*
 * Turns the server's Message objects into Messagestaff rows and hands them to
 * MessageCenterStaffAdapter, which does all the binding and highlighting; the constructor and
 * resetData both convert first.
 */
package com.prisazo.nalanda.Adapter;

import android.content.Context;

import com.prisazo.nalanda.model.Message;
import com.prisazo.nalanda.model.Messagestaff;

import java.util.ArrayList;
import java.util.List;

/**
 * The all-messages list: the rows of the staff message centre, made from the server's messages.
 */
public class AllMessageListAdapter extends MessageCenterStaffAdapter {

    public AllMessageListAdapter(Context context, List<Message> listMessage) {
        super(context, toRows(listMessage));
    }

    public void resetData(List<Message> listMessage, String query) {
        resetData(toRows(listMessage), query);
    }

    /**
     * Builds a new list on each call; the numeric message number becomes the row id as a decimal
     * string, e.g. 42 becomes "42".
     */
    private static ArrayList<Messagestaff> toRows(List<Message> listMessage) {
        ArrayList<Messagestaff> rows = new ArrayList<>();
        for (Message message : listMessage) {
            rows.add(new Messagestaff(String.valueOf(message.getMessageNo()), message.getMessageDetails(), message.getMessageDate()));
        }
        return rows;
    }
}
