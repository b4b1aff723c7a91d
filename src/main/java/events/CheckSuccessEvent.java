package events;

/**
 * EventBus event: a manuscript check (transfer review) was carried out on the server; lists of
 * manuscripts reload.
 */
public class CheckSuccessEvent {
}
