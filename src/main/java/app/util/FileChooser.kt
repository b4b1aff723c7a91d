/*
 * Answers a web page's file-chooser request in the Tencent X5 WebView. It picks between direct
 * camera capture, an action sheet for a single image or video type, and the system content picker,
 * then returns the chosen URIs to the page. The pending ValueCallback lives in the companion
 * object and is shared state. Every outcome handled here ends in deliverResult, which invokes the
 * callback once and clears it, and a new request first answers the previous one with null. Capture
 * and picking share the fragment's takePictureLauncher, so setTakePictureBack must install the
 * result handler before each launch. requestLocationPermission separately answers a page's
 * geolocation prompt.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.dravator.basic.core.base.BaseFragment
import com.dravator.basic.core.base.PermissionHelper
import com.dravator.luck.picture.lib.dialog.PermissionApplyInformDialog
import java.io.File
import widget.ActionSheet

open class FileChooser {
    companion object FileChooserCompanion {
        /**
         * This is the page's pending callback. It is non-null only while a chooser request is
         * waiting for its answer.
         */
        private var filePathCallback: ValueCallback<Array<Uri>>? = null

        /**
         * 处理网页的文件选择请求：允许拍摄时直接拍摄，否则弹出选择框或打开文件选择。
         */
        fun fileChooser(fragment: BaseFragment, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?) {
            // An earlier request that is still pending is answered with null, so it is not left
            // open when the new callback replaces it.
            val oldFilePathCallback = this.filePathCallback
            oldFilePathCallback?.onReceiveValue(null)
            this.filePathCallback = filePathCallback
            // With capture enabled, only the first accept type is examined. An empty accept list
            // answers null at once.
            if (fileChooserParams != null && fileChooserParams.isCaptureEnabled) {
                val acceptTypes = fileChooserParams.acceptTypes
                when (acceptTypes.size) {
                    0 -> deliverResult(null)
                    else -> launchCapture(fragment, acceptTypes[0])
                }
            } else {
                val allowMultiple = fileChooserParams != null && fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
                // 接受类型可能形如 .jpg,.gif，去掉其中的点
                var types: ArrayList<String>? = null
                if (fileChooserParams != null) {
                    types = fileChooserParams.acceptTypes?.map {
                        it.replace(".", "")
                    }?.toCollection(ArrayList())
                }
                if (types == null || types.size != 1 || !(types[0].contains("image") || types[0].contains("video"))) {
                    launchContentPicker(fragment, types?.toTypedArray(), allowMultiple)
                } else {
                    showChooserDialog(fragment, types[0], allowMultiple)
                }
            }
        }

        /**
         * 显示选择器对话框。
         */
        private fun showChooserDialog(fragment: BaseFragment, type: String, allowMultiple: Boolean) {
            ActionSheet.Builder(fragment.requireActivity())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addItem(ActionSheet.MenuItem("拍摄"))
                .addItem(ActionSheet.MenuItem("从相册选择"))
                .addItem(ActionSheet.MenuItem("取消"))
                .setOnItemClickListener { _, _, i ->

                    when (i) {
                        // Index 0 is the capture item, 1 the gallery and 2 cancel, matching the
                        // order of the addItem calls above.
                        0 -> launchCapture(fragment, type)
                        1 -> launchContentPicker(fragment, arrayOf(type), allowMultiple)
                        2 -> deliverResult(null)
                    }
                }
                .setOnCancelListener {
                    // Dismissing the sheet must still answer the page, otherwise the callback
                    // would stay pending until the next request.
                    deliverResult(null)
                }
                .build().showDialog()
        }

        private fun createImageUri(context: Context): Uri? {
            // The millisecond timestamp in the name keeps successive captures from colliding.
            val fileName = "img_" + System.currentTimeMillis() + ".png"
            val mimeType = "image/png"
            val relativePath = Environment.DIRECTORY_PICTURES + "/" + "WebViewFilePicker"
            return createMediaUri(context, fileName, mimeType, relativePath, true)
        }

        private fun createVideoUri(context: Context): Uri? {
            val fileName = "video_" + System.currentTimeMillis() + ".mp4"
            val mimeType = "video/mp4"
            val relativePath = Environment.DIRECTORY_MOVIES + "/" + "WebViewFilePicker"
            return createMediaUri(context, fileName, mimeType, relativePath, false)
        }

        private fun createMediaUri(context: Context, fileName: String, mimeType: String, relativePath: String, isImage: Boolean): Uri? {
            var cameraUri: Uri? = null
            // On Android 10 and later, an entry is inserted into the MediaStore image or video
            // collection under relativePath. No directory is created by hand, and the insert may
            // return null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues()
                values.put("_display_name", fileName)
                values.put("mime_type", mimeType)
                values.put("relative_path", relativePath)
                cameraUri = context.contentResolver.insert(if (isImage) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                val directory = File(Environment.getExternalStorageDirectory().toString() + File.separator + "WebViewFilePicker" + File.separator)
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                // On older versions, a file under a WebViewFilePicker folder at the root of
                // external storage is wrapped in a FileProvider content URI. A provider with
                // exactly this authority string must therefore be declared.
                cameraUri = FileProvider.getUriForFile(
                    context,
                    context.applicationContext.packageName + "WebViewFilePickerProvider",
                    File(directory, fileName)
                )
            }
            return cameraUri
        }

        private fun createImageCaptureIntent(cameraUri: Uri?): Intent {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (cameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
            }
            // The grant flags let the camera app read and write the content URI passed as
            // EXTRA_OUTPUT.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            return intent
        }

        private fun createVideoCaptureIntent(): Intent {
            val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            return intent
        }

        private fun createContentIntent(types: Array<String>?, allowMultiple: Boolean): Intent {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            intent.type = "*/*"
            if (!types.isNullOrEmpty()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types)
            }
            return intent
        }

        private fun deliverResult(results: Array<Uri>?) {
            // The callback is read into a local, invoked, then the field is cleared. A duplicate
            // call afterwards finds null and does nothing.
            val callback = filePathCallback
            callback?.onReceiveValue(results)
            filePathCallback = null
        }

        /**
         * 请求定位权限，被拒绝时回调 [onRefuse]。
         */
        fun requestLocationPermission(fragment: BaseFragment, origin: String, callback: GeolocationPermissionsCallback, onRefuse: () -> Unit) {
            var permissionDialog: Dialog? = null
            // The explanation dialog is shown only when fine or coarse location is not yet
            // granted. The permission request below runs in either case, and its callback
            // dismisses the dialog if one exists.
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //提示用户权限的用途
                permissionDialog = PermissionApplyInformDialog(
                    fragment.requireContext(),
                    "应用权限使用说明",
                    "应用获取您的位置权限用于获取定位信息"
                )
                permissionDialog.show()
            }
            PermissionHelper.checkLocationPermission(fragment) { permissions: Map<String, @JvmSuppressWildcards Boolean> ->
                // 关闭说明弹窗，并把授权结果回调给网页的 Geolocation 请求
                permissionDialog?.dismiss()
                // If any permission in the result map was denied, the page is refused with retain
                // false, so the choice is not remembered, and onRefuse runs afterwards.
                if (permissions.containsValue(false)) {
                    callback.invoke(origin, false, false)
                    onRefuse()
                } else {
                    callback.invoke(origin, true, false)
                }
            }
        }

        private fun launchCapture(fragment: BaseFragment, type: String) {
            if (type.isNotEmpty()) {
                when {
                    type.contains("image") -> launchImageCapture(fragment)
                    type.contains("video") -> launchVideoCapture(fragment)
                    else -> deliverResult(null)
                }
            } else {
                deliverResult(null)
            }
        }

        private fun launchImageCapture(fragment: BaseFragment) {
            val context = fragment.requireContext()
            // If camera permission is denied, the page receives null.
            PermissionHelper.checkCameraPermission(context) { isGranted ->
                if (isGranted) {
                    val uri = createImageUri(fragment.requireContext())
                    // The handler is installed before the launch below, because the shared
                    // launcher delivers its result to whichever handler was set last.
                    fragment.setTakePictureBack { result: ActivityResult ->
                        // uri 为空时改用返回的 Intent 中的数据
                        if (result.resultCode != Activity.RESULT_OK) {
                            deliverResult(null)
                        } else if (uri == null) {
                            // If no output URI could be created, the data URI returned by the
                            // camera is used, or Uri.EMPTY when that is absent too.
                            deliverResult(arrayOf(result.data?.data ?: Uri.EMPTY))
                        } else {
                            deliverResult(arrayOf(uri))
                        }
                    }
                    // 启动相机
                    val intent = createImageCaptureIntent(uri)
                    fragment.takePictureLauncher.launch(intent)
                } else {
                    deliverResult(null)
                }
            }
        }

        private fun launchVideoCapture(fragment: BaseFragment) {
            val context = fragment.requireContext()
            // This follows the image path, but the output URI is attached here rather than inside
            // the intent builder.
            PermissionHelper.checkCameraPermission(context) { isGranted ->
                if (isGranted) {
                    // 创建视频文件 Uri
                    val uri = createVideoUri(fragment.requireContext())
                    // 构建 Intent 以便使用相机
                    val intent = createVideoCaptureIntent()
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    fragment.setTakePictureBack { result: ActivityResult ->
                        if (result.resultCode != Activity.RESULT_OK) {
                            deliverResult(null)
                        } else if (uri == null) {
                            // This uses the same fallback as the image path when no output URI was
                            // created.
                            deliverResult(arrayOf(result.data?.data ?: Uri.EMPTY))
                        } else {
                            deliverResult(arrayOf(uri))
                        }
                    }
                    // 启动相机
                    fragment.takePictureLauncher.launch(intent)
                } else {
                    deliverResult(null)
                }
            }
        }

        private fun launchContentPicker(fragment: BaseFragment, types: Array<String>?, allowMultiple: Boolean) {
            val intent = createContentIntent(types, allowMultiple)
            // No returned Intent counts as cancellation. A single pick arrives as dataString with
            // no clipData. Multiple picks arrive in clipData, one URI per item.
            fragment.setTakePictureBack { result: ActivityResult ->
                if (result.data == null) {
                    deliverResult(null)
                } else if (result.data?.dataString != null && result.data?.clipData == null) {
                    deliverResult(arrayOf(Uri.parse(result.data?.dataString)))
                } else if (result.data?.clipData != null) {
                    val clipData = result.data?.clipData
                    // Example: three selected files give an itemCount of 3, so uris gets three
                    // slots, filled by index from the clip items.
                    val uris = arrayOfNulls<Uri>(clipData?.itemCount ?: 0)
                    for (i in uris.indices) {
                        uris[i] = clipData?.getItemAt(i)?.uri
                    }
                    deliverResult(uris.map {
                        it as Uri
                    }.toTypedArray())
                } else {
                    deliverResult(null)
                }
            }
            // The handler above was registered first, so this launch's result reaches it.
            fragment.takePictureLauncher.launch(intent)
        }
    }
}
