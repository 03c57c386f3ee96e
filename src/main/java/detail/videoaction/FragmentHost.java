/*
 * Pairs a source of observable video tag lists with a binder that lays those tags out in a
 * FlexboxLayout inside a given fragment.
 */
package detail.videoaction;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.flexbox.FlexboxLayout;

import androidx.annotation.NonNull;

import java.util.List;

public interface FragmentHost {
  interface ItemsSource {
    @NonNull
    LiveData<List<VideoTagModel>> getItems();
  }

  interface LayoutBinder {
    void bind(@NonNull Fragment component, @NonNull ItemsSource model, @NonNull FlexboxLayout flex);
  }
}
