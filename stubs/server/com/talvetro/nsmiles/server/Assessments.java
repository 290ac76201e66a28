/*
 * Reads each JSON file in the data directory's questionnaires folder, keyed by its report type,
 * and then registers every route on the server. Each handler takes its user from the request
 * through server.user, and reads answers and feedback only from the in-memory maps that
 * postAssessment and postFeedback fill. Report handlers build their rows through row, which scores
 * one category with score and add per question, while the status handlers use complete instead.
 * The career PDF and mail share careerLines, and the mail is only appended to server.outbox.
 */
package com.talvetro.nsmiles.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvetro.nsmiles.server.BackendServer.Reply;
import com.talvetro.nsmiles.server.BackendServer.Request;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import static com.talvetro.nsmiles.server.BackendServer.error;
import static com.talvetro.nsmiles.server.BackendServer.string;
import static com.talvetro.nsmiles.server.BackendServer.success;

/**
 * The assessment side of the backend stand-in: stores the answers the app posts (per user and
 * questionnaire type, a later answer to a question replacing the earlier one; each answer checked
 * against the questionnaire), scores them from the questionnaire's option values, and computes the
 * status calls and every report from those scores. A category counts as taken once all its
 * questions are answered. Its score is the sum of the chosen options' values over its radio
 * questions, its percentage where that sum lies between the lowest and highest possible sums; the
 * range, the texts and the desired percentage come from stubs/server-data/reports/TYPE.json.
 */
final class Assessments {

    /**
     * Report blocks: name, questionnaire type, and row keys the block's readers expect under
     * other names (alias=key). The APIProvider report classes read them under
     * v2/assessmentReport/NAME, the Retrofit reports as success.data.userAssessmentData.NAME.
     */
    private static final String[][] BLOCKS = {
            {"wellbeing", "HOMEMAKERWELLBEING", ""},
            {"corporatewellbeing", "CORPORATEWELLBEINGV5", ""},
            {"career", "CORPORATECAREER", "score_percentage=range_percentage,short_description=subcontent"},
            {"employability", "CORPORATECAREEREMPLOYABLITYREADINESS", "sub_category=description,percentage=range_percentage,traits=subcontent"},
            {"lifereadiness", "CORPORATECAREERPERSONA", "user_percenatge=range_percentage,desired_percenatge=range_percentage_max"},
            {"happyexams", "HAPPYEXAMS", "result=range,text=ip_title"},
            {"careerinterest", "CORPORATECAREER", ""},
            {"learningstyle", "MULTIPLEINTELLIGENCES", "complete_score=score"},
            {"concentration", "CONCENTRATION", ""},
            {"willpower", "WILLPOWER", ""},
            {"examanxiety", "HAPPYEXAMS", ""},
            {"multipleintelligences", "MULTIPLEINTELLIGENCES", ""},
            {"studentskills", "STUDENTSKILLS", ""}};

    /** Keys of a report data file that are not copied into its blocks. */
    private static final String SETTINGS = ",bands,categories,desired,scale,totalScale,skills,";

    private final BackendServer server;
    /** Questionnaires by report type. */
    private final Map<String, JsonObject> questionnaires = new HashMap<>();
    /** Answers by user id, then questionnaire type, then question number. */
    private final Map<String, Map<String, TreeMap<Integer, JsonArray>>> answers = new HashMap<>();
    /** Report feedback posted by each user. */
    private final Map<String, JsonArray> feedback = new HashMap<>();

