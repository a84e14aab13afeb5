package com.fenrofen.sdk.scene.bean

/** One page of a family's scene runs, newest first, and how many there are in all. */
class SceneLogResBean(var totalCount: Int = 0, var datas: List<SceneLog> = emptyList()) {
    class SceneLog(var sceneId: String = "", var sceneName: String = "", var execTime: Long = 0)
}
