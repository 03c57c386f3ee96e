package app.create

import app.braritor.BrariTorInfo

/**
 * 选图流程里的两个跳转：主体检测（BrariTorActivity）与裁切（UgcCropImageActivity），结果通过回调返回。
 * 由 ActivityCropHelper / FragmentCropHelper 实现，CreateModule 按宿主创建。
 */
interface ModelOption {

    /** 打开主体检测页；用户取消或检测失败时回调 null。 */
    fun detectSubject(param: BrariTorParam, callback: (BrariTorInfo?) -> Unit)

    /** 打开裁切页。 */
    fun cropImage(param: UgcCropParam, callback: (UgcCropResult) -> Unit)
}
