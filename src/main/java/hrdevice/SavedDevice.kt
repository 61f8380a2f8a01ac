package hrdevice

/** A heart-rate strap the member paired, kept for this run of the app by address. */
class SavedDevice(val label: String?, val address: String) {
    var name: String? = null
        private set

    fun save(name: String) {
        this.name = name
        saved[address] = this
    }

    companion object {
        private val saved = LinkedHashMap<String, SavedDevice>()
        @JvmStatic fun all(): List<SavedDevice> = saved.values.toList()
    }
}
