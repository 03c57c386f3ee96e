/*
 * Holds one signer for configureSigner; null means build adds no SignerInterceptor.
 */
package app.network.client

class SignerConfig {
    var signer: Signer? = null

    fun signer(signer: Signer) {
        this.signer = signer
    }
}
