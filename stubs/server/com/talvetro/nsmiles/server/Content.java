package com.talvetro.nsmiles.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talvetro.nsmiles.server.BackendServer.Reply;
import com.talvetro.nsmiles.server.BackendServer.Request;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static com.talvetro.nsmiles.server.BackendServer.email;
import static com.talvetro.nsmiles.server.BackendServer.error;
import static com.talvetro.nsmiles.server.BackendServer.now;
import static com.talvetro.nsmiles.server.BackendServer.string;
import static com.talvetro.nsmiles.server.BackendServer.success;

/**
 * Everything else the app reads and saves: the journal categories and daily practice screens
 * (stubs/server-data/journal.json, practice.json), journal entries, mind gym sessions, emotions,
 * goal and goal-tracking rows (all kept per user), the mails it asks the server to send (recorded
 * in the outbox, never sent), help messages, the daily splash image (splash.json; a plain PNG of
 * the listed colour) and the audio files (audio.json lists the names; each is a short tone).
 */
final class Content {

    /** Columns of a goal tracking row (goal_sync_table as JSONParser.getTrackingGoal sends it). */
    private static final String[] TRACKING = {"user_id", "email", "user_name", "created_at", "primary_profile",
            "secondary_profile", "category_name", "task_value", "task_status", "task_header", "task_result",
            "week_start_date", "week_end_date", "week_number", "no_of_week", "total_days", "define_text",
            "burning_text", "obstacles_text", "skill_text", "motivation_text", "name_of_the_person",
            "emotional_support", "take_action", "achieve_text_one", "achieve_text_two", "most_important",
            "task_created_at", "task_updated_at"};

    private static final String EMAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    private final BackendServer server;
    private final Map<String, JsonArray> journal = new HashMap<>();
    private final Map<String, JsonArray> mindGym = new HashMap<>();
    private final Map<String, JsonArray> emotions = new HashMap<>();
    /** Goal records by user id, then primary profile. */
    private final Map<String, Map<String, JsonObject>> goals = new HashMap<>();
    private final Map<String, JsonArray> tracking = new HashMap<>();
    private int nextId = 1;

