/*
 * Loads the list of image URLs once in onCreate: from the favourite table for the favourite album,
 * and from the launching intent's extras otherwise. The list is shown in a three-column grid
 * through Glide. The adapter and the tap handler share the images field, so removing an entry from
 * it and notifying the adapter is all that is needed to update the grid.
 */
package com.prisazo.nalanda.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.prisazo.nalanda.R;
import com.prisazo.nalanda.database.DatabaseHelper;
import com.prisazo.nalanda.database.DatabaseManager;
import com.prisazo.nalanda.listener.ClickListener;
import com.prisazo.nalanda.utils.RecyclerTouchListener;

import java.util.ArrayList;

/**
 * The images of one album in a grid. A tap stores an image as a favourite; in the favourite album
 * ("favorite"), which shows the stored favourites, a tap removes it.
 */
public class GalleryActivity extends AppCompatActivity {
    private ArrayList<String> images;
    private boolean isFavoriteAlbum;
    DatabaseHelper db = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        DatabaseManager.initializeInstance(new DatabaseHelper(this));
        db = new DatabaseHelper(this);

        String albumName = getIntent().getStringExtra(PhotoAlbumActivity.ALBUMNAME);
        ((TextView) findViewById(R.id.tvAlbumName)).setText(albumName);
        // The constant sits on the left, so a missing album name simply counts as not the
        // favourite album.
        isFavoriteAlbum = "favorite".equals(albumName);
        if (isFavoriteAlbum) {
            images = new ArrayList<>();
            Cursor cursor = db.selectAllFavourites();
            while (cursor.moveToNext()) {
                // Rows arrive in rowid order, as selectAllFavourites sorts them.
                images.add(cursor.getString(cursor.getColumnIndex("favourite_url")));
            }
            cursor.close();
        } else {
            images = getIntent().getStringArrayListExtra(PhotoAlbumActivity.ALBUMIMAGES);
        }

        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        final ImageAdapter adapter = new ImageAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (isFavoriteAlbum) {
                    // remove returns the URL, which is then deleted from the table; the list
                    // shrinks before notifyItemRemoved, so getItemCount already matches the grid.
                    db.deleteFavourite(images.remove(position));
                    adapter.notifyItemRemoved(position);
                    Toast.makeText(GalleryActivity.this, "Removed from favorites.", Toast.LENGTH_SHORT).show();
                } else {
                    // insertFavourite ignores a URL that is already stored, so tapping the same
                    // image twice keeps one row while the toast still shows each time.
                    db.insertFavourite(images.get(position));
                    Toast.makeText(GalleryActivity.this, "Added to favorites.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    public void OnBackButtonPressed(View view) {
        finish();
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_image, parent, false);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and no
            // extra fields are needed.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The inflated item view is itself the ImageView, as the cast requires.
            Glide.with(GalleryActivity.this).load(images.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
