package event;

/** Posted once a manuscript has been recalled from its channels, so the lists that show it reload. */
public class DraftRecalledEvent {
}
