/*
 * Draws two QR codes of different sizes onto one white ARGB canvas. It checks that
 * MultiBarcodeReader wrapped around a single-code QRCodeReader returns both texts. The texts are
 * compared as a set, so the order of the results does not matter.
 */
package barcode.multi;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** Two QR codes side by side in one picture are both found by the multi reader. */
public class MultiBarcodeReaderTest {

    @Test
    public void findsEveryCodeInThePicture() throws Exception {
        BitMatrix left = new QRCodeWriter().encode("moss://create?type=i2v", BarcodeFormat.QR_CODE, 200, 200);
        // A smaller second code, so the whole picture first reads as the larger one.
        BitMatrix right = new QRCodeWriter().encode("moss://asset/42", BarcodeFormat.QR_CODE, 120, 120);
        int width = 460;
        int height = 240;
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, 0xFFFFFFFF);
        // The canvas is 460 by 240. The 200-pixel left code is drawn at offset (10, 20) and ends
        // at x 210, y 220. The 120-pixel right code is drawn at (320, 60) and ends at x 440, y
        // 180, so the codes never overlap and both fit.
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (left.get(x, y)) pixels[(y + 20) * width + x + 10] = 0xFF000000;
                // The right matrix is only 120 wide, so x and y are bounded before reading its
                // bits.
                if (x < 120 && y < 120 && right.get(x, y)) pixels[(y + 60) * width + x + 320] = 0xFF000000;
            }
        }
        // HybridBinarizer turns the luminance into the black and white bits the reader works on.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));

        Result[] results = new MultiBarcodeReader(new QRCodeReader()).decodeMultiple(image);

        Set<String> texts = new HashSet<>();
        for (Result result : results) texts.add(result.getText());
        assertEquals(new HashSet<>(Arrays.asList("moss://create?type=i2v", "moss://asset/42")), texts);
    }
}
