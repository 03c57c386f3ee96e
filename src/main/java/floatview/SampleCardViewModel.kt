/*
 * Holds two LiveData flags that start false and a lateinit fragment to assign before use; its
 * binding hook does nothing.
 */
package floatview

import androidx.lifecycle.MutableLiveData
import feed.home.HomeFeedFragment

/**
 * SampleCardViewModel - 示例视频卡片视图模型
 */
class SampleCardViewModel : BaseFeedBinding {

    val isVisible = MutableLiveData<Boolean>(false)
    val isEnabled = MutableLiveData<Boolean>(false)
    lateinit var fragment: HomeFeedFragment

    override fun HomeFeedFragment.onFragmentBound() {
    }
}
