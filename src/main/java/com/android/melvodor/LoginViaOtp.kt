/*
 * Drives a two-step sign-in by one-time code: the user enters an ID, the activity requests a code
 * and the organisation list, then switches to a code entry panel where a completed code is
 * Base64-encoded and sent for authentication. Network work goes through LoginViewModel, either as
 * RxJava streams disposed when the activity is destroyed or as Retrofit callbacks. State flows
 * through the fields userId, piUrl, organizationDetail and loggedInIndex: getOtp fills them,
 * validateOtp reads them to pick the organisation URL and route the user, and
 * getOrganizationExtraDetails writes extra flags into the chosen organisation before opening the
 * home screen. A 60-second timer gates the resend link, and the panels clUserId and clOtp are
 * toggled so back returns from code entry to ID entry.
 */
package com.android.melvodor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders

import com.android.melvodor.data.local.entity.Preference_UserSession
import com.android.melvodor.data.local.entity.Session
import com.android.melvodor.data.local.entity.organization.OrganizationDetail
import com.android.melvodor.data.local.entity.organization.OrganizationExtraInfo
import com.android.melvodor.helpers.analytics.FirebaseLogger
import com.android.melvodor.model.GetAuthTokenResponse
import com.android.melvodor.model.GetOtpResponse
import com.android.melvodor.util.AESencrp
import com.android.melvodor.util.ToastUtil
import com.android.melvodor.util.WLogger
import com.android.melvodor.util.MelvodorUtility
import com.android.melvodor.viewmodel.LoginViewModel
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.uber.autodispose.autoDispose
import com.melvodor.wooqertalk.R
import com.melvodor.wooqertalk.SetupPasswordActivity
import com.melvodor.wooqertalk.MelvodorApplication

import `in`.aabhasjindal.otptextview.OTPListener
import `in`.aabhasjindal.otptextview.OtpTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Activity holding the sign-in state; the view fields are bound once in onCreate and every later
 * method assumes that binding has happened.
 */
class LoginViaOtp : AppCompatActivity() {
    lateinit var loginViewModel: LoginViewModel
    /**
     * Scope ending at ON_DESTROY; every autoDispose chain here is disposed then, while the
     * Retrofit enqueue calls in getauthToken and validateOtp are not tied to it.
     */
    lateinit var androidLifecycleScopeProvider: AndroidLifecycleScopeProvider
    /**
     * Assigned at the end of onCreate; startTimer, getOrganizationExtraDetails and the attempts
     * branch of validateOtp use it, which works only because they all run after onCreate has
     * returned.
     */
    lateinit var timer: CountDownTimer
    lateinit var otpListener: OTPListener
    /**
     * Null until the piList request in getOtp returns a non-empty list; validateOtp dereferences
     * it with !! on a successful response, so that step relies on the list request having finished
     * first.
     */
    var organizationDetail: OrganizationDetail? = null
    /**
     * Position in organizationDetail.organisations of the organisation the user signs in to; reset
     * to 0 for every newly loaded list and also stored in the user session.
     */
    var loggedInIndex  = 0
    /**
     * Taken from the launching intent's "piUrl" extra, or derived in getOtp when missing;
     * getauthToken receives it with !!, and the PI analytics bundle reports it as it stands,
     * possibly null.
     */
    var piUrl: String? = null
    /**
     * Trimmed contents of the ID field, captured only when Get OTP is tapped; resend,
     * authentication and the stored session username all reuse this value even if the field is
     * edited later.
     */
    var userId = ""
    /**
     * Application-wide session store; some steps dereference it with !! and others with ?. calls.
     */
    var userSession: Preference_UserSession? = null
    var firebaseLogger: FirebaseLogger? = null
    lateinit var etUserId: EditText
    lateinit var tvSeconds: TextView
    lateinit var tvLogging: TextView
    lateinit var pbOtpCheck: ProgressBar
    lateinit var tvlogged: TextView
    lateinit var iclogged: ImageView
    lateinit var otpView: OtpTextView
    lateinit var tvResendOtp: TextView
    lateinit var tvOtpInvalid: TextView
    lateinit var tvTime: TextView
    lateinit var pbLoader: ProgressBar
    lateinit var btnGetOtp: Button
    lateinit var tvError: TextView
    lateinit var icWarning: ImageView
    lateinit var icValidated: ImageView
    /**
     * clUserId and clOtp are the ID panel and the code panel; the code toggles them as a pair, and
     * onBackPressed uses clUserId's visibility to tell which step is showing.
     */
    lateinit var clUserId: ConstraintLayout
    lateinit var clOtp: ConstraintLayout
    lateinit var tvOtpDesc: TextView
    lateinit var ivBack: ImageView

