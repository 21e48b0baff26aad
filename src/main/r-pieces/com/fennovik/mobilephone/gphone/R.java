package com.fennovik.mobilephone.gphone;

// Resource identifiers for the anim, array, attr, bool, color and dimen resources.
public final class R {
	public static final class array {
		public static final int cp_idtype=2131361792;
		public static final int kds_array_service_type=2131361793;
		public static final int kds_array_service_type_info=2131361794;
		public static final int defaultserveraddress=2131361795;
		public static final int defaulservernames=2131361796;
		public static final int kds_zndt_zslx_code=2131361797;
		public static final int kds_zndt_zslx_name=2131361798;
		public static final int kds_zndt_jxlx_code=2131361799;
		public static final int kds_zndt_jxlx_name=2131361800;
		public static final int kds_zndt_jejc_code=2131361801;
		public static final int kds_zndt_jejc_name=2131361802;
		public static final int kds_certificate_type_code=2131361803;
		public static final int kds_certificate_type_name=2131361804;
		public static final int kds_fund_status_code=2131361805;
		public static final int kds_fund_status_name=2131361806;
		public static final int fundtrade_myfund_columns=2131361807;
		public static final int hq_hqzs_pxfields=2131361808;
		public static final int hq_sc_config_marketid=2131361809;
		public static final int hq_sc_config_typeid=2131361810;
		public static final int kds_home_navitem_titles=2131361811;
		public static final int kds_home_navitem_imgs=2131361812;
		public static final int kds_home_navitem_to=2131361813;
		public static final int kds_home_navitem_more_to=2131361816;
		public static final int kds_home_navitem_more_titles=2131361814;
		public static final int kds_home_navitem_more_imgs=2131361815;
		public static final int kds_fund_query_revoke_titles=2131361817;
		public static final int kds_fund_query_revoke_ids=2131361818;
		public static final int kds_fund_query_apply_titles=2131361819;
		public static final int kds_fund_query_apply_ids=2131361820;
		public static final int kds_fund_query_confirm_titles=2131361821;
		public static final int kds_fund_query_confirm_ids=2131361822;
		public static final int kds_fund_query_share_titles=2131361823;
		public static final int kds_fund_query_share_ids=2131361824;
	}
	public static final class attr {
		public static final int sidebuffer=2130771968;
		public static final int activeColor=2130771969;
		public static final int inactiveColor=2130771970;
		public static final int radius=2130771971;
		public static final int centered=2130771972;
		public static final int fadeOut=2130771973;
		public static final int activeType=2130771975;
		public static final int inactiveType=2130771974;
		public static final int titlePadding=2130771976;
		public static final int clipPadding=2130771977;
		public static final int selectedColor=2130771978;
		public static final int selectedBold=2130771979;
		public static final int selectedSize=2130771980;
		public static final int textColor=2130771981;
		public static final int textSize=2130771982;
		public static final int footerLineHeight=2130771983;
		public static final int footerColor=2130771984;
		public static final int footerTriangleHeight=2130771985;
		public static final int customTypeface=2130771986;
		public static final int minTextSize=2130771987;
		public static final int sizeToFit=2130771989;
		public static final int precision=2130771988;
		public static final int disableStickColumn=2130771991;
		public static final int disableTableHeader=2130771990;
		public static final int moveSlop=2130771992;
		public static final int ptrRefreshableViewBackground=2130771993;
		public static final int ptrHeaderTextColor=2130771995;
		public static final int ptrHeaderSubTextColor=2130771996;
		public static final int ptrMode=2130771997;
		public static final int ptrShowIndicator=2130771998;
		public static final int ptrDrawable=2130771999;
		public static final int ptrDrawableStart=2130772000;
		public static final int ptrDrawableEnd=2130772001;
		public static final int ptrOverScroll=2130772002;
		public static final int ptrHeaderTextAppearance=2130772003;
		public static final int ptrSubHeaderTextAppearance=2130772004;
		public static final int ptrAnimationStyle=2130772005;
		public static final int ptrScrollingWhileRefreshingEnabled=2130772006;
		public static final int ptrListViewExtrasEnabled=2130772007;
		public static final int ptrRotateDrawableWhilePulling=2130772008;
		public static final int ptrAdapterViewBackground=2130772009;
		public static final int ptrDrawableTop=2130772010;
		public static final int ptrDrawableBottom=2130772011;
		public static final int ptrHeaderBackground=2130771994;
		public static final int maskDrawable=2130772016;
		public static final int borderDrawable=2130772017;
		public static final int textwidth=2130772018;
		public static final int typeface=2130772019;
		public static final int textsize=2130772020;
		public static final int textcolor=2130772021;
		public static final int lineSpacingExtra=2130772022;
		public static final int actionbarCompatTitleStyle=2130772012;
		public static final int actionbarCompatItemStyle=2130772013;
		public static final int actionbarCompatItemHomeStyle=2130772014;
		public static final int actionbarCompatProgressIndicatorStyle=2130772015;
	}
	
