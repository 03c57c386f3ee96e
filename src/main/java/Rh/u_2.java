/*
 * Declares four callback setters, and each callback gets a path plus either its file attributes or
 * an I/O exception and returns a FileVisitResult.
 */
package Rh;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

import kotlin.SinceKotlin;
import kotlin.io.path.ExperimentalPathApi;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;

/** Registers the callbacks used while walking a file tree. */
@SinceKotlin(version = "1.7")
@ExperimentalPathApi
public interface u_2 {

    /**
     * The callback receives the path with its BasicFileAttributes, the same shape c takes.
     */
    void a(
            @NotNull Function2<? super Path, ? super BasicFileAttributes, ? extends FileVisitResult> target
    );

    /**
     * The callback receives the path with an IOException, the same shape d takes.
     */
    void b(@NotNull Function2<? super Path, ? super IOException, ? extends FileVisitResult> from);

    void c(
            @NotNull Function2<? super Path, ? super BasicFileAttributes, ? extends FileVisitResult> into
    );

    void d(@NotNull Function2<? super Path, ? super IOException, ? extends FileVisitResult> target);
}
