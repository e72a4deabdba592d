/*
 * Carries one shortcut's type, name, two navigation paths and config id between components as a
 * Parcelable. writeToParcel writes type name, name, jumpPath, tabPath and configId in that order,
 * and the private constructor reads them back in the same order, so the two must change together.
 */
package com.quavafen.stepaward.business.shortcut

import android.os.Parcel
import android.os.Parcelable
import com.obraren.step_obraren.StringDecoder

/**
 * 快捷方式传输数据
 */
class ShortcutParcel(val id: ShortcutType,
                     val name: String,
                     val jumpPath: String = "",
                     val tabPath: String = "",
                     val configId: Int = -1) : Parcelable {
    /**
     * A null type string fails the !! check, and an unknown name makes valueOf throw. Null strings
     * for the other fields become empty.
     */
    private constructor(parcel: Parcel) : this(
            ShortcutType.valueOf(parcel.readString()!!),
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt())

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        // Shows id, name and tabPath but leaves out jumpPath and configId.
        return StringDecoder.decode("") +
                id + StringDecoder.decode("") +
                name + StringDecoder.decode("") +
                tabPath + StringDecoder.decode("")
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id.name)
        out.writeString(name)
        out.writeString(jumpPath)
        out.writeString(tabPath)
        out.writeInt(configId)
    }

    /**
     * The companion is named CREATOR so Android finds the required static CREATOR field when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<ShortcutParcel> {
        override fun createFromParcel(parcel: Parcel): ShortcutParcel {
            return ShortcutParcel(parcel)
        }

        override fun newArray(size: Int): Array<ShortcutParcel?> {
            return arrayOfNulls(size)
        }
    }
}
