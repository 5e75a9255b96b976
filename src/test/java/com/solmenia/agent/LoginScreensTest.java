/*
 * Drives the launcher screen in Robolectric against the local server that AppTestSupport starts,
 * covering the team id dialog, the language popup, login, password reset by OTP and the sign-up
 * permission check. Each test builds a fresh launcher. Where the server answers, the test runs the
 * main looper with waitUntil until a toast, a dialog state or a started activity shows the answer.
 * Tests that need the login form go through startWithTeam first, because the team id dialog covers
 * the form until the server accepts an id.
 */
package com.solmenia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solmenia.agent.LoginSignUpActivities.LoginActivity;
import com.solmenia.agent.LoginSignUpActivities.SignUpActivity;
import com.solmenia.agent.PasswordRelatedActivities.ForgotPasswordActivity;
import com.solmenia.agent.Utilities.ApiConstantFile;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 6: start, team id, language, login, forgot password, sign up. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends AppTestSupport {

    /**
     * Setting up the launcher is enough to show the team id dialog; the version text is read from
     * that dialog's own views, not from the activity.
     */
    @Test
    public void launcherShowsTeamIdDialogWithVersion() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Powered by Solmenia V 1.0", ((TextView) dialog.findViewById(R.id.appVersionTextView)).getText().toString());
    }

    @Test
    public void teamIdIsCheckedByTheServer() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // An empty id is refused locally, so the toast is already there once click has idled the
        // looper and no wait is needed.
        click(root, R.id.nextButton);
        assertEquals("Add Team Id first", ShadowToast.getTextOfLatestToast());

        // An id the server does not know gives a toast and leaves the dialog open; the wait is
        // needed because that answer arrives later on the main looper.
        type(root, R.id.teamIdEditText, "acme");
        click(root, R.id.nextButton);
        waitUntil(() -> "Invalid team id".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // The id is padded with spaces, yet the dialog still closes, which shows the input is
        // trimmed before it is checked.
        type(root, R.id.teamIdEditText, " " + TEAM + " ");
        click(root, R.id.nextButton);
        waitUntil(() -> !dialog.isShowing());
    }

    @Test
    public void languageChoiceIsStoredAndRestartsTheScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The language text in the team id dialog opens a popup menu, where the item with id 1 is
        // the Arabic choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.languagetextView).performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        MenuItem arabic = ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(1);
        // The menu listener is called directly with that item instead of tapping a drawn row.
        popup.getOnMenuItemClickListener().onMenuItemClick(arabic);

        // The choice must be saved under default_language, and the launcher must finish and start
        // itself again; building that started intent recreates the screen so its dialog shows the
        // stored code.
        assertEquals("ar", login.getSharedPreferences("GO_AGENT", Context.MODE_PRIVATE).getString("default_language", ""));
        assertTrue(login.isFinishing());
        Intent restart = shadowOf(login).getNextStartedActivity();
        Robolectric.buildActivity(LoginActivity.class, restart).setup();
        assertEquals("ar", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.languagetextView)).getText().toString());
    }

    @Test
    public void loginChecksFieldsAndPasswordThenStoresTheSession() {
        LoginActivity login = startWithTeam();
        View root = login.getWindow().getDecorView();
        // Empty fields are checked in order, email before password, and each shows as an error on
        // its field with no server call.
        click(root, R.id.loginButton);
        assertEquals("Enter Email", ((EditText) root.findViewById(R.id.emailEditText)).getError().toString());
        type(root, R.id.emailEditText, EMAIL);
        click(root, R.id.loginButton);
        assertEquals("Enter Password", ((EditText) root.findViewById(R.id.passwordEditText)).getError().toString());

        // A wrong password is answered by the server with a toast, and no screen may be opened.
        type(root, R.id.passwordEditText, "wrong-password");
        click(root, R.id.loginButton);
        waitUntil(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        // The valid login must open the home screen with the fromLoginPage extra and store the
        // user id and the token type, which go to two different preference files.
        Intent home = logIn(login, EMAIL, PASSWORD);
        assertEquals(MapsActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("fromLoginPage", home.getStringExtra("fromLoginPage"));
        assertEquals("7", login.getSharedPreferences("GO_AGENT", Context.MODE_PRIVATE).getString("user_id", ""));
        assertEquals("Bearer", login.getSharedPreferences(ApiConstantFile.TOKEN_SHARED, Context.MODE_PRIVATE).getString("token_type", ""));
    }

    @Test
    public void forgottenPasswordIsResetWithTheMailedOtp() {
        LoginActivity login = startWithTeam();
        click(login.getWindow().getDecorView(), R.id.forgotPasswordTextView);
        ForgotPasswordActivity forgot = opened(login, ForgotPasswordActivity.class);
        View root = forgot.getWindow().getDecorView();
        type(root, R.id.emailEditText, EMAIL);

        // The OTP appears only in what is printed to standard output, so output is captured while
        // the request is made and restored in finally, so that a failed wait cannot leave it
        // redirected.
        PrintStream out = System.out;
        ByteArrayOutputStream mail = new ByteArrayOutputStream();
        System.setOut(new PrintStream(mail, true));
        try {
            click(root, R.id.submitButton);
            waitUntil(() -> sheet(forgot) != null);
        } finally {
            System.setOut(out);
        }
        // The OTP is the six digits after the agent's email on the printed line; if no such line
        // was printed, find returns false and the test fails.
        Matcher otpLine = Pattern.compile("OTP for " + EMAIL + ": (\\d{6})").matcher(mail.toString());
        assertTrue(otpLine.find());
        String otp = otpLine.group(1);

        View sheet = sheet(forgot);
        // The wrong OTP is picked so that it always differs from the real one: 222222 if the real
        // one is 111111, otherwise 111111.
        type(sheet, R.id.otpEditText, otp.equals("111111") ? "222222" : "111111");
        click(sheet, R.id.verfiryButton);
        waitUntil(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        type(sheet, R.id.otpEditText, otp);
        click(sheet, R.id.verfiryButton);
        // A verified OTP opens a dialog holding the new password field, so the wait looks for that
        // field in the latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.newPassworEditText) != null);

        Dialog newPassword = ShadowDialog.getLatestDialog();
        EditText field = newPassword.findViewById(R.id.newPassworEditText);
        // The new password is checked locally: empty gives one error, and "abc" (three characters)
        // fails the six-character minimum.
        click(newPassword.getWindow().getDecorView(), R.id.doneButton);
        assertEquals("Enter New Password", field.getError().toString());
        field.setText("abc");
        click(newPassword.getWindow().getDecorView(), R.id.doneButton);
        assertEquals("Minimum 6 Letters Allowed", field.getError().toString());
        field.setText("fresh-secret");
        click(newPassword.getWindow().getDecorView(), R.id.doneButton);
        // A reset finishes the screen; logging in with the new password from a fresh launcher then
        // proves the server stored it.
        waitUntil(forgot::isFinishing);
        assertEquals("Password has been reset", ShadowToast.getTextOfLatestToast());

        Intent home = logIn(startWithTeam(), EMAIL, "fresh-secret");
        assertEquals(MapsActivity.class.getName(), home.getComponent().getClassName());
    }

    /**
     * Returns the view of the OTP bottom sheet, or null until the fragment is added and has a
     * view, which lets waitUntil poll for it.
     */
    private static View sheet(ForgotPasswordActivity forgot) {
        Fragment fragment = forgot.getSupportFragmentManager().findFragmentByTag("BottomSheet Fragment");
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Without READ_SMS the sign-up tap starts nothing and asks for that permission; after it is
     * granted on the application, the same tap opens the sign-up screen.
     */
    @Test
    public void signUpOpensOnlyWithTheSmsPermission() {
        LoginActivity login = startWithTeam();
        click(login.getWindow().getDecorView(), R.id.signupTextView);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(Manifest.permission.READ_SMS, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        click(login.getWindow().getDecorView(), R.id.signupTextView);
        assertFalse(opened(login, SignUpActivity.class).isFinishing());
    }
}
