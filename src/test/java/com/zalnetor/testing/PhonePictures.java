/*
 * Stands in for the phone's image MediaStore. insert gives each row a new id and an empty file
 * named after that id under a "media" directory next to the app's files directory, then registers
 * stream suppliers for the returned URI. query, getType, update and delete find rows by the id at
 * the end of the URI. The reported size is always the file's current length.
 */
package com.zalnetor.testing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Stand-in for the phone's MediaStore (the "media" provider, which Robolectric lacks): the images the phone holds, one
 * file each in the phone's storage, as rows with an id, name, MIME type and size. The camera and the app insert rows
 * and write their files (through the content resolver's streams of each URI); the system chooser hands out their
 * content URIs.
 */
public class PhonePictures extends ContentProvider {
  /**
   * Insertion order is kept, so a query for all rows lists them oldest first.
   */
  private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
  /**
   * Counts from 1 and only goes up, so the id of a deleted row is never handed out again.
   */
  private long nextId = 1;

  @Override public boolean onCreate() {
    return true;
  }

  private File dir() {
    // mkdirs runs on every call and its result is ignored; this is harmless once the directory
    // exists.
    File dir = new File(getContext().getFilesDir().getParentFile(), "media");
    dir.mkdirs();
    return dir;
  }

  private File file(long id) {
    return new File(dir(), String.valueOf(id));
  }

  @Override public Uri insert(Uri uri, ContentValues values) {
    // The uri argument is not used: the third insert, for example, always returns the
    // EXTERNAL_CONTENT_URI ending in /3.
    long id = nextId++;
    File file = file(id);
    // Copies the caller's values; _ID and DATA then overwrite whatever the caller passed for them.
    ContentValues row = new ContentValues(values);
    row.put(MediaStore.MediaColumns._ID, id);
    row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
    rows.put(id, row);
    try {
      // The file starts empty, so SIZE reads 0 until something is written through the output
      // stream.
      file.createNewFile();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    Uri added = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    // the file's streams (Robolectric's file descriptors can't be closed on this JVM)
    ShadowContentResolver resolver = Shadow.extract(getContext().getContentResolver());
    // Each supplier opens a new stream on every call, so a file can be written and then read back
    // repeatedly.
    resolver.registerInputStreamSupplier(added, () -> open(() -> new FileInputStream(file)));
    resolver.registerOutputStreamSupplier(added, () -> open(() -> new FileOutputStream(file)));
    return added;
  }

  /** The rows asked for (one by its id, else all), with the columns asked for; the size is the file's. */
  @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
    List<Long> ids = new ArrayList<>();
    // Chooses the rows. A known id gives that row alone. A URI with no numeric id (idOf gives -1)
    // gives every row. An id that is absent gives an empty cursor. selection, args and sortOrder
    // are never applied.
    if (rows.containsKey(idOf(uri))) ids.add(idOf(uri));
    else if (idOf(uri) < 0) ids.addAll(rows.keySet());
    String[] columns = projection != null ? projection
        : new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA};
    MatrixCursor cursor = new MatrixCursor(columns);
    for (long id : ids) {
      Object[] values = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) {
        // Columns the row lacks come out as null. After 2048 bytes have been written, SIZE reads
        // 2048.
        values[i] = columns[i].equals(MediaStore.MediaColumns.SIZE) ? file(id).length() : rows.get(id).get(columns[i]);
      }
      cursor.addRow(values);
    }
    return cursor;
  }

  /**
   * Lets the stream constructors, which throw IOException, be passed as lambdas.
   */
  private interface Opener<T> {
    T open() throws IOException;
  }

  /**
   * Wraps IOException in an unchecked exception because the resolver's stream suppliers cannot
   * throw checked ones.
   */
  private static <T> T open(Opener<T> opener) {
    try {
      return opener.open();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private static long idOf(Uri uri) {
    try {
      // parseId throws on a last path segment that is not a number; -1 then stands for no id,
      // since ids start at 1.
      return ContentUris.parseId(uri);
    } catch (RuntimeException e) {
      return -1;
    }
  }

  @Override public String getType(Uri uri) {
    ContentValues row = rows.get(idOf(uri));
    // An unknown id gives null as the type.
    return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
  }

  @Override public int delete(Uri uri, String selection, String[] args) {
    long id = idOf(uri);
    // Returns 0 and leaves the files alone when the id is unknown; otherwise it removes the row
    // and then the file.
    if (rows.remove(id) == null) return 0;
    file(id).delete();
    return 1;
  }

  @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
    ContentValues row = rows.get(idOf(uri));
    if (row == null) return 0;
    // Merges into the row only; the file on disk is left unchanged.
    row.putAll(values);
    return 1;
  }
}
