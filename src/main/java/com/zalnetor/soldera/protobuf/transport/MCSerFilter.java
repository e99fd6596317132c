/*
 * Generates ids under the object's lock, so concurrent callers each get a different number, and
 * every candidate is checked against the cache before it is returned.
 */
package com.zalnetor.soldera.protobuf.transport;

/**
 * Hands out the serial numbers MCache uses as message ids. They run from 1 up and wrap back to 1;
 * 0 is never given, as it marks uncached messages and pushes. A number still held in the cache is
 * skipped, so two waiting messages never share an id.
 */
public class MCSerFilter {

    private int lastSerial = 0;

    public synchronized String nextSerial(MCache cache) {
        do {
            // After Integer.MAX_VALUE the counter returns to 1, skipping 0 and the negatives.
            lastSerial = lastSerial == Integer.MAX_VALUE ? 1 : lastSerial + 1;
        } while (cache.getValue(String.valueOf(lastSerial)) != null);
        return String.valueOf(lastSerial);
    }
}
