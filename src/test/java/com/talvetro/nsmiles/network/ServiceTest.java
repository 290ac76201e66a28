/*
 * Checks the app's Service against a running test backend by wiring NetworkModule's providers by
 * hand and driving three calls: fetching a questionnaire, registering and then signing in with a
 * wrong password, and signing in against a port with nothing listening. Each callback appends
 * whatever it receives to the shared results list. TestBackend.idleUntil is given the condition
 * that the list is no longer empty, so assertions run only after some callback has fired. The
 * first entry is then cast to the type the case expects, so a different callback makes the test
 * fail at the cast.
 */
package com.talvetro.nsmiles.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvetro.nsmiles.TestBackend;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.CorporateAssessModel;
import com.talvetro.nsmiles.mvp.assessments.wellbeingassessment.model.questionmodel.Question;
import com.talvetro.nsmiles.mvp.registergarden.HBUser;
import com.talvetro.nsmiles.mvp.registergarden.model.RegisterSuccess;
import com.talvetro.nsmiles.mvp.signingarden.model.LoginSuccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Service over the Retrofit NetworkService that NetworkModule builds, against the replacement
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceTest {

    private Service service;
    /**
     * Every callback in this class appends here. JUnit makes a new instance per test, so the list
     * starts empty in each test; the sign-in test clears it between its two calls.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        // The service below is built with no URL of its own, so this guards that the app's
        // configured base URL already points at the test backend.
        assertEquals(TestBackend.url(), AppConstants.BASE_URL);
        NetworkModule module = new NetworkModule();
        // Chains the three providers in dependency order: provideCall's result feeds
        // providesNetworkService, whose result feeds providesService.
        service = NetworkModule_ProvidesServiceFactory.providesService(module,
                NetworkModule_ProvidesNetworkServiceFactory.providesNetworkService(module,
                        NetworkModule_ProvideCallFactory.provideCall(module)));
    }

    @Test
    public void questionnaireQuestionsReachTheCallback() throws Exception {
        service.getNSmilesAssessmentQuestion("questionnaires/measure_your_focus",
                new Service.GetNSmilesAssessmentQuestionCallBack() {
                    @Override
                    public void onSuccess(CorporateAssessModel response) {
                        results.add(response);
                    }

                    @Override
                    public void onSuccessError(String error) {
                        results.add(error);
                    }

                    @Override
                    public void onError(NetworkError e) {
                        results.add(e);
                    }
                });
        TestBackend.idleUntil(() -> !results.isEmpty());

        CorporateAssessModel model = (CorporateAssessModel) results.get(0);
        // The expected questions come from questionnaires/measure_your_focus.json under the
        // directory named by the server.data system property, so the test follows that data
        // instead of hard-coding it.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                new File(System.getProperty("server.data"), "questionnaires/measure_your_focus.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray expected = data.getAsJsonArray("questions");
        List<Question> questions = model.getResult().get(0).getQuestions();
        // Only the first entry of the result list is checked, for both its report type and its
        // questions.
        assertEquals("CONCENTRATION", model.getResult().get(0).getReport().getType());
        assertEquals(expected.size(), questions.size());
        // Compares question by question in order: the text, the category and the number of
        // options. The option contents are not compared.
        for (int i = 0; i < expected.size(); i++) {
            JsonObject question = expected.get(i).getAsJsonObject();
            assertEquals(question.get("question").getAsString(), questions.get(i).getQuestion());
            assertEquals(question.get("category").getAsString(), questions.get(i).getCategory());
            assertEquals(question.getAsJsonArray("options").size(), questions.get(i).getOptions().size());
        }
    }

    @Test
    public void aRefusedSignInReachesOnErrorWithTheServersReason() throws Exception {
        HBUser user = new HBUser();
        // A random address gives a fresh account on every run, so registration cannot clash with
        // an earlier run's account.
        user.setEmail(UUID.randomUUID() + "@example.org");
        user.setPassword("right-password");
        user.setName("Test");
        // The token argument is the bare "Bearer " prefix with nothing after it.
        service.UserRegistration("Bearer ", user, new Service.RegistrationCallBack() {
            @Override
            public void onSuccess(RegisterSuccess response) {
                results.add(response);
            }

            @Override
            public void onSuccessError(String error) {
                results.add(error);
            }

            @Override
            public void onError(NetworkError e) {
                results.add(e);
            }
        });
        TestBackend.idleUntil(() -> !results.isEmpty());
        // Registration must succeed first; otherwise the cast or the null check fails before the
        // sign-in is tried.
        assertNotNull(((RegisterSuccess) results.get(0)).getSuccess());

        // Cleared so that results.get(0) below is the sign-in outcome, not the registration one.
        results.clear();
        user.setPassword("wrong-password");
        service.userLoginApi("Bearer ", user, logins());
        TestBackend.idleUntil(() -> !results.isEmpty());

        NetworkError error = (NetworkError) results.get(0);
        // The message must carry the server's reason, and the code is compared as the string
        // "401".
        assertEquals("invalid credentials", error.getMessage());
        assertEquals("401", error.errorCode());
    }

    @Test
    public void aServerThatCannotBeReachedReachesOnError() throws Exception {
        int closed;
        // Binding port 0 lets the system choose a free port. Closing the socket at once leaves a
        // known port with nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        NetworkModule module = new NetworkModule();
        // newBuilder keeps the rest of provideCall's setup and swaps only the base URL, so the
        // failure comes from the unreachable address alone.
        Service offline = NetworkModule_ProvidesServiceFactory.providesService(module,
                NetworkModule_ProvidesNetworkServiceFactory.providesNetworkService(module,
                        NetworkModule_ProvideCallFactory.provideCall(module).newBuilder()
                                .baseUrl("http://localhost:" + closed + "/").build()));
        HBUser user = new HBUser();
        user.setEmail(UUID.randomUUID() + "@example.org");
        user.setPassword("secret-1");
        offline.userLoginApi("Bearer ", user, logins());
        TestBackend.idleUntil(() -> !results.isEmpty());

        // Only the callback type is checked; the content of a connection failure is not.
        assertTrue(results.get(0) instanceof NetworkError);
    }

    /** A sign-in callback that collects what it is given. */
    private Service.LoginCallBack logins() {
        // Used by both sign-in cases. Each method appends its argument to results, so the test can
        // read the outcome whichever path was taken.
        return new Service.LoginCallBack() {
            @Override
            public void onSuccess(LoginSuccess loginSuccess) {
                results.add(loginSuccess);
            }

            @Override
            public void onSuccessError(String error) {
                results.add(error);
            }

            @Override
            public void onError(NetworkError e) {
                results.add(e);
            }
        };
    }
}
