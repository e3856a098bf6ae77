/*
 * Stand-in for the Google Places web service, which can't be had here: a small HTTP server on
 * 127.0.0.1 that answers Text Search and Place Details from the places of places.tsv, in the
 * service's JSON shape. Run alone: PlacesServer [port].
 */
package places;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlacesServer {
    /** The path that the app's places.url setting names, before /textsearch/json or /details/json. */
    public static final String PATH = "/maps/api/place";
    private static final String[] COLUMNS = {"place_id", "id", "name", "types", "formatted_address",
            "lat", "lng", "formatted_phone_number", "website", "rating", "icon"};

    /** Starts the server on 127.0.0.1 at the given port (0: a free one) and returns its base URL. */
    public static String start(int port) throws IOException {
        List<String> lines = Files.readAllLines(Paths.get("stubs/places/places.tsv"), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, exchange -> answer(exchange, lines));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Places stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8090));
    }

    static JSONObject textSearch(List<String> lines, Map<String, String> q) throws JSONException {
        // A missing location or radius throws here, though the real service treats both as
        // optional.
        String[] origin = q.get("location").split(",");
        double lat = Double.parseDouble(origin[0]), lng = Double.parseDouble(origin[1]);
        double radius = Double.parseDouble(q.get("radius"));
        String[] words = q.get("query").replace('_', ' ').toLowerCase(Locale.ROOT).trim().split("\\s+");
        JSONArray results = new JSONArray();
        for (String line : lines.subList(1, lines.size())) {
            JSONObject place = place(line);
            String[] cells = line.split("\t");
            String text = (cells[2] + " " + cells[4] + " " + cells[3].replace('_', ' ')).toLowerCase(Locale.ROOT);
            // Radius is a hard cut-off here, while the real Text Search only biases results toward
            // it.
            boolean match = metres(lat, lng, place) <= radius
                    && (q.get("types") == null || Arrays.asList(cells[3].split(",")).contains(q.get("types")));
            for (String word : words) {
                match &= text.contains(word);
            }
            if (match) {
                results.put(place);
            }
        }
        // Matches come back in file order, with no ranking, 20-result page limit or
        // next_page_token as the real service has.
        return new JSONObject().put("status", results.length() > 0 ? "OK" : "ZERO_RESULTS").put("results", results);
    }

    static JSONObject details(List<String> lines, Map<String, String> q) throws JSONException {
        for (String line : lines.subList(1, lines.size())) {
            if (line.startsWith(q.get("placeid") + "\t")) {
                return new JSONObject().put("status", "OK").put("result", place(line));
            }
        }
        return new JSONObject().put("status", "NOT_FOUND");
    }

    /** One line of places.tsv as the service's place object; empty columns are left out. */
    static JSONObject place(String line) throws JSONException {
        String[] cells = line.split("\t", -1);
        JSONObject place = new JSONObject();
        for (int i = 0; i < COLUMNS.length; i++) {
            if (!cells[i].isEmpty()) {
                place.put(COLUMNS[i], cells[i]);
            }
        }
        place.put("types", new JSONArray(place.getString("types").split(",")));
        place.put("geometry", new JSONObject().put("location",
                new JSONObject().put("lat", place.remove("lat")).put("lng", place.remove("lng"))));
        return place;
    }

    /** Haversine distance in metres from (lat, lng) to the place. */
    static double metres(double lat, double lng, JSONObject place) throws JSONException {
        JSONObject at = place.getJSONObject("geometry").getJSONObject("location");
        double pLat = Math.toRadians(at.getDouble("lat")), oLat = Math.toRadians(lat);
        double h = Math.pow(Math.sin((pLat - oLat) / 2), 2) + Math.cos(pLat) * Math.cos(oLat)
                * Math.pow(Math.sin(Math.toRadians(at.getDouble("lng") - lng) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        return q;
    }

    static void answer(HttpExchange exchange, List<String> lines) throws IOException {
        byte[] bytes;
        try {
            // Any key parameter is ignored, so there is no REQUEST_DENIED as the real service
            // gives without a valid key.
            Map<String, String> q = query(exchange);
            bytes = (exchange.getRequestURI().getPath().endsWith("/details/json") ? details(lines, q)
                    : textSearch(lines, q)).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
