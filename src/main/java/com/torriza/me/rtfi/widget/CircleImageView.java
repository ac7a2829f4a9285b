/*
 * Draws its image as a circle cropped to fill the view, with an optional ring around it. Every
 * image setter keeps the image as a Bitmap, and setup turns that into a BitmapShader, fits both
 * radii to the current size and builds a centre-crop matrix; onDraw then only paints circles from
 * that state. Size and border width changes rerun setup, while a colour change just repaints. The
 * scale type is locked to CENTER_CROP and adjustViewBounds cannot be enabled.
 */
package com.torriza.me.rtfi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.torriza.me.rtfi.R;

public class CircleImageView extends ImageView {

  private static final ScaleType defaultScaleType = ScaleType.CENTER_CROP;
  private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

  private final RectF imageBounds = new RectF();
  private final RectF viewBounds = new RectF();
  private final Matrix shaderMatrix = new Matrix();
  private final Paint imagePaint = new Paint();
  private final Paint borderPaint = new Paint();

  /**
   * Radius of the filled image circle inside the border; borderRadius is the radius of the border
   * stroke's centre line.
   */
  private float imageRadius;
  private float borderRadius;
  private int bitmapHeight;
  private int bitmapWidth;

  private BitmapShader shader;
  private Bitmap bitmap;

  //ImageView是否已经完成setup
  private boolean setupReady;
  //setup执行时机是否提前了
  private boolean pendingSetup;
  private int borderColor = Color.BLACK;
  private int borderWidth = 0;

  public CircleImageView(Context context) {
    super(context);
    initView();
  }

