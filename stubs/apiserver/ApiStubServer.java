// Stand-in for the app's API server, which is not reachable here: a small HTTP server on loopback
// that answers the poster screen's share-link request. It makes the link from the request's values
// and answers an error when a required value is missing.
// Run alone: java -cp target/classes:<gson jar> apiserver.ApiStubServer [port]
package apiserver;

import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiStubServer {
    public static final String SHARE_LINK_PATH = "/goods/share-link";
    private static final String[] REQUIRED = {"id", "goods_id", "pics", "has_coupon", "origin_type"};

    /**
     * Starts the server on loopback; port 0 takes any free port (see getAddress()).
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(SHARE_LINK_PATH, exchange -> {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, Object> answer = new LinkedHashMap<>();
            int status = 200;
            for (String name : REQUIRED) {
                if (query.getOrDefault(name, "").isEmpty()) {
                    status = 400;
                    answer.put("code", 400);
                    answer.put("msg", "missing " + name);
                    break;
                }
            }
            if (status == 200) {
                String link = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/goods/" + encode(query.get("goods_id"))
                        + "?id=" + encode(query.get("id")) + "&pics=" + encode(query.get("pics"))
                        + "&coupon=" + encode(query.get("has_coupon")) + "&origin=" + encode(query.get("origin_type"));
                answer.put("code", 0);
                answer.put("data", Collections.singletonMap("link", link));
            }
            byte[] body = new GsonBuilder().disableHtmlEscaping().create().toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (null == rawQuery) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        System.out.println("API stub on http://localhost:" + server.getAddress().getPort() + "/");
    }
}
