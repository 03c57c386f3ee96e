/*
 * Finds several barcodes in one image: a delegate Reader decodes the image, then decodeRecursive
 * re-decodes the strips left of, above, right of and below the found code's bounding box. All
 * calls share one result list, skip texts already found, and map points back to full-image
 * coordinates through translateResult. Recursion stops once it passes MAX_DEPTH, and a strip is
 * tried only when it spans more than MIN_SPLIT_SIZE pixels.
 */
package barcode.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode multiple barcodes in an image.
 */
public final class MultiBarcodeReader implements MultipleBarcodeReader {

	public static final Result[] EMPTY_RESULT_ARRAY = new Result[0];
	public static final int MIN_SPLIT_SIZE = 100;
	/**
	 * Depths 0 through 4 are decoded; a call at depth 5 returns at once.
	 */
	public static final int MAX_DEPTH = 4;

	public final Reader delegate;

	public MultiBarcodeReader(Reader delegate) {
		this.delegate = delegate;
	}

    @Override
	public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
		return decodeMultiple(image, null);
	}

	@Override
	public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException {

		List<Result> results = new ArrayList<>();

		// 初始参数设置为 0，0，0
		decodeRecursive(image, hints, results, 0, 0, 0);
		// If no barcode is found at any depth, the method throws not-found and never returns an
		// empty array.
		if (results.isEmpty()) {
			throw NotFoundException.getNotFoundInstance();
		}
		return results.toArray(EMPTY_RESULT_ARRAY);
	}

	public final void decodeRecursive(BinaryBitmap image,
								 Map<DecodeHintType,?> hints,
								 List<Result> results,
								 int xOffset,
								 int yOffset,
								 int frameDepth) {

		if (frameDepth > MAX_DEPTH) {
			return;
		}

		Result result;
		try {
			result = delegate.decode(image, hints);
		} catch (ReaderException re) {
			// A failed decode ends only this branch; the caller's other strips are still tried.
			return;
		}

		boolean alreadyFound = false;
		for (Result existingResult : results) {
			// Matching on text alone means two identical codes in different places yield one
			// result, though each one still drives further splitting.
			if (existingResult.getText().equals(result.getText())) {
				alreadyFound = true;
				break;
			}
		}

		if (!alreadyFound) {
			// 拷贝结果
			Result translatedResult = translateResult(result, xOffset, yOffset);
			results.add(translatedResult);
		}

		ResultPoint[] resultPoints = result.getResultPoints();
		if (resultPoints == null || resultPoints.length == 0) {
			return;
		}

		int width = image.getWidth();
		int height = image.getHeight();
		float minX = width;
		float minY = height;
		float maxX = 0.0f;
		float maxY = 0.0f;
		for (ResultPoint point : resultPoints) {
			if (point == null) {
				continue;
			}

			float x = point.getX();
			float y = point.getY();

			if (x < minX) {
				minX = x;
			}
			if (y < minY) {
				minY = y;
			}
			if (x > maxX) {
				maxX = x;
			}
			if (y > maxY) {
				maxY = y;
			}
		}

		// 对识别区域左、上、右、下四侧剩余部分再次递归解码
		if (minX > MIN_SPLIT_SIZE) {
			// The left and top strips start at the crop origin, so the current offsets carry over
			// unchanged.
			decodeRecursive(image.crop(0, 0, (int) minX, height),
					hints,
					results,
					xOffset,
					yOffset,
					frameDepth + 1);
		}
		if (minY > MIN_SPLIT_SIZE) {
			decodeRecursive(image.crop(0, 0, width, (int) minY),
					hints,
					results,
					xOffset,
					yOffset,
					frameDepth + 1);
		}
		// Example: with width 640 and maxX 500, 500 < 540, so the 140-pixel right strip is decoded
		// with xOffset raised by 500.
		if (maxX < width - MIN_SPLIT_SIZE) {
			decodeRecursive(image.crop((int) maxX, 0, width - (int) maxX, height),
					hints,
					results,
					xOffset + (int) maxX,
					yOffset,
					frameDepth + 1);
		}
		if (maxY < height - MIN_SPLIT_SIZE) {
			decodeRecursive(image.crop(0, (int) maxY, width, height - (int) maxY),
					hints,
					results,
					xOffset,
					yOffset + (int) maxY,
					frameDepth + 1);
		}
	}

	/**
	 * Builds a new Result with each non-null point moved by the offsets, copying the text, bytes,
	 * format, timestamp and metadata; a null point array returns the input as is.
	 */
	public static Result translateResult(Result result, int xOffset, int yOffset) {
        // 这里首先检查返回结果的点集合是否存在
        ResultPoint[] resultPoints = result.getResultPoints();
		if (resultPoints == null) {
			return result;
		}

		// 构造新的变量
		ResultPoint[] newPoints = new ResultPoint[resultPoints.length];
		for (int i = 0; i < resultPoints.length; i++) {
			ResultPoint oldPoint = resultPoints[i];
			if (oldPoint != null) {
				newPoints[i] = new ResultPoint(oldPoint.getX() + xOffset, oldPoint.getY() + yOffset);
			}
		}

		Result newResult =
                new Result(result.getText(),
                        result.getRawBytes(),
                        result.getNumBits(),
                        newPoints,
                        result.getBarcodeFormat(),
                        result.getTimestamp());
		newResult.putAllMetadata(result.getResultMetadata());
		return newResult;
	}

}
