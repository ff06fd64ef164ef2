package com.android.melvodor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.melvodor.ContactSelectActivity;
import com.android.melvodor.adapters.generic.DialogListItemAdapter;
import com.android.melvodor.data.local.MelvodorDatabase;
import com.android.melvodor.data.local.entity.social.TalkDetail;
import com.android.melvodor.fragment.ListViewBaseFragment;
import com.android.melvodor.social.fragments.MelvodorApprovalsListFragment;
import com.android.melvodor.testing.StandInServer;
import com.melvodor.wooqertalk.MelvodorApplication;
import com.melvodor.wooqertalk.R;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 22: an approver approves a request from the approvals list; it is counted at once, the server counts it and a later list shows it decided. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest {

    @Rule
    public StandInServer server = new StandInServer();

    private static final String LEAVE = "Approve two days of leave.";

    /** The social tab's approvals page (ListViewBaseFragment, social type 2), pending approvals first. */
    private static RecyclerView approvals(MelvodorApplication app) {
        return approvalsScreen(app).findViewById(R.id.listview);
    }

    private static ContactSelectActivity approvalsScreen(MelvodorApplication app) {
        Intent host = new Intent(app, ContactSelectActivity.class)
                .putExtra(ListViewBaseFragment.frgamentTypeBundleKey, ListViewBaseFragment.fragmentTypeSocial)
                .putExtra(ListViewBaseFragment.ParameterKeySocialType, 2);
        return Robolectric.buildActivity(ContactSelectActivity.class, host).setup().get();
    }

    private static List<TalkDetail> stored(MelvodorApplication app, String text) {
        return Single.fromCallable(() -> MelvodorDatabase.getDatabase(app).talkDao().getTalksList(text, Long.MAX_VALUE, 5))
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void anApproverApprovesFromTheList() {
        MelvodorApplication app = Social.signIn("ravi@acme.example", "ravi-pass-1");
        RecyclerView list = approvals(app);
        Social.await("the pending approval", () -> list.getAdapter() != null && Social.shows(list, LEAVE));
        View row = Social.rowView(list, LEAVE);
        assertEquals(View.VISIBLE, row.findViewById(R.id.approveText).getVisibility());
        row.findViewById(R.id.approveText).performClick();
        Social.await("the server's answer", () -> "Approved".equals(ShadowToast.getTextOfLatestToast()));
        // The decision is counted on the phone at once, so the request leaves the pending list, whose row kept
        // Approve and Reject (a second tap sent a second decision) until a later list came from the server.
        StandInServer.await("the approval counted on the phone", 5, () -> stored(app, LEAVE).get(0).approvedCount == 1);

        // A later list comes from the server again, which now counts the approval.
        Social.awaitReopening("the approval counted in a later list", () -> approvals(app),
                () -> stored(app, LEAVE).size() == 1 && stored(app, LEAVE).get(0).approvedCount == 1);
    }

    /** The approvals filter: of two rows tapped one after the other, the second is the one chosen. */
    @Test
    public void theFiltersRowTappedLastIsChosen() {
        MelvodorApplication app = Social.signIn("ravi@acme.example", "ravi-pass-1");
        ContactSelectActivity screen = approvalsScreen(app);
        ((ListViewBaseFragment) screen.getSupportFragmentManager().findFragmentByTag("CONTACT_FRAG")).notifyFilterPopup(false);
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.dialogOptions);
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 480, options.getMeasuredHeight());
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        options.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        DialogListItemAdapter rows = (DialogListItemAdapter) options.getAdapter();
        assertFalse(rows.getItem(1).itemSelectedStatus);
        assertTrue(rows.getItem(2).itemSelectedStatus);
    }

    /** A process's task row in the approvals list counts its overdue tasks apart from its open ones. */
    @Test
    public void aProcessTaskRowShowsItsOverdueCount() {
        MelvodorApplication app = (MelvodorApplication) org.robolectric.RuntimeEnvironment.getApplication();
        com.android.melvodor.model.MelvodorTalkDetail tasks = new com.android.melvodor.model.MelvodorTalkDetail();
        tasks.setTalkType(5);
        tasks.setEvaluationId(62);
        tasks.setAllCount(4);
        tasks.setOpenCount(3);
        tasks.setOverdueCount(1);
        com.android.melvodor.model.WooqUser owner = new com.android.melvodor.model.WooqUser();
        owner.setFname("Ravi");
        owner.setLname("Kumar");
        tasks.setStoreUser(owner);
        tasks.setTalkAction(new com.android.melvodor.model.MelvodorTalkAction());
        com.android.melvodor.model.MelvodorTalksListResponse response = new com.android.melvodor.model.MelvodorTalksListResponse();
        response.getTalks().add(tasks);
        View row = new com.android.melvodor.social.adapter.ApprovalListAdapter(app, null, response, null, null).getView(0, null, new android.widget.FrameLayout(app));
        assertEquals(app.getString(R.string.var_overdue, "1"), ((android.widget.TextView) row.findViewById(R.id.dueTasks)).getText().toString());
    }

    /** A process's open tasks refreshed in the approvals list: the server's answer ends the spinner and shows what it holds. */
    @Test
    public void aProcessTasksAnswerEndsTheSpinner() {
        Social.signIn("asha@acme.example", "asha-pass-1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MelvodorApprovalsListFragment approvals = new MelvodorApprovalsListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, approvals).commitNow();
        approvals.sendRequestForContextualTasks(1, false, 61, "Store opening checklist");
        SwipeRefreshLayout spinner = approvals.getView().findViewById(R.id.swipe_refresh);
        Social.await("the server's answer", () -> !spinner.isRefreshing());
        assertEquals("No open tasks", ((TextView) approvals.getView().findViewById(R.id.talkEmptyAlert)).getText().toString());
    }
}
