/*
 * Shows the chapter-level report for one module. A static launcher packs the module id and name
 * into the intent, and onCreate sets up the list and sends a network request. The request queue
 * calls back into status with the outcome. On a completed status, ParseChapterList parses the
 * response body off the main thread and hands it to the adapter. On no data, a network error or an
 * empty parse result, the list is hidden and a message view is shown instead, and the loading
 * dialog started in onCreate is dismissed from status after a short delay.
 */
package com.android.melvodor;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.melvodor.adapters.ModuleDetailAdapter;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.ChapterModel;
import com.android.melvodor.model.ModuleDetailRequest;
import com.android.melvodor.parser.MelvodorResponseParser;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.List;

public class ModuleReportDetailActivity extends MelvodorBaseActivity implements MelvodorServiceCommunicationListener {

    /**
     * Intent extra keys: startModuleReportDetailActivity writes them and onCreate and buildToolBar
     * read them back, so both sides must use these constants.
     */
    private static final String MODULE_ID = "module_id";
    private static final String MODULE_NAME = "module_name";
    /**
     * Read from the intent in onCreate, with 0 as the default when the extra is absent; that 0
     * would then be sent as the module id.
     */
    private long mModuleId;
    private ModuleDetailAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mNoResponseView;

    /**
     * Puts the module-name extra into the title view and makes the back button finish the
     * activity.
     */
    private void buildToolBar() {
        String moduleName = getIntent().getStringExtra(MODULE_NAME);
        TextView titleView = findViewById(R.id.moduleName);
        titleView.setText(moduleName);

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Builds the request from the module id plus the organization name and session id held by the
     * application object, then queues it with this activity as both context and listener, so the
     * result arrives through status. mModuleId must already be set, which is why onCreate reads
     * the extra before calling this.
     */
    private void requestModuleDetailReport() {

        final ModuleDetailRequest moduleDetailRequest = new ModuleDetailRequest();
        moduleDetailRequest.moduleId = mModuleId;
        // request type of the module detail report
        moduleDetailRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_GET_MODULE_DETAIL_REPORT;
        moduleDetailRequest.orgName = ((MelvodorApplication) getApplication()).getOrganization().name;
        moduleDetailRequest.jSessionId = ((MelvodorApplication) getApplication()).userSession.getJSessionId();
        MelvodorRequestQueclient.getInstance().adRequest(this, moduleDetailRequest, this);
    }

    /**
     * Parses the raw response into chapter models in doInBackground, then updates the views on the
     * main thread in onPostExecute.
     */
    private class ParseChapterList extends AsyncTask<String, String, List<ChapterModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ChapterModel> doInBackground(String... params) {
            MelvodorResponseParser responseParser = new MelvodorResponseParser(ModuleReportDetailActivity.this);
            return responseParser.getChapterList(params[0]);
        }

        @Override
        protected void onPostExecute(List<ChapterModel> chapterModels) {
            // A null or empty list falls through to the same no-reports message used for status 5,
            // so the user sees one message for both cases.
            if (mAdapter != null && chapterModels != null && chapterModels.size() > 0) {
                WLogger.d(this, "Chapter size : " + chapterModels.size());
                mAdapter.setResultList(chapterModels);
            } else {
                WLogger.e(this, "No reports!!");
                mRecyclerView.setVisibility(View.GONE);
                mNoResponseView.setVisibility(View.VISIBLE);
                mNoResponseView.setText(getString(R.string.no_reports_available));
            }
        }
    }


    public static void startModuleReportDetailActivity(Context ctx, long moduleId, String name) {
        Intent intent = new Intent(ctx, ModuleReportDetailActivity.class);
        intent.putExtra(MODULE_ID, moduleId);
        intent.putExtra(MODULE_NAME, name);
        ctx.startActivity(intent);
        // Sends an analytics event for each launch made through this helper, right after the start
        // request.
        GAUtil.sendEvent("reports", "modules processReport click");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_report_detail);
        mModuleId = getIntent().getLongExtra(MODULE_ID, 0);
        WLogger.d(this, "Module details processReport for mModuleId : " + mModuleId);
        buildToolBar();
        // The adapter must be attached before the request goes out, since onPostExecute only fills
        // the list when mAdapter is non-null.
        mRecyclerView = (RecyclerView) findViewById(R.id.chapterList);
        mNoResponseView = findViewById(R.id.noResponseView);
        mAdapter = new ModuleDetailAdapter(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The request is queued before the loading dialog is shown; status dismisses the dialog
        // when this request type reports back.
        requestModuleDetailReport();
        showLoading("", getString(R.string.loading_reports));
    }

    @Override
    public void onStart() {
        super.onStart();
        GAUtil.sendScreen("module processReport detail");
    }



    @Override
    public void status(long requestId, int requestStatus, long melvodorRequestType, String responseBody) {
        // Only the module detail report type is handled; callbacks for any other request type are
        // ignored.
        switch ((int) melvodorRequestType) {
            // module detail report request
            case 118:
                // Dismissal runs 300 ms later through the list view's handler, and it runs for
                // every status of this request type, including statuses not matched below.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                }, 300);

                // 2: completed, 5: no data, 3: network error
                if (requestStatus == 2) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoResponseView.setVisibility(View.GONE);
                    // The views switch to the list before parsing; if parsing yields nothing,
                    // onPostExecute switches them back to the no-reports message.
                    new ParseChapterList().execute(responseBody);
                } else if (requestStatus == 5) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoResponseView.setVisibility(View.VISIBLE);
                    mNoResponseView.setText(getString(R.string.no_reports_available));
                } else if (requestStatus == 3) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoResponseView.setVisibility(View.VISIBLE);
                    mNoResponseView.setText(getString(R.string.network_error));
                }
                break;
        }
    }
}
