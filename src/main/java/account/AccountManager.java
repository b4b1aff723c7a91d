package account;

import android.content.Context;
import android.text.TextUtils;

import com.dravator.basic.dao.model.response.user.TokenInfoBean;
import com.dravator.basic.dao.model.response.user.UserInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import sg.AppContextProvider;
import utils.PrefUtils;

/**
 * The signed-in user. The user info is kept in the preferences (as JSON), so the login survives a
 * restart; no user info means logged out.
 */
public class AccountManager {
    /** Preference holding the signed-in user's info. */
    public static final String KEY_USER_INFO = "KEY_USER_INFO";

    private static volatile AccountManager instance;

    private UserInfoBean userInfo;
    private boolean loaded;

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * The signed-in user's info, or null when logged out.
     */
    public synchronized UserInfoBean getUserInfo() {
        Context context = AppContextProvider.getContext();
        if (!loaded && context != null) {
            loaded = true;
            String json = PrefUtils.getString(context, KEY_USER_INFO);
            if (!TextUtils.isEmpty(json)) {
                try {
                    userInfo = new Gson().fromJson(json, UserInfoBean.class);
                } catch (JsonParseException e) {
                    userInfo = null;
                }
            }
        }
        return userInfo;
    }

    /**
     * Stores the user after a login or an info refresh; null logs out.
     */
    public synchronized void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
        loaded = true;
        Context context = AppContextProvider.getContext();
        if (context != null) {
            PrefUtils.putString(context, KEY_USER_INFO, userInfo == null ? "" : new Gson().toJson(userInfo));
        }
    }

    public boolean isLogin() {
        UserInfoBean info = getUserInfo();
        return info != null && !TextUtils.isEmpty(info.getId());
    }

    /**
     * The user id, or "" when logged out.
     */
    public String getUserId() {
        UserInfoBean info = getUserInfo();
        return info == null || info.getId() == null ? "" : info.getId();
    }

    /**
     * The login token, or "" when there is none.
     */
    public String getToken() {
        UserInfoBean info = getUserInfo();
        TokenInfoBean tokenInfo = info == null ? null : info.getTokenInfo();
        return tokenInfo == null || tokenInfo.getToken() == null ? "" : tokenInfo.getToken();
    }

    /**
     * A logged-in user whose session carries a token.
     */
    public boolean isTokenValid() {
        return isLogin() && !TextUtils.isEmpty(getToken());
    }

    /**
     * A logged-in user with a phone number bound to the account.
     */
    public boolean isBindPhone() {
        UserInfoBean info = getUserInfo();
        return isLogin() && !TextUtils.isEmpty(info.getPhone());
    }

    /**
     * Whether id is the signed-in user's own id.
     */
    public boolean isOwnAccount(String id) {
        return isLogin() && TextUtils.equals(getUserId(), id);
    }
}
