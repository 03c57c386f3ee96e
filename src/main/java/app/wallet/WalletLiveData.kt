package app.wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.payment.model.CreditData
import app.payment.model.UserEquityData
import app.payment.model.UserSubscriptionResp

/*
 * The repository's live values under the property names the wallet pages read
 * (`WalletRepository.userEquityLiveData`, ...); the repository keeps its own fields private and
 * hands them out through getSubscriptionLiveDataValue/getUserEquityLiveDataValue/getCreditLiveDataValue.
 */

/** The user's subscription ([WalletRepository.getSubscriptionLiveDataValue]). */
val WalletRepository.subscriptionLiveData: MutableLiveData<UserSubscriptionResp>
    get() = getSubscriptionLiveDataValue()

/** The user's equity: credits, membership ([WalletRepository.getUserEquityLiveDataValue]). */
val WalletRepository.userEquityLiveData: MutableLiveData<UserEquityData>
    get() = getUserEquityLiveDataValue()

/**
 * The credit balance ([WalletRepository.getCreditLiveDataValue]). It has no value until the first
 * fetch and the repository only ever posts a fetched, non-null [CreditData], so observers see
 * non-null values.
 */
@Suppress("UNCHECKED_CAST")
val WalletRepository.creditLiveData: LiveData<CreditData>
    get() = getCreditLiveDataValue() as LiveData<CreditData>
