package app.modules

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.app.TaskStackBuilder
import androidx.core.graphics.ColorUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.solnotor.mywellness.fijisportclub.R
import config.Constants
import eu.acolombo.progressindicatorview.ProgressIndicatorView
import app.analytics.Analytics
import kotlin.math.max

/**
 * Dynamic feature install/launch dialog.
 * <p>Override {@link #show()} to detect if the feature is already installed,
 * launch the activity in this case, otherwise start the install process.
 * The {@link #onStateUpdate(SplitInstallSessionState)} method  listen to the install progress and
 * launch the activity on install complete.
 *
 * @param activity     Activity to open dynamic feature activity.
 * @param moduleName   The module Feature name.
 * @param splitActivityFullName The full qualified class name of the Activity to launch.
 * @param extras       Optional extras for the Activity Intent.
 * @param startActivityForResultCode  Optional request code to launch the Activity for result.
 * @param intentFlags  Optional intent flags for the Activity Intent.
 * @param parentActivities all the parent activities when the use click back.
 */
class DynamicFeatureDialog(private val activity: Activity, private val moduleName: String, private val splitActivityFullName: String, private val extras: Bundle = Bundle.EMPTY,
                           private val startActivityForResultCode: Int = -1,
                           private val intentFlags: Int? = null,
                           private val parentActivities: List<Intent> = emptyList())
	: BottomSheetDialog(activity) {

	private var installManager = SplitInstallManagerFactory.create(context)
	/**
	 * Forwards every install session update; it is registered only while the dialog is attached to
	 * a window.
	 */
	private val statusListener = SplitInstallStateUpdatedListener { onStateUpdate(it) }
	private lateinit var progressIndicator: ProgressIndicatorView
	private lateinit var titleText: TextView
	private lateinit var valueText: TextView

	init {
		setContentView(R.layout.dialog_dynamic)
		// Taps outside do not dismiss the sheet while the module downloads.
		setCanceledOnTouchOutside(false)
		// Views are looked up after setContentView; the !! throws at construction if
		// dialog_dynamic lacks one of these ids.
		progressIndicator = findViewById(R.id.progressIndicator)!!
		titleText = findViewById(R.id.textProgressTitle)!!
		valueText = findViewById(R.id.textProgressValue)!!
	}

	private fun updateProgress(state: SplitInstallSessionState) {
		progressIndicator.max = state.totalBytesToDownload().toInt()
		progressIndicator.progress = state.bytesDownloaded().toInt()
		// Integer percent, dividing progress by one hundredth of the total. For example, 2,500,000
		// of 5,000,000 bytes gives 2,500,000 / 50,000 = 50%. The divisor floors at 1, so a total
		// under 100 bytes, or 0 before it is known, never divides by zero.
		valueText.text = "${progressIndicator.progress / max(progressIndicator.max / 100, 1)}%"
		titleText.text = when (state.status()) {
			SplitInstallSessionStatus.DOWNLOADING -> "${context.getString(R.string.install_downloading)} ..."
			SplitInstallSessionStatus.DOWNLOADED -> context.getString(R.string.install_downloaded)
			SplitInstallSessionStatus.INSTALLING -> "${context.getString(R.string.install_installing)} ..."
			SplitInstallSessionStatus.INSTALLED -> context.getString(R.string.install_installed)
			SplitInstallSessionStatus.FAILED -> context.getString(R.string.install_failed)
			SplitInstallSessionStatus.CANCELED -> context.getString(R.string.install_canceled)
			else -> "${context.getString(R.string.class_wait)} ..."
		}
	}

	private fun isInstalled(): Boolean {
		return installManager.installedModules.contains(moduleName)
	}

	private fun onStateUpdate(state: SplitInstallSessionState) {
		// Progress is redrawn for every status before the status-specific handling, including the
		// launch on INSTALLED.
		updateProgress(state)
		when (state.status()) {
			SplitInstallSessionStatus.DOWNLOADED -> Analytics.getInstance().logEvent("downloadedDynamicFeature", mapOf("name" to moduleName))
			SplitInstallSessionStatus.INSTALLED -> {
				Analytics.getInstance().logEvent("installedDynamicFeature", mapOf("name" to moduleName))
				launchActivity()
			}
			// The confirmation result goes to the host activity's onActivityResult with request
			// code 69; this dialog does not handle it.
			SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION ->
				installManager.startConfirmationDialogForResult(
					state, /* The current activity making the request */
					activity, /* Include a request code to later monitor this request */
					69
				)
			SplitInstallSessionStatus.CANCELED -> Analytics.getInstance().logEvent("canceledDynamicFeature", mapOf("name" to moduleName))
			SplitInstallSessionStatus.FAILED -> Analytics.getInstance().logEvent("failedDynamicFeature", mapOf("name" to moduleName))
		}
	}

	/**
	 * Rechecks installation before launching. The dialog is cancelled whether or not the activity
	 * started.
	 */
	private fun launchActivity() {
		if (isInstalled()) {
			Analytics.getInstance().logEvent("startDynamicFeature", mapOf("name" to moduleName))
			Intent().setClassName(context, splitActivityFullName).putExtras(extras).apply {
				intentFlags?.apply { addFlags(intentFlags) }
			}.also {
				// -1 means no result is expected. With parent intents, TaskStackBuilder starts
				// them in order with the target last, so Back returns through the parents.
				if (startActivityForResultCode == -1) {
					if (parentActivities.isEmpty()) {
						activity.startActivity(it)
					} else {
						val next = TaskStackBuilder.create(context)
						for (i in parentActivities)
							next.addNextIntent(i)
						next.addNextIntent(it).startActivities()
					}
				} else {
					// With a request code, parentActivities is ignored.
					activity.startActivityForResult(it, startActivityForResultCode)
				}
			}
		}
		cancel()
	}

	//----------------------------------------------------------------------------------------------
	// Overrides
	//----------------------------------------------------------------------------------------------

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		installManager.registerListener(statusListener)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Colours come from Constants.primaryColor; the unselected part uses it at alpha 0x55.
		progressIndicator.selectedColor = Constants.primaryColor
		progressIndicator.unselectedColor = ColorUtils.setAlphaComponent(Constants.primaryColor, 0x55)
		titleText.text = String.format("Downloading %s feature...", moduleName)
		valueText.text = "0%"
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		installManager.unregisterListener(statusListener)
	}

	/**
	 * An installed module launches at once without the sheet appearing. Otherwise the sheet shows
	 * progress while startInstall runs, and INSTALLED launches the activity.
	 */
	override fun show() {
		if (isInstalled()) {
			launchActivity()
		} else {
			super.show()
			installManager.startInstall(SplitInstallRequest.newBuilder().addModule(moduleName).build())
		}
	}

	companion object
}
