/*
 * Registers the app module's generated mapper, so DataBindingUtil resolves every layout binding
 * through this merged mapper.
 */
package androidx.databinding;

/**
 * The mapper the data-binding compiler generates for the app; DataBindingUtil looks it up here. It
 * joins the app's mapper, which brings in its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.cyvofen.watch.DataBinderMapperImpl());
    }
}
