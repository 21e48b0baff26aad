package com.fennovik.mobilephone.gphone;

public final class R {
	public static final class menu {
		public static final int kds_home_menu = 0x7f0d0000;
		public static final int kds_money_menu = 0x7f0d0001;
		public static final int kds_money_more_menu = 0x7f0d0002;
		public static final int main = 0x7f0d0003;
	}

	public static final class string {
		public static final int bdsj = 0x7f070073;
		public static final int bjfgs = 0x7f07007f;
		public static final int bjfgsdh = 0x7f070080;
		public static final int bjfgsdz = 0x7f070081;
		public static final int cancel = 0x7f070053;
		public static final int check_connection = 0x7f07004d;
		public static final int check_sdcard = 0x7f07004e;
		public static final int close = 0x7f070050;
		public static final int confirm = 0x7f070052;
		public static final int cp_back2shanghu = 0x7f0700a0;
		public static final int cp_btn_submit = 0x7f0700b8;
		public static final int cp_cancel = 0x7f07009f;
		public static final int cp_card_info = 0x7f07009b;
		public static final int cp_card_number = 0x7f07009c;
		public static final int cp_card_type_0 = 0x7f0700b6;
		public static final int cp_card_type_1 = 0x7f0700b7;
		public static final int cp_company_info = 0x7f0700a9;
		public static final int cp_cvn2_hint = 0x7f0700bb;
		public static final int cp_dingdan_money = 0x7f070091;
		public static final int cp_dingdan_number = 0x7f0700a7;
		public static final int cp_dingdan_time = 0x7f0700a8;
		public static final int cp_email = 0x7f07009a;
		public static final int cp_email_hint = 0x7f070099;
		public static final int cp_et_idNo_hint = 0x7f0700be;
		public static final int cp_et_idtype_hint = 0x7f0700bd;
		public static final int cp_et_name_hint = 0x7f0700bc;
		public static final int cp_et_pan_hint = 0x7f0700bf;
		public static final int cp_faile_reason = 0x7f0700a1;
		public static final int cp_loading = 0x7f0700a6;
		public static final int cp_money_unit = 0x7f070092;
		public static final int cp_name = 0x7f070093;
		public static final int cp_oauth_failed = 0x7f0700a2;
		public static final int cp_oauth_sucess = 0x7f0700a3;
		public static final int cp_ok = 0x7f07009e;
		public static final int cp_password_hint = 0x7f07009d;
		public static final int cp_pay_failed = 0x7f0700a4;
		public static final int cp_pay_sucess = 0x7f0700a5;
		public static final int cp_phone = 0x7f070098;
		public static final int cp_phone_hint = 0x7f070097;
		public static final int cp_reason_unknow = 0x7f0700b9;
		public static final int cp_shanghu_name = 0x7f07008f;
		public static final int cp_shangpin_name = 0x7f070090;
		public static final int cp_shenfen_info = 0x7f070095;
		public static final int cp_shenfen_type = 0x7f070094;
		public static final int cp_sujestion = 0x7f0700ab;
		public static final int cp_sujestion_hint = 0x7f0700b3;
		public static final int cp_sujestion_hint_phone = 0x7f0700b5;
		public static final int cp_sujestion_info_1 = 0x7f0700b1;
		public static final int cp_sujestion_info_2 = 0x7f0700b2;
		public static final int cp_support_bank = 0x7f0700aa;
		public static final int cp_support_bank_info = 0x7f0700b4;
		public static final int cp_tel_1 = 0x7f0700ad;
		public static final int cp_tel_2 = 0x7f0700ae;
		public static final int cp_tel_2_1 = 0x7f0700af;
		public static final int cp_tel_3 = 0x7f0700b0;
		public static final int cp_version_2 = 0x7f0700ac;
		public static final int cp_youxiaoqi_hint = 0x7f0700ba;
		public static final int cp_zhengjian_number = 0x7f070096;
		public static final int cpay_keyboard_clear = 0x7f0700c0;
		public static final int cpay_keyboard_letter = 0x7f0700c2;
		public static final int cpay_keyboard_number = 0x7f0700c1;
		public static final int cpay_keyboard_symbol = 0x7f0700c3;
		public static final int dlzh = 0x7f070072;
		public static final int dz = 0x7f070086;
		public static final int exit = 0x7f070051;
		public static final int gw = 0x7f070085;
		public static final int hangqing_test_serverurl = 0x7f070012;
		public static final int hk_hangqing_test_serverurl = 0x7f070013;
		public static final int jiaoyi_test_serverurl = 0x7f070014;
		public static final int jjku1 = 0x7f070067;
		public static final int jjkushhm = 0x7f070065;
		public static final int jjkuts1 = 0x7f07005f;
		public static final int jjkuts2 = 0x7f070061;
		public static final int jjkuts3 = 0x7f070064;
		public static final int jjkuxzjhm = 0x7f070063;
		public static final int jjkuxzyh = 0x7f07005d;
		public static final int jjkuyhkh = 0x7f070060;
		public static final int jjkuyzm = 0x7f070066;
		public static final int jjkuzjlx = 0x7f070062;
		public static final int jjkuzsxm = 0x7f07005e;
		public static final int kds_about_version = 0x7f070031;
		public static final int kds_app_name = 0x7f07000a;
		public static final int kds_app_title = 0x7f07000b;
		public static final int kds_app_type = 0x7f070010;
		public static final int kds_app_version = 0x7f070030;
		public static final int kds_apptype = 0x7f070032;
		public static final int kds_btn_fundtrade_buy = 0x7f07001b;
		public static final int kds_btn_fundtrade_dingtou = 0x7f07001c;
		public static final int kds_certificate_code_label = 0x7f070088;
		public static final int kds_certificate_type_label = 0x7f070087;
		public static final int kds_checkupdate_title = 0x7f07002b;
		public static final int kds_contactus_title = 0x7f07002c;
		public static final int kds_cpid = 0x7f070009;
		public static final int kds_err_noresult = 0x7f070027;
		public static final int kds_err_pwd2_blank = 0x7f070025;
		public static final int kds_err_pwd_blank = 0x7f070022;
		public static final int kds_err_pwd_content = 0x7f070024;
		public static final int kds_err_pwd_equals = 0x7f070026;
		public static final int kds_err_pwd_len = 0x7f070023;
		public static final int kds_fundtrade_home_title = 0x7f070018;
		public static final int kds_fundtrade_mydingtou = 0x7f07001a;
		public static final int kds_fundtrade_myfund = 0x7f070019;
		public static final int kds_fundtrade_title = 0x7f070017;
		public static final int kds_fundtrend_info_url = 0x7f07000c;
		public static final int kds_help_title = 0x7f07002a;
		public static final int kds_hotline_label = 0x7f07002d;
		public static final int kds_hotline_tel = 0x7f07002e;
		public static final int kds_hotline_tel_display = 0x7f07002f;
		public static final int kds_left_bracket = 0x7f07008c;
		public static final int kds_login_tips = 0x7f07008b;
		public static final int kds_loginbutton_text = 0x7f07008a;
		public static final int kds_lv_bottom_code = 0x7f07003f;
		public static final int kds_lv_service_history_capital_account = 0x7f070056;
		public static final int kds_lv_service_history_details = 0x7f07005c;
		public static final int kds_lv_service_history_request_channel = 0x7f070058;
		public static final int kds_lv_service_history_service_category = 0x7f070059;
		public static final int kds_lv_service_history_service_date = 0x7f070057;
		public static final int kds_lv_service_history_service_details = 0x7f07005a;
		public static final int kds_lv_service_history_theme = 0x7f07005b;
		public static final int kds_mian_ver = 0x7f07000e;
		public static final int kds_neterr = 0x7f07001d;
		public static final int kds_nums_perpage = 0x7f070020;
		public static final int kds_press_again_exit = 0x7f070028;
		public static final int kds_publish_date = 0x7f07000f;
		public static final int kds_pwd_hint = 0x7f070021;
		public static final int kds_right_bracket = 0x7f07008d;
		public static final int kds_search2_hint = 0x7f07001f;
		public static final int kds_search_hint = 0x7f07001e;
		public static final int kds_str_login_autologin = 0x7f070039;
		public static final int kds_str_login_certificate_type = 0x7f070034;
		public static final int kds_str_login_certificate_type_edit_content = 0x7f070035;
		public static final int kds_str_login_certificates_number = 0x7f070036;
		public static final int kds_str_login_identifying_code = 0x7f07003a;
		public static final int kds_str_login_password = 0x7f070037;
		public static final int kds_str_login_remember = 0x7f070038;
		public static final int kds_str_login_reminder = 0x7f07003b;
		public static final int kds_str_login_reminder_1 = 0x7f07003c;
		public static final int kds_str_login_reminder_2 = 0x7f07003d;
		public static final int kds_str_login_reminder_3 = 0x7f07003e;
		public static final int kds_str_login_title = 0x7f070033;
		public static final int kds_string_notice = 0x7f07008e;
		public static final int kds_tel = 0x7f070016;
		public static final int kds_tradepwd_label = 0x7f070089;
		public static final int kds_tv_about_title = 0x7f070045;
		public static final int kds_tv_contacts_details_title = 0x7f070041;
		public static final int kds_tv_contacts_title = 0x7f070040;
		public static final int kds_tv_service_history = 0x7f070054;
		public static final int kds_tv_service_history_capital_account = 0x7f070055;
		public static final int kds_tv_service_record_title = 0x7f070042;
		public static final int kds_tv_setting_title = 0x7f070043;
		public static final int kds_tv_software_title = 0x7f070044;
		public static final int kds_unionpay_url = 0x7f07000d;
		public static final int kds_update_cancel = 0x7f070000;
		public static final int kds_updating_title = 0x7f070001;
		public static final int kds_yhfk_title = 0x7f070029;
		public static final int kf = 0x7f07007c;
		public static final int kfdh = 0x7f070079;
		public static final int kh2xyb = 0x7f07006e;
		public static final int khdl = 0x7f070074;
		public static final int khdl2_ts1 = 0x7f07006b;
		public static final int khdl2_ts2 = 0x7f07006d;
		public static final int khdsbts1 = 0x7f070071;
		public static final int khxz = 0x7f070068;
		public static final int lxwmlogo = 0x7f07007b;
		public static final int menu_settings = 0x7f07004f;
		public static final int message_invalid_username_password = 0x7f070046;
		public static final int message_server_unavailable = 0x7f070047;
		public static final int message_user_disabled = 0x7f070048;
		public static final int message_user_expired = 0x7f070049;
		public static final int message_userip_no_access = 0x7f07004a;
		public static final int prompt = 0x7f07004c;
		public static final int pull_to_refresh_from_bottom_end_label = 0x7f070008;
		public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070005;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f070007;
		public static final int pull_to_refresh_from_bottom_release_label = 0x7f070006;
		public static final int pull_to_refresh_pull_label = 0x7f070002;
		public static final int pull_to_refresh_refreshing_label = 0x7f070004;
		public static final int pull_to_refresh_release_label = 0x7f070003;
		public static final int qrjymi = 0x7f07006a;
		public static final int renzheng_test_serverurl = 0x7f070011;
		public static final int shfgs = 0x7f070082;
		public static final int shfgsdh = 0x7f070083;
		public static final int shfgsdz = 0x7f070084;
		public static final int szjymi = 0x7f070069;
		public static final int tjrsjh = 0x7f070070;
		public static final int tjrxx = 0x7f07006c;
		public static final int unrecoverable_error = 0x7f07004b;
		public static final int yhfk100 = 0x7f070075;
		public static final int yhfk_ts1 = 0x7f070076;
		public static final int yhfk_ts2 = 0x7f070077;
		public static final int yhfktj = 0x7f070078;
		public static final int yjtxm = 0x7f07006f;
		public static final int zbdz = 0x7f07007e;
		public static final int zixun_test_serverurl = 0x7f070015;
		public static final int zj = 0x7f07007d;
		public static final int zjhm = 0x7f07007a;
	}

