package com.solnotor.mywellness.v2.utils.extension

/** What an option of a contact dialog does ([tag]) and the phone number or address it acts on ([value]). */
data class OptionDialogInfoBundle(val tag: String, val value: String)
