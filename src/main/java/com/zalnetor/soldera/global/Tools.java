/*
 * Static helpers for an Android app covering debug logging, file copying, creation and deletion,
 * per-user storage paths, avatar loading with Glide, app-op permission checks, keyboard, screen
 * and location queries, and unescaping text. The class has no instances, so all state is static:
 * logD records the caller's file, method and line in three static fields that createLog then
 * reads. Image saving goes through disposeImage, which creates an empty target file and then
 * re-encodes the source through the File overload of copyFile. Storage paths come from
 * HostProperties and the app's external files directory, and remote image URLs get the HTTP host
 * from HostProperties as a prefix.
 */
package com.zalnetor.soldera.global;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnetor.soldera.R;
import com.zalnetor.soldera.file.UsrFileManager;
import com.zalnetor.soldera.http.HostProperties;
import com.zalnetor.soldera.utils.Utils;
import com.zenbeza.string.TimeRandomString;
import com.zenbeza.tracer.Tracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
    private static Context context;
    public static final String PRO_TYPE_BIGGER = "bigger";
    public static final String PRO_TYPE_BIG = "big";
    public static final String PRO_TYPE_MIDDLE = "middle";
    public static final String PRO_TYPE_WEB = "web";
    /**
     * Drawable shown for member images when the background is empty, while loading, on load error,
     * or when anything in the load throws.
     */
    public static final Integer DEF_PORTRAIT = R.drawable.ic_default_avatar;
    /**
     * Group image counterpart to DEF_PORTRAIT, used only by glideGroupBackground.
     */
    public static final Integer GROUP_PORTRAIT = R.drawable.ic_group;

    /**
     * Caller details written by getNames and read by createLog, so logD must fill them before it
     * builds the message.
     */
    static int lineNumber;
    static String className;
    static String methodName;


    /**
     * Logs at info level only when Tracer.mLogcat is set, using the calling file name as the tag,
     * for example ":onCreate():[42]=>msg".
     */
    public static void logD(String msg) {
        if (Tracer.mLogcat) {
            String m = msg;
            // Element 0 of this trace is logD itself, so getNames takes element 1 to report
            // whoever called logD.
            StackTraceElement[] kk = new Throwable().getStackTrace();
            getNames(kk);
            Log.i(className, createLog(m));
        }
    }

    private static void getNames(StackTraceElement[] caller) {
        className = caller[1].getFileName();
        methodName = caller[1].getMethodName();
        lineNumber = caller[1].getLineNumber();
    }

    private static String createLog(String log) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(":").append(methodName)
                .append("():").append("[").append(lineNumber)
                .append("]").append("=>")
                .append(log);
        return buffer.toString();
    }


    /**
     * Copies bytes in 1024-byte chunks and prints the running byte total after each one. A missing
     * source does nothing, and every exception is printed rather than passed to the caller.
     */
    public static void copyFile(String from, String to) {
        try {
            if (new File(from).exists()) {
                InputStream inputStream = new FileInputStream(from);
                FileOutputStream outputStream = new FileOutputStream(to);
                byte[] bt = new byte[1024];
                int size = 0, index = 0;
                while ((size = inputStream.read(bt)) != -1) {
                    index += size;
                    System.out.println(index);
                    outputStream.write(bt, 0, size);
                }
                inputStream.close();
                outputStream.close();
            }
        } catch (Exception e) {
            System.out.println("copy file error");
            e.printStackTrace();
        }
    }


    /**
     * 删除全部文件
     */
    public static void deleteAllFiles(File f) {
        File[] files = f.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Children are emptied first because File.delete cannot remove a directory
                    // that still has entries.
                    deleteAllFiles(file);
                    try {
                        file.delete();
                    } catch (Exception e) {
                    }
                } else {

                    if (file.exists()) {
                        // For a plain file, listFiles returns null, so this recursive call does
                        // nothing before the delete.
                        deleteAllFiles(file);
                        try {
                            file.delete();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    /**
     * 判断SDCard是否存在
     */
    public static boolean existSDCard() {
        // Only the fully mounted state counts, so read-only or absent storage returns false.
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    /**
     * 新建非目录文件
     */
    public static File createNewFile(String sDcard) {
        File file = new File(sDcard);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Behaves like createNewFile and also logs the absolute path.
     */
    public static File saveFile(String sDcard) {

        File f = new File(sDcard);
        if (!f.exists())
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        logD("f.path=" + f.getAbsolutePath());
        return f;
    }

    public static File createNewsDir() {
        // Per-app external directory named "news_pic", created with any missing parents.
        File f = SdkApp.getContext().getExternalFilesDir("news_pic");
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }


    public static String timeToString(long time) {
        // Uses the default locale and time zone, so 0L gives "01-01 00:00" on a UTC device.
        SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm");
        return f.format(new Date(time));
    }


    /**
     * Builds "<user dir>/<name>.amr", creates it empty, then byte-copies oPath into it. It returns
     * the new path even when the source is missing or the copy fails.
     */
    public static String getSavePath(String oPath, long user, String dirType, String name) {
        //create path
        String sPath = getDirFilePath(SdkApp.getContext(), user, dirType) + "/" + name + ".amr";
        Tools.createNewFile(sPath);
        logD(dirType + "=> oldPath=" + oPath + "\n savePath=" + sPath);
        Tools.copyFile(oPath, sPath);
        return sPath;
    }


    /**
     * Returns the absolute path of "<userId>_<host>/<dirType>" under external files, creating it
     * if needed; userId 7, host "h" and dirType "voice" give ".../7_h/voice".
     */
    public static String getDirFilePath(Context context, long userId, String dirType) {
        String path = HostProperties.getInstance(context).loadHost();
        if (path == null || path.isEmpty()) {
            // Fixed host used when none is stored, so the directory name always has a host part.
            path = "203.0.113.10";
        }
        File file = context.getExternalFilesDir(userId + "_" + path + "/" + dirType);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static int getColorRes(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    /**
     * Changes margins only when the view's layout params support them, and otherwise does nothing.
     * requestLayout makes the in-place change take effect.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static boolean isMiuiFloatWindowOpAllowed(Context context) {
        return checkOp(context, 24); //AppOpsManager.OP_SYSTEM_ALERT_WINDOW = 24;
    }


    /**
     * Calls the hidden checkOp(int, int, String) through reflection on the runtime class for this
     * app's uid and package. Any reflection or invocation failure is logged and reported as false.
     */
    public static boolean checkOp(Context context, int op) {
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Class clazz = Class.forName(manager.getClass().getName());
            Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            int property = (Integer) method.invoke(manager, op,
                    Binder.getCallingUid(), context.getPackageName());
            logD("0 invoke " + property);
            // Only MODE_ALLOWED counts, so ignored, errored and default modes all return false.
            return AppOpsManager.MODE_ALLOWED == property;
        } catch (Exception e) {
            logD(e.getMessage());
        }
        return false;
    }


    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Callers must use the returned list, because a null argument is replaced by a new empty list;
     * otherwise the same instance comes back cleared.
     */
    public static <T> ArrayList<T> clearList(ArrayList<T> arrayList) {
        if (arrayList != null) {
            arrayList.clear();
        } else {
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }

    /**
     * Re-encodes a captured image as JPEG under the user's message directory, using a generated
     * sequence number as the file name. It returns the new path, or "" when the source is missing
     * or decoding or writing fails.
     */
    public static String disposeImage(Long userId, String mCameraImagePath) {
        String sPath = new UsrFileManager().getUsrMessageDir(userId) + "/" + TimeRandomString.generateSequenceNo() + ".jpg";
        File oldFile = new File(mCameraImagePath);
        if (!oldFile.exists()) {
            Log.d("ChatFooter", "require capture image, temperary image file is not exist");
            return "";
        }
        try {
            File destFile = new File(sPath);
            createNewFile(sPath);
            // Goes to the File overload, so the result is a decoded and recompressed JPEG rather
            // than a byte copy.
            copyFile(oldFile, destFile);
            return sPath;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as the other overload but writes to the given path instead of a generated one.
     */
    public static String disposeImage(String old, String newFilePath) {
        UsrFileManager userFileManager = new UsrFileManager();
        File oldFile = new File(old);
        if (!oldFile.exists()) {
            Log.d("ChatFooter", "require capture image, temperary image file is not exist");
            return "";
        }
        try {
            File destFile = new File(newFilePath);
            createNewFile(newFilePath);
            copyFile(oldFile, destFile);
            return newFilePath;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 加载群组用户图片
     */
    public static void glideMemberBackground(Context context, ImageView iv, String background) {
        try {
            if (TextUtils.isEmpty(background)) {
                Glide.with(context).load(DEF_PORTRAIT).dontAnimate().centerCrop().into(iv);
            } else {
                if (background.contains("http")) {
                    Glide.with(context).load(background).dontAnimate().placeholder(DEF_PORTRAIT).error(DEF_PORTRAIT).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                } else {
                    String url = (HostProperties.getInstance(SdkApp.getContext()).getHttpHost() + background).trim();
                    Glide.with(context).load(url).dontAnimate().placeholder(DEF_PORTRAIT).error(DEF_PORTRAIT).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                }
            }
        } catch (Exception e1) {
            Glide.with(context).load(DEF_PORTRAIT).dontAnimate().centerCrop().into(iv);
        }
    }

    /**
     * Same flow as the three-argument version, with the caller's drawable in place of
     * DEF_PORTRAIT.
     */
    public static void glideMemberBackground(Context context, ImageView iv, String background, Integer source) {
        try {
            if (TextUtils.isEmpty(background)) {
                Glide.with(context).load(source).dontAnimate().centerCrop().into(iv);
            } else {
                if (background.contains("http")) {
                    Glide.with(context).load(background).dontAnimate().placeholder(source).error(source).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                } else {
                    String url = (HostProperties.getInstance(SdkApp.getContext()).getHttpHost() + background).trim();
                    Glide.with(context).load(url).dontAnimate().placeholder(source).error(source).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                }
            }
        } catch (Exception e1) {
            Glide.with(context).load(source).dontAnimate().centerCrop().into(iv);
        }
    }

    /**
     * handle group background
     */
    public static void glideGroupBackground(Context context, ImageView iv, String background) {
        try {
            if (TextUtils.isEmpty(background)) {
                Glide.with(context).load(GROUP_PORTRAIT).dontAnimate().centerCrop().into(iv);
            } else {
                if (background.contains("http")) {
                    Glide.with(context).load(background).dontAnimate().placeholder(GROUP_PORTRAIT).error(GROUP_PORTRAIT).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                } else {
                    String url = (HostProperties.getInstance(SdkApp.getContext()).getHttpHost() + background).trim();
                    Glide.with(context).load(url).dontAnimate().placeholder(GROUP_PORTRAIT).error(GROUP_PORTRAIT).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                }
            }
        } catch (Exception e1) {
            Glide.with(context).load(GROUP_PORTRAIT).dontAnimate().centerCrop().into(iv);
        }
    }

    /**
     * Decodes src to a Bitmap and writes it to dst as JPEG at quality 100. An image that cannot be
     * decoded throws IOException; errors during writing are printed, and the stream is still
     * closed in finally.
     */
    public static void copyFile(File src, File dst) throws IOException, NullPointerException {
        Bitmap bm = Utils.decodeFile(src);
        if (bm == null) {
            logD("bitmap空了");
            throw new IOException("cannot decode image: " + src);
        }

        FileOutputStream out = null;
        try {
            logD("src = " + src + ",dst = " + dst);
            out = new FileOutputStream(dst);
            // 将Bitmap压缩成JPEG编码，质量为100%存储
            if (bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
            }
            // The bitmap is recycled whether or not compression succeeded, and it must not be used
            // after this call.
            bm.recycle();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /**
     * Stores the SdkApp context in the static field; the other methods here use their own
     * parameters or SdkApp directly.
     */
    public static void init() {
        context = SdkApp.getContext();
    }

    /**
     * Hides the soft keyboard via the view's application window token, but only if the input
     * method manager reports itself active.
     */
    public static void closeKeybord(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = inputMethodManager.isActive();
        if (isOpen) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Reflectively checks the same op code that isMiuiFloatWindowOpAllowed passes, looking up the
     * public method with getMethod. Every failure leaves the result false.
     */
    public static boolean getAppOps(Context context) {
        boolean result = false;
        try {
            Object localObject = context.getSystemService(Context.APP_OPS_SERVICE);
            if (localObject == null) {
                return false;
            }
            Class localClass = localObject.getClass();
            Method localMethod = localClass.getMethod("checkOp", int.class, int.class, String.class);
            if (localMethod == null) {
                return false;
            }
            int checkOp = (Integer) localMethod.invoke(localObject, 24, android.os.Binder.getCallingUid(), context.getPackageName());
            // Zero is the value of AppOpsManager.MODE_ALLOWED.
            result = checkOp == 0;
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * Accepts exactly 11 digits, where the first is 1 and the second is 3 to 8; for example
     * "13000000000" matches. A null argument throws.
     */
    public static boolean checkCellphone(String cellphone) {
        Pattern p = Pattern.compile("^((1[3-8][0-9]))\\d{8}$");
        Matcher m = p.matcher(cellphone);
        return m.matches();
    }

    /**
     * The integer pixel width of the default display, widened to double.
     */
    public static double getWidthPixels(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获得定位服务是否开启
     */
    public static boolean isOpenGps() {

        LocationManager locationManager = (LocationManager) SdkApp.getContext().getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过网络定位
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // 判断定位是否开启
        return gps || network;
    }

    public static String decodeUnicode(final String dataStr) {
        final int len = dataStr.length();
        final StringBuffer buffer = new StringBuffer(len);
        int i = 0;
        try {
            while (i < len) {
                final char char1 = dataStr.charAt(i++);
                if (char1 == '\\') {
                    char char2 = dataStr.charAt(i++);
                    if (char2 == 'u') {
                        // read the four hex digits of a \\uxxxx escape
                        int value = 0;
                        for (int j = 0; j < 4; j += 1) {
                            final char hex = dataStr.charAt(i++);
                            switch (hex) {
                                case '0':
                                case '1':
                                case '2':
                                case '3':
                                case '4':
                                case '5':
                                case '6':
                                case '7':
                                case '8':
                                case '9':
                                    // Each digit shifts the value one hex place, so "0041" builds
                                    // 0, 0, 4 and then 0x41, giving 'A'.
                                    value = (value << 4) + hex - '0';
                                    break;
                                case 'A':
                                case 'B':
                                case 'C':
                                case 'D':
                                case 'E':
                                case 'F':
                                    value = (value << 4) + 10 + hex - 'A';
                                    break;
                                case 'a':
                                case 'b':
                                case 'c':
                                case 'd':
                                case 'e':
                                case 'f':
                                    value = (value << 4) + 10 + hex - 'a';
                                    break;
                                default:
                                    // This exception is not caught below, so a bad hex digit
                                    // reaches the caller instead of producing "".
                                    throw new IllegalArgumentException(
                                            "Malformed   \\uxxxx   encoding.");
                            }
                        }
                        buffer.append((char) value);
                    } else {
                        if (char2 == 't') {
                            char2 = '\t';
                        } else if (char2 == 'r') {
                            char2 = '\r';
                        } else if (char2 == 'n') {
                            char2 = '\n';
                        } else if (char2 == 'f') {
                            char2 = '\f';
                        }
                        buffer.append(char2);
                    }
                } else {
                    buffer.append(char1);
                }
            }
            return buffer.toString();
        } catch (StringIndexOutOfBoundsException e) {
            return "";
        }
    }


    /**
     * 清除目录下文件及子目录
     *
     * @param dir 要清除文件的目录
     */
    public static void deleteDirWihtFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile())
                file.delete(); // 删除所有文件
            else if (file.isDirectory())
                deleteDirWihtFile(file); // 递规的方式删除文件夹
        }
        dir.delete();// 删除目录本身
    }
}
