/*
 * Stand-in for the game's hi-score server, on this machine only (127.0.0.1). It takes the form post
 * ScoreView sends (UUID, fname, score), keeps the best score of each UUID with the name it was posted
 * under, and answers the top 30 as "name|score|" pairs (empty places as "-|-|") followed by the
 * poster's rank as "rank|".
 * Start it alone with: java stubs/server/com/taltavik/scores/ScoreServer.java [port]
 */
package com.taltavik.scores;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
    static final int TOP = 30;
    final Map<String, String> names = new HashMap<>();
    final Map<String, Integer> scores = new HashMap<>();

    public static HttpServer start(int port) throws IOException {
        ScoreServer board = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/scores/NinjaDash.php", board::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("scores at http://127.0.0.1:" + server.getAddress().getPort() + "/scores/NinjaDash.php");
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String uuid = form.get("UUID");
        if (!exchange.getRequestMethod().equals("POST") || uuid == null || form.get("fname") == null) {
            reply(exchange, 400, "bad request");
            return;
        }
        int score;
        try {
            score = Integer.parseInt(form.getOrDefault("score", "0").trim());
        } catch (NumberFormatException e) {
            score = 0;
        }
        reply(exchange, 200, post(uuid, form.get("fname"), score));
    }

    synchronized String post(String uuid, String name, int score) {
        if (!scores.containsKey(uuid) || score >= scores.get(uuid)) {
            scores.put(uuid, score);
            names.put(uuid, name.replace("|", ""));
        }
        List<String> order = new ArrayList<>(scores.keySet());
        order.sort((a, b) -> scores.get(b) - scores.get(a));
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < TOP; i++)
            answer.append(i < order.size() ? names.get(order.get(i)) + "|" + scores.get(order.get(i)) + "|" : "-|-|");
        int rank = 1;
        for (int best : scores.values())
            if (best > scores.get(uuid))
                rank++;
        return answer.append(rank).append("|").toString();
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
