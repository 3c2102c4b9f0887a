// Stand-in for the app's server (the product's backend cannot be had here): a small HTTP server on
// 127.0.0.1 that serves the paths the app's Retrofit interfaces call, with the conventions the app
// expects (one POST per path, JSON bodies in Gson camelCase, errors as {code, reason, message}).
package com.prironex.android.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/** Starts the stand-in, routes requests to the handlers of each area and writes their answers. */
public class StandInServer {

    /** One endpoint: computes the answer (a Map, List or JsonElement) from the request. */
    interface Handler {
        Object handle(Req r);
    }

    /** An error answer: non-2xx status with {code, reason, message}. */
    static class ApiException extends RuntimeException {
        final int status;
        final String reason;

        ApiException(int status, String reason, String message) {
            super(message);
            this.status = status;
            this.reason = reason;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    final Store store = new Store();
    final Catalogue catalogue = Catalogue.load();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        AccountApi.register(this);
        ActivityApi.register(this);
        TalkApi.register(this);
        CourseApi.register(this);
        StudyApi.register(this);
    }

    /** Starts a running instance on 127.0.0.1:port (0 picks a free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** The URL the app's BuildConfig.SERVER_URL names, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last SMS code sent to a phone number (also printed on the console), or null. */
    public String lastCode(String phone) {
        return store.codes.get(phone);
    }

    /** Signs a phone number in as the app would (registering it on first use) and returns its token. */
    public synchronized String tokenFor(String phone) {
        synchronized (store) {
            Store.User u = store.userByPhone(phone, false);
            return store.login(u != null ? u : AccountApi.newUser(this, phone));
        }
    }

    /** Adds an account that signs in with a password (THIRDPARTY_LOGIN_TYPE_ACCOUNT), as the backend's staff would. */
    public void addAccount(String account, String password) {
        synchronized (store) {
            Store.User u = store.userByAccount(account);
            if (u == null) {
                u = AccountApi.newUser(this, "acct-" + account);
                u.phone = null;
                u.binds.clear();
                u.name = account;
            }
            u.account = account;
            u.password = password;
        }
    }

    /** Runs until killed. Port: first argument, else -Dapp.server.port, else 8089. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("app.server.port", 8089);
        StandInServer s = start(port);
        System.out.println("stand-in server listening on " + s.baseUrl());
    }

    /** Registers a path that needs a signed-in user. */
    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** Registers a path that answers without a token too. */
    void openOn(String path, Handler h) {
        routes.put(path, h);
        open.put(path, true);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/upload/") && "PUT".equals(ex.getRequestMethod())) {
                store.files.put(path.substring("/upload/".length()), ex.getRequestBody().readAllBytes());
                send(ex, 200, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/speech/")) {
                String text = java.net.URLDecoder.decode(path.substring(8).replaceAll("\\.wav$", ""), StandardCharsets.UTF_8);
                send(ex, 200, "audio/wav", Media.tone(text, true));
                return;
            }
            if (path.startsWith("/video/") && path.endsWith(".mp4")) {
                send(ex, 200, "video/mp4", Media.video());
                return;
            }
            if (path.startsWith("/img/") || path.startsWith("/h5/")) {
                send(ex, 200, path.startsWith("/h5/") ? "text/html; charset=utf-8" : path.endsWith(".gif") ? "image/gif" : "image/png", Media.picture(path));
                return;
            }
            if (path.startsWith("/files/")) {
                byte[] data = store.files.get(path.substring("/files/".length()));
                if (data == null) throw new ApiException(404, "NOT_FOUND", "no such file");
                send(ex, 200, path.endsWith(".wav") ? "audio/wav" : "application/octet-stream", data);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) throw new ApiException(404, "NOT_FOUND", "no such path: " + path);
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            Req r = new Req(this, path, parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) r.user = store.tokens.get(auth.substring(7).trim());
            if (r.user == null && !open.containsKey(path)) {
                throw new ApiException(401, "UNAUTHORIZED", "请先登录");
            }
            if ("/v1/nls/tts/stream".equals(path)) {
                sendEvents(ex, r);
                return;
            }
            Object answer;
            synchronized (store) {
                answer = h.handle(r);
            }
            String json = GSON.toJson(answer == null ? new JsonObject() : answer).replace("\"@/", "\"" + baseUrl());
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (ApiException e) {
            Map<String, Object> body = new HashMap<>();
            body.put("code", e.status);
            body.put("reason", e.reason);
            body.put("message", e.getMessage());
            send(ex, e.status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // a body that is not the JSON asked for is the caller's fault; anything else is the stand-in's
            boolean bad = e instanceof com.google.gson.JsonParseException || e instanceof IllegalArgumentException
                || e instanceof IllegalStateException;
            if (!bad) e.printStackTrace();
            int status = bad ? 400 : 500;
            send(ex, status, "application/json; charset=utf-8", GSON.toJson(Map.of("code", status,
                "reason", bad ? "ERROR_REASON_BAD_REQUEST" : "ERROR_REASON_INTERNAL", "message", String.valueOf(e)))
                .getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The TTS stream: server-sent events of 16-bit PCM chunks, the last one marked end. */
    private void sendEvents(HttpExchange ex, Req r) throws IOException {
        byte[] pcm = Media.tone(r.str("text"), false);
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        try (OutputStream out = ex.getResponseBody()) {
            int chunk = Media.RATE; // half a second of 16-bit mono
            for (int off = 0; off < pcm.length || off == 0; off += chunk) {
                int len = Math.min(chunk, pcm.length - off);
                byte[] part = java.util.Arrays.copyOfRange(pcm, off, off + Math.max(len, 0));
                Map<String, Object> stream = new HashMap<>();
                stream.put("sampleRate", Media.RATE);
                stream.put("channels", 1);
                stream.put("audioBuffer", java.util.Base64.getEncoder().encodeToString(part));
                stream.put("end", off + chunk >= pcm.length);
                out.write(("data: " + GSON.toJson(Map.of("audioStream", stream)) + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
