/*
 * Robolectric tests of the wallet, help and FAQ, support and change-password screens. Each screen
 * is reached from the home screen's drawer through fromDrawer, which clicks the entry and builds
 * the screen from the started intent. Server answers arrive on the main looper, so every check
 * that depends on them goes through waitUntil, while local field validation is asserted right
 * after the click. Some steps rely on server state changed earlier in the same test: the
 * withdrawal empties the wallet, and the changed password is the one the next login uses.
 */
package com.solmenia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solmenia.agent.NavigationActivities.ChangePasswordActivity;
import com.solmenia.agent.NavigationActivities.FaqAnswersActivity;
import com.solmenia.agent.NavigationActivities.HelpAndFaqActivity;
import com.solmenia.agent.NavigationActivities.UserSupportActivity;
import com.solmenia.agent.NavigationActivities.WalletActivity;
import com.solmenia.agent.NavigationActivities.WalletWithdrawActivity;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12 to 15: wallet, help and FAQ, support, change password. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTestSupport {

    /**
     * Clicks the drawer entry on the home screen and builds the screen it started. opened fails if
     * a different activity was started.
     */
    static <T extends android.app.Activity> T fromDrawer(MapsActivity home, int entry, Class<T> screen) {
        click(home.drawerLayout, entry);
        return opened(home, screen);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void walletPagesItsHistoryAndWithdrawsTheTotal() {
        MapsActivity home = home();
        WalletActivity wallet = fromDrawer(home, R.id.earningsTextView, WalletActivity.class);
        RecyclerView history = wallet.findViewById(R.id.walletHistoryRecyclerView);
        // The first page of history holds five entries, and once it has arrived the total already
        // shows $377.50.
        waitUntil(() -> history.getAdapter().getItemCount() == 5);
        assertEquals("$377.50", text(wallet.getWindow().getDecorView(), R.id.totalPointsTextView));

        // Laying out the window lets the RecyclerView create its rows, so row 0 can be read.
        TaskScreensTest.layOut(wallet.getWindow().getDecorView());
        assertEquals("30.00", text(history.getChildAt(0), R.id.pointUsedTextView));
        // Scrolling far past the end brings the last row into view, which loads the next page: the
        // count grows from 5 to 7.
        history.scrollBy(0, 100000);
        waitUntil(() -> history.getAdapter().getItemCount() == 7);

        click(wallet.getWindow().getDecorView(), R.id.withdrawLinearLayout);
        WalletWithdrawActivity withdraw = opened(wallet, WalletWithdrawActivity.class);
        assertEquals("$377.50", text(withdraw.getWindow().getDecorView(), R.id.price_textView));
        click(withdraw.getWindow().getDecorView(), R.id.send_requestButton);
        // The withdrawal goes to the server, so its toast arrives later and has to be polled for.
        waitUntil(() -> "Withdrawal request of $377.50 sent".equals(ShadowToast.getTextOfLatestToast()));

        // The drawer is used again on the same home screen. The reopened wallet reads the new
        // total from the server, showing that the whole $377.50 was withdrawn.
        WalletActivity after = fromDrawer(home, R.id.earningsTextView, WalletActivity.class);
        waitUntil(() -> "$0.00".equals(text(after.getWindow().getDecorView(), R.id.totalPointsTextView)));
    }

    @Test
    public void walletWithoutEntriesShowsTheEmptyState() {
        // Logs in as the second agent, whose wallet has no entries.
        MapsActivity home = Robolectric.buildActivity(MapsActivity.class,
                logIn(startWithTeam(), "new@solmenia.com", "secret2")).setup().get();
        WalletActivity wallet = fromDrawer(home, R.id.earningsTextView, WalletActivity.class);
        waitUntil(() -> wallet.findViewById(R.id.noHistoryLinearLayout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) wallet.findViewById(R.id.walletHistoryRecyclerView)).getAdapter().getItemCount());
    }

    static RecyclerView page(HelpAndFaqActivity help, int tab) {
        ViewPager pager = help.findViewById(R.id.viewpager);
        // false skips the scroll animation, so the page sits in place right after layout.
        pager.setCurrentItem(tab, false);
        TaskScreensTest.layOut(help.getWindow().getDecorView());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is found by position: its left edge equals the pager's horizontal
            // scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i).findViewById(R.id.helpAndFaqRecyclerView);
            }
        }
        throw new AssertionError("no page " + tab);
    }

    @Test
    public void helpListsQuestionsPerTabAndAnswersAreRated() throws Exception {
        HelpAndFaqActivity help = fromDrawer(home(), R.id.helpAndFaqtextView, HelpAndFaqActivity.class);
        TabLayout tabs = help.findViewById(R.id.tabLayout);
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("All", tabs.getTabAt(0).getText().toString());
        assertEquals("Payments", tabs.getTabAt(1).getText().toString());
        // Tab 0 (All) holds four questions and tab 1 (Payments) holds two.
        assertEquals(4, page(help, 0).getAdapter().getItemCount());
        assertEquals(2, page(help, 1).getAdapter().getItemCount());

        // Reads the refresh listener the screen set on SwipeRefreshLayout through its private
        // field, then calls onRefresh as a pull-down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(help.findViewById(R.id.pull_to_refresh))).onRefresh();
        // Waiting for the progress bar to hide, and not only for four tabs, ensures the reload
        // finished rather than matching the tabs left from before.
        waitUntil(() -> tabs.getTabCount() == 4 && help.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(4, page(help, 0).getAdapter().getItemCount());

        // Captured before page(help, 1) moves the pager, for the later click on the first question
        // of the All tab.
        RecyclerView all = page(help, 0);
        // A filter that no question matches empties the list on screen.
        AtomicBoolean filtered = new AtomicBoolean();
        ((Filterable) page(help, 1).getAdapter()).getFilter().filter("none", count -> filtered.set(true));
        // An Android Filter filters off the main thread and reports through the callback, so the
        // test waits for the callback before laying out.
        waitUntil(filtered::get);
        TaskScreensTest.layOut(help.getWindow().getDecorView());
        // Nothing matches "none", so the Payments list shows no rows.
        assertEquals(0, page(help, 1).getChildCount());

        all.getChildAt(0).performClick();
        Intent question = shadowOf(help).getNextStartedActivity();
        FaqAnswersActivity answer = Robolectric.buildActivity(FaqAnswersActivity.class, question).setup().get();
        assertEquals("Weekly, to your wallet.", text(answer.getWindow().getDecorView(), R.id.answerTextView));
        click(answer.getWindow().getDecorView(), R.id.yesButton);
        waitUntil(() -> "Thanks for your feedback".equals(ShadowToast.getTextOfLatestToast()));
        // Both ratings show the same toast text. Clearing it makes the next wait depend on the No
        // button's own toast.
        ShadowToast.reset();
        click(answer.getWindow().getDecorView(), R.id.noButton);
        waitUntil(() -> "Thanks for your feedback".equals(ShadowToast.getTextOfLatestToast()));

        click(help.getWindow().getDecorView(), R.id.supportTextView);
        assertEquals(UserSupportActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supportCallsAndMailsTheAdmin() {
        UserSupportActivity support = fromDrawer(home(), R.id.supportTextView, UserSupportActivity.class);
        View root = support.getWindow().getDecorView();
        waitUntil(() -> root.findViewById(R.id.mainLinearLayout).getVisibility() == View.VISIBLE);
        click(root, R.id.callNowLinearLayout);
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+15550100", dial.getDataString());
        click(root, R.id.sendEmailLinearLayout);
        // The mail action starts a chooser, and its wrapped intent under EXTRA_INTENT holds the
        // recipient.
        Intent mail = shadowOf(support).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@solmenia.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void passwordChangeIsValidatedCheckedAndLogsIn() {
        ChangePasswordActivity change = fromDrawer(home(), R.id.changePasswordtextView, ChangePasswordActivity.class);
        View root = change.getWindow().getDecorView();
        EditText current = root.findViewById(R.id.currentPasswordEditText);
        EditText fresh = root.findViewById(R.id.newPasswordEditText);
        EditText confirm = root.findViewById(R.id.confirmNewPasswordEditText);
        // Each click reveals the next failed check in this order: empty current password, empty
        // new password, new password under 6 characters, empty confirmation, then mismatch. Each
        // step fixes one field.
        click(root, R.id.updateButton);
        assertEquals("Enter current password", current.getError().toString());
        current.setText("not-my-password");
        click(root, R.id.updateButton);
        assertEquals("Enter new password", fresh.getError().toString());
        fresh.setText("short");
        click(root, R.id.updateButton);
        // "short" has 5 characters, one under the minimum of 6.
        assertEquals("Minimum 6 letters allowed", fresh.getError().toString());
        fresh.setText("brand-new1");
        click(root, R.id.updateButton);
        assertEquals("Re-enter new password", confirm.getError().toString());
        confirm.setText("brand-new2");
        click(root, R.id.updateButton);
        // A mismatch is reported as a toast, not as a field error.
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());

        confirm.setText("brand-new1");
        click(root, R.id.updateButton);
        // The local checks now pass, so the server is the one rejecting the wrong current
        // password.
        waitUntil(() -> "The current password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        current.setText(PASSWORD);
        click(root, R.id.updateButton);
        waitUntil(change::isFinishing);
        assertEquals("Password changed", ShadowToast.getTextOfLatestToast());
        // A new login with the new password reaches the home screen, so the server stored it.
        assertTrue(logIn(startWithTeam(), EMAIL, "brand-new1").getComponent().getClassName().endsWith("MapsActivity"));
    }
}
