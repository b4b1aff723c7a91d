package helper;

import android.content.Context;
import android.content.Intent;

import com.dravator.basic.common.http.logic.ALogicService;

/**
 * Work the main screen starts with: the background logic service, which the main screen stops
 * when it closes.
 */
public class LaunchTask implements Runnable {
    private final Context context;

    public LaunchTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        context.startService(new Intent(context, ALogicService.class));
    }
}