  public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Reads the border width in pixels and the border colour from XML, defaulting to no border and
    // black.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr,
        0);
    borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_civ_border_width, 0);
    borderColor = a.getColor(R.styleable.CircleImageView_civ_border_color, Color.BLACK);
    a.recycle();
    initView();
  }

  public CircleImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Runs at the end of every constructor. ImageView's own constructor can set a drawable before
   * this class's field initialisers run, so setup is held back until setupReady is true and
   * replayed here if it was requested meanwhile.
   */
  private void initView() {
    super.setScaleType(defaultScaleType);
    setupReady = true;
    if (pendingSetup) {
      System.out.println("init -- setup");
      setup();
      pendingSetup = false;
    }
  }

  @Override public ScaleType getScaleType() {
    return defaultScaleType;
  }

  @Override public void setScaleType(ScaleType scaleType) {
    if (scaleType != defaultScaleType) {
      throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
    }
  }

  @Override public void setAdjustViewBounds(boolean adjustViewBounds) {
    if (adjustViewBounds) {
      throw new IllegalArgumentException("adjustViewBounds not supported.");
    }
  }

  /**
   * Nothing is drawn without a drawable; with one, the image circle and then, if the border width
   * is non-zero, the ring are centred on the view.
   */
  @Override protected void onDraw(Canvas canvas) {
    System.out.println("onDraw before setup");
    if (getDrawable() == null) {
      return;
    }
    System.out.println("onDraw after setup");
    canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
    if (borderWidth != 0) {
      canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
    }
  }

  /**
   * 这个方法在draw之前执行
   */
  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    System.out.println("onSizeChanged -- setup");
    // The radii and the matrix depend on width and height, so they are recomputed for each new
    // size.
    setup();
  }

  public int getBorderColor() {
    return borderColor;
  }

  public void setBorderColor(int borderColor) {
    if (borderColor == this.borderColor) {
      return;
    }
    // A colour does not change any geometry, so only the paint is updated and the view redrawn,
    // without running setup.
    this.borderColor = borderColor;
    borderPaint.setColor(this.borderColor);
    invalidate();
  }

  public int getBorderWidth() {
    return borderWidth;
  }

  public void setBorderWidth(int borderWidth) {
    if (borderWidth == this.borderWidth) {
      return;
    }
    // The width changes both radii and the image offset, so the full setup is rerun.
    this.borderWidth = borderWidth;
    System.out.println("setBorderWidth -- setup");
    setup();
  }

  @Override public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    bitmap = bm;
    System.out.println("setImageBitmap -- setup");
    setup();
  }

  @Override public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    // Each setter keeps a Bitmap for the shader; a drawable other than a BitmapDrawable is
    // rendered into a new one by toBitmap.
    bitmap = toBitmap(drawable);
    System.out.println("setImageDrawable -- setup");
    setup();
  }

  @Override public void setImageResource(int resId) {
    super.setImageResource(resId);
    bitmap = toBitmap(getDrawable());
    System.out.println("setImageResource -- setup");
    setup();
  }

  @Override public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    bitmap = toBitmap(getDrawable());
    System.out.println("setImageURI -- setup");
    setup();
  }

  /**
   * 将Drawable转换成Bitmap
   */
  private Bitmap toBitmap(Drawable drawable) {
    Bitmap bitmap = null;
    if (drawable != null) {
      if (drawable instanceof BitmapDrawable) {
        bitmap = ((BitmapDrawable) drawable).getBitmap();
      } else {
        try {
          // A ColorDrawable is painted into a 2x2 bitmap, which the shader stretches to fill the
          // circle with that colour; other drawables use their intrinsic size.
          if (drawable instanceof ColorDrawable) {
            bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
          } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                bitmapConfig);
          }
          Canvas canvas = new Canvas(bitmap);
          drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
          drawable.draw(canvas);
        } catch (OutOfMemoryError e) {
          bitmap = null;
        }
      }
    }
    return bitmap;
  }

  private void setup() {
    if (!setupReady) {
      pendingSetup = true;
      return;
    }
    if (bitmap == null) {
      return;
    }
    shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    imagePaint.setAntiAlias(true);
    imagePaint.setShader(shader);

    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(true);
    borderPaint.setColor(borderColor);
    borderPaint.setStrokeWidth(borderWidth);

    bitmapHeight = bitmap.getHeight();
    bitmapWidth = bitmap.getWidth();

    viewBounds.set(0, 0, getWidth(), getHeight());
    // For a 100x100 view with border 4, borderRadius is min(96/2, 96/2) = 48 and imageBounds spans
    // 4..96, giving imageRadius 46, so the 4px stroke centred at 48 covers 46..50 and meets the
    // image edge.
    borderRadius = Math.min((viewBounds.height() - borderWidth) / 2,
        (viewBounds.width() - borderWidth) / 2);
    imageBounds.set(borderWidth, borderWidth, viewBounds.width() - borderWidth,
        viewBounds.height() - borderWidth);
    imageRadius = Math.min(imageBounds.height() / 2, imageBounds.width() / 2);
    updateShaderMatrix();
    invalidate();
  }

  private void updateShaderMatrix() {
    float scale;
    float dx = 0;
    float dy = 0;
    shaderMatrix.set(null);
    // Scales the bitmap to cover imageBounds and centres the overflow. For a 200x100 bitmap in a
    // 92x92 area, 200*92 > 92*100, so scale = 92/100 = 0.92 and dx = (92 - 184) * 0.5 = -46,
    // cropping equal amounts from left and right.
    if (bitmapWidth * imageBounds.height() > imageBounds.width() * bitmapHeight) {
      scale = imageBounds.height() / bitmapHeight;
      dx = (imageBounds.width() - bitmapWidth * scale) * 0.5f;
    } else {
      scale = imageBounds.width() / bitmapWidth;
      dy = (imageBounds.height() - bitmapHeight * scale) * 0.5f;
    }
    System.out.println("scale " + scale);
    shaderMatrix.setScale(scale, scale);
    // Each offset gets 0.5 added and is truncated to int, then is shifted by the border width so
    // the image starts inside the ring.
    shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);
    shader.setLocalMatrix(shaderMatrix);
  }
}
