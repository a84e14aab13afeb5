/*
 * Shows an NVR storage management screen: a selection row whose disk name is picked from a bottom
 * dialog, plus one row per connected disk that opens a detail screen. The disk list behind the
 * dialog is built locally with two fixed entries, and the selected name is copied into two labels.
 * Which disk rows are visible is decided from the device params that the view model emits.
 * initView looks up views, so it must run after setContentView.
 */
package com.fenrofen.device.nvr

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenrofen.base.base.activity.BaseActivity
import com.fenrofen.device.R
import com.fenrofen.sdk.bean.DeviceParams

class NvrDiskManagerActivity : BaseActivity() {


    /**
     * Supplies device params as observable data; initView subscribes to it once the views are
     * bound.
     */
    private val nvrViewModel by viewModels<NvrViewModel>()
    private lateinit var tvSelectDiskName: TextView  //选中磁盘
    private lateinit var layoutDisk1: View  //磁盘1
    private lateinit var layoutDisk2: View  //磁盘2
    private lateinit var tvDiskName: TextView      //磁盘名称
    private lateinit var tvDiskName1: TextView      //磁盘名称1
    private lateinit var tvDiskName2: TextView      //磁盘名称2

    /**
     * Filled in initView with the two entries that the selection dialog lists.
     */
    private val itemList = mutableListOf<NvrDisk>()
    /**
     * Kept so that a second tap does not open another dialog, and so that onDestroy can dismiss
     * it.
     */
    private var dialog: Dialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nvr_disk_manager)
        initView()
    }

    override fun initView() {
        super.initView()
        title?.text = getString(R.string.device_setting_storage_management)
        tvSelectDiskName = findViewById(R.id.tvSelectDiskName)
        layoutDisk1 = findViewById(R.id.layoutDisk1)
        layoutDisk2 = findViewById(R.id.layoutDisk2)

        tvDiskName = findViewById(R.id.tvDiskName)
        tvDiskName1 = findViewById(R.id.tvDiskName1)
        tvDiskName2 = findViewById(R.id.tvDiskName2)
        tvDiskName1.text = "${getString(R.string.com_disk)}1"
        tvDiskName2.text = "${getString(R.string.com_disk)}2"

        // Entry names match the row labels set just above; the boolean is true only for the first
        // entry.
        itemList.add(NvrDisk("${getString(R.string.com_disk)}1",true))
        itemList.add(NvrDisk("${getString(R.string.com_disk)}2",false))
        //默认磁盘
        initSelectView(itemList[0])

        findViewById<View>(R.id.layoutSelectDisk).setOnClickListener {
            showSelectDiskDialog()
        }

        findViewById<View>(R.id.layoutDisk1).setOnClickListener {
            // The "position" extra is the 0-based disk index: 0 here and 1 for the second row. It
            // matches the disks array index checked in initDiskView.
            val intentNvrSetting = Intent(this,NvrDiskInfoActivity::class.java)
            val bundle = Bundle().also {
                it.putInt("position",0)
            }
            intentNvrSetting.putExtras(bundle)
            startActivity(intentNvrSetting)
        }

        findViewById<View>(R.id.layoutDisk2).setOnClickListener {
            val intentNvrSetting = Intent(this,NvrDiskInfoActivity::class.java)
            val bundle = Bundle().also {
                it.putInt("position",1)
            }
            intentNvrSetting.putExtras(bundle)
            startActivity(intentNvrSetting)
        }



        // Runs on every emission, so row visibility follows each params update while the activity
        // is active.
        nvrViewModel.getNvrParams().observe(this) {
            initDiskView(it)
        }
    }

    /**
     * 初始化已连接的磁盘
     * @param deviceParams DeviceParams?
     */
    private fun initDiskView(deviceParams: DeviceParams?) {
        // Both rows are hidden first, so a null params object or a null disk list leaves them
        // hidden and shows no toast.
        val disks = deviceParams?.nvrNeutralParams?.disks
        layoutDisk1.visibility = View.GONE
        layoutDisk2.visibility = View.GONE

        if (disks != null) {
            // A row shows only when its slot exists, is non-null and has state 1. For example, a
            // list of size 1 whose state is 1 shows disk 1 and hides disk 2.
            if (disks.size > 0 && disks[0]!=null && disks[0]!!.state == 1) {
                layoutDisk1.visibility = View.VISIBLE
            } else {
                layoutDisk1.visibility =  View.GONE
            }

            if (disks.size > 1 && disks[1]!=null && disks[1]!!.state == 1) {
                layoutDisk2.visibility = View.VISIBLE
            } else {
                layoutDisk2.visibility =  View.GONE
            }

            // The toast appears only when a disk list was reported but neither slot has state 1.
            if (layoutDisk1.visibility == View.GONE) {
                if (layoutDisk2.visibility == View.GONE) {
                    showToast(getString(R.string.device_no_disk))
                }
            }
        }

    }


    /**
     * 初始化选择磁盘的view
     * @param nvrDisk NvrDisk
     */
    private fun initSelectView(nvrDisk: NvrDisk) {
        // Both the selection row and the name header show the same chosen name.
        tvSelectDiskName.text = nvrDisk.diskName
        tvDiskName.text = nvrDisk.diskName
    }


    /**
     * 弹出选择磁盘的对话框
     */
    private fun showSelectDiskDialog() {
        if (dialog?.isShowing == true) return
        dialog = Dialog(this)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.dialog_nvr_disk_manager)
        dialog!!.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.show()

        val recyclerDisk = dialog!!.findViewById<RecyclerView>(R.id.recyclerDisk)
        val tvOk = dialog!!.findViewById<TextView>(R.id.tvOk)

        val adapter = SelectDiskAdapter()
        adapter.itemList = itemList
        recyclerDisk.layoutManager = LinearLayoutManager(this)
        recyclerDisk.adapter = adapter

        // OK applies the adapter's selectItem to the labels and closes the dialog. Closing the
        // dialog without OK keeps the previous name.
        tvOk.setOnClickListener { view: View? ->
            initSelectView(adapter.selectItem)
            dialog!!.dismiss() }

        //view中展示重写弹框样式
        val window = dialog!!.window
        // The window attributes anchor the dialog to the bottom at full width, with height
        // wrapping its content and no vertical offset.
        val lp = window?.attributes
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        if (lp != null) {
            lp.y = 0
        }
        if (window != null) {
            window.attributes = lp
        }
        if (window != null) {
            window.setWindowAnimations(R.style.mystyle)
        }




    }

    override fun onDestroy() {
        // A dialog still open would outlive this activity's window.
        dialog?.dismiss()
        super.onDestroy()
    }
}
