/*
 * Shows the condition functions of the device held in SceneHelper and lets the user pick one. On
 * creation it asks the scene data model for that device's condition operations, wraps each result
 * in DpTaskListBeanEx and lists them in a RecyclerView. A tap stores the chosen TaskListBean in
 * SceneHelper and opens SceneDeviceStatusActivity. Load errors appear as a toast.
 */
package com.fenrofen.scene.view.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.scene.R
import com.fenrofen.scene.adapter.SceneTaskListAdapter
import com.fenrofen.scene.callback.ISceneResultCallback
import com.fenrofen.scene.databinding.ActivitySceneDeviceConditionBinding
import com.fenrofen.scene.model.DpTaskListBeanEx
import com.fenrofen.scene.model.FenrofenSceneDataModel as ISceneDataModelImpl
import com.fenrofen.scene.util.SceneHelper
import com.fenrofen.sdk.scene.bean.TaskListBean

class SceneDeviceConditionActivity : BaseActivity() {
    private lateinit var binding: ActivitySceneDeviceConditionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySceneDeviceConditionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(getString(R.string.scene_choose_func))

        getConditions()
    }

    private fun getConditions() {
        // If SceneHelper has no device or device id, nothing is requested and the screen stays
        // empty.
        SceneHelper.homeDevice?.deviceID?.let {
            ISceneDataModelImpl
                .getDeviceConditionOperationList(
                    it, object : ISceneResultCallback<List<TaskListBean>> {
                        override fun onError(errorCode: String, errorMsg: String) {
                            // Only the message is shown; the error code is dropped.
                            showToast(errorMsg)
                        }

                        override fun onSuccess(result: List<TaskListBean>) {
                            setAdapter(result)
                        }
                    })
        }
    }

    private fun setAdapter(list: List<TaskListBean>?) {
        // A null list leaves the RecyclerView with no layout manager or adapter.
        list?.let {
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            val taskList = list.map { bean ->
                DpTaskListBeanEx(bean)
            }
            val adapter = SceneTaskListAdapter(taskList, this, true) {
                // The selection is written to SceneHelper before startActivity, so it is already
                // in place when the next screen is launched.
                SceneHelper.taskListBean = it.taskListBean
                startActivity(Intent(this, SceneDeviceStatusActivity::class.java))
            }
           binding.recyclerView.adapter = adapter
        }
    }
}
