package statistic;

/**
 * EventBus event asking the main screen to report an app open.
 */
public class OpenStatisticEvent {
}
