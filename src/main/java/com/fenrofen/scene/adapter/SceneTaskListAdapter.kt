/*
 * Binds a list of device functions to item_scene_task_list rows, each showing its TaskListBean's
 * name, and hands a tapped row's whole DpTaskListBeanEx to the click callback.
 */
package com.fenrofen.scene.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenrofen.scene.R
import com.fenrofen.scene.model.DpTaskListBeanEx

/**
 * Lists a device's functions by name; a tap hands the function to [onClick]. [isCondition] is true where
 * the functions are a condition's.
 */
class SceneTaskListAdapter(
    private val list: List<DpTaskListBeanEx>,
    private val context: Context,
    private val isCondition: Boolean,
    private val onClick: (DpTaskListBeanEx) -> Unit
) : RecyclerView.Adapter<SceneTaskListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_name)
    }

    /**
     * Inflated from the constructor's context and not attached, since RecyclerView adds the row
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scene_task_list, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.name.text = item.taskListBean.name
        // The listener captures the item of this bind; a recycled holder gets a fresh listener, so
        // a tap reports the row's current item.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    override fun getItemCount() = list.size
}
