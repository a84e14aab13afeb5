/*
 * Drives the cloud's scene API for a family through one shared instance. Each public call turns
 * its arguments into form fields and passes them to request, which posts them through
 * UserRequestManager. If resultCode equals ResponseData.SUCCESS, the callback gets the result
 * parsed by Gson, or a bare onSuccess. Any other code goes to onError with the answer's error
 * message. Device lists arrive as CameraInfo and are wrapped as HomeDevice before the caller sees
 * them.
 */
package com.fenrofen.sdk.scene

import com.fenrofen.base.entity.app_bean.HomeDevice
import com.fenrofen.sdk.UserRequestManager
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.callback.IResultCallback
import com.fenrofen.sdk.common.ServerUrl
import com.fenrofen.sdk.http.RequestParams
import com.fenrofen.sdk.http.ResponseData
import com.fenrofen.sdk.scene.bean.PreCondition
import com.fenrofen.sdk.scene.bean.SceneBean
import com.fenrofen.sdk.scene.bean.SceneCondition
import com.fenrofen.sdk.scene.bean.SceneLogResBean
import com.fenrofen.sdk.scene.bean.SceneTask
import com.fenrofen.sdk.scene.bean.TaskListBean
import com.fenrofen.sdk.scene.callback.IFenrofenResultCallback
import com.fenrofen.sdk.utils.GsonUtil
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * A family's scenes on the cloud: the scenes, the devices and functions they can use, and changes
 * to them. Each answer reaches its callback on the main thread.
 */
class FenrofenSceneManager private constructor() {

    fun getSceneList(familyId: String?, callback: IFenrofenResultCallback<List<SceneBean>>) {
        // Takes its path from ServerUrl, while the other calls use this class's own paths.
        request(ServerUrl.API_GET_SCENE_LIST, mapOf("familyId" to familyId), object : TypeToken<List<SceneBean>>() {}.type, callback)
    }

    /** The family's devices that a scene can test. */
    fun getConditionDevList(familyId: String?, callback: IFenrofenResultCallback<List<HomeDevice>>) {
        // The kind field picks the list; getTaskDevList uses the same path with "task".
        getDevices(familyId, "condition", callback)
    }

    /** The family's devices that a scene can set. */
    fun getTaskDevList(familyId: String?, callback: IFenrofenResultCallback<List<HomeDevice>>) {
        getDevices(familyId, "task", callback)
    }

    fun getDeviceTaskOperationList(devId: String, callback: IFenrofenResultCallback<List<TaskListBean>>) {
        // Shares one path with the condition list; only the kind field differs.
        request(API_OPERATIONS, mapOf("devId" to devId, "kind" to "task"), object : TypeToken<List<TaskListBean>>() {}.type, callback)
    }

    fun getDeviceConditionOperationList(devId: String, callback: IFenrofenResultCallback<List<TaskListBean>>) {
        request(API_OPERATIONS, mapOf("devId" to devId, "kind" to "condition"), object : TypeToken<List<TaskListBean>>() {}.type, callback)
    }

    /** The cloud gives the new scene its id and answers with it. */
    fun createScene(
        familyId: String?, name: String, stickyOnTop: Boolean, background: String, displayColor: String, coverIcon: String,
        conditions: List<SceneCondition>, tasks: List<SceneTask>, preConditions: List<PreCondition>, matchType: Int,
        callback: IFenrofenResultCallback<SceneBean>
    ) {
        // The id is null so that the cloud assigns one. The whole scene goes as one JSON text
        // field named scene, not as separate fields.
        val scene = SceneBean(null, name, stickyOnTop, background, displayColor, coverIcon, conditions, tasks, preConditions, matchType)
        request(API_CREATE, mapOf("familyId" to familyId, "scene" to GsonUtil.toJson(scene)), SceneBean::class.java, callback)
    }

    /** Replaces the scene with [scene]'s id by [scene]. */
    fun modifyScene(familyId: String?, scene: SceneBean, callback: IFenrofenResultCallback<SceneBean>) {
        // Same body as createScene, but here the scene carries its id, which names the scene to
        // replace.
        request(API_MODIFY, mapOf("familyId" to familyId, "scene" to GsonUtil.toJson(scene)), SceneBean::class.java, callback)
    }

