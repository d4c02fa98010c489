package androidx.databinding;

import android.view.View;

import app.ui.binding.PaperBindingImpl;
import app.ui.binding.SettingsBindingImpl;
import com.soltetix.angel.R;

/**
 * The app's layout-to-binding lookup, as a data binding build generates it.
 */
public class DataBinderMapperImpl {
    /** Null for a layout without a binding. */
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_paper) {
            return new PaperBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_settings) {
            return new SettingsBindingImpl(component, view);
        }
        return null;
    }
}
