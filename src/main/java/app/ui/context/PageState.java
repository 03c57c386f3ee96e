package app.ui.context;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/**
 * 表示页面状态的泛型接口，用于页面结果的管理和查询
 * @param <T> 页面结果的类型
 */
public interface PageState<T> {

    /**
     * 关联Fragment时调用此方法
     *
     * @param fragment 当前Fragment实例
     */
    void onAttachFragment(
        @NotNull final Fragment fragment
    );

    /**
     * 获取额外的相关信息
     *
     * @return 额外信息的映射
     */
    @NotNull
    Map<String, Object> getExtras2();

    /**
     * 获取页面结果的标识符
     *
     * @return 单个页面结果的标识符
     */
    @NotNull
    String getKey();

    /**
     * 获取当前的页面结果
     *
     * @return 当前页面结果，或null如果结果不存在
     */
    @Nullable
    T getResult();
}
