package Rh;

import java.nio.file.Path;

/**
 * Copies a <code>source</code> path to a <code>target</code> path.
 */
@yh.g0_2(version = "1.8")
@t_2
public interface a_2 {

    /**
     * @param source    file to be copied
     * @param target    destination file
     * @param overwrite whether an existing target may be overwritten
     * @return the result of the copy
     */
    @il.l_2
    b_2 a(@il.l_2 Path source, @il.l_2 Path target, boolean overwrite);
}
