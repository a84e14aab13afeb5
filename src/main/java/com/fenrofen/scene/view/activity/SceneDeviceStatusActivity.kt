/*
 * Lets the user choose the state of one device data point as a scene trigger condition, either
 * editing a condition passed in the intent or creating one for the data point in
 * SceneHelper.taskListBean. start stores the device in SceneHelper.homeDevice and then launches
 * the screen. When editing, onCreate first fetches the device's condition operations to find the
 * matching data point; when creating, it uses the shared taskListBean directly. showDpStatus picks
 * a bool, enum or value view from the data point type, and each builds a rule, turns it into a
 * condition with createDevCondition, puts it in SceneHelper.sceneConditions in place of the edited
 * one (keeping its id) and leaves through goSceneEdit.
 */
package com.fenrofen.scene.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrofen.base.base.activity.BaseNoActionBarActivity
import com.fenrofen.base.entity.app_bean.HomeDevice
import com.fenrofen.scene.callback.ISceneResultCallback
import com.fenrofen.scene.databinding.ActivitySceneDeviceStatusBinding
import com.fenrofen.scene.model.FenrofenSceneDataModel as ISceneDataModelImpl
import com.fenrofen.scene.util.PopUpWindowUtils
import com.fenrofen.scene.util.SceneHelper
import com.fenrofen.sdk.scene.bean.SceneCondition
import com.fenrofen.sdk.scene.bean.TaskListBean
import com.fenrofen.sdk.scene.bean.condition.rule.BoolRule
import com.fenrofen.sdk.scene.bean.condition.rule.EnumRule
import com.fenrofen.sdk.scene.bean.condition.rule.ValueRule
import java.io.Serializable

