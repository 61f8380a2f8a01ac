package app.loader

import android.content.Context
import app.loaders.CachedTaskLoader
import app.network.ApiClient
import java.io.IOException

/**
 * The header of My results (NewResultFragment): the member's moves per day, the movergy of today (average daily moves
 * of the last 7 days) from GET user/results/summary. [ResultsLoadResult.hasSynced] is false when the club service
 * could not be read, so the screen asks for a sync.
 */
class ResultsLoader(context: Context?) : CachedTaskLoader<ResultsLoader.ResultsLoadResult>(context!!) {

    class ResultsLoadResult(val movesPerDay: Int, val hasSynced: Boolean)

    private class Summary(val movergy: List<Int> = emptyList())

    override fun loadInBackground(): ResultsLoadResult = cache(try {
        ResultsLoadResult(ApiClient(context).get<Summary>("user/results/summary").movergy.lastOrNull() ?: 0, true)
    } catch (e: IOException) {
        ResultsLoadResult(0, false)
    })
}
