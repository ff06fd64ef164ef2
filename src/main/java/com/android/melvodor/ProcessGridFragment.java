/*
 * Lists the evaluations of one group, read as a paged list from the local database through an
 * activity-scoped view model and fed to EvaluationListAdapter. The group code and name come from
 * the fragment arguments on first creation and from saved state after that. The adapter calls back
 * through EvaluationStatusListener. Selecting an item navigates to an assessment or coverage
 * screen with its evaluation id, and each row can ask whether its form is stored locally or
 * trigger a download that stores it, with the result reported to the adapter by position.
 * AutoDispose ties each Rx subscription to a destroy event.
 */
package com.android.melvodor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.adapters.process.EvaluationListAdapter;
import com.android.melvodor.data.local.entity.process.evaluation.Evaluation;
import com.android.melvodor.data.local.entity.process.evaluation.EvaluationWithUser;
import com.android.melvodor.listeners.EvaluationStatusListener;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.viewmodel.evaluation.TodoAndGroupViewModel;
import com.android.melvodor.util.MelvodorConstants;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.melvodor.wooqertalk.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProcessGridFragment extends MelvodorBaseFragment implements EvaluationStatusListener {

    private String evaluationGroupName;
    private String evaluationGroupCode;
    private View parentView;
    private RecyclerView processListView;
    private EvaluationListAdapter evaluationListAdapter;
    ArrayList<Evaluation> processes = new ArrayList<>();
    /**
     * Scoped to the fragment's own ON_DESTROY and used by the per-row status and refresh
     * subscriptions; the list query is scoped to the view lifecycle instead.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    private TodoAndGroupViewModel todoAndGroupViewModel;
    /**
     * Arguments of the last navigation from this screen, set in onItemSelected and carried through
     * saved state.
     */
    private Bundle savedBundle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WLogger.e(this, "OnCreate Called");
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WLogger.e(this, "OnCreateView Called");
        // Inflated with no parent, so layout params from the container are not applied to the root
        // view.
        parentView = LayoutInflater.from(getActivity()).inflate(R.layout.process_list_layout, null);
        processListView = parentView.findViewById(R.id.processListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        processListView.setLayoutManager(layoutManager);
        evaluationListAdapter = new EvaluationListAdapter(getContext(), this);
        processListView.setAdapter(evaluationListAdapter);

        // On restore, the title and group code come from saved state. The screen opened from here
        // is restored by the nav controller itself, so no navigation is replayed.
        if (savedInstanceState != null) {
            evaluationGroupName = savedInstanceState.getString("EVAL_GROUP_NAME");
            evaluationGroupCode = savedInstanceState.getString("EVAL_GROUP_CODE");
            savedBundle = savedInstanceState.getBundle("EVAL_BUNDLE");
            TextView groupNameTextView = parentView.findViewById(R.id.processGroupName);
            groupNameTextView.setText(evaluationGroupName);
            loadEvaluationsForParticularGroupFromLocalDatabase(evaluationGroupCode);
        } else {
            Bundle bundle = getArguments();
            // On first creation, arguments holding both keys must be supplied; there is no
            // fallback if they are missing.
            evaluationGroupCode = bundle.getString("EvaluationGroupCode");
            evaluationGroupName = bundle.getString("EvaluationGroupName");
            TextView groupNameTextView = parentView.findViewById(R.id.processGroupName);
            groupNameTextView.setText(evaluationGroupName);
            loadEvaluationsForParticularGroupFromLocalDatabase(evaluationGroupCode);
        }
        return parentView;
    }

    private void loadEvaluationsForParticularGroupFromLocalDatabase(final String evaluationGroupCode) {
        // The view model belongs to the host activity, so fragments in that activity share one
        // instance; initializeViewModel is called again on each load.
        todoAndGroupViewModel = ViewModelProviders.of(getActivity()).get(TodoAndGroupViewModel.class);
        todoAndGroupViewModel.initializeViewModel();
        todoAndGroupViewModel.getEvaluationsListByGroupCode(evaluationGroupCode, "%%")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getViewLifecycleOwner(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onEvaluationsFetchedFromLocal,
                        throwable -> WLogger.e(this, "Group's evaluations from local failed : " + throwable.getMessage()));
    }

    private void onEvaluationsFetchedFromLocal(PagedList<EvaluationWithUser> evaluationList) {
        evaluationListAdapter.submitList(evaluationList);
    }

    /**
     * A process opens its coverage screen (an assessment, type 5, its detail) as from the to-do
     * list.
     */
    @Override
    public void onItemSelected(Object selected) {
        // The cast relies on the adapter passing EvaluationWithUser items to this overload.
        EvaluationWithUser item = (EvaluationWithUser) selected;
        savedBundle = new Bundle();
        savedBundle.putSerializable("evaluationId", item.evaluation.evaluationId);
        // Assessment-type evaluations go to assignment detail, and every other type goes to
        // coverage selection, both with the evaluation id as argument.
        Navigation.findNavController(parentView).navigate(item.evaluation.evaluationType == MelvodorConstants.PROCESS_TYPE_ASSESSMENT ? R.id.assignment_detail : R.id.coverage_selection, savedBundle);
    }

    @Override
    public void onItemSelected(int position) {
    }

    /** Whether the process's form is stored: its info is found in the local database. */
    @Override
    public void onItemFetchStatus(EvaluationWithUser evaluationWithUser, int position) {
        // Looks up the stored form info by evaluation id; the row is marked stored only when info
        // comes back non-null, and any error marks it not stored.
        todoAndGroupViewModel.getEvaluationInfoByEvaluationIdRxSingle(evaluationWithUser.evaluation.evaluationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(evaluationInfo -> evaluationListAdapter.updateEvaluationInfoRefreshStatus(position, evaluationInfo != null),
                        throwable -> evaluationListAdapter.updateEvaluationInfoRefreshStatus(position, false));
    }

    /** Downloads the process's form and stores it. */
    @Override
    public void onItemRefreshed(EvaluationWithUser evaluationWithUser, int position) {
        // Fetches on the io scheduler and writes the result through updateEvaluationInfo before
        // completing. The row is marked stored only after that write finishes, and a failure in
        // either step marks it false.
        todoAndGroupViewModel.fetchEvaluationInfoFromApi(evaluationWithUser.evaluation.evaluationId)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(todoAndGroupViewModel::updateEvaluationInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(() -> evaluationListAdapter.updateEvaluationInfoRefreshStatus(position, true),
                        throwable -> evaluationListAdapter.updateEvaluationInfoRefreshStatus(position, false));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same keys that onCreateView reads back on restore.
        outState.putString("EVAL_GROUP_NAME", evaluationGroupName);
        outState.putString("EVAL_GROUP_CODE", evaluationGroupCode);
        outState.putBundle("EVAL_BUNDLE", savedBundle);
        super.onSaveInstanceState(outState);
    }
}
