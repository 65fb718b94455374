/*
 * Declares only named int constants, grouped into eleven nested classes by kind, plus one int
 * array; there are no methods and no run-time logic. A caller picks a value by qualifying the
 * simple name with its nested class, so the same name can give different numbers: ResId.shape is
 * 2131362157 while ResDrawable.shape is 2130837665. Each int field is a compile-time constant, so
 * javac copies its number into every class that reads it, and it can serve as a switch case label;
 * a changed number reaches only readers that are recompiled. The one cross-link is that
 * ResStyleable.CircularImage holds the two ResAttr values in the order its index constants select.
 */
package com.talberio.talberio;

/**
 * Acts purely as a namespace: it declares nothing but nested classes, so readers reach
 * ResourceIds.ResId and its siblings or import them directly, and final stops anyone from
 * subclassing it.
 */
public final class ResourceIds {

    /**
     * Entries follow the character-code order of their names, not numeric order, so neighbours in
     * the source need not be close in value: acount_back is 2131361794, while the entries on
     * either side are 2131362327 and 2131362300. Upper-case letters sort before the underscore,
     * which is why cityName comes ahead of city_activity_map_baidu and webView ahead of web_back.
     */
    public static final class ResId {
        public static final int aboutme_load_mycenterfragment = 2131362458;
        public static final int account_load_mycenterfragment = 2131362327;
        public static final int acount_back = 2131361794;
        public static final int actinfo_isave = 2131362300;
        /**
         * Shares its name with ResString.action_settings, which is 2131165185, not 2131362603.
         * With both classes static-imported on demand, an unqualified action_settings is ambiguous
         * and will not compile, so qualify it.
         */
        public static final int action_settings = 2131362603;
        public static final int active_back = 2131362345;
        public static final int add = 2131362199;
        public static final int add_activity_add_mark = 2131361804;
        /**
         * ResDrawable.add_friend has the same simple name but the value 2130837505. Passing the
         * wrong class's constant still compiles, because both are plain ints, and only gives the
         * wrong number at run time.
         */
        public static final int add_friend = 2131362260;
        public static final int add_friend_list = 2131362158;
        public static final int add_imgshare_title = 2131361920;
        public static final int add_tongxunlu_haoyou = 2131362156;
        public static final int addphoto_again = 2131361855;
        public static final int addphoto_changeinfo = 2131361885;
        public static final int addphoto_publish_fragment = 2131362435;
        /**
         * ResDrawable.address is 2130837507, a different number under the same name. Other
         * address-stem constants (address_again 2131361850, address_changeinfo 2131361880,
         * address_isave 2131362295) each have their own value too.
         */
        public static final int address = 2131362198;
        public static final int address_activity_map_baidu = 2131361967;
        public static final int address_again = 2131361850;
        public static final int address_changeinfo = 2131361880;
        public static final int address_isave = 2131362295;
        public static final int addressforpublish_publish_fragment = 2131362430;
        public static final int againswitch = 2131361854;
        public static final int age_num = 2131362168;
        public static final int all = 2131362203;
        public static final int all_nu = 2131362312;
        public static final int all_num = 2131362225;
        /**
         * Each _copy name is a separate constant with its own number: all_num is 2131362225 and
         * all_num_copy is 2131362248. Code that uses both the plain and the _copy names must
         * choose the set that matches, since the values are not related by any fixed offset.
         */
        public static final int all_num_copy = 2131362248;
        public static final int alldays_again = 2131361845;
        public static final int alldays_changeinfo = 2131361876;
        public static final int alllinearlayout_iadd = 2131362355;
        public static final int alllinearlayout_iorganization = 2131362359;
        public static final int alllinearlayout_isave = 2131362363;
        public static final int allmoney_affirm = 2131361833;
        public static final int allownum_iadd = 2131362269;
        public static final int allownum_isave = 2131362292;
        public static final int anim = 2131362160;
        public static final int back = 2131361925;
        public static final int back_again_publish = 2131361835;
        public static final int back_baidumap = 2131361916;
        public static final int back_changeinfo = 2131361866;
        public static final int back_forgetpassword = 2131361907;
        public static final int back_img_title_aboutusactivity = 2131361792;
        public static final int back_img_title_accountactivity = 2131362497;
        public static final int back_img_title_feedbackactivity = 2131361903;
        public static final int back_img_title_ordermessageactivity = 2131361796;
        public static final int back_img_title_paydemoactivity = 2131361805;
        public static final int back_img_title_remindactivity = 2131362511;
        public static final int back_iorganization_activity = 2131361941;
        public static final int back_ll_invitefriend = 2131361938;
        public static final int back_payfalse = 2131362004;
        public static final int back_register_register_registerfragment = 2131362451;
        public static final int back_ticketchoose = 2131362044;
        public static final int back_title = 2131361921;
        public static final int back_title_addmark = 2131361797;
        public static final int back_title_affirmorder_activity = 2131361806;
        public static final int back_title_changemypassword = 2131362502;
        public static final int back_title_changepassword = 2131361899;
        public static final int back_title_chooseticket = 2131362504;
        public static final int back_title_forgetpassword = 2131362507;
        public static final int back_title_info_activity = 2131361930;
        public static final int back_title_infoactivity = 2131361933;
        public static final int back_title_myinfomation = 2131361969;
        public static final int back_title_ordermessage = 2131361982;
        public static final int back_title_publish_baidumap = 2131362018;
        public static final int back_title_publishactivity = 2131362510;
        public static final int back_title_register = 2131362508;
        public static final int back_title_seekactivity = 2131362040;
        public static final int backhome_payok = 2131362016;
        public static final int backiadd_payok = 2131362015;
        public static final int baoming_name = 2131362182;
        public static final int baoming_time = 2131362183;
        public static final int baoming_zt = 2131362184;
        public static final int bbbb = 2131362498;
        public static final int begindata_activity_remindme = 2131362030;
        public static final int begindata_affirm = 2131361829;
        public static final int begindata_isave = 2131362296;
        public static final int begindata_pay = 2131362010;
        /**
         * Begin-hour and end-hour constants exist only for slots 2 to 5, from
         * beginhour_activity_ticketchoose2 (2131362079) onward. Slot 1 has begintime and endtime
         * but no beginhour1 or endhour1, so code that treats the five slots alike must handle slot
         * 1 separately here.
         */
        public static final int beginhour_activity_ticketchoose2 = 2131362079;
        public static final int beginhour_activity_ticketchoose3 = 2131362100;
        public static final int beginhour_activity_ticketchoose4 = 2131362121;
        public static final int beginhour_activity_ticketchoose5 = 2131362142;
        public static final int begintime_activity_ticketchoose1 = 2131362058;
        public static final int begintime_activity_ticketchoose2 = 2131362078;
        public static final int begintime_activity_ticketchoose3 = 2131362099;
        public static final int begintime_activity_ticketchoose4 = 2131362120;
        public static final int begintime_activity_ticketchoose5 = 2131362141;
        public static final int begintime_affirm = 2131361830;
        public static final int begintime_findfragment_messageforbaseadapter = 2131362237;
        public static final int begintime_findfragment_messageforbaseadapter_copy = 2131362251;
        public static final int begintime_iadd = 2131362272;
        public static final int begintime_pay = 2131362011;
        public static final int begintimehour_activity_remindme = 2131362031;
        public static final int bigphoto_fragmentmessage = 2131362223;
        public static final int bigphoto_fragmentmessage_copy = 2131362246;
        public static final int bigphoto_iadd = 2131362267;
        public static final int bigphoto_isave = 2131362290;
        public static final int bmapView = 2131361919;
        public static final int btn_again = 2131361865;
        public static final int btn_cancel = 2131362469;
        public static final int btn_changeinfo = 2131361893;
        public static final int btn_ok = 2131362468;
        public static final int btn_publish_fragment = 2131362445;
        public static final int btnnext = 2131361912;
        public static final int btnsure = 2131361902;
        public static final int btnsure_changemyactivity = 2131361898;
        public static final int bumen = 2131362172;
        public static final int button_activity_seek_find_fragment = 2131362042;
        public static final int button_search = 2131362193;
        public static final int buttonagain = 2131362283;
        public static final int c = 2131362483;
        public static final int c_publish = 2131362470;
        /**
         * cancel (2131361950) and cancle (2131362495) are different constants with different
         * values, and cancel_* and cancle_* forms appear throughout. A lookup must use the exact
         * spelling that the matching entry carries.
         */
        public static final int cancel = 2131361950;
        public static final int cancel_loadmycenterfragment_dialog = 2131362333;
        public static final int cancel_popupwindow_exit_load_mycenterfragment = 2131362422;
        public static final int cancel_setactivity_dialog = 2131362462;
        public static final int cancle = 2131362495;
        public static final int cancle_mypopupwindow = 2131362407;
        public static final int cancle_publish = 2131362482;
        public static final int cancle_recommend_findfragment = 2131362449;
        public static final int ccc = 2131362313;
        public static final int change_back = 2131361894;
        public static final int changeinfo_iorganization = 2131362282;
        public static final int changeinfo_switch = 2131361884;
        public static final int changepassword_load_mycenterfragment = 2131362454;
        public static final int check = 2131362419;
        public static final int checkupdate_load_mycenterfragment = 2131362457;
        public static final int chickphoto_invite_friend = 2131362466;
        public static final int chuangye = 2131362205;
        public static final int ci = 2131362310;
        public static final int cityName = 2131362187;
        public static final int city_activity_map_baidu = 2131361966;
        public static final int city_publish = 2131362019;
        /**
         * The ck1 group (ck1, ck1_ll, ck1_lr, ck1_money, ck1_p, ck1_y, ck1set) spans 2131362046
         * for ck1_money to 2131362053 for ck1set, and set_ticketchoose1 (2131362052) falls inside
         * that span. ck2 to ck5 repeat the same suffixes. Java cannot build these names from a
         * loop counter without reflection, so code that walks slots 1 to 5 has to list every
         * constant itself.
         */
        public static final int ck1 = 2131362050;
        public static final int ck1_ll = 2131362049;
        public static final int ck1_lr = 2131362051;
        public static final int ck1_money = 2131362046;
        public static final int ck1_p = 2131362047;
        public static final int ck1_y = 2131362048;
        public static final int ck1set = 2131362053;
        public static final int ck2 = 2131362070;
        public static final int ck2_ll = 2131362069;
        public static final int ck2_lr = 2131362071;
        public static final int ck2_money = 2131362066;
        public static final int ck2_p = 2131362067;
        public static final int ck2_y = 2131362068;
        public static final int ck2set = 2131362073;
        public static final int ck3 = 2131362091;
        public static final int ck3_ll = 2131362090;
        public static final int ck3_lr = 2131362092;
        public static final int ck3_money = 2131362087;
        public static final int ck3_p = 2131362088;
        public static final int ck3_y = 2131362089;
        public static final int ck3set = 2131362094;
        public static final int ck4 = 2131362112;
        public static final int ck4_ll = 2131362111;
        public static final int ck4_lr = 2131362113;
        public static final int ck4_money = 2131362108;
        public static final int ck4_p = 2131362109;
        public static final int ck4_y = 2131362110;
        public static final int ck4set = 2131362115;
        public static final int ck5 = 2131362133;
        public static final int ck5_ll = 2131362132;
        public static final int ck5_lr = 2131362134;
        public static final int ck5_money = 2131362129;
        public static final int ck5_p = 2131362130;
        public static final int ck5_y = 2131362131;
        public static final int ck5set = 2131362136;
        public static final int classes = 2131362207;
        public static final int cleancache_load_mycenterfragment = 2131362459;
        public static final int collect_activity_info_find = 2131361980;
        public static final int collect_infoorganization = 2131362278;
        public static final int commit = 2131362494;
        public static final int commit_publish = 2131362481;
        public static final int confirm_recommend_findfragment = 2131362450;
        public static final int continueaddticket1 = 2131362064;
        public static final int continueaddticket2 = 2131362085;
        public static final int continueaddticket3 = 2131362106;
        public static final int continueaddticket4 = 2131362127;
        public static final int continueaddticket5 = 2131362148;
        public static final int daochu = 2131362413;
        public static final int dat = 2131362315;
        /**
         * datepicker (2131362196) and timepicker (2131362197) are adjacent numbers. They are still
         * two separate identifiers, and each must be looked up on its own.
         */
        public static final int datepicker = 2131362196;
        public static final int day_pv = 2131362488;
        public static final int day_pv_publish = 2131362475;
        public static final int day_tv = 2131362489;
        public static final int day_tv_publish = 2131362476;
        public static final int dddd = 2131362592;
        public static final int depart = 2131362171;
        /**
         * desc_again (2131361857), desc_changeinfo (2131361887), desc_infoorganization
         * (2131362280) and desc_publish_fragment (2131362437) share a stem but not a value. The
         * suffixed name chosen decides which number is used.
         */
        public static final int desc_again = 2131361857;
        public static final int desc_changeinfo = 2131361887;
        public static final int desc_infoorganization = 2131362280;
        public static final int desc_publish_fragment = 2131362437;
        public static final int dotLayout = 2131362305;
        public static final int edata = 2131361841;
        public static final int edata_again = 2131361842;
        public static final int edata_changeinfo = 2131361873;
        public static final int edittext_activity_add_mark = 2131361803;
        public static final int edittext_activity_seek_find_fragment = 2131362041;
        public static final int edittext_others = 2131362432;
        public static final int ema = 2131362165;
        public static final int email_activity_my_infomation = 2131361977;
        public static final int email_forgetpassword = 2131361908;
        public static final int email_num = 2131362166;
        public static final int email_register = 2131362022;
        public static final int end = 2131362329;
        public static final int end_time = 2131362428;
        public static final int enddata_activity_remindme = 2131362032;
        public static final int enddata_affirm = 2131361831;
        public static final int enddata_again_t = 2131361843;
        public static final int enddata_changeinfo_t = 2131361874;
        public static final int enddata_isave = 2131362297;
        public static final int enddata_pay = 2131362012;
        public static final int enddata_publish = 2131362427;
        public static final int endhour_activity_ticketchoose2 = 2131362081;
        public static final int endhour_activity_ticketchoose3 = 2131362102;
        public static final int endhour_activity_ticketchoose4 = 2131362123;
        public static final int endhour_activity_ticketchoose5 = 2131362144;
        public static final int endtime_activity_ticketchoose1 = 2131362059;
        public static final int endtime_activity_ticketchoose2 = 2131362080;
        public static final int endtime_activity_ticketchoose3 = 2131362101;
        public static final int endtime_activity_ticketchoose4 = 2131362122;
        public static final int endtime_activity_ticketchoose5 = 2131362143;
        public static final int endtime_affirm = 2131361832;
        public static final int endtime_again_t = 2131361844;
        public static final int endtime_changeinfo_t = 2131361875;
        public static final int endtime_findfragment_messageforbaseadapter = 2131362238;
        public static final int endtime_findfragment_messageforbaseadapter_copy = 2131362252;
        public static final int endtime_iadd = 2131362273;
        public static final int endtime_pay = 2131362013;
        public static final int endtimehour_activity_remindme = 2131362033;
        public static final int enroll_infoorganization = 2131362277;
        public static final int enroll_num = 2131362244;
        public static final int enroll_num_copy = 2131362256;
        public static final int et_age = 2131361990;
        public static final int et_company = 2131361992;
        public static final int et_department = 2131361994;
        public static final int et_education = 2131361996;
        public static final int et_email = 2131361988;
        public static final int et_gender = 2131362000;
        public static final int et_monthmoney = 2131361998;
        public static final int et_name = 2131361984;
        public static final int et_phone = 2131361986;
        public static final int etime_infoorganization = 2131362281;
        public static final int exitGameBackground = 2131362467;
        public static final int exit_load_mycenterfragment = 2131362330;
        public static final int fank = 2131361905;
        public static final int faxian = 2131362200;
        /**
         * Each fck group (fticketN, fckN_money, fckN_y, fckN_ll, fckN, fticketnameN, ftinfoN,
         * fticketinfoN) takes eight consecutive values. The groups follow each other eight apart:
         * fck1 is 2131362371, fck2 2131362379, fck3 2131362387, fck4 2131362395 and fck5
         * 2131362403. Unlike the ck groups, these have no _p, _lr or set members.
         */
        public static final int fck1 = 2131362371;
        public static final int fck1_ll = 2131362370;
        public static final int fck1_money = 2131362368;
        public static final int fck1_y = 2131362369;
        public static final int fck2 = 2131362379;
        public static final int fck2_ll = 2131362378;
        public static final int fck2_money = 2131362376;
        public static final int fck2_y = 2131362377;
        public static final int fck3 = 2131362387;
        public static final int fck3_ll = 2131362386;
        public static final int fck3_money = 2131362384;
        public static final int fck3_y = 2131362385;
        public static final int fck4 = 2131362395;
        public static final int fck4_ll = 2131362394;
        public static final int fck4_money = 2131362392;
        public static final int fck4_y = 2131362393;
        public static final int fck5 = 2131362403;
        public static final int fck5_ll = 2131362402;
        public static final int fck5_money = 2131362400;
        public static final int fck5_y = 2131362401;
        public static final int feedback_load_mycenterfragment = 2131362456;
        public static final int feiyong = 2131362179;
        /**
         * find, myactivity, publish, message and mycenter here take 2131361961 to 2131361965 in
         * that order. The ResDrawable constants with the same five names hold unrelated numbers
         * (2130837558, 2130837595, 2130837623, 2130837589, 2130837600), so the nested class in the
         * reference decides which set is meant.
         */
        public static final int find = 2131361961;
        public static final int find_all_num = 2131362314;
        public static final int find_data = 2131362316;
        public static final int find_price = 2131362318;
        public static final int forgetpassword_noload = 2131361953;
        public static final int fragment = 2131362420;
        public static final int friend_back = 2131361970;
        /**
         * ResLayout.friend_list is 2130903099 under the same name. Handing this ResId value
         * (2131362262) to code that expects a ResLayout number, or the reverse, compiles without
         * complaint, since both are ints.
         */
        public static final int friend_list = 2131362262;
        public static final int friend_load_mycenterfragment = 2131362328;
        public static final int friendlist_again = 2131361864;
        public static final int friendlist_changeinfo = 2131361892;
        public static final int friendlist_publish = 2131362444;
        public static final int fticket1 = 2131362367;
        public static final int fticket2 = 2131362375;
        public static final int fticket3 = 2131362383;
        public static final int fticket4 = 2131362391;
        public static final int fticket5 = 2131362399;
        public static final int fticketinfo1 = 2131362374;
        public static final int fticketinfo2 = 2131362382;
        public static final int fticketinfo3 = 2131362390;
        public static final int fticketinfo4 = 2131362398;
        public static final int fticketinfo5 = 2131362406;
        public static final int fticketname1 = 2131362372;
        public static final int fticketname2 = 2131362380;
        public static final int fticketname3 = 2131362388;
        public static final int fticketname4 = 2131362396;
        public static final int fticketname5 = 2131362404;
        public static final int ftinfo1 = 2131362373;
        public static final int ftinfo2 = 2131362381;
        public static final int ftinfo3 = 2131362389;
        public static final int ftinfo4 = 2131362397;
        public static final int ftinfo5 = 2131362405;
        public static final int gender_activity_my_infomation = 2131361975;
        public static final int gender_num = 2131362178;
        public static final int geocode = 2131361918;
        public static final int geocode_publish = 2131362020;
        public static final int geocodekey = 2131361917;
        public static final int getcode_frogetpassword = 2131361911;
        public static final int getphonecode_register = 2131362025;
        public static final int gong = 2131362169;
        public static final int gongsi = 2131362170;
        public static final int gridview_activity_add_mark = 2131361800;
        public static final int gridview_publish_fragment = 2131362440;
        public static final int gridviewforapply_publish_fragment = 2131362442;
        public static final int gridviewforlimit = 2131362431;
        public static final int gridviewforlimit_again = 2131361851;
        public static final int gridviewforlimit_changeinfo = 2131361881;
        public static final int gridviewlib_again = 2131361860;
        public static final int gridviewlib_changeinfo = 2131361889;
        public static final int gridviewmoney_recommend_findfragment = 2131362448;
        public static final int gridviewtime_recommend_findfragment = 2131362447;
        public static final int gridviewtype_recommend_findfragment = 2131362446;
        public static final int gv2_activity_add_mark = 2131361801;
        public static final int h = 2131362285;
        public static final int h1 = 2131362152;
        public static final int hahahaha = 2131362159;
        public static final int haoyouinvite = 2131362240;
        public static final int haoyourela = 2131362288;
        public static final int haoyouyaoqing_back = 2131362286;
        public static final int haoyouyaoqing_list = 2131362287;
        public static final int he_age = 2131362167;
        public static final int he_gender = 2131362177;
        public static final int header = 2131362550;
        public static final int header_image_hehe = 2131361972;
        public static final int hehe_newpass = 2131361900;
        public static final int hehe_twopass = 2131361901;
        public static final int heihei = 2131362227;
        public static final int heweb = 2131361934;
        public static final int hh = 2131362188;
        public static final int hh_back = 2131362189;
        public static final int hh_back_image = 2131362190;
        public static final int hour_pv = 2131362490;
        public static final int hour_pv_publish = 2131362477;
        public static final int hour_tv = 2131362491;
        public static final int hour_tv_publish = 2131362478;
        public static final int huanyu = 2131362150;
        public static final int huanyu_back = 2131362151;
        public static final int hy_share = 2131362289;
        /**
         * The same stem gives three different numbers: ResId.iadd is 2131362347, ResMenu.iadd is
         * 2131296269 and ResLayout.activity_iadd is 2130903051. iorganization (2131362348 here,
         * 2131296274 in ResMenu) and isave (2131362349 here, 2131296275 in ResMenu) follow the
         * same pattern.
         */
        public static final int iadd = 2131362347;
        public static final int iadd_activity = 2131361924;
        public static final int imageView1 = 2131361914;
        public static final int img = 2131362509;
        public static final int img_activity_info_find = 2131361927;
        public static final int img_activity_info_find_head = 2131361935;
        public static final int img_listview_find_fragment = 2131362308;
        public static final int img_listview_myactivity = 2131362319;
        public static final int imgforphoto_again = 2131361856;
        public static final int imgforphoto_changeinfo = 2131361886;
        public static final int imgforphoto_publish_fragment = 2131362436;
        public static final int imgphoto_invite_friend = 2131362464;
        public static final int imgshare_title = 2131362499;
        public static final int imgshare_title_info_activity = 2131361929;
        public static final int infoRowContainer = 2131362186;
        public static final int info_iorginization = 2131361944;
        public static final int info_myactivity = 2131362323;
        public static final int infoactive_isave = 2131362299;
        public static final int infoactivity_findfragment = 2131362235;
        public static final int infoactivity_findfragment_copy = 2131362254;
        public static final int infoactivity_iadd = 2131362275;
        public static final int infomation_load_mycenterfragment = 2131362325;
        public static final int input_search_query = 2131362192;
        public static final int internet = 2131362206;
        /**
         * invite_friend exists in three classes with three numbers: 2131362353 here,
         * ResLayout.invite_friend 2130903105 and ResMenu.invite_friend 2131296273. Any reference
         * needs its class qualifier to pick one.
         */
        public static final int invite_friend = 2131362353;
        public static final int invite_text = 2131362409;
        public static final int invitefriend_again = 2131361863;
        public static final int invitefriend_changeinfo = 2131361891;
        public static final int invitefriend_publish = 2131362443;
        public static final int iorganization = 2131362348;
        public static final int isave = 2131362349;
        public static final int item11111 = 2131362604;
        public static final int item22222 = 2131362605;
        public static final int item_img = 2131362512;
        public static final int jiangzuo = 2131362208;
        public static final int jiaoliu = 2131362209;
        public static final int join_limit = 2131362226;
        public static final int join_limit_copy = 2131362249;
        public static final int join_limit_iadd = 2131362270;
        /**
         * jujue (2131362181) and tongguo (2131362180) here are adjacent, while ResDrawable.jujue
         * (2130837582) and ResDrawable.tongguo (2130837676) are far apart. Only the class
         * qualifier tells the two pairs apart.
         */
        public static final int jujue = 2131362181;
        public static final int lf = 2131362496;
        public static final int li = 2131362501;
        public static final int libs_publish = 2131362439;
        public static final int limit_isave = 2131362293;
        public static final int line_addmark = 2131361802;
        public static final int linearage = 2131361989;
        public static final int linearage_affirm = 2131361813;
        public static final int linearcompany = 2131361991;
        public static final int linearcompany_affirm = 2131361815;
        public static final int lineardepartment = 2131361993;
        public static final int lineardepartment_affirm = 2131361817;
        public static final int lineareducation = 2131361995;
        public static final int lineareducation_affirm = 2131361819;
        public static final int linearemail = 2131361987;
        public static final int linearemail_affirm = 2131361811;
        public static final int lineargender = 2131361999;
        public static final int lineargender_affirm = 2131361823;
        public static final int linearladdress_again = 2131361849;
        public static final int linearladdress_changeinfo = 2131361879;
        public static final int linearladdress_isave = 2131362294;
        public static final int linearlayout_activity_info_findnew = 2131361931;
        public static final int linearlayout_iadd = 2131361922;
        public static final int linearlayout_isave = 2131361947;
        public static final int linearlayout_main = 2131361959;
        public static final int linearlayout_mycenter_fragment = 2131362366;
        public static final int linearlayout_new_a = 2131361978;
        public static final int linearlayoutlib_again = 2131361858;
        public static final int linearlayoutlib_changeinfo = 2131361888;
        public static final int linearmonthmoney = 2131361997;
        public static final int linearmonthmoney_affirm = 2131361821;
        /**
         * Each of the nine linearX constants (name, phone, email, age, company, department,
         * education, monthmoney, gender) is exactly one below its et_X partner, for example
         * linearname 2131361983 and et_name 2131361984. The _affirm forms pair the same way with
         * tvX_affirm, running from linearname_affirm 2131361807 to tvgender_affirm 2131361824.
         */
        public static final int linearname = 2131361983;
        public static final int linearname_affirm = 2131361807;
        public static final int linearphone = 2131361985;
        public static final int linearphone_affirm = 2131361809;
        /**
         * listView (2131362536) and listview (2131362194) differ only in case. Java treats them as
         * separate constants, so a slip in capitalisation picks the other number without any
         * compiler error.
         */
        public static final int listView = 2131362536;
        public static final int listview = 2131362194;
        public static final int listview_activity_seek_find_fragment = 2131362043;
        public static final int listview_chair_fragment = 2131362219;
        public static final int listview_classes_fragment = 2131362218;
        public static final int listview_esdp_fragment = 2131362216;
        /**
         * ResLayout.listview_find_fragment has the same name but the value 2130903109, compared
         * with 2131362214 here.
         */
        public static final int listview_find_fragment = 2131362214;
        public static final int listview_findfragment_message = 2131362245;
        public static final int listview_findfragment_message_copy = 2131362257;
        public static final int listview_fragmentiorganization = 2131362360;
        public static final int listview_internet_fragment = 2131362217;
        public static final int listview_invitefriend = 2131361940;
        public static final int listview_isave = 2131362302;
        public static final int listview_meet_fragment = 2131362221;
        public static final int listview_myactivityfragment01_iadd = 2131362356;
        public static final int listview_participants = 2131362414;
        public static final int listview_salon_fragment = 2131362215;
        public static final int listview_talk_fragment = 2131362220;
        public static final int listview_train_fragment = 2131362222;
        public static final int ll = 2131362266;
        public static final int llib_again = 2131361859;
        public static final int llineagain = 2131361861;
        public static final int lll = 2131361793;
        public static final int loading_noloadingframgent = 2131361955;
        public static final int log = 2131362588;
        public static final int map_findfragment_message = 2131362241;
        public static final int map_findfragment_message_copy = 2131362250;
        public static final int map_iadd = 2131362271;
        public static final int markforjump_publish_fragment = 2131362438;
        public static final int meet = 2131362210;
        public static final int message = 2131361964;
        /**
         * In the message_item group, the entries ending in 1 run from image1 2131362336 to time1
         * 2131362339. message_item_btn (2131362343) sits just before message_item_time2
         * (2131362344), so the 2-suffixed entries are not one unbroken run.
         */
        public static final int message_item_btn = 2131362343;
        public static final int message_item_content1 = 2131362338;
        public static final int message_item_content2 = 2131362342;
        public static final int message_item_image1 = 2131362336;
        public static final int message_item_image2 = 2131362340;
        public static final int message_item_time1 = 2131362339;
        public static final int message_item_time2 = 2131362344;
        public static final int message_item_title1 = 2131362337;
        public static final int message_item_title2 = 2131362341;
        public static final int message_list = 2131362335;
        public static final int message_loadmycenterfragment_dialog = 2131362332;
        public static final int message_pay = 2131362416;
        public static final int message_setactivity_dialog = 2131362461;
        public static final int mian = 2131362232;
        public static final int mianfeipiao = 2131362233;
        public static final int mianjia = 2131362234;
        public static final int minute_pv = 2131362492;
        public static final int minute_pv_publish = 2131362479;
        public static final int minute_tv = 2131362493;
        public static final int minute_tv_publish = 2131362480;
        public static final int mmm = 2131362354;
        public static final int mobile = 2131361976;
        /**
         * ResDrawable.money is 2130837592, while money here is 2131361795. Both are reached by the
         * same simple name, so the class qualifier is what decides.
         */
        public static final int money = 2131361795;
        public static final int month_pv = 2131362486;
        public static final int month_pv_publish = 2131362473;
        public static final int month_tv = 2131362487;
        public static final int month_tv_publish = 2131362474;
        public static final int ms = 2131362202;
        public static final int my_friend_item_image = 2131362351;
        public static final int my_friend_item_name = 2131362352;
        public static final int myactivity = 2131361962;
        public static final int myaddnoinfo_myactivityfragment01 = 2131362357;
        public static final int mycenter = 2131361965;
        public static final int myiorganizationnoinfo_myactivityfragment02 = 2131362361;
        public static final int mysavenoinfo_myactivityfragment03 = 2131362364;
        public static final int name = 2131362161;
        public static final int name_activity_my_infomation = 2131361974;
        public static final int name_content = 2131362162;
        public static final int navigation_baidumap = 2131361913;
        public static final int newbaoming = 2131362242;
        public static final int newbaoming_copy = 2131362255;
        public static final int newpassword_change_my_password = 2131361896;
        public static final int next_activity_ordermessage_phone = 2131362001;
        public static final int next_mypopupwindow = 2131362408;
        public static final int next_register_register_registerfragment = 2131362452;
        public static final int next_title_forgetpassword = 2131362503;
        public static final int nick_activity_my_infomation = 2131361973;
        public static final int nick_register = 2131362028;
        public static final int nnum_iadd = 2131362276;
        public static final int nnum_isave = 2131362301;
        public static final int ok1_title_addmark = 2131361799;
        public static final int ok_activity_info_find = 2131361979;
        public static final int ok_activity_register = 2131362029;
        public static final int ok_invite_friend = 2131361937;
        public static final int ok_loadmycenterfragment_dialog = 2131362334;
        public static final int ok_setactivity_dialog = 2131362463;
        public static final int ok_title_addmark = 2131361798;
        public static final int ok_title_changemypassword = 2131362500;
        public static final int ok_title_chooseticket = 2131362505;
        public static final int ok_title_feedbackactivity = 2131361904;
        public static final int ok_title_myinfomation = 2131361971;
        public static final int ok_title_publish_baidumap = 2131362017;
        public static final int oldpassword_change_my_password = 2131361895;
        public static final int one = 2131362153;
        public static final int ordernum_pay = 2131362005;
        public static final int ordernum_payfalse = 2131362002;
        public static final int others_again = 2131361852;
        public static final int others_changeinfo = 2131361882;
        public static final int pager_find_fragment = 2131362212;
        public static final int participants_iorganization = 2131361945;
        public static final int pase = 2131362591;
        public static final int pase123 = 2131362590;
        public static final int password_noload = 2131361952;
        public static final int password_register = 2131362026;
        public static final int pay = 2131362418;
        public static final int pay_isave = 2131361949;
        public static final int paybtn_affirmorder = 2131361834;
        public static final int peixun = 2131362211;
        public static final int people_myactivity = 2131362321;
        public static final int peoplenum_again = 2131361837;
        public static final int peoplenum_changeinfo = 2131361869;
        public static final int peoplenum_publish_fragment = 2131362424;
        public static final int peoplenumber_activity_ticketchoose1 = 2131362056;
        public static final int peoplenumber_activity_ticketchoose2 = 2131362076;
        public static final int peoplenumber_activity_ticketchoose3 = 2131362097;
        public static final int peoplenumber_activity_ticketchoose4 = 2131362118;
        public static final int peoplenumber_activity_ticketchoose5 = 2131362139;
        public static final int phone = 2131362163;
        public static final int phone_num = 2131362164;
        public static final int phonecode_forgetpassword = 2131361910;
        public static final int phonecode_register = 2131362024;
        public static final int phonenum_forgetpassword = 2131361909;
        public static final int phonenum_register = 2131362023;
        public static final int piao_info = 2131362228;
        public static final int pic_user = 2131362263;
        public static final int place_activity_remindme = 2131362034;
        public static final int pric = 2131362317;
        public static final int product_price = 2131362417;
        public static final int product_subject = 2131362415;
        public static final int progress_bar_parent = 2131362561;
        public static final int publish = 2131361963;
        public static final int publishswitch = 2131362434;
        /**
         * ResDrawable.qq is 2130837636, a different number from the 2131361906 held here under the
         * same name.
         */
        public static final int qq = 2131361906;
        public static final int qq_noload = 2131361957;
        public static final int radiogroup_iorganization = 2131361943;
        public static final int radiogroup_main = 2131361960;
        public static final int radiogroup_myactivity_fragment = 2131362346;
        public static final int regist_forgetpassword = 2131362021;
        public static final int register_activity_info_find = 2131361932;
        public static final int register_noload = 2131361954;
        public static final int registerbtn = 2131362589;
        public static final int remind_findfragment_messageforbaseadapter = 2131362239;
        public static final int remind_findfragment_messageforbaseadapter_copy = 2131362253;
        public static final int remind_iadd = 2131362274;
        public static final int remind_isave = 2131362298;
        public static final int remind_payok = 2131362014;
        public static final int salon = 2131362204;
        public static final int save_activity_iadd = 2131361923;
        public static final int save_activity_info_find = 2131361928;
        public static final int save_isave = 2131361948;
        public static final int sdata_again = 2131361838;
        public static final int sdata_changeinfo = 2131361870;
        public static final int searchBarContainer = 2131362191;
        public static final int search_activity_map_baidu = 2131361968;
        public static final int search_friend = 2131362261;
        public static final int search_person = 2131362154;
        public static final int search_text = 2131362535;
        public static final int searchbtn_findtitle = 2131362201;
        public static final int section = 2131362532;
        public static final int sectionTextView = 2131362185;
        public static final int seek_invitefriend = 2131361939;
        /**
         * ResDrawable.set is 2130837662, while set here is 2131362324. The set_* constants in this
         * class (set_back, set_ticketchoose1 and the rest) are separate names with their own
         * values.
         */
        public static final int set = 2131362324;
        public static final int set_back = 2131362453;
        public static final int set_finishticket1 = 2131362063;
        public static final int set_finishticket2 = 2131362084;
        public static final int set_finishticket3 = 2131362105;
        public static final int set_finishticket4 = 2131362126;
        public static final int set_finishticket5 = 2131362147;
        public static final int set_ticketchoose1 = 2131362052;
        public static final int set_ticketchoose2 = 2131362072;
        public static final int set_ticketchoose3 = 2131362093;
        public static final int set_ticketchoose4 = 2131362114;
        public static final int set_ticketchoose5 = 2131362135;
        /**
         * ResDrawable.shape is 2130837665. An unqualified shape is ambiguous when both nested
         * classes are static-imported on demand.
         */
        public static final int shape = 2131362157;
        /**
         * ResDrawable.share is 2130837666, distinct from the 2131361926 held here.
         */
        public static final int share = 2131361926;
        public static final int shou = 2131362229;
        public static final int shoufeijiage = 2131362231;
        public static final int shoufeipiao = 2131362230;
        public static final int slideBar = 2131362537;
        public static final int slideshowView = 2131362213;
        public static final int small_head = 2131362326;
        public static final int sorry_activity_info_find = 2131361981;
        public static final int startdata_again_t = 2131361839;
        public static final int startdata_changeinfo_t = 2131361871;
        public static final int startdata_publish = 2131362425;
        public static final int startt_time = 2131362426;
        public static final int starttime_again_t = 2131361840;
        public static final int starttime_changeinfo_t = 2131361872;
        public static final int stime_infoorganization = 2131362279;
        public static final int sure_activity_remindme = 2131362036;
        public static final int sure_btn = 2131362155;
        public static final int sure_popupwindow_exit_load_mycenterfragment = 2131362421;
        public static final int surenewpassword_change_my_password = 2131361897;
        public static final int surepassword_register = 2131362027;
        public static final int switch1 = 2131362061;
        public static final int switch2 = 2131362083;
        public static final int switch3 = 2131362104;
        public static final int switch4 = 2131362125;
        public static final int switch5 = 2131362146;
        public static final int switch_again = 2131361853;
        public static final int switch_changeinfo = 2131361883;
        public static final int switch_publish = 2131362433;
        public static final int takefriend_load_mycenterfragment = 2131362455;
        public static final int textView1 = 2131361915;
        public static final int text_show_invite_friend = 2131362465;
        public static final int textback_changeinfo_ = 2131361867;
        public static final int textback_iroganization_activity = 2131361942;
        public static final int textfind_myactivityfragment01 = 2131362358;
        public static final int textpublish_myactivityfragment02 = 2131362362;
        public static final int textsave_myactivityfragment03 = 2131362365;
        public static final int textview_findfragmentmessage01 = 2131362236;
        public static final int textview_fortheme_findfragment_messageforbaseadapter = 2131362224;
        public static final int textview_fortheme_findfragment_messageforbaseadapter_copy = 2131362247;
        public static final int textview_iadd = 2131362268;
        public static final int textview_justlibsforpublishlibs = 2131362303;
        public static final int textview_listview_fragment = 2131362309;
        public static final int textview_myactivity = 2131362320;
        public static final int textviewfortickets_publish_fragmnet = 2131361847;
        public static final int theme_activity_remindme = 2131362035;
        /**
         * ticket1 is 2131362045 and ticket2 is 2131362065, a gap of 20, but later slots are 21
         * apart (ticket3 2131362086, ticket4 2131362107, ticket5 2131362128). A slot's constant
         * therefore cannot be computed as ticket1 plus a fixed step.
         */
        public static final int ticket1 = 2131362045;
        public static final int ticket2 = 2131362065;
        public static final int ticket3 = 2131362086;
        public static final int ticket4 = 2131362107;
        public static final int ticket5 = 2131362128;
        public static final int ticket_affirm = 2131361826;
        public static final int ticket_again = 2131361846;
        public static final int ticket_changeinfo = 2131361877;
        public static final int ticket_info1 = 2131362060;
        public static final int ticket_info2 = 2131362082;
        public static final int ticket_info3 = 2131362103;
        public static final int ticket_info4 = 2131362124;
        public static final int ticket_info5 = 2131362145;
        public static final int ticket_pay = 2131362007;
        /**
         * Only slot 1 has a ticketchoose_switch constant; slots 2 to 5 have just switchN. This is
         * the mirror of the beginhour and endhour constants, which exist only for slots 2 to 5.
         */
        public static final int ticketchoose_switch1 = 2131362062;
        public static final int ticketinfo1 = 2131362054;
        public static final int ticketinfo2 = 2131362074;
        public static final int ticketinfo3 = 2131362095;
        public static final int ticketinfo4 = 2131362116;
        public static final int ticketinfo5 = 2131362137;
        public static final int ticketmode1 = 2131362055;
        public static final int ticketmode2 = 2131362075;
        public static final int ticketmode3 = 2131362096;
        public static final int ticketmode4 = 2131362117;
        public static final int ticketmode5 = 2131362138;
        public static final int ticketmoney1 = 2131362057;
        public static final int ticketmoney2 = 2131362077;
        public static final int ticketmoney3 = 2131362098;
        public static final int ticketmoney4 = 2131362119;
        public static final int ticketmoney5 = 2131362140;
        public static final int ticketmoney_affirm = 2131361828;
        public static final int ticketmoney_pay = 2131362009;
        public static final int ticketnum_affirm = 2131361827;
        public static final int ticketnum_pay = 2131362008;
        public static final int time_myactivity = 2131362322;
        public static final int timepicker = 2131362197;
        public static final int title = 2131362533;
        public static final int title_affirm = 2131361825;
        public static final int title_isave = 2131362291;
        public static final int title_loadmycenterfragment_dialog = 2131362331;
        public static final int title_pay = 2131362006;
        public static final int title_publish_again = 2131361836;
        public static final int title_publish_changgeinfo = 2131361868;
        public static final int title_publish_fragment = 2131362423;
        public static final int title_setactivity_dialog = 2131362460;
        public static final int tname_again = 2131361848;
        public static final int tname_change = 2131361878;
        public static final int tname_publish = 2131362429;
        public static final int tongguo = 2131362180;
        public static final int tongxunlu_back = 2131362515;
        public static final int tongxunlu_list = 2131362517;
        public static final int tongxunlu_search = 2131362516;
        public static final int tttt = 2131362593;
        public static final int tv1 = 2131362506;
        public static final int tv_ckbox_foraddlibs = 2131362195;
        public static final int tv_foraddlibs = 2131362258;
        public static final int tv_forpublishapplycheck = 2131362259;
        public static final int tv_payok = 2131362003;
        public static final int tvage_affirm = 2131361814;
        public static final int tvcity = 2131362311;
        public static final int tvcompany_affirm = 2131361816;
        public static final int tvdepartment_affirm = 2131361818;
        public static final int tveducation_affirm = 2131361820;
        public static final int tvemail_affirm = 2131361812;
        public static final int tvgender_affirm = 2131361824;
        public static final int tvlinepublish = 2131362441;
        public static final int tvmonthmoney_affirm = 2131361822;
        public static final int tvname_affirm = 2131361808;
        public static final int tvphone_affirm = 2131361810;
        public static final int txl_item_btn = 2131362514;
        public static final int txl_item_nick = 2131362513;
        /**
         * The umeng_socialize_* identifiers lie between 2131362518 (umeng_socialize_switcher) and
         * 2131362586 (umeng_socialize_title_bar_rightBt_progress). That range also holds
         * unprefixed names such as section 2131362532, listView 2131362536, header 2131362550 and
         * webView 2131362560, so a value inside the range does not by itself mean a prefixed name.
         */
        public static final int umeng_socialize_alert_body = 2131362540;
        public static final int umeng_socialize_alert_button = 2131362542;
        public static final int umeng_socialize_alert_footer = 2131362541;
        public static final int umeng_socialize_avatar_imv = 2131362523;
        public static final int umeng_socialize_bind_cancel = 2131362549;
        public static final int umeng_socialize_bind_douban = 2131362547;
        public static final int umeng_socialize_bind_no_tip = 2131362548;
        public static final int umeng_socialize_bind_qzone = 2131362543;
        public static final int umeng_socialize_bind_renren = 2131362546;
        public static final int umeng_socialize_bind_sina = 2131362545;
        public static final int umeng_socialize_bind_tel = 2131362544;
        public static final int umeng_socialize_first_area = 2131362553;
        public static final int umeng_socialize_first_area_title = 2131362552;
        public static final int umeng_socialize_follow = 2131362558;
        /**
         * ResDrawable has its own umeng_socialize_follow_check (2130837701), and likewise
         * umeng_socialize_location_ic (2130837707 there, 2131362567 here). These full names
         * collide across the two classes just as the short ones do.
         */
        public static final int umeng_socialize_follow_check = 2131362559;
        public static final int umeng_socialize_follow_layout = 2131362565;
        public static final int umeng_socialize_full_alert_dialog_divider = 2131362556;
        public static final int umeng_socialize_full_alert_dialog_item_icon = 2131362525;
        public static final int umeng_socialize_full_alert_dialog_item_status = 2131362527;
        public static final int umeng_socialize_full_alert_dialog_item_text = 2131362526;
        public static final int umeng_socialize_line_serach = 2131362534;
        public static final int umeng_socialize_list_fds = 2131362520;
        public static final int umeng_socialize_list_fds_root = 2131362522;
        public static final int umeng_socialize_list_progress = 2131362521;
        public static final int umeng_socialize_list_recently_fds_root = 2131362519;
        public static final int umeng_socialize_location_ic = 2131362567;
        public static final int umeng_socialize_location_progressbar = 2131362568;
        public static final int umeng_socialize_platforms_lv = 2131362530;
        public static final int umeng_socialize_platforms_lv_second = 2131362531;
        public static final int umeng_socialize_post_fetch_image = 2131362575;
        public static final int umeng_socialize_progress = 2131362538;
        public static final int umeng_socialize_second_area = 2131362555;
        public static final int umeng_socialize_second_area_title = 2131362554;
        public static final int umeng_socialize_share_at = 2131362569;
        public static final int umeng_socialize_share_bottom_area = 2131362564;
        public static final int umeng_socialize_share_edittext = 2131362573;
        public static final int umeng_socialize_share_info = 2131362529;
        public static final int umeng_socialize_share_location = 2131362566;
        public static final int umeng_socialize_share_previewImg = 2131362570;
        public static final int umeng_socialize_share_previewImg_progressbar = 2131362572;
        public static final int umeng_socialize_share_previewImg_remove = 2131362571;
        public static final int umeng_socialize_share_root = 2131362562;
        public static final int umeng_socialize_share_titlebar = 2131362563;
        public static final int umeng_socialize_share_word_num = 2131362574;
        public static final int umeng_socialize_shareboard_image = 2131362576;
        public static final int umeng_socialize_shareboard_pltform_name = 2131362577;
        public static final int umeng_socialize_spinner_img = 2131362578;
        public static final int umeng_socialize_spinner_txt = 2131362579;
        public static final int umeng_socialize_switcher = 2131362518;
        public static final int umeng_socialize_text_view = 2131362524;
        public static final int umeng_socialize_tipinfo = 2131362539;
        public static final int umeng_socialize_title = 2131362528;
        public static final int umeng_socialize_title_bar_leftBt = 2131362580;
        public static final int umeng_socialize_title_bar_middleTv = 2131362581;
        public static final int umeng_socialize_title_bar_middle_tab = 2131362582;
        public static final int umeng_socialize_title_bar_rightBt = 2131362585;
        public static final int umeng_socialize_title_bar_rightBt_progress = 2131362586;
        public static final int umeng_socialize_title_middle_left = 2131362583;
        public static final int umeng_socialize_title_middle_right = 2131362584;
        public static final int umeng_socialize_titlebar = 2131362557;
        public static final int umeng_xp_ScrollView = 2131362551;
        public static final int username = 2131362264;
        public static final int username_noload = 2131361951;
        public static final int userneedwrite_again = 2131361862;
        public static final int userneedwrite_changeinfo = 2131361890;
        public static final int v_dot1 = 2131362306;
        public static final int v_dot2 = 2131362307;
        /**
         * viewPager (2131362304) and viewpager (2131362265) differ only in case and are separate
         * constants. viewpager_iorganization and viewpager_myactivity_fragment are further
         * distinct numbers.
         */
        public static final int viewPager = 2131362304;
        public static final int viewpager = 2131362265;
        public static final int viewpager_iorganization = 2131361946;
        public static final int viewpager_myactivity_fragment = 2131362350;
        public static final int wb = 2131362587;
        /**
         * webView is 2131362560, while the lower-case webview_activity_internet,
         * webview_runtowebview and webview_updata are 2131361936, 2131362039 and 2131362149. The
         * capital V entry is unrelated to them numerically.
         */
        public static final int webView = 2131362560;
        public static final int web_back = 2131362038;
        public static final int webha = 2131362037;
        public static final int webview_activity_internet = 2131361936;
        public static final int webview_runtowebview = 2131362039;
        public static final int webview_updata = 2131362149;
        public static final int weibo_noload = 2131361958;
        public static final int weixin_noload = 2131361956;
        /**
         * The footer entries take 2131362594 to 2131362596 and the header entries 2131362597 to
         * 2131362602. Because the listing is by name, xlistview_header_arrow (2131362601) appears
         * before xlistview_header_content (2131362597).
         */
        public static final int xlistview_footer_content = 2131362594;
        public static final int xlistview_footer_hint_textview = 2131362595;
        public static final int xlistview_footer_progressbar = 2131362596;
        public static final int xlistview_header_arrow = 2131362601;
        public static final int xlistview_header_content = 2131362597;
        public static final int xlistview_header_hint_textview = 2131362599;
        public static final int xlistview_header_progressbar = 2131362602;
        public static final int xlistview_header_text = 2131362598;
        public static final int xlistview_header_time = 2131362600;
        public static final int xue = 2131362173;
        public static final int xueli = 2131362174;
        /**
         * The _pv and _tv pairs run year, month, day, hour, minute from 2131362484 to 2131362493.
         * The _publish copies follow the same order from 2131362471 to 2131362480. The two sets
         * share no values, so code using both must name each set explicitly.
         */
        public static final int year_pv = 2131362484;
        public static final int year_pv_publish = 2131362471;
        public static final int year_tv = 2131362485;
        public static final int year_tv_publish = 2131362472;
        public static final int yi = 2131362410;
        public static final int yibao = 2131362411;
        public static final int yibao_num = 2131362412;
        public static final int yueshou = 2131362175;
        public static final int yulan = 2131362284;
        public static final int yushouru = 2131362176;
        public static final int zuixinbaoming = 2131362243;
    }