	public static final class style {
		public static final int AnimationPopup = 0x7f080004;
		public static final int AppBaseTheme = 0x7f080007;
		public static final int AppTheme = 0x7f080021;
		public static final int CustomDialog = 0x7f080000;
		public static final int CustomProgressDialog = 0x7f080001;
		public static final int KdsAppTheme = 0x7f080006;
		public static final int SearchDialogTheme = 0x7f080005;
		public static final int cp_Animation = 0x7f080022;
		public static final int cp_AnimationActivity = 0x7f080023;
		public static final int cpay_MyDialog = 0x7f080024;
		public static final int kds_AnimationPopup = 0x7f080002;
		public static final int kds_SearchDialogTheme = 0x7f080003;
		public static final int kds_bnt_confire_style = 0x7f08002b;
		public static final int kds_bnt_money_blue_style = 0x7f08002a;
		public static final int kds_bnt_money_red_style = 0x7f080029;
		public static final int kds_bnt_style = 0x7f080025;
		public static final int kds_bnt_style_blue = 0x7f080027;
		public static final int kds_bnt_style_left_right = 0x7f08002c;
		public static final int kds_bnt_style_red = 0x7f080026;
		public static final int kds_bnt_style_yellow = 0x7f080028;
		public static final int kds_chat_content_date_style = 0x7f08000d;
		public static final int kds_eidt_search_style_black = 0x7f080012;
		public static final int kds_eidt_style = 0x7f08000e;
		public static final int kds_eidt_style_0width = 0x7f080014;
		public static final int kds_eidt_style_black = 0x7f080011;
		public static final int kds_eidt_style_black_pwd = 0x7f080013;
		public static final int kds_eidt_style_blue = 0x7f08000f;
		public static final int kds_eidt_style_gray_blue = 0x7f080010;
		public static final int kds_et_pwd_style = 0x7f08001d;
		public static final int kds_hor_top_category_scroll_view_item_text = 0x7f080020;
		public static final int kds_ckb_style = 0x7f08001f;
		public static final int kds_customerspinner_style = 0x7f080016;
		public static final int kds_customerspinner_style_blueborder = 0x7f080018;
		public static final int kds_customerspinner_style_white = 0x7f080017;
		public static final int kds_customerspinner_style_white_0width = 0x7f080019;
		public static final int kds_imgView_title_style = 0x7f08000a;
		public static final int kds_input_content_sp_style = 0x7f08001c;
		public static final int kds_lay_style = 0x7f08002d;
		public static final int kds_lay_style_bottom = 0x7f080037;
		public static final int kds_lay_style_center_vertical_horizontal = 0x7f080032;
		public static final int kds_lay_style_horizontal = 0x7f080030;
		public static final int kds_lay_style_horizontal_0width = 0x7f080031;
		public static final int kds_lay_style_left_right = 0x7f080033;
		public static final int kds_lay_style_left_right_horizontal = 0x7f080034;
		public static final int kds_lay_style_top = 0x7f080036;
		public static final int kds_lay_style_top_bottom = 0x7f080035;
		public static final int kds_lay_style_vertical = 0x7f08002e;
		public static final int kds_lay_style_vertical_0height = 0x7f08002f;
		public static final int kds_lv_auto_black_right_style = 0x7f08003d;
		public static final int kds_lv_auto_black_style = 0x7f08003c;
		public static final int kds_lv_auto_grey_right_style = 0x7f08003f;
		public static final int kds_lv_auto_grey_style = 0x7f08003e;
		public static final int kds_lv_auto_style = 0x7f08003b;
		public static final int kds_lv_def_black_style = 0x7f080039;
		public static final int kds_lv_def_grey_style = 0x7f08003a;
		public static final int kds_lv_style = 0x7f080038;
		public static final int kds_lv_style_11sp = 0x7f080042;
		public static final int kds_lv_style_12sp = 0x7f080041;
		public static final int kds_lv_style_14sp = 0x7f080040;
		public static final int kds_lv_style_grey_11sp = 0x7f080044;
		public static final int kds_lv_style_grey_12sp = 0x7f080043;
		public static final int kds_rb_style = 0x7f08004a;
		public static final int kds_rb_style_cycle = 0x7f08004c;
		public static final int kds_rb_style_cycle_date = 0x7f08004d;
		public static final int kds_rb_style_cycle_yellow = 0x7f08004e;
		public static final int kds_rb_style_paytype = 0x7f08004b;
		public static final int kds_rb_style_trade = 0x7f08004f;
		public static final int kds_rb_style_ww = 0x7f080050;
		public static final int kds_rb_style_ww_trade = 0x7f080051;
		public static final int kds_rb_style_ww_trade2 = 0x7f080052;
		public static final int kds_rb_style_yellow = 0x7f080053;
		public static final int kds_rb_tab_blue_style = 0x7f080047;
		public static final int kds_rb_tab_fund_trend_style = 0x7f080048;
		public static final int kds_rb_tab_greed_style = 0x7f080049;
		public static final int kds_rb_tab_red_style = 0x7f080046;
		public static final int kds_rb_tab_style = 0x7f080045;
		public static final int kds_rb_week_style_yellow = 0x7f080054;
		public static final int kds_selector_tab_style = 0x7f08001e;
		public static final int kds_spinner_style = 0x7f080015;
		public static final int kds_textview_bar_style = 0x7f080008;
		public static final int kds_titlebar_style = 0x7f080009;
		public static final int kds_tv_12sp_style = 0x7f080063;
		public static final int kds_tv_12sp_style_0width = 0x7f080066;
		public static final int kds_tv_12sp_style_left = 0x7f080065;
		public static final int kds_tv_12sp_style_right = 0x7f080064;
		public static final int kds_tv_20sp_style = 0x7f08005f;
		public static final int kds_tv_20sp_style_0width = 0x7f080062;
		public static final int kds_tv_20sp_style_80dp = 0x7f080060;
		public static final int kds_tv_20sp_style_right = 0x7f080061;
		public static final int kds_tv_auto_black_style = 0x7f080058;
		public static final int kds_tv_auto_grey_style = 0x7f080059;
		public static final int kds_tv_def_black_style = 0x7f080056;
		public static final int kds_tv_def_grey_style = 0x7f080057;
		public static final int kds_tv_input_label = 0x7f08005b;
		public static final int kds_tv_left_style = 0x7f08005e;
		public static final int kds_tv_right_100_style = 0x7f08005c;
		public static final int kds_tv_right_grey_style = 0x7f08005d;
		public static final int kds_tv_right_style = 0x7f08005a;
		public static final int kds_tv_style = 0x7f080055;
		public static final int kds_tv_title_style = 0x7f08000b;
		public static final int kds_widget_margin_style = 0x7f08001b;
		public static final int kds_widget_style = 0x7f08001a;
		public static final int tab_rb_style = 0x7f08000c;
	}

