package org.cocos2dx.lib;

public final class R {
    public static final class drawable {
        public static final int bkgnd=2130837642;
        public static final int btn=2130837643;
        public static final int ic_launcher=2130837686;
    }
    public static final class id {
        public static final int NowPlaying=2131493040;
        public static final int PlayerLayout=2131493039;
        public static final int VideoView=2131493041;
        public static final int appIcon=2131493029;
        public static final int approveCellular=2131492955;
        public static final int buttonRow=2131492958;
        public static final int cancelButton=2131492954;
        public static final int close=2131492979;
        public static final int crashHandlerLayout=2131492976;
        public static final int crashText=2131492977;
        public static final int description=2131493034;
        public static final int downloaderDashboard=2131492946;
        public static final int downloaderDashboard1=2131492952;
        public static final int pauseButton=2131492953;
        public static final int paused_text=2131493035;
        public static final int progressAsFraction=2131492947;
        public static final int progressAsPercentage=2131492948;
        public static final int progressAverageSpeed=2131492950;
        public static final int progressBar=2131492949;
        public static final int progressTimeRemaining=2131492951;
        public static final int progress_bar=2131493033;
        public static final int progress_bar_frame=2131493032;
        public static final int progress_text=2131493030;
        public static final int report=2131492978;
        public static final int resumeOverCellular=2131492959;
        public static final int statusText=2131492945;
        public static final int textPausedParagraph1=2131492956;
        public static final int textPausedParagraph2=2131492957;
        public static final int time_remaining=2131493031;
        public static final int title=2131492926;
        public static final int webviewbackbutton=2131493043;
        public static final int webviewlinear=2131493042;
        public static final int webviewobject=2131493044;
        public static final int wifiSettingsButton=2131492960;
    }
    public static final class layout {
        public static final int apkxdownloader=2130968601;
        public static final int crashhandler=2130968609;
        public static final int status_bar_ongoing_event_progress_bar=2130968634;
        public static final int videoplayer=2130968637;
        public static final int webview=2130968639;
    }
    public static final class string {
        public static final int app_name=2131558496;
        public static final int author_email=2131558497;
        public static final int close=2131558505;
        public static final int crash_preamble=2131558507;
        public static final int crash_subject=2131558502;
        public static final int crash_title=2131558506;
        public static final int crashed=2131558503;
        public static final int get_log_failed=2131558499;
        public static final int getting_log=2131558498;
        public static final int kilobytes_per_second=2131558493;
        public static final int m_determine=2131558519;
        public static final int notification_download_complete=2131558473;
        public static final int notification_download_failed=2131558474;
        public static final int report=2131558504;
        public static final int starting_email=2131558501;
        public static final int state_completed=2131558480;
        public static final int state_connecting=2131558478;
        public static final int state_downloading=2131558479;
        public static final int state_failed=2131558492;
        public static final int state_failed_cancelled=2131558491;
        public static final int state_failed_fetching_url=2131558489;
        public static final int state_failed_sdcard_full=2131558490;
        public static final int state_failed_unlicensed=2131558488;
        public static final int state_fetching_url=2131558477;
        public static final int state_idle=2131558476;
        public static final int state_paused_by_request=2131558483;
        public static final int state_paused_need_cellular_permission=2131558484;
        public static final int state_paused_network_setup_failure=2131558482;
        public static final int state_paused_network_unavailable=2131558481;
        public static final int state_paused_roaming=2131558486;
        public static final int state_paused_sdcard_unavailable=2131558487;
        public static final int state_paused_wifi_disabled=2131558485;
        public static final int state_unknown=2131558475;
        public static final int text_button_cancel=2131558517;
        public static final int text_button_cancel_verify=2131558518;
        public static final int text_button_pause=2131558515;
        public static final int text_button_resume=2131558516;
        public static final int text_button_resume_cellular=2131558510;
        public static final int text_button_wifi_settings=2131558511;
        public static final int text_paused_cellular=2131558508;
        public static final int text_paused_cellular_2=2131558509;
        public static final int text_validation_complete=2131558513;
        public static final int text_validation_failed=2131558514;
        public static final int text_verifying_download=2131558512;
        public static final int time_remaining=2131558494;
        public static final int time_remaining_notification=2131558495;
        public static final int unknown_version=2131558500;
    }
    public static final class style {
        public static final int ButtonBackground=2131624112;
        public static final int NotificationText=2131624109;
        public static final int NotificationTextShadow=2131624110;
        public static final int NotificationTitle=2131624111;
        public static final int VideoFullScreen=2131624113;
    }
}
