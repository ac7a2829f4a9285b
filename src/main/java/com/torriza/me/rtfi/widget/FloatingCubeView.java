package com.torriza.me.rtfi.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torriza.me.architect.context.ContextHolder;
import com.torriza.me.rtfi.R;
import com.torriza.me.rtfi.model.Todo;
import com.torriza.me.rtfi.ui.activity.DialogActivity;
import com.torriza.me.rtfi.util.AnalyticsUtil;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class FloatingCubeView extends RelativeLayout {

  private Context mContext;
  private WindowManager windowManager;
  private WindowManager.LayoutParams layoutParams;

  private Todo todo;
  private boolean shown = false;
  /**
   * This is recreated on each touch release because a cancelled Timer cannot schedule again.
   */
  private Timer hideTimer = new Timer();

  private TimerTask timerTask;
  private FadeHandler handler;
  private ImageView cubeImage;

  public FloatingCubeView(Context context, Todo todo) {
    super(context);
    handler = new FadeHandler(this);
    mContext = context;
    this.todo = todo;
    initView();
  }

  /**
   * 初始化view
   */
  private void initView() {
    LayoutInflater.from(mContext).inflate(R.layout.view_floating_cube, this);
    cubeImage = (ImageView) findViewById(R.id.cube);
    String thumbName = todo.getCube().getThumbName();
    // The thumbnail is looked up by resource name among the drawables in the app's package.
    int resourceId = ContextHolder.getResources()
        .getIdentifier(thumbName, "drawable", mContext.getPackageName());
    cubeImage.setImageResource(resourceId);
  }

  public void show() {
    setVisibility(View.VISIBLE);
    windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    int windowType;
    // TYPE_TOAST is used from KitKat on and TYPE_PHONE before it; the window is not focusable, so
    // key input stays with the app beneath.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      windowType = WindowManager.LayoutParams.TYPE_TOAST;
    } else {
      windowType = WindowManager.LayoutParams.TYPE_PHONE;
    }
    final WindowManager.LayoutParams params =
        new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT, windowType,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
    windowManager.addView(this, params);

    setOnClickListener(CubeClickListener.create(this));
    layoutParams = params;
    setOnTouchListener(new OnTouchListener() {

      private int startX, startY;
      private float rawStartX, rawStartY;

      @Override public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            // While the finger is down, this stops any pending fade, restores full opacity and
            // records where the drag started.
            hideTimer.cancel();
            if (timerTask != null) {
              timerTask.cancel();
            }
            view.animate().setDuration(500).alpha(1);
            startX = params.x;
            startY = params.y;
            rawStartX = event.getRawX();
            rawStartY = event.getRawY();
            AnalyticsUtil.trackClick("悬浮窗");
            break;
          case MotionEvent.ACTION_MOVE:
            // The window moves by the finger's raw screen offset from the down event; for example,
            // starting at x=0 and moving 30px right sets params.x to 30.
            int dx = (int) (event.getRawX() - rawStartX);
            int dy = (int) (event.getRawY() - rawStartY);
            params.x = startX + dx;
            params.y = startY + dy;
            windowManager.updateViewLayout(view, params);
            break;
          case MotionEvent.ACTION_UP:
            timerTask = new TimerTask() {
              @Override public void run() {
                // A TimerTask runs off the UI thread, so the fade is posted as message 1 to the
                // handler instead of being animated here.
                handler.obtainMessage(1).sendToTarget();
              }
            };
            hideTimer = new Timer();
            hideTimer.schedule(timerTask, 2000);
            break;
          default:
            break;
        }
        // Returning false lets the view's normal touch handling run, so taps still reach the click
        // listener.
        return false;
      }
    });
  }

  final void onCubeClick(View v) {
    openDialog();
  }

  public void hide() {
    setVisibility(View.GONE);
  }

  public void dismiss() {
    hideTimer.cancel();
    windowManager.removeViewImmediate(this);
  }

  public void rebindTodo(Todo todo) {
    windowManager.removeView(this);
    this.todo = todo;
    // The layout is inflated again, so the old cube goes first.
    removeAllViews();
    initView();
    // layoutParams is the same object the drag listener updates, so re-adding with it keeps the
    // dragged position.
    windowManager.addView(this, layoutParams);
  }

  /**
   * 点击悬浮窗,开启activity
   */
  private void openDialog() {
    DialogActivity.start(mContext, todo.getId());
  }

  /**
   * 隐藏
   */
  private static class FadeHandler extends Handler {

    /**
     * The view is held weakly so that a pending fade message does not keep it alive.
     */
    private WeakReference<View> viewRef;

    public FadeHandler(View view) {
      viewRef = new WeakReference<View>(view);
    }

    @Override public void handleMessage(Message msg) {
      if (msg.what == 1) {
        if (viewRef.get() != null) {
          viewRef.get().animate().setDuration(500).alpha(0.5f);
        }
      }
    }
  }
}
