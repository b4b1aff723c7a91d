package com.dravator.basic.core.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's screens. It inflates the layout of {@link #getLayoutId()} (or
 * {@link #getContentLayoutId()}), creates the presenter named by the type argument P, registers
 * on EventBus when {@link #isEventBus()}, and then calls {@link #initWidget()} and
 * {@link #initData()}. The member pairs mContext/context, mActivity/activity and
 * mRootView/rootView hold the same objects; subclasses use either name.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {

    public Context mContext;
    public Context context;
    public AppCompatActivity mActivity;
    public AppCompatActivity activity;
    public View mRootView;
    public View rootView;
    /** Created from the type argument P when it has a (Context, view) constructor; else null. */
    public P mPresenter;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = context = this;
        mActivity = activity = this;
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            mRootView = rootView = LayoutInflater.from(this).inflate(layoutId, null);
            setContentView(mRootView);
        }
        if (!isCustomStatusBar()) {
            applyStatusBar();
        }
        if (isGrayTheme()) {
            applyGrayTheme();
        }
        mPresenter = createPresenter();
        if (mPresenter instanceof LifecycleObserver) {
            getLifecycle().addObserver((LifecycleObserver) mPresenter);
        }
        if (isEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWidget();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** The layout of this screen; by default {@link #getContentLayoutId()}. */
    public int getLayoutId() {
        return getContentLayoutId();
    }

    /** The layout of this screen, for screens that name it this way. */
    public int getContentLayoutId() {
        return 0;
    }

    /** Binds views and sets up the screen; runs after the layout is set. */
    public void initWidget() {
    }

    /** Loads the screen's data; runs after {@link #initWidget()}. */
    public void initData() {
    }

    /**
     * Whether this screen receives EventBus events. By default: when it has a method marked
     * {@link Subscribe}.
     */
    public boolean isEventBus() {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether this screen sets its status bar itself; the base then leaves it as it is. */
    public boolean isCustomStatusBar() {
        return false;
    }

    /** Hides the status bar. */
    public boolean isFullScreen() {
        return false;
    }

    /** Draws the layout under a transparent status bar. */
    public boolean useImmersionBar() {
        return false;
    }

    /** The status bar colour as "#AARRGGBB" or "#RRGGBB"; null keeps the theme's. */
    public String getStatusBarColor() {
        return null;
    }

    /** Whether the swipe-back gesture is off for this screen (this build has no swipe-back). */
    public boolean disableSwipeBack() {
        return false;
    }

    /** The name page statistics use for this screen; null when it is not tracked. */
    public String getPageName() {
        return null;
    }

    /** Shows the screen in grey (for days of mourning). */
    public boolean isGrayTheme() {
        return false;
    }

    /** The fragment last put in a container by {@link #replaceFragment}; null before that. */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /** Adds fragment into the container view. */
    public void addFragment(int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    /** Replaces what the container view shows with fragment. */
    public void replaceFragment(int containerId, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    private void applyStatusBar() {
        Window window = getWindow();
        if (useImmersionBar()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            return;
        }
        String color = getStatusBarColor();
        if (!TextUtils.isEmpty(color)) {
            try {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void applyGrayTheme() {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Creates P through its constructor that takes (Context, this screen's view interface), the
     * form the presenters have. Returns null when P is not given or has no such constructor.
     */
    @SuppressWarnings("unchecked")
    private P createPresenter() {
        Type type = null;
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == BaseActivity.class) {
                type = superType;
                break;
            }
        }
        if (type == null) {
            return null;
        }
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(argument instanceof Class)) {
            return null;
        }
        for (Constructor<?> constructor : ((Class<?>) argument).getConstructors()) {
            Class<?>[] params = constructor.getParameterTypes();
            if (params.length == 2 && params[0].isAssignableFrom(Context.class) && params[1].isInstance(this)) {
                try {
                    return (P) constructor.newInstance(this, this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot create the presenter of " + getClass().getName(), e);
                }
            }
        }
        return null;
    }
}
