// Stand-in for the SignalR Java client's ServerSentEventsTransport (the hub server can't be had), written from this project's callers.
package microsoft.aspnet.signalr.client.transport;

import microsoft.aspnet.signalr.client.Logger;

/** The transport a hub connection is asked to use; the stand-in sends nothing through it. */
public class ServerSentEventsTransport {
    public ServerSentEventsTransport(Logger logger) {
    }
}
