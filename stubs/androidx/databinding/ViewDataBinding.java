// Small stand-in for the androidx data binding runtime (not served): ViewDataBinding, the base of
// the generated binding classes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;

/**
 * Maps a layout's tagged views, keeps the observables the bindings read, and runs
 * executeBindings on the main thread after a change has been requested.
 */
public abstract class ViewDataBinding extends BaseObservable {

    /** Layouts included with &lt;include&gt;; the app's layouts include none. */
    protected static class IncludedLayouts {
    }

    private final View root;

    private final WeakListener[] localFieldObservers;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    private boolean pendingRebind;

    private boolean executing;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            // Runs even while the root is detached from its window. The library, on API 19 and up,
            // waits until the root is attached before running the bindings.
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // bindingComponent is dropped here. The library keeps it so generated code can reach the
        // instance binding adapters.
        this.root = root;
        this.localFieldObservers = new WeakListener[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Called when observed field localFieldId reports fieldId; true when a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Runs the pending bindings now; a call from inside executeBindings is put off. */
    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Posts one executePendingBindings to the main thread, however often it is asked for. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Always posts to a main-looper Handler. The library, on API 16 and up, waits for the next
        // frame through Choreographer, and it skips the request while a set lifecycle owner is not
        // started.
        uiHandler.post(rebindRunnable);
    }

    /** Marks root as bound by this binding (its plain tag, as the runtime does without tag ids). */
    protected void setRootTag(View view) {
        view.setTag(this);
    }

    /** Watches observable as local field localFieldId, replacing what was watched there before. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        return register(localFieldId, observable);
    }

    /**
     * LiveData is observed only for a binding that has a lifecycle owner. The app gives none, so, as
     * in the runtime, its value is only read when the binding runs again.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return false;
    }

    private boolean register(int localFieldId, Object observable) {
        WeakListener listener = localFieldObservers[localFieldId];
        if (listener == null) {
            if (observable == null) {
                return false;
            }
            listener = new WeakListener(this, localFieldId);
            localFieldObservers[localFieldId] = listener;
        } else if (listener.target == observable) {
            return false;
        }
        listener.setTarget(observable);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /**
     * Fills an array of numViews with the layout's views: the root by its "layout/name_0" tag, bound
     * views by their "binding_N" tags, the others by the index viewsWithIds gives their id.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numViews,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] views = new Object[numViews];
        mapViews(root, views, viewsWithIds, true);
        return views;
    }

    private static void mapViews(View view, Object[] views, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout/")) {
                index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            } else if (text.startsWith("binding_")) {
                index = Integer.parseInt(text.substring("binding_".length()));
            }
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && views[index] == null) {
            views[index] = view;
        }
        // Descends into every child and ignores includes. The library stops at a view that another
        // binding already owns, and it maps included layouts through includes.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapViews(group.getChildAt(i), views, viewsWithIds, false);
            }
        }
    }

    /**
     * Listens to one observed field for a binding it holds weakly, so a field that outlives its
     * screen does not keep the binding alive.
     */
    private static final class WeakListener extends Observable.OnPropertyChangedCallback {

        private final WeakReference<ViewDataBinding> binding;

        private final int localFieldId;

        Object target;

        private final ObservableList.OnListChangedCallback<ObservableList> listCallback =
                new ObservableList.OnListChangedCallback<ObservableList>() {
                    @Override
                    public void onChanged(ObservableList sender) {
                        changed(sender, 0);
                    }

                    @Override
                    public void onItemRangeChanged(ObservableList sender, int start, int count) {
                        changed(sender, 0);
                    }

                    @Override
                    public void onItemRangeInserted(ObservableList sender, int start, int count) {
                        changed(sender, 0);
                    }

                    @Override
                    public void onItemRangeMoved(ObservableList sender, int from, int to, int count) {
                        changed(sender, 0);
                    }

                    @Override
                    public void onItemRangeRemoved(ObservableList sender, int start, int count) {
                        changed(sender, 0);
                    }
                };

        WeakListener(ViewDataBinding binding, int localFieldId) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
        }

        @SuppressWarnings("unchecked")
        void setTarget(Object newTarget) {
            if (target instanceof Observable) {
                ((Observable) target).removeOnPropertyChangedCallback(this);
            } else if (target instanceof ObservableList) {
                ((ObservableList) target).removeOnListChangedCallback(listCallback);
            }
            target = newTarget;
            if (newTarget instanceof Observable) {
                ((Observable) newTarget).addOnPropertyChangedCallback(this);
            } else if (newTarget instanceof ObservableList) {
                ((ObservableList) newTarget).addOnListChangedCallback(listCallback);
            }
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            changed(sender, fieldId);
        }

        private void changed(Object sender, int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                setTarget(null);
            } else if (sender == target) {
                owner.handleFieldChange(localFieldId, sender, fieldId);
            }
        }
    }
}
