// Stand-in for the station directory server: java stubs/RadioServer.java, on loopback port 8390.
// JSON lists from stubs/stations.tsv: /stations?by=all|votes|date|name|country|tag&q=&offset=&limit=, /countries, /tags.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RadioServer {
    static List<String[]> stations;

    public static void main(String[] args) throws IOException {
        // id, name, stream url, tags, country, votes, date added
        stations = Files.readAllLines(Path.of("stubs/stations.tsv")).stream().map(line -> line.split("\t")).collect(Collectors.toList());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8390), 0);
        server.createContext("/stations", ex -> reply(ex, stations(query(ex))));
        server.createContext("/countries", ex -> reply(ex, counts(4)));
        server.createContext("/tags", ex -> reply(ex, counts(3)));
        server.start();
    }

    static Stream<String> stations(Map<String, String> q) {
        String by = q.getOrDefault("by", "all"), text = q.getOrDefault("q", "").toLowerCase();
        Stream<String[]> list = stations.stream().filter(s -> switch (by) {
            case "tag" -> List.of(s[3].split(",")).contains(text);
            case "name" -> s[1].toLowerCase().contains(text);
            case "country" -> s[4].equalsIgnoreCase(text);
            default -> true;
        });
        if (by.equals("votes")) list = list.sorted(Comparator.comparing((String[] s) -> Integer.parseInt(s[5])).reversed());
        if (by.equals("date")) list = list.sorted(Comparator.comparing((String[] s) -> s[6]).reversed());
        return list.skip(Long.parseLong(q.getOrDefault("offset", "0"))).limit(Long.parseLong(q.getOrDefault("limit", "100")))
                .map(s -> String.format("{\"id\":%s,\"name\":%s,\"url\":%s,\"country\":%s}", s[0], quote(s[1]), quote(s[2]), quote(s[4])));
    }

    static Stream<String> counts(int column) {
        Map<String, Integer> counts = new TreeMap<>();
        stations.forEach(s -> List.of(s[column].split(",")).forEach(group -> counts.merge(group, 1, Integer::sum)));
        return counts.entrySet().stream().map(e -> "{\"name\":" + quote(e.getKey()) + ",\"count\":" + e.getValue() + "}");
    }

    static Map<String, String> query(HttpExchange ex) {
        String raw = ex.getRequestURI().getRawQuery();
        return Stream.of(raw == null ? new String[0] : raw.split("&")).map(pair -> pair.split("=", 2)).filter(kv -> kv.length == 2)
                .collect(Collectors.toMap(kv -> kv[0], kv -> URLDecoder.decode(kv[1], java.nio.charset.StandardCharsets.UTF_8), (a, b) -> b));
    }

    static void reply(HttpExchange ex, Stream<String> items) throws IOException {
        byte[] body = items.collect(Collectors.joining(",", "[", "]")).getBytes("UTF-8");
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
