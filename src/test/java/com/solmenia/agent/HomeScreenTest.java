/*
 * Robolectric tests of the home screen, run against the local test server from AppTestSupport.
 * Each test logs in through the launcher, builds MapsActivity from the login's started intent, and
 * pumps the main looper with waitUntil until the server's answers show up. The tests cover the
 * day's task list and its refresh, every drawer entry and logout, the empty state for an agent
 * without tasks, declining and accepting offers in the offers dialog (including a decline the
 * server fails), and editing the profile. Started screens do not launch by themselves: tests read
 * the next started intent from the shadow and build the screen when they need it.
 */
package com.solmenia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.model.LatLng;
import com.solmenia.agent.LoginSignUpActivities.LoginActivity;
import com.solmenia.agent.NavigationActivities.ChangePasswordActivity;
import com.solmenia.agent.NavigationActivities.EditProfileActivity;
import com.solmenia.agent.NavigationActivities.HelpAndFaqActivity;
import com.solmenia.agent.NavigationActivities.TaskDetailsActivity;
import com.solmenia.agent.NavigationActivities.TaskHistoryActivity;
import com.solmenia.agent.NavigationActivities.UserEarningsActivity;
import com.solmenia.agent.NavigationActivities.UserSupportActivity;
import com.solmenia.agent.NavigationActivities.WalletActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7, 8 and 16: the home screen, the task offers, earnings and the profile. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestSupport {

    @Test
    public void homeListsTodaysTasksAndItsDrawerOpensEveryScreen() {
        MapsActivity home = home();
        // The first agent has two tasks today, shown as two rows and the "2 tasks" count.
        waitUntil(() -> home.containerTaskLinearLayout.getChildCount() == 2);
        assertEquals("2 tasks", home.totalTaskTextView.getText().toString());
        assertEquals("Sam Lee", home.usernameTextView.getText().toString());
        assertEquals("V 1.0", home.appVersionTextView.getText().toString());

        // Emptying the rows first means the wait below passes only if the refresh rebuilt them
        // from the server.
        home.containerTaskLinearLayout.removeAllViews();
        // click looks the id up inside the given view, and a view matches its own id, so the
        // button can serve as its own root.
        click(home.refreshRelativeLayout, R.id.refreshRelativeLayout);
        waitUntil(() -> home.containerTaskLinearLayout.getChildCount() == 2);
        home.containerTaskLinearLayout.getChildAt(0).performClick();
        assertEquals("101", shadowOf(home).getNextStartedActivity().getStringExtra("task_id"));

        // These are parallel arrays: entry i must open screens[i], and both arrays hold seven
        // items.
        int[] entries = {R.id.profileRelativeLayout, R.id.taskHistoryTextView, R.id.earningsTextView, R.id.subscriptionCommissionTextView,
                R.id.changePasswordtextView, R.id.supportTextView, R.id.helpAndFaqtextView};
        Class<?>[] screens = {EditProfileActivity.class, TaskHistoryActivity.class, WalletActivity.class, UserEarningsActivity.class,
                ChangePasswordActivity.class, UserSupportActivity.class, HelpAndFaqActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(home.drawerLayout, entries[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // Logout returns to the login screen, finishes home and removes user_id from the GO_AGENT
        // preferences.
        click(home.drawerLayout, R.id.logOutTextView);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertFalse(home.getSharedPreferences("GO_AGENT", Context.MODE_PRIVATE).contains("user_id"));
    }

    @Test
    public void agentWithoutTasksSeesTheAllClearView() {
        // The second agent has neither tasks nor offers.
        MapsActivity home = Robolectric.buildActivity(MapsActivity.class,
                logIn(startWithTeam(), "new@solmenia.com", "secret2")).setup().get();
        // The day's tasks and the offers are asked for apart, so either answer may come first.
        waitUntil(() -> home.noDataRelativeLayout.getVisibility() == View.VISIBLE
                && "No new task requests".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, home.totalTaskTextView.getVisibility());
    }

    @Test
    public void declinedOfferLeavesTheRestAndAnAcceptedOneBecomesTheAgentsTask() {
        MapsActivity home = home();
        // The offers dialog appears once the server answers. offerPage returns null until a page
        // with that address exists, which makes it usable as a wait condition.
        waitUntil(() -> offerPage(ShadowDialog.getLatestDialog(), "11 Mill St") != null);
        Dialog offers = ShadowDialog.getLatestDialog();
        assertEquals(2, ((ViewPager) offers.findViewById(R.id.taskViewPager)).getAdapter().getCount());
        click(offerPage(offers, "11 Mill St"), R.id.declineButton);
        // A decline closes the dialog and shows a new one with the remaining offer, so the wait
        // looks for a different dialog object.
        waitUntil(() -> ShadowDialog.getLatestDialog() != offers && offerPage(ShadowDialog.getLatestDialog(), "13 Grove St") != null);
        assertFalse(offers.isShowing());

        Dialog remaining = ShadowDialog.getLatestDialog();
        assertEquals(1, ((ViewPager) remaining.findViewById(R.id.taskViewPager)).getAdapter().getCount());
        // A decline that fails leaves the offer open, and accepting it then still starts the task.
        AtomicInteger failed = failRequests("/" + TEAM + "/api/agent/task-request/reject");
        click(offerPage(remaining, "13 Grove St"), R.id.declineButton);
        // Waiting for the progress bar to hide as well ensures the failed answer was handled
        // before the dialog is checked.
        waitUntil(() -> failed.get() == 1 && remaining.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(remaining.isShowing());
        click(offerPage(remaining, "13 Grove St"), R.id.acceptButton);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Accepting starts the task details for offer 202 from the home activity.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(TaskDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("202", details.getStringExtra("task_id"));
        assertEquals(new LatLng(40.73, -74.003), home.origin);
        // The accepted task joins today's list, so 2 rows become 3.
        waitUntil(() -> home.containerTaskLinearLayout.getChildCount() == 3);

        click(home.newTaskButton, R.id.newTaskButton);
        // Both offers are gone, so a fresh request finds none.
        waitUntil(() -> "No new task requests".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Looks only through pages the pager has already created as children. Returns null when there
     * is no dialog, no pager or no matching address.
     */
    private static View offerPage(Dialog dialog, String pickUpAddress) {
        ViewPager pager = dialog == null ? null : dialog.findViewById(R.id.taskViewPager);
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            TextView address = pager.getChildAt(i).findViewById(R.id.pickUpAddressTextView);
            if (address.getText().toString().equals(pickUpAddress)) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void earningsOpenAndTheEditedProfileIsSavedOnTheServer() {
        MapsActivity home = home();
        click(home.drawerLayout, R.id.subscriptionCommissionTextView);
        // The earnings screen opens and does not finish itself right away.
        assertFalse(opened(home, UserEarningsActivity.class).isFinishing());

        click(home.drawerLayout, R.id.profileRelativeLayout);
        EditProfileActivity profile = opened(home, EditProfileActivity.class);
        LinearLayout fields = profile.findViewById(R.id.containerLinearLayout);
        // Profile fields are rows in a container: row 0 is the first name and row 3 is the email.
        EditText firstName = fields.getChildAt(0).findViewById(R.id.valueEditText);
        assertEquals("Sam", firstName.getText().toString());
        assertEquals(EMAIL, ((EditText) fields.getChildAt(3).findViewById(R.id.valueEditText)).getText().toString());
        firstName.setText("Samuel");
        click(profile.getWindow().getDecorView(), R.id.doneTextView);
        waitUntil(profile::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());

        // onResume is called directly, and afterwards the drawer shows the edited name "Samuel
        // Lee".
        home.onResume();
        assertEquals("Samuel Lee", home.usernameTextView.getText().toString());
        // A fresh login fetches the profile again, and the stored first name "Samuel" then shows
        // the change was kept by the server, not only locally.
        logIn(startWithTeam(), EMAIL, PASSWORD);
        assertEquals("Samuel", home.getSharedPreferences("GO_AGENT", Context.MODE_PRIVATE).getString("first_name", ""));
    }
}
