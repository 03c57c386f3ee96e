package Rh;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

/** Registers the callbacks used while walking a file tree. */
@yh.g0_2(version = "1.7")
@t_2
public interface u_2 {

    /**
     * Each callback gets a path plus its attributes or the IOException met, and returns how the
     * walk continues.
     */
    void a(
            @il.l_2 Vh.p_2<? super Path, ? super BasicFileAttributes, ? extends FileVisitResult> target
    );

    void b(@il.l_2 Vh.p_2<? super Path, ? super IOException, ? extends FileVisitResult> from);

    void c(
            @il.l_2 Vh.p_2<? super Path, ? super BasicFileAttributes, ? extends FileVisitResult> into
    );

    void d(@il.l_2 Vh.p_2<? super Path, ? super IOException, ? extends FileVisitResult> target);
}
