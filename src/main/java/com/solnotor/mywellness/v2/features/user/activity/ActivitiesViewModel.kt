/*
 * ViewModel that loads the catalog once on creation. It then rebuilds the whole section list
 * through publish from three pieces of state: the catalog, the trimmed query and the expanded key.
 * The view calls shouldLoad and markLoaded for "see all" taps and canGoBack on back. Every call
 * that changes state republishes, so observers of activitiesLiveData always receive a complete
 * list, never a partial update.
 */
package com.solnotor.mywellness.v2.features.user.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ApiClient
import com.solnotor.mywellness.sdk.android.training.model.ActivityCategoryTypes
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The club's activity catalog in sections (general, classes, sports), filtered by the search text. A section shows
 * its first rows until "see all" expands it; an expanded section is shown alone until it is collapsed.
 */
class ActivitiesViewModel : ViewModel() {

    /**
     * NO: all rows are shown. MORE: the list is cut to the preview. LESS: this is the expanded
     * section, shown in full.
     */
    enum class SeeMoreState { NO, MORE, LESS }

    /**
     * key is the category's enum name, or KEY_GENERAL for activities with no category.
     */
    data class Section(val key: String, val category: ActivityCategoryTypes?, val activities: List<PhysicalActivity>, val seeMoreState: SeeMoreState)

    private val loading = MutableLiveData(false)
    private val sections = MutableLiveData<List<Section>>(emptyList())
    private var catalog = emptyList<PhysicalActivity>()
    private var query = ""
    /**
     * Key of the single expanded section, or null when every section shows a preview.
     */
    private var expanded: String? = null

    init {
        loading.value = true
        viewModelScope.launch {
            catalog = try {
                // Fetched off the main thread. The assignment and publish then run back on
                // viewModelScope's main dispatcher.
                withContext(Dispatchers.IO) { ApiClient.getInstance().get<List<PhysicalActivity>>("training/physicalactivities") }
            } catch (e: Exception) {
                // Any failure leaves an empty catalog, so no sections appear and no error is
                // exposed.
                emptyList()
            }
            loading.value = false
            publish()
        }
    }

    fun loadingLiveData(): LiveData<Boolean> = loading

    fun activitiesLiveData(): LiveData<List<Section>> = sections

    /** Back collapses an expanded section; false when there is none. */
    fun canGoBack(): Boolean {
        if (expanded == null) return false
        expanded = null
        publish()
        return true
    }

    /** True when the section must be expanded; tapping the expanded section's "read less" collapses it instead. */
    fun shouldLoad(key: String): Boolean {
        // Any section other than the expanded one, and any section when none is expanded, must be
        // expanded. markLoaded then records it.
        if (expanded != key) return true
        expanded = null
        publish()
        return false
    }

    fun markLoaded(key: String) {
        // Marking the same key again skips a redundant publish.
        if (expanded == key) return
        expanded = key
        publish()
    }

    /**
     * Always returns true. Trimming means "  run " searches for "run".
     */
    fun changeQuery(text: String): Boolean {
        query = text.trim()
        publish()
        return true
    }

    fun submitQuery(text: String) = changeQuery(text)

    private fun publish() {
        // Case-insensitive substring match on the name. An empty query keeps every activity.
        val found = catalog.filter { query.isEmpty() || it.name.contains(query, ignoreCase = true) }
        // The order is fixed: uncategorized, Class, Sport. Activities in any other category never
        // appear.
        sections.value = listOf<ActivityCategoryTypes?>(null, ActivityCategoryTypes.Class, ActivityCategoryTypes.Sport)
            .map { category -> Section(category?.name ?: KEY_GENERAL, category, found.filter { it.category == category }, SeeMoreState.NO) }
            .filter { it.activities.isNotEmpty() && (expanded == null || expanded == it.key) }
            .map {
                when {
                    expanded == it.key -> it.copy(seeMoreState = SeeMoreState.LESS)
                    // For example, 8 matching classes show 5 with MORE, while exactly 5 show all 5
                    // with NO.
                    it.activities.size > PREVIEW -> it.copy(activities = it.activities.take(PREVIEW), seeMoreState = SeeMoreState.MORE)
                    else -> it
                }
            }
    }

    private companion object {
        /**
         * Must differ from every category enum name, or two sections would share a key.
         */
        const val KEY_GENERAL = "recents"
        const val PREVIEW = 5
    }
}
