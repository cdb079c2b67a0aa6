/*
 * Reply whose list Gson fills from the JSON array under the key result.
 */
package com.prisazo.nalanda.model;

import java.util.List;

public class ResultResponse {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}
