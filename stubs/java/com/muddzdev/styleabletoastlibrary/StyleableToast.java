// Stand-in for StyleableToast (not served here): a toast whose text view takes the given style
// (text colour, background, padding).
package com.muddzdev.styleabletoastlibrary;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {

    public static Toast makeText(Context context, CharSequence text, int duration, int style) {
        Toast toast = Toast.makeText(context, text, duration);
        TextView view = new TextView(context, null, 0, style);
        view.setText(text);
        toast.setView(view);
        return toast;
    }
}
