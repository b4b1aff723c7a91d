package events;

/**
 * EventBus event: the server refused the login (expired or invalid); the main screen logs out and
 * opens the login page.
 */
public class LoginNotAuthEvent {
}
