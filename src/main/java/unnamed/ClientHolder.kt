/*
 * Lazily builds one PlayerClient from a PlayerConfig and keeps it until release. After release,
 * the next getOrCreate call builds a new client.
 */
package unnamed

import android.content.Context
import app.player2.PlayerConfig
import player.PlayerClient

class ClientHolder {
    @JvmField
    var client: PlayerClient? = null

    fun getOrCreate(context: Context, config: PlayerConfig): PlayerClient {
        // Options, buffer size, decoder (only when non-null) and callback are applied once, at
        // creation. Later calls return the stored client and ignore whatever config they pass.
        if (client == null) {
            val createdClient = PlayerClient.Builder().build(context, config.getSettings())
            createdClient.setOptions(config.getOptions())
            createdClient.setBufferSize(config.getBufferSize())
            config.getDecoder()?.let { createdClient.setDecoder(it) }
            createdClient.setCallback(config.getCallback())
            client = createdClient
        }
        return client!!
    }

    fun getClient(): PlayerClient? {
        return client
    }

    fun release() {
        client?.release()
        // Clearing the field after release makes the next getOrCreate build a new client.
        client = null
    }
}
