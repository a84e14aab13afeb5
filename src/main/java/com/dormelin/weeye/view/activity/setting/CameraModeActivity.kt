/*
 * Shows three selectable device work modes (0, 1 and 2) as cards and keeps one highlighted to
 * match the field `mode`. The starting mode comes from the launching intent. Tapping a different
 * card asks the `FenrofenUser` singleton to switch modes while a loading indicator shows. Only the
 * success callback changes `mode` and repaints the cards through one of the three `select…`
 * methods, so the screen changes only after the device accepts the new mode.
 */
package com.dormelin.weeye.view.activity.setting

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.base.util.NoDoubleClickUtil
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.dormelin.weeye.R

class CameraModeActivity : BaseActivity() {
    private lateinit var mIvModeSave: ImageView
    private lateinit var mTvModeSaveName: TextView
    private lateinit var mTvModeSaveDes: TextView
    private lateinit var mRlModeSave: RelativeLayout
    private lateinit var mIvModePerformance: ImageView
    private lateinit var mTvModePerformanceName: TextView
    private lateinit var mTvModePerformanceDes: TextView
    private lateinit var mRlModePerformance: RelativeLayout
    private lateinit var mIvModeCustom: ImageView
    private lateinit var mTvModeCustomName: TextView
    private lateinit var mTvModeCustomDes: TextView
    private lateinit var mIvSetting: ImageView
    private lateinit var mRlModeCustom: RelativeLayout

