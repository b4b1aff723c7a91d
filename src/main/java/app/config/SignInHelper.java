/*
 * Finds the sign-in activity that applies to a scene, fetches the user's sign-in state for it and
 * builds links to the sign-in web pages. fetchSignInRules downloads the rule list and matchRule
 * picks the rule for the scene code. loadSignInInfo then hands that rule to fetchSignInInfo, whose
 * result reaches the caller's SignInCallback together with the rule. Both requests run on an IO
 * thread, deliver on the main thread and pass through LifecycleBinder.bind(context). Each failure
 * path shown here ends in onResult(null, null), so callers test the response for null.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import api.CommentService;

import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.user.ActivitySignInRuleBean;
import com.dravator.basic.dao.model.response.user.SignInActivityResponse;

import java.util.List;

public class SignInHelper {
    private static final String ACTIVITY_ID = "c67acdb52b1d470497b4c53699f606d3";
    private static final String CONFIG_URL_PRE = "https://mediacloud-pub-oss.vendor.example/sign/activity/c67acdb52b1d470497b4c53699f606d3/publish/index.json";
    private static final String CONFIG_URL_TEST = "https://mediacloud-pub-test-oss.vendor.example/sign/activity/c67acdb52b1d470497b4c53699f606d3/publish/index.json";
    private static final String GET_SIGN_INFO_URL = "https://signapi.vendor.example/signapi/sign/getSimpleInfoById";
    /**
     * typeNone is 0 by default. typeCheckIn and typeRepair hold 1 and 2, the values for which
     * getActivityUrlWithType adds a type parameter, plus a repairDate for 2. All four are mutable
     * statics shared by every caller, and currentType starts equal to typeNone.
     */
    public static int typeNone;
    public static int typeCheckIn = 1;
    public static int typeRepair = 2;
    public static int currentType;

    public interface SignInCallback {
        void onResult(SignInActivityResponse response, ActivitySignInRuleBean rule);
    }

    public static void fetchSignInInfo(final Context context, final String userId, final ActivitySignInRuleBean activitySignInRuleBean, final SignInCallback signInCallback) {
        // activitySignInRuleBean must be non-null, because its id is read while the request is
        // built, before subscribing.
        RetrofitManager.getInstance().createService(CommentService.class).getSignInInfo(GET_SIGN_INFO_URL, userId, activitySignInRuleBean.getId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(LifecycleBinder.bind(context)).subscribe(new io.reactivex.Observer<SignInActivityResponse>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                signInCallback.onResult(null, null);
            }

            @Override
            public void onNext(SignInActivityResponse signInActivityResponse) {
                if (signInActivityResponse != null) {
                    // The rule passed in is returned unchanged alongside the response.
                    signInCallback.onResult(signInActivityResponse, activitySignInRuleBean);
                } else {
                    signInCallback.onResult(null, null);
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

    public static void fetchSignInRules(final Context context, final String userId, final String sceneCode, final SignInCallback signInCallback) {
        // Some apps read the sign-in rules from the test bucket.
        String sceneActivityUrl = !AppVariant.isAppB5b45f34() && !AppVariant.isAppDff9cc38() && !AppVariant.isAppA61ea98e() ? CONFIG_URL_PRE : CONFIG_URL_TEST;
        RetrofitManager.getInstance().createService(CommentService.class).getSignInRules(sceneActivityUrl).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(LifecycleBinder.bind(context)).subscribe(new io.reactivex.Observer<List<ActivitySignInRuleBean>>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                signInCallback.onResult(null, null);
            }

            @Override
            public void onNext(List<ActivitySignInRuleBean> list) {
                // A successful download with no matching rule still ends the chain with
                // onResult(null, null) and makes no second request.
                ActivitySignInRuleBean findRule = SignInHelper.findRule(sceneCode, list);
                if (findRule != null) {
                    SignInHelper.loadSignInInfo(context, userId, findRule, signInCallback);
                } else {
                    signInCallback.onResult(null, null);
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

    public static ActivitySignInRuleBean findRule(String sceneCode, List list) {
        return matchRule(sceneCode, list);
    }

    public static String getActivityUrl(int type, String activityId) {
        return getActivityUrlWithType(type, activityId, null);
    }

    public static void loadSignInInfo(Context context, String userId, ActivitySignInRuleBean activitySignInRuleBean, SignInCallback signInCallback) {
        fetchSignInInfo(context, userId, activitySignInRuleBean, signInCallback);
    }

    // Returns the first rule whose scenes contain the code; the personal center falls back to the first rule.
    public static ActivitySignInRuleBean matchRule(String sceneCode, List<ActivitySignInRuleBean> list) {
        // Checked before the fallback, so "personalCenter" with a null or empty list returns null
        // instead of reading list.get(0).
        if (TextUtils.isEmpty(sceneCode) || list == null || list.size() <= 0) {
            return null;
        }
        for (ActivitySignInRuleBean activitySignInRuleBean : list) {
            // Rules with no share info or no scene list are skipped. Example: for scene "home",
            // with rule A holding scenes [news] and rule B holding [home, mine], B is returned.
            // For "personalCenter" with neither rule matching, A is returned as the first rule.
            if (activitySignInRuleBean.getShareInfo() != null) {
                List<ActivitySignInRuleBean.SceneBean> sceneList = activitySignInRuleBean.getShareInfo().getSceneList();
                if (sceneList != null) {
                    for (ActivitySignInRuleBean.SceneBean sceneBean : sceneList) {
                        if (TextUtils.equals(sceneCode, sceneBean.getCode())) {
                            return activitySignInRuleBean;
                        }
                    }
                }
            }
        }
        if (TextUtils.equals(sceneCode, "personalCenter")) {
            return list.get(0);
        }
        return null;
    }

    public static String getActivityUrlWithType(int type, String activityId, String repairDate) {
        // Built on every call but returned only for types other than 1, 2 and 3. For example, type
        // 0 gives a link with activityId and cid and no type parameter.
        String format = String.format("https://activity.vendor.example/statics/cloud-signIn-h5/index.html#/?activityId=%s&cid=%s", activityId, ACTIVITY_ID);
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    // Type 3 leaves out activityId, so that argument is ignored, and adds
                    // showOutlinkMenu=0.
                    return String.format("https://activity.vendor.example/statics/cloud-signIn-h5/index.html#/?cid=%s&type=%s&showOutlinkMenu=0", ACTIVITY_ID, Integer.valueOf(type));
                }
                return format;
            }
            // String.format writes a null repairDate as the text "null". getActivityUrl always
            // passes null, so type 2 through it yields repairDate=null.
            return String.format("https://activity.vendor.example/statics/cloud-signIn-h5/index.html#/?activityId=%s&cid=%s&type=%s&repairDate=%s", activityId, ACTIVITY_ID, Integer.valueOf(type), repairDate);
        }
        return String.format("https://activity.vendor.example/statics/cloud-signIn-h5/index.html#/?activityId=%s&cid=%s&type=%s", activityId, ACTIVITY_ID, Integer.valueOf(type));
    }
}
