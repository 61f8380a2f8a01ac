package app.ui.extensions

import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.fijisportclub.R

/**
 * Add a new item to the menu.
 * @param icon[Int] The value that represents the item icon
 * @param color[Int] The value that represents the item icon color
 * @param title[String] The value that represents the item title
 * @param id[Int] The id of the item. If no id will be used the icon value
 * @param showAsAction[Int] The behaviour of the item in the toolbar
 * @param onClick[() -> Unit] The action that will be executed on the selection of the item menu
 */
fun Menu.addMenuItem(
    @DrawableRes icon: Int,
    @ColorInt color: Int?,
    title: String,
    id: Int?,
    showAsAction: Int,
    onClick: (() -> Unit)?
) {
    // The same key is used to add and then find the item, so with no id two items with one icon
    // share an id and the lookup can land on the other item.
    add(0, id ?: icon, 0, title)
    findItem(id ?: icon).apply {
        setIcon(icon)
        // A null color leaves the drawable's own colors.
        color?.let { tintMenuIcon(it) }
        setShowAsAction(showAsAction)
        // With no onClick the listener returns false, so the selection is not consumed and normal
        // menu handling goes on.
        setOnMenuItemClickListener { invokeOnClick(onClick, it) }
    }
}

/**
 * Add a new item to the [ToolBar] menu.
 * @param icon[Int] The value that represents the item icon
 * @param color[Int] The value that represents the item icon color
 * @param title[String] The value that represents the item title
 * @param id[Int] The id of the item. If no id will be used the icon value
 * @param showAsAction[Int] The behaviour of the item in the toolbar
 * @param onClick[() -> Unit] The action that will be executed on the selection of the item menu
 */
fun Toolbar.addToolbarMenuItem(
    @DrawableRes icon: Int,
    @ColorInt color: Int? = null,
    title: String = "",
    id: Int? = null,
    showAsAction: Int = MenuItem.SHOW_AS_ACTION_ALWAYS,
    onClick: (() -> Unit)? = null
) {
    menu.addMenuItem(icon, color, title, id, showAsAction, onClick)
}

/**
 * Called when menu item is selected.
 */
private fun invokeOnClick(onClick: (() -> Unit)?, it: MenuItem): Boolean {
    return if (onClick != null) {
        onClick.invoke()
        true
    } else {
        false
    }
}

/**
 * Returns the action view of this item if it is a [SearchView].
 */
fun MenuItem.asSearchView(): SearchView? {
    // Null when the item has no action view or it is some other view type.
    return actionView as? SearchView
}

/**
 * Restore the close icon view
 */
fun SearchView.clearIcon(): ImageView {
    // This id belongs to the close button inside the AppCompat SearchView layout.
    return findViewById(R.id.search_close_btn)
}

/**
 * Retrieve all menu items
 */
fun Menu.items(): List<MenuItem> {
    val items = mutableListOf<MenuItem>()
    // A snapshot: items added or removed later are not in the returned list.
    repeat(size()) {
        items += getItem(it)
    }
    return items
}

/**
 * Initializes the search toolbar with the default search icons
 */
fun Menu.setupSearchToolbar(@IdRes searchId: Int, color: Int, toolbar: Toolbar?): SearchView? {
    // Returns null, and changes neither icon, when the item's action view is not a SearchView.
    return tintSearchMenuItem(searchId, color)?.also { searchView ->
        searchView.clearIcon().setImageResource(R.drawable.ic_close)
        toolbar?.collapseIcon = ContextCompat.getDrawable(searchView.context, R.drawable.ic_back)?.also { icon ->
            icon.setTint(color)
        }
    }
}


/**
 * Tints this menu item's icon with [color]
 */
fun MenuItem.tintMenuIcon(@ColorInt color: Int): Drawable? {
    // Null when the item has no icon, and then nothing is tinted.
    return icon?.apply { setTint(color) }
}


/**
 * Finds some search views and applies a new color on it.
 */
fun SearchView.tintSearchViews(@ColorInt color: Int) {
    // Ids not found in this SearchView are skipped, so a missing part does not throw.
    listOf(
        R.id.search_badge,
        R.id.search_bar,
        R.id.search_go_btn,
        R.id.search_button,
        R.id.search_close_btn,
        R.id.search_edit_frame,
        R.id.search_mag_icon,
        R.id.search_plate,
        R.id.search_src_text,
        R.id.search_voice_btn
    ).forEach { id ->
        findViewById<View?>(id)?.let {
            if (it is ImageView) {
                it.setColorFilter(color)
            }

            if (it is TextView) {
                it.setHintTextColor(color)
                it.setTextColor(color)
            }
        }
    }
}

/**
 * Find a [SearchView] with [searchId] and tint it icons with [color]
 */
fun Menu.tintSearchMenuItem(@IdRes searchId: Int, @ColorInt color: Int): SearchView? {
    // Throws if searchId is not in this menu.
    val item = findItem(searchId)!!
    item.tintMenuIcon(color)
    return item.asSearchView()?.also { searchView ->
        searchView.tintSearchViews(color)
    }
}
