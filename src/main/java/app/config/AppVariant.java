/*
 * Answers build-variant questions for the rest of the app and loads the remote site configuration.
 * Three kinds of checks sit side by side. Some compare two fixed id literals, so their answer is
 * settled by the source text. Some match a name against the "app.variant" system property on each
 * call, and the rest return a constant. The Or and Group methods only OR other checks together, so
 * changing one leaf check changes every combination built on it. refreshSiteInfo and loadSiteInfo
 * form a separate path: they fetch the site JSON on an IO thread, cache it through HomeDataHelper
 * and hand the result, or the cached copy on failure, to a callback on the main thread.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import api.SiteInfoApi;

import io.reactivex.Observable;

import com.google.gson.Gson;
import com.dravator.basic.common.http.RetrofitManager;
import com.dravator.basic.dao.model.response.main.RequestSiteInfoResult;

import app.data.HomeDataHelper;

import io.reactivex.functions.Function;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

// Each check compares this build's app id with a known app id.
public class AppVariant {
    /**
     * Every id check in this class passes the same first literal, so no answer is read at runtime.
     * Checked one by one, that literal matches only the first comparison in
     * isApp02fbb9e3Or47aac983. Every single-id method such as this one returns false, and so does
     * every combination built only from them.
     */
    public static boolean isAppD10f290c() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "d11a50e441bffb4f1d006398fc698101");
    }

    public static boolean isApp70eb35ec() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "7019e27786bff95bdfba6631e0b93f46");
    }

    public static boolean isApp8a592b59() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "8a7739243ed61f52b46da305a037f172");
    }

    public static boolean isApp66328163() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "66fee12278b072c6a87341343793743b");
    }

    public static boolean isApp9c84cb15() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "9c3970cbd853bb46d38ef8e622b508ec");
    }

    public static boolean isApp13790e80() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "13799ec6090baec2d952971599a77f94");
    }

    public static boolean isApp5c859ea5() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "5c0978a1d1f09c7c3f4b49ec23457b2a");
    }

    public static boolean isAppF561118e() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "f5c29c60d08d2246bc1646e3ef9e6860");
    }

    /**
     * The || short-circuits, so isApp9eaf8b1d runs only when isApp3b578cc9 is false. Neither check
     * has side effects, so the order never changes the result.
     */
    public static boolean isApp3b578cc9Or9eaf8b1d() {
        return isApp3b578cc9() || isApp9eaf8b1d();
    }

    public static boolean isApp9eaf8b1d() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "9e703dd05a708d3c77150a650f6e0e44");
    }

    public static boolean isApp3b578cc9() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "3b963cdebe404278ec8e157d5075629d");
    }

    public static boolean isAppA494bb8c() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "a4523b648d5ae4ec66fd62472943b1a3");
    }

    public static boolean isAppCc3ff2e2() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "ccef6488e8b881cdafb1d49c4af4fa55");
    }

    /**
     * Both isAppA61ea98eOr8512408cOrB496650dGroup and isRestrictedVariant combine this method, so
     * editing either id here also moves those two answers.
     */
    public static boolean isAppA61ea98eOr8512408c() {
        return isAppA61ea98e() || isApp8512408c();
    }

    /**
     * The widest check in this family: five ids can make it true, two through
     * isAppA61ea98eOr8512408c and three through isAppB496650dGroup.
     */
    public static boolean isAppA61ea98eOr8512408cOrB496650dGroup() {
        return isAppA61ea98eOr8512408c() || isAppB496650dGroup();
    }

    public static boolean isApp8512408c() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "8512408cff50417498970739537d1a32");
    }

    /**
     * SignInHelper.fetchSignInRules also reads this check; a true result there switches the
     * sign-in rules request to the test config address.
     */
    public static boolean isAppA61ea98e() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "a685a846293995a9a6f89077fc0ddad1");
    }

    public static boolean isAppB006cdc0() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "b0e9b1706cd37e7584dab9ea562d5dd6");
    }

    public static boolean isApp4262364c() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "42f7d9d297e3f6af3a1b61bf7eec105c");
    }

    public static boolean isApp3f894134() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "3fd346af19d1d2153eb0e368ebc41dbb");
    }

    public static boolean isAppC508cfbe() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "c5e9b3a9d229544a722d29e304e3bab7");
    }

    public static boolean isAppB29bf746() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "b24dddf30e1509708ced47750259336e");
    }

    public static boolean isApp5fda20a7() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "5fb24998fda45679097c4d2726f06727");
    }

    public static boolean isApp6edfb165Or05d5b449() {
        return isApp6edfb165() || isApp05d5b449();
    }

    public static boolean isApp6edfb165() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "6ea2ff495ef741f13c3bdca3b6597473");
    }

    public static boolean isApp05d5b449() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "050957fdcdff244c415656f8924b923f");
    }

    public static boolean isApp0ee084a6() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "0eafd9001a37654420cbd67ab92a5fea");
    }

    public static boolean isApp93ed9803() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "936a71dff07b2b2b90aba41db02971d8");
    }

    public static boolean isAppF29ec9cb() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "f2dbd617229a2c6fd264a5c57ec836f9");
    }

    public static boolean isAppBfeb4822() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "bf0912d4fd8155a4ee2715f7fe1a5328");
    }

    public static boolean isAppA151dfc1() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "a1b3cf3995ce6bd2fed6789faa000512");
    }

    // True for app b496650d and for apps b5b45f34 and 76f434e3.
    public static boolean isAppB496650dGroup() {
        // The first literal test is the group's own id and the other two delegate. So
        // isAppB5b45f34 or isApp76f434e3 alone makes the group true, and through it also
        // isAppB496650dGroupOrB32c133d and isAppB496650dGroupOr570a50fb.
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "b4933fbb82f70f1828688d7f8369993b") || isAppB5b45f34() || isApp76f434e3();
    }

    public static boolean isApp4399a788() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "43f8a9ce3f258ebe2af7bf6c1f304fc1");
    }

    /**
     * Builds on the group, so any of its three ids, or the id behind isAppB32c133d, makes this
     * true.
     */
    public static boolean isAppB496650dGroupOrB32c133d() {
        return isAppB496650dGroup() || isAppB32c133d();
    }

    public static boolean isApp220bf2d2() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "229160a107ba4397e7186855725df758");
    }

    /**
     * Shares the group with isAppB496650dGroupOrB32c133d; the two differ only in the extra id,
     * here the one behind isApp570a50fb.
     */
    public static boolean isAppB496650dGroupOr570a50fb() {
        return isAppB496650dGroup() || isApp570a50fb();
    }

    public static boolean isApp02fbb9e3Or47aac983() {
        // Unlike its neighbours, the first comparison has the same literal on both sides. This
        // method therefore returns true in this build, and the second comparison is never
        // evaluated.
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "029c8ca3f9dcb80cc3dbd0a3358f81db") || TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "47d7330955b81173ef1cd4125d69b665");
    }

    public static boolean isAppEa1cf11c() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "ea3af047a016883c0d66f10476cf8a06");
    }

    public static boolean isApp4c5cd7e9() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "4c066da1a6a38dcb1dc8faefffddda6d");
    }

    public static boolean isApp1941f544() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "19e925ed6b36cd3b2bb5dfa3af3571c2");
    }

    public static boolean isApp08eb4d10() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "0886c02faeda80a61ca323147c0582ea");
    }

    public static boolean isAppFa3da185() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "faf666e31474b3cd98b02f69259be555");
    }

    public static boolean isApp570a50fb() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "57140971316c2dbf979fc9c776b7e5d6");
    }

    /**
     * Compares with the same literal as isAppB29bf746, so the two methods return the same value
     * unless one of the literals is edited.
     */
    public static boolean isAppB29bf746c81f() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "b24dddf30e1509708ced47750259336e");
    }

    public static boolean isApp2237f37a() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "22deb570bcdb45bce1ae2b6be0386aa5");
    }

    public static boolean isApp3fe1fa8b() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "3f5b5b1c1e772a8a48717d95c194226f");
    }

    public static boolean isAppAf9511bf() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "af673892c0cac8391f4fa9f1b2a39f5a");
    }

    public static boolean isAppC510269bOr5647cd95() {
        // Both ids are checked inline, and this class has no single-id method for either, so other
        // checks cannot reuse them one at a time.
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "c55693f6e045e33145c92906e1378be2") || TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "56a32ce0b5fe1d0de1b5b6ce01c47667");
    }

    /**
     * Returns a constant and reads neither the id literals nor the variant property, so only an
     * edit to this body can change it.
     */
    public static boolean isLegacyDisabled() {
        return false;
    }

    public static boolean isAppInHaiNan() {
        // Delegates to AppFeatureConfig; the answer depends on that class alone and on no id check
        // here.
        return AppFeatureConfig.isAppInHaiNan();
    }

    public static boolean isAppBcaa79a5() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "bc862147aba7fe5516a9a2b29ac082be");
    }

    public static boolean isAppFc9e2e39Or2b0cbbb1() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "fc01a19af187e7b202ce4efe70be804c") || TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "2b7f22b98880b0679ec4d5389d826143");
    }

    public static boolean isApp82dcdad6() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "8290ffb1fa29de44327bc7b71ab086dd");
    }

    public static boolean isApp46551860OrB19c48f2() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "46258747988d128104e8007a75f45ccc") || TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "b1ae23699848c5088a97bc11dd3426e3");
    }

    public static boolean isAppB8a73522() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "b8ae1d100d8d88442bf7fb823d4f7858");
    }

    public static boolean isApp9ebaa93f() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "9ec189c90d373e9965c8efa0be2fee4e");
    }

    public static boolean isApp66832595() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "667cce0c4e14590721bf97272bd6eb50");
    }

    public static boolean isAppC62581eb() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "c67d680312e1cfe151f45446fcc2c4f7");
    }

    public static boolean isApp1b256b0f() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "1bfcd352d9be3e2a3b16451328b2a4fc");
    }

    public static boolean isApp899911ef() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "8926b3a5ccbef922c13be0d60af0c2a1");
    }

    /**
     * SignInHelper.fetchSignInRules reads this check as one of the three that select the test
     * rules address.
     */
    public static boolean isAppDff9cc38() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "df213a2fa47869661a8b74cfef8669b8");
    }

    public static boolean isApp3c39c57f() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "3cb73448a6ac4cbd730db267c696c314");
    }

    public static boolean isApp76f434e3() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "7618de414fb8f8b8825337fdfc3e53a0");
    }

    public static boolean isAppB32c133d() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "b3f7d718225567b784cb2b93e72c6954");
    }

    public static boolean isApp0d1a3a81() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "0dc136bc050b07eea216830de0bf8582");
    }

    public static boolean isAppA42bf9ee() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "a4fa1f9df0ac716188e255c3d11aad64");
    }

    public static boolean isApp26478ff0Or16478ff0() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "265c3bd31406aaff5aea72d0486928f7") || TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "16326ab595e42e799b7c590c3ce297ed");
    }

    public static boolean isAppE180ae32Or3f59377a() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "e1f79ef9aaa12f7c8755088a6c34dd52") || TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "3f72496ea3c9e74b08f2f593e590b025");
    }

    /**
     * Besides its place in isAppB496650dGroup, this id is one of the three that
     * SignInHelper.fetchSignInRules tests to choose the test rules address.
     */
    public static boolean isAppB5b45f34() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "b570e9f6080e192673d131fe46a0c70b");
    }

    public static boolean isApp17807232() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "174a69b480468152c1d19b4c8cc61a98");
    }

    public static boolean isAppCb659994() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "cb077e3b3d4c54855f84c74cd8d62a21");
    }

    public static boolean isRestrictedVariant() {
        // Thirteen terms, two of them pair checks, cover fifteen ids, and evaluation stops at the
        // first true term. Because the id literals are fixed, the result is false in this build.
        // An id joins this set only by adding a term here or inside one of the pair methods it
        // calls.
        return isApp3355241c() || isAppA61ea98eOr8512408c() || isApp0d1a3a81() || isAppE180ae32Or3f59377a() || isAppCc3ff2e2() || isAppA494bb8c() || isAppA151dfc1() || isApp70eb35ec() || isApp1b256b0f() || isApp08eb4d10() || isAppD10f290c() || isApp4621212c() || isApp4c5cd7e9();
    }

    public static boolean isApp3355241c() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "3326fc3a4bc62c959b864e1910587572");
    }

    public static boolean isFetchAppSiteType() {
        // Like isAppInHaiNan, delegates to AppFeatureConfig rather than testing an id.
        return AppFeatureConfig.isFetchAppSiteType();
    }

    public static boolean isApp4621212c() {
        return TextUtils.equals("029c8ca3f9dcb80cc3dbd0a3358f81db", "46078b50a73a9823292b3a37ebfb4909");
    }

    /**
     * Maps a content type to a route path: type 1 consults the television style, type 2 the radio
     * style, and any other type, including 0 or negative values, gets the plain detail page. Only
     * a style value of exactly 1 picks the alternative page. For example, type 2 with radio style
     * 0 returns the same path as type 7.
     */
    public static String resolveVodDetailPath(int type) {
        if (type == 1) {
            if (AppFeatureConfig.getRftTelevisionVodDetailStyle() == 1) {
                return "/rft/RftVodDetailHaveCommentActivity";
            }
            return "/rft/RftVodDetailActivity";
        } else if (type == 2) {
            if (AppFeatureConfig.getRftRadioVodDetailStyle() == 1) {
                return "/rft/RftRadioVodDetailActivity";
            }
            // The radio branch falls back to the same page as the television branch, so the types
            // differ only in their style 1 pages.
            return "/rft/RftVodDetailActivity";
        } else {
            return "/rft/RftVodDetailActivity";
        }
    }

    // Falls back to the cached site info when the request fails.
    public static void refreshSiteInfo(final Context context, final Function1<RequestSiteInfoResult, Unit> callback) {
        // The work inside loadSiteInfo runs on an IO thread: the network read, the JSON parse and
        // both cache writes. The callback runs on the main thread with whichever result arrives.
        loadSiteInfo(context, RetrofitManager.getInstance().getRetrofit()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<RequestSiteInfoResult>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable th) {
                // loadSiteInfo already turns upstream errors into the cached copy, so this branch
                // runs only when that fallback itself fails. It then reads the cache once more,
                // now on the main thread.
                callback.invoke(new HomeDataHelper(context).getSiteInfo());
            }

            @Override
            public void onNext(RequestSiteInfoResult requestSiteInfoResult) {
                // Receives one of three things: the freshly parsed result, an empty result for a
                // non-success reply, or the cached copy that loadSiteInfo substituted.
                callback.invoke(requestSiteInfoResult);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            }
        });
    }

    public static Observable<RequestSiteInfoResult> loadSiteInfo(final Context context, Retrofit retrofit) {
        // The request goes to one fixed address. map turns the raw HTTP reply into a result and
        // caches it. onErrorResumeNext replaces any error from the request or from map with the
        // cached site info.
        return retrofit.create(SiteInfoApi.class).getSiteConfig("https://media.customer.example/json/config/site.sitejson").map(new Function<Response<ResponseBody>, RequestSiteInfoResult>() {
            @Override
            public RequestSiteInfoResult apply(Response<ResponseBody> response) throws Exception {
                // Returned as is when the reply is not successful or has no body. An HTTP error
                // status therefore yields an empty result rather than the cached copy, and the
                // cache stays untouched.
                RequestSiteInfoResult requestSiteInfoResult = new RequestSiteInfoResult();
                if (response.isSuccessful() && response.body() != null) {
                    // OkHttp's string() reads and closes the body, so the JSON is held in this
                    // local and used for both saves.
                    String json = response.body().string();
                    HomeDataHelper homeDataHelper = new HomeDataHelper(context);
                    // The raw JSON is saved before parsing. If Gson throws on malformed text, the
                    // raw copy is already written but the parsed copy is not, and the error then
                    // falls through to onErrorResumeNext.
                    homeDataHelper.saveSiteJson(json);
                    requestSiteInfoResult = new Gson().fromJson(json, RequestSiteInfoResult.class);
                    homeDataHelper.saveSiteInfo(requestSiteInfoResult);
                }
                return requestSiteInfoResult;
            }
        }).onErrorResumeNext(new Function<Throwable, Observable<? extends RequestSiteInfoResult>>() {
            @Override
            public Observable<? extends RequestSiteInfoResult> apply(Throwable th) throws Exception {
                // Runs for network failures, for exceptions while reading the body and for parse
                // errors thrown in map. It answers with whatever HomeDataHelper last stored.
                return Observable.just(new HomeDataHelper(context).getSiteInfo());
            }
        });
    }

    /**
     * System property naming the variant this build runs as, e.g. "zzgy", "shsj", "jxxw2",
     * "qinlai", "jyqh" (the lower-case name in the flags below). Unset or empty is the default
     * edition, for which every variant flag below is false.
     */
    public static final String VARIANT_PROPERTY = "app.variant";

    /** True when this build runs as the named variant (see VARIANT_PROPERTY). */
    private static boolean isVariant(String name) {
        // The property is read on each call, so a System.setProperty change takes effect at once.
        // The match is exact and case sensitive: with the property set to "Beihai", every beihai
        // flag is false. An unset property becomes the empty string, which no variant name equals.
        return name.equals(System.getProperty(VARIANT_PROPERTY, ""));
    }

    // Flags of a variant the code names (its home fragment, layouts, resources or pages). Flags
    // of the same variant answer together.

    public static boolean isAqApp() {
        return isVariant("aq");
    }

    public static boolean isBeiHaiApp() {
        // The beihai value answers three flags at once: isBeiHaiApp, isPolicyLiveVariant and
        // isVariantSmallL.
        return isVariant("beihai");
    }

    public static boolean isPolicyLiveVariant() {
        return isVariant("beihai");
    }

    public static boolean isVariantSmallL() {
        return isVariant("beihai");
    }

    public static boolean isBsgcApp() {
        return isVariant("bsgc");
    }

    public static boolean isCanKaoApp() {
        return isVariant("cankao");
    }

    public static boolean isCqljApp() {
        return isVariant("cqlj");
    }

    public static boolean isDgApp() {
        // The dg value drives both isDgApp and isMediaSearchEnabled, so media search is on only in
        // that variant.
        return isVariant("dg");
    }

    public static boolean isMediaSearchEnabled() {
        return isVariant("dg");
    }

    public static boolean isAltFootNavFlavor() {
        // The eerduosi value answers isAltFootNavFlavor, isEerDuoSiApp and isVariantSmallT.
        return isVariant("eerduosi");
    }

    public static boolean isEerDuoSiApp() {
        return isVariant("eerduosi");
    }

    public static boolean isVariantSmallT() {
        return isVariant("eerduosi");
    }

    public static boolean isFnbApp() {
        return isVariant("fnb");
    }

    public static boolean isGshApp() {
        return isVariant("gsh");
    }

    public static boolean isHlwdApp() {
        return isVariant("hlwd");
    }

    public static boolean isHouJieApp() {
        return isVariant("houjie");
    }

    public static boolean isVariantF() {
        // The houjie value answers isHouJieApp and isVariantF; isVariantSmallF further down is a
        // separate constant false.
        return isVariant("houjie");
    }

    public static boolean isHuiZhouApp() {
        return isVariant("huizhou");
    }

    public static boolean isVariantG() {
        // The huizhou value answers isHuiZhouApp and isVariantG; isVariantSmallG is a separate
        // constant false.
        return isVariant("huizhou");
    }

    public static boolean isJnhApp() {
        return isVariant("jnh");
    }

    public static boolean isJxnmApp() {
        return isVariant("jxnm");
    }

    public static boolean isJxxw2App() {
        return isVariant("jxxw2");
    }

    public static boolean isJyqh() {
        // isJyqh and isJyqhApp are two names for the same jyqh test.
        return isVariant("jyqh");
    }

    public static boolean isJyqhApp() {
        return isVariant("jyqh");
    }

    public static boolean isMasApp() {
        return isVariant("mas");
    }

    public static boolean isVariantU() {
        // The mas value answers isMasApp and isVariantU; isVariantSmallU and isVariantSmallU0 are
        // separate constants.
        return isVariant("mas");
    }

    public static boolean isMkApp() {
        return isVariant("mk");
    }

    public static boolean isNmzxApp() {
        return isVariant("nmzx");
    }

    public static boolean isNthApp() {
        return isVariant("nth");
    }

    public static boolean isPzhApp() {
        return isVariant("pzh");
    }

    public static boolean isVariantSmallD0() {
        // The pzh value answers isPzhApp and isVariantSmallD0, while isVariantD0 below is a
        // constant false; isVariantSmallD belongs to yiwu.
        return isVariant("pzh");
    }

    public static boolean isQhdVariant() {
        return isVariant("qhd");
    }

    public static boolean isQinLai() {
        // The qinlai value answers isQinLai, isQinLaiApp and isVariantSmallF0; isVariantF0 is a
        // separate constant false.
        return isVariant("qinlai");
    }

    public static boolean isQinLaiApp() {
        return isVariant("qinlai");
    }

    public static boolean isVariantSmallF0() {
        return isVariant("qinlai");
    }

    public static boolean isSanMenApp() {
        return isVariant("sanmen");
    }

    public static boolean isShsjApp() {
        return isVariant("shsj");
    }

    public static boolean isVariantSmallI0() {
        // The shsj value answers isShsjApp and isVariantSmallI0; isVariantI0 and isVariantI are
        // separate constants.
        return isVariant("shsj");
    }

    public static boolean isWaxcApp() {
        // waxc and wdxc differ by one letter and are separate variants: the property value "waxc"
        // sets only isWaxcApp.
        return isVariant("waxc");
    }

    public static boolean isVariantSmallM0() {
        // The wdxc value answers isVariantSmallM0 and isWdxcApp.
        return isVariant("wdxc");
    }

    public static boolean isWdxcApp() {
        return isVariant("wdxc");
    }

    public static boolean isCompactStyle() {
        // The yiwu value answers isCompactStyle, isVariantSmallD and isYiWuApp.
        return isVariant("yiwu");
    }

    public static boolean isVariantSmallD() {
        return isVariant("yiwu");
    }

    public static boolean isYiWuApp() {
        return isVariant("yiwu");
    }

    public static boolean isZhuoZhouApp() {
        return isVariant("zhuozhou");
    }

    public static boolean isZjjApp() {
        return isVariant("zjj");
    }

    public static boolean isOperaEdition() {
        // The zssm value answers isOperaEdition and isSourceHiddenVariant; no flag here is named
        // after zssm itself.
        return isVariant("zssm");
    }

    public static boolean isSourceHiddenVariant() {
        return isVariant("zssm");
    }

    public static boolean isZzgyApp() {
        return isVariant("zzgy");
    }

    /** The emulator block is a licence-like check: it stays in force in every variant. */
    public static boolean forbidsEmulator() {
        return true;
    }

    // Flags whose variant the source doesn't tell: false for every variant setting.

    public static boolean forceTopicCoverScroll() {
        return false;
    }

    public static boolean hasNavTopPadding() {
        return false;
    }

    public static boolean hasNavVerticalPadding() {
        return false;
    }

    public static boolean hasNoNavRootPadding() {
        return false;
    }

    public static boolean hasPrimaryTopicIcon() {
        return false;
    }

    public static boolean hasSecondaryTopicIcon() {
        return false;
    }

    public static boolean hidesRecommendContent() {
        return false;
    }

    public static boolean hidesRecommendFeed() {
        return false;
    }

    public static boolean hidesRecommendList() {
        return false;
    }

    public static boolean hidesRecommendNews() {
        return false;
    }

    public static boolean hidesRecommendSwitch() {
        return false;
    }

    public static boolean isAgingSupported() {
        return false;
    }

    public static boolean isBlackTitleStyle() {
        return false;
    }

    public static boolean isCardStyle() {
        return false;
    }

    public static boolean isChannelIcon39() {
        // isChannelIcon39, isChannelIcon40 and isChannelIcon44 are independent constants. Nothing
        // here makes them exclusive, so a change could turn on more than one.
        return false;
    }

    public static boolean isChannelIcon40() {
        return false;
    }

    public static boolean isChannelIcon44() {
        return false;
    }

    public static boolean isChannelLeaderVariant() {
        return false;
    }

    public static boolean isCompactHeaderVariant() {
        return false;
    }

    public static boolean isDefaultDistrictEnabled() {
        return false;
    }

    public static boolean isFiveColumnChannel() {
        // isFiveColumnChannel, isFiveColumnChannelWithMargin and isFiveColumnFlavor are three
        // separate constants; turning on one leaves the others false.
        return false;
    }

    public static boolean isFiveColumnChannelWithMargin() {
        return false;
    }

    public static boolean isFiveColumnFlavor() {
        return false;
    }

    public static boolean isFixedMediaCardWidth() {
        return false;
    }

    public static boolean isGazeControlEnabled() {
        return false;
    }

    public static boolean isGreenStyle() {
        return false;
    }

    public static boolean isHorizontalScrollVariant() {
        return false;
    }

    public static boolean isHotIconStyle() {
        return false;
    }

    public static boolean isIndicatorHidden() {
        return false;
    }

    public static boolean isJiaXiuStyle() {
        // The three JiaXiu flags are separate methods, each a literal false.
        return false;
    }

    public static boolean isJiaXiuStyleVariant() {
        return false;
    }

    public static boolean isJiaXiuVariant() {
        return false;
    }

    public static boolean isLargeChannelIcon() {
        return false;
    }

    public static boolean isLargeStyle() {
        return false;
    }

    public static boolean isLargeTitleStyle() {
        return false;
    }

    public static boolean isLeaderMoreHidden() {
        return false;
    }

    public static boolean isLifeEdition() {
        return false;
    }

    public static boolean isMediumTitleStyle() {
        return false;
    }

    public static boolean isMiddleNavVariant() {
        return false;
    }

    public static boolean isMinshengWebMode() {
        return false;
    }

    public static boolean isMonochromeStyle() {
        return false;
    }

    public static boolean isPersonalInfoEnabled() {
        return false;
    }

    public static boolean isPresetLimitEdition() {
        // isPresetLimitEdition, isPresetLimitRelease and isPresetLimitVariant do not share a body,
        // so each answers only for itself.
        return false;
    }

    public static boolean isPresetLimitRelease() {
        return false;
    }

    public static boolean isPresetLimitVariant() {
        return false;
    }

    public static boolean isPrimarySearchVariant() {
        return false;
    }

    public static boolean isProfileExportEnabled() {
        return false;
    }

    public static boolean isProgramSearchEnabled() {
        // A constant, unlike isMediaSearchEnabled, which follows the dg variant.
        return false;
    }

    public static boolean isRelatedAgreementsEnabled() {
        return false;
    }

    public static boolean isReporterUploadEnabled() {
        return false;
    }

    public static boolean isRftShareVariant() {
        return false;
    }

    public static boolean isScrollPopupEnabled() {
        return false;
    }

    public static boolean isSecondarySearchVariant() {
        return false;
    }

    public static boolean isServiceEdition() {
        return false;
    }

    public static boolean isServiceNewsEnabled() {
        return false;
    }

    public static boolean isServiceOnBanner() {
        return false;
    }

    public static boolean isServiceTabFlavor() {
        return false;
    }

    public static boolean isServiceTitleVariant() {
        return false;
    }

    public static boolean isShopTabFlavor() {
        return false;
    }

    public static boolean isShopTopViewEnabled() {
        return false;
    }

    public static boolean isShowMoreStyle() {
        return false;
    }

    public static boolean isSmallChannelIcon() {
        return false;
    }

    public static boolean isSmallChannelName() {
        return false;
    }

    public static boolean isSmallFootTextFlavor() {
        return false;
    }

    public static boolean isStatusBarParamCaseSensitive() {
        return false;
    }

    public static boolean isTintedIndicatorStyle() {
        return false;
    }

    public static boolean isUrlParamCleanupEnabled() {
        return false;
    }

    public static boolean isVariantA() {
        // The capital-letter flags from isVariantA to isVariantX here are all constants. Of their
        // namesakes, only isVariantF, isVariantG and isVariantU, above, read the property.
        return false;
    }

    public static boolean isVariantB() {
        return false;
    }

    public static boolean isVariantD0() {
        // Not tied to pzh: that variant answers isVariantSmallD0, not this flag.
        return false;
    }

    public static boolean isVariantF0() {
        // Not tied to qinlai, which answers isVariantSmallF0.
        return false;
    }

    public static boolean isVariantI() {
        return false;
    }

    public static boolean isVariantI0() {
        return false;
    }

    public static boolean isVariantN() {
        return false;
    }

    public static boolean isVariantS() {
        return false;
    }

    public static boolean isVariantSmallF() {
        // Constant false, while isVariantF with the capital letter follows houjie.
        return false;
    }

    public static boolean isVariantSmallG() {
        return false;
    }

    public static boolean isVariantSmallG0() {
        return false;
    }

    public static boolean isVariantSmallH() {
        return false;
    }

    public static boolean isVariantSmallN() {
        return false;
    }

    public static boolean isVariantSmallN0() {
        return false;
    }

    public static boolean isVariantSmallO() {
        return false;
    }

    public static boolean isVariantSmallP() {
        return false;
    }

    public static boolean isVariantSmallP0() {
        return false;
    }

    public static boolean isVariantSmallQ0() {
        return false;
    }

    public static boolean isVariantSmallR0() {
        return false;
    }

    public static boolean isVariantSmallU() {
        // Not tied to mas, which answers isVariantU.
        return false;
    }

    public static boolean isVariantSmallU0() {
        return false;
    }

    public static boolean isVariantSmallV0() {
        return false;
    }

    public static boolean isVariantSmallW() {
        return false;
    }

    public static boolean isVariantV() {
        return false;
    }

    public static boolean isVariantX() {
        return false;
    }

    public static boolean isWebVariant() {
        return false;
    }

    public static boolean isWhiteShadowVariant() {
        return false;
    }

    public static boolean isWhiteTitleStyle() {
        return false;
    }

    public static boolean needsSelectFirst() {
        // needsSelectFirst and supportsSelectFirst are separate constants, and neither is derived
        // from the other.
        return false;
    }

    public static boolean shouldLimitCardItems() {
        return false;
    }

    public static boolean showsLogoutButton() {
        return false;
    }

    public static boolean supportsFirstPageSetting() {
        // supportsFirstPageSetting and supportsHomePageChoice likewise answer independently.
        return false;
    }

    public static boolean supportsHomePageChoice() {
        return false;
    }

    public static boolean supportsSelectFirst() {
        return false;
    }

    public static boolean useAlternateLiveLayout() {
        return false;
    }

    public static boolean useAlternateTopicStyle() {
        return false;
    }

    public static boolean useAppIconTopicLogo() {
        return false;
    }

    public static boolean useArticleCover() {
        return false;
    }

    public static boolean useBlurTopicBackground() {
        return false;
    }

    public static boolean useNewCardStyles() {
        return false;
    }

    public static boolean useSmallTopicLogo() {
        return false;
    }

    public static boolean useThemeHeaderGradient() {
        return false;
    }

    public static boolean useTimelineBorderPadding() {
        return false;
    }

    public static boolean useTintedTopicLogo() {
        return false;
    }

    public static boolean usesBuiltInIconForTabFive() {
        // Last of the constant flags; like the rest, it ignores both the id literals and
        // VARIANT_PROPERTY.
        return false;
    }
}
