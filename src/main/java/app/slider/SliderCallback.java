package app.slider;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.litao.slider.BaseSlider;

import org.jetbrains.annotations.NotNull;

/**
 * Slider 回调接口定义。
 */
public interface SliderCallback<T extends BaseSlider> {

    /**
     * 当 Slider 附加时触发。
     */
    void onAttach(@NotNull T slider);

    /**
     * 当 Slider 分离时触发。
     */
    void onDetach(@NotNull T slider);

    /**
     * 当 Slider 布局发生变化时触发。
     */
    void onLayout(
            @NotNull T slider,
            @NotNull Canvas canvas,
            float width,
            float height);

    /**
     * 绘制背景。
     */
    void drawBackground(
            @NotNull T slider,
            @NotNull Canvas canvas,
            @NotNull RectF bounds,
            float density);

    /**
     * 绘制已选区域。
     */
    void drawSelectedRange(
            @NotNull T slider,
            @NotNull Canvas canvas,
            @NotNull RectF selectedRange,
            @NotNull RectF thumbBounds,
            float density);

    /**
     * 绘制刻度。
     */
    void drawTicks(@NotNull Canvas canvas, @NotNull RectF bounds, float density);

    /**
     * 绘制刻度标签。
     */
    void drawLabels(
            @NotNull Canvas canvas,
            @NotNull RectF tickBounds,
            float density);

    /**
     * 绘制滑块。
     */
    void drawThumb(
            @NotNull T slider,
            @NotNull Canvas canvas,
            @NotNull RectF bounds,
            float density);

    /**
     * 绘制高亮区。
     */
    void drawHighlight(
            @NotNull T slider,
            @NotNull Canvas canvas,
            @NotNull RectF bounds,
            @NotNull RectF thumbBounds,
            float density);

    /**
     * 绘制标记。
     */
    void drawMarker(
            @NotNull T slider,
            @NotNull Canvas canvas,
            @NotNull RectF bounds,
            @NotNull PointF lastMotionEvent,
            int position);

    /**
     * 当值发生变化时触发。
     */
    void onValueChanged(
            @NotNull T slider,
            float value,
            boolean fromUser);

    /**
     * 当触摸事件开始时触发。
     */
    boolean onTouchStart(
            @NotNull T slider,
            @NotNull Canvas canvas,
            @NotNull RectF bounds,
            float density);

    /**
     * 当触摸事件移动时触发。
     */
    boolean onTouchMove(
            @NotNull T slider,
            @NotNull Canvas canvas,
            float x,
            float y);

    /**
     * 当触摸事件结束时触发。
     */
    boolean onTouchEnd(
            @NotNull T slider,
            @NotNull Canvas canvas,
            @NotNull RectF bounds,
            @NotNull PointF lastMotionEvent,
            int position);

    /**
     * 当拖动事件开始时触发。
     */
    boolean onDragStart(
            @NotNull T slider,
            @NotNull Canvas canvas,
            @NotNull RectF bounds,
            float density);

    /**
     * 当拖动过程中触发。
     */
    boolean onDragMove(
            @NotNull T slider,
            @NotNull Canvas canvas,
            @NotNull RectF bounds,
            @NotNull RectF thumbBounds,
            float density);

    /**
     * 当拖动事件结束时触发。
     */
    boolean onDragEnd(
            @NotNull T slider,
            @NotNull Canvas canvas,
            @NotNull RectF bounds,
            @NotNull RectF thumbBounds,
            float density);

    /**
     * 重置所有监听对象状态。
     */
    void onReset();
}
