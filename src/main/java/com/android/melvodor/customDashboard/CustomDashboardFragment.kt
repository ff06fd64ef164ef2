/*
 * Fetches custom dashboards from the web service on an IO thread and handles the result on the
 * main thread. On success it fills the RecyclerView with a CustomDashboardAdapter, and on no data
 * or an error it shows a message in the info text. The progress bar is hidden once either outcome
 * arrives. The request starts in onViewCreated and is bound to the fragment's lifecycle until
 * ON_DESTROY. Meanwhile onResume hides the host activity's action bar and onStop shows it again.
 */
package com.android.melvodor.customDashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.melvodor.data.local.entity.social.CustomDashboard
import com.android.melvodor.data.remote.MelvodorApiManager
import com.android.melvodor.data.local.entity.social.CustomDashboardResponse
import com.android.melvodor.helpers.analytics.FirebaseLogger
import com.android.melvodor.util.ToastUtil
import com.android.melvodor.views.IcoMoonIcon
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.melvodor.wooqertalk.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.ArrayList

class CustomDashboardFragment : Fragment(){
    /**
     * Starts empty and is replaced as a whole by the response list on success.
     */
    var customReportDashboards : ArrayList<CustomDashboard> = ArrayList()

    lateinit var recyclerView: RecyclerView
    /**
     * Created in onViewCreated and used to dispose the request when the fragment reaches
     * ON_DESTROY.
     */
    lateinit var androidLifecycleScopeProvider : AndroidLifecycleScopeProvider
    lateinit var backBtn : IcoMoonIcon
    lateinit var closeBtn : IcoMoonIcon
    private var firebaseLogger: FirebaseLogger? = null
    lateinit var pb: ProgressBar
    lateinit var info : TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_custom_dashboard, container, false)
    }

    override fun onResume() {
        super.onResume()
        // A null activity passes the nullable cast, and the ?. chain then does nothing.
        val activity: AppCompatActivity? = activity as AppCompatActivity?
        activity?.supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        // Restores the action bar hidden in onResume once the fragment is no longer visible.
        val activity: AppCompatActivity? = activity as AppCompatActivity?
        activity?.supportActionBar?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With !!, each lookup throws at once if fragment_custom_dashboard lacks that id.
        recyclerView = view.findViewById(R.id.rvCustomDashboard)!!
        backBtn = view.findViewById(R.id.back_button)!!
        closeBtn = view.findViewById(R.id.close_button)!!
        pb = view.findViewById(R.id.progressBar)!!
        info = view.findViewById(R.id.tvDashboardInfo)!!

        // Both buttons forward to the host activity's back handling, so they leave the screen the
        // same way.
        backBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                requireActivity().onBackPressed()
            }
        })

        closeBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                requireActivity().onBackPressed()
            }
        })

        firebaseLogger = FirebaseLogger.getInstance(requireContext())

        val melvodorWebService = MelvodorApiManager.getMelvodorWebService(context)

        // Events after ON_DESTROY are dropped, so neither consumer runs once the fragment is
        // destroyed.
        androidLifecycleScopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)

        // The request runs on the IO scheduler, and observeOn moves the results to the main thread
        // because both consumers touch views.
        melvodorWebService.assignedCustomDashboards
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(com.uber.autodispose.AutoDispose.autoDisposable(androidLifecycleScopeProvider))
            .subscribe(object : Consumer<CustomDashboardResponse> {
                override fun accept(t: CustomDashboardResponse?) {
                    // A response without data falls into the same message as a failed request.
                    if (t?.data != null) {
                        recyclerView.visibility = View.VISIBLE
                        info.visibility = View.VISIBLE
                        pb.visibility = View.GONE

                        customReportDashboards = t?.data?.customReportDashboards!!
                        // The layout manager and adapter are set only on success. An empty list
                        // gives an empty RecyclerView with the info text showing whatever the
                        // layout gives it.
                        recyclerView.layoutManager = LinearLayoutManager(requireContext())
                        recyclerView.adapter = CustomDashboardAdapter(customReportDashboards, requireContext())
                    } else {
                        info.visibility = View.VISIBLE
                        pb.visibility = View.GONE
                        info.text = getString(R.string.unable_to_fetch_dashboards_please_try_again_later)
                    }
                }
            },object :
                Consumer<Throwable> {
                // Network or parsing errors end here and show the same message as a response
                // without data.
                override fun accept(t: Throwable?) {
                    info.visibility = View.VISIBLE
                    pb.visibility = View.GONE
                    info.text = getString(R.string.unable_to_fetch_dashboards_please_try_again_later)
                    // The toast adds the throwable's message, so a null message appears as
                    // "failure : null".
                    ToastUtil.showLongToast("failure : ${t?.message}")
                }
            })
    }


}
