/*
 * Keeps a process-wide list of key strings, stores it as a JSON array under BLUE_KEY_STRING
 * through SPUtil, and reads it back into the same static list. It also checks a device reply
 * against a code derived from a uuid with a single built-in key. setKeyList writes the list out
 * and getKeyList reloads it. BluUtils copies the list when it checks a logged-in handshake reply.
 */
package com.zalnetor.basic_core.utils.walkie;

import android.text.TextUtils;

import com.zalnetor.basic_core.utils.AESUtil;
import com.zalnetor.basic_core.utils.GsonUtil;
import com.zalnetor.basic_core.utils.KLog;
import com.zalnetor.basic_core.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class BluKeyUtils {
    private static String keyCode="82756913odmaster";
    /**
     * Shared mutable list. getKeyList replaces its contents and BluUtils.checkBLueKey reads a
     * copy, so changing it changes which keys a handshake accepts.
     */
    public static ArrayList<String> readBLueKeyList=new ArrayList<>();
    public static final String BLUE_KEY_STRING="blue_key_string";
    public static void setKeyList(){
        // An empty list is never saved, so after the list is cleared the stored value stays as it
        // was.
        if (readBLueKeyList.size()>0){
            String toJSONString=GsonUtil.GsonString(readBLueKeyList);
            SPUtil.getInstance().save(BLUE_KEY_STRING, toJSONString);
        }
    }

    public static void getKeyList(){
        // A missing or empty stored value leaves the list empty. Otherwise the stored JSON
        // replaces the current entries instead of being merged with them.
        if (TextUtils.isEmpty(SPUtil.getInstance().get(BLUE_KEY_STRING,""))){
            readBLueKeyList.clear();
        }else {
            readBLueKeyList.clear();
            List<String> readBLueKeyLists = GsonUtil.jsonToList(SPUtil.getInstance().get(BLUE_KEY_STRING,""), String.class);
            readBLueKeyList.addAll(readBLueKeyLists);
        }
    }

    public static  boolean checkBLueKey(String bToSHEX, String uuid){
        KLog.d("生成的==", uuid);
        try {
                byte[] checkCodeBytes = AESUtil.Encrypt(uuid, keyCode);
                // Only the first 32 hex characters (16 bytes) are compared. A null or shorter hex
                // string throws here, the exception is caught below, and the method returns false.
                String checkCode = BytesUtil.getHexStringFromBytes(checkCodeBytes).substring(0, 32);
                KLog.d("checkCode==", checkCode);
                KLog.e("为什么失败"+bToSHEX);
                // The comparison is case-sensitive. getHexStringFromBytes produces uppercase, so
                // the reply must be uppercase hex with no spaces.
                if (bToSHEX.equals(checkCode)) {
                    return true;
                }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

}
