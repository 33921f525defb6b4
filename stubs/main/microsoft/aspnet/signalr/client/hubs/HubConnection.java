// Stand-in for the SignalR Java client's HubConnection, written from this project's callers: the hub
// server can't be had, so start() completes at once and nothing is sent or received over the network.
package microsoft.aspnet.signalr.client.hubs;

import java.util.HashMap;
import java.util.Map;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

public class HubConnection {
    private final String url;
    private final String queryString;
    private final Logger logger;
    private final Map<String, HubProxy> proxies = new HashMap<>();
    private Runnable onConnected;

    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        this.url = url;
        this.queryString = queryString;
        this.logger = logger;
    }

    public Logger getLogger() {
        return logger;
    }

    public void connected(Runnable handler) {
        onConnected = handler;
    }

    /** The stand-in's connection never closes. */
    public void closed(Runnable handler) {
    }

    /** The stand-in's connection never drops, so it never reconnects. */
    public void reconnected(Runnable handler) {
    }

    /** One proxy per hub name; a test hands hub messages to its handlers (HubProxy.deliver). */
    public HubProxy createHubProxy(String hubName) {
        // Unlike the library, this also makes proxies after start().
        HubProxy proxy = proxies.get(hubName);
        if (proxy == null) {
            proxy = new HubProxy();
            proxies.put(hubName, proxy);
        }
        return proxy;
    }

    /**
     * The transport is ignored here.
     */
    public SignalRFuture<Void> start(ServerSentEventsTransport transport) {
        return start();
    }

    /** Completes at once and runs the connected handler; nothing is sent. */
    public SignalRFuture<Void> start() {
        if (logger != null) {
            logger.log("stand-in hub connection started: " + url + "?" + queryString, Logger.LogLevel.Information);
        }
        if (onConnected != null) {
            onConnected.run();
        }
        return new SignalRFuture<Void>(null);
    }
}
