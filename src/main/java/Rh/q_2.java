/*
 * Builds a FileSystemException for the given file through one static factory.
 */
package Rh;

import java.nio.file.FileSystemException;

public final class q_2 {
    public static FileSystemException a(String file) {
        return new FileSystemException(file);
    }
}
