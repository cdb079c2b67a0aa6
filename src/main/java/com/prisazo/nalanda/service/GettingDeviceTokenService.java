package com.prisazo.nalanda.service;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.prisazo.nalanda.utils.PrefUtils;

/**
 * Keeps the push token under "devicetokenid", where LoginActivityNew reads it to register the
 * device with the school server.
 */
public class GettingDeviceTokenService extends FirebaseInstanceIdService {

    /**
     * Runs when a token is issued or rotated; each call overwrites the stored value.
     */
    @Override
    public void onTokenRefresh() {
        PrefUtils.putString("devicetokenid", FirebaseInstanceId.getInstance().getToken());
    }
}