	public static final class bool {
		public static final int is_remember=2131492864;
		public static final int is_autologin=2131492865;
		public static final int is_novisible=2131492866;
		public static final int is_firststart=2131492867;
	}
	
	/**
	 *アニメーション関連ソース
	 *
	 */
	public static final class anim {
		public static final int decelerate_interpolator=2130968580;
		
		public static final int push_left_out=2130968590;
		
		public static final int push_left_in=2130968589;
		
		public static final int push_right_out=2130968592;
		public static final int push_right_in=2130968591;
		
		public static final int push_top_out=2130968594;
		public static final int push_top_in=2130968593;
		
		public static final int slide_in_from_top=2130968599;
		public static final int slide_in_from_bottom=2130968598;
		public static final int slide_out_to_top=2130968603;
		public static final int slide_out_to_bottom=2130968602;
		
		public static final int slide_bottom_in=2130968597;
		public static final int cpay_slide_up_in=2130968579;
		public static final int cpay_slide_down_out=2130968578;
		public static final int kds_splash_loading=2130968585;
		
		public static final int popup_enter=2130968586;
		public static final int popup_exit=2130968587;
		public static final int progress_round=2130968588;
		public static final int search_dialog_enter=2130968595;
		public static final int search_dialog_exit=2130968596;
		
		
		public static final int slide_right_in=2130968604;
		public static final int slide_right_out=2130968605;
		public static final int slide_left_in=2130968600;
		public static final int slide_left_out=2130968601;
		public static final int slide_top_out=2130968606;
		public static final int kds_hidden=2130968584;
		public static final int cpay_push_left_in=2130968576;
		public static final int cpay_push_left_out=2130968577;
		public static final int kds_anim_popwindow_enter=2130968581;
		public static final int kds_anim_popwindow_exit=2130968582;
		public static final int kds_anim_splash_progressbar=2130968583;
	}
	public static final class color {
		public static final int trans=2131099702;
		
		public static final int text_color_hongse_ff4318	=2131099712;
		
		public static final int text_color_zhonghongse_461b04	=2131099714;
		public static final int text_color_huangse_ff8800		=2131099715;
		
		public static final int text_color_shurukuang_aeb6bd	=2131099716;
		public static final int text_color_zhongheise_461bd4	=2131099713;
		public static final int text_color_baise_fffefe	=2131099711;
		public static final int text_color_heise_504f4f	=2131099710;
		public static final int text_color_qianhui_a3a4a4	=2131099709;
		public static final int text_color_shenhui_677582	=2131099708;
		public static final int chat_background			=2131099700;//背景色
		public static final int chat_title_bg			=2131099705;//标题栏的背景色
		public static final int title_bg				=2131099704;//标题栏的背景色
		public static final int chat_list_header_text	=2131099703;
		public static final int chat_history_msg_text	=2131099707;//历史消息中的消息文字
		public static final int chat_history_time_text	=2131099706;//历史消息中的消息时间

