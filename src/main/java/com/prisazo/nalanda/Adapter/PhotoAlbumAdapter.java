/*
 * Shows photo albums as thumbnail tiles with titles, optionally led by a "Favorite" tile. When the
 * favorite count is 1 or more, adapter positions are offset by one: position 0 is the favorite
 * tile and position n maps to gallery entry n-1. getItemCount, onBindViewHolder, getAlbumName and
 * getAlbumImages all apply this same offset. Thumbnails load through Glide from each album's first
 * image path, or from the favorite URL for the favorite tile. setRefreshedFavoriteItemCount
 * changes the count and the URL that decide the offset.
 */
package com.prisazo.nalanda.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prisazo.nalanda.R;
import com.prisazo.nalanda.model.Gallery;
import com.prisazo.nalanda.utils.ProportionalImageView;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoAlbumAdapter.MyViewHolder> {

    private Context mContext = null;
    private List<Gallery> mListGallery = null;
    /**
     * Any value of 1 or more turns on the leading favorite tile; 0 or less leaves it off.
     */
    private int mHasFavoriteList;
    /**
     * Image source for the favorite tile, read only while that tile is shown.
     */
    private String mfavoriteURL = "";

    public PhotoAlbumAdapter(Context context, List<Gallery> listGallery, int hasFavoriteList, String favoriteUrl) {
        try {
            mContext = context;
            mListGallery = listGallery;
            mHasFavoriteList = hasFavoriteList;
            mfavoriteURL = favoriteUrl;
        }catch (Exception e){
            e.getMessage();
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_photo_album, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // When favorites exist, position 0 is the favorite album and the gallery list is shifted by one
        if (mHasFavoriteList >= 1) {
            if (position == 0) {
                // thumbnail(0.5f) has Glide show a half-size version first while the full image
                // loads.
                Glide.with(mContext).load(mfavoriteURL).thumbnail(0.5f)
                        .into(holder.mThumbnail);
                holder.mTvAlbumName.setText("Favorite");

            }
            else {
                try {
                    // For example, with favorites on, position 3 shows gallery entry 2 and loads
                    // the first entry of its image path list.
                    Glide.with(mContext).load(mListGallery.get(position-1).getImagePath().get(0)).thumbnail(0.5f)
                            .into(holder.mThumbnail);
                    holder.mTvAlbumName.setText(mListGallery.get(position-1).getImageTitle());
                } catch (Exception e) {
                    // An album without images shows its title and no thumbnail.
                    Glide.with(mContext).clear(holder.mThumbnail);
                    holder.mTvAlbumName.setText(mListGallery.get(position-1).getImageTitle());
                }
            }

        } else {
            try {
                Glide.with(mContext).load(mListGallery.get(position).getImagePath().get(0)).thumbnail(0.5f)
                        .into(holder.mThumbnail);
                holder.mTvAlbumName.setText(mListGallery.get(position).getImageTitle());
            } catch (Exception e) {
                // Same fallback as in the favorite branch, with no offset: the thumbnail is
                // cleared and only the title is shown.
                Glide.with(mContext).clear(holder.mThumbnail);
                holder.mTvAlbumName.setText(mListGallery.get(position).getImageTitle());
            }

        }
        }

    @Override
    public int getItemCount() {
        // Adds one position for the favorite tile; for example, 4 albums plus favorites give 5
        // items.
        if (mHasFavoriteList >= 1) {
            return mListGallery.size() + 1;
        }
        else {
            return mListGallery.size();
        }
    }

    public String getAlbumName(int pos) {
        String albumName;
        if (mHasFavoriteList >= 1) {
            if (pos == 0) {
                // Returns lowercase "favorite", while the tile itself displays "Favorite".
                return "favorite";
            } else {
                albumName = mListGallery.get(pos - 1).getImageTitle();
            }

        } else {
            albumName = mListGallery.get(pos).getImageTitle();
        }
        return albumName;
    }

    public ArrayList<String> getAlbumImages(int pos) {
        if (mHasFavoriteList >= 1) {
            // Callers pass adapter positions, and this applies the same minus-one shift as
            // onBindViewHolder.
            return (ArrayList<String>) mListGallery.get(pos - 1).getImagePath();

        } else {
            return (ArrayList<String>) mListGallery.get(pos).getImagePath();
        }
    }

    public  int getFavoriteItems(){
        // Returns the raw count as stored, not just whether any favorites exist.
        return mHasFavoriteList;
    }

    public void setRefreshedFavoriteItemCount(int mLengthOfFavoriteArrayList, String faviroteURL) {
        // Only stores the new values; the shown rows and the count change once the RecyclerView
        // rebinds, for example after the caller sends a notify call.
        this.mHasFavoriteList = mLengthOfFavoriteArrayList;
        this.mfavoriteURL = faviroteURL;
    }

    /**
     * Holds the title and thumbnail views for one album tile; mThumbnail is what Glide loads into
     * and clears.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView mTvAlbumName;
        public ProportionalImageView mThumbnail;

        public MyViewHolder(View view) {
            super(view);
            try {
                mThumbnail = view.findViewById(R.id.img_thumbnail);
                mTvAlbumName = view.findViewById(R.id.tvAlbumName);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
