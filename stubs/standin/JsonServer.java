package standin;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import mn.sodmng.shared.AppModule;

/**
 * Part of the stand-in servers: a JSON server on 127.0.0.1 under one base path, speaking the
 * app's own models with the app's Gson. Requests are answered one at a time, so the state that a
 * subclass keeps needs no further locking.
 */
abstract class JsonServer {
    protected final Gson gson = new AppModule().gson();
    private final HttpServer server;
    private final String basePath;

    JsonServer(int port, String basePath) throws IOException {
        this.basePath = basePath;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(basePath + "/", exchange -> {
            try {
                synchronized (this) {
                    String path = exchange.getRequestURI().getPath();
                    route(exchange, exchange.getRequestMethod() + " " + path.substring(basePath.length() + 1));
                }
            } catch (JsonParseException | NullPointerException | NumberFormatException e) {
                // a body that is not the model, or lacks a value that the route needs
                send(exchange, 400, null);
            }
        });
    }

    /** Answers one request; route is the method and the path below the base path, "POST a/b". */
    protected abstract void route(HttpExchange exchange, String route) throws IOException;

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBasePath() {
        return basePath;
    }

    protected <T> T read(HttpExchange exchange, Class<T> type) throws IOException {
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            T value = gson.fromJson(body, type);
            if (value == null) {
                throw new JsonParseException("empty body");
            }
            return value;
        }
    }

    protected void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
