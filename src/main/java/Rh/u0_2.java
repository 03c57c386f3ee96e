/*
 * Builds a NoSuchFileException, passing the file, other and reason strings straight through.
 */
package Rh;

import java.nio.file.NoSuchFileException;

public final class u0_2 {
    public static NoSuchFileException a(String file, String other, String reason) {
        return new NoSuchFileException(file, other, reason);
    }
}
