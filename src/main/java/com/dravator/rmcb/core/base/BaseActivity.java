package com.dravator.rmcb.core.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dravator.rmcb.R;

import app.util.StatusBarUtils;
import java.util.ArrayList;
import java.util.List;

import titlebar.TitleBar;

/**
 * The work module's screen: the layout of getLayoutId() as rootView, below a title bar with a
 * back button unless isHideTitleBar(); initWidget() then sets the screen up.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    public View rootView;
    public TitleBar titleBar;
    /** The title bar's back button and its right text button (set by setTitleBar). */
    public View titleLeft;
    public TextView titleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
        if (isTranslucent()) {
            StatusBarUtils.setTransparentStatusBar(this);
        }
        if (isHideTitleBar() || isTranslucent()) {
            setContentView(rootView);
        } else {
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBar(this);
            titleBar.setLeftImageButton(0, R.drawable.ic_left_back_black, v -> onBackPressed());
            content.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            content.addView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            setContentView(content);
        }
        initWidget();
    }

    /** The title bar's back icon (0: the default one), its title, and the right button's text (null: none). */
    public void setTitleBar(int leftIcon, String title, String right) {
        if (titleBar == null) {
            return;
        }
        titleBar.setTitle(title);
        titleBar.setLeftImageButton(0, leftIcon == 0 ? R.drawable.ic_left_back_black : leftIcon, v -> onBackPressed());
        titleLeft = titleBar.getLeftButton();
        titleRight = titleBar.getRightButton();
        titleRight.setText(right);
        titleRight.setVisibility(right == null ? View.GONE : View.VISIBLE);
    }

    /** Asks for those of the permissions that aren't granted yet. */
    public void checkPermission(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 1);
        }
    }

    public boolean isHideTitleBar() {
        return false;
    }

    /** A screen laid out behind a transparent status bar, without the title bar. */
    public boolean isTranslucent() {
        return false;
    }

    public abstract int getLayoutId();

    public abstract void initWidget();
}
