package com.cyvofen.watch.biz;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.cyvofen.client.framework.log.Logger;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    /**
     * Set by every setValue() call and cleared by the first wrapper that delivers. Each value therefore
     * reaches at most one observer, and only once.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);
    /**
     * Keyed by the caller's observer, so the removal overload can find the wrapper that was
     * actually registered with super.
     */
    private Map<Observer<? super T>, Observer<T>> observers = new androidx.collection.ArrayMap<>();

    /**
     * Adds the specified observer to the list of observers. The observer will receive events
     * after it is registered and only if they are new.
     *
     * @param owner    The LifecycleOwner which controls the observer
     * @param observer The observer that will receive the events
     */
    @Override
    public final void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Logger.warn("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // Observe the internal MutableLiveData
        observers.put(observer, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                if (pending.compareAndSet(true, false)) {// 采用CAS判断是否通知
                    observer.onChanged(t);
                }
            }
        });
        // The wrapper is registered, not the caller's observer. Registering the same observer
        // again replaces its map entry.
        super.observe(owner, observers.get(observer));
    }

    @Override
    public final void setValue(T value) {// 发送事件
        // This must be set before super.setValue so that the wrapper sees it when it runs.
        pending.set(true);
        super.setValue(value);
    }

    public final void call() {
        setValue(null);
    }

    @Override
    public final void removeObserver(Observer<? super T> observer) {
        // The caller's observer, or the wrapper itself when its owner is destroyed; both drop the
        // map entry. An observer never added through observe(owner, observer) is ignored.
        Observer<T> proxy = observers.remove(observer);
        if (proxy != null) super.removeObserver(proxy);
        else if (observers.values().remove(observer)) super.removeObserver(observer);
    }
}
