/*
 * Shows a certificate screen for a completed assessment and lets the user save it as a PDF. A
 * caller starts it through the static launcher, which packs the assessment name and completion
 * time into intent extras. onCreate reads those extras and checks the session. It then binds
 * views, fills in the text, date and organization logo, and chooses which download views to show
 * based on whether a PDF with the expected name already exists. Tapping download renders the
 * certificate layout to a bitmap and writes a PDF named from the user's first name and the
 * assessment name; tapping close finishes the screen.
 */
package com.android.melvodor;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.melvodor.data.preference.AppPreference;
import com.android.melvodor.helpers.analytics.FirebaseLogger;
import com.android.melvodor.util.I18nUtil;
import com.android.melvodor.util.ToastUtil;
import com.android.melvodor.util.MelvodorUtility;
import com.android.melvodor.views.IcoMoonIcon;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.melvodor.wooqertalk.R;
import com.melvodor.wooqertalk.MelvodorApplication;

public class AssessmentCertificateActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra keys shared by the launcher and getIntentExtras; both sides must use these same
     * constants.
     */
    public static final String EXTRA_ASSESSMENT_NAME = "com.android.melvodor.assessment_name";
    public static final String EXTRA_ASSESSMENT_COMPLETION_TIME = "com.android.melvodor.assessment_completion_time";
    // Views
    private ImageView piLogoImageView;
    private TextView  certificateMessageLabel;
    private TextView  userNameLabel;
    private TextView  certificateCompleteLabel;
    private TextView  certificateCompletionDateLabel;
    private TextView  downloadCertificateButton;
    private TextView  certificateDownloadLabel;
    private IcoMoonIcon checkIcon;
    private IcoMoonIcon closeIcon;
    private ProgressBar progressBar;
    /**
     * Root of the certificate content; its current on-screen width and height define the bitmap
     * that becomes the PDF, so it must already be laid out when download runs.
     */
    private ConstraintLayout certificateConstraintLayout;

    // Data
    private String assessmentName;
    /**
     * Read from the intent with a default of 0 when the extra is absent, then formatted into the
     * date label in the session's time zone.
     */
    private long assessmentCompletionTime;
    private AppPreference appPreference;

    /**
     * Start assessment certificate
     *
     * @param context        A Context of other application components.
     * @param assessmentName name of the assessment
     */
    public static void launchAssessmentCertificateActivity(Context context, String assessmentName, long assessmentCompletionTime) {
        Intent intent = new Intent(context, AssessmentCertificateActivity.class);
        intent.putExtra(EXTRA_ASSESSMENT_NAME, assessmentName);
        intent.putExtra(EXTRA_ASSESSMENT_COMPLETION_TIME, assessmentCompletionTime);
        // FLAG_ACTIVITY_NEW_TASK lets this launcher be called with a non-activity Context, such as
        // the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void downloadCertificate() {
        progressBar.setVisibility(View.VISIBLE);
        // Captures the certificate layout at its current size; a null bitmap skips PDF creation
        // and shows the same failure toast as a failed write.
        Bitmap bitmap = MelvodorUtility.createBitmapFromView(certificateConstraintLayout, certificateConstraintLayout.getWidth(), certificateConstraintLayout.getHeight());
        if (bitmap != null) {
            // The base file name is firstName + "_" + assessmentName, and onCreate looks for that
            // same base name plus ".pdf", so the two must change together. For example, first name
            // Ana and assessment Safety give Ana_Safety.
            boolean isPdfCreated = MelvodorUtility.createPdfFromBitmap(this, appPreference.userPref.get().firstName + "_" + assessmentName, bitmap);
            if(isPdfCreated) {
                // On success the download button is swapped for the downloaded label and check
                // icon.
                showHideCertificateDownloadViews(true);
            } else {
                ToastUtil.showLongToast("Oops!! Failed to download certificate. Please try again.");
            }
        } else {
            ToastUtil.showLongToast("Oops!! Failed to download certificate. Please try again.");
        }
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Retrieves assessment name and completion time from extras
     */
    private void getIntentExtras() {
        // A missing name extra leaves assessmentName null, and string concatenation then puts the
        // text "null" into the labels and the file name.
        assessmentName = getIntent().getStringExtra(EXTRA_ASSESSMENT_NAME);
        assessmentCompletionTime = getIntent().getLongExtra(EXTRA_ASSESSMENT_COMPLETION_TIME, 0);
    }

    /**
     * Handles onClick events
     */
    private void handleClickEvents() {
        // Both listeners route to this activity's onClick, which dispatches by view id.
        closeIcon.setOnClickListener(this);
        downloadCertificateButton.setOnClickListener(this);
    }

    /**
     * Must run after setContentView; every later method dereferences these fields.
     */
    private void initViews() {
        piLogoImageView = (ImageView) findViewById(R.id.certificate_pi_logo);
        certificateMessageLabel = (TextView) findViewById(R.id.certificate_message_label);
        userNameLabel = (TextView) findViewById(R.id.certificate_user_label);
        certificateCompleteLabel = (TextView) findViewById(R.id.certificate_completed_label);
        certificateCompletionDateLabel = (TextView) findViewById(R.id.certificate_completion_date_label);
        downloadCertificateButton = (TextView) findViewById(R.id.download_certificate_button);
        checkIcon = (IcoMoonIcon) findViewById(R.id.certificate_downloaded_check_icon);
        certificateDownloadLabel = (TextView) findViewById(R.id.certificate_downloaded_label);
        closeIcon = (IcoMoonIcon) findViewById(R.id.certificate_close_button);
        progressBar = (ProgressBar) findViewById(R.id.certificate_progress_bar);
        certificateConstraintLayout = (ConstraintLayout) findViewById(R.id.certificate_constraint_layout);
    }

    /**
     * Shows either the download button or the downloaded indicator
     */
    private void showHideCertificateDownloadViews(boolean isCertificateDownloaded) {
        // true hides the download button and shows the label and check icon; false does the
        // reverse.
        if(isCertificateDownloaded) {
            downloadCertificateButton.setVisibility(View.GONE);
            certificateDownloadLabel.setVisibility(View.VISIBLE);
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            downloadCertificateButton.setVisibility(View.VISIBLE);
            certificateDownloadLabel.setVisibility(View.GONE);
            checkIcon.setVisibility(View.GONE);
        }
    }
    private void updateViews() {
        certificateMessageLabel.setText("You have cleared the assessment ‘" + assessmentName + "’");
        certificateCompleteLabel.setText("has successfully completed assessment ‘" + assessmentName + "’");

        // The stored first name shown here is the same value that forms the PDF file name.
        String userName = appPreference.userPref.get().firstName;
        userNameLabel.setText(userName);
        //Set logo
        String orgLogoUrl = ((MelvodorApplication)this.getApplication()).getOrganization().logoUrl;
        // The organization logo URL is resolved through the utility before Picasso loads it; fit
        // and centerInside scale the image to the ImageView bounds without cropping.
        String url = MelvodorUtility.getInstance().getResolvedUrl(orgLogoUrl, this.getApplicationContext(), null, false);
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.fit();
        requestCreator.centerInside();
        requestCreator.into(piLogoImageView);


        // The date pattern is the string form of the START_END_DATE constant.
        String completionDateString = I18nUtil.DatePatterns.START_END_DATE.toString();
        certificateCompletionDateLabel.setText("Date of completion: " + MelvodorUtility.formatLongToString(assessmentCompletionTime, completionDateString, ((MelvodorApplication)this.getApplication()).getUserSession().getCurrentTimeZone()));
    }

    @Override
    public void onClick(View v) {
        // Ids that match neither case fall through with no action.
        switch (v.getId()) {
            case R.id.download_certificate_button: {
                downloadCertificate();
                break;
            }
            case R.id.certificate_close_button: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_certificate);
        // Preferences are fetched before view setup because updateViews, downloadCertificate and
        // the file check all read the user's first name from them.
        appPreference = AppPreference.getInstance(getApplicationContext());
        getIntentExtras();
        // With no valid session, a failure event is logged with the user id and a toast is shown.
        // The session is then cleared and the database cleared with an app restart; views are
        // never initialized in that branch.
        if(!MelvodorUtility.isSessionExists(this.getApplicationContext())){
            FirebaseLogger.getInstance(this.getApplicationContext()).logFailureEvents(AssessmentCertificateActivity.class.getSimpleName(),"session_corrupted",String.valueOf(((MelvodorApplication) this.getApplication()).userSession.getUserId()));
            ToastUtil.showShortToast(getString(R.string.session_expired));

            ((MelvodorApplication)this.getApplicationContext()).clearUserSession();
            MelvodorUtility.getInstance().clearDataBaseRestartApp(true,this.getApplicationContext());
        } else {
            initViews();
            handleClickEvents();
            updateViews();
            // The initial download state comes from whether the expected PDF already exists, so a
            // previously saved certificate shows as downloaded.
            showHideCertificateDownloadViews(MelvodorUtility.checkIfFileExist(this, appPreference.userPref.get().firstName + "_" + assessmentName + ".pdf"));
        }
    }
}
