package barcode.multi;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import java.util.Map;

/**
 * 实现这个接口，能够从单个图像检测和解码多个条形码。
 */
public interface MultipleBarcodeReader {

	/**
	 * @param image image to decode
	 * @return 解码结果的数组，一个图象中的每一个条形码解码结果
	 * @throws NotFoundException 如果未找到任何条形码或未正确识别任何条形码
	 */
	Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException;

	/**
	 * @param image image to decode
	 * @param hints passed as a {@link Map} from {@link DecodeHintType} to arbitrary data.
	 *  The
	 *  meaning of the data depends upon the hint type. The implementation may or may not do
	 *  anything with these hints.
	 * @return 解码结果的数组，一个图象中的每一个条形码解码结果
	 * @throws NotFoundException 如果未找到任何条形码或未正确识别任何条形码
	 */
	Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException;

}
