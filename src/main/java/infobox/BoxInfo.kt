package infobox

/** Label and unit of one half of an HR info box. */
data class BoxInfo(val title: String, val unit: String)
