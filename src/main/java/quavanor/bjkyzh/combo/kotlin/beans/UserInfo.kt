/*
 * The user's face and pet_name, as userInfo and changeUserInfo answer them.
 */
package quavanor.bjkyzh.combo.kotlin.beans

class UserInfo(
    var face: String = "",
    var pet_name: String = ""
)