class SceneDeviceStatusActivity : BaseNoActionBarActivity() {
    private lateinit var binding: ActivitySceneDeviceStatusBinding
    /**
     * Non-null only when editing; every save path removes this object from
     * SceneHelper.sceneConditions and copies its id onto the replacement.
     */
    var currentCondition: SceneCondition? = null
    /**
     * The data point being configured; its type, tasks map and valueSchemaBean decide which view
     * is shown and what rule is built.
     */
    var taskListBean: TaskListBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySceneDeviceStatusBinding.inflate(layoutInflater)
        setToolbarLayout(binding.actionbar)
        setContentView(binding.root)
        // The extra is null when start was called without a condition, which selects the create
        // path.
        currentCondition = intent.extras?.getSerializable(FLAG_SCENE_CONDITION) as SceneCondition?
        if (currentCondition != null) {
            println("xxxScene sceneCondition1:" + SceneHelper.sceneConditions!!.indexOf(currentCondition!!))
            // The title and view wait for the asynchronous operation list, because the edited
            // condition's data point has to be matched first.
            getConditions()
        } else {
            // The create path needs SceneHelper.taskListBean to be set before launch; if it is
            // null, the !! throws.
            binding.tvTitle.text = SceneHelper.taskListBean!!.name
            taskListBean = SceneHelper.taskListBean
            showDpStatus()
        }
        binding.tvNext.setOnClickListener {
            next()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    private fun getConditions() {
        // If homeDevice or its deviceID is null, nothing is requested and no view is shown.
        SceneHelper.homeDevice?.deviceID?.let {
            ISceneDataModelImpl.getDeviceConditionOperationList(it, object : ISceneResultCallback<List<TaskListBean>> {
                override fun onError(errorCode: String, errorMsg: String) {
                    showToast(errorMsg)
                }

                override fun onSuccess(result: List<TaskListBean>) {
                    // expr[0] is read as a list of [dp key, operator, value]; the views later read
                    // indices 1 and 2.
                    val sceneCondition = currentCondition!!.expr[0]
                    println("xxxScene sceneCondition:" + (sceneCondition is List<*>))
                    if (sceneCondition is List<*>) {
                        val dpStr = (sceneCondition[0] as String)
                        //客户condition格式:"$dp116"
                        val dpId = if (dpStr.startsWith("\$dp")) {
                            // Example: "$dp116" gives the substring "116" from index 3, which is
                            // compared with each TaskListBean dpId as a string.
                            dpStr.substring(3, dpStr.length)
                        } else {
                            ""
                        }
                        println("xxxScene sceneCondition:dpId" + dpId)
                        // first throws NoSuchElementException when no entry matches, which
                        // includes dpId "" from a key without the prefix.
                        taskListBean = result.first { it.dpId.toString() == dpId }
                        if (taskListBean != null) {
                            binding.tvTitle.text = taskListBean!!.name
                        }
                        // Only reached when expr[0] is a list; in any other case no input view is
                        // shown.
                        showDpStatus()
                    }
                }
            })
        }
    }

    /**
     * Types other than "bool", "enum" and "value" leave every input hidden.
     */
    private fun showDpStatus() {
        when (taskListBean!!.type) {
            "bool" -> {
                showBoolView()
            }
            "enum" -> {
                showEnumView()
            }
            "value" -> {
                showValueView()
            }
        }
    }

    private fun showBoolView() {
        // The first and last values of the tasks map label the open and close buttons, and the
        // rule maps open to true.
        binding.cbOpen.text = taskListBean?.tasks?.values?.first()
        binding.cbClose.text = taskListBean?.tasks?.values?.last()
        binding.radioGroupBool.isVisible = true
        if (currentCondition != null) {
            val sceneCondition = currentCondition!!.expr[0]
            if (sceneCondition is List<*>) {
                // The stored value is read as a Boolean for isTuyaDevice devices or when it
                // already is one; otherwise only 1 means open, so 0 checks close.
                val hasOpen = if (SceneHelper.homeDevice!!.isTuyaDevice || sceneCondition[2] is Boolean) {
                    sceneCondition[2] as Boolean
                } else {
                    sceneCondition[2] == 1
                }
                println("xxxScene sceneCondition:" + hasOpen)
                // The saved state is checked before the listener is attached, so pre-selecting it
                // does not trigger a save.
                binding.radioGroupBool.check(if (hasOpen) {
                    binding.cbOpen.id
                } else {
                    binding.cbClose.id
                })
            }
        }
        // Any change of selection saves at once and leaves the screen.
        binding.radioGroupBool.setOnCheckedChangeListener { group, checkedId ->
            if (currentCondition != null) {
                SceneHelper.sceneConditions!!.remove(currentCondition!!)
            }
            // The rule key is "dp" plus the id, for example dpId 116 gives "dp116".
            val rule = BoolRule.newInstance("dp" + taskListBean!!.dpId, checkedId == binding.cbOpen.id)
            val condition = ISceneDataModelImpl.createDevCondition(SceneHelper.homeDevice!!, taskListBean!!.dpId.toString(), rule)
            println("xxxScene sceneCondition:" + condition.entityId + " " + condition.entityName + " " + condition.entityType + " " + condition.expr + " " + condition.exprDisplay)
            if (currentCondition != null) {
                condition.id = currentCondition!!.id
            }

            val str = if (checkedId == binding.cbOpen.id) {
                taskListBean!!.tasks.values.first()
            } else {
                taskListBean!!.tasks.values.last()
            }
            condition.exprDisplay = taskListBean!!.name + ":" + str
            SceneHelper.sceneConditions!!.add(condition)
            goSceneEdit()
        }
    }

    private fun showEnumView() {
        binding.recyclerViewEnum.isVisible = true
        val values = taskListBean!!.tasks.values.toList()
        // The adapter reports the clicked position, and that position indexes both the keys and
        // values of tasks in iteration order.
        val enumAdapter = PopUpWindowUtils.EnumSelectAdapter(values, this) {
            if (currentCondition != null) {
                SceneHelper.sceneConditions!!.remove(currentCondition!!)
            }
            val rule = EnumRule.newInstance("dp" + taskListBean!!.dpId, taskListBean!!.tasks.keys.toList()[it] as String)
            val condition = ISceneDataModelImpl.createDevCondition(SceneHelper.homeDevice!!, taskListBean!!.dpId.toString(), rule)
            condition.exprDisplay = taskListBean!!.name + ":" + taskListBean!!.tasks.values.toList()[it]
            if (currentCondition != null) {
                condition.id = currentCondition!!.id
            }
            SceneHelper.sceneConditions!!.add(condition)
            println("xxxScene sceneCondition:" + condition.entityId + " " + condition.entityName + " " + condition.entityType + " " + condition.expr)
            goSceneEdit()
        }
        if (currentCondition != null) {
            val sceneCondition = currentCondition!!.expr[0]
            if (sceneCondition is List<*>) {
                val value = sceneCondition[2]
                println("xxxScene sceneCondition:" + value)
                // indexOf gives -1 when the saved value is not a key of tasks.
                enumAdapter.currentSelectPosition = taskListBean!!.tasks.keys.toList().indexOf(value)
            }
        }
        binding.recyclerViewEnum.apply {
            layoutManager = LinearLayoutManager(this@SceneDeviceStatusActivity)
            adapter = enumAdapter
        }
        enumAdapter.notifyDataSetChanged()
    }

    private fun showValueView() {
        binding.rlValue.isVisible = true
        // Only the value view shows tvNext, because this type saves through next rather than on
        // selection.
        binding.tvNext.isVisible = true
        if (currentCondition != null) {
            val sceneCondition = currentCondition!!.expr[0]
            if (sceneCondition is List<*>) {
                // The saved operator is restored before the listener is attached, so next reuses
                // it unless the user picks another.
                operator = sceneCondition[1] as String
                when (operator) {
                    "<" -> {
                        binding.radioGroupOperation.check(binding.rbLess.id)
                    }
                    "==" -> {
                        binding.radioGroupOperation.check(binding.rbEqual.id)
                    }
                    ">" -> {
                        binding.radioGroupOperation.check(binding.rbOver.id)
                    }
                }
            }
        }
        binding.radioGroupOperation.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.rbLess.id) {
                operator = "<"
            } else if (checkedId == binding.rbEqual.id) {
                operator = "=="
            } else if (checkedId == binding.rbOver.id) {
                operator = ">"
            }
        }


