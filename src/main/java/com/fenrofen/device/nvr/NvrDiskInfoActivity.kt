/*
 * Formats one NVR disk through NvrViewModel and tracks its progress. A confirm dialog starts
 * formatSdCard. A successful result starts getFormatPercent, and each percent below 100 asks
 * again, so one request is outstanding at a time until 100 arrives.
 */
package com.fenrofen.device.nvr

import android.os.Bundle
import android.widget.TextView
import androidx.activity.viewModels
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.base.util.CommonUtils
import com.fenrofen.device.R

/** One NVR disk (extra "position": 0 or 1): formats it after a confirm and shows how far it got. */
class NvrDiskInfoActivity : BaseActivity() {
    private val nvrViewModel: NvrViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nvr_disk_info)
        val position = intent.getIntExtra("position", 0)
        // The extra is 0-based but shown 1-based, so position 0 titles the screen as disk 1.
        title?.text = "${getString(R.string.com_disk)}${position + 1}"
        val tvPercent = findViewById<TextView>(R.id.tvFormatPercent)
        findViewById<TextView>(R.id.btnFormat).setOnClickListener {
            CommonUtils.showDlg(this, getString(R.string.tip_tips), getString(R.string.alert_format_disk),
                getString(R.string.com_ok), { dialog, _ ->
                    dialog.dismiss()
                    // Only the OK button formats; Cancel just dismisses the dialog.
                    nvrViewModel.formatSdCard(position)
                }, getString(R.string.com_cancel), { dialog, _ -> dialog.dismiss() }, true)
        }
        nvrViewModel.isFormatSdCardSuccess.observe(this) { success ->
            if (success) nvrViewModel.getFormatPercent() else showToast(R.string.toast_fail)
        }
        // The percentage is asked for again until the device reports 100.
        nvrViewModel.formatSdCardPercent.observe(this) { percent ->
            tvPercent.text = "$percent %"
            // For a reply of 45, the text reads 45 % and another request goes out; at 100, the
            // success toast shows instead.
            if (percent < 100) nvrViewModel.getFormatPercent() else showToast(R.string.toast_format_success)
        }
    }
}
