/*
 * Stand-in for the app's servers (the REST API and the signalling server), which cannot be had here.
 * Not part of the app: the start runner and the tests start it before the app.
 */
package server;

import com.zalnetor.basic_res.utils.OdmasterHostProperties;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * One small in-process server on 127.0.0.1, at the address odmaster_host.properties names (HostUrl): the REST
 * API over HTTP on that port, the signalling over UDP on the same port number (the getServerIp answer names it).
 * State lives in memory and starts empty with each start().
 */
public class ServerStandIn {
    private static ApiStandIn api;
    private static SignallingStandIn signalling;
    private static Accounts accounts;
    private static final List<Part> parts = new ArrayList<>();

    /** Starts both halves (once; a second call while running does nothing). */
    public static synchronized void start() {
        if (api != null) return;
        URI base = URI.create(OdmasterHostProperties.getInstance().getHostUrl());
        int port = base.getPort() > 0 ? base.getPort() : 80;
        accounts = new Accounts();
        parts.clear();
        parts.add(new MinePart(accounts));
        parts.add(new DevicesPart(accounts));
        parts.add(new RadioPart());
        parts.add(new TalkPart(accounts));
        parts.add(new FriendsPart(accounts));
        parts.add(new SocialPart(accounts, base.toString()));
        try {
            signalling = new SignallingStandIn(accounts, parts);
            signalling.start(port);
            api = new ApiStandIn(accounts, base.toString(), port, parts);
            api.start(port);
        } catch (Exception e) {
            stop();
            throw new IllegalStateException("server stand-in cannot listen on 127.0.0.1:" + port, e);
        }
        System.out.println("[server stand-in] REST API on " + base + ", signalling on udp 127.0.0.1:" + port);
    }

    /** Stops both halves; outside the lock, as a request still being answered may ask for signalling() meanwhile. */
    public static void stop() {
        ApiStandIn a;
        SignallingStandIn s;
        synchronized (ServerStandIn.class) {
            a = api;
            s = signalling;
            api = null;
            signalling = null;
        }
        if (a != null) a.stop();
        if (s != null) s.stop();
    }

    /** The signalling half, which pushes to the users' sessions. */
    static synchronized SignallingStandIn signalling() {
        return signalling;
    }

    /** The state the running stand-in answers from (for tests). */
    public static synchronized Accounts accounts() {
        return accounts;
    }
}
