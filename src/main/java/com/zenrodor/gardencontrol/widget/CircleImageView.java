/*
 * Draws the image as a centre-cropped disc. onDraw turns the drawable into a bitmap, scales it to
 * cover the view, and fills a circle through a clamped shader. It then strokes the border just
 * inside the view's edge. The border width and colour are read once from XML, and both paints are
 * reused on every draw.
 */
package com.zenrodor.gardencontrol.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenrodor.gardencontrol.R;

/**
 * ImageView that draws its image cropped to a circle, with an optional ring of border_width in
 * border_color.
 */
public class CircleImageView extends ImageView {

	private int mBorderWidth;
	private int mBorderColor;
	private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		// Attributes missing from the XML fall back to no border and black.
		mBorderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		mBorderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
		a.recycle();
		// With stroke style, the border paint draws only a ring, not a filled disc.
		mBorderPaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		if (bitmap == null) {
			// Without a drawable, nothing is drawn, not even the border.
			return;
		}
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The smaller half-side makes the circle fit; a 200x100 view gives a radius of 50.
		float radius = Math.min(cx, cy);

		// 按中心裁剪缩放图片，使其铺满圆形
		float scale = Math.max(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
		// The larger ratio makes the bitmap cover the view. For a 100x100 view and a 200x50
		// bitmap, max(0.5, 2) is 2, so the bitmap becomes 400x100.
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		// This centres the scaled bitmap; the 400x100 case moves 50-200 = -150 across and 0 down.
		matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
		// CLAMP repeats the edge pixels wherever the circle reaches past the bitmap.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		mBitmapPaint.setShader(shader);
		// The image disc shrinks by the border width, so the ring lies outside it instead of
		// covering it.
		canvas.drawCircle(cx, cy, radius - mBorderWidth, mBitmapPaint);

		if (mBorderWidth > 0) {
			mBorderPaint.setColor(mBorderColor);
			mBorderPaint.setStrokeWidth(mBorderWidth);
			// A stroke is centred on its path, so radius minus half the width puts the outer edge
			// at radius. With radius 50 and width 4, the ring spans 46 to 50 and meets the image
			// disc at 46.
			canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
		}
	}

	/**
	 * The drawable as a bitmap, null when there is nothing to draw.
	 */
	private Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		if (drawable instanceof BitmapDrawable) {
			// A bitmap drawable's own bitmap is used directly.
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// 颜色等没有固有尺寸的图按控件大小绘制
		int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
		int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
		// Any other drawable is rendered into a new bitmap on every draw; one without its own size
		// gets the view's size, at least 1 pixel.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}
}
