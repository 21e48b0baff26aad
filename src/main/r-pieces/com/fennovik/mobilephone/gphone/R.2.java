package com.fennovik.mobilephone.gphone;

/**
 * 说明: aoto-generated file
 */
public final class R {

	public static final class dimen {

		public static final int marginBorder = 0x7f09001e;
		public static final int margincontrol = 0x7f09001f;
		//menu
		public static final int menuChildSize = 0x7f09001d;
		public static final int menuFromDegrees = 0x7f09001b;
		public static final int menuToDegrees = 0x7f09001c;
		//popwindow
		public static final int popupWindow_margin = 0x7f090011;
		public static final int popupWindow_width = 0x7f090010;

		
		public static final int kaka_500_dip = 0x7f090214;
		public static final int kaka_499_dip = 0x7f090213;
		public static final int kaka_498_dip = 0x7f090212;
		public static final int kaka_497_dip = 0x7f090211;
		public static final int kaka_496_dip = 0x7f090210;
		public static final int kaka_495_dip = 0x7f09020f;
		public static final int kaka_494_dip = 0x7f09020e;
		public static final int kaka_493_dip = 0x7f09020d;
		public static final int kaka_492_dip = 0x7f09020c;
		public static final int kaka_491_dip = 0x7f09020b;
		public static final int kaka_490_dip = 0x7f09020a;
		public static final int kaka_489_dip = 0x7f090209;
		public static final int kaka_488_dip = 0x7f090208;
		public static final int kaka_487_dip = 0x7f090207;
		public static final int kaka_486_dip = 0x7f090206;
		public static final int kaka_485_dip = 0x7f090205;
		public static final int kaka_484_dip = 0x7f090204;
		public static final int kaka_483_dip = 0x7f090203;
		public static final int kaka_482_dip = 0x7f090202;
		public static final int kaka_481_dip = 0x7f090201;
		public static final int kaka_480_dip = 0x7f090200;
		public static final int kaka_479_dip = 0x7f0901ff;
		public static final int kaka_478_dip = 0x7f0901fe;
		public static final int kaka_477_dip = 0x7f0901fd;
		public static final int kaka_476_dip = 0x7f0901fc;
		public static final int kaka_475_dip = 0x7f0901fb;
		public static final int kaka_474_dip = 0x7f0901fa;
		public static final int kaka_473_dip = 0x7f0901f9;
		public static final int kaka_472_dip = 0x7f0901f8;
		public static final int kaka_471_dip = 0x7f0901f7;
		public static final int kaka_470_dip = 0x7f0901f6;
		public static final int kaka_469_dip = 0x7f0901f5;
		public static final int kaka_468_dip = 0x7f0901f4;
		public static final int kaka_467_dip = 0x7f0901f3;
		public static final int kaka_466_dip = 0x7f0901f2;
		public static final int kaka_465_dip = 0x7f0901f1;
		public static final int kaka_464_dip = 0x7f0901f0;
		public static final int kaka_463_dip = 0x7f0901ef;
		public static final int kaka_462_dip = 0x7f0901ee;
		public static final int kaka_461_dip = 0x7f0901ed;
		public static final int kaka_460_dip = 0x7f0901ec;
		public static final int kaka_459_dip = 0x7f0901eb;
		public static final int kaka_458_dip = 0x7f0901ea;
		public static final int kaka_457_dip = 0x7f0901e9;
		public static final int kaka_456_dip = 0x7f0901e8;
		public static final int kaka_455_dip = 0x7f0901e7;
		public static final int kaka_454_dip = 0x7f0901e6;
		public static final int kaka_453_dip = 0x7f0901e5;
		public static final int kaka_452_dip = 0x7f0901e4;
		public static final int kaka_451_dip = 0x7f0901e3;
		public static final int kaka_450_dip = 0x7f0901e2;
		public static final int kaka_449_dip = 0x7f0901e1;
		public static final int kaka_448_dip = 0x7f0901e0;
		public static final int kaka_447_dip = 0x7f0901df;
		public static final int kaka_446_dip = 0x7f0901de;
		public static final int kaka_445_dip = 0x7f0901dd;
		public static final int kaka_444_dip = 0x7f0901dc;
		public static final int kaka_443_dip = 0x7f0901db;
		public static final int kaka_442_dip = 0x7f0901da;
		public static final int kaka_441_dip = 0x7f0901d9;
		public static final int kaka_440_dip = 0x7f0901d8;
		public static final int kaka_439_dip = 0x7f0901d7;
		public static final int kaka_438_dip = 0x7f0901d6;
		public static final int kaka_437_dip = 0x7f0901d5;
		public static final int kaka_436_dip = 0x7f0901d4;
		public static final int kaka_435_dip = 0x7f0901d3;
		public static final int kaka_434_dip = 0x7f0901d2;
		public static final int kaka_433_dip = 0x7f0901d1;
		public static final int kaka_432_dip = 0x7f0901d0;
		public static final int kaka_431_dip = 0x7f0901cf;
		public static final int kaka_430_dip = 0x7f0901ce;
		public static final int kaka_429_dip = 0x7f0901cd;
		public static final int kaka_428_dip = 0x7f0901cc;
		public static final int kaka_427_dip = 0x7f0901cb;
		public static final int kaka_426_dip = 0x7f0901ca;
		public static final int kaka_425_dip = 0x7f0901c9;
		public static final int kaka_424_dip = 0x7f0901c8;
		public static final int kaka_423_dip = 0x7f0901c7;
		public static final int kaka_422_dip = 0x7f0901c6;
		public static final int kaka_421_dip = 0x7f0901c5;
		public static final int kaka_420_dip = 0x7f0901c4;
		public static final int kaka_419_dip = 0x7f0901c3;
		public static final int kaka_418_dip = 0x7f0901c2;
		public static final int kaka_417_dip = 0x7f0901c1;
		public static final int kaka_416_dip = 0x7f0901c0;
		public static final int kaka_415_dip = 0x7f0901bf;
		public static final int kaka_414_dip = 0x7f0901be;
		public static final int kaka_413_dip = 0x7f0901bd;
		public static final int kaka_412_dip = 0x7f0901bc;
		public static final int kaka_411_dip = 0x7f0901bb;
		public static final int kaka_410_dip = 0x7f0901ba;
		public static final int kaka_409_dip = 0x7f0901b9;
		public static final int kaka_408_dip = 0x7f0901b8;
		public static final int kaka_407_dip = 0x7f0901b7;
		public static final int kaka_406_dip = 0x7f0901b6;
		public static final int kaka_405_dip = 0x7f0901b5;
		public static final int kaka_404_dip = 0x7f0901b4;
		public static final int kaka_403_dip = 0x7f0901b3;
		public static final int kaka_402_dip = 0x7f0901b2;
		public static final int kaka_401_dip = 0x7f0901b1;
		public static final int kaka_400_dip = 0x7f0901b0;
		public static final int kaka_399_dip = 0x7f0901af;
		public static final int kaka_398_dip = 0x7f0901ae;
		public static final int kaka_397_dip = 0x7f0901ad;
		public static final int kaka_396_dip = 0x7f0901ac;
		public static final int kaka_395_dip = 0x7f0901ab;
		public static final int kaka_394_dip = 0x7f0901aa;
		public static final int kaka_393_dip = 0x7f0901a9;
		public static final int kaka_392_dip = 0x7f0901a8;
		public static final int kaka_391_dip = 0x7f0901a7;
		public static final int kaka_390_dip = 0x7f0901a6;
		public static final int kaka_389_dip = 0x7f0901a5;
		public static final int kaka_388_dip = 0x7f0901a4;
		public static final int kaka_387_dip = 0x7f0901a3;
		public static final int kaka_386_dip = 0x7f0901a2;
		public static final int kaka_385_dip = 0x7f0901a1;
		public static final int kaka_384_dip = 0x7f0901a0;
		public static final int kaka_383_dip = 0x7f09019f;
		public static final int kaka_382_dip = 0x7f09019e;
		public static final int kaka_381_dip = 0x7f09019d;
		public static final int kaka_380_dip = 0x7f09019c;
		public static final int kaka_379_dip = 0x7f09019b;
		public static final int kaka_378_dip = 0x7f09019a;
		public static final int kaka_377_dip = 0x7f090199;
		public static final int kaka_376_dip = 0x7f090198;
		public static final int kaka_375_dip = 0x7f090197;
		public static final int kaka_374_dip = 0x7f090196;
		public static final int kaka_373_dip = 0x7f090195;
		public static final int kaka_372_dip = 0x7f090194;
		public static final int kaka_371_dip = 0x7f090193;
		public static final int kaka_370_dip = 0x7f090192;
		public static final int kaka_369_dip = 0x7f090191;
		public static final int kaka_368_dip = 0x7f090190;
		public static final int kaka_367_dip = 0x7f09018f;
		public static final int kaka_366_dip = 0x7f09018e;
		public static final int kaka_365_dip = 0x7f09018d;
		public static final int kaka_364_dip = 0x7f09018c;
		public static final int kaka_363_dip = 0x7f09018b;
		public static final int kaka_362_dip = 0x7f09018a;
		public static final int kaka_361_dip = 0x7f090189;
		public static final int kaka_360_dip = 0x7f090188;
		public static final int kaka_359_dip = 0x7f090187;
		public static final int kaka_358_dip = 0x7f090186;
		public static final int kaka_357_dip = 0x7f090185;
		public static final int kaka_356_dip = 0x7f090184;
		public static final int kaka_355_dip = 0x7f090183;
		public static final int kaka_354_dip = 0x7f090182;
		public static final int kaka_353_dip = 0x7f090181;
        public static final int kaka_352_dip = 0x7f090180;
        public static final int kaka_351_dip = 0x7f09017f;
        public static final int kaka_350_dip = 0x7f09017e;
        public static final int kaka_349_dip = 0x7f09017d;
        public static final int kaka_348_dip = 0x7f09017c;
        public static final int kaka_347_dip = 0x7f09017b;
		public static final int kaka_346_dip = 0x7f09017a;
		public static final int kaka_345_dip = 0x7f090179;
		public static final int kaka_344_dip = 0x7f090178;
		public static final int kaka_343_dip = 0x7f090177;
		public static final int kaka_342_dip = 0x7f090176;
		public static final int kaka_341_dip = 0x7f090175;
		public static final int kaka_340_dip = 0x7f090174;
		public static final int kaka_339_dip = 0x7f090173;
	    public static final int kaka_338_dip = 0x7f090172;
		public static final int kaka_337_dip = 0x7f090171;
		public static final int kaka_336_dip = 0x7f090170;
		public static final int kaka_335_dip = 0x7f09016f;
		public static final int kaka_334_dip = 0x7f09016e;
		public static final int kaka_333_dip = 0x7f09016d;
		public static final int kaka_332_dip = 0x7f09016c;
		public static final int kaka_331_dip = 0x7f09016b;
		public static final int kaka_330_dip = 0x7f09016a;
		public static final int kaka_329_dip = 0x7f090169;
		public static final int kaka_328_dip = 0x7f090168;
		public static final int kaka_327_dip = 0x7f090167;
		public static final int kaka_326_dip = 0x7f090166;
		public static final int kaka_325_dip = 0x7f090165;
		public static final int kaka_324_dip = 0x7f090164;
		public static final int kaka_323_dip = 0x7f090163;
		public static final int kaka_322_dip = 0x7f090162;
		public static final int kaka_321_dip = 0x7f090161;
		public static final int kaka_320_dip = 0x7f090160;
		public static final int kaka_319_dip = 0x7f09015f;
		public static final int kaka_318_dip = 0x7f09015e;
		public static final int kaka_317_dip = 0x7f09015d;
		public static final int kaka_316_dip = 0x7f09015c;
		public static final int kaka_315_dip = 0x7f09015b;
		public static final int kaka_314_dip = 0x7f09015a;
		public static final int kaka_313_dip = 0x7f090159;
		public static final int kaka_312_dip = 0x7f090158;
		public static final int kaka_311_dip = 0x7f090157;
		public static final int kaka_310_dip = 0x7f090156;
		public static final int kaka_309_dip = 0x7f090155;
		public static final int kaka_308_dip = 0x7f090154;
		public static final int kaka_307_dip = 0x7f090153;
		public static final int kaka_306_dip = 0x7f090152;
		public static final int kaka_305_dip = 0x7f090151;
		public static final int kaka_304_dip = 0x7f090150;
		public static final int kaka_303_dip = 0x7f09014f;
		public static final int kaka_302_dip = 0x7f09014e;
		public static final int kaka_301_dip = 0x7f09014d;
		public static final int kaka_300_dip = 0x7f09014c;
		public static final int kaka_299_dip = 0x7f09014b;
		public static final int kaka_298_dip = 0x7f09014a;
		public static final int kaka_297_dip = 0x7f090149;
		public static final int kaka_296_dip = 0x7f090148;
		public static final int kaka_295_dip = 0x7f090147;
		public static final int kaka_294_dip = 0x7f090146;
		public static final int kaka_293_dip = 0x7f090145;
		public static final int kaka_292_dip = 0x7f090144;
		public static final int kaka_291_dip = 0x7f090143;
		public static final int kaka_290_dip = 0x7f090142;
		public static final int kaka_289_dip = 0x7f090141;
		public static final int kaka_288_dip = 0x7f090140;
		public static final int kaka_287_dip = 0x7f09013f;
		public static final int kaka_286_dip = 0x7f09013e;
		public static final int kaka_285_dip = 0x7f09013d;
		public static final int kaka_284_dip = 0x7f09013c;
		public static final int kaka_283_dip = 0x7f09013b;
		public static final int kaka_282_dip = 0x7f09013a;
		public static final int kaka_281_dip = 0x7f090139;
		public static final int kaka_280_dip = 0x7f090138;
		public static final int kaka_279_dip = 0x7f090137;
		public static final int kaka_278_dip = 0x7f090136;
		public static final int kaka_277_dip = 0x7f090135;
		public static final int kaka_276_dip = 0x7f090134;
		public static final int kaka_275_dip = 0x7f090133;
		public static final int kaka_274_dip = 0x7f090132;
		public static final int kaka_273_dip = 0x7f090131;
		public static final int kaka_272_dip = 0x7f090130;
		public static final int kaka_271_dip = 0x7f09012f;
		public static final int kaka_270_dip = 0x7f09012e;
		public static final int kaka_269_dip = 0x7f09012d;
		public static final int kaka_268_dip = 0x7f09012c;
		public static final int kaka_267_dip = 0x7f09012b;
		public static final int kaka_266_dip = 0x7f09012a;
		public static final int kaka_265_dip = 0x7f090129;
		public static final int kaka_264_dip = 0x7f090128;
		public static final int kaka_263_dip = 0x7f090127;
		public static final int kaka_2_dip = 0x7f090022;
		public static final int kaka_3_dip = 0x7f090023;
		public static final int kaka_4_dip = 0x7f090024;
		public static final int kaka_5_dip = 0x7f090025;
		public static final int kaka_6_dip = 0x7f090026;
		public static final int kaka_7_dip = 0x7f090027;
		public static final int kaka_8_dip = 0x7f090028;
		public static final int kaka_9_dip = 0x7f090029;
		public static final int kaka_26_dip = 0x7f09003a;
		public static final int kaka_27_dip = 0x7f09003b;
		public static final int kaka_28_dip = 0x7f09003c;
		public static final int kaka_29_dip = 0x7f09003d;
		public static final int kaka_30_dip = 0x7f09003e;
		public static final int kaka_31_dip = 0x7f09003f;
		public static final int kaka_32_dip = 0x7f090040;
		public static final int kaka_33_dip = 0x7f090041;
		public static final int kaka_34_dip = 0x7f090042;
		public static final int kaka_35_dip = 0x7f090043;
		public static final int kaka_36_dip = 0x7f090044;
		public static final int kaka_37_dip = 0x7f090045;
		public static final int kaka_38_dip = 0x7f090046;
		public static final int kaka_39_dip = 0x7f090047;
		public static final int kaka_40_dip = 0x7f090048;
		public static final int kaka_41_dip = 0x7f090049;
		public static final int kaka_42_dip = 0x7f09004a;
		public static final int kaka_43_dip = 0x7f09004b;
		public static final int kaka_44_dip = 0x7f09004c;
		public static final int kaka_45_dip = 0x7f09004d;
		public static final int kaka_46_dip = 0x7f09004e;
		public static final int kaka_47_dip = 0x7f09004f;
		public static final int kaka_48_dip = 0x7f090050;
		public static final int kaka_49_dip = 0x7f090051;
		public static final int kaka_50_dip = 0x7f090052;
		public static final int kaka_51_dip = 0x7f090053;
		public static final int kaka_52_dip = 0x7f090054;
		public static final int kaka_53_dip = 0x7f090055;
		public static final int kaka_54_dip = 0x7f090056;
		public static final int kaka_55_dip = 0x7f090057;
		public static final int kaka_56_dip = 0x7f090058;
		public static final int kaka_57_dip = 0x7f090059;
		public static final int kaka_58_dip = 0x7f09005a;
		public static final int kaka_59_dip = 0x7f09005b;
		public static final int kaka_60_dip = 0x7f09005c;
		public static final int kaka_61_dip = 0x7f09005d;
		public static final int kaka_62_dip = 0x7f09005e;
		public static final int kaka_63_dip = 0x7f09005f;
		public static final int kaka_64_dip = 0x7f090060;
		public static final int kaka_65_dip = 0x7f090061;
		public static final int kaka_66_dip = 0x7f090062;
		public static final int kaka_67_dip = 0x7f090063;
		public static final int kaka_68_dip = 0x7f090064;
		public static final int kaka_69_dip = 0x7f090065;
		public static final int kaka_70_dip = 0x7f090066;
		public static final int kaka_71_dip = 0x7f090067;
		public static final int kaka_72_dip = 0x7f090068;
		public static final int kaka_73_dip = 0x7f090069;
		public static final int kaka_74_dip = 0x7f09006a;
		public static final int kaka_75_dip = 0x7f09006b;
		public static final int kaka_76_dip = 0x7f09006c;
		public static final int kaka_77_dip = 0x7f09006d;
		public static final int kaka_78_dip = 0x7f09006e;
		public static final int kaka_79_dip = 0x7f09006f;
		public static final int kaka_80_dip = 0x7f090070;
		public static final int kaka_81_dip = 0x7f090071;
		public static final int kaka_82_dip = 0x7f090072;
		public static final int kaka_83_dip = 0x7f090073;
		public static final int kaka_84_dip = 0x7f090074;
		public static final int kaka_85_dip = 0x7f090075;
		public static final int kaka_86_dip = 0x7f090076;
		public static final int kaka_87_dip = 0x7f090077;
		public static final int kaka_88_dip = 0x7f090078;
		public static final int kaka_89_dip = 0x7f090079;
		public static final int kaka_90_dip = 0x7f09007a;
		public static final int kaka_91_dip = 0x7f09007b;
		public static final int kaka_92_dip = 0x7f09007c;
		public static final int kaka_93_dip = 0x7f09007d;
		public static final int kaka_94_dip = 0x7f09007e;
		public static final int kaka_95_dip = 0x7f09007f;
		public static final int kaka_96_dip = 0x7f090080;
		public static final int kaka_97_dip = 0x7f090081;
		public static final int kaka_98_dip = 0x7f090082;
		public static final int kaka_99_dip = 0x7f090083;

