/*
 * Builds a FileSystemException, passing the file, other and reason strings straight through.
 */
package Rh;

import java.nio.file.FileSystemException;

public final class v0_2 {
    public static FileSystemException a(String file, String other, String reason) {
        return new FileSystemException(file, other, reason);
    }
}