    /**
     * Holds eleven constants from 2130968576 to 2130968586, rising by one in listed order, so here
     * name order and numeric order coincide. Each in/out or show/hide pair is two separate
     * numbers, for example popuphide 2130968576 and popupshow 2130968577.
     */
    public static final class ResAnim {
        public static final int popuphide = 2130968576;
        public static final int popupshow = 2130968577;
        public static final int push_bottom_in = 2130968578;
        public static final int push_bottom_in2 = 2130968579;
        public static final int push_bottom_out = 2130968580;
        public static final int umeng_socialize_fade_in = 2130968581;
        public static final int umeng_socialize_fade_out = 2130968582;
        public static final int umeng_socialize_shareboard_animation_in = 2130968583;
        public static final int umeng_socialize_shareboard_animation_out = 2130968584;
        public static final int umeng_socialize_slide_in_from_bottom = 2130968585;
        public static final int umeng_socialize_slide_out_from_bottom = 2130968586;
    }

    /**
     * Holds forty-two constants whose values fill 2131034112 (background) to 2131034153
     * (umeng_socialize_grid_divider_line). They are listed by name rather than value: black is
     * 2131034114, but blue, two entries later, is 2131034132.
     */
    public static final class ResColor {
        public static final int background = 2131034112;
        public static final int black = 2131034114;
        public static final int black1 = 2131034115;
        public static final int blue = 2131034132;
        public static final int bulegray = 2131034120;
        /**
         * ResDrawable.checkedbutton (2130837520) shares this name, and its partner nocheckedbutton
         * (2131034135) exists only in this class.
         */
        public static final int checkedbutton = 2131034134;
        public static final int divider_line = 2131034133;
        public static final int font_focus = 2131034129;
        public static final int gold = 2131034125;
        public static final int gold_player = 2131034130;
        public static final int gray = 2131034121;
        public static final int graylight = 2131034122;
        public static final int listview_item_normal = 2131034136;
        public static final int listview_item_pressed = 2131034137;
        public static final int message_checked = 2131034138;
        public static final int message_no_check = 2131034139;
        public static final int nearly_hard = 2131034128;
        public static final int nocheckedbutton = 2131034135;
        public static final int orange = 2131034123;
        public static final int orange_light = 2131034124;
        public static final int pink_red = 2131034118;
        public static final int red = 2131034119;
        public static final int semitransparent = 2131034127;
        public static final int stick_color_bg = 2131034140;
        public static final int transparent = 2131034126;
        public static final int umeng_socialize_color_group = 2131034142;
        public static final int umeng_socialize_comments_bg = 2131034141;
        public static final int umeng_socialize_divider = 2131034145;
        public static final int umeng_socialize_edit_bg = 2131034152;
        public static final int umeng_socialize_grid_divider_line = 2131034153;
        public static final int umeng_socialize_list_item_bgcolor = 2131034144;
        public static final int umeng_socialize_list_item_textcolor = 2131034143;
        public static final int umeng_socialize_text_friends_list = 2131034148;
        public static final int umeng_socialize_text_share_content = 2131034149;
        public static final int umeng_socialize_text_time = 2131034146;
        public static final int umeng_socialize_text_title = 2131034147;
        public static final int umeng_socialize_text_ucenter = 2131034151;
        public static final int umeng_socialize_ucenter_bg = 2131034150;
        public static final int wanghuanyu = 2131034113;
        public static final int white = 2131034116;
        public static final int whitetran = 2131034131;
        public static final int yellow = 2131034117;
    }

