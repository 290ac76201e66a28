/*
 * Registers a new account through Service, built from the generated NetworkModule provider
 * methods, then signs in through APIProvider.CheckLogin, first with the registered password and
 * then with a wrong one. Both calls answer through callbacks, so each step uses
 * TestBackend.idleUntil to run the main looper until a callback has recorded something or five
 * seconds pass. The test reads the field results, which signIn's listener fills, at index 0, so it
 * is cleared between sign-ins so that index 0 holds the latest answer. A plain Application
 * replaces the manifest's one.
 */
package com.talvetro.nsmiles.ServerAPIConnectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.talvetro.nsmiles.TestBackend;
import com.talvetro.nsmiles.Utils.AppConstants;
import com.talvetro.nsmiles.model.LoginInfo;
import com.talvetro.nsmiles.model.UserInformation;
import com.talvetro.nsmiles.mvp.registergarden.HBUser;
import com.talvetro.nsmiles.mvp.registergarden.model.RegisterSuccess;
import com.talvetro.nsmiles.network.NetworkError;
import com.talvetro.nsmiles.network.NetworkModule;
import com.talvetro.nsmiles.network.NetworkModule_ProvideCallFactory;
import com.talvetro.nsmiles.network.NetworkModule_ProvidesNetworkServiceFactory;
import com.talvetro.nsmiles.network.NetworkModule_ProvidesServiceFactory;
import com.talvetro.nsmiles.network.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Signing in through APIProvider.CheckLogin with an account registered through Service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class APIProviderTest {

    /**
     * Each entry is {data, message} from one onComplete call; JUnit builds a new instance per
     * test, so the list starts empty in each.
     */
    private final List<Object[]> results = new ArrayList<>();

    @Test
    public void checkLoginAcceptsOnlyTheRegisteredPassword() throws Exception {
        // Calling TestBackend.url() starts the server first, and the check fails early if the
        // app's compiled base URL points anywhere other than that server.
        assertEquals(TestBackend.url(), AppConstants.BASE_URL);
        // A random address means a run never meets an account left behind on the one server the
        // JVM shares.
        String email = UUID.randomUUID() + "@example.org";
        register(email, "secret-1", "Asha");

        signIn(email, "secret-1");
        UserInformation user = (UserInformation) results.get(0)[0];
        assertNotNull(user);
        assertEquals(email, user.getEmailId());
        assertEquals("Asha", user.getName());
        assertFalse(user.getToken_string() == null || user.getToken_string().isEmpty());

        results.clear();
        signIn(email, "secret-2");
        // On a wrong password the listener gets null data and the server's message as the text.
        assertNull(results.get(0)[0]);
        assertEquals("invalid credentials", results.get(0)[1]);
    }

    private void register(String email, String password, String name) throws InterruptedException {
        NetworkModule module = new NetworkModule();
        // The chain runs call factory, then network service, then Service, each made by its
        // generated provider method rather than by an injected graph.
        Service service = NetworkModule_ProvidesServiceFactory.providesService(module,
                NetworkModule_ProvidesNetworkServiceFactory.providesNetworkService(module,
                        NetworkModule_ProvideCallFactory.provideCall(module)));
        HBUser user = new HBUser();
        user.setEmail(email);
        user.setPassword(password);
        user.setName(name);
        final List<Object> registered = new ArrayList<>();
        service.UserRegistration("Bearer ", user, new Service.RegistrationCallBack() {
            @Override
            public void onSuccess(RegisterSuccess response) {
                registered.add(response);
            }

            @Override
            public void onSuccessError(String error) {
                registered.add(error);
            }

            @Override
            public void onError(NetworkError e) {
                registered.add(e);
            }
        });
        // Any of the three callbacks appends one entry, so the wait ends at the first answer of
        // any kind.
        TestBackend.idleUntil(() -> !registered.isEmpty());
        // If the answer was an error string or a NetworkError, the cast throws a
        // ClassCastException and the test fails on it.
        assertNotNull(((RegisterSuccess) registered.get(0)).getSuccess());
    }

    private void signIn(String email, String password) throws InterruptedException {
        new APIProvider.CheckLogin(new LoginInfo(email, password), "YOUR_API_TOKEN", 2L, null, null,
                new API_Response_Listener<UserInformation>() {
                    @Override
                    public void onComplete(UserInformation data, long id, String message) {
                        results.add(new Object[]{data, message});
                    }
                }).call();
        // idleUntil returns without failing after five seconds, so a missing answer surfaces as an
        // IndexOutOfBoundsException at results.get(0) in the caller.
        TestBackend.idleUntil(() -> !results.isEmpty());
    }
}
