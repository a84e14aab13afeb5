package com.fenrofen.base.base

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A screen's view model: asks its screen (BaseViewBindingModelActivity observes these) to show the
 * loading dialog, a toast, or another screen.
 */
open class BaseViewModel : ViewModel() {
    var loading = MutableLiveData<Boolean>()
    var toast = MutableLiveData<Toast>()
    var actionIntent = MutableLiveData<ActionIntent>()

    /** A toast: the string resource, or toastStr when toastResId is 0. */
    class Toast(val toastResId: Int, val toastStr: String?)

    /** Another screen: by class, else by its ARouter path. */
    class ActionIntent(val targetClazz: Class<*>?, val targetRouterPath: String?, var extra: Bundle? = null)

    fun showLoading() {
        loading.value = true
    }

    fun dismissLoading() {
        loading.value = false
    }

    fun showToast(msg: String?) {
        toast.value = Toast(0, msg)
    }

    fun showToast(resId: Int) {
        toast.value = Toast(resId, null)
    }
}
