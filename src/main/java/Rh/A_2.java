package Rh;

import java.nio.file.FileVisitOption;
import java.nio.file.LinkOption;
import java.util.Set;

// Link and visit options, chosen by whether symbolic links are followed.
public final class A_2 {

    @il.l_2
    public static final A_2 a = new A_2();

    /**
     * These arrays are shared across every call, so callers must not write into them.
     */
    @il.l_2
    public static final LinkOption[] b = {LinkOption.NOFOLLOW_LINKS};

    @il.l_2
    public static final LinkOption[] c = new LinkOption[0];

    @il.l_2
    public static final Set<FileVisitOption> d = zh.k0_2.k();

    @il.l_2
    public static final Set<FileVisitOption> e = zh.k0_2.f(FileVisitOption.FOLLOW_LINKS);

    /**
     * Following links passes no LinkOption; otherwise NOFOLLOW_LINKS is passed.
     */
    @il.l_2
    public final LinkOption[] a(boolean followLinks) {
        return followLinks ? c : b;
    }

    /**
     * FOLLOW_LINKS is included only when links are followed.
     */
    @il.l_2
    public final Set<FileVisitOption> b(boolean followLinks) {
        return followLinks ? e : d;
    }
}
