/*
 * Lets the user search an external look-up for one question and pick one result as that question's
 * answer. Typed text goes into a PublishSubject, which is debounced and deduplicated before
 * getAutoCompleteResults sends a request built from the question's query expression. The response
 * fills two lists that share positions: the display strings and their JSON objects. Tapping a row
 * sends the string and its object to the target fragment through onActivityResult with RESULT_OK
 * and pops the "SELECT_ANSWER_FRAG" back stack entry, and the close button does the same with
 * RESULT_CANCELED. Arguments must be set by getInstance before onCreate reads them.
 */
package com.android.melvodor.processDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.data.local.entity.process.evaluation.question.Answer;
import com.android.melvodor.data.local.entity.process.evaluation.question.Question;
import com.android.melvodor.data.remote.MelvodorApiManager;
import com.android.melvodor.data.remote.MelvodorWebService;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.viewmodel.evaluation.EvaluationFillViewModel;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.uber.autodispose.AutoDispose;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAnswerFragment extends Fragment {

    /**
     * Keys for the Bundle arguments and for the result Intent extras, so the receiving fragment
     * must read the extras by these constants.
     */
    public final static String ParameterKeyQuestionId = "questionId";
    public final static String ParameterKeySelectedQuery = "selectedQuery";
    public final static String ParameterKeySelectedItemPayload = "selecteItemPayload";
    public final static String ParameterKeyPageTitle = "pageTitle";

    private TextView mTitleText;
    private EditText mSearchEdit;
    private ImageView mCloseImageButton;
    private RecyclerView mListView;
    private RecyclerView.Adapter<ListAdapter.ListViewHolder> mAdapter;
    /**
     * The adapter holds this very list object, so it is cleared and refilled in place and never
     * reassigned.
     */
    private ArrayList<String> filteredList = new ArrayList<>();
    /**
     * Filled from the same filtered response objects as filteredList, so that a row position picks
     * both its text and its object.
     */
    private List<JSONObject> filterListJSONobject = new ArrayList<>();
    private RelativeLayout empty_list_layout;
    private long questionId;
    private String pageTitle;

    private MelvodorWebService melvodorWebService;
    private EvaluationFillViewModel evaluationFillViewModel;
    /**
     * Carries each non-empty search text from the TextWatcher into the debounced pipeline built in
     * initializeSearchQueryHotObserver.
     */
    private final PublishSubject<String> searchQueryObserver = PublishSubject.create();
    /**
     * Ends the search and request subscriptions when this fragment reaches ON_DESTROY.
     */
    private AndroidLifecycleScopeProvider androidLifecycleScopeProvider;
    // The look-up in flight, dropped when a newer one starts so that its late answer is not shown.
    private Disposable autoCompleteRequest;


    /**
     * The only place the arguments are set. getInputParameters reads them back in onCreate, so a
     * fragment made another way has no question id or title.
     */
    public static SelectAnswerFragment getInstance(long questionId,String pageTitle) {
        Bundle args = new Bundle();
        args.putLong(ParameterKeyQuestionId, questionId);
        args.putString(ParameterKeyPageTitle, pageTitle);
        SelectAnswerFragment fragment = new SelectAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the host activity, so the question and its saved answer come from the state
        // the calling screen also uses.
        evaluationFillViewModel = ViewModelProviders.of(getActivity()).get(EvaluationFillViewModel.class);
        melvodorWebService = MelvodorApiManager.getInstance(getContext());
        // Must be built before initializeSearchQueryHotObserver, which binds its subscription to
        // it.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
        getInputParameters();
        // Subscribed once per fragment instance in onCreate, not per view, so the pipeline
        // outlives view recreation until ON_DESTROY.
        initializeSearchQueryHotObserver();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_select_answer, container, false);
        mTitleText = view.findViewById(R.id.title_text);
        mListView = view.findViewById(R.id.answer_list_view);
        mSearchEdit = view.findViewById(R.id.search_edit);
        mCloseImageButton = view.findViewById(R.id.close_image_button);
        empty_list_layout = view.findViewById(R.id.empty_list_layout);

        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Because the adapter shares filteredList, later changes to that list show after
        // notifyDataSetChanged.
        mAdapter = new ListAdapter(filteredList);
        mListView.setAdapter(mAdapter);
        // Concatenation turns a null title into the text "null" instead of passing null.
        mTitleText.setText(pageTitle + "");
        mCloseImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent returnIntent = new Intent();
                // Delivers the cancel straight to the target fragment, then pops up to and
                // including the back stack entry named "SELECT_ANSWER_FRAG", which the caller must
                // have used when adding this fragment.
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, returnIntent);
                getActivity().getSupportFragmentManager().popBackStack("SELECT_ANSWER_FRAG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text is searched. Clearing the box shows the empty layout but
                // leaves the last results in the hidden list.
                if (s != null && s.length() > 0) {
                    empty_list_layout.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    searchQueryObserver.onNext(s.toString());
                } else {
                    empty_list_layout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts on the empty layout. The watcher is already attached, so prefilling in
        // initializeToSelectedAnswer fires onTextChanged, which shows the list and queues a
        // search.
        empty_list_layout.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        initializeToSelectedAnswer();
        return view;
    }


    /**
     * Inner class, so its rows reach the fragment's questionId, filterListJSONobject and target
     * fragment.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.ListViewHolder> {
        private ArrayList<String> list;

        public ListAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ListViewHolder holder, int position) {
            holder.ans_text.setText(list.get(position));
        }

        @Override
        public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_ans_adapter_view, parent, false);
            return new ListViewHolder(view);
        }

        public class ListViewHolder extends RecyclerView.ViewHolder {
            protected TextView ans_text;

            public ListViewHolder(View itemView) {
                super(itemView);
                ans_text = itemView.findViewById(R.id.ans_text);
                ans_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection runs 300 ms after the tap, on the main thread looper where
                        // the tap arrived.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // New results can rebind the list during the delay. NO_POSITION
                                // means the row is gone, and a screen closed meanwhile (by an
                                // earlier tap's selection or by the user) is no longer added, so
                                // the tap is dropped.
                                if (getAdapterPosition() == RecyclerView.NO_POSITION || !isAdded()) {
                                    return;
                                }
                                if (getTargetFragment() != null) {
                                    Intent in = new Intent();
                                    in.putExtra(ParameterKeyQuestionId, questionId);
                                    // Position is read when the delayed code runs, not at tap
                                    // time, so the row's current text and object are the ones
                                    // reported.
                                    in.putExtra(ParameterKeySelectedQuery, list.get(getAdapterPosition()));
                                    in.putExtra(ParameterKeySelectedItemPayload, filterListJSONobject.get(getAdapterPosition()).toString());
                                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, in);
                                    getActivity().getSupportFragmentManager().popBackStack("SELECT_ANSWER_FRAG", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                                }
                            }
                        }, 300);

                    }
                });
            }
        }
    }

    /**
     * Bundle.getLong gives 0 when the key is absent.
     */
    public void getInputParameters(){
        questionId=getArguments().getLong(ParameterKeyQuestionId);
        pageTitle=getArguments().getString(ParameterKeyPageTitle);
    }

    /**
     * Looks up the question in the view model and returns without touching the list if it is
     * missing. Otherwise it posts filterKey set to the question's query expression, filterValue
     * set to the typed text, the application's organization id and offset 0 to the question's
     * externalUrl.
     */
    public void getAutoCompleteResults(String searchKeyword) {
        String expressionField;
        Question questionObject;
        WLogger.e(this, "Question ID is - " + questionId);

            questionObject = evaluationFillViewModel.getQuestionById(questionId);
            if (questionObject == null) {
                WLogger.e(this, "Question Fetching failed  - " + searchKeyword);
                return;
            }
            final String externalUrl = questionObject.externalUrl;
            expressionField = questionObject.queryExpression;
            JSONObject requestParameters = new JSONObject();
            try {
                requestParameters.put("filterKey", expressionField);
                requestParameters.put("filterValue", searchKeyword);
                requestParameters.put("organizationId", ((MelvodorApplication) getContext().getApplicationContext()).getOrganization().id);
                requestParameters.put("offset", 0);
            } catch (JSONException e) {
            }
            final String expField = expressionField;
            if (autoCompleteRequest != null) autoCompleteRequest.dispose();
            // The request runs on the io scheduler and its result is handled on the main thread.
            // It is also bound to ON_DESTROY, so a response arriving after the fragment is
            // destroyed is dropped.
            autoCompleteRequest = melvodorWebService.getExternalQueryAutoCompleteResults(requestParameters.toString(), externalUrl, 0L).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                    .subscribe(response -> {
                                filteredList.clear();
                                // The list was already cleared, so an empty response also empties
                                // the rows. For example, three objects where one lacks the field
                                // give two rows.
                                if (response != null && response.resultList.size() > 0) {
                                    empty_list_layout.setVisibility(View.GONE);
                                    mListView.setVisibility(View.VISIBLE);
                                    // Replaced by the response's objects that have the field, as
                                    // the rows list them. Row taps index into this list.
                                    filterListJSONobject = new ArrayList<>();
                                    for (JSONObject item : response.resultList) {
                                        if (item.has(expField)) filterListJSONobject.add(item);
                                    }
                                    List<String> extractedQueryExpressionList = getQueryExpressionListFromSearchResult(filterListJSONobject, expField);
                                    filteredList.addAll(extractedQueryExpressionList);
                                } else {
                                    empty_list_layout.setVisibility(View.VISIBLE);
                                    mListView.setVisibility(View.GONE);
                                }
                                mAdapter.notifyDataSetChanged();
                                WLogger.e(this, "getAutoCompleteResults response is - " + response.toString());
                            },
                            error -> {
                                WLogger.e(this, "autoCompletionAdapter Fetch Results Failed - " + error.getMessage());
                            });

        }


    /**
     * Returns, in input order, the field's string value for each object that has the field. An
     * object whose getString throws is logged and skipped. Empty input gives an empty list.
     */
    public List<String> getQueryExpressionListFromSearchResult(List<JSONObject> listJSONObject, String expressionField) {
        List<String> resultStringList = new ArrayList<>();
        if (!listJSONObject.isEmpty()) {
            for (JSONObject jsonObject : listJSONObject) {
                if (jsonObject.has(expressionField)) {
                    try {
                        resultStringList.add(jsonObject.getString(expressionField));
                    } catch (JSONException e) {
                        WLogger.e(this, "JSONException on parsing search expression data  - " + e.getMessage());
                    }
                }
            }
        }
        return resultStringList;
    }

    public void initializeSearchQueryHotObserver() {
        // Typing "a", "ab", "abc" less than 200 ms apart sends one request, for "abc".
        // distinctUntilChanged then skips a settled text equal to the last one, so typing "abcd"
        // and deleting back to "abc" within 200 ms sends nothing new.
        searchQueryObserver.debounce(200L, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(androidLifecycleScopeProvider))
                .subscribe(searchText -> getAutoCompleteResults(searchText)
                        , threadThrowable -> WLogger.e(this, "ListView Fragment Search Is Failed:  " + threadThrowable.getMessage()));
    }

    /**
     * A saved non-empty answer is put into the search box, which through the attached watcher
     * shows the list and starts a search for that answer.
     */
    public void initializeToSelectedAnswer() {
        Answer answer = evaluationFillViewModel.getQuestionAnswerByQuestionId(questionId);
        if (answer != null && !TextUtils.isEmpty(answer.userAnswer))
            mSearchEdit.setText(answer.userAnswer);
    }
}
