package com.pelririx.android.ads;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int adTitle;
        public static final int advertiserNameTv;
        public static final int advertiser_textView;
        public static final int bodyTv;
        public static final int body_text_view;
        public static final int cta;
        public static final int cta_button;
        public static final int icon_image_view;
        public static final int mediaView;
        public static final int mediationAds_tv_callToAction;
        public static final int native_ad_text;
        public static final int native_ad_title;
        public static final int native_ad_view_container;
        public static final int ratingBar;
        public static final int starRatingCl;
        public static final int starRatingFl;
        public static final int starRatingTv;
        public static final int title_text_view;
        public static final int adNotificationView = 2131361905;
        public static final int ad_options_view = 2131361912;
        public static final int background = 2131362066;
        public static final int body = 2131362100;
        public static final int example_view = 2131362587;
        public static final int guideline = 2131362758;
        public static final int media_view_container = 2131363142;
        public static final int nativeAdView = 2131363242;
        public static final int native_ad_privacy_information_icon_image = 2131363250;

        static {
            adTitle = 2131361906;
            advertiserNameTv = 2131361928;
            advertiser_textView = 2131361929;
            bodyTv = 2131362101;
            body_text_view = 2131362102;
            cta = 2131362445;
            cta_button = 2131362446;
            icon_image_view = 2131362802;
            mediaView = 2131363137;
            mediationAds_tv_callToAction = 2131363143;
            native_ad_text = 2131363253;
            native_ad_title = 2131363254;
            native_ad_view_container = 2131363261;
            ratingBar = 2131363446;
            starRatingCl = 2131363717;
            starRatingFl = 2131363718;
            starRatingTv = 2131363719;
            title_text_view = 2131363829;
        }

        private id() {
        }
    }

    public static final class color {
        public static final int config_mode_custom = 2131099887;
        public static final int config_mode_default = 2131099888;
        public static final int config_mode_normal = 2131099889;
        public static final int debugBackground = 2131099897;
        public static final int gnt_ad_green = 2131100005;
        public static final int gnt_black = 2131100006;
        public static final int gnt_blue = 2131100007;
        public static final int gnt_gray = 2131100008;
        public static final int gnt_green = 2131100009;
        public static final int gnt_outline = 2131100010;
        public static final int gnt_red = 2131100011;
        public static final int gnt_test_background_color = 2131100012;
        public static final int gnt_test_background_color_2 = 2131100013;
        public static final int gnt_white = 2131100014;
        public static final int gray = 2131100015;
        public static final int green = 2131100016;
        public static final int loadBackground = 2131100067;
        public static final int loadedAdAppOpenAdBackground = 2131100068;
        public static final int loadedAdBannerBackground = 2131100069;
        public static final int loadedAdInterstitialBackground = 2131100070;
        public static final int loadedAdNativeBackground = 2131100071;
        public static final int preselection_item_background = 2131100787;
        public static final int preselection_item_outline = 2131100788;
        public static final int settings_background_item_1 = 2131100831;
        public static final int settings_background_item_2 = 2131100832;
        public static final int white = 2131100898;
        public static final int background_disabled_red = 2131099753;
        public static final int background_enabled_green = 2131099754;
        public static final int cdo_ac_ad_bg_color = 2131099813;
        public static final int cdo_ac_ad_text_color = 2131099814;
        public static final int cdo_ac_text_color = 2131099815;
        public static final int cdo_aftercall_ad_bg_color = 2131099817;
        public static final int cdo_aftercall_ad_container_color = 2131099818;
        public static final int cdo_aftercall_ad_text_color = 2131099819;
        public static final int cdo_aftercall_text_color = 2131099820;
        public static final int item_ripple = 2131100054;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ad_indicator_height = 2131165287;
        public static final int ad_indicator_text_size = 2131165288;
        public static final int ad_indicator_width = 2131165289;
        public static final int no_margin = 2131166294;
        public static final int text_size_small = 2131166371;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad_btn_bg = 2131230983;
        public static final int ad_label_bg = 2131230984;
        public static final int cdo_ad_box_rounded_corner = 2131231252;
        public static final int cdo_ad_install_button_bg = 2131231253;
        public static final int gnt_rounded_corners_shape = 2131231670;

        private drawable() {
        }
    }

    public static final class layout {
        public static final int ad_banner_apl_template_1;
        public static final int ad_banner_apl_template_1_91;
        public static final int ad_cdo_apl_template_0_5;
        public static final int ad_cdo_apl_template_1;
        public static final int ad_cdo_apl_template_1_3;
        public static final int ad_cdo_apl_template_1_91;
        public static final int ad_cdo_gam_template_0_5;
        public static final int ad_cdo_gam_template_1;
        public static final int ad_cdo_gam_template_1_3;
        public static final int ad_cdo_gam_template_1_91;
        public static final int gam_template_1;
        public static final int gam_template_1_91;

        static {
            ad_banner_apl_template_1 = 2131558479;
            ad_banner_apl_template_1_91 = 2131558480;
            ad_cdo_apl_template_0_5 = 2131558481;
            ad_cdo_apl_template_1 = 2131558482;
            ad_cdo_apl_template_1_3 = 2131558483;
            ad_cdo_apl_template_1_91 = 2131558484;
            ad_cdo_gam_template_0_5 = 2131558485;
            ad_cdo_gam_template_1 = 2131558486;
            ad_cdo_gam_template_1_3 = 2131558487;
            ad_cdo_gam_template_1_91 = 2131558488;
            gam_template_1 = 2131558742;
            gam_template_1_91 = 2131558743;
        }

        private layout() {
        }
    }
}