		public static final int kds_textsize_normal_2 = 0x7f09000c;
		public static final int kds_textsize_normal = 0x7f09000b;

		public static final int kds_edit_daf = 0x7f090016;
		public static final int kds_lv_daf = 0x7f090015;
		public static final int kds_tv_aoto_daf = 0x7f090014;
		public static final int kds_tv_daf = 0x7f090013;
		public static final int kds_spiner_txtsize = 0x7f090012;
		public static final int kds_rb_daf = 0x7f090017;
		public static final int kds_bnt_daf = 0x7f090018;


		//自选股列表
		public static final int kds_hq_list_item_width_column1 = 0x7f090219;
		public static final int kds_hq_list_item_row1_textsize = 0x7f09021a;
		public static final int kds_hq_list_item_row2_textsize = 0x7f09021b;


		//交易列表
		public static final int kds_jy_list_item_width_column1 = 0x7f090215;
		public static final int kds_jy_list_item_height = 0x7f090216;
		public static final int kds_jy_list_item_row1_textsize = 0x7f090217;
		public static final int kds_jy_list_item_textsize = 0x7f090218;
		public static final int kds_jy_list_item_width = 0x7f09021c;
		public static final int kds_jy_lv_divider_height = 0x7f09021d;
		public static final int kds_jy_list_head_height = 0x7f09021e;
		public static final int kds_jy_list_head_textszie = 0x7f09021f;
		
	
		//搜索面板
		public static final int kds_search_top_bar_height = 0x7f090220;
		public static final int kds_search_btn_cancel_width = 0x7f090221;
		public static final int kds_search_btn_cancel_height = 0x7f090222;
		public static final int kds_search_list_item_height = 0x7f090223;
		public static final int kds_search_list_item_padding_left = 0x7f090224;
		public static final int kds_search_list_item_padding_right = 0x7f090225;
		public static final int kds_search_list_item_textsize = 0x7f090226;
		public static final int kds_search_iv_add_width = 0x7f090227;
		public static final int kds_search_iv_add_height = 0x7f090228;
		
		
		//标题栏
		public static final int kds_titilebar_height = 0x7f090229;
		public static final int kds_titilebar_textsize = 0x7f09022a;
		
		
		//走势图
		public static final int kds_trendview_line_width = 0x7f09022b;
		public static final int kds_trendview_pricelabel_textsize = 0x7f09022c;
		public static final int kds_trendview_leftmargin = 0x7f09022d;
		public static final int kds_trendview_rightmargin = 0x7f09022e;
		public static final int kds_trendview_topmargin = 0x7f09022f;
		public static final int kds_trendview_bottomtime_height = 0x7f090230;
		public static final int kds_trendview_floatRect_textsize = 0x7f090231;
		public static final int kds_trendview_floatRect_height = 0x7f090232;
		public static final int kds_trendview_floatRect_width = 0x7f090233;

