/*
 * Request body naming the uid whose results getResult asks for.
 */
package com.prisazo.nalanda.model;

public class ResultPost {

    private String uid;

    public ResultPost(String uid) {
        this.uid = uid;
    }
}
