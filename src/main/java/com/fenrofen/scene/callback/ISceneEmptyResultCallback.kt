package com.fenrofen.scene.callback

/** The answer of a scene request that returns nothing: done, or the error's code (as text) and message. */
interface ISceneEmptyResultCallback {
    fun onSuccess()

    fun onError(errorCode: String, errorMsg: String)
}