		public static final int kds_widget_sgv_divider_height = 0x7f090000;

		public static final int updatebar_content_height = 0x7f090003;
		public static final int updatebar_height = 0x7f090004;
		public static final int updatebar_padding = 0x7f090005;
		
	}

	public static final class drawable {

		//menuleft
		public static final int back_popup_more = 0x7f020002;
		public static final int arrow_up = 0x7f020001;
		public static final int arrow_down = 0x7f020000;

		
		//chinapay keyboard icon
		public static final int cpay_btn_enter = 0x7f020012;
		public static final int cpay_btn_enter_on = 0x7f020013;
		public static final int cpay_frame_bg = 0x7f020014;
		public static final int cpay_frame_title = 0x7f020018;
		public static final int cpay_help_bank_list_icon1 = 0x7f02001a;
		public static final int cpay_help_bank_list_icon2 = 0x7f02001b;
		public static final int cpay_help_input = 0x7f02001c;
		public static final int cpay_help_item_bot = 0x7f02001d;
		public static final int cpay_help_item_bot_on = 0x7f02001e;
		public static final int cpay_help_item_mid = 0x7f02001f;
		public static final int cpay_help_item_mid_on = 0x7f020020;
		public static final int cpay_help_item_top = 0x7f020021;
		public static final int cpay_help_item_top_on = 0x7f020022;
		public static final int cpay_help_list_jt = 0x7f020023;
		public static final int cpay_help_tel_bg = 0x7f020024;
		public static final int cpay_help_tel_bg_on = 0x7f020025;
		public static final int cpay_info_bot = 0x7f020027;
		public static final int cpay_info_bot_down = 0x7f020028;
		public static final int cpay_info_bot_up = 0x7f020029;
		public static final int cpay_input = 0x7f02002a;
		public static final int cpay_jy_icon1 = 0x7f02002b;
		public static final int cpay_jy_icon2 = 0x7f02002c;
		public static final int cpay_keyboard_bg = 0x7f02002d;
		public static final int cpay_keyboard_btn1_default = 0x7f02002e;
		public static final int cpay_keyboard_btn1_on = 0x7f02002f;
		public static final int cpay_keyboard_btn_clear_default = 0x7f020030;
		public static final int cpay_keyboard_btn_clear_on = 0x7f020031;
		public static final int cpay_keyboard_btn_enter_default = 0x7f020032;
		public static final int cpay_keyboard_btn_enter_on = 0x7f020033;
		public static final int cpay_keyboard_fh_bg = 0x7f020034;
		public static final int cpay_keyboard_fh_bg_on = 0x7f020035;
		public static final int cpay_frame_top = 0x7f020019;
		public static final int cpay_frame_bot = 0x7f020015;
		public static final int cpay_frame_icon1 = 0x7f020016;
		public static final int cpay_frame_icon2 = 0x7f020017;
		public static final int cpay_ic_launcher = 0x7f020026;
		
		public static final int chinapay_keyboard_btn_l_clear = 0x7f020010;
		public static final int chinapay_keyboard_btn_clear = 0x7f02000e;
		public static final int chinapay_keyboard_btn_enter = 0x7f02000f;
		
		public static final int chinapay_btn_number = 0x7f020008;
		public static final int chinapay_btn_letter = 0x7f020007;
		public static final int chinapay_btn_symbol = 0x7f020009;
		
		public static final int chinapay_enter_click = 0x7f02000a;
		public static final int chinapay_return_click = 0x7f020011;
		public static final int chinapay_help_click = 0x7f02000d;
		
		public static final int chinapay__help_topitem_click = 0x7f020006;
		public static final int chinapay__help_miditem_click = 0x7f020004;
		public static final int chinapay__help_botitem_click = 0x7f020003;
		public static final int chinapay__help_telitem_click = 0x7f020005;

		public static final int chinapay_help_bank_list_icon1 = 0x7f02000b;
		public static final int chinapay_help_bank_list_icon2 = 0x7f02000c;
		
		
	}

}
