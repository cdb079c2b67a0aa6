/*
 * Shows photo albums in a two-column grid, fetched from the gallery server each time the activity
 * is created with network available. Albums are not stored locally; only the favourites table is
 * read, and its row count plus the first row's URL are passed to the adapter. When favourites
 * exist, the first tile stands for them, and tapping it opens GalleryActivity with the count
 * rather than images. onRestart reads the favourites again and pushes the new count and URL into
 * the existing adapter.
 */
package com.prisazo.nalanda.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.prisazo.nalanda.Adapter.PhotoAlbumAdapter;
import com.prisazo.nalanda.R;
import com.prisazo.nalanda.database.DatabaseHelper;
import com.prisazo.nalanda.database.DatabaseManager;
import com.prisazo.nalanda.listener.ClickListener;
import com.prisazo.nalanda.model.Gallery;
import com.prisazo.nalanda.model.GalleryResponse;
import com.prisazo.nalanda.rest.ApiClient;
import com.prisazo.nalanda.rest.ApiInterface;
import com.prisazo.nalanda.utils.NetworkUtil;
import com.prisazo.nalanda.utils.RecyclerTouchListener;

import retrofit2.Call;
import retrofit2.Response;

public class PhotoAlbumActivity extends AppCompatActivity{
    /**
     * These public keys name the intent extras this activity puts when it opens GalleryActivity.
     */
    public static String ALBUMNAME = "album_name";
    public static String FAVORITECOUNT = "favorite_count";
    public static String POSITION = "position";
    public static String ALBUMIMAGES = "album_images";
    RecyclerView recyclerView,toolbar_title;
    private GridLayoutManager gridLayoutManager;
    TextView tvblank;
    private PhotoAlbumAdapter photoAlbumAdapter;
    DatabaseHelper db =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        recyclerView = findViewById(R.id.list);
        tvblank = findViewById(R.id.tvblank);

        // Fixed at 2, so the grid branch is always taken; the linear layout would apply only at 1
        // or less.
        int mColumnCount=2;
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            gridLayoutManager = new GridLayoutManager(this,mColumnCount);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        // Tells RecyclerView that item changes do not change its own size, and keeps up to 20
        // off-screen item views ready for reuse.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        DatabaseManager.initializeInstance(new DatabaseHelper(this));
        db = new DatabaseHelper(this);

        // photoAlbumAdapter stays null until the server answers, so a tap before that throws
        // inside onClick, is caught, and does nothing.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    // With favourites present, the first tile is the favourites album
                    if(photoAlbumAdapter.getFavoriteItems() >= 1) {
                        if (position == 0) {
                            Intent intent = new Intent(PhotoAlbumActivity.this, GalleryActivity.class);
                            intent.putExtra(ALBUMNAME, photoAlbumAdapter.getAlbumName(position));
                            // The favourites tile passes the favourites count instead of album
                            // images.
                            intent.putExtra(FAVORITECOUNT, photoAlbumAdapter.getFavoriteItems());
                            startActivity(intent);
                        } else {
                            // Other tiles pass their album images; how a position past the
                            // favourites tile maps to a server album is left to the adapter.
                            Intent intent = new Intent(PhotoAlbumActivity.this, GalleryActivity.class);
                            intent.putExtra(ALBUMNAME, photoAlbumAdapter.getAlbumName(position));
                            intent.putExtra(ALBUMIMAGES, photoAlbumAdapter.getAlbumImages(position));
                            startActivity(intent);
                        }
                    } else {
                        // Without favourites, every position is a server album.
                        Intent intent = new Intent(PhotoAlbumActivity.this, GalleryActivity.class);
                        intent.putExtra(ALBUMNAME, photoAlbumAdapter.getAlbumName(position));
                        intent.putExtra(ALBUMIMAGES, photoAlbumAdapter.getAlbumImages(position));
                        startActivity(intent);
                    }
                }catch (Exception e){
                    e.getMessage();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        getAllGalleryDetails();
    }

    private void getAllGalleryDetails(){
        // Without network nothing is requested and the screen keeps its layout's initial state.
        if (NetworkUtil.isNetworkAvailable(this)) {
            ApiInterface apiService = ApiClient.getClientGallery().create(ApiInterface.class);
            Call<GalleryResponse> call = apiService.getAllAlbum();
            call.enqueue(new retrofit2.Callback<GalleryResponse>() {
                @Override
                public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
                        try {

                            // Requires a non-empty gallery whose first entry has an image id; a
                            // list of one entry without an id shows the placeholder. A null body
                            // throws here and the catch below also shows the placeholder.
                            if (response != null && response.body().getGallery() != null && response.body().getGallery().size() >= 1 && response.body().getGallery().get(0).getImageID() != null) {
                                tvblank.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                String url = "";
                                Cursor cursor = db.selectAllFavourites();
                                if (cursor.getCount() >= 1) {
                                    cursor.moveToFirst();
                                    // Only the first favourite's URL is used, and it stays empty
                                    // when there are no favourites.
                                    url = cursor.getString(cursor.getColumnIndex("favourite_url"));
                                }
                               photoAlbumAdapter = new PhotoAlbumAdapter(PhotoAlbumActivity.this, response.body().getGallery(), cursor.getCount(),url);
                                // Closed only after the constructor, because the count passed to
                                // it is read from this cursor.
                                cursor.close();
                                recyclerView.setAdapter(photoAlbumAdapter);
                            }else{
                                tvblank.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            System.out.println("error in hashmap " + e.getMessage());
                            tvblank.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                }

                @Override
                public void onFailure(Call<GalleryResponse> call, Throwable t) {
                    // A failed call is only logged, so the views keep their initial state.
                    Log.e("ContentValues", t.toString());

                }
            });
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("On restart method...");
        String url = "";
        Cursor cursor = db.selectAllFavourites();
        if (cursor.getCount() >= 1) {
            cursor.moveToFirst();
            url = cursor.getString(cursor.getColumnIndex("favourite_url"));
        }
        if (photoAlbumAdapter != null) {
            photoAlbumAdapter.setRefreshedFavoriteItemCount(cursor.getCount(),url);
            photoAlbumAdapter.notifyDataSetChanged();
        }
        cursor.close();
    }


    public void OnBackButtonPressed(View view){
        finish();
    }

}
