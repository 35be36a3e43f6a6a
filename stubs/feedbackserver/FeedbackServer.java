package feedbackserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the feedback server of the chat board (the app's backend, base URL
 * {@code https://backend.example/engine/}, endpoint {@code POST feedback/support?engv=6}), which
 * cannot be reached from here. It listens on loopback only, keeps and prints every feedback it is
 * sent, and answers the way the app reads the answer: {@code {"status":"0","message":...}} for a
 * feedback, and the error body {@code {"code":...,"msz":...,"data":...}} with HTTP 400 for a bad
 * request (no JSON, or an empty {@code emailbody}).
 *
 * <p>Run it with {@code main} (argument: the port, default 8095) and start the app with the system
 * property {@code poleshare.feedback.url} set to {@link #baseUrl()}; tests call {@code start(0)}.
 */
public class FeedbackServer {

    public static final int DEFAULT_PORT = 8095;

    private final HttpServer server;
    private final List<JsonObject> received = new ArrayList<>();

    private FeedbackServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a loopback port; 0 takes a free one. */
    public static FeedbackServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        FeedbackServer feedbackServer = new FeedbackServer(http);
        http.createContext("/engine/feedback/support", feedbackServer::handle);
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.start();
        return feedbackServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app in {@code poleshare.feedback.url}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/engine/";
    }

    /** The feedbacks received so far, oldest first. */
    public synchronized List<JsonObject> received() {
        return new ArrayList<>(received);
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, error(405, "Only POST is accepted"));
                return;
            }
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject feedback;
            try {
                JsonElement element = JsonParser.parseString(body);
                feedback = element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (RuntimeException e) {
                feedback = null;
            }
            if (feedback == null) {
                answer(exchange, 400, error(400, "The body is not a JSON object"));
                return;
            }
            JsonElement message = feedback.get("emailbody");
            if (message == null || message.isJsonNull() || message.getAsString().trim().isEmpty()) {
                answer(exchange, 400, error(400, "The feedback message is empty"));
                return;
            }
            synchronized (this) {
                received.add(feedback);
            }
            System.out.println("Feedback received (" + exchange.getRequestURI() + "): " + feedback);
            Map<String, Object> ok = new LinkedHashMap<>();
            ok.put("status", "0");
            ok.put("message", "Thank you for your feedback");
            answer(exchange, 200, ok);
        } finally {
            exchange.close();
        }
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("msz", message);
        error.put("data", "");
        return error;
    }

    private static void answer(HttpExchange exchange, int code, Map<String, Object> json) throws IOException {
        byte[] bytes = new Gson().toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        FeedbackServer feedbackServer = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Feedback server listening; run the app with -Dpoleshare.feedback.url=" + feedbackServer.baseUrl());
    }
}
