/*
 * Holds a process-wide user id that starts as "0". resetUserId restores "0" and broadcasts a
 * UserIdEvent, while getUserId exposes the stored id only on variants P0 and V0 and returns "0"
 * elsewhere.
 */
package app.config;

import org.greenrobot.eventbus.EventBus;

public class UserIdHolder {
  /**
   * Writing this field directly posts no UserIdEvent; only resetUserId does.
   */
  public static String userId = "0";

  public static void resetUserId() {
    userId = "0";
    EventBus.getDefault().post(new UserIdEvent(userId));
  }

  public static String getUserId() {
    return AppVariant.isVariantSmallP0() || AppVariant.isVariantSmallV0() ? userId : "0";
  }

  public static class UserIdEvent {
    public String userId;

    public UserIdEvent(String userId) {
      this.userId = userId;
    }

    public String getUserId() {
      return userId;
    }
  }
}
