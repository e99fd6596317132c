/*
 * Stand-in for the app's servers, which cannot be had here: one job area's share of the server stand-in.
 * Not part of the app.
 */
package server;

import com.google.protobuf.GeneratedMessage;

import java.util.Map;

/**
 * The REST paths and signalling requests of one job area (account and Me, talk, social, radio), answered from its
 * own state beside Accounts. ServerStandIn asks each part first; a part answers null for what it leaves to the rest.
 */
interface Part {
    /** {status, msg, data} for a REST call (see ApiStandIn.ok/refuse); me is null when the token names no login. */
    default Object[] answer(String path, Map<String, String> p, Accounts.Account me) throws Exception {
        return null;
    }

    /** The reply to a signalling request of the logged-in user uin (see SignallingStandIn.plain/base/text/item). */
    default GeneratedMessage answer(GeneratedMessage req, int uin) throws Exception {
        return null;
    }
}
