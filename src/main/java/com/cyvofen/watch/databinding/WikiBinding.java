/*
 * Binds a WikiViewModel to the wiki layout and routes its clicks. setWikiViewModel and changes to
 * the model's five observable fields set dirty bits. executeBindings takes and clears those bits
 * under the lock, reads and re-registers only the fields whose masks match, and writes them into
 * the views; on the first pass it also attaches five PositionClickListeners. Each listener carries
 * a position that onPositionClick turns into a call on the view model.
 */
package com.cyvofen.watch.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.cyvofen.watch.biz.wiki.WikiViewModel;
import com.cyvofen.watch.clicks.PositionClickListener;

import me.grantland.widget.AutofitTextView;

/**
 * Dirty bits: 0x1 note, 0x2 content, 0x4 title, 0x8 subtitle, 0x10 typeface, 0x20 view
 * model replaced, 0x40 initial pass.
 */
public final class WikiBinding extends WikiBaseBinding implements PositionClickListener.PositionCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ScrollView scrollView;
    private final TextView noteTextView;
    private final TextView finishTextView;
    private final View.OnClickListener clickListenerFive;
    private final View.OnClickListener clickListenerThree;
    private final View.OnClickListener clickListenerFour;
    private final View.OnClickListener clickListenerTwo;
    private final View.OnClickListener clickListenerOne;

    public WikiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 scrollView, 1 autofitTextView, 2 firstTextView, 3 secondTextView, 4
        // thirdTextView, 5 noteTextView, 6 imageView, 7 finishTextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WikiBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (ImageView) bindings[6], (AutofitTextView) bindings[1]);
        // The tag of each mapped view is cleared after mapping, and setRootTag then stores this
        // binding on the root.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.noteTextView = (TextView) bindings[5];
        this.noteTextView.setTag(null);
        this.finishTextView = (TextView) bindings[7];
        this.finishTextView.setTag(null);
        this.thirdTextView.setTag(null);
        this.imageView.setTag(null);
        this.autofitTextView.setTag(null);
        setRootTag(root);
        // Positions 1 to 5 match the cases of onPositionClick; executeBindings decides which view
        // gets which listener.
        this.clickListenerFive = new PositionClickListener(this, 5);
        this.clickListenerThree = new PositionClickListener(this, 3);
        this.clickListenerFour = new PositionClickListener(this, 4);
        this.clickListenerTwo = new PositionClickListener(this, 2);
        this.clickListenerOne = new PositionClickListener(this, 1);
        synchronized (this) {
            // Only the initial-pass bit is set. Because every field mask includes 0x40, the first
            // executeBindings() reads all fields and attaches the listeners.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * The initializer runs once the super constructor returns, before the constructor body sets
     * 0x40.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setWikiViewModel(WikiViewModel wikiViewModel) {
        // The field is set before the dirty bit, so the rebind requested below reads the new
        // model.
        this.wikiViewModel = wikiViewModel;
        synchronized (this) {
            // 0x20 falls inside every field mask, so the next pass re-reads all five fields from
            // the new model and moves each registration to them.
            dirtyFlags |= 0x20L;
        }
        // 15: binding id of the wikiViewModel variable
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Local ids 0 to 4 are note, content, title, subtitle and typeface, in the order executeBindings()
     * registers them. Only fieldId 0 marks a field dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeFieldZero(fieldId);
            }
            case 1: {
                return onChangeFieldOne(fieldId);
            }
            case 2: {
                return onChangeFieldTwo(fieldId);
            }
            case 3: {
                return onChangeFieldThree(fieldId);
            }
            case 4: {
                return onChangeFieldFour(fieldId);
            }
        }
        return false;
    }

    /**
     * Local id 0 is note. A whole-object change (fieldId 0) sets 0x1 and returns true to report
     * that a rebind is needed; any other fieldId is ignored.
     */
    private boolean onChangeFieldZero(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 1 is content and sets 0x2.
     */
    private boolean onChangeFieldOne(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 2 is title and sets 0x4. For example, a new title sets only 0x4, which matches just
     * the 0x64 mask, so only the autofit text view is rewritten.
     */
    private boolean onChangeFieldTwo(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 3 is subtitle and sets 0x8, which rewrites the text of firstTextView.
     */
    private boolean onChangeFieldThree(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 4 is typeface and sets 0x10, which only reapplies the typeface of firstTextView.
     */
    private boolean onChangeFieldFour(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Because the flags are taken and cleared under the lock, a change that arrives while the
        // views are being written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setWikiViewModel runs
        // meanwhile; a null model leaves every value null.
        WikiViewModel wikiViewModel = this.wikiViewModel;
        Typeface wikiViewModelSubtitleTypefaceGet = null;
        String wikiViewModelNoteGet = null;
        String wikiViewModelContentGet = null;
        String wikiViewModelTitleGet = null;
        String wikiViewModelSubtitleGet = null;

        if ((dirtyFlags & 0x7fL) != 0) {
            // Each mask is its field's bit plus 0x20 and 0x40: 0x61 note, 0x62 content, 0x64
            // title, 0x68 subtitle, 0x70 typeface. updateRegistration gets the field, or null when
            // there is no model, so observation follows the current model.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> wikiViewModelNote = (wikiViewModel != null) ? wikiViewModel.note : null;
                updateRegistration(0, wikiViewModelNote);
                wikiViewModelNoteGet = (wikiViewModelNote != null) ? wikiViewModelNote.get() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<String> wikiViewModelContent = (wikiViewModel != null) ? wikiViewModel.content : null;
                updateRegistration(1, wikiViewModelContent);
                wikiViewModelContentGet = (wikiViewModelContent != null) ? wikiViewModelContent.get() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableField<String> wikiViewModelTitle = (wikiViewModel != null) ? wikiViewModel.title : null;
                updateRegistration(2, wikiViewModelTitle);
                wikiViewModelTitleGet = (wikiViewModelTitle != null) ? wikiViewModelTitle.get() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> wikiViewModelSubtitle = (wikiViewModel != null) ? wikiViewModel.subtitle : null;
                updateRegistration(3, wikiViewModelSubtitle);
                wikiViewModelSubtitleGet = (wikiViewModelSubtitle != null) ? wikiViewModelSubtitle.get() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Typeface> wikiViewModelSubtitleTypeface = (wikiViewModel != null) ? wikiViewModel.typeface : null;
                updateRegistration(4, wikiViewModelSubtitleTypeface);
                // A null typeface field leaves the local null, which the typeface step below
                // passes on to setTypeface.
                if (wikiViewModelSubtitleTypeface != null) {
                    wikiViewModelSubtitleTypefaceGet = wikiViewModelSubtitleTypeface.get();
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listener wiring: autofitTextView 1, firstTextView 2, thirdTextView 3, imageView 4,
            // finishTextView 5. Only the 0x40 pass sets them, because the listeners are final and
            // never change.
            this.firstTextView.setOnClickListener(clickListenerTwo);
            this.finishTextView.setOnClickListener(clickListenerFive);
            this.thirdTextView.setOnClickListener(clickListenerThree);
            this.imageView.setOnClickListener(clickListenerFour);
            this.autofitTextView.setOnClickListener(clickListenerOne);
        }
        // firstTextView shows the subtitle, not the title; the title goes to autofitTextView.
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTextView, wikiViewModelSubtitleGet);
        }
        // The text and the typeface of firstTextView are separate steps, so a typeface change on
        // its own leaves the text untouched.
        if ((dirtyFlags & 0x70L) != 0) {
            this.firstTextView.setTypeface(wikiViewModelSubtitleTypefaceGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTextView, wikiViewModelContentGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noteTextView, wikiViewModelNoteGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.autofitTextView, wikiViewModelTitleGet);
        }
    }

    @Override
    public final void onPositionClick(int position) {
        // Trace: tapping finishTextView gives position 5 and calls finishEvent.call(). Positions 1
        // and 2 (the autofit and first text views) call onTitleClick, and positions 3 and 4 (the
        // third text view and the image) call onDetailClick. With no model, or with any other
        // position, nothing happens.
        WikiViewModel wikiViewModel = this.wikiViewModel;
        boolean wikiViewModelJavaLangObjectNull = false;

        wikiViewModelJavaLangObjectNull = (wikiViewModel) != (null);
        switch(position) {
            case 1:
                if (wikiViewModelJavaLangObjectNull) {
                    wikiViewModel.onTitleClick();
                }
                break;
            case 2:
                if (wikiViewModelJavaLangObjectNull) {
                    wikiViewModel.onTitleClick();
                }
                break;
            case 3:
                if (wikiViewModelJavaLangObjectNull) {
                    wikiViewModel.onDetailClick();
                }
                break;
            case 4:
                if (wikiViewModelJavaLangObjectNull) {
                    wikiViewModel.onDetailClick();
                }
                break;
            case 5:
                if (wikiViewModelJavaLangObjectNull) {
                    wikiViewModel.finishEvent.call();
                }
                break;
        }
    }
}
