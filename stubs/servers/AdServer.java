// Stand-in for the ad server that com.jallatix.android.JallaTixTrackModule sends its tracking actions
// to: the real service can't be had here. It listens on loopback (127.0.0.1, any free port), receives
// each POST /track (form-encoded: type and the action's values) and keeps it, in order of arrival.
package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdServer {

    private final HttpServer server;
    private final List<Map<String, String>> calls = new ArrayList<>();

    public AdServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/track", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                Map<String, String> call = new LinkedHashMap<>();
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        call.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
                System.out.println("track " + call);
                synchronized (calls) {
                    calls.add(call);
                }
            }
        });
    }

    /** Starts the server; returns its address, the value for the "jallatix.server" setting. */
    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The tracking calls received so far. */
    public List<Map<String, String>> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public static void main(String[] args) throws IOException {
        AdServer server = new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("AdServer at " + server.start() + " (-Djallatix.server=...)");
    }
}
