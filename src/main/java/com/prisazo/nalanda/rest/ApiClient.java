/*
 * Lazily builds and caches two Gson-converting Retrofit instances, one per URL field; after a
 * getter's first call it returns the cached object, so a URL changed later is not used.
 */
package com.prisazo.nalanda.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /** The school server's address: this machine, where the stand-in in stubs/ listens. */
    public static String BASE_URL = "http://127.0.0.1:8086/api/";
    public static String GALLERY_URL = "http://127.0.0.1:8086/gallery/";
    private static Retrofit retrofit = null;
    private static Retrofit retrofitGallery = null;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = build(BASE_URL);
        }
        return retrofit;
    }

    public static Retrofit getClientGallery() {
        if (retrofitGallery == null) {
            retrofitGallery = build(GALLERY_URL);
        }
        return retrofitGallery;
    }

    /**
     * Retrofit refuses a base URL without a trailing slash, and endpoint paths such as getResult
     * are appended after it.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
