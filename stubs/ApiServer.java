package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Collectors;

/** Stand-in for the live and sign-in services; README.md says what it does and how to run it. */
public class ApiServer {
  private static final Map<String, String> NEEDED = Map.of("sms", "phone", "code", "username code", "passwd", "username passwd",
      "register", "username passwd");

  public static void main(String[] args) throws IOException {
    start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
  }

  public static HttpServer start(int port) throws IOException {
    String live = Files.readString(Path.of("stubs", "live.json"));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/live/vertical", exchange -> {
      Matcher category = Pattern.compile("\"" + param(exchange, "id") + "\":\\[([^\\]]*)").matcher(live);
      List<String> items = Pattern.compile("\\{[^}]*").matcher(category.find() ? category.group(1) : "").results()
          .map(item -> item.group() + ",\"poster\":\"http://" + exchange.getRequestHeaders().getFirst("Host") + "/poster.png\"}")
          .collect(Collectors.toList());
      int from = Math.min((Integer.parseInt(param(exchange, "page")) - 1) * 10, items.size());
      send(exchange, "[" + String.join(",", items.subList(from, Math.min(from + 10, items.size()))) + "]");
    });
    server.createContext("/poster.png", exchange -> send(exchange, Files.readAllBytes(Path.of("stubs", "poster.png"))));
    server.createContext("/detail", exchange -> {
      Matcher item = Pattern.compile("\\{\"id\":\"" + param(exchange, "id") + "\"[^}]*\"title\":\"([^\"]*)").matcher(live);
      send(exchange, "<meta charset=utf-8><h1>" + (item.find() ? item.group(1) : ""));
    });
    server.createContext("/sms/send", exchange -> send(exchange, answer(exchange, "sms", "{}")));
    server.createContext("/login", exchange -> send(exchange, answer(exchange, param(exchange, "type"), "{\"token\":\"" + UUID.randomUUID() + "\"}")));
    server.start();
    return server;
  }

  private static String answer(HttpExchange exchange, String kind, String ok) {
    for (String field : NEEDED.getOrDefault(kind, "").split(" ")) {
      if (!field.isEmpty() && param(exchange, field).isEmpty()) return "{\"msg\":\"" + field + " is missing\"}";
    }
    return ok;
  }

  private static String param(HttpExchange exchange, String name) {
    Matcher m = Pattern.compile("(^|&)" + name + "=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
    return m.find() ? URLDecoder.decode(m.group(2), StandardCharsets.UTF_8) : "";
  }

  private static void send(HttpExchange exchange, String body) throws IOException {
    send(exchange, body.getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange exchange, byte[] body) throws IOException {
    exchange.sendResponseHeaders(200, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }
}
