/*
 * Stand-in for Firebase's instance id: instead of a token from the push service, which cannot be
 * had here, it makes one random token per install (per process, as nothing keeps it).
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
