package com.dravator.rmcb.core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dravator.rmcb.R;

import titlebar.TitleBar;

/**
 * The work module's screen: the layout of getLayoutId() as rootView, below a title bar with a
 * back button unless isHideTitleBar(); initWidget() then sets the screen up.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context context;
    public View rootView;
    public TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
        if (isHideTitleBar()) {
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

    public boolean isHideTitleBar() {
        return false;
    }

    public abstract int getLayoutId();

    public abstract void initWidget();
}
