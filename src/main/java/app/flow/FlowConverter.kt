package app.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.Flow
import resource.Resource
import resource.ResultCallback

/** Collects a flow while a lifecycle owner is active, handing each value to a block or a [ResultCallback]. */
object FlowConverter {
    @JvmStatic fun <T> observe(flow: Flow<T>, owner: LifecycleOwner, block: (T) -> Unit) =
        flow.asLiveData().observe(owner) { block(it) }

    @JvmStatic fun <T> observe(flow: Flow<Resource<T>>, owner: LifecycleOwner, callback: ResultCallback<T>) =
        flow.asLiveData().observe(owner, callback)
}
