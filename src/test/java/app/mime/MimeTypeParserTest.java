/*
 * Checks MimeTypeParser's byte sniffing within a requested category, and ImageExtensionCheck's
 * rule for gif, raw or missing extensions.
 */
package app.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MimeTypeParserTest {

    @Test
    public void detectBytesMimeTypeLooksOnlyAtTheAskedCategory() {
        // A downloaded video's first bytes are matched against the video signatures only.
        FileType type = MimeTypeParser.INSTANCE.detectBytesMimeType(new byte[64], FileCategory.Video);
        assertNotNull(type);
        assertEquals(FileCategory.Video, type.getCategory());

        // The same 64-byte buffer gives a Video type when Video is asked and an Image type when
        // Image is asked, so the result comes from the asked category's signatures.
        FileType image = MimeTypeParser.INSTANCE.detectBytesMimeType(new byte[64], FileCategory.Image);
        assertNotNull(image);
        assertEquals(FileCategory.Image, image.getCategory());
    }

    @Test
    public void gifAndRawAndMissingExtensionsCountAsGifOrRaw() {
        // A null extension counts as gif-or-raw, so callers without an extension take that branch.
        assertTrue(ImageExtensionCheck.isGifOrRaw(null));
        assertTrue(ImageExtensionCheck.isGifOrRaw("gif"));
        assertTrue(ImageExtensionCheck.isGifOrRaw("raw"));
        assertFalse(ImageExtensionCheck.isGifOrRaw("png"));
        // The comparison is case-sensitive.
        assertFalse(ImageExtensionCheck.isGifOrRaw("GIF"));
    }
}
