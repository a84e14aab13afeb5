/*
 * Rebuilds its condition rows from SceneHelper.sceneConditions on every onResume, so conditions
 * added or changed on other screens show on return. Saving is two requests in a row: the scene
 * appearances are fetched for a cover colour, then createScene sends the typed name, that colour
 * and SceneHelper's conditions and tasks, and the screen closes on success.
 */
package com.fenrofen.scene.view.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.scene.R
import com.fenrofen.scene.callback.ISceneResultCallback
import com.fenrofen.scene.model.FenrofenSceneDataModel
import com.fenrofen.scene.util.SceneHelper
import com.fenrofen.sdk.scene.bean.SceneAppearance
import com.fenrofen.sdk.scene.bean.SceneBean

/**
 * The scene being made: its name and its conditions (SceneHelper.sceneConditions; a tap edits one,
 * another device condition can be added), saved as a new scene of the current family. Single top,
 * so that SceneDeviceStatusActivity's return keeps this screen.
 */
class SceneEditActivity : BaseActivity() {
    private lateinit var conditionList: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scene_edit)
        setTitle(getString(R.string.scene_edit))
        conditionList = findViewById(R.id.ll_conditions)
        findViewById<View>(R.id.tv_add_condition).setOnClickListener {
            // SceneCreateActivity resets this flag to false; it is set here before the shared
            // device chooser runs.
            SceneHelper.isFromEditAdd = true
            SceneCreateActivity.chooseConditionDevice(this)
        }
        // rightText is BaseActivity's header view, used here as the save button.
        rightText.text = getString(R.string.scene_save)
        rightText.visibility = View.VISIBLE
        rightText.setOnClickListener { save() }
    }

    override fun onResume() {
        super.onResume()
        // Cleared first, so resuming does not add each row twice.
        conditionList.removeAllViews()
        for (condition in SceneHelper.sceneConditions.orEmpty()) {
            val row = layoutInflater.inflate(R.layout.item_scene_task_list, conditionList, false)
            row.findViewById<TextView>(R.id.tv_name).text = condition.exprDisplay
            row.setOnClickListener {
                // The device is found by entityId in SceneHelper.deviceList, the list the last
                // device chooser loaded; with no match the tap does nothing.
                SceneHelper.deviceList.firstOrNull { it.deviceID == condition.entityId }?.let {
                    SceneDeviceStatusActivity.start(this, it, condition)
                }
            }
            conditionList.addView(row)
        }
    }

    private fun save() {
        // Read when save is tapped and sent as it is, even if empty.
        val name = findViewById<EditText>(R.id.et_scene_name).text.toString()
        FenrofenSceneDataModel.getSceneAppearances(object : ISceneResultCallback<SceneAppearance> {
            override fun onSuccess(result: SceneAppearance) {
                // Takes the first cover colour, so an empty coverColors list throws
                // NoSuchElementException here.
                FenrofenSceneDataModel.createScene(
                    name, false, "", result.coverColors.first(), "", SceneHelper.sceneConditions.orEmpty(),
                    SceneHelper.sceneTasks.orEmpty(), emptyList(), 1, object : ISceneResultCallback<SceneBean> {
                        override fun onSuccess(result: SceneBean) {
                            showToast(R.string.toast_operation_success)
                            // SceneHelper's lists are left as they are after saving.
                            finish()
                        }

                        override fun onError(errorCode: String, errorMsg: String) {
                            showToast(errorMsg)
                        }
                    })
            }

            override fun onError(errorCode: String, errorMsg: String) {
                showToast(errorMsg)
            }
        })
    }
}
