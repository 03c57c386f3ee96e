// Stands for androidx.viewbinding (library not served here): a class that holds the views of one
// layout.
package androidx.viewbinding;

import android.view.View;


public interface ViewBinding {
    View getRoot();
}
