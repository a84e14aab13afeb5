/*
 * Combines BaseActivity with ViewBinding. onCreate asks the subclass for its binding, makes the
 * binding's root the content and binds ButterKnife. It then subscribes to RxBus for the event type
 * returned by enableEventBus, and finally runs initData and initView in that order. The
 * subscription delivers events on the main thread to eventCallback and is disposed in onDestroy.
 */
package com.fenrofen.base.base.activity;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.fenrofen.base.common.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Activity和ViewBinding的结合，简化代码工作量
 */
public abstract class BaseViewBindingActivity<V extends ViewBinding> extends BaseActivity {

    /**
     * Null when getViewBinding returns null; in that case this class sets no content.
     */
    protected V viewBinding;
    //事件总线
    private Disposable defaultEventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = getViewBinding();
        if (viewBinding != null) {
            setContentView(viewBinding.getRoot());
            bindToButterKnife();
        }

        // Subscribed before initData and initView run.
        registerEventBus();

        initData();
        initView();
    }

    protected abstract V getViewBinding();

    @Override
    protected void onDestroy() {
        //反注册事件
        unregisterEventBus();
        super.onDestroy();
    }

    private void registerEventBus() {
        Class<?> clazz = enableEventBus();
        if (clazz != null) {
            // Only events of the type clazz arrive, observed on the main thread.
            defaultEventBus = RxBus.getInstance().toObservable(clazz)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::eventCallback);
        }
    }

    private void unregisterEventBus() {
        if (defaultEventBus != null) {
            // Nulling after dispose makes a second call a no-op.
            defaultEventBus.dispose();
            defaultEventBus = null;
        }
    }

    /**
     * Subclasses return an event class to turn the subscription on; null means none.
     */
    protected Class<?> enableEventBus() {
        return null;
    }

    protected void eventCallback(Object o) {
    }

}
