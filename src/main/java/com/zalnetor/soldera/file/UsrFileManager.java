/*
 * Builds and manages user file paths under the device data directory: a shared img folder holding
 * default head images copied from raw resources, and per-user img, message, crowdheadimg and
 * moodimg locations. Constructors create folders as needed and may record a user id in usrid,
 * which the one-argument path builders read. Path getters only build strings, the BitmapDrawable
 * getters load an image from such a path, and createImg and the create...Img methods write a
 * stream's bytes there, replacing any existing file. Most I/O errors are swallowed or reported
 * only as a boolean.
 */
package com.zalnetor.soldera.file;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Log;

import com.zalnetor.soldera.R;
import com.zalnetor.soldera.global.SdkApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class manages usr's files.
 */
public class UsrFileManager {
    /**
     * Read by the one-argument path builders; only the constructors taking a user id set it, so
     * otherwise it stays null, which string concatenation renders as the text null in those paths.
     */
    String usrid;

    /**
     * Runs createDefaultDir, then creatUsrDir for pUsrid, and stores the id last.
     */
    public UsrFileManager(Context pContext, String pUsrid) {
        createDefaultDir(pContext);
        creatUsrDir(pUsrid);
        usrid = pUsrid;
    }

    /**
     * Prepares only the shared default folder and images; usrid stays unset.
     */
    public UsrFileManager(Context pContext) {
        createDefaultDir(pContext);
    }

    /**
     * Creates the user's folder tree without touching the shared default images.
     */
    public UsrFileManager(String pUsrid) {

        creatUsrDir(pUsrid);
        this.usrid = pUsrid;
    }

    /**
     * Creates no folders and leaves usrid unset.
     */
    public UsrFileManager() {
    }

    /**
     * Returns the path only when the folder already exists, otherwise null; unlike
     * getUsrMessageDir it never creates the folder.
     */
    public String getUsrImgDir(String pUsrId) {
        String tImgDir = Environment.getDataDirectory().getPath() + "/data/com"
                + ".ptt"
                + ".chatui/" + pUsrId + "/img";
        File fl = new File(tImgDir);
        if (!fl.exists()) {
            return null;
        }
        return tImgDir;
    }

    /**
     * Builds the path from the running app's package name instead of the fixed folder the other
     * methods use, and mkdirs creates every missing level.
     */
    public String getUsrMessageDir(Long pUsrId) {
        String tMessageDir = Environment.getDataDirectory().getPath() + "/"
                + "data/" + SdkApp.getContext().getPackageName() + "/" + pUsrId + "/message";
        File fl = new File(tMessageDir);
        if (!fl.exists()) {
            fl.mkdirs();
            // After creating, the absolute path replaces the built one; when the folder already
            // existed the built string is returned unchanged.
            tMessageDir = fl.getAbsolutePath();
        }
        return tMessageDir;
    }

    /**
     * Only builds the path, without checking the file: user u1 and friend f2 give the data
     * directory followed by the fixed folder, then u1/img/f2.png.
     */
    public String getUsrFriendImgName(String pUsrId, final String pFriendId) {
        String tImgName = Environment.getDataDirectory().getPath() + "/data/com"
                + ".ptt"
                + ".chatui/" + pUsrId + "/img/" + pFriendId + ".png";
        return tImgName;
    }

    /**
     * Same path as the two-argument form, with usrid in place of an explicit user id.
     */
    public String getUsrFriendImgName(String pFriendId) {
        String tImgName = Environment.getDataDirectory().getPath() + "/data/com"
                + ".ptt"
                + ".chatui/" + usrid + "/img/" + pFriendId + ".png";
        return tImgName;
    }

    /**
     * creatUsrDir makes only the img and message subfolders, so this crowdheadimg folder must
     * already exist before createCrowdHeadImg can write here.
     */
    public String getCrowdImgName(String pUsrId, String pCrowdId) {
        String tCrowdImgName = Environment.getDataDirectory().getPath()
                + "/data/com.ptt.chatui/" + pUsrId + "/crowdheadimg/"
                + pCrowdId + ".png";
        return tCrowdImgName;
    }

