package app.depend

import api.raw.NetDepend

/**
 * 依赖接口
 */
interface Dependent {

    /**
     * 依赖注入/设置
     */
    fun attachDepend(depend: NetDepend) {

    }

}
