/*
 * Drives the photo album screen against the seeded server data: the album list, opening an album's
 * images, and adding and removing favourites, checking both the screen and the database. Once any
 * favourite is stored a favourites tile comes first, which moves every album down one position.
 */
package com.prisazo.nalanda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

import com.prisazo.nalanda.activity.GalleryActivity;
import com.prisazo.nalanda.activity.PhotoAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumsTest extends AppTestBase {

    /**
     * Taps a tile and returns the intent the activity started for it, or null if it started none.
     */
    private static Intent tapAlbum(PhotoAlbumActivity albums, int position) {
        RecyclerView list = albums.findViewById(R.id.list);
        tap(list, position);
        return shadowOf(albums).getNextStartedActivity();
    }

    /**
     * Waits until the adapter holds the expected tile count and the last tile is laid out, since
     * tap and rowText need the row views to exist.
     */
    private static RecyclerView albumList(PhotoAlbumActivity albums, int tiles) {
        RecyclerView list = albums.findViewById(R.id.list);
        waitFor(() -> count(list) == tiles && list.getLayoutManager().findViewByPosition(tiles - 1) != null);
        return list;
    }

    /**
     * The seed lists two albums and the second holds three images, which reach the gallery as a
     * string list.
     */
    @Test
    public void albumsAreListedAndATapOpensTheAlbumsImages() {
        PhotoAlbumActivity albums = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
        RecyclerView list = albumList(albums, 2);
        assertEquals("Annual Day", rowText(list, 0, R.id.tvAlbumName));

        Intent gallery = tapAlbum(albums, 1);
        assertEquals("Sports Day", gallery.getStringExtra(PhotoAlbumActivity.ALBUMNAME));
        assertEquals(3, gallery.getStringArrayListExtra(PhotoAlbumActivity.ALBUMIMAGES).size());
        RecyclerView images = start(gallery, GalleryActivity.class).findViewById(R.id.list);
        assertEquals(3, count(images));
    }

    @Test
    public void aTappedImageBecomesAFavouriteAndTheAlbumListShowsIt() {
        ActivityController<PhotoAlbumActivity> controller = Robolectric.buildActivity(PhotoAlbumActivity.class).setup();
        albumList(controller.get(), 2);
        GalleryActivity gallery = start(tapAlbum(controller.get(), 0), GalleryActivity.class);
        RecyclerView images = gallery.findViewById(R.id.list);
        // Waits for the second image's row to exist before tapping it.
        waitFor(() -> images.getLayoutManager().findViewByPosition(1) != null);
        tap(images, 1);
        assertEquals("Added to favorites.", ShadowToast.getTextOfLatestToast());
        Cursor favourites = database().selectAllFavourites();
        favourites.moveToFirst();
        assertEquals(1, favourites.getCount());
        // Column 0 holds the image URL; only the file name after the last slash is compared.
        assertEquals("annual2.png", favourites.getString(0).substring(favourites.getString(0).lastIndexOf('/') + 1));

        // Cycling the lifecycle reloads the list, which now has the favourites tile before the two
        // albums.
        controller.pause().stop().restart().start().resume();
        RecyclerView list = albumList(controller.get(), 3);
        assertEquals("Favorite", rowText(list, 0, R.id.tvAlbumName));
    }

    /**
     * With one favourite stored, position 0 is the favourites tile, named favorite in the intent,
     * and the first album with its two images moves to position 1.
     */
    @Test
    public void theFavoriteTileShiftsTheAlbumsByOne() {
        database().insertFavourite("http://127.0.0.1/favourite.png");
        PhotoAlbumActivity albums = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
        albumList(albums, 3);

        assertEquals("favorite", tapAlbum(albums, 0).getStringExtra(PhotoAlbumActivity.ALBUMNAME));
        Intent first = tapAlbum(albums, 1);
        assertEquals("Annual Day", first.getStringExtra(PhotoAlbumActivity.ALBUMNAME));
        assertEquals(2, first.getStringArrayListExtra(PhotoAlbumActivity.ALBUMIMAGES).size());
    }

    @Test
    public void aTapInTheFavoriteAlbumRemovesTheImage() {
        database().insertFavourite("http://127.0.0.1/one.png");
        database().insertFavourite("http://127.0.0.1/two.png");
        PhotoAlbumActivity albums = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
        albumList(albums, 3);
        RecyclerView images = start(tapAlbum(albums, 0), GalleryActivity.class).findViewById(R.id.list);
        waitFor(() -> images.getLayoutManager().findViewByPosition(0) != null);
        assertEquals(2, count(images));

        // In the favourites album a tap removes the image from the list at once and from the
        // database, leaving only the second URL.
        tap(images, 0);
        assertEquals(1, count(images));
        Cursor favourites = database().selectAllFavourites();
        favourites.moveToFirst();
        assertEquals("http://127.0.0.1/two.png", favourites.getString(0));
    }
}
