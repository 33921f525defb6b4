// Stand-in for the SignalR Java client's Logger (the hub server can't be had), written from this project's callers.
package microsoft.aspnet.signalr.client;

public interface Logger {
    enum LogLevel { Critical, Information, Verbose }

    void log(String message, LogLevel level);
}