    /**
     * Pairs one int array of attribute values with index constants into that array. Each index
     * constant must equal the position of its attribute's value in the array.
     */
    public static final class ResStyleable {
        /**
         * CircularImage[1] is 2130771969, which equals ResAttr.border_color, so this index selects
         * the border colour entry.
         */
        public static final int CircularImage_border_color = 1;
        /**
         * CircularImage[0] is 2130771968, which equals ResAttr.border_width. Reordering the array
         * without swapping these two indexes would make each index select the other attribute.
         */
        public static final int CircularImage_border_width = 0;
        /**
         * The array is ordered by value (2130771968, then 2130771969), which puts border_width
         * first even though border_color sorts first by name. Being an array, it is not a
         * compile-time constant, so readers fetch it from this class at run time instead of
         * receiving inlined copies.
         */
        public static final int[] CircularImage = {2130771968, 2130771969};
    }

    /**
     * Holds 269 entries; the first, aboutmoney, is 2130837504 and the last, zfbpic, is 2130837772.
     * Values follow the listing, so numeric order tracks name order rather than any numeric
     * suffix.
     */
    public static final class ResDrawable {
        public static final int aboutmoney = 2130837504;
        public static final int add_friend = 2130837505;
        public static final int add_tag = 2130837506;
        public static final int address = 2130837507;
        public static final int addtian = 2130837508;
        public static final int allowpeoplenumber = 2130837509;
        public static final int back_icon = 2130837510;
        public static final int base_footer_btn_normal = 2130837511;
        public static final int base_footer_btn_pressed = 2130837512;
        public static final int base_footerview_button_bg = 2130837513;
        public static final int bg_exit_game = 2130837514;
        public static final int butten_pressed = 2130837515;
        public static final int butten_unpress = 2130837516;
        public static final int buttonbg = 2130837517;
        public static final int ccccc = 2130837518;
        public static final int checkboxbackground = 2130837519;
        public static final int checkedbutton = 2130837520;
        public static final int chick_invite_friend = 2130837521;
        public static final int color_cursor = 2130837522;
        public static final int color_cursor_addlibs = 2130837523;
        /**
         * Frames common_loading3_0 to _11 are numbered in name order (0, 1, 10, 11, 2, ... 9). As
         * a result, common_loading3_10 is 2130837527 while common_loading3_2 is 2130837529. Code
         * stepping through frames 0 to 11 must name each constant rather than add the frame number
         * to common_loading3_0 (2130837525).
         */
        public static final int common_loading3 = 2130837524;
        public static final int common_loading3_0 = 2130837525;
        public static final int common_loading3_1 = 2130837526;
        public static final int common_loading3_10 = 2130837527;
        public static final int common_loading3_11 = 2130837528;
        public static final int common_loading3_2 = 2130837529;
        public static final int common_loading3_3 = 2130837530;
        public static final int common_loading3_4 = 2130837531;
        public static final int common_loading3_5 = 2130837532;
        public static final int common_loading3_6 = 2130837533;
        public static final int common_loading3_7 = 2130837534;
        public static final int common_loading3_8 = 2130837535;
        public static final int common_loading3_9 = 2130837536;
        /**
         * Has the same layout as the common_loading3 frames, starting at 2130837537.
         * common_loading6_10 and _11 (2130837540, 2130837541) come before _2 (2130837542), so a
         * frame's suffix is not its offset.
         */
        public static final int common_loading6 = 2130837537;
        public static final int common_loading6_0 = 2130837538;
        public static final int common_loading6_1 = 2130837539;
        public static final int common_loading6_10 = 2130837540;
        public static final int common_loading6_11 = 2130837541;
        public static final int common_loading6_2 = 2130837542;
        public static final int common_loading6_3 = 2130837543;
        public static final int common_loading6_4 = 2130837544;
        public static final int common_loading6_5 = 2130837545;
        public static final int common_loading6_6 = 2130837546;
        public static final int common_loading6_7 = 2130837547;
        public static final int common_loading6_8 = 2130837548;
        public static final int common_loading6_9 = 2130837549;
        public static final int dark_dot = 2130837550;
        public static final int dian = 2130837551;
        public static final int dot = 2130837552;
        public static final int dot_blur = 2130837553;
        public static final int dot_focus = 2130837554;
        public static final int down = 2130837555;
        public static final int exit_no = 2130837556;
        public static final int exit_ok = 2130837557;
        public static final int find = 2130837558;
        /**
         * The check/nocheck drawables for find, message, myactivity and mycenter are adjacent
         * pairs; for example, find_check is 2130837559 and find_nocheck is 2130837560.
         */
        public static final int find_check = 2130837559;
        public static final int find_nocheck = 2130837560;
        public static final int findbtn = 2130837561;
        public static final int findc = 2130837562;
        public static final int finddw = 2130837563;
        public static final int finddwd = 2130837564;
        public static final int findn = 2130837565;
        public static final int findrs = 2130837566;
        public static final int findrsd = 2130837567;
        public static final int findsj = 2130837568;
        public static final int findsjd = 2130837569;
        public static final int forarticlebarinfo = 2130837570;
        /**
         * The guide_350 series has 01, 02 and 04 only, at 2130837571 to 2130837573. The suffix is
         * therefore not the position: guide_350_04 is the third value.
         */
        public static final int guide_350_01 = 2130837571;
        public static final int guide_350_02 = 2130837572;
        public static final int guide_350_04 = 2130837573;
        public static final int hahahah = 2130837574;
        public static final int ic_launcher = 2130837575;
        public static final int ic_launchernew = 2130837576;
        public static final int icon_en = 2130837577;
        public static final int icon_marka = 2130837578;
        public static final int icon_search = 2130837579;
        public static final int icon_st = 2130837580;
        public static final int image_bg = 2130837581;
        public static final int jujue = 2130837582;
        public static final int line = 2130837583;
        public static final int listitem_selector = 2130837584;
        public static final int loadbackground = 2130837585;
        public static final int mail = 2130837586;
        public static final int maintab_toolbar_bg = 2130837587;
        public static final int markforpublish = 2130837588;
        public static final int message = 2130837589;
        public static final int message_check = 2130837590;
        public static final int message_nocheck = 2130837591;
        public static final int money = 2130837592;
        public static final int msp_demo_title = 2130837593;
        public static final int msp_demo_title_bg = 2130837594;
        public static final int myactivity = 2130837595;
        public static final int myactivity_check = 2130837596;
        public static final int myactivity_nocheck = 2130837597;
        public static final int myactivityc = 2130837598;
        public static final int myactivityn = 2130837599;
        public static final int mycenter = 2130837600;
        public static final int mycenter_check = 2130837601;
        public static final int mycenter_nocheck = 2130837602;
        public static final int mycenterc = 2130837603;
        public static final int mycentern = 2130837604;
        public static final int mymessagec = 2130837605;
        public static final int mymessagen = 2130837606;
        public static final int n = 2130837607;
        public static final int navigation_down = 2130837608;
        public static final int next_ = 2130837609;
        public static final int nopic = 2130837610;
        public static final int o = 2130837611;
        public static final int off_btn = 2130837612;
        public static final int off_btn1 = 2130837613;
        public static final int on_btn = 2130837614;
        public static final int on_btn1 = 2130837615;
        public static final int order_message = 2130837616;
        public static final int pay_false = 2130837617;
        public static final int pay_ok = 2130837618;
        public static final int pay_ticket = 2130837619;
        public static final int people_number = 2130837620;
        public static final int place = 2130837621;
        public static final int pre_ = 2130837622;
        public static final int publish = 2130837623;
        public static final int publish_1 = 2130837624;
        public static final int publish_2 = 2130837625;
        public static final int publish_background_pic = 2130837626;
        public static final int publish_background_pic1 = 2130837627;
        /**
         * publish_check (2130837628) and publish_nocheck (2130837630) are two apart, because
         * publish_no (2130837629) sorts between them. Unlike the other check/nocheck pairs, this
         * one cannot be reached as check plus one.
         */
        public static final int publish_check = 2130837628;
        public static final int publish_no = 2130837629;
        public static final int publish_nocheck = 2130837630;
        public static final int publish_people = 2130837631;
        public static final int publish_yes = 2130837632;
        public static final int publishc = 2130837633;
        public static final int publishn = 2130837634;
        public static final int q = 2130837635;
        public static final int qq = 2130837636;
        public static final int recommend = 2130837637;
        public static final int right = 2130837638;
        public static final int round_hs = 2130837639;
        public static final int round_map_edit = 2130837640;
        public static final int round_show_invite_friend = 2130837641;
        public static final int round_ticket_choose = 2130837642;
        public static final int round_ticket_choose_changed = 2130837643;
        public static final int roundbackground = 2130837644;
        public static final int roundness_edittext = 2130837645;
        public static final int roundness_findlibs = 2130837646;
        public static final int roundness_findlibs_chicked = 2130837647;
        public static final int roundness_forsplish = 2130837648;
        public static final int roundnessbutton = 2130837649;
        public static final int roundnessbutton_find = 2130837650;
        public static final int roundnessbutton_invitefriend = 2130837651;
        public static final int roundnessbutton_outtime = 2130837652;
        public static final int roundnessbutton_pay = 2130837653;
        public static final int roundnessbutton_white = 2130837654;
        public static final int roundnessbuttonbq = 2130837655;
        public static final int roundnessbuttondl = 2130837656;
        public static final int roundnessbuttondlwhite = 2130837657;
        public static final int search_bg = 2130837658;
        public static final int search_puin = 2130837659;
        public static final int search_round_white = 2130837660;
        public static final int search_white = 2130837661;
        public static final int set = 2130837662;
        public static final int set_blue = 2130837663;
        public static final int set_white = 2130837664;
        public static final int shape = 2130837665;
        public static final int share = 2130837666;
        public static final int smale_hdpi = 2130837667;
        public static final int small = 2130837668;
        public static final int splish3background = 2130837669;
        public static final int splish3below = 2130837670;
        public static final int splishfinal = 2130837671;
        public static final int splishno3 = 2130837672;
        public static final int start = 2130837673;
        public static final int tab_button = 2130837674;
        public static final int time = 2130837675;
        public static final int tongguo = 2130837676;
        public static final int tuoyuan_no = 2130837677;
        public static final int tuoyuan_yes = 2130837678;
        public static final int umeng_socialize_action_back = 2130837679;
        public static final int umeng_socialize_action_back_normal = 2130837680;
        public static final int umeng_socialize_action_back_selected = 2130837681;
        public static final int umeng_socialize_at_button = 2130837682;
        public static final int umeng_socialize_at_normal = 2130837683;
        public static final int umeng_socialize_at_selected = 2130837684;
        public static final int umeng_socialize_bind_bg = 2130837685;
        public static final int umeng_socialize_button_blue = 2130837686;
        public static final int umeng_socialize_button_grey = 2130837687;
        public static final int umeng_socialize_button_grey_blue = 2130837688;
        public static final int umeng_socialize_button_login = 2130837689;
        public static final int umeng_socialize_button_login_normal = 2130837690;
        public static final int umeng_socialize_button_login_pressed = 2130837691;
        public static final int umeng_socialize_button_red = 2130837692;
        public static final int umeng_socialize_button_red_blue = 2130837693;
        public static final int umeng_socialize_button_white = 2130837694;
        public static final int umeng_socialize_button_white_blue = 2130837695;
        public static final int umeng_socialize_default_avatar = 2130837696;
        public static final int umeng_socialize_douban_off = 2130837697;
        public static final int umeng_socialize_douban_on = 2130837698;
        public static final int umeng_socialize_facebook = 2130837699;
        public static final int umeng_socialize_fetch_image = 2130837700;
        public static final int umeng_socialize_follow_check = 2130837701;
        public static final int umeng_socialize_follow_off = 2130837702;
        public static final int umeng_socialize_follow_on = 2130837703;
        public static final int umeng_socialize_google = 2130837704;
        public static final int umeng_socialize_light_bar_bg = 2130837705;
        public static final int umeng_socialize_light_bar_bg_pad = 2130837706;
        public static final int umeng_socialize_location_ic = 2130837707;
        public static final int umeng_socialize_location_off = 2130837708;
        public static final int umeng_socialize_location_on = 2130837709;
        public static final int umeng_socialize_nav_bar_bg = 2130837710;
        public static final int umeng_socialize_nav_bar_bg_pad = 2130837711;
        public static final int umeng_socialize_oauth_check = 2130837712;
        public static final int umeng_socialize_oauth_check_off = 2130837713;
        public static final int umeng_socialize_oauth_check_on = 2130837714;
        public static final int umeng_socialize_qq_off = 2130837715;
        public static final int umeng_socialize_qq_on = 2130837716;
        public static final int umeng_socialize_qzone_off = 2130837717;
        public static final int umeng_socialize_qzone_on = 2130837718;
        public static final int umeng_socialize_refersh = 2130837719;
        public static final int umeng_socialize_renren_off = 2130837720;
        public static final int umeng_socialize_renren_on = 2130837721;
        public static final int umeng_socialize_search_icon = 2130837722;
        public static final int umeng_socialize_shape_solid_black = 2130837723;
        public static final int umeng_socialize_shape_solid_grey = 2130837724;
        public static final int umeng_socialize_share_music = 2130837725;
        public static final int umeng_socialize_share_pic = 2130837726;
        public static final int umeng_socialize_share_to_button = 2130837727;
        public static final int umeng_socialize_share_transparent_corner = 2130837728;
        public static final int umeng_socialize_share_video = 2130837729;
        public static final int umeng_socialize_shareboard_item_background = 2130837730;
        public static final int umeng_socialize_sidebar_normal = 2130837731;
        public static final int umeng_socialize_sidebar_selected = 2130837732;
        public static final int umeng_socialize_sidebar_selector = 2130837733;
        public static final int umeng_socialize_sina_off = 2130837734;
        public static final int umeng_socialize_sina_on = 2130837735;
        public static final int umeng_socialize_title_back_bt = 2130837736;
        public static final int umeng_socialize_title_back_bt_normal = 2130837737;
        public static final int umeng_socialize_title_back_bt_selected = 2130837738;
        public static final int umeng_socialize_title_right_bt = 2130837739;
        public static final int umeng_socialize_title_right_bt_normal = 2130837740;
        public static final int umeng_socialize_title_right_bt_selected = 2130837741;
        public static final int umeng_socialize_title_tab_button_left = 2130837742;
        public static final int umeng_socialize_title_tab_button_right = 2130837743;
        public static final int umeng_socialize_title_tab_left_normal = 2130837744;
        public static final int umeng_socialize_title_tab_left_pressed = 2130837745;
        public static final int umeng_socialize_title_tab_right_normal = 2130837746;
        public static final int umeng_socialize_title_tab_right_pressed = 2130837747;
        public static final int umeng_socialize_twitter = 2130837748;
        public static final int umeng_socialize_tx_off = 2130837749;
        public static final int umeng_socialize_tx_on = 2130837750;
        public static final int umeng_socialize_wechat = 2130837751;
        public static final int umeng_socialize_wechat_gray = 2130837752;
        public static final int umeng_socialize_window_shadow_pad = 2130837753;
        public static final int umeng_socialize_wxcircle = 2130837754;
        public static final int umeng_socialize_wxcircle_gray = 2130837755;
        public static final int umeng_socialize_x_button = 2130837756;
        public static final int unlock = 2130837757;
        public static final int vipyear = 2130837758;
        public static final int talberio_icon = 2130837759;
        public static final int vuxuelogo = 2130837760;
        public static final int weibo = 2130837761;
        public static final int weixin = 2130837762;
        public static final int welcome_android = 2130837763;
        public static final int welcome_android9 = 2130837764;
        public static final int whats_new_start_btn = 2130837765;
        public static final int white_btn = 2130837766;
        public static final int white_btn1 = 2130837767;
        public static final int white_dot = 2130837768;
        public static final int x = 2130837769;
        public static final int xxxx = 2130837770;
        public static final int z_arrow_down = 2130837771;
        public static final int zfbpic = 2130837772;
    }

