package app.subscribe

//支付参数配置
class ProductInfo(val productId: String, val extraId: String? = null, val aliJumpUrl: String = "")
