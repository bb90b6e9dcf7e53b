package com.app.clean.booster.scan.bean

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ScanItem() : Parcelable {
    lateinit var category: ScanCategory //the scan category of item
    var icon: Drawable? = null // the item icon.
    var usedPercent: Float = 0f // the percent of memory used.
    var path: String = "" // the item path
    var isChecked = true //the item clean state
    var name: String? = null // The item name
    var pkgName: String? = null // the item package name
    var size: Long = 0 // the size of item
    var pathList: ArrayList<ScanItem>? = null
    var lastModified: Long = 0 // the item lastmodifed time

    /**
     * Must read fields in the same order writeToParcel writes them. icon and usedPercent are not
     * parcelled.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        // A null path comes back as an empty string.
        path = parcel.readString() ?: ""
        pkgName = parcel.readString()
        isChecked = parcel.readByte() != 0.toByte()
        size = parcel.readLong()
        // The class loader lets nested ScanItem entries be rebuilt through CREATOR.
        pathList = parcel.readArrayList(ScanItem::class.java.classLoader) as ArrayList<ScanItem>?
        lastModified = parcel.readLong()
        category = ScanCategory.valueOf(parcel.readString()!!)
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(path)
        parcel.writeString(pkgName)
        // Stored as one byte: 1 for checked, 0 otherwise.
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeLong(size)
        parcel.writeList(pathList)
        parcel.writeLong(lastModified)
        parcel.writeString(category.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ScanItem> {
        override fun createFromParcel(parcel: Parcel): ScanItem {
            return ScanItem(parcel)
        }

        override fun newArray(size: Int): Array<ScanItem?> {
            return arrayOfNulls(size)
        }
    }
}
