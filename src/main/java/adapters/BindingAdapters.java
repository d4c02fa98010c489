package adapters;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.InverseBindingListener;

public class BindingAdapters {
    /** Sets the state only when it differs, so no change is reported for the same value. */
    public static void setChecked(SwitchCompat view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /**
     * A change of state goes to the listener, if any, then to attrChanged, which writes it back
     * into the bound model.
     */
    public static void setCheckedListener(SwitchCompat view, CompoundButton.OnCheckedChangeListener listener,
            InverseBindingListener attrChanged) {
        view.setOnCheckedChangeListener((button, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(button, isChecked);
            }
            attrChanged.onChange();
        });
    }
}
