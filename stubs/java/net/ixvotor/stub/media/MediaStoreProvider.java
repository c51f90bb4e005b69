/*
 * Stand-in for the device's photo store (the MediaStore provider, authority "media") in
 * Robolectric runs, where no such provider exists. Tests and the start command register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 *
 * It keeps an in-memory table of the image files under a folder: the folder named by the system
 * property "h1.media.dir", else the external storage directory. Before each query the folder is
 * walked again, so image files put there (.jpg, .jpeg, .png, .gif, .webp) appear, and rows whose
 * file is gone disappear. Each row's bucket is its file's folder.
 *
 * content://media/<volume>/images/media[/<id>]: query (columns _id, _data, _display_name,
 * title, _size, bucket_id, bucket_display_name, picasa_id, mime_type, date_added,
 * date_modified, is_pending; rows still pending are left out), insert (with _data: registers that file; without: makes a new file
 * in the folder's "Pictures", for MediaStore.Images.Media.insertImage, which then writes it
 * through openFile and clears is_pending through update), update, delete (also deletes the
 * file), openFile.
 * content://media/<volume>/images/thumbnails: query answers no rows (no thumbnails are made).
 * Selections: "col=value", "col=?", "col in (v1,v2,...)", joined by "and"; sort order: none or
 * "col [asc|desc]".
 */
