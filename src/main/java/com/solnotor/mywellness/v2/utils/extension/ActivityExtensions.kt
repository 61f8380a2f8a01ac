/*
 * Adds extension helpers on Activity and Menu for finding and tinting menu items, tinting
 * drawables, colouring the status bar, and reaching a contact by phone or e-mail.
 * showContactOptions ties the contact helpers together: it builds one dialog row per contact value
 * it is given, and the row's tag later routes the tap to callPhoneNumber or sendEmail.
 */
package com.solnotor.mywellness.v2.utils.extension

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.ui.extensions.DialogItem
import app.ui.extensions.buildDialog
import app.ui.extensions.items
import com.solnotor.mywellness.fijisportclub.R
import utils.ActivityThemeUtils

/**
 * Returns the first item whose itemId equals id, or null when no item matches.
 */
fun Menu.findMenuItemById(id: Int): MenuItem? {
    return this.items().firstOrNull() { item -> item.itemId == id }
}

/**
 * The !! throws a NullPointerException if getDrawable returns null for drawableId; colorId is
 * resolved to a colour before it is applied as the tint.
 */
fun Activity.getTintedDrawable(drawableId: Int, colorId: Int): Drawable {
    return getDrawable(drawableId)!!.apply { setTint(ContextCompat.getColor(this@getTintedDrawable, colorId)) }
}

fun Activity.getSimpleClassName(): String {
    return javaClass.simpleName
}

/**
 * When CALL_PHONE is not yet granted, this only asks for it with request code 1001 and places no
 * call, so the caller must call again once permission is granted.
 */
fun Activity.callPhoneNumber(phoneNumber: String) {
    if (ContextCompat.checkSelfPermission(
            this, Manifest.permission.CALL_PHONE
        ) != PackageManager.PERMISSION_GRANTED
    )
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CALL_PHONE), 1001)
    else {
        val callIntent = Intent(Intent.ACTION_CALL)
        // The tel: scheme is what lets ACTION_CALL dial the number directly.
        callIntent.data = Uri.parse("tel:" + phoneNumber)
        startActivity(callIntent)
    }
}

fun Activity.sendEmail(email: String) {
    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
        type = "message/rfc822"
        data = Uri.parse("mailto:$email")
    }
    // The chooser lets the user pick which app sends the mail and takes its title from a string
    // resource.
    startActivity(Intent.createChooser(emailIntent, resources.getString(R.string.auth_send_email)))
}

fun Activity.applyStatusBarColor(color: Int) {
    // Luminance runs from 0 to 1, so white at 1.0 counts as light and black at 0.0 does not.
    val isColorLight = ColorUtils.calculateLuminance(color) > 0.5
    window.apply {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = color
        // This assigns the visibility flags, replacing any set before. Dark status-bar icons are
        // requested only on API 23 and up and only for a light colour; both branches let the
        // layout extend behind the status bar.
        decorView.systemUiVisibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isColorLight) {
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}

/**
 * Items without an icon are skipped because of the safe call.
 */
fun Menu.tintMenuIcons(color: Int) {
    for (index in 0 until this.size()) {
        val menuItem = this.getItem(index)
        menuItem.icon?.setTint(color)
    }
}

/**
 * A null phone or e-mail yields no row for it, so the dialog may show one or two rows, with call
 * before write.
 */
fun Activity.showContactOptions(title: String?, phoneNumber: String?, email: String?) {
    val options = listOfNotNull(
        phoneNumber?.let { value -> DialogItem(
            title = getString(com.solnotor.mywellness.fijisportclub.R.string.common_call),
            extras = OptionDialogInfoBundle("tag_action_call", value)
        ) },
        email?.let { value -> DialogItem(
            title = getString(com.solnotor.mywellness.fijisportclub.R.string.common_write),
            extras = OptionDialogInfoBundle("tag_action_write", value)
        ) },
    )
    // Without any contact only an informative alert is shown
    if (options.isEmpty()) ActivityThemeUtils.showAlertDialog(
        this,
        getString(com.solnotor.mywellness.fijisportclub.R.string.service_our_services),
        getString(com.solnotor.mywellness.fijisportclub.R.string.service_more_info_label),
        getString(com.solnotor.mywellness.fijisportclub.R.string.common_ok)
    ) else buildDialog(
        title = title,
        items = options,
        buttonItemCallback = {dialog, item ->
            val itemInfo = item.extras as OptionDialogInfoBundle
            when (itemInfo.tag) {
                "tag_action_call" -> this.callPhoneNumber(itemInfo.value)
                "tag_action_write" -> this.sendEmail(itemInfo.value)
            }
            dialog.dismiss()
        },
        negativeButton = getString(com.solnotor.mywellness.fijisportclub.R.string.common_cancel)
    )
}
