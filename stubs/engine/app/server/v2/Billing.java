package engine.app.server.v2;

/** Stand-in for the ads engine's billing plan row (server data): plain text fields. */
public class Billing {
    public String billing_type = "";
    public String product_price = "";
    public String pre_product_price = "";
    public String product_offer_text = "";
    public String product_offer_sub_text = "";
    public String product_offer_src = "";
    public String iap_product_trial_des = "";
}
