/*
 * Builds file path strings by joining a base directory, which DirectoryManager resolves from the
 * stored Context and a folder name, with an owner prefix and a file name. Two static tables turn
 * DIRTYPE values into folder names and OBJTYPE values into prefixes. prepare stores the Context
 * that each directory getter passes on, and that Context stays null until prepare is first called.
 * The log path is the one exception: it is built from the external storage root without the
 * Context.
 */
package com.zenbeza.account.controller;

import android.content.Context;
import android.os.Environment;

import com.zenbeza.filemgr.DirectoryManager;
import com.zenbeza.string.StringUtil;

import java.util.HashMap;

public class FileManager
{
    static private Context mContext = null;
    static private FileManager instance = null;

    private FileManager()
    {

    }

    /**
     * Replaces both the static context and the singleton on every call, so getInstance returns
     * null before the first call.
     */
    public static void prepare(Context context)
    {
        mContext = context;
        instance = new FileManager();
    }

    public static FileManager getInstance()
    {
        return instance;
    }

    /**
     * The prefix is joined to the file name with no separator, so USER and "a.jpg" give
     * "usera.jpg".
     */
    private static HashMap<OBJTYPE, String> objMap = new HashMap<OBJTYPE, String>();

    static
    {
        objMap.put(OBJTYPE.USER, "user");
        objMap.put(OBJTYPE.CROWD, "crowd");
        objMap.put(OBJTYPE.GROUP, "group");
        objMap.put(OBJTYPE.ADVERT, "advert");
    }

    private static HashMap<DIRTYPE, String> dirMap = new HashMap<DIRTYPE, String>();

    static
    {
        dirMap.put(DIRTYPE.PORTRAIT, "portrait");
        dirMap.put(DIRTYPE.CHAT_IMAGE, "chat_image");
        dirMap.put(DIRTYPE.CHAT_VOICE, "chat_voice");
        dirMap.put(DIRTYPE.CATCHER, "trace");
        dirMap.put(DIRTYPE.UIL, "uil");
        dirMap.put(DIRTYPE.CACHE, "cache");
        dirMap.put(DIRTYPE.AVATAR_IMAGE, "avatar");
        dirMap.put(DIRTYPE.ADVERT_IMAGE, "advert_image");
    }

    /**
     * The CHAT_VOICE folder name resolves the base directory, and "/" plus prefix plus file name
     * is appended. A null objType turns the prefix into the text "null".
     */
    public static String getChatVoice(OBJTYPE objType, String fileName)
    {
        return populatePath(DirectoryManager.getBaseDir(mContext, dirMap.get(DIRTYPE.CHAT_VOICE)),
                objMap.get(objType) + fileName);
    }

    public static String getChatImage(OBJTYPE objType, String fileName)
    {
        return populatePath(DirectoryManager.getBaseDir(mContext, dirMap.get(DIRTYPE.CHAT_IMAGE)),
                objMap.get(objType) + fileName);
    }

    public static String getPortrait(OBJTYPE objType, String fileName)
    {
        return populatePath(
                DirectoryManager.getBaseDir(mContext, dirMap.get(DIRTYPE.PORTRAIT)),
                objMap.get(objType) + fileName);
    }

    public static String getAdvert(OBJTYPE objType, String fileName)
    {
        return populatePath(
                DirectoryManager.getBaseDir(mContext, dirMap.get(DIRTYPE.ADVERT_IMAGE)),
                objMap.get(objType) + fileName);
    }

    public static String getCacheFile(OBJTYPE objType, String fileName)
    {
        return populatePath(
                DirectoryManager.getBaseDir(mContext, dirMap.get(DIRTYPE.CACHE)),
                objMap.get(objType) + fileName);
    }

    public static String getAvatarFile(OBJTYPE objType, String fileName)
    {
        return populatePath(
                DirectoryManager.getBaseDir(mContext, dirMap.get(DIRTYPE.AVATAR_IMAGE)),
                objMap.get(objType) + fileName);
    }

    /**
     * Names the log file after StringUtil.formatCurrDay plus ".log" and places it directly under
     * the external storage root.
     */
    public static String getLogPath()
    {
        return populatePath(Environment.getExternalStorageDirectory().getPath(), StringUtil.formatCurrDay() + ".log");
    }

    public static String getUilDir()
    {
        return DirectoryManager.getBaseDir(mContext, dirMap.get(DIRTYPE.UIL));
    }

    /**
     * Puts "/" between neighbouring arguments and adds none at either end, so ("a","b","c") gives
     * "a/b/c". A single argument comes back unchanged, and no arguments give an empty string.
     */
    public static String populatePath(String... strings)
    {
        if (strings.length <= 0)
        {
            return "";
        }

        String ret = strings[0];
        for (int i = 1; i < strings.length; i++)
        {
            ret += "/";
            ret += strings[i];
        }

        return ret;
    }

}
