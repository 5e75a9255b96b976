/*
 * Checks the task history, task details and note deletion screens, reached from the home screen
 * after a login, against the data the local server serves. Helpers open each screen, read list
 * counts and texts, pick ranges from the range popup and lay a window out at a fixed phone size,
 * so that recycler lists create rows and the scroll view can scroll. waitUntil runs the main
 * looper until the server's answers are shown. settle gives late answers time to land before an
 * assertion that nothing changed.
 */
package com.solmenia.agent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.solmenia.agent.NavigationActivities.TaskDetailsActivity;
import com.solmenia.agent.NavigationActivities.TaskHistoryActivity;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9, 10 and 11: task history, task details and deleting a note. */
@RunWith(RobolectricTestRunner.class)
public class TaskScreensTest extends AppTestSupport {

    /**
     * Reaches history through the drawer item of the home screen.
     */
    static TaskHistoryActivity history() {
        MapsActivity home = home();
        click(home.drawerLayout, R.id.taskHistoryTextView);
        return opened(home, TaskHistoryActivity.class);
    }

    /**
     * Counts the adapter's loaded rows, not the rows drawn on screen.
     */
    static int rows(TaskHistoryActivity history) {
        return ((RecyclerView) history.findViewById(R.id.userTaskRecyclerView)).getAdapter().getItemCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Picks each range in turn from one opening of the popup, without waiting between them. */
    static void pickRange(TaskHistoryActivity history, int... menuIds) {
        // All picks run in one pass after the popup opens, so no server answer can be handled
        // between them.
        click(history.getWindow().getDecorView(), R.id.todayTextView);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int menuId : menuIds) {
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(menuId));
        }
    }

    /**
     * Idles the looper for half a second, so any answer still on its way is applied before the
     * next check.
     */
    static void settle() {
        long settle = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > settle);
    }

    /**
     * Formats a date as the screen shows it (short month, two-digit day, a comma with no space,
     * then the year), taken at midnight in the default zone so the day cannot shift.
     */
    static String shown(LocalDate date) {
        return new SimpleDateFormat("MMM dd,yyyy").format(Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    /** Lays the screen out at a phone's size, so lists bind their rows and scroll. */
    static void layOut(View root) {
        // EXACTLY fixes the size at 480 by 800 whatever the views ask for; layout then places the
        // children, so rows get bound and there is content to scroll.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    @Test
    public void historyShowsTodayThenEachRangeAndPagesOnScroll() {
        TaskHistoryActivity history = history();
        View root = history.getWindow().getDecorView();
        // The today range is loaded when the screen opens and holds two tasks.
        waitUntil(() -> rows(history) == 2);
        assertEquals("2 tasks", text(root, R.id.totalTaskTextView));

        // Yesterday holds one task and the last seven days hold five; each wait watches the total
        // text, which changes when the answer for that range arrives.
        pickRange(history, R.id.yesrterDayMenu);
        waitUntil(() -> "1 task".equals(text(root, R.id.totalTaskTextView)));
        assertEquals(1, rows(history));
        pickRange(history, R.id.lastSevenDaysMenu);
        waitUntil(() -> "5 tasks".equals(text(root, R.id.totalTaskTextView)));
        // A range picked while the one before is still loading: only the later one is listed.
        pickRange(history, R.id.yesrterDayMenu, R.id.lastThirtyDaysMenu);
        waitUntil(() -> "10 tasks".equals(text(root, R.id.totalTaskTextView)));
        // Ten tasks in total but only five rows: the list holds the first page, and the second
        // comes on scroll.
        settle();
        assertEquals("10 tasks", text(root, R.id.totalTaskTextView));
        assertEquals(5, rows(history));

        // A next page that fails to load is asked for again on the next scroll to the bottom.
        String historyPath = "/" + TEAM + "/api/agent/task-history";
        // While this path answers with error 500, the scroll to the bottom asks once for the next
        // page; the progress bar going away shows the failure was handled.
        AtomicInteger failed = failRequests(historyPath);
        layOut(root);
        NestedScrollView scrollView = history.findViewById(R.id.scrollView);
        scrollView.scrollTo(0, 100000);
        waitUntil(() -> failed.get() == 1 && history.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Once the failing context is removed, the usual handler answers again; scrolling to the
        // top and then to the bottom again gives a new bottom event, which loads page two for ten
        // rows.
        server.removeContext(historyPath);
        scrollView.scrollTo(0, 0);
        scrollView.scrollTo(0, 100000);
        waitUntil(() -> rows(history) == 10);

        // The last page names no next one: scrolling to the bottom again loads nothing more.
        layOut(root);
        // The layout is redone first so the ten rows are measured before the last scroll.
        scrollView.scrollTo(0, 0);
        scrollView.scrollTo(0, 100000);
        settle();
        assertEquals(10, rows(history));
        ((RecyclerView) history.findViewById(R.id.userTaskRecyclerView)).getChildAt(0).performClick();
        // The first row opens details for task 101; the click handler was set when the row was
        // bound.
        assertEquals("101", shadowOf(history).getNextStartedActivity().getStringExtra("task_id"));
    }

    @Test
    public void rangesCoverTheirCalendarDates() {
        TaskHistoryActivity history = history();
        View root = history.getWindow().getDecorView();
        LocalDate today = LocalDate.now();
        // Last week ends on the latest Sunday (today when today is a Sunday) and starts six days
        // earlier, on a Monday. For example, a Wednesday the 10th gives Sunday the 7th and Monday
        // the 1st.
        LocalDate lastSunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        pickRange(history, R.id.lastWeekMenu);
        // No wait is needed, as the date labels are set as soon as the range is picked.
        assertEquals(shown(lastSunday.minusDays(6)), text(root, R.id.startDateTextView));
        assertEquals(shown(lastSunday), text(root, R.id.endDateTextView));

        // Last month runs from its first to its last day; in March this is the whole of February,
        // ending on the 28th or 29th.
        LocalDate lastMonth = today.minusMonths(1);
        pickRange(history, R.id.lastMonthMenu);
        assertEquals(shown(lastMonth.withDayOfMonth(1)), text(root, R.id.startDateTextView));
        assertEquals(shown(lastMonth.with(TemporalAdjusters.lastDayOfMonth())), text(root, R.id.endDateTextView));
    }

    @Test
    public void customRangeNeedsBothDatesThenLoads() {
        TaskHistoryActivity history = history();
        View root = history.getWindow().getDecorView();
        // The today load is allowed to finish before the custom range is set.
        waitUntil(() -> rows(history) == 2);
        LocalDate start = LocalDate.now().minusDays(5);
        click(root, R.id.startDateLinearLayout);
        DatePickerDialog startPicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from zero in the date picker, hence the minus one.
        startPicker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        // The OK button's own id is android.R.id.button1, so findViewById on the button returns
        // the button itself.
        click(startPicker.getButton(DialogInterface.BUTTON_POSITIVE), android.R.id.button1);
        click(root, R.id.generateButton);
        // With only a start date, generate is refused with a toast and nothing is loaded.
        assertEquals("Choose the end date", ShadowToast.getTextOfLatestToast());

        click(root, R.id.endDateLinearLayout);
        DatePickerDialog endPicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate end = start.plusDays(2);
        // A three-day range starting five days ago holds two tasks, and the range label then reads
        // Custom.
        endPicker.updateDate(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        click(endPicker.getButton(DialogInterface.BUTTON_POSITIVE), android.R.id.button1);
        click(root, R.id.generateButton);
        waitUntil(() -> "2 tasks".equals(text(root, R.id.totalTaskTextView)));
        assertEquals("Custom", text(root, R.id.todayTextView));
    }

    /**
     * Opens details for the first home task and waits until the order section holds its three
     * blocks.
     */
    static TaskDetailsActivity details() {
        MapsActivity home = home();
        waitUntil(() -> home.containerTaskLinearLayout.getChildCount() == 2);
        home.containerTaskLinearLayout.getChildAt(0).performClick();
        TaskDetailsActivity details = opened(home, TaskDetailsActivity.class);
        waitUntil(() -> ((LinearLayout) details.findViewById(R.id.orderDetailsContainerLinearLayout)).getChildCount() == 3);
        return details;
    }

    @Test
    public void detailsShowTheStopsBlocksAndOrderAndCollectCash() {
        TaskDetailsActivity details = details();
        LinearLayout task = details.findViewById(R.id.taskItemContainerLinearLayout);
        // The test reads the stop header, the field list (child 1), the commission (child 2) and
        // two note lists (children 3 and 4).
        assertEquals(6, task.getChildCount());
        assertEquals("Pickup", text(task, R.id.subTaskTitleTextView));
        assertEquals("Store A", text(task, R.id.usenameTextView));
        LinearLayout fields = task.getChildAt(1).findViewById(R.id.containerLinearLayout);
        assertEquals("Large (+5)", text(fields.getChildAt(0), R.id.subItemAmountTextView));
        assertEquals("No", text(fields.getChildAt(1), R.id.subItemAmountTextView));
        assertEquals("$4.00", text(task.getChildAt(2), R.id.commissionTextView));
        assertEquals(2, ((RecyclerView) task.getChildAt(3).findViewById(R.id.taskNotesRecyclerView)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) task.getChildAt(4).findViewById(R.id.taskNotesRecyclerView)).getAdapter().getItemCount());

        // Choosing the second stop in the stop popup shows its person, hides the description and
        // leaves the first note list empty, with its no-data text shown.
        click(task, R.id.subTaskRelativeLayout);
        PopupMenu stops = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Delivery", stops.getMenu().getItem(1).getTitle().toString());
        shadowOf(stops).getOnMenuItemClickListener().onMenuItemClick(stops.getMenu().getItem(1));
        assertEquals("Jane Roe", text(task, R.id.usenameTextView));
        assertEquals(View.GONE, task.findViewById(R.id.descriptionRelativeLayout).getVisibility());
        assertEquals(View.VISIBLE, task.getChildAt(3).findViewById(R.id.noDataTextView).getVisibility());

        // Order block 0 lists two items totalling $24.00, block 1 holds order info rows, and block
        // 2 shows $14.00 paid plus $12.50 payable, which makes $26.50.
        click(details.getWindow().getDecorView(), R.id.orderDetailsLinearLayout);
        LinearLayout order = details.findViewById(R.id.orderDetailsContainerLinearLayout);
        assertEquals(View.VISIBLE, order.getVisibility());
        assertEquals(2, ((RecyclerView) order.getChildAt(0).findViewById(R.id.itemsRecyclerView)).getAdapter().getItemCount());
        assertEquals("$24.00", text(order.getChildAt(0), R.id.totalAmountTextView));
        LinearLayout info = order.getChildAt(1).findViewById(R.id.viewContainerLinearLayout);
        assertEquals("#555", text(info.getChildAt(0), R.id.subItemDescriptionTextView));
        assertEquals("Jane Roe", text(info.getChildAt(1), R.id.subItemDescriptionTextView));
        assertEquals("$14.00", text(order.getChildAt(2), R.id.paidValueTextView));
        assertEquals("$12.50", text(order.getChildAt(2), R.id.payableValueTextView));
        assertEquals("$26.50", text(order.getChildAt(2), R.id.totalAmountTextView));

        TextView cash = details.findViewById(R.id.cashCollectTextView);
        assertEquals(View.VISIBLE, cash.getVisibility());
        // Collecting cash hides the button once the server accepts it; a new login and a reopened
        // details screen show it still hidden, so the server kept the change.
        click(cash, R.id.cashCollectTextView);
        waitUntil(() -> cash.getVisibility() == View.GONE);
        assertEquals("Cash collected", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, ((TextView) details().findViewById(R.id.cashCollectTextView)).getVisibility());
    }

    @Test
    public void aStopWithBlocksTheFirstStopLacksCanBeChosen() {
        MapsActivity home = home();
        waitUntil(() -> home.containerTaskLinearLayout.getChildCount() == 2);
        // The second home task has only two blocks for its first stop; choosing its second stop
        // must still show that stop's own person and a block with data.
        home.containerTaskLinearLayout.getChildAt(1).performClick();
        TaskDetailsActivity details = opened(home, TaskDetailsActivity.class);
        LinearLayout task = details.findViewById(R.id.taskItemContainerLinearLayout);
        waitUntil(() -> task.getChildCount() == 2);
        click(task, R.id.subTaskRelativeLayout);
        PopupMenu stops = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(stops).getOnMenuItemClickListener().onMenuItemClick(stops.getMenu().getItem(1));
        assertEquals("Eve Park", text(task, R.id.usenameTextView));
        assertEquals(View.GONE, task.getChildAt(1).findViewById(R.id.noDataTextView).getVisibility());
    }

    @Test
    public void longPressedNoteIsDeletedOnTheServer() {
        TaskDetailsActivity details = details();
        View notes = ((LinearLayout) details.findViewById(R.id.taskItemContainerLinearLayout)).getChildAt(3);
        RecyclerView list = notes.findViewById(R.id.taskNotesRecyclerView);
        // The details window is laid out before its note rows are read, since a recycler has no
        // row views until it is laid out.
        layOut(details.getWindow().getDecorView());
        // A long press on the first note opens a confirm dialog, and yes deletes the note on the
        // server, leaving one row.
        list.getChildAt(0).findViewById(R.id.mainLinearLayout).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.findViewById(R.id.yesButton).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);

        // A fresh login and details screen still list one note, so the delete reached the server
        // and not only the adapter.
        View reopened = ((LinearLayout) details().findViewById(R.id.taskItemContainerLinearLayout)).getChildAt(3);
        RecyclerView kept = reopened.findViewById(R.id.taskNotesRecyclerView);
        assertEquals(1, kept.getAdapter().getItemCount());
    }
}
