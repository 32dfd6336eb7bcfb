package com.hm.admanagerx;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ad_body_color = 2131099675;
        public static int ad_btn_color = 2131099676;
        public static int ad_loading_transparent = 2131099677;
        public static int ad_title_color = 2131099678;
        public static int ads_detail_txt_color = 2131099679;
        public static int bg_native_ad_color = 2131099690;
        public static int black = 2131099691;
        public static int white = 2131100379;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_ads_ad = 2131230867;
        public static int bg_ads_attri = 2131230868;
        public static int bg_ads_button = 2131230869;
        public static int ic_ad_button = 2131231048;

        private drawable() {
        }
    }

    public static final class font {
        public static int inter_medium = 2131296256;
        public static int inter_semibold = 2131296258;

        private font() {
        }
    }

    public static final class ViewIdRes {
        public static int ad_app_icon = 2131361869;
        public static int ad_attribution = 2131361870;
        public static int ad_body = 2131361871;
        public static int ad_call_to_action = 2131361872;
        public static int ad_choices_container = 2131361873;
        public static int ad_headline = 2131361874;
        public static int ad_icon = 2131361875;
        public static int ad_media = 2131361878;
        public static int constraintLayout = 2131362013;
        public static int container_info = 2131362022;
        public static int group2 = 2131362192;
        public static int guideline2 = 2131362215;
        public static int layout = 2131362341;
        public static int loadingTxt = 2131362376;
        public static int main = 2131362387;
        public static int media_container = 2131362420;
        public static int progress = 2131362529;
        public static int recyclerview = 2131362567;
        public static int sponsored = 2131362654;
        public static int tvTrackerDetails = 2131362813;
        public static int tvTrackerName = 2131362814;
        public static int tv_ad_attribution = 2131362819;
        public static int view = 2131362902;
        public static int view_top = 2131362914;

        private ViewIdRes() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131558439;
        public static int ad_loading_view = 2131558447;
        public static int ad_unified_native = 2131558448;
        public static int banner_ad_loading_view = 2131558452;
        public static int item_ad_tracker = 2131558522;
        public static int layout_home_native_ads = 2131558528;
        public static int layout_medium_native = 2131558530;
        public static int layout_native_ad_exit_dialog = 2131558531;
        public static int layout_small_native_ad = 2131558533;
        public static int native_ad = 2131558588;
        public static int native_add_banner_view = 2131558589;

        private layout() {
        }
    }

    public static final class string {
        public static int ad_app_id = 2132017183;
        public static int ad_attribution = 2132017184;
        public static int ad_is_loading = 2132017185;
        public static int app_level_open_ad = 2132017199;
        public static int app_name = 2132017200;
        public static int banner_home_ad = 2132017210;
        public static int categories_native_ad = 2132017227;
        public static int compress_done_inter_ad = 2132017253;
        public static int exit_dialog_native_ad = 2132017281;
        public static int extract_done_inter_ad = 2132017338;
        public static int hello_blank_fragment = 2132017372;
        public static int in_app_key = 2132017387;
        public static int internal_storage_native_ad = 2132017394;
        public static int language_native_ad = 2132017433;
        public static int media_back_press_inter_ad = 2132017472;
        public static int media_native_ad = 2132017473;
        public static int recent_native_ad = 2132017602;
        public static int splash_inter_ad = 2132017642;
        public static int splash_inter_failed_fo_ad = 2132017643;
        public static int splash_inter_fo_ad = 2132017644;
        public static int sponsored = 2132017645;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_AdManagerX = 2132082762;
        public static int Theme_AdManagerX = 2132083292;
        public static int Theme_AdManagerX_AdAttribution = 2132083293;
        public static int customRoundedImageView = 2132083892;
        public static int rounded_corner = 2132083897;
        public static int tvAdBodyColor = 2132083904;
        public static int tvAdTitleColor = 2132083905;

        private style() {
        }
    }
}