		public static final int chat_text				=2131099701;
		public static final int watermark 				=2131099697;//水印背景色
		public static final int chat_emotion_unit_press =2131099690;//表情的背景色
		public static final int actionbar_title_color 	=2131099668;
		public static final int background_color  		=2131099670;
		public static final int message_list_item_footer_background		=2131099693;
		
		public static final int kds_list_divider_color  =2131099669;
		
		public static final int transparent 			=2131099696;
		public static final int transparent_white 		=2131099694;
		public static final int transparent_black 		=2131099695;
		public static final int gold 					=2131099698;
		public static final int window_bg 				=2131099699;
		
		public static final int red 					=2131099683;
		public static final int white2 					=2131099678;
		public static final int white3 					=2131099679;
		public static final int black 					=2131099680;
		public static final int blue 					=2131099681;
		public static final int yellow 					=2131099685;
		public static final int gray 					=2131099687;
		public static final int darkgray 				=2131099686;
		public static final int lightgray 				=2131099688;
		public static final int kds_grey	 			=2131099675;
		public static final int kds_moccasin			=2131099677;
		
		public static final int p_bg 					=2131099682;
		public static final int p_text1 				=2131099691;
		public static final int p_text2 				=2131099692;
		
		
		public static final int kds_bg_deposit1 = 2131099652;		//活期存款1
		public static final int kds_bg_deposit2 = 2131099653;		//活期存款2
		
		public static final int kds_bg_cash1 = 2131099654;
		public static final int kds_bg_cash2 = 2131099655;

		public static final int kds_bg_fixed_funds1	= 2131099656; 	//固定资产1
		public static final int kds_bg_fixed_funds2	= 2131099657; 	//固定资产2
		
		public static final int kds_bg_trade1 = 2131099658;			//交易1
		public static final int kds_bg_trade2 = 2131099659;			//交易2
		
		public static final int kds_bg_select1 = 2131099660;		//自选1
		public static final int kds_bg_select2 = 2131099661;		//自选2
		
		public static final int kds_bg_account1 = 2131099664;		//账户1
		public static final int kds_bg_account2 = 2131099665;		//账户2
		
		public static final int kds_bg_fund_net1 = 2131099662;		//基金净值1
		public static final int kds_bg_fund_net2 = 2131099663;	//基金净值2
		
		public static final int kds_bg_more1 = 2131099666;
		public static final int kds_bg_more2 = 2131099667;
		
		public static final int kds_yellow =2131099684;
		public static final int kds_yellow2 =2131099676;
		
		public static final int kds_blue_trade= 2131099725;
		
		public static final int kds_black =2131099674;
		public static final int kds_red =2131099672;
		public static final int kds_red2 =2131099673;
		public static final int kds_white =2131099671;
		
		public static final int kds_gray_blue =2131099689;
			
		public static final int normal_text =2131099719;
	    
	    public static final int kds_hq_list_item_row1_textcolor=2131099739;
	    public static final int kds_jy_list_item_row1_textcolor=2131099738;
	    public static final int kds_hq_list_item_row2_textcolor=2131099740;
	    public static final int kds_hq_p=2131099741;
	    
	    public static final int kds_hor_top_category_scroll_text_color_day=2131099757;
	    public static final int kds_selector_rb=2131099759;
	    public static final int kds_selector_home_rb=2131099758;	//首页里选中的未选中的文字颜色
	    
	    public static final int kds_jy_lv_divider=2131099742;
	    
	    public static final int kds_hq_list_head_bg=2131099743;
	    public static final int kds_hq_list_head_color=2131099744;
	    
	    public static final int kds_hq_list_item_bg_normal=2131099745;

	    /** 涨 */
	    public static final int kds_trade_listcolor_z=2131099746;
	    /** 跌 */
	    public static final int kds_trade_listcolor_d=2131099748;
	    public static final int kds_trade_listcolor_p=2131099747;
	    public static final int kds_trade_listcolor_other1=2131099749;
	    
	    
	    public static final int kds_scrollgrid_item_bg_normal=2131099750;
	    public static final int kds_search_list_item_textcolor=2131099751;
	    
	    public static final int kds_selector_trade_color=2131099760;
	    
