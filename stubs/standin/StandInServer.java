package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the outside servers the app talks to (no outside server is reachable here).
 * One JDK HTTP server on 127.0.0.1; the JVM reaches it as its HTTP proxy
 * (http.proxyHost / http.proxyPort), so the app's URLs stay as written and each
 * request arrives with its full URL, which is routed on its longest matching prefix.
 */
public final class StandInServer {

    /** One stand-in service: answers a request to its URL. */
    public interface Route {
        String answer(String url, String body) throws Exception;
    }

    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<String, Route>();
    private static final List<String[]> RECEIVED = new ArrayList<String[]>();
    private static HttpServer server;

    private StandInServer() {
    }

    /** Starts the server once and points the JVM's HTTP proxy at it; returns its port. */
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.start();
            AnalyticsCollector.register();
            SdkServer.register();
            AccountServer.register();
            AdsServer.register();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        }
        return server.getAddress().getPort();
    }

    /** Adds the service answering every URL that starts with urlPrefix. */
    public static void route(String urlPrefix, Route route) {
        ROUTES.put(urlPrefix, route);
    }

    /** Bodies of the requests received so far whose URL starts with urlPrefix, in order. */
    public static List<String> received(String urlPrefix) {
        List<String> bodies = new ArrayList<String>();
        synchronized (RECEIVED) {
            for (String[] request : RECEIVED) {
                if (request[0].startsWith(urlPrefix)) {
                    bodies.add(request[1]);
                }
            }
        }
        return bodies;
    }

    public static void clearReceived() {
        synchronized (RECEIVED) {
            RECEIVED.clear();
        }
    }

    private static Route find(String url) {
        String best = null;
        for (String prefix : ROUTES.keySet()) {
            if (url.startsWith(prefix) && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : ROUTES.get(best);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String url = exchange.getRequestURI().toString();
        String body = read(exchange.getRequestBody());
        synchronized (RECEIVED) {
            RECEIVED.add(new String[] { url, body });
        }
        Route route = find(url);
        int status = 200;
        String answer;
        try {
            answer = route == null ? null : route.answer(url, body);
            if (answer == null) {
                status = 404;
                answer = "";
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int len;
        while ((len = in.read(buf)) != -1) {
            bo.write(buf, 0, len);
        }
        return new String(bo.toByteArray(), StandardCharsets.UTF_8);
    }
}
