package android.support.v4.view;

/**
 * Stand-in for the Android Support Library class of this name, which SmartRefreshLayout
 * (io.github.scwang90:refresh-layout-kernel, built against the support library and meant to be
 * jetified) references; it bridges to the AndroidX class that replaced it.
 * AndroidX views implement only androidx.core.view.ScrollingView, so they are not instances of
 * this one.
 */
public interface ScrollingView extends androidx.core.view.ScrollingView {
}
