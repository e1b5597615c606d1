/*
 * Stand-in for the Pritania server, which can't be had here: the REST API under api/v2/ and the
 * chart pages under admin/ that the app's ApiService and AuthService call, plus each form's own
 * page, served on 127.0.0.1 over the records in stubs/server/data.json. Client and token checks,
 * passwords, counts, search, sorting, deletes and the chart pages are all worked out from those
 * records. Start it with StandInServer.start() and point the app at url() with the
 * "pritania.host" setting.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class StandInServer {

    public static final File DATA = new File("stubs/server/data.json");

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();

    private StandInServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    /** Starts a server on a free port of 127.0.0.1 with a fresh copy of the records. */
    public static StandInServer start() throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(DATA.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        StandInServer server = new StandInServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), data);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private static final class Reply extends Exception {
        final int status;
        final String body;

        Reply(int status, String body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    private static Reply error(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return new Reply(status, o.toString());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            body = route(exchange);
        } catch (Reply reply) {
            status = reply.status;
            body = reply.body;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body.startsWith("<") ? "text/html; charset=utf-8" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String route(HttpExchange exchange) throws IOException, Reply {
        String method = exchange.getRequestMethod();
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if (method.equals("POST")) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String route = method + " " + String.join("/", path).replaceAll("/\\d+(?=/|$)", "/{id}");
        String id = path.length > 3 ? path[3] : path.length > 1 ? path[1] : null;
        switch (route) {
            case "POST api/v2/oauth2/token":
                return token(params);
            case "POST api/v2/user/passwordreset":
                JsonObject reset = new JsonObject();
                reset.addProperty("success", user("email", params.get("email")) != null);
                return reset.toString();
            case "GET api/v2/form":
                user(exchange);
                return forms();
            case "GET api/v2/form/dashboard":
                user(exchange);
                return dashboard();
            case "GET api/v2/form/{id}/submission":
                return submissions(user(exchange), form(id), params);
            case "GET api/v2/form/{id}/field":
                user(exchange);
                return fields(form(id));
            case "GET api/v2/submission/{id}":
            case "DELETE api/v2/submission/{id}":
                return submission(user(exchange), id, params, method.equals("DELETE"));
            case "GET admin/overviewChart.php":
                pageUser(params);
                return overviewChart(form(params.get("id")));
            case "GET admin/fieldChart.php":
                pageUser(params);
                return fieldChart(params);
            case "GET view/{id}":
                return formPage(form(id));
            default:
                throw error(404, "not_found", "No such endpoint: " + route);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    // ---- accounts and tokens

    private JsonObject user(String key, String value) {
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonElement v = u.getAsJsonObject().get(key);
            if (value != null && v != null && value.equals(v.getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    private String token(Map<String, String> params) throws Reply {
        boolean client = false;
        for (JsonElement c : data.getAsJsonArray("clients")) {
            client |= c.getAsJsonObject().get("id").getAsString().equals(params.get("client_id"))
                    && c.getAsJsonObject().get("secret").getAsString().equals(params.get("client_secret"));
        }
        if (!client) {
            throw error(401, "invalid_client", "The client credentials are invalid");
        }
        JsonObject user;
        String grant = String.valueOf(params.get("grant_type"));
        if (grant.equals("password")) {
            user = user("email", params.get("username"));
            if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
                throw error(400, "invalid_grant", "Invalid username and password combination");
            }
        } else if (grant.equals("urn:pritania:google_auth")) {
            user = user("google_token", params.get("google_token"));
            if (user == null) {
                throw error(400, "invalid_grant", "No account is linked to this Google sign-in");
            }
        } else {
            throw error(400, "unsupported_grant_type", "Unsupported grant type: " + grant);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("email").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("token_type", "bearer");
        return reply.toString();
    }

    /** The email of the user whose Bearer token the request carries. */
    private String user(HttpExchange exchange) throws Reply {
        String header = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        String email = header.startsWith("Bearer ") ? tokens.get(header.substring(7)) : null;
        if (email == null) {
            throw error(401, "invalid_token", "The access token is missing or invalid");
        }
        return email;
    }

    private void pageUser(Map<String, String> params) throws Reply {
        String email = tokens.get(params.get("oauth_token"));
        if (email == null) {
            throw new Reply(401, page("Not signed in", "<p>The access token is missing or invalid.</p>"));
        }
    }

    // ---- forms

    private List<JsonObject> allForms() {
        List<JsonObject> forms = new ArrayList<>();
        for (JsonElement f : data.getAsJsonArray("forms")) {
            forms.add(f.getAsJsonObject());
        }
        return forms;
    }

    private JsonObject form(String id) throws Reply {
        for (JsonObject form : allForms()) {
            if (form.get("id").getAsString().equals(id)) {
                return form;
            }
        }
        throw error(404, "not_found", "No form " + id);
    }

    private static String folder(JsonObject form) {
        JsonElement folder = form.get("folder");
        return folder == null || folder.isJsonNull() ? "none" : folder.getAsString();
    }

    private static List<JsonObject> records(JsonObject form) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement s : form.getAsJsonArray("submissions")) {
            records.add(s.getAsJsonObject());
        }
        return records;
    }

    private static String timestamp(JsonObject record) {
        return LocalDate.now().minusDays(record.get("days_ago").getAsInt()) + " " + record.get("time").getAsString();
    }

    private static int today(JsonObject form) {
        int count = 0;
        for (JsonObject record : records(form)) {
            count += record.get("days_ago").getAsInt() == 0 ? 1 : 0;
        }
        return count;
    }

    private JsonObject formJson(JsonObject form) {
        int unread = 0;
        for (JsonObject record : records(form)) {
            unread += record.get("read").getAsString().equals("0") ? 1 : 0;
        }
        JsonObject o = new JsonObject();
        o.add("id", form.get("id"));
        o.add("name", form.get("name"));
        o.add("folder", form.get("folder"));
        o.addProperty("url", url() + "view/" + form.get("id").getAsString());
        o.addProperty("encrypted", form.has("encryption_password"));
        o.addProperty("views", form.get("views").getAsString());
        o.addProperty("submissions", String.valueOf(records(form).size()));
        o.addProperty("submissions_unread", String.valueOf(unread));
        o.addProperty("submissions_today", today(form));
        return o;
    }

    private String forms() {
        Map<String, JsonArray> folders = new TreeMap<>();
        for (JsonObject form : allForms()) {
            folders.computeIfAbsent(folder(form), k -> new JsonArray()).add(formJson(form));
        }
        JsonObject reply = new JsonObject();
        reply.add("forms", new Gson().toJsonTree(folders));
        return reply.toString();
    }

    private String dashboard() {
        List<JsonObject> byViews = allForms();
        byViews.sort(Comparator.comparingInt((JsonObject f) -> f.get("views").getAsInt()).reversed());
        List<JsonObject> bySubmissions = new ArrayList<>();
        int views = 0;
        int submissions = 0;
        int overall = 0;
        for (JsonObject form : allForms()) {
            views += form.get("views_today").getAsInt();
            submissions += today(form);
            overall += records(form).size();
            if (today(form) > 0) {
                bySubmissions.add(form);
            }
        }
        bySubmissions.sort(Comparator.comparingInt(StandInServer::today).reversed());
        JsonObject reply = new JsonObject();
        reply.add("top_viewed", top(byViews));
        reply.add("top_submitted", top(bySubmissions));
        reply.addProperty("todays_views", views);
        reply.addProperty("todays_submissions", submissions);
        reply.addProperty("overall_submissions", overall);
        return reply.toString();
    }

    private JsonArray top(List<JsonObject> forms) {
        JsonArray top = new JsonArray();
        for (JsonObject form : forms.subList(0, Math.min(5, forms.size()))) {
            top.add(formJson(form));
        }
        return top;
    }

    private String fields(JsonObject form) {
        JsonArray fields = new JsonArray();
        for (JsonElement f : form.getAsJsonArray("fields")) {
            JsonObject field = new JsonObject();
            for (String key : new String[] {"id", "label", "type"}) {
                field.add(key, f.getAsJsonObject().get(key));
            }
            fields.add(field);
        }
        return fields.toString();
    }

    // ---- submissions

    /** Refuses an encrypted form's records without its password. */
    private static void unlock(JsonObject form, String password) throws Reply {
        if (form.has("encryption_password") && !form.get("encryption_password").getAsString().equals(password)) {
            throw error(403, "invalid_password", "The encryption password is wrong");
        }
    }

    private static boolean mayRead(JsonObject form, String email) {
        return !form.has("readers") || form.getAsJsonArray("readers").toString().contains("\"" + email + "\"");
    }

    private static String flat(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (!value.isJsonArray()) {
            return value.getAsString();
        }
        List<String> parts = new ArrayList<>();
        for (JsonElement v : value.getAsJsonArray()) {
            parts.add(v.getAsString());
        }
        return String.join(", ", parts);
    }

    private static JsonObject submissionJson(JsonObject form, JsonObject record, boolean prettyName, boolean expand) {
        JsonObject o = new JsonObject();
        o.add("id", record.get("id"));
        o.addProperty("timestamp", timestamp(record));
        List<String> values = new ArrayList<>();
        JsonArray data = new JsonArray();
        for (JsonElement f : form.getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            String value = flat(record.getAsJsonObject("values").get(field.get("id").getAsString()));
            values.add(value);
            JsonObject datum = new JsonObject();
            datum.add("field", field.get("id"));
            datum.add("label", field.get("label"));
            datum.addProperty("flat_value", value);
            data.add(datum);
        }
        o.addProperty("pretty_name", prettyName ? String.join(", ", values.subList(0, Math.min(2, values.size()))) : timestamp(record));
        for (String key : new String[] {"read", "remote_addr", "user_agent", "latitude", "longitude"}) {
            o.add(key, record.get(key));
        }
        if (expand) {
            o.add("data", data);
        }
        return o;
    }

    private String submissions(String email, JsonObject form, Map<String, String> params) throws Reply {
        unlock(form, params.get("encryption_password"));
        JsonObject reply = new JsonObject();
        if (!mayRead(form, email)) {
            reply.add("submissions", JsonNull.INSTANCE);
            return reply.toString();
        }
        String keyword = params.get("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records(form)) {
            JsonObject json = submissionJson(form, record, "1".equals(params.get("pretty_name")), true);
            if (keyword == null || json.get("data").toString().toLowerCase().contains(keyword.toLowerCase())) {
                json.remove("data");
                found.add(json);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing(s -> s.get("timestamp").getAsString());
        found.sort("desc".equals(params.get("sort")) ? byTime.reversed() : byTime);
        reply.add("submissions", new Gson().toJsonTree(found));
        return reply.toString();
    }

    /** Fetches one submission with its data and marks it read, or deletes it. */
    private String submission(String email, String id, Map<String, String> params, boolean delete) throws Reply {
        for (JsonObject form : allForms()) {
            JsonArray records = form.getAsJsonArray("submissions");
            for (int i = 0; i < records.size(); i++) {
                JsonObject record = records.get(i).getAsJsonObject();
                if (!record.get("id").getAsString().equals(id)) {
                    continue;
                }
                unlock(form, params.get("encryption_password"));
                if (!mayRead(form, email)) {
                    throw error(403, "forbidden", "You do not have high enough permissions for this form");
                }
                if (delete) {
                    records.remove(i);
                    JsonObject reply = new JsonObject();
                    reply.addProperty("success", true);
                    return reply.toString();
                }
                record.addProperty("read", "1");
                return submissionJson(form, record, true, "1".equals(params.get("expand_data"))).toString();
            }
        }
        throw error(404, "not_found", "No submission " + id);
    }

    // ---- pages

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String page(String title, String body) {
        return "<html><head><title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String table(Map<String, Integer> rows) {
        StringBuilder html = new StringBuilder("<table>");
        for (Map.Entry<String, Integer> row : rows.entrySet()) {
            html.append("<tr><td>").append(escape(row.getKey())).append("</td><td>").append(row.getValue()).append("</td></tr>");
        }
        return html.append("</table>").toString();
    }

    /** Submissions per day over the last week. */
    private String overviewChart(JsonObject form) {
        Map<String, Integer> days = new LinkedHashMap<>();
        for (int ago = 6; ago >= 0; ago--) {
            days.put(LocalDate.now().minusDays(ago).toString(), 0);
        }
        for (JsonObject record : records(form)) {
            days.computeIfPresent(timestamp(record).substring(0, 10), (day, count) -> count + 1);
        }
        return page(form.get("name").getAsString(), "<p>Submissions: " + records(form).size() + "</p>" + table(days));
    }

    /** How often each choice of a field was picked. */
    private String fieldChart(Map<String, String> params) throws Reply {
        for (JsonObject form : allForms()) {
            for (JsonElement f : form.getAsJsonArray("fields")) {
                JsonObject field = f.getAsJsonObject();
                if (!field.get("id").getAsString().equals(params.get("id"))) {
                    continue;
                }
                if (form.has("encryption_password") && !form.get("encryption_password").getAsString().equals(params.get("password"))) {
                    throw new Reply(403, page("Data Encrypted", "<p>The encryption password is wrong.</p>"));
                }
                Map<String, Integer> counts = new LinkedHashMap<>();
                if (field.has("choices")) {
                    for (JsonElement choice : field.getAsJsonArray("choices")) {
                        counts.put(choice.getAsString(), 0);
                    }
                }
                for (JsonObject record : records(form)) {
                    JsonElement value = record.getAsJsonObject("values").get(params.get("id"));
                    for (JsonElement v : value == null ? new JsonArray() : value.isJsonArray() ? value.getAsJsonArray() : single(value)) {
                        counts.merge(v.getAsString(), 1, Integer::sum);
                    }
                }
                return page(field.get("label").getAsString(), table(counts));
            }
        }
        throw new Reply(404, page("Not found", "<p>No field " + escape(String.valueOf(params.get("id"))) + "</p>"));
    }

    private static JsonArray single(JsonElement value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    /** The live form: a plain page of its fields. */
    private String formPage(JsonObject form) {
        StringBuilder html = new StringBuilder("<form method=\"post\">");
        for (JsonElement f : form.getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            html.append("<p><label>").append(escape(field.get("label").getAsString())).append("</label> ");
            if (field.has("choices")) {
                html.append("<select name=\"field").append(field.get("id").getAsString()).append("\">");
                for (JsonElement choice : field.getAsJsonArray("choices")) {
                    html.append("<option>").append(escape(choice.getAsString())).append("</option>");
                }
                html.append("</select>");
            } else {
                html.append("<input name=\"field").append(field.get("id").getAsString()).append("\">");
            }
            html.append("</p>");
        }
        return page(form.get("name").getAsString(), html.append("<input type=\"submit\"></form>").toString());
    }
}
