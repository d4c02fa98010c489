package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for the ad network that AndroidApp loads its ads from (ad services are not rebuilt
 * here). No ad is available unless a test's own call to provide offers one. A shown ad is a plain
 * dialog; closing it calls back.
 */
public final class AdNetwork {
    public enum Format { BANNER, INTERSTITIAL, APP_OPEN }

    private static final Map<Format, Integer> available = new EnumMap<>(Format.class);

    /** Offers one more ad of the format (for tests only). */
    public static synchronized void provide(Format format) {
        available.merge(format, 1, Integer::sum);
    }

    /** Takes one offered ad of the format; false when there is none. */
    public static synchronized boolean load(Format format) {
        int count = available.getOrDefault(format, 0);
        if (count == 0) {
            return false;
        }
        available.put(format, count - 1);
        return true;
    }

    public static TextView banner(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Shows a loaded full-screen ad over the activity; onClosed runs once it is closed. */
    public static void show(Activity activity, Runnable onClosed) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(banner(activity));
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
    }
}