    public String getCrowdImgName(String pCrowdId) {
        String tCrowdImgName = Environment.getDataDirectory().getPath()
                + "/data/com.ptt.chatui/" + usrid + "/crowdheadimg/"
                + pCrowdId + ".png";
        return tCrowdImgName;
    }

    /**
     * The mood name is used as the whole file name, so it must carry any extension; the user part
     * comes from usrid.
     */
    public String getMoodImgName(String pMoodName) {
        String tMoodName = Environment.getDataDirectory().getPath()
                + "/data/com.ptt.chatui/" + usrid + "/moodimg/"
                + pMoodName;
        return tMoodName;
    }

    /**
     * Returns null when the file is missing, otherwise a BitmapDrawable loaded from that path.
     */
    public BitmapDrawable getUsrFriendImg(String pFriendId) {
        String tImgName = null;
        tImgName = getUsrFriendImgName(pFriendId);
        File fl = new File(tImgName);
        BitmapDrawable tDrawable = null;
        if (!fl.exists()) {
            return null;
        } else {
            tDrawable = new BitmapDrawable(tImgName);
        }
        return tDrawable;
    }

    /**
     * Same existence check as the one-argument form, with an explicit user id.
     */
    public BitmapDrawable getUsrFriendImg(String pUsrId, String pFriendId) {
        String tImgName = null;
        tImgName = getUsrFriendImgName(pUsrId, pFriendId);
        File fl = new File(tImgName);
        BitmapDrawable tDrawable = null;
        if (!fl.exists()) {
            return null;
        } else {
            tDrawable = new BitmapDrawable(tImgName);
        }
        return tDrawable;
    }

    /**
     * Returns null when the crowd image file is missing, otherwise a drawable loaded from it.
     */
    public BitmapDrawable getCrowdHeadImg(String pUsrId, String pCrowdId) {
        String tImgName = null;
        tImgName = getCrowdImgName(pUsrId, pCrowdId);
        File fl = new File(tImgName);
        BitmapDrawable tDrawable = null;
        if (!fl.exists()) {
            return null;
        } else {
            tDrawable = new BitmapDrawable(tImgName);
        }
        return tDrawable;
    }

    /**
     * Returns null when the mood image file is missing, otherwise a drawable loaded from it.
     */
    public BitmapDrawable getMoodImg(String pMoodName) {
        String tImgName = null;
        tImgName = getMoodImgName(pMoodName);
        File fl = new File(tImgName);
        BitmapDrawable tDrawable = null;
        if (!fl.exists()) {
            return null;
        } else {
            tDrawable = new BitmapDrawable(tImgName);
        }
        return tDrawable;
    }

    /**
     * mkdir creates no missing parents, so the user folder is made before its img and message
     * subfolders; each step is skipped when the folder exists, so repeated calls change nothing.
     */
    public void creatUsrDir(String pUsrId) {
        String tRootDir = Environment.getDataDirectory().getPath();
        String tDir = tRootDir + "/data/com.ptt.chatui/" + pUsrId;
        File usrDir = new File(tDir);
        if (!usrDir.exists()) {
            usrDir.mkdir();
        }
        String tImg = tRootDir + "/data/com.ptt.chatui/" + pUsrId + "/img";
        File tImgDir = new File(tImg);
        if (!tImgDir.exists()) {
            tImgDir.mkdir();
        }
        String tMessage = tRootDir + "/data/com.ptt.chatui/" + pUsrId
                + "/message";
        File tMessageFile = new File(tMessage);
        if (!tMessageFile.exists()) {
            tMessageFile.mkdir();
        }

    }

