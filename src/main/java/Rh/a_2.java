package Rh;

import kotlin.SinceKotlin;
import kotlin.io.path.CopyActionResult;
import kotlin.io.path.ExperimentalPathApi;
import org.jetbrains.annotations.NotNull;
import java.nio.file.Path;

/**
 * Copies a <code>source</code> path to a <code>target</code> path.
 */
@SinceKotlin(version = "1.8")
@ExperimentalPathApi
public interface a_2 {

    /**
     * @param source    file to be copied
     * @param target    destination file
     * @param overwrite whether an existing target may be overwritten
     * @return the result of the copy
     */
    @NotNull
    CopyActionResult a(@NotNull Path source, @NotNull Path target, boolean overwrite);
}
