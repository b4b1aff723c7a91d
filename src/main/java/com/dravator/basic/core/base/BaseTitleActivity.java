/*
 * Builds each screen's content in code: a vertical column with the TitleBar on top and the
 * binding's root below it. The binding class is found by reflection from the type argument. The
 * result launcher is registered while the activity is constructed, before it starts, as
 * registerForActivityResult requires. Subclasses override getTitleText and useImmersiveBar, which
 * are read during onCreate.
 */
package com.dravator.basic.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.util.StatusBarUtils;
import titlebar.TitleBar;

/**
 * A screen with a title bar above the content of its view binding VB (the binding class named as
 * type argument, made with its static inflate(LayoutInflater)). The bar shows getTitleText().
 */
public abstract class BaseTitleActivity<VB> extends AppCompatActivity {

    public TitleBar titleBar;
    public VB viewBinding;
    private ActivityResultCallback<Object> startActivityBack;
    /** Starts a screen for its result, which goes to the callback last set with setStartActivityBack. */
    public final ActivityResultLauncher<Intent> startActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // A result that arrives while no callback is set is dropped.
                if (startActivityBack != null) {
                    startActivityBack.onActivityResult(result);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(this);
        titleBar.setTitle(getTitleText());
        content.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        viewBinding = inflateBinding();
        // Height 0 with weight 1 makes the binding's root take all the height the title bar
        // leaves.
        content.addView(rootOf(viewBinding), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);
        if (useImmersiveBar()) {
            // The bar is always built and added and only set to GONE here, so titleBar is never
            // null for subclasses.
            titleBar.setVisibility(View.GONE);
            StatusBarUtils.setTransparent(this);
        }
    }

    public Context getContext() {
        return this;
    }

    /** A screen without the title bar, drawn under a transparent status bar. */
    public boolean useImmersiveBar() {
        return false;
    }

    /** Loads the data again (retry). */
    public void reload() {
    }

    public void setStartActivityBack(ActivityResultCallback<Object> callback) {
        startActivityBack = callback;
    }

    public String getTitleText() {
        return "";
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        // Climbs from the runtime class and uses the first generic superclass whose first type
        // argument is a concrete class. A type variable such as VB in an intermediate base is
        // skipped, so Sub extends BaseViewBindingActivity<MyBinding> resolves to MyBinding at
        // Sub's level.
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (argument instanceof Class) {
                    try {
                        // The binding needs a public static inflate(LayoutInflater); that gives it
                        // no parent, so the root takes the LayoutParams that onCreate gives it.
                        return (VB) ((Class<?>) argument).getMethod("inflate", LayoutInflater.class)
                                .invoke(null, getLayoutInflater());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Reached when no level names a concrete class, as with a raw subclass.
        throw new IllegalStateException("No view binding type on " + getClass());
    }

    private static View rootOf(Object binding) {
        try {
            // VB has no bound type, so getRoot is found and called through reflection.
            return (View) binding.getClass().getMethod("getRoot").invoke(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
