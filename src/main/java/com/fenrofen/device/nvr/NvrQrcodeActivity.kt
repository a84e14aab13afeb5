/*
 * Shows the NVR's QR code while the screen is kept on. It fills the description with a fixed "8"
 * and resizes the image view to a square once layout is done. When parameters arrive, it draws a
 * bitmap from the decoded qrCodeString into that view.
 */
package com.fenrofen.device.nvr

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.base.util.BaseUtils
import com.fenrofen.device.R
import com.fenrofen.sdk.zxing.CodeUtils
import java.util.Locale

//nvr 二维码
class NvrQrcodeActivity : BaseActivity() {
    private val nvrViewModel: NvrViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_KEEP_SCREEN_ON is passed as both value and mask, so only that flag changes. It
        // holds while this window is shown.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        setContentView(R.layout.activity_nvr_qrcode)
        initView()
    }

    override fun initView() {
        super.initView()
        title?.text = getString(R.string.device_setting_qr_code)
        val ivQrCode = findViewById<ImageView>(R.id.ivQrCode)
        val tvDes = findViewById<TextView>(R.id.tvDes)
        tvDes.text = String.format(Locale.CHINA, getString(R.string.com_scan_qrcode_channel_des), "8")
        // For example, a measured width of 900 px gives a 900 × 900 view. The height is always
        // made equal to the width, whatever the layout requested.
        ivQrCode.post {
            //注意，加载布局后的width和height都是为0，需要进行初始化
            //获取iv的宽度
            val width = ivQrCode.width
            //获取该iv的布局参数
            val layoutParams = ivQrCode.layoutParams as LinearLayout.LayoutParams
            //把长和宽设置成一样大
            layoutParams.width = width
            layoutParams.height = width
            //设置进iv里面
            ivQrCode.layoutParams = layoutParams
        }
        // The bitmap is always created at 284 × 284 px, whatever size the view ends up with. It is
        // rebuilt on every parameter emission.
        nvrViewModel.getNvrParams().observe(this) { params ->
            val qrCodeString = params?.nvrNeutralParams?.qrCodeString
            ivQrCode.setImageBitmap(
                CodeUtils.createImage(
                    BaseUtils.getDecodeString(qrCodeString),
                    284,
                    284,
                    null
                )
            )
        }

    }
}
