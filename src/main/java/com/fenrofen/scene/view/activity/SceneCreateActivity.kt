package com.fenrofen.scene.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.base.entity.app_bean.HomeDevice
import com.fenrofen.scene.R
import com.fenrofen.scene.callback.ISceneResultCallback
import com.fenrofen.scene.model.FenrofenSceneDataModel
import com.fenrofen.scene.util.SceneHelper

/**
 * The start of a new scene: its first device condition. Once the scene has one, it goes on in
 * SceneEditActivity. Single top, so that SceneDeviceStatusActivity's return keeps this screen.
 */
class SceneCreateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scene_create)
        setTitle(getString(R.string.scene_create))
        SceneHelper.sceneConditions = mutableListOf()
        SceneHelper.sceneTasks = emptyList()
        SceneHelper.isFromEditAdd = false
        findViewById<View>(R.id.tv_add_condition).setOnClickListener { chooseConditionDevice(this) }
    }

    override fun onResume() {
        super.onResume()
        if (!SceneHelper.sceneConditions.isNullOrEmpty()) {
            startActivity(Intent(this, SceneEditActivity::class.java))
            finish()
        }
    }

    companion object {
        /** Lists the family's devices that a scene can test; the one picked goes on to SceneDeviceConditionActivity. */
        fun chooseConditionDevice(activity: BaseActivity) {
            FenrofenSceneDataModel.getConditionDevList(object : ISceneResultCallback<List<HomeDevice>> {
                override fun onSuccess(result: List<HomeDevice>) {
                    SceneHelper.deviceList = result
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.scene_choose_device)
                        .setItems(result.map { it.deviceName }.toTypedArray()) { _, which ->
                            SceneHelper.homeDevice = result[which]
                            activity.startActivity(Intent(activity, SceneDeviceConditionActivity::class.java))
                        }
                        .show()
                }

                override fun onError(errorCode: String, errorMsg: String) {
                    activity.showToast(errorMsg)
                }
            })
        }
    }
}
