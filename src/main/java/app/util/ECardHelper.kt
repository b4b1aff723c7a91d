/*
 * Fetches e-card data and payment status with Retrofit and RxJava, running each request on the io
 * scheduler and handling the result on the main thread. loadECard publishes its result as a sticky
 * EventBus ECardData, so subscribers that register later still receive the latest value. A
 * logged-out user gets ECardData(null) and no request is made. openPay asks the server whether
 * payment is enabled for userId and passes the answer to ECardPayCallback, which opens an H5 page
 * built from ECardConfig or shows a dialog, depending on type and the response.
 */
package app.util

import account.AccountManager
import android.app.Activity
import android.content.Context
import io.reactivex.Observer
import com.dravator.basic.common.base.BaseResponse3
import com.dravator.basic.common.http.RetrofitManager
import com.dravator.basic.dao.model.params.hz.ECardParam
import com.dravator.basic.dao.model.response.hz.ECardData
import dialog.CommonDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import ecard.ECardApi
import ecard.ECardConfig
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import io.reactivex.schedulers.Schedulers

object ECardHelper {

    /**
     * type selects the target: 1 opens the pay page carrying qrCode, and 2 opens the payCode page.
     * Any other value reaches only the H5 home fallback, on a failed response or an error. qrCode
     * is read only when type is 1.
     */
    fun openPay(context: Context, type: Int,
        userId: String, qrCode: String = "") {
        RetrofitManager.getInstance().create(ECardApi::class.java).checkPayStatus(userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ECardPayCallback(type, context, qrCode))

    }

    fun loadECard() {
        // Logged-out users skip the request. The sticky event with null data replaces any earlier
        // card data, so listeners see the cleared state.
        if (!AccountManager.getInstance().isLogin()) {
            EventBus.getDefault().postSticky(ECardData(null))
            return
        }
        RetrofitManager.getInstance().create(ECardApi::class.java)
            .getECard(ECardParam())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ECardLoadCallback())
    }


    class ECardLoadCallback : Observer<BaseResponse3<HashMap<String, String>>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: BaseResponse3<HashMap<String, String>>) {
            // Only successful responses post. A failed response or a network error leaves the
            // previous sticky event in place, so listeners keep the older card data.
            if (t.isSuccess()) {
                EventBus.getDefault().postSticky(ECardData(t.data))
            }
        }
        override fun onError(e: Throwable) {

        }

        override fun onComplete() {

        }

    }

    class ECardPayCallback(
        private var type: Int,
        private var context: Context,
        private var qrCode: String
    ) : Observer<BaseResponse3<Boolean>> {


        override fun onSubscribe(d: Disposable) {
        }
        /**
         * There are three outcomes. A success with data true opens the page for type. A success
         * with data false shows a confirm-only dialog whose button opens the H5 home. An
         * unsuccessful response opens the H5 home directly.
         */
        override fun onNext(response: BaseResponse3<Boolean>) {


            if (response.isSuccess()) {
                if (response.data) {
                    if (type == 1) {
                        // Example: with an H5 base of X and qrCode "abc", the URL is
                        // X#/pay?qrCode=abc, a hash route appended directly to the base string.
                        NavigationHelper.openUrl(context, ECardConfig.instance.getH5Url() + "#/pay?qrCode=" + qrCode)
                    } else if (type == 2) {
                        NavigationHelper.openUrl(context, ECardConfig.instance.getH5Url() + "#/?payCode=1")
                    }
                } else {
                    if (type == 1 || type == 2) {
                        // The builder is given context cast to Activity, so openPay must receive
                        // an Activity context whenever type is 1 or 2 and the data is false.
                        CommonDialog.Builder(context as Activity)
                            .setContent("您暂未开通星河支付")
                            .setPadding(
                                40, 40, 40, 40
                            ).setOnlyConfirm(true).setConfirmText("确认")
                            .setOnClickListener(object : CommonDialog.OnDialogClickListener {
                                override fun onConfirm() {
                                    NavigationHelper.openUrl(context, ECardConfig.instance.getH5Url())
                                }

                                override fun onCancel() {}
                                override fun onInput(text: String?) {}
                            }).build().showDialog()
                    }
                }
            } else {
                NavigationHelper.openUrl(context, ECardConfig.instance.getH5Url())
            }
        }


        /**
         * A failed request falls back to the H5 home page instead of reporting the error.
         */
        override fun onError(e: Throwable) {
            NavigationHelper.openUrl(context, ECardConfig.instance.getH5Url())
        }

        override fun onComplete() {

        }


    }
}
