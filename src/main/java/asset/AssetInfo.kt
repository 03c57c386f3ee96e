/*
 * Pairs a processing kind with an integer minimum and maximum.
 */
package asset

class AssetInfo(val assetType: ProcessingKind, val minValue: Int, val maxValue: Int) {}
