/*
 * Returns ChatFaceManager's default face ids copied into a fresh list on each call, so a caller
 * may change it without affecting other callers.
 */
package com.zalnetor.chat.emotion;

import com.zalnetor.soldera.weigets.ChatFaceManager;

import java.util.ArrayList;
import java.util.List;

/** The emotion (face) pictures the chat offers, as drawable ids in their order. */
public class Emotions {

    public static List<Integer> getEmotions() {
        List<Integer> list = new ArrayList<>();
        for (int id : ChatFaceManager.getDefaultFaceResId()) {
            list.add(id);
        }
        return list;
    }
}
