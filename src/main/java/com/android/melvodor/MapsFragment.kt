/*
 * Lets the user pick a point on a Google map and returns it to the target fragment. onViewCreated
 * reads the start coordinates from the arguments and wires the buttons. The map-ready callback
 * then places a centre marker and a camera listener that keeps rewriting latitude and longitude.
 * Done sends the question id and current centre with RESULT_OK, close sends RESULT_CANCELED, and
 * both pop the back stack past GOOGLE_MAP_FRAG.
 */
package com.android.melvodor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.melvodor.wooqertalk.R

class MapsFragment : Fragment() {

    /**
     * These keys name both the incoming arguments and the extras of the result Intent, so the
     * caller reads the result with the same constants.
     */
    companion object {
        const val ParameterKeyLatitude: String = "latitude"
        const val ParameterKeyLongitude: String = "longitude"
        const val ParameterKeyQuestionId: String = "questionId"
    }

    private var mCloseImageButton: ImageView? = null
    private var mDone: TextView? = null

    /**
     * These start as the passed coordinates and are overwritten on each camera move, so they hold
     * the map centre at the moment Done is pressed.
     */
    internal var latitude: Double? = null
    internal var longitude: Double? = null
    private var questionId : Long? = null

    internal var map: GoogleMap? = null

    override fun onCreateView(inflater: LayoutInflater,
                                    container: ViewGroup?,
                                    savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_maps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getDouble and getLong return 0 for a missing key, so these stay null only when
        // the fragment has no arguments at all.
        latitude = arguments?.getDouble(ParameterKeyLatitude);
        longitude = arguments?.getDouble(ParameterKeyLongitude);
        questionId = arguments?.getLong(ParameterKeyQuestionId);

        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(callback)

        mCloseImageButton = view!!.findViewById(R.id.close_image_button)
        mDone = view.findViewById(R.id.selectDone)

        mCloseImageButton!!.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val returnIntent = Intent()
                // Cancel sends an empty intent to the target fragment, if there is one.
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, returnIntent)
                // An inclusive pop removes the GOOGLE_MAP_FRAG entry and everything above it,
                // which closes this map screen.
                activity!!.supportFragmentManager.popBackStack("GOOGLE_MAP_FRAG", POP_BACK_STACK_INCLUSIVE);
            }
        });

        mDone!!.setOnClickListener(object: View.OnClickListener {
            // Return the picked location to the target fragment
            override fun onClick(v: View?) {
                // With no target fragment nothing is returned and the map is not popped, so the
                // screen stays open.
                if (targetFragment == null) return

                val returnIntent = Intent()
                returnIntent.putExtra(ParameterKeyQuestionId, questionId);
                returnIntent.putExtra(ParameterKeyLatitude, latitude);
                returnIntent.putExtra(ParameterKeyLongitude, longitude);
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, returnIntent)
                activity!!.supportFragmentManager.popBackStack("GOOGLE_MAP_FRAG", POP_BACK_STACK_INCLUSIVE);
            }
        });
    }
    /**
     * This runs only once the map is ready, after onViewCreated has set the coordinates; if either
     * is null, no marker or camera listener is added.
     */
    private val callback = OnMapReadyCallback { googleMap ->
        map = googleMap

        if (latitude != null && longitude != null) {
            val location = LatLng(latitude!!, longitude!!)
            var markerCenter: Marker? = null
            markerCenter = map?.addMarker(
                MarkerOptions().position(location)
                    .title("Location")
            )

            map?.moveCamera(CameraUpdateFactory.newLatLng(location))
            // The instant move positions the camera first, then the animation zooms to level 16 on
            // the same point.
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 16f))
            map?.setOnCameraMoveListener(object : GoogleMap.OnCameraMoveListener {
                // Keep the marker at the camera center and track its position
                override fun onCameraMove() {
                    val centerPosition = map!!.getCameraPosition().target

                    // markerCenter is captured by this listener, so the single marker follows the
                    // centre instead of a new one being added.
                    if (markerCenter!=null) markerCenter!!.setPosition(centerPosition)

                    latitude = centerPosition.latitude
                    longitude = centerPosition.longitude
                }
            })
        }
    }
}