	public static final class styleable {
		public static final int AppTheme_actionbarCompatItemHomeStyle = 2;
		public static final int AppTheme_actionbarCompatItemStyle = 1;
		public static final int AppTheme_actionbarCompatProgressIndicatorStyle = 3;
		public static final int AppTheme_actionbarCompatTitleStyle = 0;
		public static final int AutofitTextView_minTextSize = 0;
		public static final int AutofitTextView_precision = 1;
		public static final int AutofitTextView_sizeToFit = 2;
		public static final int BezelImageView_borderDrawable = 1;
		public static final int BezelImageView_maskDrawable = 0;
		public static final int CYTextView_lineSpacingExtra = 4;
		public static final int CYTextView_textcolor = 3;
		public static final int CYTextView_textsize = 2;
		public static final int CYTextView_textwidth = 0;
		public static final int CYTextView_typeface = 1;
		public static final int CircleFlowIndicator_activeColor = 0;
		public static final int CircleFlowIndicator_activeType = 6;
		public static final int CircleFlowIndicator_centered = 3;
		public static final int CircleFlowIndicator_fadeOut = 4;
		public static final int CircleFlowIndicator_inactiveColor = 1;
		public static final int CircleFlowIndicator_inactiveType = 5;
		public static final int CircleFlowIndicator_radius = 2;
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int ScrollGridView_disableStickColumn = 1;
		public static final int ScrollGridView_disableTableHeader = 0;
		public static final int ScrollGridView_moveSlop = 2;
		public static final int ScrollListView_moveSlop = 0;
		public static final int TitleFlowIndicator_clipPadding = 1;
		public static final int TitleFlowIndicator_customTypeface = 10;
		public static final int TitleFlowIndicator_footerColor = 8;
		public static final int TitleFlowIndicator_footerLineHeight = 7;
		public static final int TitleFlowIndicator_footerTriangleHeight = 9;
		public static final int TitleFlowIndicator_selectedBold = 3;
		public static final int TitleFlowIndicator_selectedColor = 2;
		public static final int TitleFlowIndicator_selectedSize = 4;
		public static final int TitleFlowIndicator_textColor = 5;
		public static final int TitleFlowIndicator_textSize = 6;
		public static final int TitleFlowIndicator_titlePadding = 0;
		public static final int ViewFlow_sidebuffer = 0;

		public static final int[] AppTheme = {
			0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f
		};
		public static final int[] AutofitTextView = {
			0x7f010013, 0x7f010014, 0x7f010015
		};
		public static final int[] BezelImageView = {
			0x7f010030, 0x7f010031
		};
		public static final int[] CYTextView = {
			0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035,
			0x7f010036
		};
		public static final int[] CircleFlowIndicator = {
			0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
			0x7f010005, 0x7f010006, 0x7f010007
		};
		public static final int[] PullToRefresh = {
			0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c,
			0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
			0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024,
			0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028,
			0x7f010029, 0x7f01002a, 0x7f01002b
		};
		public static final int[] ScrollGridView = {
			0x7f010016, 0x7f010017, 0x7f010018
		};
		public static final int[] ScrollListView = {
			0x7f010018
		};
		public static final int[] TitleFlowIndicator = {
			0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
			0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
			0x7f010010, 0x7f010011, 0x7f010012
		};
		public static final int[] ViewFlow = {
			0x7f010000
		};
	}
}