    Content(BackendServer server) {
        this.server = server;
        server.route("GET v2/HappyBeingJournal", r -> screen("journal.json", false));
        server.route("GET v2/HappyBeingHome", r -> screen("practice.json", true));
        server.route("POST v2/journal", this::saveJournal);
        server.route("GET v2/journal", this::listJournal);
        server.route("GET v2/mindgym", this::mindGymState);
        server.route("POST v2/mindgym", this::saveMindGym);
        server.route("POST v2/emotions", this::saveEmotion);
        server.route("POST v2/goal", this::saveGoal);
        server.route("GET v2/goal", r -> success(goalsOf(server.user(r))));
        server.route("POST v2/goalTracking", this::saveTracking);
        server.route("GET v2/goalTracking", r -> success(tracking.getOrDefault(string(server.user(r), "id"), new JsonArray())));
        server.route("POST v2/gratitude/mail", this::gratitudeMail);
        server.route("POST v2/help/feedback", this::helpMessage);
        server.route("GET v2/splashScreen", this::splash);
        server.routePrefix("GET v2/splashScreen/", r -> splashImage(r.tail("v2/splashScreen/")));
        server.routePrefix("GET v2/G_download/common/", r -> audio(r.tail("v2/G_download/common/")));
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private JsonElement data(String name) throws IOException {
        JsonElement data = server.dataFile(name);
        if (data == null) {
            throw new IllegalStateException("missing data file " + name);
        }
        return data;
    }

    /** {"success":{"screen":{"TalveTro": file, ...}}}; the practice screen also counts its results. */
    private Reply screen(String file, boolean counted) throws IOException {
        JsonObject talveTro = data(file).getAsJsonObject();
        JsonObject screen = new JsonObject();
        screen.add("TalveTro", talveTro);
        if (counted) {
            screen.addProperty("count", talveTro.getAsJsonArray("result").size());
            screen.addProperty("type", "HOME");
            screen.addProperty("id", file.replace(".json", ""));
        }
        JsonObject result = new JsonObject();
        result.add("screen", screen);
        return success(result);
    }

    // ---------------------------------------------------------------- journal

    /** Saves a text entry; the reply's success is the new entry's id. */
    private Reply saveJournal(Request request) {
        JsonObject user = server.user(request);
        if (string(request.body, "description").trim().isEmpty() || string(request.body, "type_of_gratitude").isEmpty()) {
            return error(400, "Details Missing: description, type_of_gratitude");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", newId());
        entry.addProperty("user_id", string(user, "id"));
        entry.addProperty("email", email(user));
        entry.addProperty("createdAt", now());
        entry.addProperty("updatedAt", now());
        for (String key : new String[]{"date_time", "type_of_gratitude", "title", "description", "link"}) {
            entry.addProperty(key, string(request.body, key));
        }
        for (String key : new String[]{"pic", "subject", "express_your_gratitude"}) {
            if (request.body.has(key)) {
                entry.addProperty(key, string(request.body, key));
            }
        }
        journal.computeIfAbsent(string(user, "id"), k -> new JsonArray()).add(entry);
        return success(entry.get("id"));
    }

    private Reply listJournal(Request request) {
        JsonObject user = server.user(request);
        return success(journal.getOrDefault(string(user, "id"), new JsonArray()));
    }

    // ---------------------------------------------------------------- mind gym, emotions

    /**
     * The subscription state behind the mind gym: the day of the account, its payment status and
     * the sessions of the last "days" days ("unique": one per type and day).
     */
    private Reply mindGymState(Request request) {
        JsonObject user = server.user(request);
        long day = server.accountDay(user);
        long days = request.param("days").isEmpty() ? Long.MAX_VALUE : Long.parseLong(request.param("days"));
        JsonArray sessions = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement element : mindGym.getOrDefault(string(user, "id"), new JsonArray())) {
            JsonObject session = element.getAsJsonObject();
            long sessionDay = Long.parseLong(string(session, "mycoach_completed_days"));
            String key = string(session, "mind_gym_type") + "/" + sessionDay;
            if (day - sessionDay < days && (!"true".equals(request.param("unique")) || seen.add(key))) {
                sessions.add(session);
            }
        }
        JsonObject dates = new JsonObject();
        dates.addProperty("datedifference", day);
        JsonObject payment = new JsonObject();
        payment.addProperty("paymentStatus", server.isPaid(string(user, "id")) ? "PAID" : "EXPIRED");
        JsonObject result = new JsonObject();
        result.add("datedetails", dates);
        result.add("paymentstatus", payment);
        result.add("mindgymdata", sessions);
        return success(result);
    }

    /** Stores a finished session; its day is the account's day unless the app names one. */
    private Reply saveMindGym(Request request) {
        JsonObject user = server.user(request);
        String type = string(request.body, "mind_gym_type");
        String day = string(request.body, "mycoach_completed_days");
        if (type.isEmpty()) {
            return error(400, "Details Missing: mind_gym_type");
        }
        if (!day.matches("\\d*")) {
            return error(400, "mycoach_completed_days is not a day number: '" + day + "'");
        }
        JsonObject session = request.body.deepCopy();
        session.addProperty("id", newId());
        session.addProperty("mycoach_completed_days", day.isEmpty() ? String.valueOf(server.accountDay(user)) : day);
        session.addProperty("repeat", string(request.body, "repeat"));
        mindGym.computeIfAbsent(string(user, "id"), k -> new JsonArray()).add(session);
        return success(new JsonPrimitive("That was awesome: " + type.toLowerCase() + " of day "
                + string(session, "mycoach_completed_days") + " saved"));
    }

    private Reply saveEmotion(Request request) {
        JsonObject user = server.user(request);
        for (String key : new String[]{"user_id", "device_id", "emotion1", "feature"}) {
            if (string(request.body, key).isEmpty()) {
                return error(400, "Details Missing: " + key);
            }
        }
        JsonObject emotion = request.body.deepCopy();
        emotion.addProperty("id", newId());
        emotion.addProperty("createdAt", now());
        emotions.computeIfAbsent(string(user, "id"), k -> new JsonArray()).add(emotion);
        return success(emotion.get("id"));
    }

    // ---------------------------------------------------------------- goals

    /** Stores the goals of one primary profile (JSONParser.getJsonForGoal), replacing the earlier ones. */
    private Reply saveGoal(Request request) {
        JsonObject user = server.user(request);
        String profile = string(request.body, "primary_profile");
        if (string(request.body, "user_id").isEmpty() || profile.isEmpty() || !request.body.has("category_title")) {
            return error(400, "Details Missing: user_id, email, primary_profile, category_title");
        }
        JsonObject record = request.body.deepCopy();
        record.addProperty("user_id", string(user, "id"));
        record.addProperty("email", email(user));
        record.addProperty("updatedAt", now());
        goals.computeIfAbsent(string(user, "id"), k -> new HashMap<>()).put(profile, record);
        return success(new JsonPrimitive(string(user, "id") + "/" + profile));
    }

    private JsonArray goalsOf(JsonObject user) {
        JsonArray records = new JsonArray();
        for (JsonObject record : goals.getOrDefault(string(user, "id"), new HashMap<>()).values()) {
            records.add(record);
        }
        return records;
    }

    /**
     * Stores a weekly tracking row with all its columns (empty when not sent); a row for the same
     * profile, category, week and task replaces the earlier one.
     */
    private Reply saveTracking(Request request) {
        JsonObject user = server.user(request);
        if (string(request.body, "category_name").isEmpty() || string(request.body, "week_number").isEmpty()) {
            return error(400, "Details Missing: category_name, week_number");
        }
        JsonObject row = new JsonObject();
        for (String column : TRACKING) {
            row.addProperty(column, string(request.body, column));
        }
        row.addProperty("user_id", string(user, "id"));
        row.addProperty("email", email(user));
        JsonArray rows = tracking.computeIfAbsent(string(user, "id"), k -> new JsonArray());
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject old = rows.get(i).getAsJsonObject();
            boolean same = true;
            for (String key : new String[]{"primary_profile", "category_name", "week_number", "task_value"}) {
                same &= string(old, key).equals(string(row, key));
            }
            if (same) {
                rows.remove(i);
            }
        }
        rows.add(row);
        return success(new JsonPrimitive(string(row, "category_name") + " week " + string(row, "week_number") + " saved"));
    }

