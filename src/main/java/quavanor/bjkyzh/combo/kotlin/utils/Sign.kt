package quavanor.bjkyzh.combo.kotlin.utils

import quavanor.bjkyzh.combo.kotlin.navigation.LoginUtils

/**
 * The request sign of the text (see LoginUtils.hash).
 */
fun sign(text: String): String = LoginUtils.hash(text)
