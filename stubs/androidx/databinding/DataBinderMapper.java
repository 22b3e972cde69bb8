// Small stand-in for the androidx data binding runtime (not served): DataBinderMapper.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/** Builds the binding class for a layout id; one per module, joined by MergedDataBinderMapper. */
public abstract class DataBinderMapper {

    /**
     * Unlike the library class, this stub declares no abstract convertBrIdToString or getLayoutId,
     * so its subclasses need only the getDataBinder overloads.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
