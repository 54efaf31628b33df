// Stand-in for the score site that Constants.baseUrl names, which cannot be reached here: a small
// file server for the pages under stubs/site/pages. A request path names a file there; a folder
// serves its index.html; anything else is a 404. Run it with: java stubs/site/StandInSite.java PORT
package site;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class StandInSite {

    private final HttpServer server;

    private StandInSite(HttpServer server) {
        this.server = server;
    }

    /**
     * Serves stubs/site/pages (from the project's root) on the loopback address; port 0 takes a
     * free one.
     */
    public static StandInSite start(int port) throws IOException {
        Path root = Paths.get("stubs", "site", "pages").toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            Path file = root.resolve(URI.create(exchange.getRequestURI().getRawPath()).getPath().substring(1)).normalize();
            if (Files.isDirectory(file)) {
                file = file.resolve("index.html");
            }
            byte[] body;
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                String type = file.toString().endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(200, body.length);
            } else {
                body = "Not found".getBytes();
                exchange.getResponseHeaders().set("Content-Type", "text/plain");
                exchange.sendResponseHeaders(404, body.length);
            }
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new StandInSite(server);
    }

    /** The address to set as Constants.baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInSite site = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in score site at " + site.url());
    }
}
