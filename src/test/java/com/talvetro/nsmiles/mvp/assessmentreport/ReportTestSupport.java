package com.talvetro.nsmiles.mvp.assessmentreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvetro.nsmiles.TestBackend;
import com.talvetro.nsmiles.Utils.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * What the report tests share: a signed-in user of the replacement server, questionnaires answered
 * on that server (so it scores them), and the screens the app starts.
 */
abstract class ReportTestSupport {

    final Application app = RuntimeEnvironment.getApplication();

    /** Registers and signs in a new user with that role, stored as the app stores a sign-in. */
    void signUp(String role) throws Exception {
        String email = UUID.randomUUID() + "@example.org";
        JSONObject account = new JSONObject().put("email", email).put("password", "secret-1").put("name", "Asha");
        prefs().edit().clear().commit();
        call("POST", "v2/user/register", account);
        JSONObject session = call("POST", "v2/user/login", account).getJSONObject("success");
        prefs().edit().putString(AppConstants.HB_USER_ID, session.getJSONObject("user").getString("id"))
                .putString(AppConstants.HB_USER_TOKEN, session.getString("token")).putString(AppConstants.HB_USER_NAME, "Asha")
                .putString(AppConstants.HB_USER_EMAIL, email).putString(AppConstants.ROLE, role)
                .putString(AppConstants.IS_SIGNED_IN, "true").commit();
    }

    /** Answers every question (of one category, if given) with its option of that value, as the questionnaire screens send them. */
    void take(String questionnaire, String category, int value) throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(System.getProperty("server.data"),
                "questionnaires/" + questionnaire + ".json").toPath()), "UTF-8"));
        JSONArray questions = data.getJSONArray("questions");
        JSONArray answers = new JSONArray();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONArray options = question.getJSONArray("options");
            for (int j = 0; j < options.length(); j++) {
                if ((category == null || category.equals(question.getString("category"))) && options.getJSONObject(j).getInt("value") == value) {
                    answers.put(new JSONObject().put("qNo", question.getInt("qNo")).put("answer", new JSONArray()
                            .put(new JSONObject().put("option", options.getJSONObject(j).getString("name")).put("value", value))));
                }
            }
        }
        call("POST", "v2/assessment", new JSONObject().put("assessmentData", new JSONObject().put("userId", userId())
                .put("assessmentType", data.getJSONObject("report").getString("type")).put("answers", answers)));
    }

    /** Records the user as paid, as only test code may. */
    void paid() {
        TestBackend.server().markPaid(userId());
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The next screen the app started, which must be of that class. */
    Intent next(Class<? extends Activity> screen) throws Exception {
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A view of a list row, scrolled into view; waits until the row is laid out. */
    View row(RecyclerView list, int position, int id) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Lets the replies that are on their way arrive. */
    static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void waitUntil(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    String userId() {
        return prefs().getString(AppConstants.HB_USER_ID, "");
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("HAPPY_BEING", Context.MODE_PRIVATE);
    }

    JSONObject call(String method, String path, JSONObject body) throws Exception {
        return TestBackend.call(method, path, body);
    }
}
