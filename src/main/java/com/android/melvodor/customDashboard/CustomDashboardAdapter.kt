/*
 * Shows a list of custom dashboards as rows, each with the dashboard name, a coloured icon chosen
 * from the row position, and a tap that opens GeneralDisplayActivity for that dashboard.
 * onCreateViewHolder inflates the row layout, and ViewHolder looks up its views once per row.
 * onBindViewHolder then fills those views from the list entry at the given position.
 */
package com.android.melvodor.customDashboard

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.android.melvodor.GeneralDisplayActivity
import com.android.melvodor.data.local.entity.social.CustomDashboard
import com.melvodor.wooqertalk.R

/**
 * The list given here backs both getItemCount and binding, and the adapter has no way to change
 * it, so showing other dashboards means building a new adapter.
 */
class CustomDashboardAdapter(private val dashboardsList : List<CustomDashboard>, val context: Context) : RecyclerView.Adapter<CustomDashboardAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return dashboardsList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customDashboard = dashboardsList[position]
        holder.head.text = customDashboard.dashboardName
        holder.subHead.visibility = View.GONE
        holder.todoTextView.visibility = View.GONE

        // cycles the icon colour shown for each row
        when (position % 6) {
            // Raising one icon draws it above its siblings. For example, row 8 gives 8 % 6 = 2, so
            // the orange icon is drawn on top.
            0 -> holder.iconBlue.bringToFront()
            // A recycled row may still have another colour raised from an earlier bind, so raising
            // the chosen icon again on each bind keeps the right colour on top.
            1 -> holder.iconGreen.bringToFront()
            2 -> holder.iconOrange.bringToFront()
            3 -> holder.iconRed.bringToFront()
            4 -> holder.iconYellow.bringToFront()
            5 -> holder.iconPurple.bringToFront()
        }

        // The listener captures this bind's dashboard, and each rebind sets a new listener over
        // the old one, so a tap opens the dashboard the row currently shows.
        holder.clDashboard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val intent = Intent(context, GeneralDisplayActivity::class.java)
                // The activity receives the TYPE value 6 together with the dashboard id and name
                // under these exact keys.
                intent.putExtra("TYPE", 6)
                intent.putExtra("CustomDashboardId", customDashboard.id)
                intent.putExtra("customDashboardName", customDashboard.dashboardName)
                context.startActivity(intent)
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        // attachToRoot is false because the RecyclerView attaches the row itself, while passing
        // parent still gives the row its layout params.
        val view: View = layoutInflater.inflate(R.layout.custom_dashboard_item, parent, false)

        return ViewHolder(view)
    }

    // holds the view components of each item
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * With !!, a layout missing one of these ids fails with an exception when the holder is
         * created, not later during binding.
         */
        val head: TextView = itemView.findViewById(R.id.customDashboard)!!
        val subHead: TextView = itemView.findViewById(R.id.customDashboardSubHead)!!
        val todoTextView: TextView = itemView.findViewById(R.id.todoTextView)!!
        val clDashboard : ConstraintLayout = itemView.findViewById(R.id.clDashboard)!!

        // finds all the coloured icons
        val iconOrange: ImageView = itemView.findViewById(R.id.icon_orange)!!
        val iconRed: ImageView = itemView.findViewById(R.id.icon_red)!!
        val iconGreen: ImageView = itemView.findViewById(R.id.icon_green)!!
        val iconBlue: ImageView = itemView.findViewById(R.id.icon_blue)!!
        val iconPurple: ImageView = itemView.findViewById(R.id.icon_purple)!!
        val iconYellow: ImageView = itemView.findViewById(R.id.icon_yellow)!!
    }
}
