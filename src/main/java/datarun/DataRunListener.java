package datarun;

/** Hears the data-run page's events: an event code and the article it concerns. */
public interface DataRunListener {
    void onEvent(String eventCode, String articleId);
}