    /**
     * Makes sure the shared img folder holds woman.png, man.png and crowd.png, each copied from
     * its raw resource only when absent, so an existing file is never overwritten.
     */
    public void createDefaultDir(Context pContext) {
        String tRootDir = Environment.getDataDirectory().getPath();
        String tDir = tRootDir + "/data/com.ptt.chatui/img";
        File usrDir = new File(tDir);
        if (!usrDir.exists()) {
            usrDir.mkdir();
        }
        File tWoManHead = new File(tDir, "woman.png");
        if (!tWoManHead.exists()) {
            FileOutputStream fOut;
            // Any exception during the copy is caught and ignored.
            try {
                fOut = new FileOutputStream(tWoManHead);
                InputStream tStream = pContext.getResources().openRawResource(R.raw.chat_woman);
                // The buffer is sized from available() and filled by one read call before being
                // written.
                int lenght = tStream.available();
                byte[] buffer = new byte[lenght];
                //将inputStream流读取到buff中
                tStream.read(buffer);
                fOut.write(buffer);
                tStream.close();
                fOut.close();
            } catch (Exception e) {

            }
        }
        File tManHead = new File(tDir, "man.png");
        if (!tManHead.exists()) {
            FileOutputStream fOut;
            try {
                fOut = new FileOutputStream(tManHead);
                InputStream tStream = pContext.getResources().openRawResource(R.raw.chat_man);
                int lenght = tStream.available();
                byte[] buffer = new byte[lenght];
                tStream.read(buffer);
                fOut.write(buffer);
                tStream.close();
                fOut.close();
            } catch (Exception e) {


            }
        }
        File tCrowdHead = new File(tDir, "crowd.png");
        if (!tCrowdHead.exists()) {
            FileOutputStream fOut;
            try {
                fOut = new FileOutputStream(tCrowdHead);
                InputStream tStream = pContext.getResources().openRawResource(R.raw.chat_crowd);
                int lenght = tStream.available();
                byte[] buffer = new byte[lenght];
                tStream.read(buffer);
                fOut.write(buffer);
                tStream.close();
                fOut.close();
            } catch (Exception e) {

            }
        }
        // Also makes the message folder for the stored usrid; mkdir succeeds only if that user's
        // folder already exists.
        tDir = Environment.getDataDirectory().getPath() + "/data/com.ptt.chatui/"
                + usrid + "/message";
        usrDir = new File(tDir);
        if (!usrDir.exists()) {
            usrDir.mkdir();
        }
    }

    /**
     * Path only; the file is present once createDefaultDir has run.
     */
    public String getDefaultManHeadImgName() {
        String tString = Environment.getDataDirectory().getPath()
                + "/data/com.ptt.chatui/img/man.png";
        return tString;
    }

    public String getDefaultWoManHeadImgName() {
        String tString = Environment.getDataDirectory().getPath()
                + "/data/com.ptt.chatui/img/woman.png";
        return tString;
    }

    public String getDefaultCrowdImgName() {
        String tString = Environment.getDataDirectory().getPath()
                + "/data/com.ptt.chatui/img/crowd.png";
        return tString;
    }

    /**
     * pSex 0 selects man.png and any other value woman.png, so 1 and -1 both give woman.png;
     * unlike the per-user getters, the file's existence is not checked.
     */
    public BitmapDrawable getDefaultHeadImg(int pSex) {
        BitmapDrawable tDrawable = null;
        if (pSex == 0) {
            tDrawable = new BitmapDrawable(this.getDefaultManHeadImgName());
        } else {
            tDrawable = new BitmapDrawable(this.getDefaultWoManHeadImgName());
        }
        return tDrawable;
    }

    public BitmapDrawable getDefaultManHeadImg() {
        BitmapDrawable tDrawable = null;
        tDrawable = new BitmapDrawable(this.getDefaultManHeadImgName());
        return tDrawable;
    }

    public BitmapDrawable getDefaultWomanHeadImg() {
        BitmapDrawable tDrawable = null;

        tDrawable = new BitmapDrawable(this.getDefaultWoManHeadImgName());

        return tDrawable;
    }

    public BitmapDrawable getDefaultCrowdImg() {
        BitmapDrawable tDrawable = null;

        tDrawable = new BitmapDrawable(this.getDefaultCrowdImgName());

        return tDrawable;
    }

