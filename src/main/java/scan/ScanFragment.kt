/*
 * Runs the camera scanning screen and routes each decoded code to equipment, activity, workout
 * wall or facility handling. After the view is created, the camera permission is requested,
 * checked and, once granted, used to bind a preview and an analyzer that feeds frames to a
 * QrCodeScanner. Decoded codes come back through QrCodeCallback, unless scanPaused is set, and go
 * to handleScanResult, which branches on the view model's scanMode. Most branches start view model
 * requests whose callbacks either launch JoinFacilityActivity, show a dialog or toast, or close
 * the screen through finishWithResult or finish.
 */
package scan

import app.analytics.Analytics
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.google.mlkit.common.MlKitException
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.fijisportclub.R
import com.solnotor.mywellness.sdk.android.core.model.EquipmentInfo
import com.solnotor.mywellness.sdk.android.core.model.FacilityDetails
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile
import com.solnotor.mywellness.v2.data.user.local.model.FacilityItem
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.scan.CheckScannedQrCodeActivity
import com.solnotor.mywellness.v2.features.scan.ScanViewModel
import config.Constants
import app.binding.FragmentQrScanBinding
import equipment.EquipmentMap
import format.StringUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.regex.Pattern
import qrcode.QrCodeScanner
import resource.ResultCallback
import utils.showDialog
import utils.vibrate
import app.ui.warning.WarningDialogFragment

class ScanFragment : ScanBaseFragment() {

    /**
     * Only non-null between onCreateView and onDestroyView, so camera code reads it with safe
     * calls.
     */
    private var binding: FragmentQrScanBinding? = null
    /**
     * Replaced each time startCamera runs, after the previous instance is closed, and closed again
     * in onDestroy.
     */
    private var qrScanner: QrCodeScanner? = null

    /**
     * Stays null until the fetch in onCreateView succeeds; while null, handleEquipmentCode sends
     * every code to the API lookup.
     */
    private var equipmentMap: EquipmentMap? = null

    private lateinit var cameraExecutor: ExecutorService
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * Only suppresses delivery of results in QrCodeCallback; frames are still analyzed while
     * paused.
     */
    private var scanPaused = false

    /**
     * La torcia non è supportata.
     *
     * @return Sempre falso.
     */
    fun supportsTorch(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentQrScanBinding.inflate(inflater, container, false)

        // Load the map of equipment codes used to resolve scanned codes.
        viewModel?.fetchEquipmentMap(requireContext())
            ?.observe(viewLifecycleOwner, object : ResultCallback<EquipmentMap>() {
                // Only success is handled, so a failed fetch leaves equipmentMap null for the
                // whole view.
                override fun onSuccess(data: EquipmentMap) {
                    equipmentMap = data
                }
            })

        return binding?.root
    }

    override fun onDestroy() {
        cameraExecutor.shutdown()
        // Also closes the scanner instance created by the last startCamera call.
        qrScanner?.close()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Camera callbacks may still run after this, which is why every binding access is
        // null-safe.
        binding = null
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is not read; the permission is checked again directly, so any result,
        // including a denial, leads to startCamera or the explanation dialog.
        ensureCameraPermission()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the permission loop: request, then result, then check, then either the camera or
        // a dialog whose button requests again.
        requestCameraPermission()
    }

    private fun requestCameraPermission() {
        try {
            // Request code 0 is never compared in onRequestPermissionsResult, which handles every
            // result the same way.
            requestPermissions(
                    arrayOf<String>(Manifest.permission.CAMERA),
                    0)
        } catch ( e : IllegalArgumentException){
            // If the request itself throws, the permission state is checked directly instead of
            // waiting for a result callback.
            ensureCameraPermission()
        }

    }

