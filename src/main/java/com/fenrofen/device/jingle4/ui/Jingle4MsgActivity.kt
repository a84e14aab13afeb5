/*
 * Shows a device's message records for one chosen day. The device id comes from the launching
 * intent and is passed to the view model. The view model's curMsgTime starts at the current time,
 * and each change to it updates the header and asks the view model for that day's list. The list
 * comes back through dataList, which either fills the adapter or reveals the empty view. The date
 * picker is built on first use and writes the chosen date back into curMsgTime, which starts the
 * next load.
 */
package com.fenrofen.device.jingle4.ui

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrofen.base.base.activity.BaseViewBindingModelActivity
import com.fenrofen.base.view.pickerview.builder.TimePickerBuilder
import com.fenrofen.base.view.pickerview.view.TimePickerView
import com.fenrofen.base.view.recyclerview.divider.DividerMiddleItemDecoration
import com.fenrofen.device.R
import com.fenrofen.device.databinding.ActivityJingle4MsgBinding
import com.fenrofen.device.jingle4.adapter.Jingle4MsgAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Jingle4MsgActivity : BaseViewBindingModelActivity<ActivityJingle4MsgBinding, Jingle4MsgViewModel>() {
    private lateinit var adapter: Jingle4MsgAdapter
    private var timePicker: TimePickerView? = null
    override fun getViewBinding(): ActivityJingle4MsgBinding =
        ActivityJingle4MsgBinding.inflate(layoutInflater)

    /**
     * The viewModels() delegate creates or fetches the view model on first access. Each call then
     * sets curMsgTime to now, so the first query is for the current day.
     */
    override fun createViewModel(): Jingle4MsgViewModel {
        val vm: Jingle4MsgViewModel by viewModels()
        vm.curMsgTime.value = Date()
        return vm
    }

    override fun initData() {
        geDeviceId()
        initAdapter()
    }

    /**
     * Reads the deviceID extra. A missing extra throws IllegalArgumentException, so no query is
     * ever made without an id.
     */
    private fun geDeviceId() {
        val deviceId = intent?.getStringExtra("deviceID")
            ?: throw IllegalArgumentException("未获取到id")
        viewModel.setDeviceId(deviceId)
    }

    private fun initAdapter() {
        adapter = Jingle4MsgAdapter()
    }

    override fun initView() {
        setTitle(getString(R.string.records))
        viewBinding.recyclerview.apply {
            layoutManager = LinearLayoutManager(this@Jingle4MsgActivity)
            val lineItemdecoration = DividerMiddleItemDecoration(this@Jingle4MsgActivity, 1)
            val drawable = ContextCompat.getDrawable(this@Jingle4MsgActivity, R.drawable.shape_list_divider_line)
            // The divider drawable is asserted non-null, so a missing shape resource throws here.
            lineItemdecoration.setDrawable(drawable!!)
            addItemDecoration(lineItemdecoration)
        }
        adapter.bindToRecyclerView(viewBinding.recyclerview)
        // A null list clears the adapter and reveals vEmpty after a 20 ms post. Any non-null list,
        // even an empty one, hides vEmpty and replaces the adapter data.
        viewModel.dataList.observe(this) { dl ->
            if (dl != null) {
                viewBinding.vEmpty.visibility = View.GONE
                adapter.setNewData(dl)
            } else {
                adapter.emptyList()
                viewBinding.vEmpty.postDelayed({ viewBinding.vEmpty.visibility = View.VISIBLE }, 20)
            }
        }
        // Every date change, including the initial one from createViewModel, reformats the header
        // and starts a new query for that date.
        viewModel.curMsgTime.observe(this) { msgDate ->
            viewBinding.dateTitle.text = SimpleDateFormat(getString(R.string.com_format_time), Locale.getDefault()).format(msgDate)
            viewModel.getMsgList(msgDate)
        }
        viewBinding.llSelectDate.setOnClickListener {
            showTimePiker()
        }
    }

    /**
     * The allowed range runs from 1 January 1900 (month index 0) to one day (86400000 ms) after
     * the moment of creation. The submit callback only sets curMsgTime, and the observer in
     * initView then does the reload.
     */
    private fun createTimePiker(): TimePickerView {
        val start = Calendar.getInstance().apply {
            set(1900, 0, 1)
        }
        val end = Calendar.getInstance().apply {
            timeInMillis += 86400000
        }
        return TimePickerBuilder(this, { date, view ->
            //修改当前时间
            viewModel.curMsgTime.value = date
        })
            .setCancelText(getString(R.string.com_cancel))
            .setSubmitText(getString(R.string.com_ok))
            .setSubmitColor(ActivityCompat.getColor(this, R.color.font_main))
            .setCancelColor(Color.parseColor("#777777"))
            .setLabel("", "", "", "", "", "")
            .setItemVisibleCount(5)
            .setContentTextSize(22)
            .setLineSpacingMultiplier(2f)
            .setTextColorCenter(ActivityCompat.getColor(this, R.color.font_main))
            .setTextColorOut(Color.parseColor("#777777"))
            .setLineSpacingMultiplier(2f)
            .setRangDate(start, end)
            .setDecorView(findViewById(android.R.id.content))
            .setDate(Calendar.getInstance())
            .build()
    }

    /**
     * The picker is built on the first tap and reused afterwards, so its range end stays fixed at
     * one day past that first tap.
     */
    private fun showTimePiker() {
        if (timePicker == null) {
            timePicker = createTimePiker()
        }
        timePicker!!.show()
    }

}
