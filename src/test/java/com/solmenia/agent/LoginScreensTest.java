package com.solmenia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.solmenia.agent.LoginSignUpActivities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @Test
    public void launcherShowsTeamIdDialogWithVersion() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Powered by Solmenia V 1.0", ((TextView) dialog.findViewById(R.id.appVersionTextView)).getText().toString());
    }
}