    /**
     * Fetches the public profile of a facility by code and opens JoinFacilityActivity for it, with
     * an empty training program id, when the app's login domain allows it.
     */
    private fun lookupFacility(code: String) {
        viewModel?.fetchFacilityProfile(
                requireContext(),
                code)?.observe(
                this,
                object : ResultCallback<FacilityPublicProfile>() {
                    override fun onError(
                        value: FacilityPublicProfile?,
                        error: String
                    ) {
                        // A profile delivered together with an error is still processed as a
                        // success; only an error with no value shows the toast.
                        if (value != null) {
                            onSuccess(value)
                        } else {
                            Toast.makeText(requireContext(), R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onSuccess(value: FacilityPublicProfile) {
                        val allowedChain = getString(R.string.third_party_login_domain)

                        // join when the app uses the generic domain or the facility has the app's domain
                        if (("com.mywellness" == allowedChain && "com.mywellness" == value.domain)
                            || ("com.mywellness" == allowedChain && "com.mywellness" != value.domain)
                            || "com.mywellness" == allowedChain
                            || allowedChain == value.domain
                        )
                            // The four tests reduce to allowedChain being "com.mywellness" or
                            // equal to value.domain; for example, allowedChain "com.a" with domain
                            // "com.b" matches neither, so nothing happens and no feedback is
                            // shown.
                            startActivity(
                                JoinFacilityActivity.newIntent(
                                    requireContext(),
                                    code,
                                    R.drawable.ic_round_close,
                                    "",
                                    false
                                )
                            )
                    }
                })
    }

    /**
     * Controlla che l'app abbia i permessi della telecamera, li richiede se necessario o apre la
     * fotocamera di scansione
     */
    private fun ensureCameraPermission() {
        // Reads the current grant state each time, so it can be called both at startup and after
        // every permission result.
        if (ContextCompat.checkSelfPermission(
                requireActivity(), Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            // The dialog only offers one action, which requests the permission again; a further
            // denial comes back here and shows the dialog once more.
            MwAlertDialog.showDialog(parentFragmentManager, MwAlertDialog.Params()
                    .setFallbackIconResId(R.drawable.animated_cloud)
                    .setMessage(getString(R.string.permission_camera))
                    .setMainActionText(getString(R.string.dialog_ok_button)))
                    .setListener(object : MwAlertDialog.NoOpActionListener() {
                        override fun onMainActionClicked(action: String?) {
                            requestCameraPermission()
                        }
                    })
        }
    }

    override fun resumeScanning() {
        // Cleared and set by the base class's flow; see scanPaused for what the flag gates.
        scanPaused = false
    }

    override fun pauseScanning() {
        scanPaused = true
    }

    /**
     * Ottieni il codice dell'attrezzatura, controlla il risultato e lascia che il View Model / ScanMode scelga l'allenamento corretto
     *
     * @param equipmentCode  Il codice QR / codice a barre scansionato
     */
    private fun handleEquipmentCode(equipmentCode: String) {
        // Codes found in the local map are resolved offline; any other code, including every code
        // while the map is null, goes to fetchEquipment.
        if (equipmentMap != null) {
            // Exact string comparison on each key in turn; the first equal key wins.
            for (entry in equipmentMap!!.equipmentsByCode.entries) {
                if (entry.key == equipmentCode) {
                    // track the scan of a not connected equipment
                    Analytics.getInstance().logEvent(
                            "scannedQrCode",
                            mapOf<String, String>(
                                    "responseType" to "notConnectedEquipment"))

                    // When a code maps to several entries, the last one in the list is selected.
                    viewModel?.selectEquipment(entry.value[entry.value.size - 1])
                    return
                }
            }
        }

        // track the scan of a connected equipment
        Analytics.getInstance().logEvent(
            "scannedQrCode",
            mapOf<String, String>(
                "responseType" to "connectedEquipment"))

        // Ask the API for the scanned equipment
        viewModel?.fetchEquipment(requireContext(),
                equipmentCode)?.observe(
                viewLifecycleOwner,
                object : ResultCallback<EquipmentInfo>() {
                    override fun onError(
                        value: EquipmentInfo?,
                        error: String
                    ) {
                        // The value passed with an error is ignored here, unlike the facility
                        // callbacks, so any error ends with a toast.
                        Toast.makeText(requireContext(), R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                    }

                    override fun onSuccess(value: EquipmentInfo) {
                        val gymId = value.facilityId
                        val equipmentId = value.equipmentId

                        // Stays false when equipmentId is null or when viewModel is null in the
                        // branch taken, and in that case the scan error dialog is shown.
                        var success = false
                        if (equipmentId != null) {
                            val position = equipmentId
                            // A connected device whose facility differs from
                            // Constants.SELECTED_FACILITY_ID starts the facility lookup; a null
                            // facility id or the selected one sets the equipment result instead. A
                            // device that is not connected is selected by its equipment id.
                            if(value.isConnected == true) {
                                // Find the gym and join it
                                if (Constants.SELECTED_FACILITY_ID != gymId && gymId != null) {
                                    lookupFacility(gymId)
                                    success = true
                                } else {
                                    viewModel?.let {
                                        it.setEquipmentResult(value, true)
                                        success = true
                                    }
                                }
                            } else {
                                viewModel?.let {
                                    it.selectEquipment(position)
                                    success = true
                                }
                            }
                        }
                        // The lookupFacility branch counts as success even if that lookup later
                        // shows nothing.
                        if (!success) showScanError()
                    }
                })
    }

    /**
     * Mostra un dialogo d'errore a causa di uno scan non valido
     */
    private fun showScanError() {
        // The retry action passes an empty string to retryScan, whereas handleScanResult passes
        // the scanned url.
        showDialog(requireContext(), R.string.common_warning,
                R.string.wizard_qrcode_error_message, R.string.wizard_qrcode_error_retry,
                { viewModel?.retryScan("") })
    }

    /**
     * Salva l'attività fisica in seguito alla scansione del codice.
     */
    private fun saveActivityResult(physicalActivityId: String) {
        // Saves against whichever facility Constants.SELECTED_FACILITY_ID holds when the call is
        // made.
        viewModel?.saveActivity(requireContext(),
                Constants.SELECTED_FACILITY_ID,  physicalActivityId)?.observe(
                viewLifecycleOwner,
                object : ResultCallback<String>() {
                    override fun onError(
                        value: String?,
                        error: String
                    ) {
                        Toast.makeText(
                                requireContext(),
                                R.string.common_error,
                                Toast.LENGTH_LONG
                        ).show()
                        // The hosting activity is closed on failure as well as on success, so the
                        // user leaves the scanner either way.
                        val activity = activity
                        activity?.finish()
                    }

                    override fun onSuccess(value: String) {
                        // For example, a returned value "Run" produces "Run: " followed by the
                        // saved message string.
                        val message =
                                java.lang.String.format("%s: %s", value, getString(R.string.msg_exe_saved))
                        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                        val activity = activity
                        activity?.finish()
                    }
                })
    }

    /**
     * Controlla se l'url del codice QR è quello di un workout wall
     *
     * @param url  L'url scansionato
     * @return      Se l'url è stato gestito come workout wall (true) o no
     */
    private fun handleWorkoutWallUrl(url: String): Boolean {
        // A plain substring test, so the marker may appear anywhere in the url.
        val workoutWallQrCodePattern = "brand.example/t/ltp/"
        if (url.contains(workoutWallQrCodePattern)) {
            // track the scan of a workout wall
            Analytics.getInstance().logEvent(
                "scannedQrCode",
                mapOf<String, String>(
                    "responseType" to "workoutWall"))

            val pattern = Pattern.compile(".*\\/ltp\\/(.*)\\?.=(\\w*)")
            val matcher = pattern.matcher(url)
            var workoutWallTrainingProgramId: String = ""
            var workoutWallFacilityId: String = ""
            // Both ids default to empty strings and are only replaced when the match succeeds.
            if (matcher.matches() && matcher.groupCount() == 2) {
                workoutWallTrainingProgramId = matcher.group(1) ?: ""
                workoutWallFacilityId = matcher.group(2) ?: ""
            } else {
                // The analytics event has already been logged, so a malformed workout wall url is
                // counted and then handed back to the caller for other handling.
                return false
            }

            // Controllo se l'utente è già iscritto alla palestra
            val chainId = getString(R.string.chain_id)
            // Lists the user's facilities for this app's chain, then looks for the facility named
            // in the url.
            viewModel?.fetchFacilities(requireContext(),
                    chainId)?.observe(
                    viewLifecycleOwner,
                    object : ResultCallback<List<FacilityItem>>() {
                        override fun onError(
                                value: List<FacilityItem>?,
                                error: String
                        ) {
                            if (value != null) {
                                onSuccess(value)
                            } else {
                                Toast.makeText(requireContext(), R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                            }
                        }

                        override fun onSuccess(value: List<FacilityItem>) {
                            val facilities = value
                            // Matches the url's facility value against each item's code and
                            // requires the item to be enabled; the result later uses the item's
                            // facilityId, not its code.
                            val facilityPresent = facilities.firstOrNull { it.code == workoutWallFacilityId && it.isEnabled }
                            if (facilityPresent != null) {
                                // Not a member: the join flow receives the training program id.
                                // Member: the screen finishes with result code 16, carrying the
                                // program id and the facility id. A facility missing from the list
                                // goes to ScanFacilityCallback via fetchFacilityDetails.
                                if (!facilityPresent.isMember) {
                                    // Lancia la JoinFacilityActivity
                                    startActivity(JoinFacilityActivity.newIntent(
                                            requireContext(),
                                            facilityPresent.facilityId,
                                            R.drawable.ic_round_close,
                                            workoutWallTrainingProgramId,
                                            false))
                                } else {
                                    // Restituisce il risultato
                                    viewModel?.finishWithResult(
                                        16,
                                        Intent()
                                            .putExtra("result_workout_wall_training_program_id",
                                                workoutWallTrainingProgramId)
                                            .putExtra("result_workout_wall_facility_id",
                                                facilityPresent.facilityId))
                                }
                            } else {
                                // L'utente non è collegato: recupera il dettaglio della palestra
                                viewModel?.fetchFacilityDetails(requireContext(),
                                        workoutWallFacilityId)?.
                                observe(
                                    viewLifecycleOwner,
                                    ScanFragment.ScanFacilityCallback(
                                            this@ScanFragment,
                                            workoutWallTrainingProgramId))
                            }
                        }
                    })
        } else {
            return false
        }
        // True means the url was recognized and a request started; the outcome arrives later in
        // the callbacks.
        return true
    }

    /**
     * Gestisce le scansioni del codice QR
     *
     * @param url  L'url qr scansionato
     */
    private fun handleScanResult(url: String) {
        // Feedback is given for every delivered code before it is classified.
        context?.let { vibrate(it, 100) }
        // The scanned text is passed on before any branch, so it is recorded even for codes that
        // end in the warning or check screen.
        viewModel?.retryScan(url)

        // Codes that fail isQrCode skip every mode check and go to CheckScannedQrCodeActivity.
        if (StringUtils.isQrCode(url)) {
            val isActivityQRCode = StringUtils.isCustomUrl(url)
            var processed = false
            // workout wall or activity code
            if (viewModel?.scanMode == ScanViewModel.ScanMode.WORKOUT_WALL
                || viewModel?.scanMode == ScanViewModel.ScanMode.ALL
            ) {
                // In WORKOUT_WALL and ALL modes a workout wall url is tried first; only if it is
                // not handled can a custom url be saved as an activity.
                if (handleWorkoutWallUrl(url)) {
                    return
                }
                else if (isActivityQRCode) {
                    saveActivityResult(url)
                    processed = true
                }
            }
            // In ALL mode an unhandled code continues to equipment handling; in WORKOUT_WALL mode,
            // and in any other mode outside TRAINING, CLASSES and ALL, the warning fragment
            // replaces the scan_id container and is added to the back stack.
            if (!processed) {
                if (viewModel?.scanMode == ScanViewModel.ScanMode.TRAINING
                    || viewModel?.scanMode == ScanViewModel.ScanMode.CLASSES
                    || viewModel?.scanMode == ScanViewModel.ScanMode.ALL
                ) {
                    handleEquipmentCode(url)
                } else {
                    childFragmentManager
                        .beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .replace(R.id.scan_id, WarningDialogFragment.newInstance())
                        .addToBackStack(WarningDialogFragment.TAG)
                        .commit()
                }
            }
        } else {
            // The reply is handled in onActivityResult under request code 1001.
            startActivityForResult(
                    CheckScannedQrCodeActivity.createIntent(requireContext(), url),
                    1001)
        }
    }

    // region - Facility management helpers

    /**
     * Gestisce il dettaglio della palestra scansionata.
     *
     */
    private class ScanFacilityCallback internal constructor(
            private val fragment: ScanFragment,
            private val code: String): ResultCallback<FacilityDetails>() {

        /**
         * Handles the details fetched for a workout wall facility the user is not linked to.
         * Invalid details show a dialog; a custom app also requires the chain id to equal the
         * facility's id or chainId. If either check fails, the flow stops at a dialog. Otherwise
         * the membership check continues with code as the training program id.
         */
        override fun onSuccess(value: FacilityDetails) {
            if (!value.isValid) {
                showDialog(
                    fragment.requireContext(),
                    R.string.common_warning,
                    R.string.wizard_qrcode_facility_uuid_error,
                    R.string.common_ok)
                return
            }
            // Apps that are not custom skip the chain test and accept any valid facility.
            val isCustomApp = fragment.resources.getBoolean(R.bool.is_custom_app)
            if (isCustomApp) {
                val chainId = fragment.getString(R.string.chain_id)
                if (chainId == value.id || chainId == value.chainId) {
                    // A missing flag counts as false, so by default the user may be sent to join.
                    val isNewFacility: Boolean = value.isNewFacility ?: false
                    fragment.checkFacilityMembership(value.id, isNewFacility, code)
                }
                else
                    showDialog(
                            fragment.requireContext(),
                            R.string.common_warning,
                            R.string.wizard_qrcode_not_belong_facility,
                            R.string.common_ok)
            } else {
                val isNewFacility: Boolean = value.isNewFacility ?: false
                fragment.checkFacilityMembership(value.id, isNewFacility, code)
            }
        }
    }

    /**
     * Fetches the user's facilities with an empty chain id and hands the list to
     * FacilityListCallback. The callback is observed with the fragment itself as lifecycle owner,
     * like lookupFacility.
     */
    private fun checkFacilityMembership(
            facilityId: String,
            doNotJoinUser: Boolean,
            trainingProgramId: String
    ) {
        viewModel?.fetchFacilities(requireContext(),
                "")?.observe(
                this,
                FacilityListCallback(
                        facilityId,
                        doNotJoinUser,
                        this@ScanFragment,
                        trainingProgramId))
    }

    /**
     * Decides between joining and finishing once the facility list arrives; like the other
     * callbacks, it treats a value that comes with an error as a success.
     */
    private class FacilityListCallback internal constructor(
            private val facilityId: String,
            private val doNotJoinUser: Boolean,
            private val fragment: ScanFragment,
            private val trainingProgramId: String) : ResultCallback<List<FacilityItem>>() {

        override fun onError(value: List<FacilityItem>?, error:String) {
            if (value != null) {
                onSuccess(value)
            } else {
                Toast.makeText(fragment.requireContext(), R.string.common_generic_error, Toast.LENGTH_SHORT).show()
            }
        }

        override fun onSuccess(value: List<FacilityItem>) {
            val facilities = value
            // Matches on facilityId here, unlike the workout wall lookup, which matches on code.
            val facilityPresent = facilities.any { it.facilityId == facilityId }

            // The join flow only opens when the facility is absent and doNotJoinUser is false. A
            // facility marked new therefore always finishes with a result, even without
            // membership.
            if (!facilityPresent && !doNotJoinUser) {
                // L'utente non ha la palestra, lancia JoinFacilityActivity
                fragment.requireContext().run {
                    fragment.startActivity(
                            JoinFacilityActivity.newIntent(
                                    this,
                                    facilityId,
                                    R.drawable.ic_round_close,
                                    trainingProgramId,
                                    false))
                }
            } else {
                // Uses result code 16 with the same two extras as the member branch in
                // handleWorkoutWallUrl, so the caller gets one format from both paths.
                fragment.viewModel?.finishWithResult(
                    16,
                    Intent()
                        .putExtra("result_workout_wall_training_program_id", trainingProgramId)
                        .putExtra("result_workout_wall_facility_id", facilityId))
            }
        }
    }

    // endregion

    @SuppressLint("UnsafeOptInUsageError")
    private fun startCamera() {
        // Can run more than once, since each permission result that finds the camera granted calls
        // it again.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener(
            {
                // The listener runs on the main executor after the provider future completes, so
                // get() here does not block waiting for it.
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build().also { preview ->
                    binding?.previewView?.surfaceProvider?.let { preview.setSurfaceProvider(it) }
                }
                try {
                    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                    // Unbinding first and closing the old scanner keep repeated calls from
                    // stacking use cases or scanners.
                    cameraProvider.unbindAll()
                    qrScanner?.close()

                    qrScanner = QrCodeScanner(requireContext(), QrCodeCallback())
                    imageAnalysis = ImageAnalysis.Builder().build()
                    // The analyzer runs on the main executor, so scanner callbacks and the UI work
                    // they start all happen on the main thread.
                    imageAnalysis!!.setAnalyzer(
                        ContextCompat.getMainExecutor(requireContext())
                    ) { imageProxy ->
                        try {
                            // An ML Kit failure skips only that frame; analysis goes on with the
                            // next one.
                            qrScanner!!.analyze(imageProxy)
                        } catch (e: MlKitException) {
                            // no action
                        }
                    }
                    // Bound to the fragment's lifecycle, so the camera follows the fragment rather
                    // than its view.
                    cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }, ContextCompat.getMainExecutor(requireContext())
        )
    }

    companion object

    // S'attiva quando la scansione del codice è riuscita
    private inner class QrCodeCallback constructor() : QrCodeScanner.Callback {
        /**
         * The extra parameters are ignored; only the decoded text is used.
         */
        override fun onCodeScanned(
            result: String, usageLevel: Int, formFactor: Int,
            workoutMode: Int
        ) {
            // Results that arrive while paused are dropped, not queued.
            if (!scanPaused) {
                handleScanResult(result)
            }
        }

        override fun onCodeScanError(result: String) {
            if (!scanPaused) {
                // Errors are also dropped while paused, so no dialog appears over a paused scan.
                showScanError()
            }
        }
    }

    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only replies from CheckScannedQrCodeActivity are handled here.
        if(requestCode == 1001) {
            // Se l'utente non ha scelto di riprovare, chiude la scansione con il risultato
            if(data?.getBooleanExtra("CHECK_QRCODE_TRY_AGAIN_EXTRA_KEY", false) != true) {
                // A missing extra or missing data counts as no retry, so the screen finishes with
                // result code 20 and an empty intent.
                viewModel?.finishWithResult(20, Intent())
            }
        }
    }
}
