package adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextBindingAdapter {
    /** Leaves the view alone when it already shows the text. */
    public static void setText(TextView view, String text) {
        if (!TextUtils.equals(view.getText(), text)) {
            view.setText(text);
        }
    }
}
