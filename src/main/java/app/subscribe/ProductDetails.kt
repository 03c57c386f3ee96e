package app.subscribe

/**
 * 订阅商品信息
 * @property productId String 商品id
 * @property aliJumpUrl String 跳转地址
 */
class ProductDetails(
    val productId: String,
    val extraId1: String? = null,
    val extraId2: String? = null,
    val extraId3: String? = null,
    val aliJumpUrl: String = "",
)
