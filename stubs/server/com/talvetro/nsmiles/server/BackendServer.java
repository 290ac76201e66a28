/*
 * Serves HTTP on the loopback address through the JDK's HttpServer. exchange() first turns each
 * call into a Request: the path is decoded and loses its leading slashes, the query is split on
 * "&" and "=", the body is parsed as JSON only when it starts with "{", and a "Bearer" prefix is
 * dropped from the token. dispatch() then picks the exact "METHOD path" route, else the longest
 * matching prefix route, else answers 404. dispatch() is synchronized on the server, so handlers
 * run one at a time over the shared in-memory account maps. A handler either returns a Reply or
 * throws Refusal to answer at once; any other RuntimeException becomes a 400 carrying the
 * exception text. The constructor registers every route before http.start, both its own and those
 * that Assessments and Content add.
 */
package com.talvetro.nsmiles.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stand-in for the nSmiles backend, the REST service behind the app's three network layers
 * (network.NetworkService over Retrofit, ServerAPIConnectors.APIProvider over org.json, and the
 * help screen's Feedback.NetworkModule). It runs on the JDK's HTTP server on 127.0.0.1, keeps its
 * accounts, tokens and everything the app posts in memory, and serves the questionnaires and other
 * content from the JSON files in stubs/server-data (system property "server.data", else found from
 * the working directory). This class holds the accounts; Assessments (answers, scores, status and
 * reports) and Content (journal, practice, mind gym, goals, mails, files) add the other routes.
 * Nothing is ever paid here: only test code may record a user as paid, through markPaid.
 */
public class BackendServer {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /** One endpoint: computes the reply from the request and what the server holds. */
    interface Endpoint {
        Reply handle(Request request) throws IOException;
    }

    /** A request: path without the leading "/", decoded query, JSON body ({} if none), bearer token. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final JsonObject body;
        final String token;

        Request(String method, String path, Map<String, String> query, JsonObject body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        /** The path after prefix. */
        String tail(String prefix) {
            return path.substring(prefix.length());
        }

        /** The value under key in the query, else in the body, else "". */
        String param(String key) {
            if (query.containsKey(key)) {
                return query.get(key);
            }
            return string(body, key);
        }
    }

    static final class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;

        Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Thrown by a handler to answer at once with reply (a refused caller, a malformed request). */
    static final class Refusal extends RuntimeException {
        final Reply reply;

        Refusal(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    private final HttpServer http;
    private final File dataDir;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Routes on a path prefix ("METHOD prefix"), tried longest first when no exact route matches. */
    private final Map<String, Endpoint> prefixEndpoints = new HashMap<>();
    private final Gson gson = new Gson();

    // accounts: users by id, their passwords, tokens to user ids, paid-until times (tests only)
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Long> paidUntil = new HashMap<>();
    /** Mails the server would have sent (recorded, never sent). */
    final JsonArray outbox = new JsonArray();
    /** Messages sent from the help screen (tests read them). */
    public final JsonArray helpMessages = new JsonArray();
    private int nextUserId = 1;

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        route("POST v2/user/register", this::register);
        route("POST v2/user/login", this::login);
        route("POST v2/user/forgotPassword", this::forgotPassword);
        route("POST v2/user/changePassword", this::changePassword);
        route("POST v2/user/role", this::updateRole);
        route("POST v2/user/secondaryProfile", this::updateSecondaryProfile);
        route("POST v2/user/paidStatus", this::paidStatus);
        route("POST v2/payment/packageStatus", this::packageStatus);
        route("POST v2/user/notificationSettings", this::notificationSettings);
        routePrefix("GET questionnaires/", request -> questionnaire(request.tail("questionnaires/")));
        new Assessments(this);
        new Content(this);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, findDataDir());
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend server on port " + port, e);
        }
    }

    /** The base URL the app's setting nsmiles.base.url takes, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** For tests only: records the user as paid for the next 30 days. */
    public synchronized void markPaid(String userId) {
        paidUntil.put(userId, System.currentTimeMillis() + 30 * DAY);
    }

    /** Adds an endpoint under "METHOD path". */
    void route(String key, Endpoint endpoint) {
        endpoints.put(key, endpoint);
    }

    /** Adds an endpoint for every path under "METHOD prefix". */
    void routePrefix(String key, Endpoint endpoint) {
        prefixEndpoints.put(key, endpoint);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8080"));
        BackendServer server = start(port);
        System.out.println("nSmiles backend stand-in at " + server.url() + " (data: " + server.dataDir + ")");
    }

    private static File findDataDir() {
        String configured = System.getProperty("server.data");
        if (configured != null) {
            return new File(configured);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File candidate = new File(dir, "stubs/server-data");
            if (candidate.isDirectory()) {
                return candidate;
            }
        }
        return new File("stubs/server-data");
    }

    // ---------------------------------------------------------------- dispatch

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            reply = dispatch(request);
        } catch (Refusal e) {
            reply = e.reply;
        } catch (RuntimeException e) {
            reply = error(400, "bad request: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        if (reply.bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        exchange.close();
    }

    private synchronized Reply dispatch(Request request) throws IOException {
        String key = request.method + " " + request.path;
        Endpoint endpoint = endpoints.get(key);
        String prefix = "";
        for (String candidate : prefixEndpoints.keySet()) {
            if (endpoint == null && key.startsWith(candidate) && candidate.length() > prefix.length()) {
                prefix = candidate;
            }
        }
        if (endpoint == null && !prefix.isEmpty()) {
            endpoint = prefixEndpoints.get(prefix);
        }
        if (endpoint != null) {
            return endpoint.handle(request);
        }
        return error(404, "no endpoint " + key);
    }

    private static Request read(HttpExchange exchange) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "");
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        JsonObject body = new JsonObject();
        if (text.startsWith("{")) {
            body = JsonParser.parseString(text).getAsJsonObject();
        }
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (token != null) {
            token = token.replaceFirst("^Bearer\\s*", "").trim();
        }
        return new Request(exchange.getRequestMethod().toUpperCase(), path, query, body, token);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    // ---------------------------------------------------------------- helpers

    static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static Reply error(int status, String text) {
        JsonObject body = new JsonObject();
        body.addProperty("errors", text);
        return Reply.json(status, body);
    }

    static Reply success(JsonElement value) {
        JsonObject body = new JsonObject();
        body.add("success", value);
        return Reply.json(200, body);
    }

    static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    File dataDir() {
        return dataDir;
    }

    /** The JSON text of a file under the data folder, or null when it does not exist. */
    JsonElement dataFile(String relativePath) throws IOException {
        File file = new File(dataDir, relativePath);
        if (!file.isFile()) {
            return null;
        }
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    JsonObject userByEmail(String email) {
        for (JsonObject user : users.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(string(user.getAsJsonObject("contactDetails"), "email"))) {
                return user;
            }
        }
        return null;
    }

    /**
     * The caller. A request with an Authorization header is the owner of its token: an unknown
     * token is refused (401), and so is a request whose "id", "user_id" or "email" names another
     * user (403). The calls the app makes without the header name their user by "email", else "id"
     * (404 when nobody matches).
     */
    JsonObject user(Request request) {
        if (request.token != null) {
            JsonObject user = users.get(tokens.get(request.token));
            if (user == null) {
                throw new Refusal(error(401, "invalid token '" + request.token + "'"));
            }
            String email = string(user.getAsJsonObject("contactDetails"), "email");
            for (String key : new String[]{"id", "user_id", "email"}) {
                String named = request.param(key);
                if (!named.isEmpty() && !named.equals(string(user, "id")) && !named.equalsIgnoreCase(email)) {
                    throw new Refusal(error(403, key + " '" + named + "' does not belong to the token's user"));
                }
            }
            return user;
        }
        JsonObject user = userByEmail(request.param("email"));
        if (user == null) {
            user = users.get(request.param("id"));
        }
        if (user == null) {
            throw new Refusal(error(404, "user not exists"));
        }
        return user;
    }

    static String email(JsonObject user) {
        return string(user.getAsJsonObject("contactDetails"), "email");
    }

    boolean isPaid(String userId) {
        return paidMillisLeft(userId) > 0;
    }


    private String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    private long paidMillisLeft(String userId) {
        Long until = paidUntil.get(userId);
        return until == null ? 0 : Math.max(0, until - System.currentTimeMillis());
    }

    /** The last role is the primary profile the app reads. */
    private static JsonArray roles(String role) {
        JsonArray roles = new JsonArray();
        roles.add("user");
        if (!role.isEmpty()) {
            roles.add(role);
        }
        return roles;
    }

    /** What role and secondary-profile updates answer: the stored profile of the user. */
    private static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("id", string(user, "id"));
        profile.addProperty("email", string(user.getAsJsonObject("contactDetails"), "email"));
        profile.add("roles", user.get("roles"));
        profile.addProperty("secondaryProfile", string(user.getAsJsonObject("secondaryProfile"), "value"));
        profile.addProperty("gender", string(user.getAsJsonObject("settings"), "gender"));
        return profile;
    }

    // ---------------------------------------------------------------- accounts

    private Reply register(Request request) {
        JsonObject body = request.body;
        String email = string(body, "email").trim();
        String password = string(body, "password");
        String mobile = string(body, "mobile").trim();
        if (email.isEmpty() || password.isEmpty()) {
            return error(400, "Details Missing");
        }
        if (userByEmail(email) != null) {
            return error(409, "email already exists");
        }
        for (JsonObject other : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(string(other.getAsJsonObject("contactDetails"), "mobile"))) {
                return error(409, "mobile already exists");
            }
        }
        String id = String.valueOf(nextUserId++);
        JsonObject contact = new JsonObject();
        contact.addProperty("email", email);
        contact.addProperty("mobile", mobile);
        JsonObject secondary = new JsonObject();
        secondary.addProperty("value", "");
        String role = string(body, "user_role");
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("name", string(body, "name"));
        user.addProperty("screenname", string(body, "screenname"));
        user.add("roles", roles(role.isEmpty() ? string(body, "role") : role));
        user.add("contactDetails", contact);
        user.add("settings", new JsonObject());
        user.add("secondaryProfile", secondary);
        user.addProperty("device_os", string(body, "device_os"));
        user.addProperty("device_tocken", string(body, "device_tocken"));
        user.addProperty("isActive", true);
        user.addProperty("createdAt", now());
        user.addProperty("updatedAt", now());
        users.put(id, user);
        passwords.put(id, password);
        return success(user);
    }

    private Reply login(Request request) {
        String email = string(request.body, "email").trim();
        String password = string(request.body, "password");
        if (email.isEmpty() || password.isEmpty()) {
            return error(400, "Details Missing");
        }
        JsonObject user = userByEmail(email);
        if (user == null) {
            return error(404, "user not exists");
        }
        String id = string(user, "id");
        if (!password.equals(passwords.get(id))) {
            return error(401, "invalid credentials");
        }
        JsonObject result = new JsonObject();
        result.add("user", user);
        result.addProperty("token", newToken(id));
        return success(result);
    }

    /** Records the reset mail for a known address; an unknown one is refused. */
    private Reply forgotPassword(Request request) {
        String email = request.param("email").trim();
        JsonObject user = userByEmail(email);
        if (user == null) {
            JsonObject body = new JsonObject();
            body.addProperty("success", false);
            body.addProperty("errors", "Invalid email id");
            return Reply.json(404, body);
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("to", email);
        mail.addProperty("subject", "Reset your password");
        mail.addProperty("date", now());
        outbox.add(mail);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("message", "A reset mail was sent to " + email);
        return Reply.json(200, body);
    }

    private Reply changePassword(Request request) {
        JsonObject user = user(request);
        JsonObject body = new JsonObject();
        String id = string(user, "id");
        if (!string(request.body, "old_password").equals(passwords.get(id))) {
            body.addProperty("error", "Old password is incorrect");
            return Reply.json(400, body);
        }
        String newPassword = string(request.body, "confirm_new_password");
        if (newPassword.isEmpty()) {
            body.addProperty("error", "New password is missing");
            return Reply.json(400, body);
        }
        passwords.put(id, newPassword);
        user.addProperty("updatedAt", now());
        body.addProperty("success", true);
        return Reply.json(200, body);
    }

    /** Stores the optional fields of a profile update that are present in the body. */
    private static void storeProfile(JsonObject user, JsonObject body) {
        if (body.has("role")) {
            user.add("roles", roles(string(body, "role")));
        }
        if (body.has("secondaryProfile")) {
            user.getAsJsonObject("secondaryProfile").addProperty("value", string(body, "secondaryProfile"));
        }
        if (body.has("gender")) {
            user.getAsJsonObject("settings").addProperty("gender", string(body, "gender"));
        }
        user.addProperty("updatedAt", now());
    }

    private Reply updateRole(Request request) {
        JsonObject user = user(request);
        if (string(request.body, "role").isEmpty()) {
            return error(400, "Details Missing");
        }
        storeProfile(user, request.body);
        return success(profile(user));
    }

    private Reply updateSecondaryProfile(Request request) {
        JsonObject user = user(request);
        if (!request.body.has("secondaryProfile")) {
            return error(400, "Details Missing");
        }
        storeProfile(user, request.body);
        return success(profile(user));
    }

    /** Paid days left of the account, in milliseconds; unpaid unless a test marked it paid. */
    private Reply paidStatus(Request request) {
        JsonObject user = user(request);
        long left = paidMillisLeft(string(user, "id"));
        if (left == 0) {
            JsonObject body = new JsonObject();
            body.addProperty("error", "no payment information available");
            return Reply.json(200, body);
        }
        JsonObject status = new JsonObject();
        status.addProperty("daysleft", left);
        return success(status);
    }

    private Reply packageStatus(Request request) {
        JsonObject user = user(request);
        long left = paidMillisLeft(string(user, "id"));
        if (left == 0) {
            return success(gson.toJsonTree("no payment information available for the package and assessment given"));
        }
        JsonObject status = new JsonObject();
        status.addProperty("daysleft", left);
        status.addProperty("packagename", request.param("packagename"));
        return success(status);
    }

    /** Stores the reminder settings (the gender the reminders are worded for) of the user. */
    private Reply notificationSettings(Request request) {
        JsonObject user = user(request);
        String gender = string(request.body, "gender");
        if (gender.isEmpty()) {
            return error(400, "Details Missing: gender");
        }
        JsonObject settings = user.getAsJsonObject("settings");
        settings.addProperty("gender", gender);
        settings.addProperty("notifications", true);
        user.addProperty("updatedAt", now());
        JsonObject body = new JsonObject();
        body.addProperty("id", string(user, "id"));
        body.addProperty("email", email(user));
        body.addProperty("gender", gender);
        return Reply.json(200, body);
    }

    /** The day of the account: 1 on the day it was made. */
    long accountDay(JsonObject user) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return (System.currentTimeMillis() - format.parse(string(user, "createdAt")).getTime()) / DAY + 1;
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- questionnaires

    /** questionnaires/NAME: the data file NAME.json as the first result. */
    private Reply questionnaire(String name) throws IOException {
        JsonElement data = name.contains("/") || name.contains("..") ? null : dataFile("questionnaires/" + name + ".json");
        if (data == null) {
            return error(404, "questionnaire not found: " + name);
        }
        JsonArray result = new JsonArray();
        result.add(data);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.add("result", result);
        return Reply.json(200, body);
    }
}
