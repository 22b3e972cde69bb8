// Small stand-in for the androidx data binding runtime (not served): ObservableArrayList.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ArrayList that reports insertions to its list callbacks through the served CallbackRegistry.
 * Only addAll, the one mutator the app calls, notifies.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {

    private static final CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, int[]> NOTIFIER =
            new CallbackRegistry.NotifierCallback<OnListChangedCallback, ObservableList, int[]>() {
                @Override
                @SuppressWarnings("unchecked")
                public void onNotifyCallback(OnListChangedCallback callback, ObservableList sender, int unused, int[] range) {
                    // Every notification is reported as an insertion. The library's list registry
                    // sends change, move and removal events to their own callback methods.
                    callback.onItemRangeInserted(sender, range[0], range[1]);
                }
            };

    private transient CallbackRegistry<OnListChangedCallback, ObservableList, int[]> callbacks;

    @Override
    public void addOnListChangedCallback(OnListChangedCallback listener) {
        if (callbacks == null) {
            callbacks = new CallbackRegistry<>(NOTIFIER);
        }
        callbacks.add(listener);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback listener) {
        if (callbacks != null) {
            callbacks.remove(listener);
        }
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int start = size();
        boolean added = super.addAll(collection);
        if (added && callbacks != null) {
            callbacks.notifyCallbacks(this, 0, new int[] {start, size() - start});
        }
        return added;
    }
}
