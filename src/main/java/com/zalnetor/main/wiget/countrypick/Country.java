/*
 * Loads the country-code list from a raw JSON resource into Country objects, and lets each country
 * supply the pinyin of its name through PyEntity.
 */
package com.zalnetor.main.wiget.countrypick;

import android.content.Context;

import com.zalnetor.main.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * One entry of the country-code list (res/raw/main_countries.json): its calling code, name and
 * flag picture.
 */
public class Country implements PyEntity {
    public int code;
    public String name;
    /**
     * A drawable resource id; getAll gives every country the same drawable.
     */
    public int flag;

    public Country(int code, String name, int flag) {
        this.code = code;
        this.name = name;
        this.flag = flag;
    }

    /**
     * Every country of the list, in the list's order. A read or parse failure goes to the
     * callback (when there is one) and returns what was read so far.
     */
    public static ArrayList<Country> getAll(Context context, ExceptionCallback callback) {
        ArrayList<Country> countries = new ArrayList<>();
        // try-with-resources closes the stream on success and on failure.
        try (InputStream in = context.getResources().openRawResource(R.raw.main_countries)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // The whole resource is read in 4096-byte chunks before decoding, so no UTF-8
            // character is split across a chunk boundary.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                // Each element must be an object with an int "code" and a string "name". A bad
                // element stops the loop, so a failure at index 5 returns countries 0 to 4.
                JSONObject item = array.getJSONObject(i);
                countries.add(new Country(item.getInt("code"), item.getString("name"), R.drawable.main_country_flag));
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onIOException(e);
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.onJSONException(e);
            }
        }
        return countries;
    }

    @Override
    public String getPinyin() {
        return PinyinUtil.getPingYin(name);
    }
}
