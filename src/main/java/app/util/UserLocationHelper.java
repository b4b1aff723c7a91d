package app.util;

import com.dravator.basic.common.http.bean.AddressInfo;
import com.google.gson.Gson;

import sg.AppContextProvider;
import utils.PrefUtils;

/** Keeps the user's last located place (as JSON in the preferences). */
public class UserLocationHelper {

    public static final String KEY_USER_ADDRESS = "KEY_USER_ADDRESS";

    public static void saveAddressInfo(AddressInfo addressInfo) {
        PrefUtils.putString(AppContextProvider.getContext(), KEY_USER_ADDRESS, new Gson().toJson(addressInfo));
    }
}
