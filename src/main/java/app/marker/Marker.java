package app.marker;

import meta.Tagged;

/**
 * 标记接口
 */
@Tagged
public interface Marker {

}
