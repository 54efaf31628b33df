package com.pelrorex.crichunt;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2131034145;
        public static final int grey = 2131034220;
        public static final int heading_color = 2131034221;
        public static final int ic_launcher_background = 2131034224;
        public static final int news_background = 2131034698;
        public static final int purple_200 = 2131034709;
        public static final int purple_500 = 2131034710;
        public static final int purple_700 = 2131034711;
        public static final int schedules_header = 2131034715;
        public static final int splash_background = 2131034720;
        public static final int teal_200 = 2131034727;
        public static final int teal_700 = 2131034728;
        public static final int upcoming_background = 2131034734;
        public static final int upcoming_blue = 2131034735;
        public static final int upcoming_header = 2131034736;
        public static final int upcoming_header_text = 2131034737;
        public static final int upcoming_orange = 2131034738;
        public static final int white = 2131034739;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int header_top = 2131165308;
        public static final int ic_launcher_background = 2131165311;
        public static final int ic_launcher_foreground = 2131165312;
        public static final int ic_notification = 2131165320;
    }

    public static final class font {
        private font() {
        }

        public static final int poppins_black = 2131230720;
        public static final int poppins_bold = 2131230721;
        public static final int poppins_medium = 2131230722;
        public static final int poppins_regular = 2131230723;
        public static final int poppins_semi_bold = 2131230724;
    }

    public static final class id {
        private id() {
        }

        public static final int adView = 2131296326;
        public static final int cricketTitle = 2131296401;
        public static final int currentPartnershipHeading = 2131296402;
        public static final int currentPartnershipShow = 2131296403;
        public static final int date = 2131296409;
        public static final int dateText = 2131296410;
        public static final int datetimeLayout = 2131296412;
        public static final int description = 2131296419;
        public static final int drawer = 2131296441;
        public static final int fifthItem = 2131296461;
        public static final int first4s = 2131296466;
        public static final int first6s = 2131296467;
        public static final int firstB = 2131296468;
        public static final int firstBR = 2131296469;
        public static final int firstBatsman = 2131296470;
        public static final int firstBowler = 2131296471;
        public static final int firstEco = 2131296472;
        public static final int firstItem = 2131296473;
        public static final int firstM = 2131296474;
        public static final int firstO = 2131296475;
        public static final int firstR = 2131296476;
        public static final int firstSr = 2131296477;
        public static final int firstTeam = 2131296478;
        public static final int firstW = 2131296479;
        public static final int flag_icon = 2131296486;
        public static final int forthItem = 2131296490;
        public static final int group = 2131296504;
        public static final int headerLayout = 2131296509;
        public static final int headerShape = 2131296510;
        public static final int header_line = 2131296511;
        public static final int heading = 2131296513;
        public static final int heading_layout = 2131296514;
        public static final int lastWicketHeading = 2131296537;
        public static final int lastWicketShow = 2131296538;
        public static final int lost = 2131296549;
        public static final int mat = 2131296551;
        public static final int matchDetailsTablayout = 2131296552;
        public static final int matchDetailsViewPager = 2131296553;
        public static final int matchName = 2131296554;
        public static final int matchTitle = 2131296555;
        public static final int matchType = 2131296556;
        public static final int nav_contact = 2131296613;
        public static final int nav_privacy = 2131296614;
        public static final int nav_rate = 2131296615;
        public static final int nav_share = 2131296616;
        public static final int nav_view = 2131296617;
        public static final int newsRv = 2131296628;
        public static final int noItemText = 2131296629;
        public static final int nrr = 2131296638;
        public static final int pageTitleText = 2131296646;
        public static final int pointsTableRv = 2131296658;
        public static final int progressBar = 2131296661;
        public static final int pts = 2131296664;
        public static final int recentRv = 2131296667;
        public static final int result = 2131296669;
        public static final int resultLayout = 2131296670;
        public static final int resultShow = 2131296671;
        public static final int resultText = 2131296672;
        public static final int runRateHeading = 2131296680;
        public static final int runRateShow = 2131296681;
        public static final int scoreCardRv = 2131296686;
        public static final int screenLayout = 2131296688;
        public static final int second4s = 2131296704;
        public static final int second6s = 2131296705;
        public static final int secondB = 2131296706;
        public static final int secondBR = 2131296707;
        public static final int secondBatsman = 2131296708;
        public static final int secondBowler = 2131296709;
        public static final int secondEco = 2131296710;
        public static final int secondItem = 2131296711;
        public static final int secondM = 2131296712;
        public static final int secondO = 2131296713;
        public static final int secondR = 2131296714;
        public static final int secondSr = 2131296715;
        public static final int secondTeam = 2131296716;
        public static final int secondW = 2131296717;
        public static final int seriesDetailsRv = 2131296721;
        public static final int seriesRv = 2131296722;
        public static final int situation = 2131296730;
        public static final int startAtText = 2131296752;
        public static final int tabLayout = 2131296763;
        public static final int teamLayout = 2131296778;
        public static final int teamName = 2131296779;
        public static final int thirdItem = 2131296800;
        public static final int time = 2131296801;
        public static final int timeInGmt = 2131296802;
        public static final int timeLayout = 2131296803;
        public static final int timeShow = 2131296804;
        public static final int timeText = 2131296805;
        public static final int title = 2131296806;
        public static final int toolbar = 2131296810;
        public static final int tournamentName = 2131296814;
        public static final int upcomingRv = 2131296827;
        public static final int venue = 2131296829;
        public static final int venueLayout = 2131296830;
        public static final int venueShow = 2131296831;
        public static final int venueText = 2131296832;
        public static final int videoVideo = 2131296834;
        public static final int viewPager = 2131296835;
        public static final int won = 2131296848;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_main = 2131492892;
        public static final int activity_match_details = 2131492893;
        public static final int activity_news_details = 2131492894;
        public static final int activity_points_table = 2131492895;
        public static final int activity_score_card = 2131492896;
        public static final int activity_series_details = 2131492897;
        public static final int activity_splash = 2131492898;
        public static final int activity_upcoming_details = 2131492899;
        public static final int content_main = 2131492902;
        public static final int fragment_commentary = 2131492920;
        public static final int fragment_empty = 2131492921;
        public static final int fragment_match_details = 2131492922;
        public static final int fragment_matches = 2131492923;
        public static final int fragment_news = 2131492924;
        public static final int fragment_played_matches = 2131492925;
        public static final int fragment_scorecard = 2131492926;
        public static final int fragment_series = 2131492927;
        public static final int fragment_upcoming = 2131492928;
        public static final int match_details_layout = 2131492933;
        public static final int nav_header = 2131492978;
        public static final int news_layout = 2131492979;
        public static final int points_table_layout = 2131492986;
        public static final int recent_layout_item = 2131492987;
        public static final int schedules_details_item = 2131492988;
        public static final int schedules_item_layout = 2131492989;
        public static final int scorecard_layout = 2131492990;
        public static final int upcoming_layout_item = 2131493012;
    }

    public static final class menu {
        private menu() {
        }

        public static final int drawer_menu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;
    }

    public static final class raw {
        private raw() {
        }

        public static final int splash_video = 2131755009;
    }

    public static final class string {
        private string() {
        }

        public static final int admob_app_id = 2131820571;
        public static final int admob_banner_id = 2131820572;
        public static final int admob_interstitial_id = 2131820573;
        public static final int admob_native_id = 2131820574;
        public static final int admob_rewarded_id = 2131820575;
        public static final int app_name = 2131820577;
        public static final int close = 2131820586;
        public static final int default_web_client_id = 2131820606;
        public static final int firebase_database_url = 2131820615;
        public static final int gcm_defaultSenderId = 2131820616;
        public static final int google_api_key = 2131820617;
        public static final int google_app_id = 2131820618;
        public static final int google_crash_reporting_api_key = 2131820619;
        public static final int google_storage_bucket = 2131820620;
        public static final int hello_blank_fragment = 2131820621;
        public static final int open = 2131820704;
        public static final int privacy_policy_link = 2131820710;
        public static final int project_id = 2131820711;
    }

    public static final class style {
        private style() {
        }

        public static final int AppTheme_AppBarOverlay = 2131886088;
        public static final int DrawerArrowStyle = 2131886353;
        public static final int NewFontStyle = 2131886374;
        public static final int Theme_Crichunt = 2131886609;
        public static final int ToolbarColoredBackArrow = 2131886790;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
    }
}
