/*
 * Stand-in for the more-apps catalogue server, an outside host that can't be reached here: a plain
 * JDK HTTP server. It answers the app list path with {"api":[{"image":..,"name":..,"path":..}]}
 * built from a data file of apps (one a line: name, path and image file, tab-separated), and serves
 * the images from a folder.
 * Start: java -cp target/classes catalogue.CatalogueServer PORT stubs/catalogue/apps.tsv stubs/catalogue/images
 */
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class CatalogueServer {
    public static final String LIST_PATH = "/video_api/app_list.php";

    public static HttpServer start(int port, final File apps, final File images) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(LIST_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String imageBase = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
                StringBuilder json = new StringBuilder("{\"api\":[");
                for (String line : Files.readAllLines(apps.toPath(), StandardCharsets.UTF_8)) {
                    String[] fields = line.split("\t");
                    if (fields.length == 3) {
                        json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                                .append("{\"image\":").append(quote(imageBase + fields[2]))
                                .append(",\"name\":").append(quote(fields[0]))
                                .append(",\"path\":").append(quote(fields[1])).append('}');
                    }
                }
                send(exchange, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/images/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File image = new File(images, new File(exchange.getRequestURI().getPath()).getName());
                if (image.isFile()) {
                    send(exchange, "image/png", Files.readAllBytes(image.toPath()));
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
    }
}
