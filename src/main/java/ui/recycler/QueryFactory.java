package ui.recycler;

import annotation.CheckedReturn;
import nullness.NonNull;

/**
 * Both results are CheckedReturn, so a discarded converter gets flagged.
 */
public interface QueryFactory<T> {

    @NonNull
    @CheckedReturn
    UserJsonConverter<T> select(@NonNull ImageType<T, ?>... fields);

    @NonNull
    @CheckedReturn
    UserJsonConverter<T> where(@NonNull ParamDraft<T, ?>... conditions);
}
