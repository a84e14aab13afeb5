/*
 * Covers scene creation, condition editing and the action dialog in Robolectric against the test
 * cloud, plus direct calls to FenrofenSceneDataModel. answer and done turn the model's callback
 * calls into return values by polling until a callback has set a local variable. answer fails on
 * an error, while done returns the error code and text. Screens pass data through SceneHelper's
 * lists and through intents that Robolectric records. nextStarted reads those intents back, and
 * return_ delivers one to a screen that is already open. setUp makes family f1 current, and tests
 * that need another family set it themselves.
 */
package com.fenrofen.scene

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dormelin.weeye.TestCloud
import com.dormelin.weeye.view.activity.MainActivity
import com.fenrofen.base.util.PreferenceUtils
import com.fenrofen.sdk.FenrofenIotController
import com.fenrofen.base.common.Preference
import com.fenrofen.base.entity.app_bean.HomeDevice
import com.fenrofen.scene.callback.ISceneEmptyResultCallback
import com.fenrofen.scene.callback.ISceneResultCallback
import com.fenrofen.scene.model.FenrofenSceneDataModel
import com.fenrofen.scene.util.SceneHelper
import com.fenrofen.scene.view.activity.SceneCreateActivity
import com.fenrofen.scene.view.activity.SceneDeviceConditionActivity
import com.fenrofen.scene.view.activity.SceneDeviceStatusActivity
import com.fenrofen.scene.view.activity.SceneEditActivity
import com.fenrofen.scene.view.widget.SceneActionDialog
import com.fenrofen.sdk.bean.FenrofenFamily
import com.fenrofen.sdk.scene.bean.SceneBean
import com.fenrofen.sdk.scene.bean.SceneCondition
import com.fenrofen.sdk.scene.bean.SceneLogResBean
import com.fenrofen.sdk.scene.bean.SceneTask
import com.fenrofen.sdk.scene.bean.condition.rule.BoolRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SceneTest {
    @get:Rule
    val cloud = TestCloud.Running(true)

    @Before
    fun setUp() {
        // Scene calls follow the current family, as the last test shows by switching to an unknown
        // one.
        Preference.getPreference().currentFamily = FenrofenFamily().apply { familyId = "f1" }
    }

    /**
     * getNextStartedActivity removes the intent it returns, so calls must follow the order in
     * which screens started activities.
     */
    private fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Waits for the list's rows, then taps row [index]. */
    private fun tapRow(list: RecyclerView, index: Int) {
        // childCount counts laid-out children, so this waits for layout and not only for adapter
        // data.
        TestCloud.waitUntil { list.childCount > index }
        list.getChildAt(index).performClick()
    }

    /** Brings a single-top screen back with [intent], as the CLEAR_TOP start does. */
    private fun <T : android.app.Activity> ActivityController<T>.return_(intent: Intent) = pause().newIntent(intent).resume()

    private fun <T> answer(call: (ISceneResultCallback<T>) -> Unit): T {
        // result stays null until success, so a T whose successful value is null would never end
        // the wait.
        var result: T? = null
        call(object : ISceneResultCallback<T> {
            override fun onSuccess(result1: T) { result = result1 }
            // Any error throws AssertionError carrying the cloud's message.
            override fun onError(errorCode: String, errorMsg: String) = throw AssertionError(errorMsg)
        })
        TestCloud.waitUntil { result != null }
        return result!!
    }

    private fun done(call: (ISceneEmptyResultCallback) -> Unit): String {
        var outcome: String? = null
        call(object : ISceneEmptyResultCallback {
            override fun onSuccess() { outcome = "ok" }
            // Errors are returned as "code message", for example "1002 The scene no longer
            // exists.".
            override fun onError(errorCode: String, errorMsg: String) { outcome = "$errorCode $errorMsg" }
        })
        TestCloud.waitUntil { outcome != null }
        return outcome!!
    }

    @Test
    fun valueConditionDeviceTasksAPushMessageAndASceneAreSavedAsANewSceneThatTheActionDialogShows() {
        // The cottage holds Alex's camera too, which the user cannot use in a scene.
        Preference.getPreference().currentFamily = FenrofenFamily().apply { familyId = "f2" }
        // Family f2 holds exactly one scene; single fails otherwise. The scene is added later as a
        // task.
        val night = answer<List<SceneBean>> { FenrofenSceneDataModel.getSceneList(it) }.single()
        val create = Robolectric.buildActivity(SceneCreateActivity::class.java).setup()
        create.get().findViewById<View>(R.id.tv_add_condition).performClick()
        TestCloud.waitUntil { ShadowDialog.getLatestDialog() != null }
        // The add-condition click shows an AlertDialog that lists the devices allowed in a
        // condition.
        val devices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("Kitchen camera", "Porch camera"), (0 until devices.adapter.count).map { devices.adapter.getItem(it).toString() })
        devices.performItemClick(null, 0, 0)

        val functions = Robolectric.buildActivity(SceneDeviceConditionActivity::class.java, nextStarted()).setup().get()
        // Row 2 of the device's functions opens the status screen with the brightness seek bar.
        tapRow(functions.findViewById(R.id.recyclerView), 2)
        val status = Robolectric.buildActivity(SceneDeviceStatusActivity::class.java, nextStarted()).setup().get()
        val seekBar = status.findViewById<SeekBar>(R.id.sb_brightness)
        // The seek bar shows 10 once the device's value arrives. Set to 50 with the equal button,
        // it becomes the condition $dp103 == 50.0 checked below.
        TestCloud.waitUntil { seekBar.progress == 10 }
        status.findViewById<RadioButton>(R.id.rb_equal).performClick()
        seekBar.progress = 50
        status.findViewById<View>(R.id.tv_next).performClick()

        // The status screen's next button restarts the create screen. Delivering that as a new
        // intent makes the create screen start the edit screen.
        create.return_(nextStarted())
        val edit = Robolectric.buildActivity(SceneEditActivity::class.java, nextStarted()).setup().get()
        val rows = edit.findViewById<LinearLayout>(R.id.ll_conditions)
        // The display text is the function name and the value joined by " : " and followed by "%".
        assertEquals("Brightness : 50%", rows.getChildAt(0).findViewById<TextView>(R.id.tv_name).text.toString())
        edit.findViewById<EditText>(R.id.et_scene_name).setText("Evening")
        // No screen of the app picks a scene's tasks yet: the user's choice, as the task factory makes it.
        SceneHelper.sceneTasks = listOf(SceneTask.createDpTask("2007", hashMapOf("104" to true)).apply { entityName = "Kitchen camera" },
            SceneTask.createDpTask("2008", hashMapOf("104" to false)).apply { entityName = "Porch camera" },
            FenrofenSceneDataModel.createPushMessage(), FenrofenSceneDataModel.createSceneTask(night))
        edit.rightText.performClick()
        // Saving finishes the edit screen, so isFinishing marks the save request as answered.
        TestCloud.waitUntil { edit.isFinishing }

        val saved = answer<List<SceneBean>> { FenrofenSceneDataModel.getSceneList(it) }.single { it.name == "Evening" }
        val condition = saved.conditions.single()
        assertEquals("2007", condition.entityId)
        // Each expression entry is a list of key, operator and value, with the value stored as a
        // Double.
        assertEquals(listOf("\$dp103", "==", 50.0), condition.expr[0])
        assertEquals("Brightness : 50%", condition.exprDisplay)
        SceneActionDialog(edit, saved.actions, saved.name).show()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        TestCloud.waitUntil { list.childCount == 4 }
        // The push message row has no device name, so its text starts with a space. The last row
        // runs Night, the f2 scene read at the start.
        assertEquals(listOf("Kitchen camera Siren:On", "Porch camera Siren:Off", " Message:Push to the app", "Night Scene:Run"), (0..3).map { list.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.tv_device_name).text.toString() + " " + it.findViewById<TextView>(R.id.display).text })
    }

    @Test
    fun editingABoolConditionKeepsItsId() {
        val camera = answer<List<HomeDevice>> { FenrofenSceneDataModel.getConditionDevList(it) }.first()
        SceneHelper.deviceList = listOf(camera)
        // The condition gets its id here. The check after editing compares against this id.
        val old = FenrofenSceneDataModel.createDevCondition(camera, "101", BoolRule.newInstance("dp101", true))
            .apply { exprDisplay = "Motion:Detected" }
        SceneHelper.sceneConditions = mutableListOf(old)
        SceneHelper.sceneTasks = emptyList()
        // Built without an intent, the edit screen takes its conditions and tasks from the
        // SceneHelper values set above.
        val edit = Robolectric.buildActivity(SceneEditActivity::class.java).setup()
        edit.get().findViewById<LinearLayout>(R.id.ll_conditions).getChildAt(0).performClick()

        val status = Robolectric.buildActivity(SceneDeviceStatusActivity::class.java, nextStarted()).setup().get()
        val open = status.findViewById<RadioButton>(R.id.cb_open)
        // cb_open becomes checked once the stored true value is shown.
        TestCloud.waitUntil { open.isChecked }
        status.findViewById<RadioButton>(R.id.cb_close).performClick()

        // Delivering the status screen's intent replaces the condition in
        // SceneHelper.sceneConditions and redraws its row.
        edit.return_(nextStarted())
        val edited = SceneHelper.sceneConditions!!.single()
        assertEquals(old.id, edited.id)
        assertEquals(listOf("\$dp101", "==", false), edited.expr[0])
        val row = edit.get().findViewById<LinearLayout>(R.id.ll_conditions).getChildAt(0)
        assertEquals("Motion:Not detected", row.findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun actionDialogListsDeviceTasksWithTheirOnlineStateAndSkipsDelays() {
        val scene = answer<List<SceneBean>> { FenrofenSceneDataModel.getSceneList(it) }.single()
        // The task device list from the cloud gives the dialog the names and online states of the
        // devices.
        SceneHelper.deviceList = answer { FenrofenSceneDataModel.getTaskDevList(it) }
        val activity = Robolectric.buildActivity(SceneCreateActivity::class.java).setup().get()
        SceneActionDialog(activity, scene.actions, scene.name).show()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // Two rows are expected: per the test name, delay actions get no row.
        TestCloud.waitUntil { list.childCount == 2 }

        assertEquals("Leaving home", dialog.findViewById<TextView>(R.id.title).text.toString())
        val rows = (0..1).map { list.getChildAt(it) }
        assertEquals(listOf("Living room camera", "Old plug"), rows.map { it.findViewById<TextView>(R.id.tv_device_name).text.toString() })
        // The plug's text keeps the "Delay" prefix and a trailing space from its display string.
        assertEquals(listOf("Siren:On", "Delay Power:Off "), rows.map { it.findViewById<TextView>(R.id.display).text.toString() })
        // The online state is read from the resource id that the ImageView's drawable was created
        // from.
        assertEquals(listOf(R.mipmap.icon_scene_list_online, R.mipmap.icon_scene_list_offline),
            rows.map { shadowOf(it.findViewById<ImageView>(R.id.iv_online_status).drawable).createdFromResId })
    }

    @Test
    fun actionDialogShowsAnIotDeviceAsItsStatusOnTheBroker() {
        PreferenceUtils.getInstance().currentFamilyId = "f2"
        // MainActivity is set up with f2 as the saved family id, and the wait below checks that it
        // became the current family.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        cloud.server.broker.setStatus("SNBAT0002008", 0)
        // The wait ends when the controller's status map holds 0 for the device and the current
        // family is f2.
        TestCloud.runUntil { FenrofenIotController.getInstance().queryDeviceStatus()["T0002008"] == 0 && Preference.getPreference().currentFamily.familyId == "f2" }
        val scene = answer<List<SceneBean>> { FenrofenSceneDataModel.getSceneList(it) }.single()
        SceneHelper.deviceList = answer { FenrofenSceneDataModel.getTaskDevList(it) }
        SceneActionDialog(Robolectric.buildActivity(SceneCreateActivity::class.java).setup().get(), scene.actions, scene.name).show()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        TestCloud.waitUntil { list.childCount == 2 }
        // The same online and offline icons as in the previous test, now driven by the broker's
        // status.
        assertEquals(listOf(R.mipmap.icon_scene_list_online, R.mipmap.icon_scene_list_offline),
            (0..1).map { shadowOf(list.getChildAt(it).findViewById<ImageView>(R.id.iv_online_status).drawable).createdFromResId })
    }

    @Test
    fun unreachableDeviceShowsTheCloudsMessage() {
        SceneHelper.homeDevice = HomeDevice(com.fenrofen.sdk.bean.CameraInfo().apply { deviceID = "9999" })
        // The condition screen reads SceneHelper.homeDevice. For device 9999 the cloud refuses,
        // and its message shows as a toast.
        Robolectric.buildActivity(SceneDeviceConditionActivity::class.java).setup()
        TestCloud.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The device cannot be reached.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun sceneOperationsChangeTheScenesOnTheCloud() {
        assertEquals("ok", done { FenrofenSceneDataModel.disableScene("s1", it, false) })
        // After disableScene, the cloud lists the scene with enabled false.
        assertEquals(false, answer<List<SceneBean>> { FenrofenSceneDataModel.getSceneList(it) }.single().enabled)
        assertEquals("ok", done { FenrofenSceneDataModel.executeScene("s1", it, false) })
        assertEquals("ok", done { FenrofenSceneDataModel.executeScene("s1", it, false) })
        val logs = answer<SceneLogResBean> { FenrofenSceneDataModel.getSceneLogs(2, 1, it) }
        // totalCount is 2 after the two runs, while datas holds a single entry.
        assertEquals(2, logs.totalCount)
        assertEquals("Leaving home", logs.datas.single().sceneName)
        assertEquals("ok", done { FenrofenSceneDataModel.deleteScene("s1", it, false) })
        assertTrue(answer<List<SceneBean>> { FenrofenSceneDataModel.getSceneList(it) }.isEmpty())
        // Once the scene is deleted, the cloud answers 1002 with its message, and done returns
        // both as text.
        assertEquals("1002 The scene no longer exists.", done { FenrofenSceneDataModel.enableScene("s1", it, false) })

        Preference.getPreference().currentFamily = FenrofenFamily().apply { familyId = "someone-else" }
        // A family the cloud does not know gets the same code with a different message.
        assertEquals("1002 The home cannot be reached.", done { FenrofenSceneDataModel.executeScene("s1", it, false) })
    }

    @Test
    fun aConditionCopiedThroughAnIntentStillReplacesItsOriginal() {
        val camera = com.fenrofen.sdk.bean.CameraInfo().apply { deviceID = "2001"; deviceName = "Cam" }
        val condition = SceneCondition.createDevCondition(camera, "101", BoolRule.newInstance("dp101", true))
        // Serializing and reading back gives a separate object, as passing it in an intent extra
        // would. remove still finds the original, so list removal does not depend on identity.
        val copy = java.io.ObjectInputStream(java.io.ByteArrayInputStream(java.io.ByteArrayOutputStream().also {
            java.io.ObjectOutputStream(it).writeObject(condition)
        }.toByteArray())).readObject()
        val list = mutableListOf(condition)
        assertTrue(list.remove(copy))
    }
}
