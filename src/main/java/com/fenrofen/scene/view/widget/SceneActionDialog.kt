/*
 * Shows a scene's name and its action list in a dialog with a transparent window background, whose
 * OK button dismisses it. The dialog passes its tasks to a nested RecyclerView adapter, which
 * hides "delay" tasks and draws one row for each remaining task. Device-action rows show a status
 * text built from the task's display map. dpIssue rows also set an online icon, using
 * SceneHelper.deviceList and, for some devices, the controller's status map. Rule rows show the
 * matching automatic scene's name, and any task that follows a delay in the full list gets the
 * delay label in front.
 */
package com.fenrofen.scene.view.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenrofen.scene.R
import com.fenrofen.scene.databinding.DialogSceneActionListBinding
import com.fenrofen.scene.util.SceneHelper
import com.fenrofen.sdk.FenrofenIotController
import com.fenrofen.sdk.scene.bean.SceneBean
import com.fenrofen.sdk.scene.bean.SceneTask

/**
 * tasks is the full action list, delays included; the adapter does the filtering.
 */
class SceneActionDialog(context: Context, val tasks: List<SceneTask>, private val sceneName:String) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogSceneActionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Swaps the default dialog window background for a transparent one, so only the inflated
        // layout is drawn.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = SceneTaskDeviceAdapter(tasks, recyclerView.context)

            title.text = sceneName
            ok.setOnClickListener { dismiss() }
        }
        val lp = window!!.attributes
        window!!.attributes = lp
    }

    /**
     * Row positions index the list with delay tasks removed, while the delay check uses indexes in
     * the unfiltered list, so getItemCount and onBindViewHolder must filter the same way.
     */
    class SceneTaskDeviceAdapter(val list:List<SceneTask>,val context: Context) :RecyclerView.Adapter<SceneTaskDeviceAdapter.ViewHolder>(){

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var deviceImg: ImageView = itemView.findViewById(R.id.icon_device) // 获取布局中的 ImageView
            var deviceNameTv: TextView = itemView.findViewById(R.id.tv_device_name) // 获取布局中的 TextView
            var displayTv: TextView = itemView.findViewById(R.id.display) // 获取布局中的 TextView
            var statusImg: ImageView = itemView.findViewById(R.id.iv_online_status) // 获取布局中的 ImageView
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The filter is redone on every bind, and position is only valid against this filtered
            // copy.
            var displayTask = list.filter { it.actionExecutor !="delay"}
            val data: SceneTask = displayTask[position]
            println("xxxxx:"+data.actionExecutor+" "+data.devIcon)
            when (data.actionExecutor) {
                "dpIssue" -> {
                    holder.deviceNameTv.text = data.entityName
                    // Only the first value of the display map is used, and its elements [0] and
                    // [1] are joined as "first:second".
                    val display = data.actionDisplayNew.values.toList()
                    //处理延迟 前面有延迟
                    val currentIndex = list.indexOf(data)
                    val delayIndex = list.indexOfFirst { it.actionExecutor == "delay" }
                    // Example: list [dpIssue A, delay, dpIssue B] filters to [A, B]; binding B
                    // gives currentIndex 2 and delayIndex 1, so B gets the scene_delay prefix,
                    // while A at index 0 does not.
                    if(delayIndex>=0 && delayIndex<currentIndex){
                        holder.displayTv.text =  context.getString(R.string.scene_delay)+" "+ display.first()[0]+":"+display.first()[1]+" "
                    }else{
                        holder.displayTv.text = display.first()[0].toString()+":"+display.first()[1]
                    }

                    //查询设备在线状态
                    for (device in SceneHelper.deviceList) {
                        // A non-Tuya device with the task's id and an iotType other than 3 counts
                        // as online without a status query.
                        if(!device.isTuyaDevice && device.deviceID == data.entityId && device.cameraInfo.iotType!=3){
                            data.devOnline = true
                            break
                        }
                        // Only non-Tuya devices with a matching id and iotType 3 go on to the
                        // status query.
                        if(device.isTuyaDevice || device.deviceID != data.entityId|| device.cameraInfo.iotType!=3){
                            continue
                        }

                        // The status map is queried again for each such device, and a null or
                        // empty map leaves that device offline.
                        val map = FenrofenIotController.getInstance().queryDeviceStatus()
                        if(map==null || map.isEmpty()){
                            continue
                        }
                        // Map keys are the serial number without its first four characters;
                        // substring throws when the serial is shorter than four.
                        val snMum = device.cameraInfo.snNum.substring(4)
                        if(!map.containsKey(snMum)){
                            continue
                        }
                        // A positive value marks the task online, while zero or less keeps the
                        // search going.
                        if(map.get(snMum)!!>0){
                            data.devOnline = true
                            break
                        }

                    }
                    holder.statusImg.setImageResource(if(data.devOnline)R.mipmap.icon_scene_list_online else R.mipmap.icon_scene_list_offline)
                    Glide.with(this.context).load(data.devIcon).into(holder.deviceImg)
                }
                "ruleDisable","ruleEnable" -> {
                    // The name is that of the matching automatic scene; with none the row shows no name.
                    val scene : SceneBean? = SceneHelper.autoSceneList?.firstOrNull { it.id == data.entityId }
                    if(scene!=null){
                        holder.deviceNameTv.text = scene.name
                    }else{
                        holder.deviceNameTv.text = ""
                    }
                    // Same delay rule as dpIssue rows: the scene_delay label goes first when a
                    // delay comes before this task in the full list.
                    val currentIndex = list.indexOf(data)
                    val delayIndex = list.indexOfFirst { it.actionExecutor == "delay" }
                    if(delayIndex>=0 && delayIndex<currentIndex){
                        holder.displayTv.text = context.getString(R.string.scene_delay)+" " + if(data.actionExecutor == "ruleDisable")this.context.getString(
                            R.string.scene_disable) else this.context.getString(R.string.scene_touch)
                    }else{
                        holder.displayTv.text = if(data.actionExecutor == "ruleDisable")this.context.getString(
                            R.string.scene_disable) else this.context.getString(
                            R.string.scene_touch)
                    }
                    holder.deviceImg.setImageResource(R.mipmap.ic_scene_automatic)
                    // Clears the status icon so a recycled row does not keep an online icon from
                    // an earlier dpIssue row.
                    holder.statusImg.setImageDrawable(null)
                }
                else -> {
                    // Other executors also use the first display-map value, but get no delay
                    // prefix and no online status.
                    holder.deviceNameTv.text = data.entityName
                    val display = data.actionDisplayNew.values.toList()
                    holder.displayTv.text = display.first()[0].toString()+":"+display.first()[1]
                    Glide.with(this.context).load(data.devIcon).into(holder.deviceImg)
                    holder.statusImg.setImageDrawable(null)
                }
            }
        }

        /**
         * Counts the non-delay tasks, matching the filtered list that onBindViewHolder indexes
         * into.
         */
        override fun getItemCount(): Int {
            var displayTask = list.filter { it.actionExecutor !="delay"}
            return displayTask.size
        }

        /**
         * Inflates against parent with attachToRoot false, so the RecyclerView attaches the row
         * itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // 在这里创建并返回 ViewHolder 实例，加载布局并关联到对应的视图上
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_scene_action_dialog_list, parent, false)
            return ViewHolder(view)
        }
    }

}