package net.ixvotor.stub.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MediaStoreProvider extends ContentProvider {

    public static final String ROOT_PROPERTY = "h1.media.dir";

    private static final String[] IMAGE_COLUMNS = {"_id", "_data", "_display_name", "title", "_size",
            "bucket_id", "bucket_display_name", "picasa_id", "mime_type", "date_added", "date_modified",
            "is_pending"};
    private static final String[] THUMBNAIL_COLUMNS = {"_id", "image_id", "_data", "kind", "width", "height"};

    private static final int IMAGES = 1;
    private static final int IMAGE = 2;
    private static final int THUMBNAILS = 3;
    private static final int THUMBNAIL = 4;

    private static final Pattern EQUALS = Pattern.compile("\\s*(\\w+)\\s*=\\s*(.+?)\\s*");
    private static final Pattern IN = Pattern.compile("\\s*(\\w+)\\s+in\\s*\\((.*)\\)\\s*", Pattern.CASE_INSENSITIVE);
    private static final Pattern AND = Pattern.compile("\\s+and\\s+", Pattern.CASE_INSENSITIVE);

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * The rows live only in this provider's memory, so ids and rows are lost whenever it is
     * created again, unlike MediaStore, which keeps them in its database across runs.
     */
    private final TreeMap<Long, ContentValues> rows = new TreeMap<Long, ContentValues>();
    private long nextId = 1;
    private File root;

    @Override
    public boolean onCreate() {
        matcher.addURI("media", "*/images/media", IMAGES);
        matcher.addURI("media", "*/images/media/#", IMAGE);
        matcher.addURI("media", "*/images/thumbnails", THUMBNAILS);
        matcher.addURI("media", "*/images/thumbnails/#", THUMBNAIL);
        String dir = System.getProperty(ROOT_PROPERTY);
        root = dir != null ? new File(dir) : Environment.getExternalStorageDirectory();
        scan();
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        int match = matcher.match(uri);
        if (match == THUMBNAILS || match == THUMBNAIL) {
            return new MatrixCursor(projection != null ? projection : THUMBNAIL_COLUMNS);
        }
        scan();
        List<ContentValues> found = select(uri, selection, selectionArgs);
        sort(found, sortOrder);
        String[] columns = projection != null ? projection : IMAGE_COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns, found.size());
        for (ContentValues row : found) {
            if (Integer.valueOf(1).equals(row.getAsInteger("is_pending"))) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A projection column that the rows do not hold comes back as null here, while
                // MediaStore's SQL query fails on a column it does not know.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (matcher.match(uri) != IMAGES) {
            throw new IllegalArgumentException("insert not supported: " + uri);
        }
        long id = nextId;
        String data = values != null ? values.getAsString("_data") : null;
        File file;
        if (data != null) {
            file = new File(data);
        } else {
            String name = values != null ? values.getAsString("_display_name") : null;
            if (name == null) {
                name = "IMG_" + id;
            }
            if (mimeType(name) == null) {
                name = name + ".jpg";
            }
            File folder = new File(root, "Pictures");
            folder.mkdirs();
            file = new File(folder, name);
            if (file.exists()) {
                // A taken name gets the new id put in front here, so "photo.jpg" with id 5 becomes
                // "5_photo.jpg", where MediaStore on recent Android adds a counter such as " (1)"
                // before the extension instead.
                file = new File(folder, id + "_" + name);
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        ContentValues row = describe(file);
        if (values != null) {
            row.putAll(values);
        }
        row.put("_id", id);
        row.put("_data", file.getAbsolutePath());
        rows.put(id, row);
        nextId++;
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * Update sends no change notification, unlike insert and delete here and unlike MediaStore,
     * which notifies observers of the changed uri.
     */
    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        for (ContentValues row : found) {
            Object id = row.get("_id");
            row.putAll(values);
            row.put("_id", (Long) id);
        }
        return found.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        for (ContentValues row : found) {
            rows.remove(row.getAsLong("_id"));
            new File(row.getAsString("_data")).delete();
        }
        if (!found.isEmpty()) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return found.size();
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = matcher.match(uri) == IMAGE ? rows.get(ContentUris.parseId(uri)) : null;
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(row.getAsString("_data")), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized String getType(Uri uri) {
        switch (matcher.match(uri)) {
            case IMAGES:
                return "vnd.android.cursor.dir/image";
            case IMAGE:
                ContentValues row = rows.get(ContentUris.parseId(uri));
                return row != null ? row.getAsString("mime_type") : null;
            default:
                return null;
        }
    }

    /** Adds the image files under the folder that have no row, drops rows whose file is gone. */
    private void scan() {
        Map<String, Long> known = new HashMap<String, Long>();
        for (Iterator<ContentValues> it = rows.values().iterator(); it.hasNext(); ) {
            ContentValues row = it.next();
            File file = new File(row.getAsString("_data"));
            if (file.exists()) {
                row.put("_size", file.length());
                known.put(file.getAbsolutePath(), row.getAsLong("_id"));
            } else {
                it.remove();
            }
        }
        List<File> files = new ArrayList<File>();
        collect(root, files);
        for (File file : files) {
            if (!known.containsKey(file.getAbsolutePath())) {
                ContentValues row = describe(file);
                row.put("_id", nextId);
                rows.put(nextId++, row);
            }
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (mimeType(child.getName()) != null) {
                out.add(child);
            }
        }
    }

    private static ContentValues describe(File file) {
        ContentValues row = new ContentValues();
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File folder = file.getAbsoluteFile().getParentFile();
        long seconds = file.lastModified() / 1000;
        row.put("_data", file.getAbsolutePath());
        row.put("_display_name", name);
        row.put("title", dot > 0 ? name.substring(0, dot) : name);
        row.put("_size", file.length());
        row.put("bucket_id", (long) folder.getPath().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", folder.getName());
        row.putNull("picasa_id");
        row.put("mime_type", mimeType(name));
        // The date_added value is the file's modification time in seconds, where MediaStore
        // records the time the row was added to it.
        row.put("date_added", seconds);
        row.put("date_modified", seconds);
        row.put("is_pending", 0);
        return row;
    }

    private static String mimeType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        return null;
    }

    /** The rows the uri (and its id, if any) and the selection name, in id order. */
    private List<ContentValues> select(Uri uri, String selection, String[] args) {
        int match = matcher.match(uri);
        if (match != IMAGES && match != IMAGE) {
            throw new IllegalArgumentException("unknown uri: " + uri);
        }
        List<String[]> equals = new ArrayList<String[]>();
        List<Object[]> ins = new ArrayList<Object[]>();
        if (match == IMAGE) {
            equals.add(new String[] {"_id", String.valueOf(ContentUris.parseId(uri))});
        }
        int next = 0;
        if (selection != null && selection.trim().length() > 0) {
            for (String term : AND.split(selection.trim())) {
                Matcher in = IN.matcher(term);
                Matcher eq = EQUALS.matcher(term);
                if (in.matches()) {
                    List<String> values = new ArrayList<String>();
                    for (String value : in.group(2).split(",")) {
                        values.add(value.trim().equals("?") ? args[next++] : unquote(value.trim()));
                    }
                    ins.add(new Object[] {in.group(1), values});
                } else if (eq.matches()) {
                    String value = eq.group(2).equals("?") ? args[next++] : unquote(eq.group(2));
                    equals.add(new String[] {eq.group(1), value});
                } else {
                    throw new IllegalArgumentException("unsupported selection: " + selection);
                }
            }
        }
        List<ContentValues> found = new ArrayList<ContentValues>();
        for (ContentValues row : rows.values()) {
            boolean ok = true;
            for (String[] term : equals) {
                // Values are compared as text, so "_id=007" matches no row here, while the SQL
                // comparison that MediaStore runs on its integer column would match the row with
                // id 7.
                ok &= term[1].equals(row.getAsString(term[0]));
            }
            for (Object[] term : ins) {
                ok &= ((List<?>) term[1]).contains(row.getAsString((String) term[0]));
            }
            if (ok) {
                found.add(row);
            }
        }
        return found;
    }

    private static String unquote(String value) {
        if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
            return value.substring(1, value.length() - 1).replace("''", "'");
        }
        return value;
    }

    private static void sort(List<ContentValues> found, String sortOrder) {
        if (sortOrder == null || sortOrder.trim().length() == 0) {
            return;
        }
        String[] parts = sortOrder.trim().split("\\s+");
        if (parts.length > 2 || (parts.length == 2 && !parts[1].matches("(?i)asc|desc"))) {
            throw new IllegalArgumentException("unsupported sort order: " + sortOrder);
        }
        final String column = parts[0];
        Comparator<ContentValues> order = new Comparator<ContentValues>() {
            @Override
            public int compare(ContentValues a, ContentValues b) {
                Object x = a.get(column);
                Object y = b.get(column);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                if (x instanceof Number && y instanceof Number) {
                    return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                }
                return x.toString().compareTo(y.toString());
            }
        };
        Collections.sort(found, parts.length == 2 && parts[1].equalsIgnoreCase("desc")
                ? Collections.reverseOrder(order) : order);
    }
}
