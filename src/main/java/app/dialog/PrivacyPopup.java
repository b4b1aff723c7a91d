package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.basic.dao.appConfig.AppThemeInstance;
import com.dravator.basic.dao.model.others.WebBean;
import com.dravator.basic.main.R;

import razerdp.basepopup.BasePopupWindow;
import utils.PrefUtils;

/**
 * The privacy consent shown on first launch: the consent text with links to the user agreement
 * and the privacy policy, and the disagree / agree buttons, which only tell the listener (the
 * caller stores the consent and closes the popup). Back doesn't close it: it must be answered.
 */
public class PrivacyPopup extends BasePopupWindow {

    /** The privacy statement page named by the settings screen, used until the site names one. */
    static final String DEFAULT_PRIVACY_URL = "https://portal.example/html/privacyStatement.html";
    /** The agreements page named by the settings screen, used until the site names an agreement. */
    static final String DEFAULT_AGREEMENT_URL = "https://county.example/html/Relatedagreements.html";

    /** Told which button was pressed. */
    public interface OnPrivacyActionListener {
        void onDisagree();

        void onAgree();
    }

    private OnPrivacyActionListener listener;

    public PrivacyPopup(Context context, int width, int height) {
        super(context, width, height);
        setContentView(R.layout.popup_privacy);
        setBackPressEnable(false);
        TextView content = findViewById(R.id.tv_privacy_content);
        bindConsentText(content, context.getString(R.string.privacy_popup_content, appName(context)));
        findViewById(R.id.tv_privacy_negative).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDisagree();
            }
        });
        findViewById(R.id.tv_privacy_positive).setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgree();
            }
        });
    }

    public void setOnPrivacyActionListener(OnPrivacyActionListener listener) {
        this.listener = listener;
    }

    /** Shows the popup over the activity's window. */
    public void showPopup(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            showPopupWindow();
        }
    }

    /** Closes the popup shown over the activity. */
    public void dismissPopup(Activity activity) {
        dismiss();
    }

    /**
     * Sets the text and makes each 《用户协议》 / 《隐私政策》 in it a link that opens the page in
     * the app's web page.
     */
    static void bindConsentText(TextView textView, String text) {
        Context context = textView.getContext();
        SpannableString spannable = new SpannableString(text);
        linkAll(spannable, text, context.getString(R.string.privacy_user_agreement), agreementUrl(context), context);
        linkAll(spannable, text, context.getString(R.string.privacy_policy), privacyUrl(context), context);
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
    }

    private static void linkAll(SpannableString spannable, String text, String phrase, String url, Context context) {
        int color = ContextCompat.getColor(context, R.color.ui_dialog_link);
        int start = text.indexOf(phrase);
        while (start >= 0) {
            String title = phrase.substring(1, phrase.length() - 1);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openPage(widget.getContext(), title, url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + phrase.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(phrase, start + phrase.length());
        }
    }

    private static void openPage(Context context, String title, String url) {
        ARouter.getInstance().build("/main/url")
                .withParcelable("web_bean", new WebBean(13, title, url))
                .withBoolean("getHtmlTitle", true)
                .withBoolean("isBack", true)
                .navigation(context);
    }

    /** The site's privacy statement (stored from the site config), else the default page. */
    static String privacyUrl(Context context) {
        String url = AppThemeInstance.getInstance().getPrivacyStatementUrl();
        if (TextUtils.isEmpty(url)) {
            url = PrefUtils.getString(context, AppThemeInstance.PRIVACY_STATEMENT_URL);
        }
        return TextUtils.isEmpty(url) ? DEFAULT_PRIVACY_URL : url;
    }

    /** The site's user agreement (stored from the site config), else the default page. */
    static String agreementUrl(Context context) {
        String url = PrefUtils.getString(context, AppThemeInstance.AGREEMENT_URL);
        return TextUtils.isEmpty(url) ? DEFAULT_AGREEMENT_URL : url;
    }

    static String appName(Context context) {
        return context.getString(R.string.app_name);
    }
}
