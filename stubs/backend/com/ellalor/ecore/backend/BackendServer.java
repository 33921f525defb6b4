// Stand-in for the app's back end (the five servers named in di/module/ApplicationModule.kt, which
// can't be had), for the tests and the start command; not part of the app. A plain HTTP server on
// 127.0.0.1 that answers each request from a JSON file in a data folder and logs every request.
//
// With the system property ecore.backend set to this server's base URL, the app asks for
// <base URL>/<original host>/<original path>/<endpoint>. A request METHOD /p (query left aside) is
// answered with
//   <data>/p.METHOD.json if that file exists, else <data>/p.json, else {"Success":true};
//   status 200, unless a file beside the answer with .status for .json (p.METHOD.status or
//   p.status) holds another status code.
// e.g. POST /mobile.backend.example/gate/X/Search -> <data>/mobile.backend.example/gate/X/Search.json.
// An endpoint the code writes with a leading slash (e.g. "/oauth/token") resolves against the
// server root, so its path holds no host: <data>/oauth/token.json. The path "/" is <data>/index.json.
// Files are read at each request, so a test may write or change them while the server runs.
// Every request (method, path, query, headers, body) is added to requests() and appended to the log
// file: the system property ecore.backend.log, else target/backend-requests.log.
//
// API: start(dataDir) -> base URL (e.g. http://127.0.0.1:41234), requests(), stop().
// Standalone: java -cp target/test-classes com.ellalor.ecore.backend.BackendServer <dataDir> [port]
package com.ellalor.ecore.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        /** The raw query string, or null. */
        public final String query;
        /** Header names match in any case. */
        public final Map<String, List<String>> headers;
        public final String body;

        Request(String method, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        /** The first value of a header, or null. */
        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        @Override
        public String toString() {
            StringBuilder s = new StringBuilder(method).append(' ').append(path);
            if (query != null) s.append('?').append(query);
            s.append('\n');
            for (Map.Entry<String, List<String>> h : headers.entrySet()) {
                for (String v : h.getValue()) s.append(h.getKey()).append(": ").append(v).append('\n');
            }
            return s.append('\n').append(body).append("\n----\n").toString();
        }
    }

    private static final byte[] NO_FILE = "{\"Success\":true}".getBytes(StandardCharsets.UTF_8);
    private static final List<Request> requests = new CopyOnWriteArrayList<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static File dataDir;

    private BackendServer() {
    }

    /** Starts on a free port (a server already running is stopped first); returns the base URL. */
    public static String start(File dataDir) throws IOException {
        return start(dataDir, 0);
    }

    public static synchronized String start(File dataDir, int port) throws IOException {
        stop();
        BackendServer.dataDir = dataDir;
        requests.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", BackendServer::answer);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Every request received since the last start, oldest first. */
    public static List<Request> requests() {
        return Collections.unmodifiableList(new ArrayList<>(requests));
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(exchange.getRequestHeaders());
            Request request = new Request(method, path, exchange.getRequestURI().getRawQuery(), headers,
                    new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            requests.add(request);
            log(request);

            String name = path.replaceAll("^/+|/+$", "");
            if (name.isEmpty()) name = "index";
            File file = new File(dataDir, name + "." + method + ".json");
            if (!file.isFile()) file = new File(dataDir, name + ".json");
            byte[] body = NO_FILE;
            int status = 200;
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                File statusFile = new File(file.getPath().replaceAll("\\.json$", ".status"));
                if (statusFile.isFile()) {
                    status = Integer.parseInt(new String(Files.readAllBytes(statusFile.toPath()), StandardCharsets.UTF_8).trim());
                }
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            throw e;
        } finally {
            exchange.close();
        }
    }

    private static synchronized void log(Request request) throws IOException {
        File file = new File(System.getProperty("ecore.backend.log", "target/backend-requests.log"));
        if (file.getAbsoluteFile().getParentFile() != null) file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            out.write(request.toString());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Runs the server until the process is stopped: <dataDir> [port]. */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer <dataDir> [port]");
            System.exit(2);
        }
        String url = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("back-end stand-in at " + url + " (run the app with -Decore.backend=" + url + ")");
        // the server's dispatcher thread keeps the process running
    }
}
