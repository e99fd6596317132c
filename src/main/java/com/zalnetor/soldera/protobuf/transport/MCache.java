/*
 * Keeps messages that await a reply in an id-keyed map that preserves insertion order, so every
 * list it hands out is oldest first. inCache asks the first registered filter for a serial, stamps
 * it on the message and stores it; outCache removes a message by id and getValue only looks one
 * up. Every method synchronizes on the cache, so id assignment and map changes from different
 * threads never interleave.
 */
package com.zalnetor.soldera.protobuf.transport;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages sent and still waiting for their reply, by id. MProxy puts a message in before sending
 * it and takes it out when the reply (onMessageSent) or the last timeout comes; while the transpoint
 * is down the cached messages are what it resends once the link is back.
 */
public class MCache {

    /**
     * LinkedHashMap so that values() iterates in the order messages were first cached.
     */
    private final Map<String, MMessage> messages = new LinkedHashMap<String, MMessage>();
    /**
     * inCache only ever asks filters.get(0) for a serial; any further filters are held here but
     * not consulted.
     */
    private final List<MCSerFilter> filters = new ArrayList<MCSerFilter>();

    public synchronized void addFilter(MCSerFilter filter) {
        if (filter != null) {
            filters.add(filter);
        }
    }

    /**
     * Gives the message an id (the first filter's next serial) and keeps it. Returns the id as a
     * number, which MProxy also uses for the message's timeout, or a negative TransResult code.
     * Without a filter nothing is cached and 0 is returned, as MProxy does without a cache.
     */
    public synchronized int inCache(MMessage msg) {
        if (msg == null) {
            return TransResult.ERR_EMPTY_MSG;
        }
        // A message already stored under its own id keeps that id, so sending it again neither
        // caches it twice nor renumbers it.
        if (msg.getMsgId() != null && messages.get(msg.getMsgId()) == msg) {
            return Integer.parseInt(msg.getMsgId());
        }
        if (filters.isEmpty()) {
            return 0;
        }
        String id = filters.get(0).nextSerial(this);
        // The id goes on the message before it is stored, so the id carried back with the reply
        // finds this entry through outCache.
        msg.setMsgId(id);
        messages.put(id, msg);
        return Integer.parseInt(id);
    }

    public synchronized MMessage outCache(String id) {
        if (id == null) {
            return null;
        }
        // Ids are trimmed before lookup, so " 12 " finds the message stored as "12".
        return messages.remove(id.trim());
    }

    public synchronized MMessage getValue(String id) {
        if (id == null) {
            return null;
        }
        return messages.get(id.trim());
    }

    /**
     * The cached messages going over the given transport type, oldest first.
     */
    public synchronized List<MMessage> getSpecTransList(String transType) {
        List<MMessage> list = new ArrayList<MMessage>();
        for (MMessage msg : messages.values()) {
            if (msg.getEndPoint() != null && transType != null && transType.equals(msg.getEndPoint().getTransType())) {
                list.add(msg);
            }
        }
        return list;
    }

    public synchronized List<MMessage> listMessge() {
        return new ArrayList<MMessage>(messages.values());
    }
}