    Assessments(BackendServer server) throws IOException {
        this.server = server;
        File[] files = new File(server.dataDir(), "questionnaires").listFiles();
        for (File file : files == null ? new File[0] : files) {
            JsonObject questionnaire = JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(file.toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            questionnaires.put(string(questionnaire.getAsJsonObject("report"), "type"), questionnaire);
        }
        server.route("POST v2/assessment", this::postAssessment);
        server.routePrefix("GET v2/getCategoryStatus/", r -> categoryStatus(r, r.tail("v2/getCategoryStatus/")));
        server.route("GET v2/user/getCorporateWellbeingV5Status", this::wellbeingStatus);
        server.route("GET v2/user/getPersonalDetailsStatus", this::wellbeingStatus);
        server.route("GET v2/status/assessments", this::jobStatus);
        for (String path : new String[]{"examPressure", "multipleIntelligences", "studyPlanner", "concentration", "willPower"}) {
            server.route("GET v2/status/" + path, this::studentStatus);
        }
        server.routePrefix("GET v2/assessmentReport/", r -> blockReply(r, r.tail("v2/assessmentReport/")));
        String[][] reports = {{"career", "career"}, {"lifeReadiness", "lifereadiness"}, {"multipleIntelligences", "multipleintelligences"},
                {"studentMultipleIntelligences", "multipleintelligences"}, {"studyPlanner", "studentskills"},
                {"generalWellbeing", "wellbeing"}, {"generalWellbeingCategory", "wellbeing"}};
        for (final String[] report : reports) {
            server.route("GET v2/report/" + report[0], r -> blockReply(r, report[1]));
        }
        server.route("GET v2/report/employability", this::employability);
        server.route("GET v2/report/examPressure", this::examPressure);
        server.routePrefix("GET questionnaires/report/", r -> categoryReport(r, r.tail("questionnaires/report/")));
        server.route("POST v2/feedback", this::postFeedback);
        server.route("GET v2/feedback/status", this::feedbackStatus);
        server.route("GET v2/report/career/pdf", this::careerPdf);
        server.route("POST v2/report/career/email", this::careerEmail);
    }

    // ---------------------------------------------------------------- answers

    /**
     * Stores the posted answers for their user and assessment type. Every question number and
     * option name must exist in that questionnaire; the app names each text of a "multi" question
     * "@TEXT".
     */
    private Reply postAssessment(Request request) {
        JsonObject data = request.body.getAsJsonObject("assessmentData");
        if (data == null || !data.has("answers")) {
            return error(400, "Details Missing: assessmentData.answers");
        }
        JsonObject user = server.user(request);
        String id = string(user, "id");
        if (!string(data, "userId").equals(id)) {
            return error(403, "assessmentData.userId '" + string(data, "userId") + "' is not the token's user " + id);
        }
        String type = string(data, "assessmentType");
        JsonObject questionnaire = questionnaires.get(type);
        if (questionnaire == null) {
            return error(400, "unknown assessmentType '" + type + "'");
        }
        Map<Integer, JsonArray> posted = new LinkedHashMap<>();
        for (JsonElement element : data.getAsJsonArray("answers")) {
            JsonObject answer = element.getAsJsonObject();
            int qNo = answer.get("qNo").getAsInt();
            JsonObject question = question(questionnaire, qNo);
            JsonArray chosen = answer.getAsJsonArray("answer");
            if (question == null) {
                return error(400, type + " has no question " + qNo);
            }
            if (chosen == null || chosen.size() == 0) {
                return error(400, "question " + qNo + " has no answer");
            }
            for (JsonElement option : chosen) {
                if (option(question, string(option.getAsJsonObject(), "option")) == null
                        && !("multi".equals(string(question, "type")) && "@TEXT".equals(string(option.getAsJsonObject(), "option")))) {
                    return error(400, "question " + qNo + " has no option '" + string(option.getAsJsonObject(), "option") + "'");
                }
            }
            posted.put(qNo, chosen);
        }
        answers.computeIfAbsent(id, k -> new HashMap<>()).computeIfAbsent(type, k -> new TreeMap<>()).putAll(posted);
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        body.addProperty("message", posted.size() + " answers saved for " + type);
        return Reply.json(200, body);
    }

    private static JsonObject question(JsonObject questionnaire, int qNo) {
        for (JsonElement question : questionnaire.getAsJsonArray("questions")) {
            if (question.getAsJsonObject().get("qNo").getAsInt() == qNo) {
                return question.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject option(JsonObject question, String name) {
        for (JsonElement option : question.getAsJsonArray("options")) {
            if (string(option.getAsJsonObject(), "name").equals(name)) {
                return option.getAsJsonObject();
            }
        }
        return null;
    }

    private TreeMap<Integer, JsonArray> answersOf(String userId, String type) {
        TreeMap<Integer, JsonArray> given = answers.getOrDefault(userId, new HashMap<>()).get(type);
        return given == null ? new TreeMap<>() : given;
    }

    // ---------------------------------------------------------------- scoring

    /** A category (or, for a null name, the whole questionnaire) as the user answered it. */
    private static final class Score {
        boolean taken = true;
        boolean scored;
        double sum;
        double min;
        double max;

        double percentage() {
            return max > min ? Math.round(1000 * (sum - min) / (max - min)) / 10.0 : 0;
        }
    }

    private static Score score(JsonObject questionnaire, Map<Integer, JsonArray> given, String category) {
        Score score = new Score();
        for (JsonElement element : questionnaire.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            if (category == null || category.equals(string(question, "category"))) {
                JsonArray chosen = given.get(question.get("qNo").getAsInt());
                score.taken &= chosen != null;
                add(score, question, chosen);
            }
        }
        return score;
    }

    /** Adds an answered radio question: the chosen option's value and the lowest and highest values. */
    private static void add(Score score, JsonObject question, JsonArray chosen) {
        if (chosen == null || !"radio".equals(string(question, "type"))) {
            return;
        }
        double low = Double.MAX_VALUE;
        double high = -Double.MAX_VALUE;
        for (JsonElement option : question.getAsJsonArray("options")) {
            double value = option.getAsJsonObject().get("value").getAsDouble();
            low = Math.min(low, value);
            high = Math.max(high, value);
        }
        score.scored = true;
        score.sum += option(question, string(chosen.get(0).getAsJsonObject(), "option")).get("value").getAsDouble();
        score.min += low;
        score.max += high;
    }

    /** Whether every question of the type is answered. */
    private boolean complete(String userId, String type) {
        return questionnaires.containsKey(type) && score(questionnaires.get(type), answersOf(userId, type), null).taken;
    }

    private JsonObject reportData(String type) throws IOException {
        JsonElement data = server.dataFile("reports/" + type + ".json");
        if (data == null) {
            throw new IllegalStateException("no report data for " + type);
        }
        return data.getAsJsonObject();
    }

    /** The band of percentage: the last band whose "from" it reaches. */
    private static JsonObject band(JsonObject reportData, double percentage) {
        JsonObject band = null;
        for (JsonElement element : reportData.getAsJsonArray("bands")) {
            if (percentage >= element.getAsJsonObject().get("from").getAsDouble()) {
                band = element.getAsJsonObject();
            }
        }
        return band;
    }

    /**
     * The report row of a taken, scored category: its report title and title, score (the sum, or
     * the percentage scaled to "scale" where the data gives one), range, percentage, desired
     * percentage, the band's texts and the category's texts. Null when not taken or not scored.
     */
    private JsonObject row(String type, JsonObject reportData, Map<Integer, JsonArray> given, JsonObject category) {
        Score score = score(questionnaires.get(type), given, string(category, "name"));
        if (!score.taken || !score.scored) {
            return null;
        }
        double percentage = score.percentage();
        JsonObject row = new JsonObject();
        row.addProperty("description", category.getAsJsonArray("reportTitles").get(0).getAsString());
        row.addProperty("title", string(category, "title"));
        row.addProperty("score", reportData.has("scale")
                ? Math.round(percentage * reportData.get("scale").getAsDouble() / 100) : Math.round(score.sum));
        row.addProperty("range_percentage", percentage);
        row.addProperty("range_percentage_max", reportData.get("desired").getAsDouble());
        for (Map.Entry<String, JsonElement> entry : band(reportData, percentage).entrySet()) {
            row.add(entry.getKey(), entry.getValue());
        }
        row.remove("from");
        JsonObject texts = reportData.getAsJsonObject("categories").getAsJsonObject(string(category, "name"));
        for (Map.Entry<String, JsonElement> entry : texts.entrySet()) {
            row.add(entry.getKey(), entry.getValue());
        }
        return row;
    }

    /**
     * A report block of the user's answers to type, rows in category order with the aliases
     * added; null when no category is taken.
     */
    private JsonObject block(String userId, String type, String aliases) throws IOException {
        JsonObject reportData = reportData(type);
        TreeMap<Integer, JsonArray> given = answersOf(userId, type);
        JsonArray rows = new JsonArray();
        for (JsonElement category : questionnaires.get(type).getAsJsonArray("categories")) {
            JsonObject row = row(type, reportData, given, category.getAsJsonObject());
            if (row == null) {
                continue;
            }
            for (String alias : aliases.isEmpty() ? new String[0] : aliases.split(",")) {
                row.add(alias.split("=")[0], row.get(alias.split("=")[1]));
            }
            rows.add(row);
        }
        if (rows.size() == 0) {
            return null;
        }
        JsonObject block = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : reportData.entrySet()) {
            if (!SETTINGS.contains("," + entry.getKey() + ",")) {
                block.add(entry.getKey(), entry.getValue());
            }
        }
        block.addProperty("version", string(questionnaires.get(type).getAsJsonObject("report"), "version"));
        JsonArray tables = new JsonArray();
        tables.add(rows);
        block.add("table_data", tables);
        return block;
    }

    private static Reply notTaken(String type) {
        return error(404, "No report found: the " + type + " assessment is not taken");
    }

    // ---------------------------------------------------------------- status

    /** v2/getCategoryStatus/TYPE: name and range of each category taken. */
    private Reply categoryStatus(Request request, String type) throws IOException {
        JsonObject user = server.user(request);
        JsonObject questionnaire = questionnaires.get(type);
        if (questionnaire == null) {
            return error(404, "unknown questionnaire type '" + type + "'");
        }
        JsonObject reportData = reportData(type);
        TreeMap<Integer, JsonArray> given = answersOf(string(user, "id"), type);
        JsonArray categories = new JsonArray();
        for (JsonElement element : questionnaire.getAsJsonArray("categories")) {
            Score score = score(questionnaire, given, string(element.getAsJsonObject(), "name"));
            if (score.taken) {
                JsonObject category = new JsonObject();
                category.addProperty("name", string(element.getAsJsonObject(), "name"));
                if (score.scored) {
                    category.add("range", band(reportData, score.percentage()).get("range"));
                }
                categories.add(category);
            }
        }
        JsonObject status = new JsonObject();
        status.add("category", categories);
        return success(status);
    }

    private static void flag(JsonObject status, String key, boolean done) {
        status.addProperty(key, done ? 1 : 0);
    }

    /** Which wellbeing questionnaires (all categories) and the personal details are complete. */
    private Reply wellbeingStatus(Request request) {
        String id = string(server.user(request), "id");
        JsonObject status = new JsonObject();
        flag(status, "wellbeingExists", complete(id, "HOMEMAKERWELLBEING"));
        flag(status, "corporatewellbeingExists", complete(id, "CORPORATEWELLBEINGV5"));
        flag(status, "pregnancywellbeingExists", complete(id, "PREGNANCYWELLBEING"));
        flag(status, "personaldetailsExists", complete(id, "GENERALINFORMATION"));
        return success(status);
    }

    /** The job seeker's questionnaires (APIProvider.CheckAssessmentCompleted). */
    private Reply jobStatus(Request request) {
        String id = string(server.user(request), "id");
        JsonObject status = new JsonObject();
        flag(status, "wellbeingExists", complete(id, "HOMEMAKERWELLBEING"));
        flag(status, "LifereadinessExists", complete(id, "CORPORATECAREERPERSONA"));
        flag(status, "careerExists", complete(id, "CORPORATECAREER"));
        flag(status, "employabilityExists", complete(id, "CORPORATECAREEREMPLOYABLITYREADINESS"));
        return success(status);
    }

    /** The student's questionnaires, the same flags for each v2/status/... call. */
    private Reply studentStatus(Request request) {
        String id = string(server.user(request), "id");
        JsonObject status = new JsonObject();
        flag(status, "HappyExamsExist", complete(id, "HAPPYEXAMS"));
        flag(status, "MultipleintelligencesExists", complete(id, "MULTIPLEINTELLIGENCES"));
        flag(status, "StudentSkillsExists", complete(id, "STUDENTSKILLS"));
        flag(status, "ConcentrationExists", complete(id, "CONCENTRATION"));
        flag(status, "WillpowerExists", complete(id, "WILLPOWER"));
        return success(status);
    }

    // ---------------------------------------------------------------- reports

    private static String[] blockNamed(String name) {
        for (String[] block : BLOCKS) {
            if (block[0].equals(name)) {
                return block;
            }
        }
        return null;
    }

    /** {"success":{"data":{"userAssessmentData":{NAME: block}}}}, or 404 when not taken. */
    private Reply blockReply(Request request, String name) throws IOException {
        String id = string(server.user(request), "id");
        String[] spec = blockNamed(name);
        if (spec == null) {
            return error(404, "no report block '" + name + "'");
        }
        JsonObject block = block(id, spec[1], spec[2]);
        if (block == null) {
            return notTaken(spec[1]);
        }
        if (name.equals("lifereadiness")) {
            JsonObject student = block;
            block = new JsonObject();
            block.add("student_report", student);
        }
        JsonObject assessmentData = new JsonObject();
        assessmentData.add(name, block);
        JsonObject data = new JsonObject();
        data.add("userAssessmentData", assessmentData);
        JsonObject result = new JsonObject();
        result.add("data", data);
        return success(result);
    }

    /** Stars 1..5 for a percentage. */
    private static int stars(double percentage) {
        return (int) Math.min(5, 1 + Math.floor(percentage / 20));
    }

    /**
     * v2/report/employability: per category its stars and, per question, the skill it measures
     * with its own stars and message.
     */
    private Reply employability(Request request) throws IOException {
        String type = "CORPORATECAREEREMPLOYABLITYREADINESS";
        String id = string(server.user(request), "id");
        JsonObject block = block(id, type, "");
        if (block == null) {
            return notTaken(type);
        }
        JsonObject reportData = reportData(type);
        JsonObject questionnaire = questionnaires.get(type);
        TreeMap<Integer, JsonArray> given = answersOf(id, type);
        JsonArray rows = new JsonArray();
        for (JsonElement element : questionnaire.getAsJsonArray("categories")) {
            JsonObject category = row(type, reportData, given, element.getAsJsonObject());
            if (category == null) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("category", category.get("description"));
            row.addProperty("rangesort", stars(category.get("range_percentage").getAsDouble()));
            JsonArray skills = new JsonArray();
            for (JsonElement q : questionnaire.getAsJsonArray("questions")) {
                JsonObject question = q.getAsJsonObject();
                if (string(question, "category").equals(string(element.getAsJsonObject(), "name"))) {
                    Score score = new Score();
                    add(score, question, given.get(question.get("qNo").getAsInt()));
                    JsonObject names = reportData.getAsJsonObject("skills");
                    JsonObject skill = new JsonObject();
                    skill.addProperty("name", names.has(question.get("qNo").getAsString())
                            ? string(names, question.get("qNo").getAsString()) : string(question, "question"));
                    skill.add("ip_message", band(reportData, score.percentage()).get("ip_message"));
                    skill.addProperty("rangesort", stars(score.percentage()));
                    skills.add(skill);
                }
            }
            row.add("sub_category", skills);
            rows.add(row);
        }
        JsonObject employability = new JsonObject();
        employability.add("report_title", block.get("report_title"));
        JsonArray tables = new JsonArray();
        tables.add(rows);
        employability.add("table_data", tables);
        JsonObject assessmentData = new JsonObject();
        assessmentData.add("employability", employability);
        JsonObject data = new JsonObject();
        data.add("userAssessmentData", assessmentData);
        JsonObject result = new JsonObject();
        result.add("data", data);
        return success(result);
    }

    /** The name of the category whose report table (first report title) is title. */
    private static String categoryNamed(JsonObject questionnaire, String title) {
        for (JsonElement category : questionnaire.getAsJsonArray("categories")) {
            if (category.getAsJsonObject().getAsJsonArray("reportTitles").get(0).getAsString().equals(title)) {
                return string(category.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** v2/report/examPressure: the rows and the whole score scaled to "totalScale". */
    private Reply examPressure(Request request) throws IOException {
        String type = "HAPPYEXAMS";
        String id = string(server.user(request), "id");
        JsonObject block = block(id, type, "");
        if (block == null || !complete(id, type)) {
            return notTaken(type);
        }
        double percentage = score(questionnaires.get(type), answersOf(id, type), null).percentage();
        JsonObject result = new JsonObject();
        result.add("table_data", block.get("table_data"));
        result.addProperty("happyExamsScore", Math.round(percentage * reportData(type).get("totalScale").getAsDouble() / 100));
        return success(result);
    }

    /**
     * questionnaires/report/TYPE?reportname=TYPE&amp;reportstable=["title",...]: a row for each
     * named report title whose category is taken, and the overall percentage, range and text of
     * those rows.
     */
    private Reply categoryReport(Request request, String type) throws IOException {
        JsonObject user = server.user(request);
        JsonObject questionnaire = questionnaires.get(type);
        if (questionnaire == null || !type.equals(request.param("reportname"))) {
            return error(400, "unknown report '" + type + "' (reportname '" + request.param("reportname") + "')");
        }
        JsonArray titles;
        try {
            titles = JsonParser.parseString(request.param("reportstable")).getAsJsonArray();
        } catch (RuntimeException e) {
            return error(400, "reportstable is not a JSON list of report titles: " + request.param("reportstable"));
        }
        JsonObject reportData = reportData(type);
        TreeMap<Integer, JsonArray> given = answersOf(string(user, "id"), type);
        JsonArray rows = new JsonArray();
        double total = 0;
        for (JsonElement title : titles) {
            String name = categoryNamed(questionnaire, title.getAsString());
            if (name == null) {
                return error(400, type + " has no report table '" + title.getAsString() + "'");
            }
            for (JsonElement category : questionnaire.getAsJsonArray("categories")) {
                JsonObject row = name.equals(string(category.getAsJsonObject(), "name"))
                        ? row(type, reportData, given, category.getAsJsonObject()) : null;
                if (row != null) {
                    rows.add(row);
                    total += row.get("range_percentage").getAsDouble();
                }
            }
        }
        if (rows.size() == 0) {
            return notTaken(type);
        }
        double percentage = Math.round(10 * total / rows.size()) / 10.0;
        JsonObject band = band(reportData, percentage);
        JsonObject result = new JsonObject();
        JsonArray tables = new JsonArray();
        tables.add(rows);
        result.add("table_data", tables);
        result.addProperty("corporatewellbeingv4Percentage", percentage);
        result.add("corporatewellbeingv4Range", band.get("range"));
        result.add("corporatewellbeingv4Content", band.get("ip_message"));
        return success(result);
    }

    // ---------------------------------------------------------------- feedback and career report files

    /** Stores the three feedback answers on a report. */
    private Reply postFeedback(Request request) {
        JsonObject user = server.user(request);
        JsonObject given = request.body.getAsJsonObject("answers");
        if (given == null || string(request.body, "assessment_name").isEmpty()) {
            return error(400, "Details Missing: answers, assessment_name");
        }
        JsonObject entry = request.body.deepCopy();
        entry.addProperty("createdAt", BackendServer.now());
        JsonArray list = feedback.computeIfAbsent(string(user, "id"), k -> new JsonArray());
        list.add(entry);
        JsonObject saved = new JsonObject();
        saved.addProperty("id", string(user, "id") + "-" + list.size());
        saved.addProperty("assessment_name", string(request.body, "assessment_name"));
        return success(saved);
    }

    /** Whether the user gave feedback on the report named by "key". */
    private Reply feedbackStatus(Request request) {
        JsonObject user = server.user(request);
        boolean given = false;
        for (JsonElement entry : feedback.getOrDefault(string(user, "id"), new JsonArray())) {
            given |= string(entry.getAsJsonObject(), "assessment_name").equals(request.param("key"));
        }
        JsonObject status = new JsonObject();
        flag(status, "feedbackExists", given);
        return success(status);
    }

    /** The lines of the user's career report, or null when not taken. */
    private String[] careerLines(JsonObject user) throws IOException {
        JsonObject block = block(string(user, "id"), "CORPORATECAREER", "");
        if (block == null) {
            return null;
        }
        JsonArray rows = block.getAsJsonArray("table_data").get(0).getAsJsonArray();
        String[] lines = new String[rows.size() + 2];
        lines[0] = string(block, "report_title");
        lines[1] = string(user, "name") + " (" + BackendServer.email(user) + ")";
        for (int i = 0; i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            lines[i + 2] = string(row, "description") + ": " + string(row, "range") + ", " + string(row, "range_percentage") + "%";
        }
        return lines;
    }

    private Reply careerPdf(Request request) throws IOException {
        JsonObject user = server.user(request);
        String[] lines = careerLines(user);
        return lines == null ? notTaken("CORPORATECAREER") : new Reply(200, "application/pdf", pdf(lines));
    }

    /** Records the mail with the career report; the reply's status 1 means sent. */
    private Reply careerEmail(Request request) throws IOException {
        JsonObject user = server.user(request);
        String[] lines = careerLines(user);
        JsonObject body = new JsonObject();
        if (lines == null) {
            body.addProperty("error", "No report found: the CORPORATECAREER assessment is not taken");
            return Reply.json(200, body);
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("to", BackendServer.email(user));
        mail.addProperty("subject", lines[0]);
        mail.addProperty("attachment", "career_report.pdf (" + pdf(lines).length + " bytes)");
        mail.addProperty("date", BackendServer.now());
        server.outbox.add(mail);
        body.addProperty("status", 1);
        return Reply.json(200, body);
    }

    /** A one-page PDF with the lines in Helvetica. */
    static byte[] pdf(String[] lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
