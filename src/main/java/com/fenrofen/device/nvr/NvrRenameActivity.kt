/*
 * Lets the user rename either the currently selected device or one of its NVR channels, using the
 * camera stored in FenrofenUser. initView fills in the current name and wires a clear button that
 * shows while there is text. It also wires the save action, which checks the trimmed name before
 * it goes down one of two paths. A channel name (nvrChannelId > 0) is written through
 * PreferenceUtils under a deviceID-channel key. A device name goes to NvrViewModel.renameDevice,
 * and its isRenameDeviceSuccess result hides the loading indicator and picks the toast.
 */
package com.fenrofen.device.nvr

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.base.util.CommonUtils
import com.fenrofen.base.util.EmojiFilter
import com.fenrofen.base.util.PreferenceUtils
import com.fenrofen.device.R
import com.fenrofen.sdk.FenrofenUser

class NvrRenameActivity : BaseActivity() {

    private lateinit var edtDeviceName: EditText
    private lateinit var imgDelete: ImageView

    private val nvrViewModel by viewModels<NvrViewModel>()
    /**
     * Zero means the whole device is being renamed; a positive value sends the save handler down
     * the channel path.
     */
    private var channelId = 0
    /**
     * Preference key for a channel name, built as "deviceID-channelId"; for example device "A1"
     * with channel 3 gives "A1-3", and with no camera both parts become "null".
     */
    private var nameId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nvr_rename)

        initView()

    }
    override fun initView() {
        super.initView()
        title?.text = getString(R.string.device_setting_device_name)
        rightText?.visibility = View.VISIBLE
        rightText?.text = getString(R.string.com_save)

        edtDeviceName = findViewById(R.id.edt_device_name)
        imgDelete = findViewById(R.id.img_delete)

        val cameraInfo = FenrofenUser.getInstance().cameraInfo
        // Only a positive channel ID counts as a channel; zero, a negative value or no camera
        // falls back to the device name.
        if (cameraInfo != null && cameraInfo.nvrChannelId > 0) {
            channelId = cameraInfo.nvrChannelId
            edtDeviceName.setText(CommonUtils.getNvrChannelName(this, cameraInfo))

        } else {
            edtDeviceName.setText(cameraInfo?.deviceName)
        }

        nameId = "${cameraInfo?.deviceID}-${cameraInfo?.nvrChannelId}"

        imgDelete.setOnClickListener { edtDeviceName.setText("") }

        // Added after the initial setText above, so loading the starting name does not run this
        // watcher; the icon follows the text only from the first edit on.
        edtDeviceName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val isShow = !TextUtils.isEmpty(s.toString())
                if (isShow) {
                    imgDelete.visibility = View.VISIBLE

                } else {
                    imgDelete.visibility = View.GONE

                }
            }
        })

        rightText?.setOnClickListener {
            // Trimming makes a name of only spaces count as empty, so it gets the empty-name
            // toast.
            val nickName = edtDeviceName.text.toString().trim()
            if (TextUtils.isEmpty(nickName)) {
                showToast(R.string.toast_null_nickname)
                return@setOnClickListener
            }
            if (EmojiFilter.containsEmoji(nickName)) {
                showToast(getString(R.string.toast_name_format_error))
                return@setOnClickListener
            }

            // An unchanged name (the channel's own name for a channel) sends no request and closes
            // at once with the success toast.
            if (nickName == (if (channelId > 0) CommonUtils.getNvrChannelName(this, cameraInfo) else cameraInfo.deviceName)) {
                edtDeviceName.setText(nickName)
                edtDeviceName.setSelection(nickName.length)
                showToast(R.string.device_update_name_success)
                finish()
                return@setOnClickListener
            }
            // Shown before either path; the channel path hides it at once in saveNvrChannelName,
            // and the device path hides it when isRenameDeviceSuccess emits.
            showLoading()
            if (channelId > 0) {
                saveNvrChannelName(edtDeviceName.text.toString().trim())

            } else {
                nvrViewModel.renameDevice(edtDeviceName.text.toString().trim())

            }
        }

        // Both outcomes hide the loading indicator; only the toast differs, and the screen stays
        // open either way.
        nvrViewModel.isRenameDeviceSuccess.observe(this) {
            dismissLoading()
            if (it) {
                showToast(R.string.device_update_name_success)
            } else {
                showToast(R.string.toast_setting_fail)
            }
        }
    }

    /**
     * Runs synchronously: it hides the loading indicator, stores the name under nameId and shows
     * the success toast without waiting for any callback.
     */
    private fun saveNvrChannelName(name: String) {

        dismissLoading()
        PreferenceUtils.getInstance().init(this).setNvrChannelName(nameId, name)
        showToast(R.string.device_update_name_success)
    }

    /**
     * Every finish from this screen, including the unchanged-name path, reports RESULT_OK to the
     * caller.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

}
