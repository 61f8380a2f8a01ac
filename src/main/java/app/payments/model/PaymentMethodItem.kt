package app.payments.model

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod

/** A saved payment method as a selectable row. */
class PaymentMethodItem(val iconRes: Int, val label: String, val isDefault: Boolean, val method: CustomerPaymentMethod) {
    var isSelected = false
}
