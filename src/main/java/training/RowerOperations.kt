package training

import android.os.Bundle
import asyncop.AsyncOperationHelper
import com.solnotor.mywellness.sdk.android.training.model.PhysicalActivity2

/** The rower app hand-over, run as the "BuildRowerBundleOp" operation (registered by the Application). */
object RowerOperations {
    @JvmStatic fun buildRowerBundle(helper: AsyncOperationHelper, exercise: PhysicalActivity2): Int =
        helper.execute("BuildRowerBundleOp", Bundle().apply { putInt("args_current_exercise_position", exercise.position) })
}
