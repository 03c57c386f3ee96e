package app.ui.context;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import androidx.viewbinding.ViewBinding;

/**
 * 定义一个接口ViewBinder，用于绑定视图
 */
public interface ViewBinder {

    /**
     * 绑定视图
     *
     * @param view 要绑定的视图
     * @return 返回绑定对象
     */
    @NotNull
    ViewBinding bindView(
        @NotNull final View view
    );
}
