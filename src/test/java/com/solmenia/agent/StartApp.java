/*
 * Launches the login activity in Robolectric and prints the visible text of its team id dialog,
 * then of the login form behind it. Both parts come from walking each window's view tree with
 * print.
 */
package com.solmenia.agent;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmenia.agent.LoginSignUpActivities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command of the README (not part of the test run): launches the app in Robolectric
 * from its launcher activity and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The dialog comes from ShadowDialog because setting up the launcher opens it with no
        // click.
        Dialog teamDialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + login.getClass().getSimpleName() + ", showing its team id dialog:");
        print(teamDialog.getWindow().getDecorView());
        System.out.println("== behind it, the login form:");
        print(login.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth first; a hidden view is skipped together with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, for instance "[Email]"; an empty field
            // with no hint prints "[null]".
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        // Children are printed in their layout order, so the output follows the screen from top to
        // bottom.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