    /**
     * border_width (2130771968) and border_color (2130771969) are the two values stored in
     * ResStyleable.CircularImage, at indexes 0 and 1.
     */
    public static final class ResAttr {
        /* CircularImage attributes */
        public static final int border_color = 2130771969;
        /**
         * Listed after border_color because of name order, yet numerically lower. That lower value
         * is the one stored at index 0 of ResStyleable.CircularImage.
         */
        public static final int border_width = 2130771968;
    }

    /**
     * Holds five constants, 2131099648 to 2131099652, one apart in listed order. The horizontal
     * and vertical margin entries are the first two.
     */
    public static final class ResDimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
        public static final int alphabet_size = 2131099650;
        public static final int umeng_socialize_pad_window_height = 2131099651;
        public static final int umeng_socialize_pad_window_width = 2131099652;
    }

    /**
     * Holds 148 entries, running from 2130903040 for
     * activity_aboutme_activity__load__my_center_fragment to 2130903187 for xlistview_header, in
     * name order. Layout names often carry an activity_ prefix that the matching ResMenu and ResId
     * names lack.
     */
    public static final class ResLayout {
        public static final int activity_aboutme_activity__load__my_center_fragment = 2130903040;
        public static final int activity_account_activity__load__my_center_fragment = 2130903041;
        public static final int activity_add_mark_ = 2130903042;
        public static final int activity_affirm_order = 2130903043;
        public static final int activity_again_publish = 2130903044;
        public static final int activity_change_info_organization = 2130903045;
        public static final int activity_change_my_password_main = 2130903046;
        public static final int activity_change_password = 2130903047;
        public static final int activity_feedback_activity__load__my_center_fragment = 2130903048;
        public static final int activity_forget_password = 2130903049;
        public static final int activity_geo_baidu_map = 2130903050;
        /**
         * activity_iadd here (2130903051) differs from ResMenu.iadd (2131296269) and ResId.iadd
         * (2131362347). Dropping the prefix changes which class, and which number, a stem refers
         * to.
         */
        public static final int activity_iadd = 2130903051;
        public static final int activity_info__find_____old = 2130903052;
        public static final int activity_info__findnew = 2130903053;
        public static final int activity_info_activity = 2130903054;
        public static final int activity_info_find_head = 2130903055;
        public static final int activity_internet_baidumap = 2130903056;
        public static final int activity_invite_friend = 2130903057;
        public static final int activity_iorganization = 2130903058;
        public static final int activity_isave = 2130903059;
        public static final int activity_load = 2130903060;
        public static final int activity_main = 2130903061;
        public static final int activity_map_baidu = 2130903062;
        public static final int activity_my_infomation = 2130903063;
        public static final int activity_new_a = 2130903064;
        public static final int activity_ordermessage_phone_ = 2130903065;
        public static final int activity_pay_false = 2130903066;
        public static final int activity_pay_ok = 2130903067;
        public static final int activity_publish_geo_map = 2130903068;
        public static final int activity_register = 2130903069;
        public static final int activity_remindme_ = 2130903070;
        public static final int activity_run_to_webview = 2130903071;
        public static final int activity_seek__find_fragment_ = 2130903072;
        public static final int activity_ticketchoose_ = 2130903073;
        public static final int activity_updata = 2130903074;
        public static final int add_haoyou = 2130903075;
        public static final int animation = 2130903076;
        public static final int baoming_info = 2130903077;
        public static final int baoming_item = 2130903078;
        public static final int city_item = 2130903079;
        public static final int citylist = 2130903080;
        public static final int ckbox_foraddlibs = 2130903081;
        public static final int common_datetime = 2130903082;
        /**
         * The two-digit suffixes 01 to 10 keep name order and numeric order together:
         * find_fragment01_all is 2130903084 and find_fragment10_others is 2130903093, with
         * find_fragment itself at 2130903083 just before. The single-digit common_loading suffixes
         * in ResDrawable lack this property.
         */
        public static final int find_fragment = 2130903083;
        public static final int find_fragment01_all = 2130903084;
        public static final int find_fragment02_salon = 2130903085;
        public static final int find_fragment03_esdp = 2130903086;
        public static final int find_fragment04_internet = 2130903087;
        public static final int find_fragment05_classes = 2130903088;
        public static final int find_fragment06_chair = 2130903089;
        public static final int find_fragment07_talk = 2130903090;
        public static final int find_fragment08_meet = 2130903091;
        public static final int find_fragment09_train = 2130903092;
        public static final int find_fragment10_others = 2130903093;
        /**
         * The plain and _copy layouts are 2130903094 and 2130903095. ResId has matching plain and
         * _copy names, such as all_num 2131362225 and all_num_copy 2131362248, each with its own
         * number.
         */
        public static final int findfragment_messageforbaseadapter = 2130903094;
        public static final int findfragment_messageforbaseadapter_copy = 2130903095;
        public static final int foraddlibs = 2130903096;
        public static final int forlistiadd = 2130903097;
        public static final int forpublishapplycheck = 2130903098;
        public static final int friend_list = 2130903099;
        public static final int grid_item = 2130903100;
        public static final int guide = 2130903101;
        public static final int head_find_fragment = 2130903102;
        public static final int iadd_fragment = 2130903103;
        public static final int info_organization = 2130903104;
        public static final int invite_friend = 2130903105;
        public static final int isave_fragment = 2130903106;
        public static final int justlibsforpublishlibs = 2130903107;
        public static final int layout_slideshow = 2130903108;
        public static final int listview_find_fragment = 2130903109;
        public static final int listview_myactivity = 2130903110;
        public static final int load_mycenterfragment = 2130903111;
        public static final int loadmycenterfragment_dialog = 2130903112;
        public static final int message_fragment = 2130903113;
        public static final int message_list_item = 2130903114;
        public static final int message_list_item1 = 2130903115;
        public static final int my_active = 2130903116;
        public static final int my_friend_item = 2130903117;
        public static final int myactivity_fragment = 2130903118;
        public static final int myactivityfragment01_iadd = 2130903119;
        public static final int myactivityfragment02_iorganization = 2130903120;
        public static final int myactivityfragment03_isave = 2130903121;
        public static final int mycenter_fragment = 2130903122;
        public static final int mypopupwindow_register_registerfragment = 2130903123;
        public static final int new_pop = 2130903124;
        public static final int participants_organization = 2130903125;
        public static final int pay_external = 2130903126;
        public static final int pay_main = 2130903127;
        public static final int popupwindow_exit_load_mycenterfragment = 2130903128;
        public static final int publish_fragment = 2130903129;
        public static final int recommend_findfragment = 2130903130;
        public static final int register_registerfragment = 2130903131;
        public static final int set_activity = 2130903132;
        public static final int setactivity_dialog = 2130903133;
        public static final int show_invite_friend = 2130903134;
        public static final int shrew_exit_dialog = 2130903135;
        public static final int splash = 2130903136;
        public static final int timemakerforpublish_activity = 2130903137;
        public static final int timemark_activity = 2130903138;
        public static final int title_aboutusactivity = 2130903139;
        public static final int title_accountactivity = 2130903140;
        public static final int title_actionbar = 2130903141;
        public static final int title_addmark_activity = 2130903142;
        public static final int title_affirmorderactivity = 2130903143;
        public static final int title_baidumap = 2130903144;
        public static final int title_changemypassword = 2130903145;
        public static final int title_changepassword = 2130903146;
        public static final int title_chooseticketactivity = 2130903147;
        public static final int title_feedbackactivity = 2130903148;
        public static final int title_forgetpassword = 2130903149;
        public static final int title_infoactivity = 2130903150;
        public static final int title_mycenter = 2130903151;
        public static final int title_myinfomation = 2130903152;
        public static final int title_ordermessage_activity = 2130903153;
        public static final int title_publish = 2130903154;
        public static final int title_publish_geobaidumap = 2130903155;
        public static final int title_register = 2130903156;
        public static final int title_remindactivity = 2130903157;
        public static final int title_seekactivity = 2130903158;
        public static final int tongxunlu_item = 2130903159;
        public static final int tongxunluhaoyou = 2130903160;
        public static final int umeng_bak_at_list = 2130903161;
        public static final int umeng_bak_at_list_item = 2130903162;
        public static final int umeng_bak_platform_item_simple = 2130903163;
        public static final int umeng_bak_platform_selector_dialog = 2130903164;
        public static final int umeng_socialize_at_item = 2130903165;
        public static final int umeng_socialize_at_overlay = 2130903166;
        public static final int umeng_socialize_at_view = 2130903167;
        public static final int umeng_socialize_base_alert_dialog = 2130903168;
        public static final int umeng_socialize_base_alert_dialog_button = 2130903169;
        public static final int umeng_socialize_bind_select_dialog = 2130903170;
        public static final int umeng_socialize_composer_header = 2130903171;
        public static final int umeng_socialize_failed_load_page = 2130903172;
        public static final int umeng_socialize_full_alert_dialog = 2130903173;
        public static final int umeng_socialize_full_alert_dialog_item = 2130903174;
        public static final int umeng_socialize_full_curtain = 2130903175;
        public static final int umeng_socialize_oauth_dialog = 2130903176;
        public static final int umeng_socialize_post_share = 2130903177;
        public static final int umeng_socialize_shareboard_item = 2130903178;
        public static final int umeng_socialize_simple_spinner_item = 2130903179;
        public static final int umeng_socialize_titile_bar = 2130903180;
        public static final int webviewa = 2130903181;
        public static final int what_new_four = 2130903182;
        public static final int what_new_one = 2130903183;
        public static final int what_new_two = 2130903184;
        public static final int woqu = 2130903185;
        public static final int xlistview_footer = 2130903186;
        public static final int xlistview_header = 2130903187;
    }

    /**
     * Holds forty-one constants from 2131296256 (aboutme_activity__load__my_center) to 2131296296
     * (zfb), rising by one in listed order.
     */
    public static final class ResMenu {
        public static final int aboutme_activity__load__my_center = 2131296256;
        public static final int account_activity__load__my_center = 2131296257;
        public static final int add_mark_ = 2131296258;
        public static final int affirm_order = 2131296259;
        public static final int again_publish = 2131296260;
        public static final int change_info_organization = 2131296261;
        public static final int change_my_password_main = 2131296262;
        public static final int change_password = 2131296263;
        public static final int feedback_activity__load__my_center = 2131296264;
        public static final int forget_password = 2131296265;
        public static final int friend_activity__load__my_center = 2131296266;
        public static final int geo_baidu_map = 2131296267;
        public static final int gps_activity__find = 2131296268;
        public static final int iadd = 2131296269;
        public static final int info__find = 2131296270;
        public static final int info_activity = 2131296271;
        public static final int internet_baidumap = 2131296272;
        public static final int invite_friend = 2131296273;
        public static final int iorganization = 2131296274;
        public static final int isave = 2131296275;
        public static final int load = 2131296276;
        public static final int main = 2131296277;
        public static final int map_baidu = 2131296278;
        public static final int my_infomation = 2131296279;
        public static final int navigation_map_baid = 2131296280;
        public static final int new_a = 2131296281;
        public static final int order__order = 2131296282;
        public static final int ordermessage_phone_ = 2131296283;
        public static final int pay_false = 2131296284;
        public static final int pay_ok = 2131296285;
        public static final int publish__baidu_map = 2131296286;
        public static final int publish_geo_map = 2131296287;
        public static final int register = 2131296288;
        public static final int remind__info_find = 2131296289;
        public static final int remindme_ = 2131296290;
        public static final int run_to_webview = 2131296291;
        public static final int seek__find_fragment_ = 2131296292;
        public static final int ticketchoose_ = 2131296293;
        public static final int timemakerforpublish = 2131296294;
        public static final int updata = 2131296295;
        public static final int zfb = 2131296296;
    }

    /**
     * Listed by name, not value: accountactivity, listed first, is 2131165238, while app_name, two
     * entries down, is 2131165184. No entry in the class has a lower value than app_name.
     */
    public static final class ResString {
        public static final int accountactivity = 2131165238;
        public static final int action_settings = 2131165185;
        public static final int app_name = 2131165184;
        public static final int com_facebook_loading = 2131165300;
        public static final int hello_world = 2131165186;
        public static final int mycenteraboutus = 2131165239;
        public static final int payinfotv = 2131165216;
        /**
         * Name order puts pull_to_refresh_refreshing_label (2131165243) before
         * pull_to_refresh_release_label (2131165242). The four labels hold 2131165241 to
         * 2131165244 in the order pull, release, refreshing, tap.
         */
        public static final int pull_to_refresh_pull_label = 2131165241;
        public static final int pull_to_refresh_refreshing_label = 2131165243;
        public static final int pull_to_refresh_release_label = 2131165242;
        public static final int pull_to_refresh_tap_label = 2131165244;
        public static final int title_activity_aboutme_activity__load__my_center_fragment = 2131165196;
        public static final int title_activity_account_activity__load__my_center_fragment = 2131165193;
        public static final int title_activity_add_mark_ = 2131165202;
        public static final int title_activity_affirm_order = 2131165211;
        public static final int title_activity_again_publish = 2131165230;
        public static final int title_activity_change_info_organization = 2131165231;
        public static final int title_activity_change_my_password_main = 2131165214;
        public static final int title_activity_change_password = 2131165209;
        public static final int title_activity_feedback_activity__load__my_center_fragment = 2131165195;
        public static final int title_activity_forget_password = 2131165207;
        public static final int title_activity_friend_activity__load__my_center_fragment = 2131165194;
        public static final int title_activity_geo_baidu_map = 2131165212;
        public static final int title_activity_gps_activity__find_fragment = 2131165197;
        public static final int title_activity_iadd = 2131165228;
        public static final int title_activity_info__find = 2131165187;
        public static final int title_activity_info_activity = 2131165210;
        public static final int title_activity_internet_baidumap = 2131165200;
        public static final int title_activity_invite_friend = 2131165218;
        public static final int title_activity_iorganization = 2131165229;
        public static final int title_activity_isave = 2131165232;
        public static final int title_activity_load = 2131165206;
        public static final int title_activity_map_baidu = 2131165198;
        public static final int title_activity_my_infomation = 2131165192;
        public static final int title_activity_navigation_map_baid = 2131165199;
        public static final int title_activity_new = 2131165226;
        public static final int title_activity_new_a = 2131165227;
        public static final int title_activity_order__order = 2131165189;
        public static final int title_activity_ordermessage_phone_ = 2131165190;
        public static final int title_activity_pay_false = 2131165217;
        public static final int title_activity_pay_ok = 2131165215;
        public static final int title_activity_publish__baidu_map = 2131165204;
        public static final int title_activity_publish_geo_map = 2131165213;
        public static final int title_activity_register = 2131165208;
        public static final int title_activity_remind__info_find = 2131165191;
        public static final int title_activity_remindme_ = 2131165205;
        public static final int title_activity_run_to_webview = 2131165233;
        public static final int title_activity_seek__find_fragment_ = 2131165203;
        public static final int title_activity_ticketchoose_ = 2131165201;
        public static final int title_activity_timemakerforpublish = 2131165234;
        public static final int title_activity_updata = 2131165240;
        public static final int title_activity_zfb = 2131165188;
        public static final int tmyadd = 2131165235;
        public static final int tmyiorganization = 2131165236;
        public static final int tmysave = 2131165237;
        public static final int umeng_example_home_btn_plus = 2131165293;
        public static final int umeng_socialize_back = 2131165248;
        public static final int umeng_socialize_cancel_btn_str = 2131165296;
        public static final int umeng_socialize_comment = 2131165246;
        public static final int umeng_socialize_comment_detail = 2131165247;
        public static final int umeng_socialize_content_hint = 2131165295;
        public static final int umeng_socialize_friends = 2131165250;
        public static final int umeng_socialize_img_des = 2131165298;
        public static final int umeng_socialize_login = 2131165261;
        public static final int umeng_socialize_login_qq = 2131165260;
        public static final int umeng_socialize_msg_hor = 2131165256;
        public static final int umeng_socialize_msg_min = 2131165255;
        public static final int umeng_socialize_msg_sec = 2131165254;
        public static final int umeng_socialize_near_At = 2131165249;
        public static final int umeng_socialize_network_break_alert = 2131165245;
        public static final int umeng_socialize_send = 2131165251;
        public static final int umeng_socialize_send_btn_str = 2131165297;
        public static final int umeng_socialize_share = 2131165299;
        public static final int umeng_socialize_share_content = 2131165259;
        public static final int umeng_socialize_text_add_custom_platform = 2131165292;
        public static final int umeng_socialize_text_authorize = 2131165263;
        public static final int umeng_socialize_text_choose_account = 2131165262;
        public static final int umeng_socialize_text_comment_hint = 2131165267;
        public static final int umeng_socialize_text_douban_key = 2131165289;
        public static final int umeng_socialize_text_friend_list = 2131165268;
        public static final int umeng_socialize_text_loading_message = 2131165283;
        public static final int umeng_socialize_text_login_fail = 2131165266;
        public static final int umeng_socialize_text_qq_key = 2131165286;
        public static final int umeng_socialize_text_qq_zone_key = 2131165287;
        public static final int umeng_socialize_text_renren_key = 2131165288;
        public static final int umeng_socialize_text_sina_key = 2131165285;
        public static final int umeng_socialize_text_tencent_key = 2131165284;
        public static final int umeng_socialize_text_tencent_no_connection = 2131165270;
        public static final int umeng_socialize_text_tencent_no_install = 2131165273;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131165271;
        public static final int umeng_socialize_text_tencent_version_no_match = 2131165272;
        public static final int umeng_socialize_text_ucenter = 2131165265;
        public static final int umeng_socialize_text_unauthorize = 2131165264;
        public static final int umeng_socialize_text_visitor = 2131165269;
        public static final int umeng_socialize_text_waitting = 2131165274;
        public static final int umeng_socialize_text_waitting_message = 2131165282;
        public static final int umeng_socialize_text_waitting_qq = 2131165279;
        public static final int umeng_socialize_text_waitting_qzone = 2131165280;
        public static final int umeng_socialize_text_waitting_redirect = 2131165281;
        public static final int umeng_socialize_text_waitting_share = 2131165294;
        public static final int umeng_socialize_text_waitting_weixin = 2131165275;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131165276;
        public static final int umeng_socialize_text_waitting_yixin = 2131165277;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131165278;
        public static final int umeng_socialize_text_weixin_circle_key = 2131165291;
        public static final int umeng_socialize_text_weixin_key = 2131165290;
        public static final int umeng_socialize_tip_blacklist = 2131165252;
        public static final int umeng_socialize_tip_loginfailed = 2131165253;
        public static final int umeng_socialize_ucenter_login_title_guide = 2131165257;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131165258;
        /**
         * The header hints take 2131165219 (normal), 2131165220 (ready), 2131165221 (loading) and
         * 2131165222 (last_time). The footer hints follow at 2131165223 to 2131165225, so all
         * seven xlistview strings are consecutive even though the listing shows footer first.
         */
        public static final int xlistview_footer_hint_normal = 2131165223;
        public static final int xlistview_footer_hint_notdata = 2131165224;
        public static final int xlistview_footer_hint_ready = 2131165225;
        public static final int xlistview_header_hint_loading = 2131165221;
        public static final int xlistview_header_hint_normal = 2131165219;
        public static final int xlistview_header_hint_ready = 2131165220;
        public static final int xlistview_header_last_time = 2131165222;
    }

    /**
     * Holds twenty entries that fill 2131230720 (AppBaseTheme) to 2131230739
     * (umeng_socialize_edit_padding). Character-code order puts the capitalised names before the
     * lower-case umeng_socialize_* ones.
     */
    public static final class ResStyle {
        public static final int AnimBottom = 2131230725;
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int CustomActionBarTheme = 2131230723;
        public static final int MyActionBar = 2131230724;
        public static final int PopWinAnimation = 2131230722;
        public static final int PopupAnimation = 2131230726;
        public static final int Theme_UMDefault = 2131230736;
        public static final int Theme_UMDialog = 2131230735;
        public static final int umeng_socialize_action_bar_item_im = 2131230728;
        public static final int umeng_socialize_action_bar_item_tv = 2131230729;
        public static final int umeng_socialize_action_bar_itemlayout = 2131230727;
        public static final int umeng_socialize_dialog_anim_fade = 2131230733;
        public static final int umeng_socialize_dialog_animations = 2131230732;
        /**
         * ResColor.umeng_socialize_divider has the same name with the value 2131034145. An
         * unqualified reference with both classes static-imported on demand will not compile.
         */
        public static final int umeng_socialize_divider = 2131230737;
        public static final int umeng_socialize_edit_padding = 2131230739;
        public static final int umeng_socialize_list_item = 2131230738;
        public static final int umeng_socialize_popup_dialog = 2131230731;
        public static final int umeng_socialize_popup_dialog_anim = 2131230730;
        public static final int umeng_socialize_shareboard_animation = 2131230734;
    }
}
