/*
 * Puts one click listener on the first four text views of a dialog layout. A long of dirty bits
 * records what must be reapplied: 0x2 for the first bind and 0x1 for a new handler.
 * setClickHandler sets its bit and schedules a rebind, and executeBindings takes and clears the
 * bits under the lock before setting the listener.
 */
package com.cyvofen.watch.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.R;

public final class DialogBindingImpl extends AbstractDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slot 5 is found by the id R.id.title and becomes fifthText, which gets no listener.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.title, 5);
    }

    private long dirtyFlags = -1L;

    private final ScrollView scrollRoot;

    public DialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5, are filled by mapBindings; slot 0 is the ScrollView root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private DialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[5]
        );

        this.firstText.setTag(null);
        this.secondText.setTag(null);

        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);

        this.thirdText.setTag(null);
        this.fourthText.setTag(null);

        setRootTag(root);

        // Replaces the initial -1 with the first-bind bit alone, so the first pass sets the
        // listener even when no handler was given, passing null.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void setClickHandler(final View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // marks a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final View.OnClickListener clickHandler = this.clickHandler;

        if ((dirtyFlags & 0x3L) != 0) {
            this.firstText.setOnClickListener(clickHandler);
            this.secondText.setOnClickListener(clickHandler);
            this.thirdText.setOnClickListener(clickHandler);
            this.fourthText.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }
}
