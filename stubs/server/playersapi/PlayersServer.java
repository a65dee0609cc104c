// Stand-in for the game's players server behind sync.Urls, which is not rebuilt here: a small
// HTTPS server on this machine that keeps the players in memory. It serves the key in the key
// store that javax.net.ssl.keyStore names (the build makes target/players-api.p12).
//   GET  /api/players         all players, a JSON array of {_id, name, score}
//   GET  /api/players/<IMEI>  an array holding that device's player, or an empty one
//   POST /api/players         form fields IMEI, name, score: a new device gets a new player and
//                             the answer is its object; a known device's name and score are
//                             updated and the answer is 1; a name another device holds gives 0
// Names go out URL-encoded, as the app's leaderboard expects.
package playersapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class PlayersServer {

    public static final int PORT = 3006;
    private static final String PATH = "/api/players";

    private final HttpsServer server;
    /** Each device's player by IMEI, as {_id, name, score} JSON-ready fields. */
    private final Map<String, String[]> players = new LinkedHashMap<>();
    private int nextId = 1;

    private PlayersServer(int port) throws Exception {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext(PATH, this::handle);
        server.start();
    }

    public static PlayersServer start() throws Exception {
        return new PlayersServer(PORT);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Players server on https://127.0.0.1:" + PORT + PATH);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String answer;
        String path = exchange.getRequestURI().getPath();
        if ("POST".equals(exchange.getRequestMethod())) {
            answer = record(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } else if (path.startsWith(PATH + "/")) {
            String[] player = players.get(path.substring(PATH.length() + 1));
            answer = "[" + (player == null ? "" : json(player)) + "]";
        } else {
            StringBuilder all = new StringBuilder();
            for (String[] player : players.values()) {
                all.append(all.length() == 0 ? "" : ",").append(json(player));
            }
            answer = "[" + all + "]";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String record(Map<String, String> form) {
        String imei = form.get("IMEI"), name = form.get("name");
        for (Map.Entry<String, String[]> other : players.entrySet()) {
            if (!other.getKey().equals(imei) && other.getValue()[1].equalsIgnoreCase(name)) {
                return "0";
            }
        }
        String score = String.valueOf(Double.parseDouble(form.get("score")));
        String[] player = players.get(imei);
        if (player != null) {
            player[1] = name;
            player[2] = score;
            return "1";
        }
        player = new String[] {String.valueOf(nextId++), name, score};
        players.put(imei, player);
        return json(player);
    }

    private static String json(String[] player) {
        return "{\"_id\":\"" + player[0] + "\",\"name\":\"" + URLEncoder.encode(player[1], StandardCharsets.UTF_8)
                + "\",\"score\":" + player[2] + "}";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] field = pair.split("=", 2);
            fields.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8),
                    field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
