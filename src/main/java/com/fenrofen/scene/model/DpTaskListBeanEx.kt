package com.fenrofen.scene.model

import com.fenrofen.sdk.scene.bean.TaskListBean

/** A device function as SceneTaskListAdapter lists it. */
class DpTaskListBeanEx(val taskListBean: TaskListBean)
