/*
 * Rounds an image view's corners by clipping the canvas to a rounded rectangle before the image is
 * drawn, rebuilding the single reused path on every draw.
 */
package com.briveria.wallpinpaid.ConstantClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose corners are clipped round.
 */
public class RoundCornerImage extends ImageView {

    private final Path path = new Path();

    public RoundCornerImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is width / 8, so a view 400 pixels wide gets 50-pixel corners whatever its
        // height.
        float radius = getWidth() / 8f;
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