    /**
     * Reads 1024-byte chunks until read returns -1, appends each chunk to an in-memory buffer,
     * then closes inStream and returns all the bytes; a 2500-byte stream takes reads of 1024, 1024
     * and 452 bytes. Read errors propagate to the caller.
     */
    public static byte[] readInputStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        Log.i("test", "readInputStream:len:" + len);
        inStream.close();
        return outStream.toByteArray();

    }

    /**
     * The target comes from getUsrFriendImgName(String), so pUsrId becomes the file name inside
     * usrid's img folder. Returns true when writing failed and false when it succeeded.
     */
    public boolean createUsrHeadImg(String pUsrId, InputStream pInputStream) {
        String tImgName = getUsrFriendImgName(pUsrId);
        File fl = new File(tImgName);
        boolean isExist = false;

        // An existing file is deleted and recreated before the write; both branches end with the
        // stream's bytes in the file.
        if (fl.exists()) {
            fl.delete();
            try {
                fl.createNewFile();
                FileOutputStream fOut = new FileOutputStream(fl);
                fOut.write(readInputStream(pInputStream));
                fOut.close();
            } catch (IOException e) {
                isExist = true;
            } catch (Exception e) {
                isExist = true;
            }
        } else {

            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(fl);
                fOut.write(readInputStream(pInputStream));
                fOut.close();
            } catch (Exception e) {
                isExist = true;
            }


        }
        return isExist;

    }

    /**
     * Writes the crowd id's png under usrid's crowdheadimg folder, replacing any existing file;
     * returns true on failure and false on success.
     */
    public boolean createCrowdHeadImg(String pCrowdId, InputStream pInputStream) {
        String tImgName = getCrowdImgName(pCrowdId);
        File fl = new File(tImgName);
        boolean isExist = false;
        if (fl.exists()) {
            fl.delete();
            try {
                fl.createNewFile();
                FileOutputStream fOut = new FileOutputStream(fl);
                fOut.write(readInputStream(pInputStream));
                fOut.close();
            } catch (IOException e) {
                isExist = true;
            } catch (Exception e) {
                isExist = true;
            }
        } else {
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(fl);
                fOut.write(readInputStream(pInputStream));
                fOut.close();
            } catch (Exception e) {
                isExist = true;
            }

        }
        return isExist;

    }

    /**
     * Writes under usrid's moodimg folder with the mood name as the file name, replacing any
     * existing file; returns true on failure and false on success.
     */
    public boolean createMoodImg(String pMoodName, InputStream pInputStream) {
        String tImgName = getMoodImgName(pMoodName);
        File fl = new File(tImgName);
        boolean isExist = false;
        if (fl.exists()) {
            fl.delete();
            try {
                fl.createNewFile();
                FileOutputStream fOut = new FileOutputStream(fl);
                fOut.write(readInputStream(pInputStream));
                fOut.close();
            } catch (IOException e) {
                isExist = true;
            } catch (Exception e) {
                isExist = true;
            }
        } else {
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(fl);
                fOut.write(readInputStream(pInputStream));
                fOut.close();
            } catch (Exception e) {
                isExist = true;
            }

        }
        return isExist;

    }

    /**
     * Creates or replaces the file at pFilePath with the stream's bytes and returns nothing; every
     * exception is swallowed, so callers get no sign of failure.
     */
    public void createImg(String pFilePath, InputStream pInputStream) {
        File tFile = new File(pFilePath);
        if (!tFile.exists()) {
            FileOutputStream fOut;
            try {
                fOut = new FileOutputStream(tFile);
                // Reads the whole stream to its end before writing.
                byte[] buffer = readInputStream(pInputStream);
                fOut.write(buffer);
                pInputStream.close();
                fOut.close();
            } catch (Exception e) {

            }
        } else {
            // The existing file is deleted and recreated before writing, so the result matches the
            // other branch.
            tFile.delete();
            try {
                tFile.createNewFile();
                FileOutputStream fOut = new FileOutputStream(tFile);
                byte[] buffer = readInputStream(pInputStream);
                fOut.write(buffer);
                pInputStream.close();
                fOut.close();
            } catch (IOException e) {
            } catch (Exception e) {
            }

        }
    }

}
