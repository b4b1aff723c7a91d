package ecard;

/**
 * Where the e-card's H5 pages are: the customer's site host serves them under ecard/. The pages
 * pick their view from the fragment ("#/pay?qrCode=..", "#/?payCode=1"); the root opens the card.
 */
public class ECardConfig {
    public static final ECardConfig instance = new ECardConfig();

    private static final String H5_URL = "https://media.customer.example/ecard/";

    public String getH5Url() {
        return H5_URL;
    }
}