	    public static final int kds_trendview_line_color=2131099752;
	    /** 分时走势background color */
	    public static final int kds_trendview_bgcolor=2131099753;
	    /** 十字线的颜色 */
	    public static final int kds_trendview_crossline_color=2131099754;
	    /** 分时走势中，浮动小矩形的颜色 */
	    public static final int kds_trendview_floatRect_bgcolor=2131099755;
	    
	    public static final int kds_fundtrend_selector_rb=2131099756;
	    
	    public static final int kds_color_gray = 2131099648;
	    public static final int kds_widget_sgv_divider = 2131099649;
	    public static final int cp_light_white = 2131099650;
	    public static final int cp_red     = 2131099651;
	    public static final int user_detail_public_bg=2131099717;
	    public static final int user_list_public_bg=2131099718;
	    
	    public static final int kds_JY_A0 = 2131099720;
	    public static final int kds_JY_A1 = 2131099721;
	    public static final int kds_JY_A2 = 2131099722;
	    public static final int kds_JY_A3 = 2131099723;
	    public static final int kds_JY_A4 = 2131099724;
	    public static final int kds_JY_A6 = 2131099726;
	    public static final int kds_JY_A7 = 2131099727;
	    public static final int kds_JY_A8 = 2131099728;
	    public static final int kds_JY_A9 = 2131099729;
	    public static final int kds_JY_A10 = 2131099730;
	    public static final int kds_JY_A11 = 2131099731;
	    public static final int kds_JY_A12 = 2131099732;
	    public static final int kds_JY_A13 = 2131099733;
	    public static final int kds_JY_A14 = 2131099734;
	    public static final int kds_JY_A15 = 2131099735;
	    public static final int kds_JY_A16 = 2131099736;
	    public static final int kds_JY_A17 = 2131099737;
	}
	
	public static final class dimen {
		public static final int indicator_right_padding = 2131296262;
		
		public static final int indicator_corner_radius = 2131296263;
		public static final int indicator_internal_padding = 2131296264;
		public static final int header_footer_top_bottom_padding = 2131296266;
		public static final int header_footer_left_right_padding = 2131296265;
		public static final int actionbar_compat_height = 2131296269;
		public static final int actionbar_compat_button_width = 2131296270;
		public static final int actionbar_compat_button_home_width = 2131296271;
		
