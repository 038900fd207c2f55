package com.evnenia.vedicmantrawillpower;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int back = 2130837504;
        public static final int downarrow = 2130837505;
        public static final int download = 2130837506;
        public static final int face = 2130837507;
        public static final int geethanjali_logo = 2130837508;
        public static final int icon = 2130837509;
        public static final int icon2 = 2130837510;
        public static final int icon_save = 2130837511;
        public static final int icon_share = 2130837512;
        public static final int iconbuddha = 2130837513;
        public static final int index = 2130837514;
        public static final int indexline = 2130837515;
        public static final int info = 2130837516;
        public static final int infobackground = 2130837517;
        public static final int ipfinger = 2130837518;
        public static final int iprate = 2130837519;
        public static final int iptech = 2130837520;
        public static final int iptell = 2130837521;
        public static final int line = 2130837522;
        public static final int menu = 2130837523;
        public static final int musicbg = 2130837524;
        public static final int next = 2130837525;
        public static final int office = 2130837526;
        public static final int one140 = 2130837527;
        public static final int pause = 2130837528;
        public static final int play = 2130837529;
        public static final int prew = 2130837530;
        public static final int repeat = 2130837531;
        public static final int repeat1 = 2130837532;
        public static final int repeat2 = 2130837533;
        public static final int seek_bar_progress = 2130837534;
        public static final int select = 2130837535;
        public static final int shuffle = 2130837536;
        public static final int shuffle2 = 2130837537;
        public static final int song_seek_bar_progress = 2130837538;
        public static final int songseek = 2130837539;
        public static final int songseekbar = 2130837540;
        public static final int splash = 2130837541;
        public static final int twitter_icon = 2130837542;
        public static final int uparrow = 2130837543;
        public static final int volumeicon = 2130837544;
        public static final int volumeseek = 2130837545;
        public static final int volumeseekbar = 2130837546;
        public static final int wal = 2130837547;
        public static final int youtubeicon = 2130837548;
    }

    public static final class layout {
        public static final int custom_row = 2130903040;
        public static final int detailview = 2130903041;
        public static final int gallery_pager = 2130903042;
        public static final int images_galary_item = 2130903043;
        public static final int info_page = 2130903044;
        public static final int menu = 2130903045;
        public static final int player = 2130903046;
        public static final int songselection = 2130903047;
        public static final int splash = 2130903048;
    }

    public static final class id {
        public static final int SCROLLER_ID = 2131165187;
        public static final int SplashImageView = 2131165221;
        public static final int ad = 2131165186;
        public static final int btnFinger = 2131165196;
        public static final int btnGallery = 2131165198;
        public static final int btnGeethanjali = 2131165195;
        public static final int btnInfo = 2131165189;
        public static final int btnNext = 2131165217;
        public static final int btnOther = 2131165199;
        public static final int btnOther1 = 2131165200;
        public static final int btnPlay = 2131165216;
        public static final int btnPlayer = 2131165219;
        public static final int btnPrev = 2131165218;
        public static final int btnRate = 2131165194;
        public static final int btnRepeat = 2131165213;
        public static final int btnShuffle = 2131165212;
        public static final int btnTech = 2131165197;
        public static final int btnTell = 2131165193;
        public static final int imageButton1 = 2131165203;
        public static final int imageButton3 = 2131165204;
        public static final int imageButton4 = 2131165205;
        public static final int imageView1 = 2131165192;
        public static final int imageView3 = 2131165214;
        public static final int layout = 2131165184;
        public static final int layout1 = 2131165202;
        public static final int listView1 = 2131165220;
        public static final int mainLayout = 2131165190;
        public static final int menu_save = 2131165206;
        public static final int menu_share = 2131165207;
        public static final int songSeekBar = 2131165211;
        public static final int txtCurrentDuration = 2131165209;
        public static final int txtDetail = 2131165188;
        public static final int txtName = 2131165185;
        public static final int txtSongName = 2131165208;
        public static final int txtTech = 2131165201;
        public static final int txtTotalDuration = 2131165210;
        public static final int viewPager = 2131165191;
        public static final int volumeSeekBar = 2131165215;
    }

    public static final class raw {
        public static final int song1 = 2130968576;
        public static final int song10 = 2130968577;
        public static final int song11 = 2130968578;
        public static final int song2 = 2130968579;
        public static final int song3 = 2130968580;
        public static final int song4 = 2130968581;
        public static final int song5 = 2130968582;
        public static final int song6 = 2130968583;
        public static final int song7 = 2130968584;
        public static final int song8 = 2130968585;
        public static final int song9 = 2130968586;
        public static final int songs = 2130968587;
    }

    public static final class string {
        public static final int app_name = 2131034112;
        public static final int content_desc = 2131034113;
        public static final int txtDetail = 2131034115;
        public static final int txtTech = 2131034114;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
    }
}