    /**
     * Binds all views, creates the view model and its lifecycle scope, forces the soft keyboard
     * open and wires listeners. The timer is created last; no listener can start it before
     * onCreate returns, because their callbacks run later on the main thread.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_via_otp)
        etUserId = requireViewById<EditText>(R.id.etUserId)
        tvSeconds = requireViewById<TextView>(R.id.tvSeconds)
        tvLogging = requireViewById<TextView>(R.id.tvLogging)
        pbOtpCheck = requireViewById<ProgressBar>(R.id.pbOtpCheck)
        tvlogged = requireViewById<TextView>(R.id.tvlogged)
        iclogged = requireViewById<ImageView>(R.id.iclogged)
        otpView = requireViewById<OtpTextView>(R.id.otpView)
        tvResendOtp = requireViewById<TextView>(R.id.tvResendOtp)
        tvOtpInvalid = requireViewById<TextView>(R.id.tvOtpInvalid)
        tvTime = requireViewById<TextView>(R.id.tvTime)
        pbLoader = requireViewById<ProgressBar>(R.id.pbLoader)
        btnGetOtp = requireViewById<Button>(R.id.btnGetOtp)
        tvError = requireViewById<TextView>(R.id.tvError)
        icWarning = requireViewById<ImageView>(R.id.icWarning)
        icValidated = requireViewById<ImageView>(R.id.icValidated)
        clUserId = requireViewById<ConstraintLayout>(R.id.clUserId)
        clOtp = requireViewById<ConstraintLayout>(R.id.clOtp)
        tvOtpDesc = requireViewById<TextView>(R.id.tvOtpDesc)
        ivBack = requireViewById<ImageView>(R.id.ivBack)

        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // Subscriptions bound to this provider are disposed at ON_DESTROY, so a result arriving
        // after that is dropped instead of reaching the views.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)
        loginViewModel.initVieModel()

        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Forces the soft keyboard open so the ID field, focused just below, can be typed into at
        // once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        userSession = (getApplication() as MelvodorApplication).userSession
        firebaseLogger = FirebaseLogger.getInstance(getApplicationContext())
        // A missing extra leaves piUrl null, which getOtp handles the same way as an empty value.
        piUrl = intent.getStringExtra("piUrl")

        setListeners()
        etUserId.requestFocus()
        // Counts down 60 s in 1 s steps; each tick shows whole seconds left by integer division,
        // e.g. 45,300 ms left gives " in 45 secs", and onFinish makes the resend link usable
        // again.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                activeResendButton(true)
            }

            override fun onTick(millisUntilFinished: Long) {
                tvSeconds.text = " in " + millisUntilFinished/1000 +" secs"
            }

        }
    }

    /**
     * Returns the code panel to a ready-to-resend state: hides progress, countdown and success
     * markers, clears the entered code and makes the resend link clickable. With requireAttempt
     * true the invalid-code message is hidden and the normal prompt shown; with false the message
     * stays visible and the prompt asks the user to try again. The timer's finish and the
     * extra-details failures pass true; running out of attempts, an empty authentication response
     * and a missing session cookie pass false.
     */
    private fun activeResendButton(requireAttempt: Boolean) {
        tvLogging.visibility = View.GONE
        pbOtpCheck.visibility = View.GONE
        tvSeconds.visibility = View.GONE
        tvlogged.visibility = View.GONE
        iclogged.visibility = View.GONE
        otpView.resetState()
        otpView.setOTP("")
        tvResendOtp.setTextColor(Color.parseColor("#007aff"))
        tvResendOtp.setClickable(true)
        if (requireAttempt){
            tvOtpInvalid. visibility = View.GONE
            tvTime.text = resources.getString(R.string.didn_t_receive_otp)
        }else{
            tvOtpInvalid. visibility = View.VISIBLE
            tvTime.text = resources.getString(R.string.please_try_again)
        }
    }

