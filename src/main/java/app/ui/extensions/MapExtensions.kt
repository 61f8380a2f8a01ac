package app.ui.extensions

/** Appends [value] to the list kept under [key], creating the list when missing. */
fun <K, V> MutableMap<K, MutableList<V>>.putValue(key: K, value: V) {
    getOrPut(key) { mutableListOf() }.add(value)
}

fun <K, V> MutableMap<K, MutableList<V>>.putValues(key: K, values: Collection<V>) {
    getOrPut(key) { mutableListOf() }.addAll(values)
}
