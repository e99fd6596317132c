/*
 * Collects unrelated static helpers: a display-width count for text, a downscaling image decoder,
 * and Java serialization of objects into a preferences file as Base64 text. It also provides a
 * shuffled index list, AES encryption and decryption with a 16-character key, and sp-to-pixel
 * conversion. None of them keeps state between calls.
 */
package com.zalnetor.soldera.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.mina.util.Base64;

public class Utils {

	/**
	 * 获取字符串的长度，如果含有中文字符，则每个中文字符长度为2
	 * 
	 * @param value
	 * @return 字符串的长度
	 */
	public static int getInputCount(String value) {
		int selectedLength = 0;
		char[] temp = value.toCharArray();
		// 开始循环遍历这些字符
		for (int i = 0; i < temp.length; i++) {
			// Casting to byte and back leaves a char unchanged only for values 0 to 127, so every
			// other character counts 2: "a中" gives 1 + 2 = 3, and "é" also counts 2. A null value
			// throws NullPointerException.
			if (!(((char) (byte) (temp[i])) == temp[i])) {
				selectedLength = selectedLength + 2;
			} else {
				selectedLength = selectedLength + 1;
			}
		}
		return selectedLength;
	}

	public static Bitmap decodeFile(File f) {
		FileInputStream in = null;
		FileInputStream retIn = null;
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// With inJustDecodeBounds set, this pass only fills in the width and height of o and
			// allocates no pixels.
			o.inJustDecodeBounds = true;
			in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);

			// Find the correct scale value. It should be a power of 2
			final int REQUIRED_SIZE = 140;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves while both halves stay at or above 140: 1000x800 goes to 500x400, then
			// 250x200, and stops because 125 is below 140, giving scale 4. If the bounds pass
			// failed and the sizes are -1, the loop stops at once with scale 1.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;

				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			o2.inPreferredConfig = Bitmap.Config.RGB_565;
			o2.inJustDecodeBounds = false;

			// A fresh stream is needed because the bounds pass already consumed the first one.
			retIn = new FileInputStream(f);
			return BitmapFactory.decodeStream(retIn, null, o2);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != in) {
					in.close();
				}
				if (null != retIn) {
					retIn.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

		// Reached only after FileNotFoundException.
		return null;
	}

	public static final String SharedPreKey_Upgrade_Args = "upgradeArgs";
	public static final String PREF_UPGRADE = "pf_upgrade";

	/**
	 * Java-serializes object, encodes the bytes as Base64 text and stores it in the pf_upgrade
	 * preferences under the key fileName, which names an entry, not a file. A non-Serializable
	 * object throws inside the try, and nothing is written.
	 */
	public static void persistentSharePrefrence(Context context,
			String fileName, Object object) {
		SharedPreferences sp = context.getSharedPreferences(PREF_UPGRADE,
				Context.MODE_PRIVATE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(object);
			String preReadString = new String(Base64.encodeBase64(baos
					.toByteArray()));
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(fileName, preReadString);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Object loadSharePrefrence(Context context, String fileName) {
		SharedPreferences sp = context.getSharedPreferences(PREF_UPGRADE,
				Context.MODE_PRIVATE);

		// A missing key gives an empty string, which decodes to no bytes and returns null.
		String productString = sp.getString(fileName, "");
		byte[] mobileBytes = Base64.decodeBase64(productString.getBytes());
		if (mobileBytes.length <= 0) {
			return null;
		}
		ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
		try {
			ObjectInputStream ois = new ObjectInputStream(bais);
			// The caller must cast back to the stored type; any deserialization failure returns
			// null.
			Object object = ois.readObject();
			return object;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns 0 to max-1 in random order, each exactly once: max 4 might give [2, 0, 3, 1], and
	 * max 0 or less gives an empty list.
	 */
	public static ArrayList<Integer> randomCommon(int max) {
        ArrayList<Integer> arrListNumbers = new ArrayList<Integer>();
        // 生成小于max的数字的集合
        for (int i = 0; i < max; i++) {
            arrListNumbers.add(i);
        }
        //打乱次序
        Collections.shuffle(arrListNumbers);
        return arrListNumbers;
    }
	
	/**
	 *  加密 
	 * @param source 源数据
	 * @return 
	 */  
public static byte[] Encrypt(byte[] source, String strPasswd) {  
        try {  
            if(strPasswd == null){
            	System.out.print("Key为空null");
            	return null;
            }
            // Only an all-ASCII key is sure to give the 16 bytes of an AES-128 key; non-ASCII
            // characters lengthen the UTF-8 bytes, and a length AES rejects fails in init and
            // returns null.
            if(strPasswd.length() != 16){
            	System.out.print("Key长度不是16位");
            	return null;
            }
            byte[] sourcePassByte = strPasswd.getBytes("utf-8");
            SecretKeySpec secretKeySpec = new SecretKeySpec(sourcePassByte, "AES");  
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");  
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);  
            // PKCS5 padding always adds 1 to 16 bytes, so 20 input bytes give 32, and 16 also give
            // 32.
            byte[] result = cipher.doFinal(source);  
            return result;  
        } catch (UnsupportedEncodingException e) {  
            e.printStackTrace();  
            return null;  
        } catch (IllegalBlockSizeException e) {  
                e.printStackTrace();  
        } catch (BadPaddingException e) {  
                e.printStackTrace();  
        } catch (NoSuchAlgorithmException e) {  
            e.printStackTrace();  
        } catch (NoSuchPaddingException e) {  
            e.printStackTrace();  
        } catch (InvalidKeyException e) {  
            e.printStackTrace();  
        }  
        return null;  
 }

 /**
 * 解密
 * @param result：源数据
 * @return
 * @throws Exception
 */  
public static String Decrypt(byte[] result, String strPasswd) throws Exception {  
     try {  
    	 if(strPasswd == null){
    		System.out.print("Key为空null");
    		return null;
    	 }
    	 if(strPasswd.length() != 16){
    		System.out.print("Key长度不是16位");
    		return null;
    	 }
    	 byte[] sourcePassByte = strPasswd.getBytes("utf-8");
         SecretKeySpec secretKeySpec = new SecretKeySpec(sourcePassByte, "AES");  
         Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");  
         cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);  
         // A wrong key or damaged ciphertext normally fails the padding check in doFinal and
         // returns null here.
         try{
        	 result = cipher.doFinal(result);
         }catch(Exception e){
        	 System.out.println(e.toString());
        	 return null;
         }
        // Assumes the plaintext is UTF-8 text, as with a string encrypted after getBytes("utf-8").
        return new String(result, "utf-8"); // 明文  
      } catch (Exception e) {  
       // Every exception is caught, so callers get null rather than an exception despite the
       // throws clause.
       System.out.println(e.toString());  
      }
    return null;  
  }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncation rounds to the nearest pixel: 15sp at scaledDensity 1.5
        // gives 22.5 + 0.5, which becomes 23.
        return (int) (spValue * fontScale + 0.5f);
    }
}
