package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: a small working replacement on this
 * machine (JDK HttpServer + Gson) for tests and the start. It answers the one endpoint the app
 * calls (POST /api with {key, class, method, params}), checks the request key, keeps its state in
 * memory from the seed files in stubs/server/seed/ (one JSON file per part, under its name) and
 * answers in the server's envelope {code, fa, data}, with real HTTP errors for bad input.
 */
public final class StandInServer {

    /** A refused request: its HTTP status and the message the app shows. */
    public static final class Refused extends RuntimeException {
        public final int status;

        public Refused(int status, String fa) {
            super(fa);
            this.status = status;
        }
    }

    public interface Handler {
        /** The reply's JSON: an envelope from {@link #reply}, or a plain list. */
        JsonElement handle(JsonObject params);
    }

    public final HttpServer http;
    public final JsonObject data = new JsonObject();
    public final Map<String, Handler> handlers = new HashMap<>();

    public StandInServer(int port) throws IOException {
        File[] seeds = new File("stubs/server/seed").listFiles((dir, name) -> name.endsWith(".json"));
        for (File seed : seeds) {
            data.add(seed.getName().replace(".json", ""), new JsonParser().parse(Files.readString(seed.toPath())));
        }
        ContactUs.install(this);
        Posts.install(this);
        Purchases.install(this);
        Orders.install(this);
        Polls.install(this);
        Comments.install(this);
        Profile.install(this);
        Tickets.install(this);
        Quizzes.install(this);
        Forms.install(this);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/api", this::exchange);
        http.start();
    }

    /** Starts the stand-in on a free port of this machine. */
    public static StandInServer start() throws IOException {
        return new StandInServer(0);
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void on(String className, String method, Handler handler) {
        handlers.put(className + "/" + method, handler);
    }

    public static JsonObject reply(String fa, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("fa", fa);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    /** The param's text, or a 400 naming it when it is missing or blank. */
    public static String required(JsonObject params, String name) {
        String value = params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsString().trim() : "";
        if (value.isEmpty()) {
            throw new Refused(400, "مقدار «" + name + "» ارسال نشده است");
        }
        return value;
    }

    /** The entry of the list whose "id" is id; none is a 404 with the message notFound. */
    public static JsonObject find(JsonArray list, String id, String notFound) {
        for (JsonElement entry : list) {
            if (entry.getAsJsonObject().get("id").getAsString().equals(id)) {
                return entry.getAsJsonObject();
            }
        }
        throw new Refused(404, notFound);
    }

    public int nextId(String collection) {
        return data.getAsJsonArray(collection).size() + 1;
    }

    synchronized void exchange(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement body;
        String name = "?";
        try {
            JsonObject request = new JsonParser().parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            name = request.get("class").getAsString() + "/" + request.get("method").getAsString();
            if (!request.get("key").getAsString().equals(data.getAsJsonObject("server").get("key").getAsString())) {
                throw new Refused(403, "کلید درخواست نامعتبر است");
            }
            Handler handler = handlers.get(name);
            if (handler == null) {
                throw new Refused(404, "درخواست ناشناخته: " + name);
            }
            body = handler.handle(request.has("params") ? request.getAsJsonObject("params") : new JsonObject());
        } catch (Refused refused) {
            status = refused.status;
            body = reply(refused.getMessage(), null);
            body.getAsJsonObject().addProperty("code", refused.status);
        } catch (RuntimeException e) {
            status = 500;
            body = reply("خطای سرور", null);
            body.getAsJsonObject().addProperty("code", 500);
        }
        String text = new Gson().toJson(body);
        System.out.println("[stand-in] " + name + " -> " + status + " " + (text.length() > 300 ? text.substring(0, 300) + "..." : text));
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
