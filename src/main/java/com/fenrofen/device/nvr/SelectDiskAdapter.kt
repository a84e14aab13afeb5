/*
 * Lists NvrDisk rows from itemList and lets a tap mark one disk; selectItem reads the choice back.
 */
package com.fenrofen.device.nvr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrofen.device.R

/** The disk picker's rows; a tap selects that disk alone. */
class SelectDiskAdapter : RecyclerView.Adapter<SelectDiskAdapter.DiskHolder>() {
    /**
     * Callers may replace the whole list. selectItem scans it on each read and returns the first
     * selected disk, or a new unselected disk with an empty name, never null.
     */
    var itemList: MutableList<NvrDisk> = mutableListOf()

    /** The disk marked selected (an empty one when none is). */
    val selectItem: NvrDisk
        get() = itemList.firstOrNull { it.selected } ?: NvrDisk("", false)

    class DiskHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDiskName: TextView = itemView.findViewById(R.id.tvDiskName)
        val ivSelected: ImageView = itemView.findViewById(R.id.ivSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiskHolder =
        DiskHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_disk, parent, false))

    override fun onBindViewHolder(holder: DiskHolder, position: Int) {
        val disk = itemList[position]
        holder.tvDiskName.text = disk.diskName
        holder.ivSelected.visibility = if (disk.selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            // The identity comparison marks only this exact object, so two disks with equal names
            // and flags still count as different; the tapped disk becomes the only selected one.
            itemList.forEach { it.selected = it === disk }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = itemList.size
}
