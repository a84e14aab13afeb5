/*
 * Builds two choosers: a bottom pop-up with hour and minute pickers that returns the time as
 * zero-padded HH:mm text, and an adapter for a single-choice list that tracks the checked position
 * itself and reports each tap.
 */
package com.fenrofen.scene.util

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrofen.scene.R
import java.util.Locale

/** Choosers shown by the scene and device setting screens. */
object PopUpWindowUtils {

    /** An HH:mm picker titled [title], starting at [current]; OK hands the picked time to [callback]. */
    fun showCountDownPopWindow(title: String, activity: Activity, parent: View, current: String, callback: (String) -> Unit) {
        val view = activity.layoutInflater.inflate(R.layout.pop_count_down, null)
        view.findViewById<TextView>(R.id.tv_pop_title).text = title
        val hour = view.findViewById<NumberPicker>(R.id.np_hour)
        val minute = view.findViewById<NumberPicker>(R.id.np_minute)
        // Ranges 0 to 23 and 0 to 59 match a 24-hour clock.
        hour.minValue = 0
        hour.maxValue = 23
        minute.minValue = 0
        minute.maxValue = 59
        // current is split on colons; a missing or non-numeric part becomes 0, so "7:5" starts at
        // 07:05 and "x" at 00:00.
        val parts = current.split(":")
        hour.value = parts.getOrNull(0)?.toIntOrNull() ?: 0
        minute.value = parts.getOrNull(1)?.toIntOrNull() ?: 0
        // Created focusable, so the pickers can take input while it is shown.
        val window = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        view.findViewById<View>(R.id.tv_pop_cancel).setOnClickListener { window.dismiss() }
        view.findViewById<View>(R.id.tv_pop_ok).setOnClickListener {
            window.dismiss()
            // Locale.US keeps the digits ASCII in any device locale; %02d pads, so 7 and 5 give
            // "07:05".
            callback(String.format(Locale.US, "%02d:%02d", hour.value, minute.value))
        }
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    /** Lists [values] with the one at [currentSelectPosition] checked; a tap checks it and hands its position to [onSelect]. */
    class EnumSelectAdapter(
        private val values: List<String>,
        private val context: Context,
        private val onSelect: (Int) -> Unit
    ) : RecyclerView.Adapter<EnumSelectAdapter.ViewHolder>() {
        /**
         * Public, with -1 for none: a caller can preselect a row before the list is shown.
         */
        var currentSelectPosition = -1

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val value: CheckedTextView = itemView.findViewById(R.id.tv_enum_value)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scene_enum_select, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.value.text = values[position]
            holder.value.isChecked = position == currentSelectPosition
            holder.itemView.setOnClickListener {
                // The position is read at tap time, so it stays right after moves; it may be -1
                // (NO_POSITION) if the row is being removed.
                currentSelectPosition = holder.bindingAdapterPosition
                // Rebinds every row so the old checked row is cleared and the new one checked.
                notifyDataSetChanged()
                onSelect(currentSelectPosition)
            }
        }

        override fun getItemCount() = values.size
    }
}
