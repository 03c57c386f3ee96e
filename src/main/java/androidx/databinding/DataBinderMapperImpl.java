package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads: it joins the app module's mapper and, through its
 * collectDependencies, the mappers of every feature and common module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    public DataBinderMapperImpl() {
        // Only the app module's mapper is added here; its dependencies bring in the rest.
        addMapper(new com.pelneren.moss.app.DataBinderMapperImpl());
    }
}
