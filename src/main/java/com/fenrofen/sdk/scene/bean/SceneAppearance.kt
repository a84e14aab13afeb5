package com.fenrofen.sdk.scene.bean

/** The covers a scene can have: colours (six hex digits), pictures and icons. */
class SceneAppearance {
    var coverColors: List<String> = emptyList()
    var coverPics: List<String> = emptyList()
    var coverIconList: List<String> = emptyList()
}