    /**
     * Current confirmed mode: 0, 1 or 2 matches the save, performance and custom cards. The click
     * guards compare against it, so it also decides which cards send a request. A value outside
     * 0..2 highlights no card, and then every card accepts a tap.
     */
    var mode = 0
    private lateinit var mTvTip: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before `initView`, because every `findViewById` call there looks
        // up views in it.
        setContentView(R.layout.activity_camera_mode)
        initView()
    }

    override fun initView() {
        super.initView()
        title?.text = getString(R.string.device_setting_alarm_workmode_mode)
        mTvTip = findViewById<TextView>(R.id.tv_tip)
        mIvModeSave = findViewById<ImageView>(R.id.iv_mode_save)
        mTvModeSaveName = findViewById<TextView>(R.id.tv_mode_save_name)
        mTvModeSaveDes = findViewById<TextView>(R.id.tv_mode_save_des)
        mRlModeSave = findViewById<RelativeLayout>(R.id.rl_mode_save)
        mIvModePerformance = findViewById<ImageView>(R.id.iv_mode_performance)
        mTvModePerformanceName = findViewById<TextView>(R.id.tv_mode_performance_name)
        mTvModePerformanceDes = findViewById<TextView>(R.id.tv_mode_performance_des)
        mRlModePerformance = findViewById<RelativeLayout>(R.id.rl_mode_performance)
        mIvModeCustom = findViewById<ImageView>(R.id.iv_mode_custom)
        mTvModeCustomName = findViewById<TextView>(R.id.tv_mode_custom_name)
        mTvModeCustomDes = findViewById<TextView>(R.id.tv_mode_custom_des)
        mIvSetting = findViewById<ImageView>(R.id.iv_setting)
        mRlModeCustom = findViewById<RelativeLayout>(R.id.rl_mode_custom)
        // A missing "workmode" extra gives 0, so the save card is highlighted. An extra of 3
        // matches no branch below and leaves the cards as the layout draws them.
        mode = intent.getIntExtra("workmode", 0)
        if (mode == 0) {
            selectModeSave()
        } else if (mode == 1) {
            selectModePerformance()
        } else if (mode == 2) {
            selectModeCustom()
        }
        // Listeners are attached only after the first highlight, so no tap can run against views
        // that are not yet bound.
        setListener()
    }

    private fun setListener() {
        // The gear opens the custom-mode settings only while mode 2 is confirmed. In the other
        // modes it stays visible but does nothing.
        mIvSetting.setOnClickListener { v ->
            if (!NoDoubleClickUtil.isDoubleClick() && mode == 2) {
                startActivity(Intent(this, CameraCustomActivity::class.java))
            }
        }
        mRlModeSave.setOnClickListener { v ->
            if (!NoDoubleClickUtil.isDoubleClick() && mode != 0) {
                showLoading()
                FenrofenUser.getInstance().setWorkMode(0, object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        dismissLoading()
                        // `mode` is set only here, after the device confirms. A failed or pending
                        // request leaves the old selection and its guards in force.
                        mode = 0
                        selectModeSave()
                    }

                    // A failure only hides the loading indicator. The error code and message are
                    // dropped, and the previous card stays highlighted.
                    override fun onFailed(errorCode: Int, errorMsg: String?) {
                        dismissLoading()
                    }
                })
            }
        }
        mRlModePerformance.setOnClickListener { v ->
            if (!NoDoubleClickUtil.isDoubleClick() && mode != 1) {
                showLoading()
                FenrofenUser.getInstance().setWorkMode(1, object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        dismissLoading()
                        mode = 1
                        selectModePerformance()
                    }

                    override fun onFailed(errorCode: Int, errorMsg: String?) {
                        dismissLoading()
                    }
                })
            }
        }
        mRlModeCustom.setOnClickListener { v ->
            if (!NoDoubleClickUtil.isDoubleClick() && mode != 2) {
                showLoading()
                FenrofenUser.getInstance().setWorkMode(2, object : ISetDeviceParamsCallback {
                    override fun onSuccess() {
                        dismissLoading()
                        mode = 2
                        selectModeCustom()
                    }

                    override fun onFailed(errorCode: Int, errorMsg: String?) {
                        dismissLoading()
                    }
                })
            }
        }
    }

    /**
     * Sets all three icons, backgrounds and name/description colors plus the gear icon, so the
     * result does not depend on which card was highlighted before. The white gear variant is used
     * only here, where the gear sits on the main-color background.
     */
    fun selectModeCustom() {
        mIvModeSave.setImageResource(R.drawable.ic_mode_select)
        mIvModePerformance.setImageResource(R.drawable.ic_mode_select)
        mIvModeCustom.setImageResource(R.drawable.ic_mode_selected)
        mRlModeSave.background = getDrawable(R.drawable.bg_btn_gray_e8_radius5)
        mRlModePerformance.background = getDrawable(R.drawable.bg_btn_gray_e8_radius5)
        mRlModeCustom.background = getDrawable(R.drawable.bg_btn_main_color_radius5)
        mIvSetting.setImageResource(R.drawable.ic_mode_select_setting_white)
        mTvModeSaveDes.setTextColor(ContextCompat.getColor(this, R.color.font_des))
        mTvModeSaveName.setTextColor(ContextCompat.getColor(this, R.color.text_title))
        mTvModePerformanceName.setTextColor(ContextCompat.getColor(this, R.color.text_title))
        mTvModePerformanceDes.setTextColor(ContextCompat.getColor(this, R.color.font_des))
        mTvModeCustomName.setTextColor(ContextCompat.getColor(this, R.color.white))
        mTvModeCustomDes.setTextColor(ContextCompat.getColor(this, R.color.white))
    }

    /**
     * Repaints every card for mode 1, resetting the save and custom cards to the gray background
     * with title and description colors. The gear keeps its non-white icon.
     */
    fun selectModePerformance() {
        mIvModeSave.setImageResource(R.drawable.ic_mode_select)
        mIvModePerformance.setImageResource(R.drawable.ic_mode_selected)
        mIvModeCustom.setImageResource(R.drawable.ic_mode_select)
        mRlModeSave.background = getDrawable(R.drawable.bg_btn_gray_e8_radius5)
        mRlModePerformance.background = getDrawable(R.drawable.bg_btn_main_color_radius5)
        mRlModeCustom.background = getDrawable(R.drawable.bg_btn_gray_e8_radius5)
        mIvSetting.setImageResource(R.drawable.ic_mode_select_setting)
        mTvModeSaveDes.setTextColor(ContextCompat.getColor(this, R.color.font_des))
        mTvModeSaveName.setTextColor(ContextCompat.getColor(this, R.color.text_title))
        mTvModePerformanceName.setTextColor(ContextCompat.getColor(this, R.color.white))
        mTvModePerformanceDes.setTextColor(ContextCompat.getColor(this, R.color.white))
        mTvModeCustomName.setTextColor(ContextCompat.getColor(this, R.color.text_title))
        mTvModeCustomDes.setTextColor(ContextCompat.getColor(this, R.color.font_des))
    }

    /**
     * Repaints every card for mode 0 with the same full reset as the other two `select…` methods.
     * It is also the initial state when no extra is passed.
     */
    fun selectModeSave() {
        mIvModeSave.setImageResource(R.drawable.ic_mode_selected)
        mIvModePerformance.setImageResource(R.drawable.ic_mode_select)
        mIvModeCustom.setImageResource(R.drawable.ic_mode_select)
        mRlModeSave.background = getDrawable(R.drawable.bg_btn_main_color_radius5)
        mRlModePerformance.background = getDrawable(R.drawable.bg_btn_gray_e8_radius5)
        mRlModeCustom.background = getDrawable(R.drawable.bg_btn_gray_e8_radius5)
        mIvSetting.setImageResource(R.drawable.ic_mode_select_setting)
        mTvModeSaveDes.setTextColor(ContextCompat.getColor(this, R.color.white))
        mTvModeSaveName.setTextColor(ContextCompat.getColor(this, R.color.white))
        mTvModePerformanceName.setTextColor(ContextCompat.getColor(this, R.color.text_title))
        mTvModePerformanceDes.setTextColor(ContextCompat.getColor(this, R.color.font_des))
        mTvModeCustomName.setTextColor(ContextCompat.getColor(this, R.color.text_title))
        mTvModeCustomDes.setTextColor(ContextCompat.getColor(this, R.color.font_des))
    }
}
