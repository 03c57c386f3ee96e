/*
 * Manages preview items by position: finding a view, limiting the range, setting the index,
 * selecting, removing, and attaching a container.
 */
package app.preview;

import android.view.View;
import android.widget.FrameLayout;

public interface PreviewPageController {

    View getItemView(int position);

    void setItemRange(int min, int max);

    void setPageIndex(int index);

    void selectItem(int index);

    void removeItem(int index);

    void attachItemContainer(int position, FrameLayout container);
}
