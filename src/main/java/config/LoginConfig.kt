package config

import android.content.Context
import app.network.toBaseAddress
import app.sdkconfig.SdkConfig
import com.solnotor.mywellness.fijisportclub.R

/** Where and as which app the sign-in talks to the club service. */
class LoginConfig(context: Context) {
    val appId: String = context.getString(R.string.mywellness_app_id)
    val serviceAddress: String = SdkConfig.serviceAddress.ifEmpty { context.getString(R.string.mywellness_service_address).toBaseAddress() }
}
