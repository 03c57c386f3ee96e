package sdk.ext

import D7.d_2
import D7.h_2
import sdk.ext.j_2

// 获取默认实例
fun d_2.defaultInstance(): j_2 {
    return j_2.u()
}

// 获取指定 app 对应的实例
fun d_2.instanceFor(app: h_2): j_2 {
    // The receiver is unused. The result depends only on app.
    return j_2.v(app)
}
