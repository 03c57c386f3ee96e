/*
 * Maps a follow-symlinks flag to a LinkOption array or a FileVisitOption set, returning shared
 * static constants rather than building new ones on each call.
 */
package Rh;

import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;
import java.nio.file.FileVisitOption;
import java.nio.file.LinkOption;
import java.util.Set;

// Link and visit options, chosen by whether symbolic links are followed.
public final class A_2 {

    @NotNull
    public static final A_2 a = new A_2();

    @NotNull
    public static final LinkOption[] b = {LinkOption.NOFOLLOW_LINKS};

    @NotNull
    public static final LinkOption[] c = new LinkOption[0];

    @NotNull
    public static final Set<FileVisitOption> d = SetsKt.emptySet();

    @NotNull
    public static final Set<FileVisitOption> e = SetsKt.setOf(FileVisitOption.FOLLOW_LINKS);

    @NotNull
    public final LinkOption[] a(boolean followLinks) {
        // An empty option array keeps the default, which follows links, so true returns c and
        // false returns NOFOLLOW_LINKS.
        return followLinks ? c : b;
    }

    @NotNull
    public final Set<FileVisitOption> b(boolean followLinks) {
        // True returns the FOLLOW_LINKS set and false returns the empty set.
        return followLinks ? e : d;
    }
}
