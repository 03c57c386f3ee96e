/*
 * Declares a builder-style contract in which select takes item view delegates and where takes item
 * view binders, each returning a OneToManyEndpoint the caller must use.
 */
package ui.recycler;

import com.drakeet.multitype.ItemViewBinder;
import com.drakeet.multitype.ItemViewDelegate;
import com.drakeet.multitype.OneToManyEndpoint;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public interface QueryFactory<T> {

    @NonNull
    @CheckResult
    OneToManyEndpoint<T> select(@NonNull ItemViewDelegate<T, ?>... fields);

    @NonNull
    @CheckResult
    OneToManyEndpoint<T> where(@NonNull ItemViewBinder<T, ?>... conditions);
}
