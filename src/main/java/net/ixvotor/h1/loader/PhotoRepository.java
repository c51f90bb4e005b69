/*
 * Reads the device's external image store through a ContentResolver and groups the images into
 * albums by bucket id. loadAlbums first maps each thumbnail row's image_id to its file path. It
 * then walks the image rows, creating a PhotoAlbum for each new bucket_id and adding a PhotoItem
 * with the image's id, path and thumbnail path. init must run before any query or delete, because
 * contentResolver stays null until then. getInstance builds a new repository on every call, so
 * loaded data is not shared between calls.
 */
package net.ixvotor.h1.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.ixvotor.decoration.PhotoAlbum;
import net.ixvotor.decoration.PhotoItem;

public final class PhotoRepository {
	private static PhotoRepository instance;
	HashMap thumbnailsByImageId;
	HashMap albumsById;
	Context context;
	ContentResolver contentResolver;
	final String tag = getClass().getSimpleName();
	boolean loaded;
	List albums;

	private PhotoRepository() {
		thumbnailsByImageId = new HashMap();
		albums = new ArrayList();
		albumsById = new HashMap();
		loaded = false;
	}

	/**
	 * Creates and returns a fresh instance on each call and overwrites the static field. An
	 * earlier instance's init and loaded albums are not carried over.
	 */
	public static PhotoRepository getInstance() {
		instance = new PhotoRepository();
		return instance;
	}

	/**
	 * Builds the where clause as _id= followed by the id and returns the number of rows removed.
	 */
	public final int deleteImage(String id) {
		return contentResolver.delete(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id="
						+ id, null);
	}

	public final void init(Context context) {
		// Only the first context is kept. Later calls leave the resolver unchanged.
		if (this.context == null) {
			this.context = context;
			contentResolver = context.getContentResolver();
		}
	}

	/**
	 * ids is inserted into _id in (...) exactly as given, so it must be a comma-separated list
	 * such as 12,15,20.
	 */
	public final int deletePhotos(String ids) {
		return contentResolver.delete(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id in ("
						+ ids + ")", null);
	}

	public final List loadAlbums() {
		String[] tmpColumns;
		// Only the album map is cleared. thumbnailsByImageId keeps entries from earlier loads, and
		// new rows overwrite matching keys.
		albumsById.clear();

		long startTime = System.currentTimeMillis();

		String[] thumbColumns = { "_id", "image_id", "_data" };
		Cursor thumbCursor = contentResolver.query(
				MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				thumbColumns, null, null, null);
		// moveToFirst returns false for an empty result, so the loop is skipped when there are no
		// thumbnails.
		if (thumbCursor.moveToFirst()) {
			int thumbIdColumn = thumbCursor.getColumnIndex("_id");
			int imageIdColumn = thumbCursor.getColumnIndex("image_id");
			int dataColumn = thumbCursor.getColumnIndex("_data");
			do {
				int thumbId = thumbCursor.getInt(thumbIdColumn);

				int imageId = thumbCursor.getInt(imageIdColumn);

				String data = thumbCursor.getString(dataColumn);

				// Keys are the image id as a decimal string so they match the String _id read from
				// the image rows. For example, image_id 42 becomes "42".
				thumbnailsByImageId.put(imageId + "", data);
			} while (thumbCursor.moveToNext());
		}
		if (thumbCursor != null)
			thumbCursor.close();

		tmpColumns = new String[] { "_id", "bucket_id", "picasa_id", "_data",
				"_display_name", "title", "_size", "bucket_display_name" };

		// Queries all columns with a null projection. The needed columns are then looked up with
		// getColumnIndexOrThrow, which throws IllegalArgumentException if one is absent.
		Cursor cursor = contentResolver.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
				null);

		if (cursor.moveToFirst()) {
			int idColumn = cursor.getColumnIndexOrThrow("_id");
			int pathColumn = cursor.getColumnIndexOrThrow("_data");
			int nameColumn = cursor.getColumnIndexOrThrow("_display_name");
			int titleColumn = cursor.getColumnIndexOrThrow("title");
			int sizeColumn = cursor.getColumnIndexOrThrow("_size");
			int bucketNameColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
			int bucketIdColumn = cursor.getColumnIndexOrThrow("bucket_id");
			int picasaIdColumn = cursor.getColumnIndexOrThrow("picasa_id");

			int count = cursor.getCount();
			do {
				String id = cursor.getString(idColumn);
				String displayName = cursor.getString(nameColumn);
				String path = cursor.getString(pathColumn);
				String title = cursor.getString(titleColumn);
				String size = cursor.getString(sizeColumn);
				String bucketName = cursor.getString(bucketNameColumn);
				String bucketId = cursor.getString(bucketIdColumn);
				String picasaId = cursor.getString(picasaIdColumn);
				Log.i(tag, id + ", bucketId: " + bucketId + ", picasaId: "
						+ picasaId + " name:" + displayName + " path:" + path + " title: "
						+ title + " size: " + size + " bucket: " + bucketName
						+ "---");

				// Images that share a bucket_id go into one album. The album name comes from the
				// first row seen for that bucket.
				PhotoAlbum album = (PhotoAlbum) albumsById.get(bucketId);
				if (album == null) {
					album = new PhotoAlbum();
					albumsById.put(bucketId, album);
					album.items = new ArrayList();
					album.name = bucketName;
				}

				// photoCount counts the images added to this album.
				album.photoCount++;
				PhotoItem item = new PhotoItem();
				item.id = id;
				item.path = path;
				// thumbnailPath holds the thumbnail path, or null when the image has no thumbnail row.
				item.thumbnailPath = (String) thumbnailsByImageId.get(id);
				album.items.add(item);
			} while (cursor.moveToNext());
		}

		// Logs every album and its items for debugging. No state changes here.
		for (Map.Entry entry : (Set<Map.Entry>) albumsById.entrySet()) {
			PhotoAlbum album = (PhotoAlbum) entry.getValue();
			Log.d(tag, entry.getKey() + ", " + album.name + ", " + album.photoCount + " ---------- ");
			
			for(int i = 0 ; i < album.items.size() ; i++ ){
				PhotoItem item = (PhotoItem) album.items.get(i) ;
				Log.d(tag, "----- " + item.id + ", " + item.path + ", " + item.thumbnailPath );
			}
			
		}

		if (cursor != null)
			cursor.close();

		// loaded marks that a full pass over the image rows has finished.
		this.loaded = true;

		long endTime = System.currentTimeMillis();

		Log.d(tag, "use time: " + (endTime - startTime) + " ms");

		// Album order follows HashMap iteration, so it need not match the order of rows from the
		// query.
		List albumList = new ArrayList();

		for (Iterator iterator = albumsById.entrySet().iterator(); iterator
				.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			albumList.add(entry.getValue());
		}

		return albumList;

	}
}
