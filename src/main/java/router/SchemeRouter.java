package router;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.main.activity.MainActivity;

import app.util.NavigationHelper;

/** Opens places of the app named by scheme strings. */
public class SchemeRouter {

    public static final SchemeRouter INSTANCE = new SchemeRouter();

    /**
     * "tab-N": the main screen's bottom tab N (from 0), as if it were tapped; from another screen
     * the main screen is brought up on that tab.
     */
    public void openTab(Context context, String tab) {
        int index = Integer.parseInt(tab.substring(tab.indexOf('-') + 1));
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof MainActivity) {
            ((MainActivity) c).tabClickListener.onTabClick(index);
        } else {
            ARouter.getInstance().build("/main/main")
                    .withInt(NavigationHelper.EXTRA_TAB_POSITION, index)
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(context);
        }
    }
}
