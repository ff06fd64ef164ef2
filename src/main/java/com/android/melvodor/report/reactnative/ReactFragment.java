/*
 * Hosts a React Native screen in a navigation fragment, for reports or for search as set by the
 * activity_type argument. startReactNative checks the organization's isAllowedIp flag for reports,
 * then navigates to reactFragment with the type and a props Bundle. onAttach fetches the shared
 * ReactInstanceManager, and onCreateView builds the root view and progress dialog.
 * onActivityCreated adds the cookie to the props and starts the ReactNativeApp module. For reports
 * it also sends a GAUtil page event and queues an update-history request. onDetach unmounts the
 * app, and the EventBus registration spans onStart to onStop.
 */
package com.android.melvodor.report.reactnative;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.android.melvodor.Events.TaskUpdateEvent;
import com.android.melvodor.data.local.entity.organization.Organization;
import com.android.melvodor.http.MelvodorRequestQueclient;
import com.android.melvodor.listeners.MelvodorServiceCommunicationListener;
import com.android.melvodor.model.MelvodorRequest;
import com.android.melvodor.report.landingpage.model.UpdateViewReport;
import com.android.melvodor.report.reactnative.apimodel.InitialProps;
import com.android.melvodor.util.CoreGsonUtils;
import com.android.melvodor.util.FirebaseAnalyticsHelper;
import com.android.melvodor.util.GAUtil;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.http.MelvodorRequestGenerator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReactFragment extends Fragment {


    /**
     * PROPS holds the Bundle handed to React Native and ACTIVITY_TYPE the int screen kind.
     * INITIAL_PROPS is read from inside the props Bundle as a JSON string.
     */
    public static final String PROPS = "props";
    public static final String ACTIVITY_TYPE = "activity_type";
    public static final String INITIAL_PROPS = "initialProps";
    public static final int ACTIVITY_TYPE_REPORT = 1;
    public static final int ACTIVITY_TYPE_SEARCH = 2;


    private ReactRootView mReactRootView;
    /**
     * Taken from the application's React Native host in onAttach, so it is shared and already set
     * before onActivityCreated starts the app.
     */
    private ReactInstanceManager mReactInstanceManager;
    private ProgressDialog progressDialog;
    private int mActivityType = 0; //1 => Reports, 2 => Search


    @Nullable
    @Override
    public ReactRootView onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReactRootView = new ReactRootView(getActivity());
        progressDialog = new ProgressDialog(getContext());

        return mReactRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // startReactNative puts ACTIVITY_TYPE and PROPS into the arguments read here. Any type
        // other than 1 keeps the search loading text and an empty header.
        mActivityType = getArguments().getInt(ACTIVITY_TYPE, 0);
        String loadingText = getString(R.string.setting_up_search);
        String header = "";
        if (mActivityType == ACTIVITY_TYPE_REPORT) {
            loadingText = getString(R.string.setting_up_reports);
            header = "";
        }
        showLoading(header,loadingText);

        // The dialog is dismissed on a fixed 3500 ms timer posted to the root view, not when React
        // Native signals that it has loaded.
        mReactRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
            }
        }, 3500);

        Bundle reactNativeProps = getArguments().getBundle(PROPS);
        // The stored cookie header is added under "cookie", changing the Bundle from the arguments
        // before startReactApplication receives it.
        reactNativeProps.putString("cookie", MelvodorUtility.getCookiesHeaderFromPrefrence(getContext()));

        mReactRootView.startReactApplication(mReactInstanceManager, "ReactNativeApp", reactNativeProps);

        if (mActivityType == ACTIVITY_TYPE_REPORT) {
            String props = reactNativeProps.getString(INITIAL_PROPS);
            String source = reactNativeProps.getString("coverage");
            // INITIAL_PROPS is a JSON string parsed into InitialProps; its evalId feeds both the
            // page event and the update-history request.
            InitialProps initialProps = CoreGsonUtils.fromJson(props, InitialProps.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("evalId", initialProps.getEvalId());
            params.put("screenName", "InsightLanding");
            params.put("coverage", source);
            params.put("evalType", MelvodorUtility.getEvalType(initialProps.getProcessType()));
            GAUtil.sendGAPage(params, MelvodorApplication.TrackerName.REPORTS_TRACKER.getValue());

            // Mark the report as viewed
            MelvodorRequest melvodorRequest = new MelvodorRequest();
            melvodorRequest.requestType = MelvodorRequestGenerator.REQUEST_TYPE_UPDATE_HISTORY;
            Organization organization = ((MelvodorApplication)getActivity().getApplication()).getOrganization();
            // A missing organization sends a null orgName rather than skipping the request.
            melvodorRequest.orgName = organization != null ? organization.name : null;
            melvodorRequest.jSessionId = ((MelvodorApplication)getActivity().getApplication()).getUserSession().getJSessionId();
            melvodorRequest.generalString = CoreGsonUtils.toJson(new UpdateViewReport(initialProps.getEvalId()));


            // The callback only logs the response, so the view update runs without waiting or
            // acting on the result.
            MelvodorRequestQueclient.getInstance().adRequest(getContext(), melvodorRequest, new MelvodorServiceCommunicationListener() {
                @Override
                public void status(long requestId, int statusCode, long requestType, String response) {
                    WLogger.d(this, response);
                }
            });
        }
        WLogger.d(this, "initialProps : " + reactNativeProps.getString(INITIAL_PROPS));

    }

    public static void startReactNative(View view, Context context, int activityType, Bundle reactNativeProps) {
        Organization organization = ((MelvodorApplication)context.getApplicationContext()).getOrganization();
        if (context != null && organization != null) {
            // Only report screens are blocked when the organization is outside its allowed IP
            // range; search navigates regardless, as does a null organization.
            if(!organization.isAllowedIp && activityType == ACTIVITY_TYPE_REPORT) {
                Toast.makeText(context.getApplicationContext(), "You cannot access this as you're out of allowed IP range. Please contact your Melvodor Administrator for more information.", Toast.LENGTH_LONG).show();
                return;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putInt(ACTIVITY_TYPE, activityType);
        bundle.putBundle(PROPS, reactNativeProps);

        // The NavController is found from the given view, so that view must sit inside a
        // navigation host.
        Navigation.findNavController(view).navigate(R.id.reactFragment, bundle);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mReactInstanceManager = ((MelvodorApplication)getActivity().getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the startReactApplication call in onActivityCreated.
        mReactRootView.unmountReactApplication();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering from onStart to onStop means onTalkCreate shows its toast only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onTalkCreate(TaskUpdateEvent taskUpdateEvent) {
        Toast.makeText(getActivity().getApplicationContext(), R.string.talk_sent, Toast.LENGTH_LONG).show();
    }

    public void dismissLoading() {
        WLogger.i(this, "Dismiss loading called");
        // Any RuntimeException from dismiss is caught and ignored, so the delayed callback cannot
        // throw.
        try {
            progressDialog.dismiss();
        } catch (RuntimeException e) {

        }

    }

    public void showLoading(String header, String message) {
        WLogger.i(this, "Show loading called");
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        try {
            // If show throws a RuntimeException, the screen continues without the dialog, and an
            // empty Bundle is logged to Firebase under a fixed event name.
            progressDialog.show();
        } catch (RuntimeException ex) {
            Bundle bundle = new Bundle();
            FirebaseAnalyticsHelper.sendLogsForCrash(getContext(), bundle, "exception_input_channel_not_initialized_dialog");
        }
    }
}
