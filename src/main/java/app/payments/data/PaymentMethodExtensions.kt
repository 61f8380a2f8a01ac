/*
 * Maps a saved method's type string to a PaymentType: "bank" in any case is a bank account, and
 * anything else is a credit card.
 */
package app.payments.data

import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CustomerPaymentMethod
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentType

fun CustomerPaymentMethod.Details.isBankAccount() = type.equals("bank", ignoreCase = true)

fun CustomerPaymentMethod.Details.paymentTypeOf() = if (isBankAccount()) PaymentType.BANK_ACCOUNT else PaymentType.CREDIT_CARD
