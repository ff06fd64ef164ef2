/*
 * Opens the help-desk screen, first identifying the signed-in user to the Freshchat SDK under an
 * external id made from the store user id. When no restore id is stored for that external id, it
 * sets up the chat user, identifies without one and listens on the local broadcast bus for the
 * generated id, which it saves under the same key. It then adds the support parent fragment onto
 * the back stack. Back presses close the activity once that stack is empty, and otherwise reset
 * the header to the help title.
 */
package com.melvodor.wooqertalk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.fragment.MelvodorSupportParentFragment;
import com.android.melvodor.util.WLogger;
import com.android.melvodor.util.MelvodorUtility;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

public class MelvodorSupportActivity extends AppCompatActivity {

    /**
     * Title view, changed by updateHeaderTitle and reset to the help title on back navigation.
     */
    TextView support_header;
    TextView support_back;

    private void registerReceiverFreshDeskUserRestoreId() {
        // Registration receiver for FreshDeskUserRestoreId
        IntentFilter freshDeskUserRestoreIdFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
        LocalBroadcastManager.getInstance(getApplicationContext())
                .registerReceiver(broadcastReceiver,
                        freshDeskUserRestoreIdFilter);
        WLogger.e(this, "Restore Id Listener Registered");
    }

    // Stores the Freshchat restore id once it has been generated
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WLogger.e(this, "Restore Id event received");
            // Reads the restore id from the SDK user when the event arrives and stores it under
            // externalId. onCreate sets externalId before it registers this receiver.
            String restoreId = Freshchat.getInstance(getApplicationContext()).getUser().getRestoreId();

            AppPreference prefManager = AppPreference.getInstance(context);
            prefManager.setStringByKey(externalId, restoreId);
        }
    };

    /**
     * For store user id 42 this is "42_externalId". The same string serves as the Freshchat
     * external id and as the preference key of the restore id.
     */
    String externalId;

    private void startSupportParentFragment(){
        MelvodorSupportParentFragment supportParentFragment = new MelvodorSupportParentFragment();

        // Uses add, not replace, and pushes the transaction under the fragment's simple class
        // name. commitAllowingStateLoss lets the commit go ahead even after the state is saved,
        // but that commit is lost if the state is restored.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_cotnainer, supportParentFragment, MelvodorSupportParentFragment.class.getSimpleName())
                .addToBackStack(MelvodorSupportParentFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        WLogger.e(this,"OnBackPressed Triggerd");
        // The superclass call pops the top support fragment first. With only the parent fragment
        // stacked, the count drops to 0 and the activity finishes. With a child on top, one entry
        // remains and the header is reset.
        super.onBackPressed();
        if(getSupportFragmentManager().getBackStackEntryCount()==0)
        {
            WLogger.e(this,"OnBackPressed Triggerd is 0");
            finish();
        }
        else
        {
            getFragmentManager().popBackStack();
            support_header.setText(getString(R.string.melvodor_help));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_parent);
        support_header = findViewById(R.id.support_header);
        support_back = findViewById(R.id.support_back);
        support_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back control runs the same logic as the system back button.
                onBackPressed();
            }
        });



        // Requires the application object to be MelvodorApplication and its session to be non-null.
        externalId = String.valueOf(((MelvodorApplication) getApplicationContext()).getUserSession().getStoreUserId()) + "_externalId";
        try {
            // retrieve restoreId

            AppPreference prefManager = AppPreference.getInstance(getApplicationContext());
            String restoreId = prefManager.getStringByKey(externalId);
            WLogger.e(this, "Restore id is : " + restoreId);
            // invoke identifyUser; pass in externalId and retrieved restoreID
            if (TextUtils.isEmpty(restoreId))
            {

                // The chat user is set up before the first identify. Once the SDK generates a
                // restore id, the receiver registered next saves it.
                MelvodorUtility.setFreshChatUser(getApplicationContext());
                Freshchat.getInstance(getApplicationContext()).identifyUser(externalId, null);
                registerReceiverFreshDeskUserRestoreId();

            }
            else {
                // Identifies again with the saved restore id for this external id.
                Freshchat.getInstance(getApplicationContext()).identifyUser(externalId, restoreId);
            }

        } catch (MethodNotAllowedException ex) {
            // The exception is only logged, and the support fragment still opens below.
            WLogger.e(this, "Exception : " + ex.getMessage());
        }

        startSupportParentFragment();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Unregistering a receiver that was never registered is ignored by LocalBroadcastManager,
        // so this is harmless when a restore id already existed.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    public void updateHeaderTitle(String title) {
        // The check covers calls made before onCreate has looked up the view.
        if (this.support_header != null) {
            this.support_header.setText(title);
        }
    }
}
