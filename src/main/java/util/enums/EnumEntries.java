/*
 * A List of an enum type's constants, adding no members beyond List and the Kotlin
 * mapped-collection marker.
 */
package util.enums;

import java.util.List;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.jvm.internal.markers.KMappedMarker;

@WasExperimental(markerClass = {ExperimentalStdlibApi.class})
@SinceKotlin(
    version = "1.9"
)
public interface EnumEntries<E extends Enum<E>> extends List<E>, KMappedMarker {
}
