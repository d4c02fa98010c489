/*
 * Concrete binding for the quote paper layout. The constructor maps the layout's views into an
 * 18-slot array, hands them to the base class and marks everything dirty; setViewModel and
 * markAllDirty set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock and, when either is set, copies the Quote's author tag and text into
 * the author and paperText views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextBindingAdapter;
import alarm.Quote;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import com.soltetix.angel.R;

public class PaperBindingImpl extends PaperBinding  {

    /**
     * Maps view ids to slots in the bindings array. Slots 0 to 2 (root, paperText, author) have
     * no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_clouds, 3);
        sViewsWithIds.put(R.id.main_settings, 4);
        sViewsWithIds.put(R.id.paper_top, 5);
        sViewsWithIds.put(R.id.paper, 6);
        sViewsWithIds.put(R.id.share_glow, 7);
        sViewsWithIds.put(R.id.return_glow, 8);
        sViewsWithIds.put(R.id.paper_button_return, 9);
        sViewsWithIds.put(R.id.paper_img_return, 10);
        sViewsWithIds.put(R.id.paper_text_return, 11);
        sViewsWithIds.put(R.id.paper_button_share, 12);
        sViewsWithIds.put(R.id.paper_img_share, 13);
        sViewsWithIds.put(R.id.paper_text_share, 14);
        sViewsWithIds.put(R.id.paper_angel, 15);
        sViewsWithIds.put(R.id.paper_angel_anim, 16);
        sViewsWithIds.put(R.id.banner_ad, 17);
    }
    /**
     * Bit 0x1 marks a new Quote, bit 0x2 a full refresh; -1 sets every bit, though the
     * constructor's markAllDirty then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PaperBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 18 slots, indexes 0 to 17, from the root; the id table supplies slots
        // 3 to 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private PaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing observable is tracked. Each slot is cast and passed in
        // base-constructor order, e.g. slot 2 becomes author and slot 1 paperText.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LinearLayout) bindings[17]
            , (View) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[6]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[12]
            , (ImageView) bindings[10]
            , (ImageView) bindings[13]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (TextView) bindings[14]
            , (ImageView) bindings[5]
            , (View) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[7]
            );
        // The three views that receive bound values have their tags cleared after mapping;
        // setRootTag then tags the root with this binding.
        this.author.setTag(null);
        this.paperText.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes both text views even before any Quote is set.
        markAllDirty();
    }

    @Override
    public void setViewModel(Quote viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread the Quote; 12 is the property id passed to
            // observers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Assignment, not OR: a pending 0x1 bit is dropped, which loses nothing because 0x2
            // triggers the same work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelAuthorTag = null;
        String viewModelText = null;
        // Copying and clearing in one locked step means a setViewModel arriving mid-pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Quote viewModel = mViewModel;

        // Example: after setViewModel on a clean binding the flags are 0x1, and 0x1 & 0x3 is
        // nonzero, so the Quote is read; 0x2 from markAllDirty passes too.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null Quote leaves both strings null, and they are still passed to the adapter
                // below.
                if (viewModel != null) {
                    // read viewModel.authorTag
                    viewModelAuthorTag = viewModel.getAuthorTag();
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.author, viewModelAuthorTag);
            TextBindingAdapter.setText(this.paperText, viewModelText);
        }
    }
}
