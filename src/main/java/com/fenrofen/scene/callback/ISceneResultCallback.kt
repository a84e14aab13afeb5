package com.fenrofen.scene.callback

/** The answer of a scene request: its result, or the error's code (as text) and message. */
interface ISceneResultCallback<T> {
    fun onSuccess(result: T)

    fun onError(errorCode: String, errorMsg: String)
}
