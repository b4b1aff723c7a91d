// Stand-in for BasePopup's BasePopupWindow: only the members this app calls.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over the whole window: a tinted mask and the content view (set by the subclass with
 * setContentView). Shown alone, the content sits by the popup gravity (default centered); shown
 * at an anchor, it sits around the anchor by that gravity (default below it, left edges aligned).
 * A tap on the mask dismisses it, and so does back unless turned off.
 */
public class BasePopupWindow {

    /** Told when the popup is dismissed. */
    public abstract static class OnDismissListener implements PopupWindow.OnDismissListener {
    }

    private final Context context;
    private final int contentWidth;
    private final int contentHeight;
    private final Layer layer;
    private final PopupWindow window;
    private View contentView;
    private OnDismissListener dismissListener;
    private boolean dismissWhenTouchOutside = true;
    private boolean backPressEnable = true;
    /** Set while dismiss() runs, to tell it from the window's own back-key dismiss. */
    private boolean dismissing;

    public BasePopupWindow(Context context) {
        this(context, 0, 0);
    }

    /** width / height of the content, px (0: its own size). */
    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        contentWidth = width;
        contentHeight = height;
        layer = new Layer(context);
        layer.mask.setOnClickListener(v -> {
            if (dismissWhenTouchOutside) {
                dismiss();
            }
        });
        window = new PopupWindow(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                // the window dismisses itself on back: allowed only with back press enabled
                if (dismissing || backPressEnable) {
                    super.dismiss();
                }
            }
        };
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public void setContentView(int layoutResId) {
        setContentView(LayoutInflater.from(context).inflate(layoutResId, layer, false));
    }

    public void setContentView(View view) {
        if (contentView != null) {
            layer.removeView(contentView);
        }
        contentView = view;
        view.setClickable(true);
        layer.addView(view, new ViewGroup.LayoutParams(
                contentWidth > 0 ? contentWidth : ViewGroup.LayoutParams.WRAP_CONTENT,
                contentHeight > 0 ? contentHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** false: back no longer dismisses the popup (it is still consumed). */
    public void setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
    }

    /** Color of the mask (default translucent black). */
    public void setBackgroundColor(int color) {
        layer.mask.setBackgroundColor(color);
    }

    /** Gravity of the content: in the window, or around the anchor when shown at one. */
    public void setPopupGravity(int gravity) {
        layer.gravity = gravity;
    }

    public void setAllowDismissWhenTouchOutside(boolean dismiss) {
        dismissWhenTouchOutside = dismiss;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void showPopupWindow() {
        layer.anchor = null;
        show();
    }

    public void showPopupWindow(View anchor) {
        layer.anchor = anchor;
        show();
    }

    private void show() {
        Activity activity = activityOf(context);
        if (isShowing() || activity == null || activity.isFinishing()) {
            return;
        }
        layer.requestLayout();
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
    }

    public void dismiss() {
        if (window.isShowing()) {
            dismissing = true;
            try {
                window.dismiss();
            } finally {
                dismissing = false;
            }
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The window's view: the mask, and the content placed by gravity and anchor. */
    private static final class Layer extends ViewGroup {
        final View mask;
        View anchor;
        int gravity = Gravity.NO_GRAVITY;

        Layer(Context context) {
            super(context);
            mask = new View(context);
            mask.setBackgroundColor(0x88000000);
            addView(mask);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == mask) {
                    child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                } else {
                    measureChild(child, widthMeasureSpec, heightMeasureSpec);
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            Rect anchorRect = null;
            if (anchor != null && anchor.isAttachedToWindow()) {
                int[] self = new int[2];
                int[] other = new int[2];
                getLocationOnScreen(self);
                anchor.getLocationOnScreen(other);
                int left = other[0] - self[0];
                int top = other[1] - self[1];
                anchorRect = new Rect(left, top, left + anchor.getWidth(), top + anchor.getHeight());
            }
            mask.layout(0, 0, width, height);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == mask) {
                    continue;
                }
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int x;
                int y;
                int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
                if (anchorRect == null) {
                    x = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.RIGHT ? width - w : (width - w) / 2;
                    y = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? height - h : (height - h) / 2;
                } else {
                    x = horizontal == Gravity.LEFT ? anchorRect.left - w
                            : horizontal == Gravity.RIGHT ? anchorRect.right
                            : horizontal == Gravity.CENTER_HORIZONTAL ? anchorRect.centerX() - w / 2
                            : anchorRect.left;
                    y = vertical == Gravity.TOP ? anchorRect.top - h
                            : vertical == Gravity.CENTER_VERTICAL ? anchorRect.centerY() - h / 2
                            : anchorRect.bottom;
                }
                x = Math.max(0, Math.min(x, width - w));
                y = Math.max(0, Math.min(y, height - h));
                child.layout(x, y, x + w, y + h);
            }
        }
    }
}