    // ---------------------------------------------------------------- mails, help

    /** Records the gratitude mail to a friend. Failures are answered in "error" (the app reads no HTTP error). */
    private Reply gratitudeMail(Request request) {
        JsonObject body = new JsonObject();
        JsonObject sender = server.userByEmail(string(request.body, "sender_email"));
        String to = string(request.body, "email").trim();
        if (sender == null) {
            body.addProperty("error", "sender '" + string(request.body, "sender_email") + "' is not registered");
        } else if (!to.matches(EMAIL)) {
            body.addProperty("error", "Invalid email id");
        } else if (string(request.body, "message").trim().isEmpty()) {
            body.addProperty("error", "Please write a message");
        } else {
            JsonObject mail = new JsonObject();
            mail.addProperty("to", to);
            mail.addProperty("from", email(sender));
            mail.addProperty("subject", string(request.body, "sender_name") + " is grateful to you");
            mail.addProperty("text", string(request.body, "message"));
            mail.addProperty("date", now());
            server.outbox.add(mail);
            body.addProperty("status", 1);
        }
        return Reply.json(200, body);
    }

    private Reply helpMessage(Request request) {
        JsonObject user = server.user(request);
        if (string(request.body, "msg").trim().isEmpty()) {
            return error(400, "Details Missing: msg");
        }
        JsonObject message = request.body.deepCopy();
        message.addProperty("id", newId());
        message.addProperty("user_id", string(user, "id"));
        message.addProperty("date", now());
        server.helpMessages.add(message);
        JsonObject body = new JsonObject();
        body.add("id", message.get("id"));
        body.addProperty("status", "received");
        return Reply.json(200, body);
    }

    // ---------------------------------------------------------------- files

    /** Today's splash image: the listed images in turn, one a day. */
    private Reply splash(Request request) throws IOException {
        JsonArray images = data("splash.json").getAsJsonObject().getAsJsonArray("images");
        JsonObject image = images.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % images.size()).getAsJsonObject();
        JsonObject screen = new JsonObject();
        screen.addProperty("image", server.url() + "v2/splashScreen/" + string(image, "sno") + ".png");
        screen.add("sno", image.get("sno"));
        JsonObject result = new JsonObject();
        result.add("screen", screen);
        return success(result);
    }

    private Reply splashImage(String name) throws IOException {
        for (JsonElement element : data("splash.json").getAsJsonObject().getAsJsonArray("images")) {
            JsonObject image = element.getAsJsonObject();
            if (name.equals(string(image, "sno") + ".png")) {
                BufferedImage picture = new BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB);
                int rgb = Color.decode(string(image, "color")).getRGB();
                for (int i = 0; i < 90 * 160; i++) {
                    picture.setRGB(i % 90, i / 90, rgb);
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(picture, "png", png);
                return new Reply(200, "image/png", png.toByteArray());
            }
        }
        return error(404, "no splash image " + name);
    }

    /** An audio file named in audio.json: half a second of a soft 440 Hz tone (8 kHz, 16 bit, mono WAV). */
    private Reply audio(String name) throws IOException {
        boolean listed = false;
        for (JsonElement file : data("audio.json").getAsJsonObject().getAsJsonArray("files")) {
            listed |= file.getAsString().equals(name);
        }
        if (!listed) {
            return error(404, "no audio file " + name);
        }
        int samples = 4000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + 2 * samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes("US-ASCII")).putInt(36 + 2 * samples).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes("US-ASCII")).putInt(2 * samples);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (2000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return new Reply(200, "audio/wav", wav.array());
    }
}