    /**
     * Final step after a cookie-bearing authentication: fetches extra organisation flags, merges
     * them into the organisation at loggedInIndex and opens the home screen. It reads
     * organizationDetail and loggedInIndex as getOtp left them, so it must not run before the
     * piList request has filled them.
     */
    private fun getOrganizationExtraDetails(){
        loginViewModel.organizationExtraInfoFromApi
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(androidLifecycleScopeProvider)
            .subscribe(object : Consumer<OrganizationExtraInfo> {
                override fun accept(organizationExtraInfo: OrganizationExtraInfo?) {
                    if (organizationExtraInfo != null) {
                        // The countdown is cancelled so its onFinish cannot reset the code panel
                        // while the home screen is opening.
                        timer.cancel()
                        otpView.showSuccess()
                        tvlogged.visibility = View.VISIBLE
                        iclogged.visibility = View.VISIBLE
                        // The user ID is stored encrypted and trimmed; validateOtp already stored
                        // the same value on its success path, so this writes it again.
                        userSession?.putUserName(AESencrp.encrypt(userId).trim())
                        tvLogging.visibility = View.GONE
                        pbOtpCheck.visibility = View.GONE
                        tvOtpInvalid.visibility = View.GONE

                        // A failure here, such as organizationDetail being null or loggedInIndex
                        // out of range, is only logged, and navigation continues with whatever
                        // fields were copied before the exception.
                        try {
                            organizationDetail!!.organisations[loggedInIndex].id = organizationExtraInfo.orgId
                            organizationDetail!!.organisations[loggedInIndex].isOtpEnabled = organizationExtraInfo.isOtpEnabled
                            organizationDetail!!.organisations[loggedInIndex].isTalkEnabled = organizationExtraInfo.isTalkEnabled
                            organizationDetail!!.organisations[loggedInIndex].talkToSalesUrl = organizationExtraInfo.talkToSalesUrl
                            organizationDetail!!.organisations[loggedInIndex].isTrialPi = organizationExtraInfo.isTrialPi
                            organizationDetail!!.organisations[loggedInIndex].isAppTourReqForUser = organizationExtraInfo.isAppTourReqForUser
                            organizationDetail!!.organisations[loggedInIndex].isLocationCaptureRequired = organizationExtraInfo.isLocationCaptureRequired
                        } catch (e: Exception) {
                            firebaseLogger!!.logCrashlyticsException(e)
                        }
                        firebaseLogger!!.logCountBasedEvents("login", "otp_login_success")

                        (getApplication() as MelvodorApplication).melvodorOrganizationDetail = organizationDetail
                        // NEW_TASK with CLEAR_TASK makes the home screen the root of a fresh task,
                        // so back cannot return to sign-in; finish() also ends this activity.
                        val intentMelvodorHome = Intent(this@LoginViaOtp, MelvodorHomeScreen::class.java)
                        intentMelvodorHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intentMelvodorHome)
                        finish()
                    } else {
                        // A null result resets the panel and calls onBackPressed, which, while the
                        // code panel shows, switches back to the ID panel instead of leaving the
                        // activity.
                        ToastUtil.showLongToast("unable to fetch extra organization details")
                        firebaseLogger!!.logFailureEvents("login", "error_tag_name", "otp_login_failed")
                        activeResendButton(true)
                        onBackPressed()
                    }
                }

            }, Consumer<Throwable> {
                // Errors take the same recovery path as a null result: the panel is reset and back
                // navigation returns to the ID panel.
                firebaseLogger!!.logCrashlyticsException(it)
                ToastUtil.showLongToast("Something went wrong while retrieving extra organization details")
                activeResendButton(true)
                onBackPressed()
            })
    }

    /**
     * Requests a code for userId and, when the response status is not 0 (a missing status counts
     * as success), loads the organisation list and, 1.2 s later, switches to the code panel and
     * starts the countdown. Status 0 keeps the ID panel and shows the server message. The button
     * disabled by the Get OTP click is re-enabled in both the result and error handlers, so a
     * second request can only be started after the first one answers.
     */
    @SuppressLint("ResourceType")
    private fun getOtp(){
        loginViewModel.getOtp(MelvodorUtility.getInstance().melvodorOtpUrl, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(androidLifecycleScopeProvider)
            .subscribe(object : Consumer<GetOtpResponse> {
                override fun accept(otpResponse: GetOtpResponse?) {
                    pbLoader.visibility = View.GONE
                    btnGetOtp.isClickable = true
                    btnGetOtp.isEnabled = true
                    if (otpResponse != null) {
                        // Only status 0 is a refusal; status 1, status 2 or a missing status all
                        // take this branch.
                        if (otpResponse.status == null || otpResponse.status!=0){
                            if (piUrl.isNullOrEmpty())
                                // When no piUrl came in the intent, it is derived from the default
                                // PI, e.g. "demo" becomes "demo.melvodor.com".
                                piUrl = otpResponse.otpResponseData?.defaultPi + ".melvodor.com"

                            // piUrl is settled by this point, so the event carries the derived
                            // value when none came from the intent.
                            firebaseLogger!!.sendFirebaseEvent(getFirebaseUsernameWithPiBundle(), "get_otp_success")

                            userSession!!.putLoginType(3)
                            // The organisation list is requested from the piList path under the
                            // IDM base URL with the same user ID; the switch to the code panel
                            // happens only if that list is non-empty.
                            loginViewModel.getOrganizationDetailsSSO(MelvodorUtility.getInstance()
                                .melvodorIdmUrl+"idm/public/piList", userId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .autoDispose(androidLifecycleScopeProvider)
                                .subscribe(object : Consumer<OrganizationDetail> {
                                    override fun accept(orgDetail: OrganizationDetail?) {
                                        if (orgDetail!= null && orgDetail.organisations.isNotEmpty()) {
                                            organizationDetail = orgDetail
                                            loggedInIndex = 0
                                            (getApplication() as MelvodorApplication).melvodorOrganizationDetail = orgDetail
                                            // With status 2, the organisation whose orgUrl equals
                                            // piUrl is selected; the last match wins. With no
                                            // match, loggedInIndex stays 0. With status 1, only
                                            // the count is stored.
                                            // Other statuses store no count.
                                            if (orgDetail.status==2) {
                                                userSession?.putUserPiCount(2)
                                                orgDetail.organisations.forEach {
                                                    if (it.orgUrl == piUrl) {
                                                        loggedInIndex = orgDetail.organisations.indexOf(it)
                                                    }
                                                }
                                            } else if (orgDetail.status==1){
                                                userSession?.putUserPiCount(1)
                                            }
                                            // The chosen index and that organisation's URL are
                                            // stored in the session; validateOtp later sends the
                                            // code to organisations[loggedInIndex].orgUrl.
                                            userSession?.putLoggedInOrganizationIndex(loggedInIndex)
                                            userSession?.putMelvodorPrivateCloudUrl(orgDetail.organisations[loggedInIndex].orgUrl )

                                            // The validated icon shows during the 1,200 ms delay
                                            // before the panels swap.
                                            icValidated.visibility = View.VISIBLE
                                            // Switch to the OTP entry screen after a short delay
                                            Handler(Looper.getMainLooper()).postDelayed(
                                                Runnable {
                                                    clUserId.visibility = View.GONE
                                                    clOtp.visibility = View.VISIBLE
                                                    tvOtpDesc.text = resources.getString(R.string.we_have_sent_an_OTP_to) + " + "+userId
                                                    otpView.requestFocus()
                                                    // startTimer makes the resend link unclickable until
                                                    // the 60 s countdown ends.
                                                    startTimer()
                                                }, 1200
                                            )
                                        }else{
                                            // With a null or empty list the ID panel stays, the
                                            // validated icon is not shown and no countdown starts.
                                            ToastUtil.showLongToast("Something went wrong while retrieving organization details!")
                                        }
                                    }

                                }, Consumer<Throwable> {
                                    // Errors here leave the ID panel showing; the Get OTP button
                                    // was already re-enabled when the code response arrived.
                                    firebaseLogger!!.logCrashlyticsException(it)
                                    ToastUtil.showLongToast("Something went wrong while retrieving organization details!")
                                })
                        }else{
                            // Refusal path: the error row and warning icon appear; the text is
                            // replaced only when the server sent a non-empty message, otherwise
                            // the field keeps its previous text, and "get_otp_failed" is logged
                            // either way.
                            tvError.visibility = View.VISIBLE
                            icWarning.visibility = View.VISIBLE
                            if (otpResponse.message != null && otpResponse.message?.length ?: 0 > 0) {
                                tvError.text = otpResponse.message
                                firebaseLogger!!.sendFirebaseEvent(getFirebaseUsernameBundle(), "username_failed")
                            }
                            firebaseLogger!!.sendFirebaseEvent(getFirebaseUsernameBundle(), "get_otp_failed")
                        }
                    }else{
                        ToastUtil.showLongToast("Something went wrong while sending otp!")
                    }
                }

            }, Consumer<Throwable> {
                // Transport errors leave the ID panel showing, re-enable the button and surface
                // the raw exception message in a toast.
                firebaseLogger!!.logCrashlyticsException(it)
                firebaseLogger!!.sendFirebaseEvent(getFirebaseUsernameWithPiBundle(), "get_otp_failed")
                pbLoader.visibility = View.GONE
                btnGetOtp.isClickable = true
                btnGetOtp.isEnabled = true
                WLogger.d(this, it?.message)
                ToastUtil.showLongToast("failure : " + it?.message)
            })

    }

    /**
     * Fetches an auto-auth token for the given PI URL and records it in the private "loginToken"
     * preferences with the login time, the token update time (the same formatted timestamp) and
     * the app version name. Each value is written by its own apply(), so the writes are queued one
     * by one, not as one batch. A null body or a failure only shows a toast; the login flow
     * neither waits for nor reads the result of this call.
     */
    private fun getauthToken(piUrl: String) {
        loginViewModel.getAuthToken(piUrl).enqueue(object: Callback<GetAuthTokenResponse> {
            override fun onResponse(call: Call<GetAuthTokenResponse>?, response: Response<GetAuthTokenResponse>?) {
                if (response?.body() != null) {
                    val pInfo: PackageInfo =
                        packageManager.getPackageInfo(packageName, 0)
                    val sharedPreferences = getSharedPreferences("loginToken",Context.MODE_PRIVATE);
                    sharedPreferences.edit().putString("autoAuthToken",response.body()?.tokenData?.token).apply()
                    // The pattern is day-month-year with 24-hour time, formatted in the device's
                    // default locale and time zone.
                    val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                    var currentDateandTime = sdf.format(Date())
                    sharedPreferences.edit().putString("loginTime",currentDateandTime).apply()
                    sharedPreferences.edit().putString("tokenUpdatedTime",currentDateandTime).apply()
                    sharedPreferences.edit().putString("appVersionName",pInfo.versionName).apply()
                    // tokenSaved holds the token followed by " , "; with a null token the string
                    // becomes "null , ".
                    sharedPreferences.edit().putString("tokenSaved",""+response.body()?.tokenData?.token+" , ").apply()
                } else {
                    ToastUtil.showLongToast("Something went wrong in getting token!")
                }
            }

            override fun onFailure(call: Call<GetAuthTokenResponse>?, t: Throwable?) {
                ToastUtil.showLongToast("failure : "+t?.message)
            }

        })

    }

    /**
     * Wires every user interaction: back, code entry, ID field focus and edits, Get OTP and
     * resend. It is called from onCreate before the timer exists, which works because none of
     * these handlers run until after onCreate.
     */
    private fun setListeners() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        // onOTPComplete fires once the code view is fully filled; it hides the keyboard, shows the
        // checking spinner and hands the code to validateOtp. Interaction with the code view only
        // hides the invalid-code message.
        otpListener = object : OTPListener {
            override fun onInteractionListener() {
                tvOtpInvalid. visibility = View.GONE
            }

            override fun onOTPComplete(otp: String) {
                otpView.clearFocus()
                MelvodorUtility.hideKeyboardFrom(this@LoginViaOtp,otpView)

                tvOtpInvalid. visibility = View.GONE
                tvLogging.visibility = View.VISIBLE
                pbOtpCheck.visibility = View.VISIBLE
                validateOtp(otp)
            }
        }

        // Focusing the ID field clears the error, warning and validated markers left by a previous
        // attempt.
        etUserId.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    tvError.visibility = View.GONE
                    icValidated.visibility = View.GONE
                    icWarning.visibility = View.GONE
                }
            }
        })

        etUserId.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Clearing the field to empty also hides those markers; non-empty edits leave them as
            // they are.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s == "" || s.isEmpty()) {
                    tvError.visibility = View.GONE
                    icValidated.visibility = View.GONE
                    icWarning.visibility = View.GONE
                }
            }

        })

        btnGetOtp.setOnClickListener {
            // Trimming means an ID of only spaces counts as empty and shows the toast instead of
            // sending a request.
            userId = (etUserId.text?.trim()).toString()
            if (userId.isEmpty()) {
                ToastUtil.showShortToast("Please enter your User ID")
            } else {
                pbLoader.visibility = View.VISIBLE
                tvError.visibility = View.GONE
                icValidated.visibility = View.GONE
                icWarning.visibility = View.GONE
                // Only isEnabled is cleared here; getOtp's handlers restore both flags when the
                // request answers.
                btnGetOtp.isEnabled = false
                getOtp()
                val args = getFirebaseUsernameBundle()
                firebaseLogger!!.sendFirebaseEvent(args, "login_with_otp")
            }
        }

        otpView.setOtpListener(otpListener)

        // Resend asks for a new code for the stored userId without reloading the organisation
        // list; a non-zero or missing status restarts the countdown, while status 0 or a null
        // result only shows a toast and leaves the link clickable.
        tvResendOtp.setOnClickListener {
            tvTime.text = resources.getString(R.string.didn_t_receive_otp)
            tvOtpInvalid. visibility = View.GONE

            val args = getFirebaseUsernameBundle()
            firebaseLogger!!.sendFirebaseEvent(args, "resend_otp")

            loginViewModel.getOtp(MelvodorUtility.getInstance().melvodorOtpUrl, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .autoDispose(androidLifecycleScopeProvider)
                .subscribe(object : Consumer<GetOtpResponse>{
                    override fun accept(otpResponse: GetOtpResponse?) {
                        if (otpResponse != null) {
                            if (otpResponse.status == null || otpResponse.status!=0){
                                startTimer()
                            }else{
                                ToastUtil.showLongToast(resources.getString(R.string.something_went_wrong))
                            }
                        }else{
                            ToastUtil.showLongToast(resources.getString(R.string.something_went_wrong))
                            firebaseLogger!!.logCountBasedEvents("login", "get_otp_failed")
                        }
                    }

                }, Consumer<Throwable>{
                    firebaseLogger!!.logCrashlyticsException(it)
                    WLogger.d(this, it?.message)
                    ToastUtil.showLongToast("failure : " + it?.message)
                })
        }
    }

    /**
     * Hides the invalid-code message, greys the resend link and makes it unclickable, then starts
     * the 60 s countdown whose onFinish undoes this through activeResendButton(true). Called after
     * the first code is sent and after each successful resend.
     */
    internal fun startTimer() {
        tvSeconds.visibility = View.VISIBLE
        tvTime.text = resources.getString(R.string.didn_t_receive_otp)
        tvOtpInvalid. visibility = View.GONE
        tvResendOtp.setTextColor(Color.parseColor("#959595"))
        tvResendOtp.setClickable(false)
        timer.start()
    }

    /**
     * Sends the entered code for the organisation at loggedInIndex and routes the user by the
     * response. A body containing "url" counts as success: the session cookies are stored, the
     * auth token may be fetched, and the user goes to time-zone setup, password setup or, through
     * getOrganizationExtraDetails, the home screen. Any other body is treated as a rejection whose
     * message is shown under the code view.
     */
    private fun validateOtp(otp: String) {
        // A login click event is sent first, with its result ignored and only errors logged; the
        // authentication request below does not wait for it.
        loginViewModel.sendLoginClickEvent(MelvodorUtility.getInstance().getcheckNewFlowUrl(), userId, 22, 3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .autoDispose(androidLifecycleScopeProvider)
            .subscribe(object : Consumer<String> {
                override fun accept(response: String) {
                }

            }, Consumer<Throwable> {
                firebaseLogger!!.logCrashlyticsException(it)
            })
        // The code is Base64-encoded from its UTF-8 bytes; DEFAULT adds a trailing line break that
        // trim removes, e.g. "1234" becomes "MTIzNA==".
        val strToEncode = otp
        val dataToEncode = strToEncode.toByteArray(Charsets.UTF_8)
        val encodedOtp = android.util.Base64.encodeToString(dataToEncode, Base64.DEFAULT)
        val otpData = encodedOtp.trim()
        Session.updateCookiesinSession(userSession, "", "", "", "")
        // organizationDetail is read with ?. calls, so a missing list sends a null URL instead of
        // throwing here.
        loginViewModel.authenticateOtp(organizationDetail?.organisations?.get(loggedInIndex)?.orgUrl, userId, otpData)
            .enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>?, response: Response<String>?) {
                    if (response?.body() != null) {
                        val intentMelvodorHome = Intent(this@LoginViaOtp, MelvodorHomeScreen::class.java)
                        intentMelvodorHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                        // Success is detected only by the substring "url" anywhere in the body
                        // text.
                        if ("${response.body()}".contains("url")){
                            val args = getFirebaseUsernameWithOtpBundle(otp)
                            firebaseLogger!!.sendFirebaseEvent(args, "otp_login_success")

                            userSession!!.putLoginType(3)
                            // Cookie values come from the Set-Cookie headers; an absent key
                            // concatenates as the text null, e.g. "JSESSIONID=null".
                            val cookieMap = MelvodorUtility.getInstance().getCookies(response.headers().values("Set-Cookie"))
                            val jSessionId = "JSESSIONID=" + cookieMap.get("JSESSIONID")
                            val pndt = "_pndt=" + cookieMap.get("_pndt")
                            val awselb = "AWSELB=" + cookieMap.get("AWSELB")
                            val rememberMe = "SPRING_SECURITY_REMEMBER_ME_COOKIE=" + cookieMap.get("SPRING_SECURITY_REMEMBER_ME_COOKIE")

                            userSession?.putIsLoggedin(true)
                            WLogger.d(this@LoginViaOtp,"cookies : "+cookieMap.keys)
                            Session.updateCookiesinSession(userSession,jSessionId,pndt,awselb,rememberMe)
                            userSession?.putUserName(AESencrp.encrypt(userId).trim())
                            // The auth token is fetched unless the user still has to set up a password
                            if (!organizationDetail!!.isFirstConfigurationRequired || organizationDetail!!.isFirstPasswordSet) {
                                getauthToken(piUrl!!)
                            }
                            // The JSESSIONID string is saved to preferences before it is checked,
                            // so the stored value may be "JSESSIONID=null".
                            getSharedPreferences("loginToken",Context.MODE_PRIVATE).edit().putString("jSessionId",jSessionId).apply()
                            // The concatenated string is never null; the comparison with
                            // "JSESSIONID=null" is what catches a missing session cookie.
                            if (jSessionId != null && jSessionId != "JSESSIONID=null") {
                                // Routing by the two organisation flags: required and set goes to
                                // the time-zone screen, required and not set goes to password
                                // setup, and not required goes on to getOrganizationExtraDetails.
                                // Both hand-off screens receive the prepared home-screen intent
                                // under NEXT_INTENT inside NEXT_BUNDLE.
                                if (organizationDetail!!.isFirstConfigurationRequired && organizationDetail!!.isFirstPasswordSet) {
                                    val intent = Intent(this@LoginViaOtp, TimeZoneIntermediate::class.java)
                                    val bundle = Bundle()
                                    bundle.putParcelable("NEXT_INTENT",intentMelvodorHome)
                                    intent.putExtra("NEXT_BUNDLE",bundle)
                                    intent.putExtra("IS_FIRST_TIMEZONE",true)
                                    startActivity(intent)
                                    // finishActivity(1) acts on an activity started with request
                                    // code 1, and return skips the extra-details fetch on this
                                    // path.
                                    finishActivity(1)
                                    return
                                }else if (organizationDetail!!.isFirstConfigurationRequired && !organizationDetail!!.isFirstPasswordSet) {
                                    val intent = Intent(this@LoginViaOtp, SetupPasswordActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putParcelable("NEXT_INTENT",intentMelvodorHome)
                                    intent.putExtra("NEXT_BUNDLE",bundle)
                                    intent.putExtra("IS_FORGOT_PASSWORD",false)
                                    startActivity(intent)
                                    finishActivity(1)
                                    return
                                }
                                getOrganizationExtraDetails()
                            } else {
                                // Without a session cookie the code panel is reset with the
                                // try-again prompt and the received cookie map is shown in a
                                // toast.
                                ToastUtil.showLongToast("jSessionId getting null, unable to proceed!")
                                firebaseLogger!!.logFailureEvents("login", "login_failed", "cookie_empty")
                                ToastUtil.showLongToast("cookies : " + cookieMap)
                                activeResendButton(false)
                            }
                        }else{
                            firebaseLogger!!.sendFirebaseEvent(getFirebaseUsernameWithOtpBundle(otp), "otp_login_failed")
                            otpView.showError()
                            tvOtpInvalid.visibility = View.VISIBLE
                            // The message is cut from the body between error:' and the next quote;
                            // e.g. a body {error:'Invalid OTP'} yields Invalid OTP. A body without
                            // that marker is shown up to its first single quote, or whole if it
                            // has none.
                            tvOtpInvalid.text = "${response.body()}".substringAfter("error:'").substringBefore("'")
                            // A message mentioning attempts, in any letter case, ends this code:
                            // the countdown stops and the panel resets with the try-again prompt;
                            // other messages just hide the spinner so the user can type the code
                            // again.
                            if (tvOtpInvalid.text.contains("attempts",true)) {
                                timer.cancel()
                                firebaseLogger!!.sendFirebaseEvent(getFirebaseUsernameWithOtpBundle(otp), "otp_session_out")
                                activeResendButton(false)
                            } else {
                                tvLogging.visibility = View.GONE
                                pbOtpCheck.visibility = View.GONE
                            }
                        }
                    } else {
                        // An empty body resets the panel with the try-again prompt, unlike a
                        // transport failure, which only hides the spinner.
                        ToastUtil.showLongToast(resources.getString(R.string.something_went_wrong))
                        firebaseLogger!!.logFailureEvents("login", "error_tag_name", "otp_login_failed")
                        firebaseLogger!!.sendFirebaseEvent(getFirebaseUsernameWithOtpBundle(otp), "otp_login_failed")
                        activeResendButton(false)
                    }
                }

                // A transport failure keeps the entered code and leaves the countdown running;
                // only the spinner and checking text are hidden.
                override fun onFailure(call: Call<String>?, t: Throwable?) {
                    firebaseLogger!!.logCrashlyticsException(t)
                    firebaseLogger!!.sendFirebaseEvent(getFirebaseUsernameWithOtpBundle(otp), "otp_login_failed")
                    tvLogging.visibility = View.GONE
                    pbOtpCheck.visibility = View.GONE
                    WLogger.d(this, t?.message)
                    ToastUtil.showLongToast("failure : " + t?.message)
                }
            })
    }

    /**
     * All three analytics bundles carry the user ID under "username"; the PI variant also adds
     * piUrl under "PI".
     */
    fun getFirebaseUsernameBundle():Bundle{
        val args = Bundle()
        args.putString("username", userId)
        return args
    }

    fun getFirebaseUsernameWithOtpBundle(otp :String):Bundle{
        val args = Bundle()
        args.putString("username", userId)
        return args
    }

    fun getFirebaseUsernameWithPiBundle():Bundle{
        val args = Bundle()
        args.putString("username", userId)
        args.putString("PI", piUrl)
        return args
    }

    /**
     * Two-level back: while the ID panel is hidden, back restores it and hides the code panel
     * without leaving; only from the ID panel does it fall through to the default behaviour. The
     * countdown is not cancelled by this switch.
     */
    override fun onBackPressed() {
        if (clUserId.visibility == View.GONE) {
            clUserId.visibility = View.VISIBLE
            clOtp.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

}
