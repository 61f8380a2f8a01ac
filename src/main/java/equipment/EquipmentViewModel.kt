/*
 * Builds one repository over a private and a public CMS client, then hands out its live
 * equipment-availability and last-update streams. init must run before either getter, because both
 * dereference the repository with !! and throw while it is null.
 */
package equipment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.fijisportclub.R
import config.Constants
import cmsapi.CmsApiClient
import cmsmodel.EquipmentAvailability
import app.player.PlayerLibraryInfo
import cmspublicapi.CmsPublicApiClient
import cmsrepository.CmsRepository
import resource.Resource
import java.util.Date

class EquipmentViewModel : ViewModel() {
    private var repository: CmsRepository? = null
    /**
     * Only the first call builds the clients, and later calls, even with another context, keep the
     * existing repository. Both clients receive the application context, not the one passed in.
     */
    fun init(context: Context) {
        if (repository == null) {
            val content = CmsApiClient(context.applicationContext, PlayerLibraryInfo)
            val publicContent = CmsPublicApiClient(context.applicationContext)
            repository = CmsRepository(content, publicContent)
        }
    }

    /**
     * Call init first: a null repository throws here. The equipment is the selected facility's.
     */
    fun fetchEquipment(context: Context, forceFetch: Boolean): LiveData<Resource<List<EquipmentAvailability>>> {
        val facilityUrl = context.getString(R.string.mywellness_facility_url)
        return repository!!.getEquipmentAvailabilities(Constants.SELECTED_FACILITY_ID, facilityUrl, forceFetch)
    }

    fun getLastUpdated(): LiveData<Resource<Date>> {
        return repository!!.getLastUpdateDate()
    }
}