		public static final int kaka_0_dip = 2131296288;
		public static final int kaka_1_dip = 2131296289;
		public static final int kaka_10_dip = 2131296298;
		public static final int kaka_11_dip = 2131296299;
		public static final int kaka_12_dip = 2131296300;
		public static final int kaka_13_dip = 2131296301;
		public static final int kaka_14_dip = 2131296302;
		public static final int kaka_15_dip = 2131296303;
		public static final int kaka_16_dip = 2131296304;
		public static final int kaka_17_dip = 2131296305;
		public static final int kaka_18_dip = 2131296306;
		public static final int kaka_19_dip = 2131296307;
		public static final int kaka_20_dip = 2131296308;
		public static final int kaka_21_dip = 2131296309;
		public static final int kaka_22_dip = 2131296310;
		public static final int kaka_23_dip = 2131296311;
		public static final int kaka_24_dip = 2131296312;
		public static final int kaka_25_dip = 2131296313;
		public static final int kaka_100_dip = 2131296388;
		public static final int kaka_101_dip = 2131296389;
		public static final int kaka_102_dip = 2131296390;
		public static final int kaka_103_dip = 2131296391;
		public static final int kaka_104_dip = 2131296392;
		public static final int kaka_105_dip = 2131296393;
		public static final int kaka_106_dip = 2131296394;
		public static final int kaka_107_dip = 2131296395;
		public static final int kaka_108_dip = 2131296396;
		public static final int kaka_109_dip = 2131296397;
		public static final int kaka_110_dip = 2131296398;
		public static final int kaka_111_dip = 2131296399;
		public static final int kaka_112_dip = 2131296400;
		public static final int kaka_113_dip = 2131296401;
		public static final int kaka_114_dip = 2131296402;
		public static final int kaka_115_dip = 2131296403;
		public static final int kaka_116_dip = 2131296404;
		public static final int kaka_117_dip = 2131296405;
		public static final int kaka_118_dip = 2131296406;
		public static final int kaka_119_dip = 2131296407;
		public static final int kaka_120_dip = 2131296408;
		public static final int kaka_121_dip = 2131296409;
		public static final int kaka_122_dip = 2131296410;
		public static final int kaka_123_dip = 2131296411;
		public static final int kaka_124_dip = 2131296412;
		public static final int kaka_125_dip = 2131296413;
		public static final int kaka_126_dip = 2131296414;
		public static final int kaka_127_dip = 2131296415;
		public static final int kaka_128_dip = 2131296416;
		public static final int kaka_129_dip = 2131296417;
		public static final int kaka_130_dip = 2131296418;
		public static final int kaka_131_dip = 2131296419;
		public static final int kaka_132_dip = 2131296420;
		public static final int kaka_133_dip = 2131296421;
		public static final int kaka_134_dip = 2131296422;
		public static final int kaka_135_dip = 2131296423;
		public static final int kaka_136_dip = 2131296424;
		public static final int kaka_137_dip = 2131296425;
		public static final int kaka_138_dip = 2131296426;
		public static final int kaka_139_dip = 2131296427;
		public static final int kaka_140_dip = 2131296428;
		public static final int kaka_141_dip = 2131296429;
		public static final int kaka_142_dip = 2131296430;
		public static final int kaka_143_dip = 2131296431;
		public static final int kaka_144_dip = 2131296432;
		public static final int kaka_145_dip = 2131296433;
		public static final int kaka_146_dip = 2131296434;
		public static final int kaka_147_dip = 2131296435;
		public static final int kaka_148_dip = 2131296436;
		public static final int kaka_149_dip = 2131296437;
		public static final int kaka_150_dip = 2131296438;
		public static final int kaka_151_dip = 2131296439;
		public static final int kaka_152_dip = 2131296440;
		public static final int kaka_153_dip = 2131296441;
		public static final int kaka_154_dip = 2131296442;
		public static final int kaka_155_dip = 2131296443;
		public static final int kaka_156_dip = 2131296444;
		public static final int kaka_157_dip = 2131296445;
		public static final int kaka_158_dip = 2131296446;
		public static final int kaka_159_dip = 2131296447;
		public static final int kaka_160_dip = 2131296448;
		public static final int kaka_161_dip = 2131296449;
		public static final int kaka_162_dip = 2131296450;
		public static final int kaka_163_dip = 2131296451;
		public static final int kaka_164_dip = 2131296452;
		public static final int kaka_165_dip = 2131296453;
		public static final int kaka_166_dip = 2131296454;
		public static final int kaka_167_dip = 2131296455;
		public static final int kaka_168_dip = 2131296456;
		public static final int kaka_169_dip = 2131296457;
		public static final int kaka_170_dip = 2131296458;
		public static final int kaka_171_dip = 2131296459;
		public static final int kaka_172_dip = 2131296460;
		public static final int kaka_173_dip = 2131296461;
		public static final int kaka_174_dip = 2131296462;
		public static final int kaka_175_dip = 2131296463;
		public static final int kaka_176_dip = 2131296464;
		public static final int kaka_177_dip = 2131296465;
		public static final int kaka_178_dip = 2131296466;
		public static final int kaka_179_dip = 2131296467;
		public static final int kaka_180_dip = 2131296468;
		public static final int kaka_181_dip = 2131296469;
		public static final int kaka_182_dip = 2131296470;
		public static final int kaka_183_dip = 2131296471;
		public static final int kaka_184_dip = 2131296472;
		public static final int kaka_185_dip = 2131296473;
		public static final int kaka_186_dip = 2131296474;
		public static final int kaka_187_dip = 2131296475;
		public static final int kaka_188_dip = 2131296476;
		public static final int kaka_189_dip = 2131296477;
		public static final int kaka_190_dip = 2131296478;
		public static final int kaka_191_dip = 2131296479;
		public static final int kaka_192_dip = 2131296480;
		public static final int kaka_193_dip = 2131296481;
		public static final int kaka_194_dip = 2131296482;
		public static final int kaka_195_dip = 2131296483;
		public static final int kaka_196_dip = 2131296484;
		public static final int kaka_197_dip = 2131296485;
		public static final int kaka_198_dip = 2131296486;
		public static final int kaka_199_dip = 2131296487;
		public static final int kaka_200_dip = 2131296488;
		public static final int kaka_201_dip = 2131296489;
		public static final int kaka_202_dip = 2131296490;
		public static final int kaka_203_dip = 2131296491;
		public static final int kaka_204_dip = 2131296492;
		public static final int kaka_205_dip = 2131296493;
		public static final int kaka_206_dip = 2131296494;
		public static final int kaka_207_dip = 2131296495;
		public static final int kaka_208_dip = 2131296496;
		public static final int kaka_209_dip = 2131296497;
		public static final int kaka_210_dip = 2131296498;
		public static final int kaka_211_dip = 2131296499;
		public static final int kaka_212_dip = 2131296500;
		public static final int kaka_213_dip = 2131296501;
		public static final int kaka_214_dip = 2131296502;
		public static final int kaka_215_dip = 2131296503;
		public static final int kaka_216_dip = 2131296504;
		public static final int kaka_217_dip = 2131296505;
		public static final int kaka_218_dip = 2131296506;
		public static final int kaka_219_dip = 2131296507;
		public static final int kaka_220_dip = 2131296508;
		public static final int kaka_221_dip = 2131296509;
		public static final int kaka_222_dip = 2131296510;
		public static final int kaka_223_dip = 2131296511;
		public static final int kaka_224_dip = 2131296512;
		public static final int kaka_225_dip = 2131296513;
		public static final int kaka_226_dip = 2131296514;
		public static final int kaka_227_dip = 2131296515;
		public static final int kaka_228_dip = 2131296516;
		public static final int kaka_229_dip = 2131296517;
		public static final int kaka_230_dip = 2131296518;
		public static final int kaka_231_dip = 2131296519;
		public static final int kaka_232_dip = 2131296520;
		public static final int kaka_233_dip = 2131296521;
		public static final int kaka_234_dip = 2131296522;
		public static final int kaka_235_dip = 2131296523;
		public static final int kaka_236_dip = 2131296524;
		public static final int kaka_237_dip = 2131296525;
		public static final int kaka_238_dip = 2131296526;
		public static final int kaka_239_dip = 2131296527;
		public static final int kaka_240_dip = 2131296528;
		public static final int kaka_241_dip = 2131296529;
		public static final int kaka_242_dip = 2131296530;
		public static final int kaka_243_dip = 2131296531;
		public static final int kaka_244_dip = 2131296532;
		public static final int kaka_245_dip = 2131296533;
		public static final int kaka_246_dip = 2131296534;
		public static final int kaka_247_dip = 2131296535;
		public static final int kaka_248_dip = 2131296536;
		public static final int kaka_249_dip = 2131296537;
		public static final int kaka_250_dip = 2131296538;
		public static final int kaka_251_dip = 2131296539;
		public static final int kaka_252_dip = 2131296540;
		public static final int kaka_253_dip = 2131296541;
		public static final int kaka_254_dip = 2131296542;
		public static final int kaka_255_dip = 2131296543;
		public static final int kaka_256_dip = 2131296544;
		public static final int kaka_257_dip = 2131296545;
		public static final int kaka_258_dip = 2131296546;
		public static final int kaka_259_dip = 2131296547;
		public static final int kaka_260_dip = 2131296548;
		public static final int kaka_261_dip = 2131296549;
		public static final int kaka_262_dip = 2131296550;
		
		public static final int hq_navigation_arrows_height = 2131296257;
		public static final int hq_navigation_arrows_width = 2131296258;

		public static final int activity_horizontal_margin 	= 2131296281;
		public static final int activity_vertical_margin 	= 2131296282;
	}
	
}
