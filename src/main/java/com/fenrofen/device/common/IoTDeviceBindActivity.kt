/*
 * Lets the user pick which cached device to bind to the IoT device named in the launching intent.
 * initData passes the ID and type to the view model, creates the adapter and asks for the current
 * binding. initView wires up the list, the confirm button and two observers. Row taps go to
 * changeSelected, new list data refreshes the adapter, and bindChanged shows the confirm button
 * only while the selection differs from the saved binding.
 */
package com.fenrofen.device.common

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenrofen.base.base.activity.BaseViewBindingModelActivity
import com.fenrofen.base.view.recyclerview.BaseQuickAdapter
import com.fenrofen.device.R
import com.fenrofen.device.common.adapter.DeviceListIoTBindAdapter
import com.fenrofen.device.databinding.ActivityIotDeviceBindBinding

class IoTDeviceBindActivity : BaseViewBindingModelActivity<ActivityIotDeviceBindBinding, IoTDeviceBindViewModel>() {

    /**
     * Created in initData and used in initView, so initData must run before initView or this
     * lateinit property throws.
     */
    private lateinit var adapter: DeviceListIoTBindAdapter

    override fun getViewBinding() = ActivityIotDeviceBindBinding.inflate(layoutInflater)

    override fun createViewModel(): IoTDeviceBindViewModel {
        // Resolves the view model from this activity's ViewModelStore with the default factory, so
        // the same instance is returned for as long as that store keeps it.
        return ViewModelLazy(IoTDeviceBindViewModel::class, {
            viewModelStore
        }, {
            defaultViewModelProviderFactory
        }).value
    }

    override fun initData() {
        val deviceId = intent.getStringExtra("deviceID")
        // A missing type gives -1. The view model's filter treats that as a non-JINGLE4 type, so
        // the list comes out empty.
        val deviceType = intent.getIntExtra("deviceTypeID", -1)
        viewModel.deviceId = deviceId
        viewModel.deviceType = deviceType

        initAdapter()

        // Called after the adapter exists because the request fills dataList, which the adapter
        // displays.
        viewModel.getBindInfo()
    }

    private fun initAdapter() {
        adapter = DeviceListIoTBindAdapter()
        // Only the row position is forwarded; the view model flips the selection flags and posts
        // the list again.
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            viewModel.changeSelected(position)
        }

    }

    override fun initView() {
        setTitle(getString(R.string.device_setting_chime_device_list))
        // rightText can be null, so the confirm label and its click handler are set only when it
        // exists.
        rightText?.apply {
            setText(R.string.com_ok)
            setOnClickListener {
                viewModel.bindDevice()
            }
        }
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@IoTDeviceBindActivity)
            addItemDecoration(
                DividerItemDecoration(
                    this@IoTDeviceBindActivity,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    setDrawable(
                        ContextCompat.getDrawable(
                            this@IoTDeviceBindActivity,
                            R.drawable.shape_list_divider
                        )!!
                    )

                })
        }
        // Inflated with no parent and handed to the adapter, which shows it while the list has no
        // rows.
        val emptyView = layoutInflater.inflate(R.layout.empty_view, null)
        emptyView.findViewById<TextView>(R.id.tv_empty_view_tip).setText(R.string.device_null)
        adapter.setEmptyView(emptyView)
        adapter.bindToRecyclerView(viewBinding.recyclerView)

        // A null value clears the adapter; otherwise the posted list replaces the current rows.
        viewModel.dataList.observe(this) {
            if (it != null) {
                adapter.setNewData(it)
            } else {
                adapter.emptyList()
            }
        }

        viewModel.bindChanged.observe(this) {
            // true shows the confirm button and false hides it; it stays as it is until the first
            // value is posted.
            rightText?.visibility=if (it) View.VISIBLE else View.GONE
        }
    }


}
