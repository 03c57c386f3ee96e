/*
 * Builds a FileSystemLoopException for the given file through one static factory.
 */
package Rh;

import java.nio.file.FileSystemLoopException;

public final class N_2 {
    public static FileSystemLoopException a(String file) {
        return new FileSystemLoopException(file);
    }
}
