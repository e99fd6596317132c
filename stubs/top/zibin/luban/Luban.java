// Stand-in for Luban (top.zibin.luban, not served): image compression. Each image is read, scaled down so that its long side is at most
// 1280 px and saved as JPEG (quality 60) in the cache; images under ignoreBy KB, or that the filter
// rejects, are copied unchanged. The work runs on a background thread, the listener on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {
    private static final int MAX_SIDE = 1280;
    private final Context context;
    private final List<Uri> uris = new ArrayList<>();
    private int ignoreBy = 100;
    private CompressionPredicate filter;
    private OnRenameListener renameListener;
    private OnCompressListener compressListener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<Uri> list) {
        uris.addAll(list);
        return this;
    }

    /** Size in KB under which an image is not compressed. */
    public Luban ignoreBy(int size) {
        ignoreBy = size;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        filter = predicate;
        return this;
    }

    public Luban setRenameListener(OnRenameListener listener) {
        renameListener = listener;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        compressListener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> compressListener.onStart());
        new Thread(() -> {
            for (int i = 0; i < uris.size(); i++) {
                final int index = i;
                try {
                    final File file = compress(uris.get(i));
                    main.post(() -> compressListener.onSuccess(index, file));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> compressListener.onError(index, e));
                }
            }
        }, "Luban").start();
    }

    private static String pathOf(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    private File compress(Uri uri) throws IOException {
        byte[] bytes = read(uri);
        String path = pathOf(uri);
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = renameListener != null ? renameListener.rename(path) : System.currentTimeMillis() + ".jpg";
        File out = new File(dir, name);
        boolean compress = bytes.length > ignoreBy * 1024L && (filter == null || filter.apply(path));
        try (OutputStream os = new FileOutputStream(out)) {
            os.write(compress ? scaled(bytes) : bytes);
        }
        return out;
    }

    private byte[] read(Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("cannot read " + uri);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        }
    }

    /**
     * Picks a power-of-two sample size so the long side is at most 1280 px, ignores EXIF
     * orientation and always writes JPEG; Luban instead sizes by its own ratio rule, turns JPEG
     * images upright by their EXIF orientation and can keep alpha as PNG.
     */
    private static byte[] scaled(byte[] bytes) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (side / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        bitmap.recycle();
        return out.toByteArray();
    }
}
