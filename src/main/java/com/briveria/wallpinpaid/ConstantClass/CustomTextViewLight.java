/*
 * Layout inflation calls the two-argument constructor, which loads the light font from the app's
 * assets anew for each view and applies it.
 */
package com.briveria.wallpinpaid.ConstantClass;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in Montserrat Light.
 */
public class CustomTextViewLight extends TextView {

    public CustomTextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Montserrat-Light.otf"));
    }
}
