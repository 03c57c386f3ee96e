package barcode.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.Map;

/**
 * This class attempts to decode a barcode from an image, not by scanning the whole image,
 * but by scanning subsets of the image. This is important when there may be multiple barcodes in
 * an image, and detecting a barcode may find parts of multiple barcode and fail to decode
 * (e.g. QR Codes). Instead this scans the four quadrants of the image -- and also the center
 * "quadrant" to cover the case where a barcode is found in the center.
 */
public final class QuadrantReader implements Reader {

	public final Reader delegate;

	public QuadrantReader(Reader delegate) {
		this.delegate = delegate;
	}

	@Override
	public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
		return decode(image, null);
	}

	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, ChecksumException, FormatException {

		int width = image.getWidth();
		int height = image.getHeight();
		// Integer halving drops an odd pixel. With width 101 the halves are 50, so column 100
		// falls in no quadrant crop.
		int halfWidth = width / 2;
		int halfHeight = height / 2;

		// Only NotFoundException moves on to the next region. ChecksumException and
		// FormatException from any quadrant propagate immediately.
		try {
			// Upper left quadrant
			return delegate.decode(image.crop(0, 0, halfWidth, halfHeight), hints);
		} catch (NotFoundException re) {
			// continue
		}

		try {
			// Upper right quadrant
			Result result = delegate.decode(image.crop(halfWidth, 0, halfWidth, halfHeight), hints);
			// Points come back in crop coordinates. Adding the crop origin maps them into the full
			// image. Upper left needs no shift because its origin is 0,0.
			shiftPoints(result.getResultPoints(), halfWidth, 0);
			return result;
		} catch (NotFoundException re) {
			// continue
		}

		try {
			// Lower left quadrant
			Result result = delegate.decode(image.crop(0, halfHeight, halfWidth, halfHeight), hints);
			shiftPoints(result.getResultPoints(), 0, halfHeight);
			return result;
		} catch (NotFoundException re) {
			// continue
		}

		try {
			// Lower right quadrant
			Result result = delegate.decode(image.crop(halfWidth, halfHeight, halfWidth, halfHeight), hints);
			shiftPoints(result.getResultPoints(), halfWidth, halfHeight);
			return result;
		} catch (NotFoundException re) {
			// continue
		}

		// Center quadrant
		int quarterWidth = halfWidth / 2;
		int quarterHeight = halfHeight / 2;
		// The center region is half size and offset by a quarter. For 200x100 it spans x 50..149
		// and y 25..74. Its NotFoundException is not caught, so the caller sees it when all five
		// regions fail.
		BinaryBitmap centerImage = image.crop(quarterWidth, quarterHeight, halfWidth, halfHeight);
		Result result = delegate.decode(centerImage, hints);
		shiftPoints(result.getResultPoints(), quarterWidth, quarterHeight);
		return result;
	}

	@Override
	public void reset() {
		delegate.reset();
	}

	/**
	 * Replaces entries in place with new points. A null array or null entries are left as they
	 * are.
	 */
	public static void shiftPoints(ResultPoint[] points, int dx, int dy) {
		if (points != null) {
			for (int i = 0; i < points.length; i++) {
				ResultPoint point = points[i];
				if (point != null) {
					points[i] = new ResultPoint(point.getX() + dx, point.getY() + dy);
				}
			}
		}
	}

}
