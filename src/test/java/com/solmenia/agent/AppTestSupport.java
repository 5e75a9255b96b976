package com.solmenia.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solmenia.agent.LoginSignUpActivities.LoginActivity;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the backend replacement (stubs/server) on a free port for each test, points the app's
 * server setting at it, and drives the app the way a user does: start, team id, login.
 */
public abstract class AppTestSupport {
    static final String TEAM = "solmenia";
    static final String EMAIL = "agent@solmenia.com";
    static final String PASSWORD = "secret1";

    HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = (HttpServer) Class.forName("AgentServer").getMethod("start", int.class).invoke(null, 0);
        System.setProperty("agent.server", "http://127.0.0.1:" + server.getAddress().getPort());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Has the server fail every request under the path (an error 500) until the context is removed. */
    AtomicInteger failRequests(String path) {
        AtomicInteger failed = new AtomicInteger();
        server.createContext(path, exchange -> {
            failed.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        return failed;
    }

    /** Runs the main looper until the condition holds, as the server's answers arrive on it. */
    static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher, with its team id accepted by the server. */
    static LoginActivity startWithTeam() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The permission requests made at start are started activities too: set them aside.
        while (shadowOf(login).getNextStartedActivity() != null) {
            continue;
        }
        Dialog teamDialog = ShadowDialog.getLatestDialog();
        type(teamDialog.getWindow().getDecorView(), R.id.teamIdEditText, TEAM);
        click(teamDialog.getWindow().getDecorView(), R.id.nextButton);
        waitUntil(() -> !teamDialog.isShowing());
        return login;
    }

    /** Logs in and waits for the screen the login screen opens next. */
    static Intent logIn(LoginActivity login, String email, String password) {
        View root = login.getWindow().getDecorView();
        type(root, R.id.emailEditText, email);
        type(root, R.id.passwordEditText, password);
        click(root, R.id.loginButton);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The home screen, reached from the launcher with the seeded agent. */
    static MapsActivity home() {
        Intent intent = logIn(startWithTeam(), EMAIL, PASSWORD);
        assertEquals(MapsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
    }

    /** Opens the screen the given activity started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
