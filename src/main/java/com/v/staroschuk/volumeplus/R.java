package com.v.staroschuk.volumeplus;

public final class R {
	public static final class attr {
	}

	public static final class xml {
		public static final int pref = 2130968576;
	}

	public static final class style {
		public static final int AppBaseTheme = 2131165184;

		public static final int AppTheme = 2131165185;

		public static final int PreferencesTheme = 2131165186;

	}

	public static final class string {
		public static final int action_rate = 2131034112;

		public static final int action_settings = 2131034113;

		public static final int app_name = 2131034114;

		public static final int bootup_summary = 2131034115;

		public static final int bootup_title = 2131034116;

		public static final int btn_start_service = 2131034117;

		public static final int btn_stop_service = 2131034118;

		public static final int gmail = 2131034119;

		public static final int info = 2131034120;

		public static final int maxVolumeText = 2131034121;

		public static final int minVolumeText = 2131034122;

		public static final int news = 2131034123;

		public static final int notificationicon_summary = 2131034124;

		public static final int notificationicon_title = 2131034125;

		public static final int notifications_text = 2131034126;

		public static final int purchase = 2131034127;

		public static final int title_activity_info = 2131034128;

		public static final int title_activity_main = 2131034129;

		public static final int title_activity_settings = 2131034130;

		public static final int volumelimit_summary = 2131034131;

		public static final int volumelimit_title = 2131034132;

		public static final int welcome_text = 2131034133;

	}

	public static final class menu {
		public static final int info = 2131296256;

		public static final int main = 2131296257;

	}

	public static final class layout {
		public static final int activity_info = 2130903040;

		public static final int activity_main = 2130903041;

		public static final int notification_layout = 2130903042;

	}

	public static final class id {
		public static final int action_info = 2131361802;
		public static final int btnBuyFullVer = 2131361795;
		public static final int btnGmail = 2131361796;
		public static final int muteButton = 2131361797;
		public static final int action_rate = 2131361800;
		public static final int action_settings = 2131361801;
		public static final int textExpired = 2131361793;
		public static final int btnStopStart = 2131361792;
		public static final int downButton = 2131361798;
		public static final int upButton = 2131361799;
		public static final int tvVer = 2131361794;

	}

	public static final class drawable {
		public static final int background_landscape = 2130837504;
		public static final int background_portrait = 2130837505;
		public static final int gmail = 2130837506;
		public static final int ic_launcher_volume_plus = 2130837507;
		public static final int ic_notifications = 2130837508;
		public static final int ic_null = 2130837509;
		public static final int ic_null2 = 2130837510;
		public static final int info_icon = 2130837511;
		public static final int limit_icon = 2130837512;
		public static final int minus = 2130837513;
		public static final int mute = 2130837514;
		public static final int notification_icon = 2130837515;
		public static final int notification_off_icon = 2130837516;
		public static final int play = 2130837517;
		public static final int plus = 2130837518;
		public static final int screen = 2130837519;
		public static final int settings_icon = 2130837520;
		public static final int startup_icon = 2130837521;

	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131099648;
		public static final int activity_vertical_margin = 2131099649;

	}

	public static final class color {
		public static final int default_screen_bg = 2131230720;
		public static final int light_gray_header_color = 2131230721;
		public static final int main_color = 2131230722;
		public static final int rounded_container_bg = 2131230723;
		public static final int rounded_container_bg_pressed = 2131230724;
		public static final int rounded_container_bgstart = 2131230725;
		public static final int rounded_container_bgstart_pressed = 2131230726;
		public static final int rounded_container_border = 2131230727;

	}

}
