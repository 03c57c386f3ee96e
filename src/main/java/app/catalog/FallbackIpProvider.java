/*
 * Returns a fallback configuration tagged fallback_ip that maps one host name to two literal IPv4
 * addresses.
 */
package app.catalog;

import androidx.annotation.NonNull;

import app.sequence.Service;

import app.settings.provider.FallbackIpSource;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import network.FallbackIpConfig;

@Service(FallbackIpSource.class)
public final class FallbackIpProvider implements FallbackIpSource {

    @Override
    @NonNull
    public FallbackIpConfig getFallbackIps() {
        // LinkedHashMap keeps hosts in insertion order when the map is iterated.
        Map<String, List<String>> hosts = new LinkedHashMap<>();
        hosts.put("appmedia.example", CollectionsKt.listOf("203.0.113.10", "203.0.113.11"));
        return new FallbackIpConfig("fallback_ip", hosts);
    }
}
