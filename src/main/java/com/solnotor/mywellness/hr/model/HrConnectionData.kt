/*
 * Mutable, serializable bag of connection display values, filled through a chained Builder or by
 * setting its properties directly.
 */
package com.solnotor.mywellness.hr.model

import java.io.Serializable

/** What the heart-rate strap screens show of the connection: state, strap and member names, colour, type, signal. */
class HrConnectionData : Serializable {
    var connectionState: Int = 0
    var userFirstName: String = ""
    var userLastName: String = ""
    /**
     * address has no builder method and can only be set on the object itself.
     */
    var address: String? = null
    var name: String? = null
    var color: Int = 0
    var type: Int = 0
    var signal: Int = 0

    /**
     * Every setter writes into one instance, so build returns that same object; later setter calls
     * still change what was built.
     */
    class Builder {
        private val data = HrConnectionData()
        fun color(color: Int) = apply { data.color = color }
        fun type(type: Int) = apply { data.type = type }
        fun name(name: String?) = apply { data.name = name }
        fun signal(signal: Int) = apply { data.signal = signal }
        fun connectionState(state: Int) = apply { data.connectionState = state }
        fun userFirstName(name: String) = apply { data.userFirstName = name }
        fun userLastName(name: String) = apply { data.userLastName = name }
        fun build() = data
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