        binding.sbBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is held at valueSchemaBean.min. For example, with min 10, dragging to 4
                // snaps back to 10, and that change runs this callback again.
                if (progress < taskListBean!!.valueSchemaBean.min) {
                    seekBar.progress = taskListBean!!.valueSchemaBean.min
                    return
                }
                binding.percent.text = progress.toString()
                // Posting waits for layout so the label width matches the new text before it is
                // positioned.
                binding.percent.post {
                    // center the value label above the seek bar thumb
                    val width = binding.percent.width.toFloat()
                    // Example: left 0, padding 20, width 540, max 100, progress 50 gives
                    // 500/100*50 + 20 = 270, minus half the label width.
                    val x =seekBar.left + seekBar.paddingStart + (seekBar.width - 2 * seekBar.paddingStart) / (Math.abs(seekBar.max)).toFloat() * progress.toFloat() - width / 2f
                    binding.percent.x = x

                    binding.percent.isVisible = true
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        // max is set before the posted progress, so a saved value above the default maximum is not
        // clipped.
        binding.sbBrightness.max = taskListBean!!.valueSchemaBean.max
        // The initial progress is deferred until the bar is laid out; a saved value that is not an
        // Int makes the cast throw.
        binding.sbBrightness.post{
            if (currentCondition == null) {
                binding.sbBrightness.progress = taskListBean!!.valueSchemaBean.min
            } else {
                val sceneCondition = currentCondition!!.expr[0]
                if (sceneCondition is List<*>) {
                    binding.sbBrightness.progress = sceneCondition[2] as Int
                }
            }
        }
        binding.reduce.setOnClickListener {
            // Each step goes through onProgressChanged, so reduce cannot go below min and increase
            // stops at the seek bar's max.
            binding.sbBrightness.progress -= 1
            binding.sbBrightness.progress = binding.sbBrightness.progress
        }
        binding.increase.setOnClickListener {
            binding.sbBrightness.progress += 1
            binding.sbBrightness.progress = binding.sbBrightness.progress
        }
    }

    private fun goSceneEdit() {
        // Returns to the edit screen when editing, when isFromEditAdd is set or when tasks already
        // exist; otherwise it returns to the create screen. FLAG_ACTIVITY_CLEAR_TOP reuses an
        // instance already in the task and finishes the activities above it, this one included.
        if (currentCondition != null || SceneHelper.isFromEditAdd || SceneHelper.sceneTasks!!.size > 0) {
            startActivity(Intent(this, SceneEditActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        } else {
            startActivity(Intent(this, SceneCreateActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }

    /**
     * Starts as "<", is changed by the operation radio group and is read by next when the value
     * rule is built.
     */
    private var operator = "<"
    private fun next() {
        if (currentCondition != null) {
            SceneHelper.sceneConditions!!.remove(currentCondition!!)
        }
        // The rule uses the seek bar position at the moment tvNext is tapped.
        val rule = ValueRule.newInstance("dp" + taskListBean!!.dpId, operator, binding.sbBrightness.progress)
        val condition = ISceneDataModelImpl.createDevCondition(SceneHelper.homeDevice!!, taskListBean!!.dpId.toString(), rule)
        if (currentCondition != null) {
            condition.id = currentCondition!!.id
        }
        // "==" shows no symbol. For example, 50 with unit "%" shows "name : 50%" for equal and
        // "name : <50%" for less.
        val strOperator = when (operator) {
            "<" -> "<"
            ">" -> ">"
            else -> ""
        }
        // This format puts spaces around the colon, unlike the bool and enum labels.
        condition.exprDisplay = taskListBean!!.name + " : " + strOperator + binding.sbBrightness.progress + taskListBean!!.valueSchemaBean.unit
        println("xxxScene sceneCondition:" + condition.entityId + " " + condition.entityName + " " + condition.entityType + " " + condition.expr)
        SceneHelper.sceneConditions!!.add(condition)
        goSceneEdit()
    }

    companion object {
        private const val FLAG_SCENE_CONDITION = "FLAG_SCENE_CONDITION"
        /**
         * The device goes through SceneHelper.homeDevice rather than the intent, so this screen
         * should be opened through start.
         */
        fun start(context: Context, homeDevice: HomeDevice, sceneCondition: SceneCondition? = null) {
            val starter = Intent(context, SceneDeviceStatusActivity::class.java).apply {
                // The cast picks the Serializable overload of putExtra even when sceneCondition is
                // null.
                putExtra(FLAG_SCENE_CONDITION, sceneCondition as Serializable?)
            }
            SceneHelper.homeDevice = homeDevice
            context.startActivity(starter)
        }

    }
}