    fun enableScene(familyId: String?, id: String, enable: Boolean, callback: IResultCallback) {
        // The flag is sent as the text "true" or "false".
        request(API_ENABLE, mapOf("familyId" to familyId, "id" to id, "enable" to enable.toString()), callback)
    }

    fun executeScene(familyId: String?, id: String, callback: IResultCallback) {
        request(API_EXECUTE, mapOf("familyId" to familyId, "id" to id), callback)
    }

    fun deleteScene(familyId: String?, id: String, callback: IResultCallback) {
        request(API_DELETE, mapOf("familyId" to familyId, "id" to id), callback)
    }

    /** Page [pageNum] (from 1) of [pageSize] runs. */
    fun getSceneLogs(familyId: String?, pageNum: Int, pageSize: Int, callback: IFenrofenResultCallback<SceneLogResBean>) {
        // Numbers are sent as text; for example, page 2 of 20 sends pageNum "2" and pageSize "20".
        request(API_LOGS, mapOf("familyId" to familyId, "pageNum" to pageNum.toString(), "pageSize" to pageSize.toString()),
            SceneLogResBean::class.java, callback)
    }

    private fun getDevices(familyId: String?, kind: String, callback: IFenrofenResultCallback<List<HomeDevice>>) {
        // The answer is parsed as CameraInfo, and each item is wrapped in a HomeDevice in the same
        // order. Errors pass through unchanged.
        request(API_DEVICES, mapOf("familyId" to familyId, "kind" to kind), object : TypeToken<List<CameraInfo>>() {}.type,
            object : IFenrofenResultCallback<List<CameraInfo>> {
                override fun onSuccess(result: List<CameraInfo>) = callback.onSuccess(result.map { HomeDevice(it) })

                override fun onError(errorCode: Int, errorMsg: String) = callback.onError(errorCode, errorMsg)
            })
    }

    private fun <T> request(path: String, params: Map<String, String?>, type: Type, callback: IFenrofenResultCallback<T>) {
        post(path, params) { response ->
            if (response.resultCode == ResponseData.SUCCESS) {
                // Parsed from the result's JSON text by the given Type, which keeps element types
                // such as List<SceneBean> that a plain class would lose.
                callback.onSuccess(GsonUtil.fromJson<T>(response.jsonResult, type))
            } else {
                callback.onError(response.resultCode, response.errorMessage)
            }
        }
    }

    /**
     * For calls whose answer carries nothing to parse, so only the result code decides the
     * outcome.
     */
    private fun request(path: String, params: Map<String, String?>, callback: IResultCallback) {
        post(path, params) { response ->
            if (response.resultCode == ResponseData.SUCCESS) callback.onSuccess() else callback.onError(response.resultCode, response.errorMessage)
        }
    }

    private fun post(path: String, params: Map<String, String?>, onAnswer: (ResponseData) -> Unit) {
        val form = RequestParams()
        // A null value, such as a missing familyId, becomes an empty field rather than being
        // dropped.
        params.forEach { (key, value) -> form.put(key, value ?: "") }
        // Passes this manager as the request tag and ignores the HTTP status, so only the parsed
        // ResponseData reaches onAnswer.
        UserRequestManager.getInstance().post(path, form, this) { response, _ -> onAnswer(response) }
    }

    companion object {
        private const val API_DEVICES = "/scenario/device/list"
        private const val API_OPERATIONS = "/scenario/device/operation/list"
        private const val API_CREATE = "/scenario/create"
        private const val API_MODIFY = "/scenario/modify"
        private const val API_ENABLE = "/scenario/enable"
        private const val API_EXECUTE = "/scenario/execute"
        private const val API_DELETE = "/scenario/delete"
        private const val API_LOGS = "/scenario/log/list"

        /**
         * Created with the companion object, so getInstance always returns this same manager.
         */
        private val INSTANCE = FenrofenSceneManager()

        /**
         * JvmStatic lets Java callers write FenrofenSceneManager.getInstance() without going
         * through Companion.
         */
        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
