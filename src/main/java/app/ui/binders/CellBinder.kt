package app.ui.binders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.cells.CellModel
import app.ui.extensions.ImageLoader
import com.solnotor.mywellness.fijisportclub.R

/** Fills a cell layout from a [CellModel]: title, subtitle, status (cell_info) and picture, where the layout has them. */
open class CellBinder {
    open fun bindCell(view: View, cellItem: CellModel) {
        view.findViewById<TextView>(R.id.cell_title)?.text = cellItem.primaryText
        view.findViewById<TextView>(R.id.cell_subtitle)?.text = cellItem.subtitle
        view.findViewById<TextView>(R.id.cell_info)?.text = cellItem.status ?: cellItem.info
        view.findViewById<ImageView>(R.id.cell_image)?.let { image ->
            ImageLoader.load(image, cellItem.imageUrl)
        }
    }
}
