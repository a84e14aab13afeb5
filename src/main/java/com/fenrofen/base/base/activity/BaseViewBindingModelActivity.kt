/*
 * Lazily builds the subclass's view model through createViewModel and caches it. Before
 * super.onCreate it gives that view model new loading, toast and navigation LiveData and observes
 * them with this activity, so a view model drives the screen only by posting values.
 */
package com.fenrofen.base.base.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.fenrofen.base.base.BaseViewModel
import com.fenrofen.base.util.ARouterUtil

/**
 * ViewBinding的Model基类Activity
 */
abstract class BaseViewBindingModelActivity<V : ViewBinding, M : BaseViewModel> :
    BaseViewBindingActivity<V>() {

    private var cachedViewModel: M? = null

    protected val viewModel: M
        get() {
            // Locks on the activity so that createViewModel runs at most once; every later read
            // returns the cached instance.
            synchronized(this) {
                if (cachedViewModel == null) {
                    cachedViewModel = createViewModel()
                }
                return cachedViewModel!!
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so that the view model and its LiveData exist before the base
        // onCreate runs.
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    /**
     * 子类需要实现，返回ViewModel实例
     */
    abstract fun createViewModel(): M

    /**
     * 初始化基础viewModel
     */
    private fun initViewModel() {
        // Each field is replaced with a new MutableLiveData here, so anything posted to an earlier
        // instance is not seen by these observers.
        viewModel.loading = MutableLiveData()
        viewModel.loading.observe(this, { state ->
            if (state) {
                showLoading()
            } else {
                dismissLoading()
            }
        })
        viewModel.toast = MutableLiveData()
        viewModel.toast.observe(this, { state ->
            if (state.toastResId == 0) {
                showToast(state.toastStr)
            } else {
                showToast(state.toastResId)
            }
        })
        viewModel.actionIntent = MutableLiveData()
        viewModel.actionIntent.observe(this, { state ->
            if (state.targetClazz == null) {
                ARouterUtil.goActivity(state.targetRouterPath, state.extra)
            } else {
                val intent = Intent(this, state.targetClazz)
                if (state.extra != null) {
                    intent.putExtras(state.extra!!)
                }
                startActivity(intent)
            }
        })
    }

}
