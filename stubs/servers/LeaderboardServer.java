/*
 * Stand-in for the game's leaderboard server, which can't be had here. It listens on loopback and
 * answers the leaderboard SDK (com.brarofen.mariosdk.net.SDKServerHelper, setting mario.server)
 * from the players, scores and friends to invite that it holds: one signed-in player, friends,
 * scores per leaderboard and span, ranked highest first.
 */
package servers;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LeaderboardServer {
    private final HttpServer server;
    private final Gson gson = new Gson();
    private String me;
    private final Set<String> friends = new LinkedHashSet<String>();
    /** player -> "leaderboardId/span" -> score */
    private final Map<String, Map<String, Long>> scores = new LinkedHashMap<String, Map<String, Long>>();
    private final List<Map<String, Object>> invitees = new ArrayList<Map<String, Object>>();
    private int requests;

    public LeaderboardServer() throws IOException {
        this(0);
    }

    public LeaderboardServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
    }

    public String start() {
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void setMe(String name) {
        me = name;
    }

    public synchronized void addFriend(String name) {
        friends.add(name);
    }

    public synchronized void putScore(String name, long leaderboardId, String span, long score) {
        if (!scores.containsKey(name)) {
            scores.put(name, new HashMap<String, Long>());
        }
        scores.get(name).put(leaderboardId + "/" + span, score);
    }

    public synchronized void addInvitee(String name, String number) {
        Map<String, Object> friend = new LinkedHashMap<String, Object>();
        friend.put("name", name);
        friend.put("number", number);
        invitees.add(friend);
    }

    /** How many queries were answered. */
    public synchronized int getRequests() {
        return requests;
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        requests++;
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        Map<String, Object> body = new LinkedHashMap<String, Object>();
        if (path.equals("/ranking/list") || path.equals("/ranking/detail")) {
            List<Map<String, Object>> rows = rank(Long.parseLong(q.get("id")), q.get("span"), q.get("player"));
            body.put("players", page(rows, q));
            body.put("wholeListSize", rows.size());
        } else if (path.equals("/rankings")) {
            List<Map<String, Object>> rankings = new ArrayList<Map<String, Object>>();
            for (String id : q.get("ids").split(",")) {
                for (Map<String, Object> row : rank(Long.parseLong(id), q.get("span"), q.get("player"))) {
                    if (row.get("name").equals(me)) {
                        Map<String, Object> ranking = new LinkedHashMap<String, Object>();
                        ranking.put("leaderboardId", Long.parseLong(id));
                        ranking.put("rank", row.get("rank"));
                        ranking.put("score", row.get("score"));
                        rankings.add(ranking);
                    }
                }
            }
            body.put("rankings", rankings);
        } else if (path.equals("/invitations")) {
            body.put("friends", page(invitees, q));
            body.put("wholeListSize", invitees.size());
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = gson.toJson(body).getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * The players in scope (for FRIENDS_PLAYER the signed-in one and the friends, else all) with a
     * score on the leaderboard, highest first; with no span, each one's best over all spans.
     */
    private List<Map<String, Object>> rank(long id, String span, String playerType) {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, Map<String, Long>> player : scores.entrySet()) {
            String name = player.getKey();
            if ("FRIENDS_PLAYER".equals(playerType) && !name.equals(me) && !friends.contains(name)) {
                continue;
            }
            Long best = null;
            for (Map.Entry<String, Long> score : player.getValue().entrySet()) {
                boolean match = span == null
                        ? score.getKey().startsWith(id + "/") : score.getKey().equals(id + "/" + span);
                if (match && (best == null || score.getValue() > best)) {
                    best = score.getValue();
                }
            }
            if (best != null) {
                Map<String, Object> row = new LinkedHashMap<String, Object>();
                row.put("name", name);
                row.put("score", best);
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare((Long) b.get("score"), (Long) a.get("score")));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("rank", i + 1);
        }
        return rows;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> q) {
        int start = Math.min(all.size(), Integer.parseInt(q.get("start")));
        int end = Math.min(all.size(), start + Integer.parseInt(q.get("count")));
        return new ArrayList<T>(all.subList(start, end));
    }

    /**
     * Starts on the port given (default any free one), prints the address, then reads lines of
     * data from standard input: "me NAME", "friend NAME", "score NAME LEADERBOARD SPAN SCORE",
     * "invite NAME NUMBER".
     */
    public static void main(String[] args) throws IOException {
        LeaderboardServer running = new LeaderboardServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(running.start());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+");
            if (w[0].equals("me")) {
                running.setMe(w[1]);
            } else if (w[0].equals("friend")) {
                running.addFriend(w[1]);
            } else if (w[0].equals("score")) {
                running.putScore(w[1], Long.parseLong(w[2]), w[3], Long.parseLong(w[4]));
            } else if (w[0].equals("invite")) {
                running.addInvitee(w[1], w[2]);
            }
        }
    }
}
