/*
 * The Me screen's data: the nav entries that MeFunAdapter draws, and the user's fields. Because
 * every field has a default, Kotlin gives the class a no-argument constructor, which Gson can use.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class MeBean(
    var nav: ArrayList<Nav> = ArrayList(),
    var user: User = User()
) {
    class Nav(
        var name: String = "",
        var icon: String = "",
        var type: Int = 0
    )

    class User(
        var face: String = "",
        var vip: String = "",
        var pet_name: String = "",
        var huiyuan: String = "",
        var money: String = "",
        var coin: String = ""
    )
}
