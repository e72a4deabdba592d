/*
 * Wraps an integer authorization result code as a value: equality and hashCode depend only on
 * code, so equal codes hash alike.
 */
package com.obraren.tool.auth

import com.obraren.step_obraren.StringDecoder

class AuthCode(
    // 授权结果码
    val code: Int
) {

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is AuthCode) return false

        return code == other.code
    }

    override fun hashCode(): Int {
        return code
    }

    override fun toString(): String {
        return StringDecoder.decode("") + code + ")"
    }
}
