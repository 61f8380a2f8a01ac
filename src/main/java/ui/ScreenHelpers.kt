package ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.ui.extensions.getMainColor
import app.ui.extensions.getSecondaryColor
import app.ui.util.ViewUtils

/** The facility's main colour (see Context.getMainColor). */
fun getMainColor(context: Context): Int = context.getMainColor()

/** The facility's secondary colour (see Context.getSecondaryColor). */
fun getSecondaryColor(context: Context): Int = context.getSecondaryColor()

/** The menu's items in order. */
fun Menu.getMenuItems(): List<MenuItem> = (0 until size()).map { getItem(it) }

/** The back arrow tinted with [color]. */
fun getTintedBackIcon(context: Context, color: Int): Drawable = ViewUtils.getTintedBackIcon(context, color)

/** The dimension [id] of [view]'s resources in pixels. */
fun dimenPx(view: View, id: Int): Int = view.resources.getDimensionPixelSize(id)
