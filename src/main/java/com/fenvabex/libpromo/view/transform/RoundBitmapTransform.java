/*
 * A Picasso transformation that redraws a bitmap with rounded corners of a fixed pixel radius,
 * returning a new ARGB_8888 bitmap of the same size.
 */
package com.fenvabex.libpromo.view.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso 圆角变换
 */
public class RoundBitmapTransform implements Transformation {

    private final float mRadius;

    public RoundBitmapTransform(float radius) {
        mRadius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // ARGB_8888 keeps an alpha channel, so the cut-off corners stay transparent.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        // Picasso requires a transformation that returns a new bitmap to recycle the source.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // This key becomes part of Picasso's cache key, so it differs per radius; a radius of 16.0
        // gives round(radius=16.0).
        return "round(radius=" + mRadius + ")";
    }
}
