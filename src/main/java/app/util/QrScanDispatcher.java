package app.util;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.common.service.ScanService;
import com.dravator.basic.core.base.PermissionHelper;

import kotlin.Unit;
import util.ToastUtils;

/**
 * Opens the QR-code scanner: asks for the camera, then hands over to the scanner module
 * (ScanService). When no scanner module is registered, the user is told so.
 */
public class QrScanDispatcher {
    public static final QrScanDispatcher helper = new QrScanDispatcher();

    public void startScan(Fragment fragment) {
        startScan(fragment.requireContext());
    }

    public void startScan(Context context) {
        final ScanService service = ARouter.getInstance().navigation(ScanService.class);
        if (service == null) {
            ToastUtils.show("扫一扫暂不可用");
            return;
        }
        PermissionHelper.checkCameraPermission(context, granted -> {
            if (granted) {
                service.startScan(context);
            } else {
                ToastUtils.show("需要相机权限才能扫一扫");
            }
            return Unit.INSTANCE;
        });
    }
}
