// Stand-in for the app's own servers, which can't be had here: one small HTTP server on this machine
// answering the TBA endpoint (/tba: 200, and keeps each body it got), the IP-country endpoint (/ip: the
// caller's ip and the country it was started with, as JSON) and the cloak endpoint (/cloak: the verdict
// it was started with, 1 normal or 2 cloaked). The README says how to start it and point the app at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalServer {
    public final List<String> tbaBodies = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public LocalServer(int port, String country, String cloak, boolean echo) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/tba", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            tbaBodies.add(body);
            if (echo) {
                System.out.println(body);
            }
            reply(exchange, "ok");
        });
        server.createContext("/ip", exchange -> reply(exchange, "{\"ip\":\""
                + exchange.getRemoteAddress().getAddress().getHostAddress() + "\",\"country_code\":\"" + country + "\"}"));
        server.createContext("/cloak", exchange -> reply(exchange, cloak));
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: [port (8080)] [country (US)] [cloak verdict (1)]. Prints every TBA body it gets. */
    public static void main(String[] args) throws IOException {
        LocalServer local = new LocalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "US", args.length > 2 ? args[2] : "1", true);
        System.out.println("-Ddeepbooster.tba.url=" + local.url("/tba") + " -Ddeepbooster.ip.url=" + local.url("/ip")
                + " -Ddeepbooster.cloak.url=" + local.url("/cloak"));
    }
}
