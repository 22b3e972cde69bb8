// Small stand-in for the androidx data binding runtime (not served): ObservableField.
package androidx.databinding;

public class ObservableField<T> extends BaseObservable {

    private T value;

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
