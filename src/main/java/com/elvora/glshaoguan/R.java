package com.elvora.glshaoguan;

public final class R {

    public static final class anim {
        /**
		 * 向左 飞入
		 */
        public static final int fly_in_from_left=0x7f040000;
        /**
		 * 向右 飞入
		 */
        public static final int fly_in_from_right=0x7f040001;
        /**
		 * 向左飞出
		 */
        public static final int fly_out_from_left=0x7f040002;
        /**
		 * 向右飞出
		 */
        public static final int fly_out_from_right=0x7f040003;
        /**
		 * 向左进入
		 */
        public static final int push_left_in=0x7f040004;
        /**
		 * 向左移出
		 */
        public static final int push_left_out=0x7f040005;
        /**
		 * 向右进入
		 */
        public static final int push_right_in=0x7f040006;
        /**
		 * 向右移出
		 */
        public static final int push_right_out=0x7f040007;
    }
    public static final class attr {
        public static final int adapterViewBackground=0x7f010000;
        public static final int headerBackground=0x7f010001;
        public static final int headerTextColor=0x7f010002;
        public static final int mode=0x7f010003;
    }
    public static final class color {
        /**
		 * 关于背景
		 */
        public static final int about_bg=0x7f070013;
        public static final int bgColor=0x7f070006;
        public static final int bg_color=0x7f070014;
        public static final int black=0x7f070001;
        public static final int blue=0x7f070003;
        public static final int contents_text=0x7f070015;
        public static final int deepBlue=0x7f070007;
        public static final int deepYellow=0x7f070009;
        public static final int dialog_title_blue=0x7f070012;
        public static final int encode_view=0x7f070016;
        public static final int gray=0x7f07000a;
        public static final int gray0=0x7f07000b;
        public static final int gray1=0x7f07000c;
        public static final int green=0x7f07000d;
        public static final int greenLight=0x7f07000e;
        public static final int greenfocus=0x7f07000f;
        public static final int greennomal=0x7f070010;
        public static final int grgray=0x7f07002d;
        public static final int header=0x7f07002c;
        public static final int help_button_view=0x7f070017;
        public static final int help_view=0x7f070018;
        public static final int lightBlue=0x7f070008;
        public static final int possible_result_points=0x7f070019;
        public static final int red=0x7f070002;
        public static final int result_image_border=0x7f07001a;
        public static final int result_minor_text=0x7f07001b;
        public static final int result_points=0x7f07001c;
        public static final int result_text=0x7f07001d;
        public static final int result_view=0x7f07001e;
        public static final int sbc_header_text=0x7f07001f;
        public static final int sbc_header_view=0x7f070020;
        public static final int sbc_layout_view=0x7f070022;
        public static final int sbc_list_item=0x7f070021;
        public static final int sbc_page_number_text=0x7f070023;
        public static final int sbc_snippet_text=0x7f070024;
        public static final int share_text=0x7f070025;
        public static final int share_view=0x7f070026;
        public static final int status_text=0x7f070028;
        public static final int status_view=0x7f070027;
        public static final int text_num_gray=0x7f070011;
        public static final int transparent=0x7f070000;
        public static final int viewfinder_frame=0x7f070029;
        public static final int viewfinder_laser=0x7f07002a;
        public static final int viewfinder_mask=0x7f07002b;
        public static final int white=0x7f070005;
        public static final int yellow=0x7f070004;
    }
    public static final class dimen {
        /**
		 * 弹框下边界
		 */
        public static final int dialog_bottom_margin=0x7f080003;
        /**
		 * 关闭按钮距离右边宽度
		 */
        public static final int dialog_btn_close_right_margin=0x7f080004;
        /**
		 * 关闭按钮距离上边边距
		 */
        public static final int dialog_btn_close_top_margin=0x7f080005;
        /**
		 * 弹框左边界
		 */
        public static final int dialog_left_margin=0x7f080000;
        /**
		 * 弹框右边界
		 */
        public static final int dialog_right_margin=0x7f080002;
        /**
		 * title高度
		 */
        public static final int dialog_title_height=0x7f080007;
        /**
		 * log图片距离左边边界
		 */
        public static final int dialog_title_logo_left_margin=0x7f080006;
        /**
		 * 弹框顶部边界
		 */
        public static final int dialog_top_margin=0x7f080001;
    }
    public static final class drawable {
        /**
		 * 关于
		 */
        public static final int about_button=0x7f020000;
        public static final int about_line=0x7f020001;
        public static final int about_roadqu=0x7f020002;
        /**
		 * 爱你
		 */
        public static final int aini_thumb=0x7f020003;
        public static final int arrow_down=0x7f020004;
        public static final int arrow_up=0x7f020005;
        public static final int arrowhead0=0x7f020006;
        public static final int arrowhead1=0x7f020007;
        /**
         * 返回按钮焦点
         */
        public static final int back_focus=0x7f020008;
        public static final int back_nomal=0x7f020009;
        public static final int bishi_thumb=0x7f02000a;
        public static final int bizui_thumb=0x7f02000b;
        public static final int blog_diliver_bg=0x7f02000c;
        /**收藏的未收藏背景**/
        public static final int btn_favorite_cfg=0x7f02000d;
        public static final int btn_shang=0x7f02000e;
        public static final int btn_xia=0x7f02000f;
        public static final int bubble_background=0x7f020010;
        public static final int bus=0x7f020011;
        /**
         * 巴士背景
         */
        public static final int bus_num_bg=0x7f020012;
        public static final int button_bg_focus=0x7f020013;
        public static final int button_bg_nomal=0x7f020014;
        public static final int buyao_thumb=0x7f020015;
        public static final int chanzui_thumb=0x7f020016;
        public static final int chijing_thumb=0x7f020017;
        public static final int close=0x7f020018;
        public static final int content_bg=0x7f020019;
        public static final int current_menu=0x7f02001a;
        public static final int dangao_thumb=0x7f02001b;
        public static final int delete=0x7f02001c;
        public static final int diaotou=0x7f02001d;
        public static final int ellipse_bg=0x7f02001e;
        public static final int fav_default=0x7f02001f;
        public static final int fav_focus=0x7f020020;
        public static final int filter_type_arrowhead=0x7f020021;
        public static final int filter_type_bg=0x7f020022;
        public static final int filter_type_line_v=0x7f020023;
        public static final int float_box=0x7f020024;
        public static final int foot_bg=0x7f020025;
        public static final int geili_thumb=0x7f020026;
        /**
         * 赞背景
         */
        public static final int good_thumb=0x7f020027;
        public static final int guzhang_thumb=0x7f020028;
        public static final int haha_thumb=0x7f020029;
        public static final int haixiu_thumb=0x7f02002a;
        public static final int han_thumb=0x7f02002b;
        public static final int heart=0x7f02002c;
        public static final int hehe_thumb=0x7f02002d;
        public static final int heng_thumb=0x7f02002e;
        public static final int home_bidu_focus=0x7f02002f;
        public static final int home_bidu_nomal=0x7f020030;
        public static final int home_gonglue_focus=0x7f020031;
        public static final int home_gonglue_nomal=0x7f020032;
        public static final int home_image1=0x7f020033;
        public static final int home_image2=0x7f020034;
        public static final int home_image3=0x7f020035;
        public static final int home_image4=0x7f020036;
        public static final int home_image5=0x7f020037;
        public static final int home_image6=0x7f020038;
        public static final int home_image7=0x7f020039;
        public static final int home_image8=0x7f02003a;
        public static final int home_jiaotong_focus=0x7f02003b;
        public static final int home_jiaotong_nomal=0x7f02003c;
        public static final int home_jingdian_focus=0x7f02003d;
        public static final int home_jingdian_nomal=0x7f02003e;
        public static final int home_meishi_focus=0x7f02003f;
        public static final int home_meishi_nomal=0x7f020040;
        public static final int home_text_bg=0x7f020041;
        public static final int home_tushuo_focus=0x7f020042;
        public static final int home_tushuo_nomal=0x7f020043;
        public static final int home_xianlu_focus=0x7f020044;
        public static final int home_xianlu_nomal=0x7f020045;
        public static final int home_zhusu_focus=0x7f020046;
        public static final int home_zhusu_nomal=0x7f020047;
        public static final int huaxin_thumb=0x7f020048;
        public static final int ic_action_search=0x7f020049;
        public static final int ic_launcher=0x7f02004a;
        public static final int icon_bidu=0x7f02004b;
        public static final int icon_detail=0x7f02004c;
        public static final int icon_exit=0x7f02004d;
        /**
         * 图标美食
         */
        public static final int icon_food=0x7f02004e;
        public static final int icon_food_focus=0x7f02004f;
        public static final int icon_food_nomal=0x7f020050;
        public static final int icon_gonglue=0x7f020051;
        public static final int icon_home=0x7f020052;
        /** 图标 景点  */
        public static final int icon_jingdian=0x7f020053;
        public static final int icon_live=0x7f020054;
        public static final int icon_live_focus=0x7f020055;
        public static final int icon_live_nomal=0x7f020056;
        public static final int icon_more=0x7f020057;
        public static final int icon_near=0x7f020058;
        public static final int icon_point_left_focus=0x7f020059;
        public static final int icon_point_left_nomal=0x7f02005a;
        public static final int icon_point_right_focus=0x7f02005b;
        public static final int icon_point_right_nomal=0x7f02005c;
        public static final int icon_share_focus=0x7f02005d;
        public static final int icon_share_nomal=0x7f02005e;
        public static final int icon_sigin_focus=0x7f02005f;
        public static final int icon_sigin_nomal=0x7f020060;
        /**
         * 交通图标
         */
        public static final int icon_traffic=0x7f020061;
        public static final int icon_traffic_focus=0x7f020062;
        public static final int icon_traffic_nomal=0x7f020063;
        /**
         * 地图Mark点
         */
        public static final int iconmarka=0x7f020064;
        public static final int image_loading_b=0x7f020065;
        public static final int image_not_found_b=0x7f020066;
        public static final int image_not_found_s=0x7f020067;
        public static final int ishot=0x7f020068;
        public static final int kafei_thumb=0x7f020069;
        public static final int keai_thumb=0x7f02006a;
        public static final int ku_thumb=0x7f02006b;
        public static final int kun_thumb=0x7f02006c;
        public static final int landelini_thumb=0x7f02006d;
        /**左边菜单背景**/
        public static final int leftpanel_bg=0x7f02006e;
        public static final int leftpanel_item_focus_bg=0x7f02006f;
        public static final int leftpanel_item_nomal_bg=0x7f020070;
        public static final int lei_thumb=0x7f020071;
        public static final int line_h=0x7f020072;
        public static final int line_h2=0x7f020073;
        public static final int line_v=0x7f020074;
        public static final int line_v2=0x7f020075;
        public static final int list_bg=0x7f020076;
        public static final int liwu_thumb=0x7f020077;
        public static final int load_more_content=0x7f020078;
        public static final int loading=0x7f020079;
        public static final int location_bg=0x7f02007a;
        public static final int login_bg1=0x7f02007b;
        public static final int login_bg2=0x7f02007c;
        public static final int lv_backtotop=0x7f02007d;
        public static final int lvsidai_thumb=0x7f02007e;
        public static final int map_menu_center_focus=0x7f02007f;
        public static final int map_menu_center_nomal=0x7f020080;
        public static final int map_menu_left_focus=0x7f020081;
        public static final int map_menu_left_nomal=0x7f020082;
        public static final int map_menu_right_focus=0x7f020083;
        public static final int map_menu_right_nomal=0x7f020084;
        public static final int map_top_bg=0x7f020085;
        public static final int menu_bg_focus=0x7f020086;
        public static final int menu_bg_nomal=0x7f020087;
        public static final int nav_address_icon=0x7f020088;
        public static final int navigation_menu_bg=0x7f020089;
        public static final int nu_thumb=0x7f02008a;
        public static final int numa_thumb=0x7f02008b;
        public static final int open=0x7f02008c;
        public static final int pic=0x7f02008d;
        /**
         * 列表背景
         */
        public static final int poi_list_bg=0x7f02008e;
        public static final int point_focus=0x7f02008f;
        public static final int point_nomal=0x7f020090;
        public static final int portrait=0x7f020091;
        public static final int post_input_bg=0x7f020092;
        public static final int preview_pic_loading=0x7f020093;
        public static final int pulltorefresh_down_arrow=0x7f020094;
        public static final int pulltorefresh_up_arrow=0x7f020095;
        public static final int qian_thumb=0x7f020096;
        public static final int qinqin_thumb=0x7f020097;
        public static final int road_icon=0x7f020098;
        public static final int routeplan_spinner_bg=0x7f020099;
        /**
         * 搜索按钮背景
         */
        public static final int search_btn_bg=0x7f02009a;
        public static final int search_content_bg=0x7f02009b;
        /**
         * 搜索框焦点
         */
        public static final int search_input_bg_focus=0x7f02009c;
        public static final int search_input_bg_nomal=0x7f02009d;
        public static final int second_level_bg=0x7f02009e;
        public static final int second_level_split=0x7f02009f;
        public static final int sel_btnback_bg=0x7f0200a0;
        /**
         * 按钮样式
         */
        public static final int sel_button_bg=0x7f0200a1;
        public static final int sel_food_bg=0x7f0200a2;
        public static final int sel_home_bidu_bg=0x7f0200a3;
        public static final int sel_home_gonglue_bg=0x7f0200a4;
        public static final int sel_home_jiaotong_bg=0x7f0200a5;
        public static final int sel_home_jingdian_bg=0x7f0200a6;
        public static final int sel_home_meishi_bg=0x7f0200a7;
        public static final int sel_home_tushuo_bg=0x7f0200a8;
        public static final int sel_home_xianlu_bg=0x7f0200a9;
        public static final int sel_home_zhusu_bg=0x7f0200aa;
        public static final int sel_live_bg=0x7f0200ab;
        public static final int sel_login_bg2=0x7f0200ac;
        public static final int sel_menu_bg=0x7f0200ad;
        public static final int sel_point_left_bg=0x7f0200ae;
        public static final int sel_point_right_bg=0x7f0200af;
        public static final int sel_search_input_bg=0x7f0200b0;
        public static final int sel_share_bg=0x7f0200b1;
        public static final int sel_share_bg1=0x7f0200b2;
        public static final int sel_share_bg2=0x7f0200b3;
        public static final int sel_share_bg3=0x7f0200b4;
        public static final int sel_sigin_bg=0x7f0200b5;
        public static final int sel_traffic_bg=0x7f0200b6;
        public static final int shangxin_thumb=0x7f0200b7;
        /**
         * 分享焦点
         */
        public static final int share_focus=0x7f0200b8;
        public static final int share_nomal=0x7f0200b9;
        public static final int share_type_bg=0x7f0200ba;
        public static final int shengbing_thumb=0x7f0200bb;
        public static final int shenma_thumb=0x7f0200bc;
        public static final int shuai_thumb=0x7f0200bd;
        public static final int shuijue_thumb=0x7f0200be;
        public static final int spinner_bg=0x7f0200bf;
        public static final int spinner_bg_up=0x7f0200c0;
        public static final int splash=0x7f0200c1;
        public static final int star0=0x7f0200c2;
        public static final int star1=0x7f0200c3;
        public static final int star2=0x7f0200c4;
        public static final int star3=0x7f0200c5;
        public static final int star4=0x7f0200c6;
        public static final int star5=0x7f0200c7;
        public static final int taikaixin_thumb=0x7f0200c8;
        /**
         * 标题背景
         */
        public static final int title_top_bg=0x7f0200c9;
        public static final int touxiao_thumb=0x7f0200ca;
        public static final int tv_bg=0x7f0200cb;
        public static final int upload_btn_focus1=0x7f0200cc;
        public static final int upload_btn_focus2=0x7f0200cd;
        public static final int upload_btn_nomal1=0x7f0200ce;
        public static final int upload_btn_nomal2=0x7f0200cf;
        public static final int v_point=0x7f0200d0;
        public static final int walk=0x7f0200d1;
        public static final int xin_thumb=0x7f0200d2;
        public static final int xixi_thumb=0x7f0200d3;
        public static final int ye_thumb=0x7f0200d4;
        /**
         * 游记
         */
        public static final int yj_detail_bg=0x7f0200d5;
        public static final int yj_detail_center_bg=0x7f0200d6;
        public static final int yj_detail_focus=0x7f0200d7;
        public static final int yj_detail_nomal=0x7f0200d8;
        /**
         * 图标优惠
         */
        public static final int youhui=0x7f0200d9;
        public static final int youhuijuan=0x7f0200da;
        public static final int youqianfang=0x7f0200db;
        public static final int youzhuan=0x7f0200dc;
        public static final int zan_thumb=0x7f0200dd;
        public static final int zhixing=0x7f0200de;
        public static final int zhongdian=0x7f0200df;
        public static final int zuoqianfang=0x7f0200e0;
        public static final int zuozhuan=0x7f0200e1;
    }
    public static final class id {
        public static final int address=0x7f06009c;
        public static final int albumLayout=0x7f06009d;
        public static final int appDesc=0x7f06006a;
        public static final int appIcon=0x7f060068;
        public static final int appName=0x7f060069;
        public static final int appTitle=0x7f060033;
        public static final int arrowImage=0x7f0600e0;
        public static final int author=0x7f0600c1;
        public static final int auto_focus=0x7f060005;
        public static final int avatar=0x7f0600a9;
        public static final int biduTitle=0x7f06001b;
        public static final int blogTypeThumbialImage=0x7f060025;
        public static final int bmapView=0x7f060072;
        public static final int both=0x7f060002;
        public static final int btnBack=0x7f06001a;
        public static final int btnBoth=0x7f0600dd;
        public static final int btnCharge=0x7f060070;
        public static final int btnHome=0x7f060037;
        public static final int btnLeft=0x7f060085;
        public static final int btnLogout=0x7f060067;
        public static final int btnMapCenter=0x7f0600bc;
        public static final int btnMapLeft=0x7f0600bb;
        public static final int btnMapRight=0x7f0600bd;
        public static final int btnMenu=0x7f06004c;
        public static final int btnPostSend=0x7f0600da;
        public static final int btnRight=0x7f060086;
        public static final int btnSearch=0x7f0600d5;
        public static final int btnSend=0x7f06003d;
        public static final int btnSuport=0x7f060035;
        public static final int btnTxtOnly=0x7f0600de;
        public static final int btnType=0x7f06006e;
        public static final int btn_fovorited=0x7f0600a6;
        public static final int busLineTitle=0x7f0600cc;
        public static final int collipseImage=0x7f060089;
        public static final int collipseText=0x7f060088;
        public static final int content=0x7f06003e;
        public static final int dateline=0x7f0600c2;
        public static final int decode=0x7f060006;
        public static final int decode_failed=0x7f060007;
        public static final int decode_succeeded=0x7f060008;
        public static final int delImage=0x7f0600b0;
        public static final int desc=0x7f06008a;
        public static final int detailListView=0x7f06003c;
        public static final int detailText=0x7f0600a2;
        public static final int detailTextCancel=0x7f0600a3;
        public static final int distance=0x7f0600ad;
        public static final int dongtaiLayout=0x7f06009f;
        public static final int dongtaiListView=0x7f0600a0;
        public static final int downloadText=0x7f060030;
        public static final int emptyLayout=0x7f060042;
        public static final int emptyText=0x7f060043;
        public static final int encode_failed=0x7f060009;
        public static final int encode_succeeded=0x7f06000a;
        public static final int findContent=0x7f0600d4;
        public static final int frameImpress=0x7f060081;
        public static final int frameMap=0x7f0600b1;
        public static final int gridView=0x7f06009e;
        public static final int gridview=0x7f060003;
        public static final int head_layout=0x7f06001d;
        public static final int image=0x7f0600bf;
        public static final int imageContent=0x7f0600e2;
        public static final int imageLinear=0x7f060078;
        public static final int imageView=0x7f06006b;
        public static final int imgShangXia=0x7f06003b;
        public static final int impress=0x7f0600ae;
        public static final int impressScrollView=0x7f060080;
        public static final int indexNum=0x7f060076;
        public static final int ishot=0x7f0600aa;
        public static final int itemName=0x7f0600cb;
        public static final int jiaotongTitle=0x7f060032;
        public static final int label=0x7f060094;
        public static final int launch_product_query=0x7f06000b;
        public static final int layout1=0x7f060013;
        public static final int layout2=0x7f060014;
        public static final int layout3=0x7f060015;
        public static final int layout4=0x7f060016;
        public static final int layout5=0x7f060017;
        public static final int layout6=0x7f060018;
        public static final int layout7=0x7f060048;
        public static final int layoutAdress=0x7f06009b;
        public static final int layoutBanquan=0x7f060064;
        public static final int layoutBidu=0x7f060050;
        public static final int layoutBottom=0x7f060075;
        public static final int layoutButtom=0x7f060034;
        public static final int layoutCharge=0x7f06006f;
        public static final int layoutCollipse=0x7f060087;
        public static final int layoutContent=0x7f060077;
        public static final int layoutDafen=0x7f060062;
        public static final int layoutDesc=0x7f060079;
        public static final int layoutDetailText=0x7f0600a1;
        public static final int layoutDianping=0x7f06008f;
        public static final int layoutExit=0x7f060060;
        public static final int layoutFankui=0x7f060063;
        public static final int layoutFilter=0x7f06006c;
        public static final int layoutFood=0x7f06005a;
        public static final int layoutGonglue=0x7f060052;
        public static final int layoutHome=0x7f06004e;
        public static final int layoutImpress=0x7f060082;
        public static final int layoutJingdian=0x7f060056;
        public static final int layoutLabel=0x7f060093;
        public static final int layoutLianxi=0x7f060065;
        public static final int layoutLineDetail=0x7f0600d1;
        public static final int layoutLive=0x7f060058;
        public static final int layoutMain=0x7f060049;
        public static final int layoutMore=0x7f06005e;
        public static final int layoutMoreApp=0x7f060066;
        public static final int layoutMylocation=0x7f0600b6;
        public static final int layoutName=0x7f0600a7;
        public static final int layoutNavigation=0x7f06008e;
        public static final int layoutNear=0x7f06005c;
        public static final int layoutNearFood=0x7f06008b;
        public static final int layoutNearLive=0x7f06008c;
        public static final int layoutNearSignin=0x7f06008d;
        public static final int layoutOpenTime=0x7f060099;
        public static final int layoutPhone=0x7f060095;
        public static final int layoutPlanDetail=0x7f0600ba;
        public static final int layoutPlanTitle=0x7f0600b2;
        public static final int layoutProgress=0x7f0600d6;
        public static final int layoutQQ=0x7f060097;
        public static final int layoutSearch=0x7f0600be;
        public static final int layoutTargetlocation=0x7f0600b8;
        public static final int layoutTelphone=0x7f060031;
        public static final int layoutTitle=0x7f060012;
        public static final int layoutTraffic=0x7f060054;
        public static final int layoutType=0x7f06006d;
        public static final int layoutWebsite=0x7f06002f;
        public static final int layoutWeiBoDetail=0x7f060038;
        public static final int layout_like_title=0x7f060039;
        public static final int layoutweiboBottom=0x7f060084;
        public static final int lblCommentsNums=0x7f06002e;
        public static final int lblContent=0x7f060026;
        public static final int lblCurrentLocation=0x7f060022;
        public static final int lblDateTime=0x7f060023;
        public static final int lblForwardContent=0x7f06002a;
        public static final int lblForwardContentDetail=0x7f060027;
        public static final int lblForwardNums=0x7f06002d;
        public static final int lblSrc=0x7f06002c;
        public static final int lblUserTitle=0x7f060021;
        public static final int leftLayout=0x7f06004d;
        public static final int lineDisTime=0x7f0600cf;
        public static final int lineName=0x7f0600ce;
        public static final int lineNum=0x7f0600cd;
        public static final int listview=0x7f060071;
        public static final int lv_backtotop=0x7f0600c8;
        public static final int lyRightLayout=0x7f060020;
        public static final int mListView=0x7f060019;
        public static final int mapMode=0x7f060074;
        public static final int map_bubbleText=0x7f060011;
        public static final int menuFirst=0x7f06007c;
        public static final int menuFourth=0x7f06007f;
        public static final int menuGonglue=0x7f060041;
        public static final int menuSecond=0x7f06007d;
        public static final int menuThird=0x7f06007e;
        public static final int menuXianLu=0x7f060040;
        public static final int moreName=0x7f0600a4;
        public static final int moreText=0x7f0600a5;
        public static final int myFlipper=0x7f06004b;
        public static final int myLocation=0x7f0600b7;
        public static final int name=0x7f0600ab;
        public static final int nameWithYouhui=0x7f0600ac;
        public static final int openTime=0x7f06009a;
        public static final int other=0x7f0600dc;
        public static final int pWaitBar=0x7f0600d7;
        public static final int picDesc=0x7f06007a;
        public static final int picName=0x7f0600a8;
        public static final int planScrollView=0x7f0600b5;
        public static final int poiImpress=0x7f060083;
        public static final int poiListTitle=0x7f060073;
        public static final int poiTitle=0x7f060036;
        public static final int pullDownFromTop=0x7f060000;
        public static final int pullUpFromBottom=0x7f060001;
        public static final int pull_refresh_grid=0x7f0600c3;
        public static final int pull_refresh_list=0x7f0600c7;
        public static final int pull_refresh_scrollview=0x7f0600c9;
        public static final int pull_to_refresh_image=0x7f0600c6;
        public static final int pull_to_refresh_progress=0x7f0600c5;
        public static final int pull_to_refresh_text=0x7f0600c4;
        public static final int qqNumber=0x7f060098;
        public static final int quit=0x7f06000c;
        public static final int restart_preview=0x7f06000d;
        public static final int return_scan_result=0x7f06000e;
        public static final int rightLayout=0x7f06004a;
        public static final int roadItem=0x7f0600ca;
        public static final int roadListview=0x7f060045;
        public static final int routePlan=0x7f0600b4;
        public static final int routeTarget=0x7f0600b3;
        public static final int search_book_contents_failed=0x7f06000f;
        public static final int search_book_contents_succeeded=0x7f060010;
        public static final int spinerImage=0x7f0600d0;
        public static final int starImage=0x7f060090;
        public static final int stepDetail=0x7f0600d3;
        public static final int stepImage=0x7f0600d2;
        public static final int subLayout=0x7f060029;
        public static final int tagContent=0x7f06003f;
        public static final int targetPoiName=0x7f0600b9;
        public static final int telephone=0x7f060096;
        public static final int textExit=0x7f060061;
        public static final int textLoading=0x7f0600d8;
        public static final int textbidu=0x7f060051;
        public static final int textfood=0x7f06005b;
        public static final int textgonglue=0x7f060053;
        public static final int texthome=0x7f06004f;
        public static final int textjingdian=0x7f060057;
        public static final int textlive=0x7f060059;
        public static final int textmore=0x7f06005f;
        public static final int textnear=0x7f06005d;
        public static final int texttraffic=0x7f060055;
        public static final int thumbialImage=0x7f060024;
        public static final int ticket=0x7f060091;
        public static final int title=0x7f0600c0;
        public static final int topContent=0x7f06007b;
        public static final int tvMore=0x7f06003a;
        public static final int tweet_upload_pic1=0x7f060028;
        public static final int tweet_upload_pic2=0x7f06002b;
        public static final int txtContent=0x7f0600e1;
        public static final int txtPostComment=0x7f0600d9;
        public static final int uIdText=0x7f06001f;
        public static final int userImageIcon=0x7f06001e;
        public static final int wanto=0x7f0600af;
        public static final int webview=0x7f060004;
        public static final int weibo_detail_top_layout=0x7f06001c;
        public static final int xianluLayout=0x7f060044;
        public static final int yjCenterContent=0x7f0600df;
        public static final int yjTopContent=0x7f0600db;
        public static final int youhuijuan=0x7f060092;
        public static final int youjiLayout=0x7f060046;
        public static final int youjiListview=0x7f060047;
    }
    public static final class integer {
        public static final int emotion_colnum=0x7f090001;
        /**
         * 图片预览尺寸
         */
        public static final int preview_pic_size=0x7f090002;
        public static final int widget_content_max_lines=0x7f090000;
    }
    public static final class layout {
        public static final int baidu_popview=0x7f030000;
        public static final int bidu=0x7f030001;
        public static final int bidu_detail=0x7f030002;
        public static final int bidu_detail_title_include=0x7f030003;
        public static final int bidu_title_include=0x7f030004;
        /** 列表  */
        public static final int blog_list_row=0x7f030005;
        /**
         * 联系
         */
        public static final int contact=0x7f030006;
        public static final int contact_title_include=0x7f030007;
        public static final int copy_right=0x7f030008;
        public static final int copy_right_title_include=0x7f030009;
        public static final int detail_title_include=0x7f03000a;
        public static final int detail_weibo_list=0x7f03000b;
        public static final int feed_back_title_include=0x7f03000c;
        /**
         * 反馈
         */
        public static final int feedback=0x7f03000d;
        public static final int gonglue=0x7f03000e;
        public static final int gonglue_title_include=0x7f03000f;
        public static final int init=0x7f030010;
        public static final int jiaotong=0x7f030011;
        public static final int jiaotong_detail=0x7f030012;
        public static final int jiaotong_detail_title_include=0x7f030013;
        public static final int jiaotong_title_include=0x7f030014;
        public static final int main=0x7f030015;
        public static final int main_title_include=0x7f030016;
        /**
         * 菜单
         */
        public static final int menupanel=0x7f030017;
        /**
         * 更多
         */
        public static final int more=0x7f030018;
        public static final int more_app_line=0x7f030019;
        public static final int more_app_list_item=0x7f03001a;
        public static final int more_title_include=0x7f03001b;
        public static final int my_album_grid_item=0x7f03001c;
        public static final int near_by=0x7f03001d;
        public static final int near_by_title_include=0x7f03001e;
        public static final int poi_album=0x7f03001f;
        public static final int poi_album_title_include=0x7f030020;
        /**
         * 景点详情
         */
        public static final int poi_detail=0x7f030021;
        public static final int poi_detail_more_line=0x7f030022;
        public static final int poi_detail_more_row=0x7f030023;
        /** POI详情页头部 */
        public static final int poi_detail_title_include=0x7f030024;
        public static final int poi_dongtai_item=0x7f030025;
        public static final int poi_impress=0x7f030026;
        /**景点印象*/
        public static final int poi_impress_title_include=0x7f030027;
        /** 景点 */
        public static final int poi_list=0x7f030028;
        /*景点列表Item*/
        public static final int poi_list_item=0x7f030029;
        /**
         * 景点列表
         */
        public static final int poi_list_title_include=0x7f03002a;
        /* POI地图  */
        public static final int poi_map=0x7f03002b;
        public static final int poi_map_title_include=0x7f03002c;
        public static final int poi_select=0x7f03002d;
        public static final int poi_select_item=0x7f03002e;
        public static final int poi_select_title_include=0x7f03002f;
        public static final int poi_youji_list_item=0x7f030030;
        public static final int pull_to_refresh_grid=0x7f030031;
        public static final int pull_to_refresh_header=0x7f030032;
        public static final int pull_to_refresh_list=0x7f030033;
        public static final int pull_to_refresh_scrollview=0x7f030034;
        /**
         * 路况
         */
        public static final int road=0x7f030035;
        public static final int road_item=0x7f030036;
        public static final int road_title_include=0x7f030037;
        public static final int routeplan_bus_row1=0x7f030038;
        public static final int routeplan_bus_row2=0x7f030039;
        public static final int routeplan_driving_row=0x7f03003a;
        public static final int routeplan_walking_row=0x7f03003b;
        public static final int search_input_include=0x7f03003c;
        public static final int show_image=0x7f03003d;
        public static final int show_image_title_include=0x7f03003e;
        public static final int wait_progress_bar=0x7f03003f;
        public static final int weibo_reply_layout=0x7f030040;
        public static final int youji=0x7f030041;
        public static final int youji_detail_list_item=0x7f030042;
        public static final int youji_title_include=0x7f030043;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int realm_properties=0x7f050001;
    }
    public static final class string {
        /**
		 * 操作成功
		 */
        public static final int action_success=0x7f0a0023;
        public static final int app_name=0x7f0a0004;
        public static final int app_title_desc=0x7f0a0008;
        public static final int blog_isdelete=0x7f0a0090;
        /**
		 * 吃货必看
		 */
        public static final int chihuobikan=0x7f0a003a;
        /**
		 * 出租车
		 */
        public static final int chuzuche=0x7f0a0033;
        public static final int close=0x7f0a001d;
        /**
		 * 联系我们
		 */
        public static final int contact_desc=0x7f0a0049;
        public static final int content_too_mini_long=0x7f0a0043;
        /**
		 * 数据为空
		 */
        public static final int data_empty=0x7f0a0006;
        public static final int desc=0x7f0a0027;
        public static final int destination_title_text_select=0x7f0a009a;
        /**
		 * 已经存在
		 */
        public static final int do_exist=0x7f0a0009;
        /**
		 * 飞机
		 */
        public static final int feiji=0x7f0a002f;
        /**
		 * 过滤模式
		 */
        public static final int filter_mode=0x7f0a0022;
        /**
         * 更多概述
         */
        public static final int gaishu=0x7f0a0035;
        /**
		 * 公交
		 */
        public static final int gongjiao=0x7f0a0032;
        public static final int gonglu=0x7f0a0031;
        public static final int hello_world=0x7f0a009c;
        /**
		 * 列表模式
		 */
        public static final int list_mode=0x7f0a0099;
        public static final int login_gps_not_open=0x7f0a002e;
        public static final int login_logout=0x7f0a000a;
        public static final int lvyou_gonglue=0x7f0a001c;
        public static final int manhuashaoguan=0x7f0a0037;
        /**
		 * 获取公交路线
		 */
        public static final int map_getting_bus_routeplan=0x7f0a0070;
        /**
		 * 获取自驾路线
		 */
        public static final int map_getting_driving_routeplan=0x7f0a006f;
        /**
		 * 获取步行路线
		 */
        public static final int map_getting_walking_routeplan=0x7f0a0071;
        /**
		 * 地图模式
		 */
        public static final int map_mode=0x7f0a0098;
        public static final int mentTitleCommentCount=0x7f0a008e;
        /** 转发数量 */
        public static final int mentTitleForwordCount=0x7f0a008f;
        public static final int menuCancel=0x7f0a000c;
        /**
		 * 不能为空
		 */
        public static final int menuCantEmpty=0x7f0a0093;
        /** 读取评论列表 */
        public static final int menuCommentList=0x7f0a0094;
        /**
		 * 确认
		 */
        public static final int menuConfirm=0x7f0a000b;
        /**
		 * 提交内容
		 */
        public static final int menuPostContent=0x7f0a0092;
        /**
		 * 来自
		 */
        public static final int menuSource=0x7f0a008d;
        public static final int menuTitleSendError=0x7f0a0095;
        public static final int menu_bidu=0x7f0a0013;
        /**
		 * 详情
		 */
        public static final int menu_detail=0x7f0a000e;
        public static final int menu_gonglue=0x7f0a0012;
        /**
		 * 首页
		 */
        public static final int menu_home=0x7f0a000d;
        public static final int menu_jiaotong=0x7f0a0011;
        /**
		 * 景点
		 */
        public static final int menu_jingdian=0x7f0a0016;
        /**
		 * 美食
		 */
        public static final int menu_meishi=0x7f0a0018;
        public static final int menu_more=0x7f0a000f;
        /**
		 * 附近
		 */
        public static final int menu_near=0x7f0a0019;
        /**
		 * 设置
		 */
        public static final int menu_settings=0x7f0a009d;
        public static final int menu_shaoguan=0x7f0a001a;
        public static final int menu_tushuo=0x7f0a0010;
        public static final int menu_xianlu=0x7f0a0015;
        public static final int menu_xianlu_gonglue=0x7f0a0014;
        /**
		 * 住宿
		 */
        public static final int menu_zhusu=0x7f0a0017;
        public static final int more_contact=0x7f0a003f;
        /**
        * 版权
        */
        public static final int more_copyright=0x7f0a003e;
        public static final int more_dafen=0x7f0a003c;
        public static final int more_feedback=0x7f0a003d;
        public static final int more_feedback_commond=0x7f0a0042;
        public static final int more_feedback_send=0x7f0a0041;
        public static final int more_feedback_suport=0x7f0a0045;
        public static final int more_moreapp=0x7f0a0040;
        public static final int more_suport=0x7f0a0044;
        public static final int network_error=0x7f0a0005;
        /**
         * 景点相册
         */
        public static final int poi_album=0x7f0a0097;
        /**
         * 景点详情
         */
        public static final int poi_detail=0x7f0a008c;
        public static final int poi_detail_address=0x7f0a005b;
        public static final int poi_detail_collipse=0x7f0a005d;
        public static final int poi_detail_comment_text=0x7f0a0054;
        public static final int poi_detail_comment_title=0x7f0a0087;
        /**
         * 签到 - 确认定位
         */
        public static final int poi_detail_conform_signin=0x7f0a0083;
        public static final int poi_detail_desc_text=0x7f0a005c;
        public static final int poi_detail_detail_empty=0x7f0a006c;
        /**
		 * 景点动态
		 */
        public static final int poi_detail_dongtai=0x7f0a0051;
        /**
		 * 详情展开
		 */
        public static final int poi_detail_expend=0x7f0a0065;
        /**
		 * 美食信息
		 */
        public static final int poi_detail_food=0x7f0a005f;
        /**
		 * 美食信息
		 */
        public static final int poi_detail_food2=0x7f0a0060;
        public static final int poi_detail_foot_comment=0x7f0a0079;
        /**
		 * 点评
		 */
        public static final int poi_detail_foot_dianping=0x7f0a007d;
        public static final int poi_detail_foot_gone=0x7f0a0080;
        /**
		 * 更多
		 */
        public static final int poi_detail_foot_more=0x7f0a007c;
        /**
		 * 分享
		 */
        public static final int poi_detail_foot_share=0x7f0a0078;
        public static final int poi_detail_foot_signin=0x7f0a007a;
        public static final int poi_detail_foot_traffic=0x7f0a007b;
        public static final int poi_detail_foot_want=0x7f0a007f;
        /**
		 * 旅行指南
		 */
        public static final int poi_detail_guide_text=0x7f0a0069;
        public static final int poi_detail_home=0x7f0a0073;
        public static final int poi_detail_howto_text=0x7f0a006d;
        /**
		 * 景点印象
		 */
        public static final int poi_detail_impress_text=0x7f0a0066;
        public static final int poi_detail_label_text=0x7f0a005a;
        /**
		 * 演出信息
		 */
        public static final int poi_detail_live=0x7f0a0062;
        /**
		 * 地图导航
		 */
        public static final int poi_detail_map_navigation_text=0x7f0a006e;
        /**
		 * 地图导航
		 */
        public static final int poi_detail_mapnav=0x7f0a004d;
        public static final int poi_detail_more_text=0x7f0a006a;
        public static final int poi_detail_more_text_empty=0x7f0a006b;
        public static final int poi_detail_name=0x7f0a0053;
        public static final int poi_detail_near_signin=0x7f0a0082;
        public static final int poi_detail_no_impress=0x7f0a0075;
        /**
		 * 暂无图片
		 */
        public static final int poi_detail_no_pic=0x7f0a0074;
        public static final int poi_detail_no_play=0x7f0a0076;
        public static final int poi_detail_open_collipse=0x7f0a005e;
        /**
		 * 开放时间
		 */
        public static final int poi_detail_open_text=0x7f0a0072;
        public static final int poi_detail_other=0x7f0a0081;
        /**
		 * 景点图片
		 */
        public static final int poi_detail_pic=0x7f0a004f;
        public static final int poi_detail_play_more_text=0x7f0a0068;
        public static final int poi_detail_play_text=0x7f0a0067;
        /**
		 * QQ
		 */
        public static final int poi_detail_qq_text=0x7f0a0059;
        public static final int poi_detail_share_blog=0x7f0a0084;
        public static final int poi_detail_share_blog_title=0x7f0a0086;
        /**
         * 取消
         */
        public static final int poi_detail_share_cancel=0x7f0a008b;
        /**
         * 邮件
         */
        public static final int poi_detail_share_email=0x7f0a0089;
        public static final int poi_detail_share_email_title=0x7f0a008a;
        /**
         * 分享信息
         */
        public static final int poi_detail_share_msg=0x7f0a0088;
        public static final int poi_detail_share_weixin=0x7f0a0085;
        public static final int poi_detail_sigin=0x7f0a0077;
        /**
		 * 签到
		 */
        public static final int poi_detail_sign=0x7f0a0064;
        public static final int poi_detail_tel_text=0x7f0a0058;
        /**
		 * 门票
		 */
        public static final int poi_detail_ticket_text=0x7f0a0055;
        /**
		 * 元
		 */
        public static final int poi_detail_ticket_yuan=0x7f0a0056;
        public static final int poi_detail_title_album=0x7f0a004b;
        public static final int poi_detail_title_mapnav=0x7f0a004c;
        public static final int poi_detail_title_play=0x7f0a004e;
        public static final int poi_detail_title_text=0x7f0a004a;
        public static final int poi_detail_title_youhuijuan=0x7f0a0052;
        public static final int poi_detail_travel_guide=0x7f0a0061;
        /**
		 * 交通
		 */
        public static final int poi_detail_trffic=0x7f0a0063;
        /**
		 * 类型
		 */
        public static final int poi_detail_type_text=0x7f0a0057;
        /**
		 * 游记
		 */
        public static final int poi_detail_youji=0x7f0a0050;
        /**
		 * 暂无评论打分
		 */
        public static final int poi_dianping_satr_empty=0x7f0a007e;
        public static final int pull_to_refresh_pull_down_label=0x7f0a0001;
        public static final int pull_to_refresh_pull_up_label=0x7f0a0000;
        public static final int pull_to_refresh_refreshing_label=0x7f0a0003;
        public static final int pull_to_refresh_release_label=0x7f0a0002;
        public static final int qq=0x7f0a0048;
        public static final int roadqy_com=0x7f0a0026;
        /**
		 * 上传数据方式
		 */
        public static final int setting_posttingdata=0x7f0a0024;
        public static final int shiyongtieshi=0x7f0a0036;
        /**
		 * 首页
		 */
        public static final int shouye=0x7f0a0025;
        public static final int sign_in_send=0x7f0a0096;
        public static final int sijishaoguan=0x7f0a0039;
        public static final int sp_charge=0x7f0a0021;
        public static final int sp_city=0x7f0a0020;
        public static final int sp_distance=0x7f0a001e;
        public static final int sp_trait=0x7f0a001f;
        public static final int telphone=0x7f0a0047;
        public static final int tesejianzhu=0x7f0a003b;
        public static final int text_loading=0x7f0a0007;
        /**
         * 搜索关键字
         */
        public static final int text_search_key_word=0x7f0a009b;
        public static final int tielu=0x7f0a0030;
        /**
		 * 附近
		 */
        public static final int title_activity_near_by=0x7f0a009e;
        public static final int tushuo_shaoguan=0x7f0a001b;
        public static final int weibo_detail_title=0x7f0a0091;
        public static final int wenhuashaoguan=0x7f0a0038;
        public static final int www_roadqu_com=0x7f0a0046;
        public static final int yj_detail_both=0x7f0a0029;
        public static final int yj_detail_poi_title=0x7f0a002c;
        public static final int yj_detail_text_center=0x7f0a002b;
        public static final int yj_detail_text_only=0x7f0a002a;
        public static final int yj_detail_title_text=0x7f0a0028;
        /**
		 * 阅读全文
		 */
        public static final int yj_read_all=0x7f0a002d;
        /**
		 * 自行车
		 */
        public static final int zixingche=0x7f0a0034;
    }
    public static final class style {
        public static final int AnimationFade=0x7f0b0001;
        public static final int Theme_FloatActivity=0x7f0b0000;
        public static final int TailBar=0x7f0b0008;
        public static final int foot_style=0x7f0b0007;
        public static final int foot_text_style=0x7f0b0003;
        public static final int listViewStyle=0x7f0b0004;
        public static final int listViewStyle2=0x7f0b0005;
        public static final int loginTitle_textStyle=0x7f0b0006;
        public static final int title_layout_style=0x7f0b0002;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a PullToRefresh.
         *
         * @attr ref com.elvora.glshaoguan.R.styleable#PullToRefresh_adapterViewBackground com.elvora.glshaoguan:adapterViewBackground
         * @attr ref com.elvora.glshaoguan.R.styleable#PullToRefresh_headerBackground com.elvora.glshaoguan:headerBackground
         * @attr ref com.elvora.glshaoguan.R.styleable#PullToRefresh_headerTextColor com.elvora.glshaoguan:headerTextColor
         * @attr ref com.elvora.glshaoguan.R.styleable#PullToRefresh_mode com.elvora.glshaoguan:mode
         */
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
         * <p>This symbol is the offset where the {@link com.elvora.glshaoguan.R.attr#adapterViewBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.elvora.glshaoguan:adapterViewBackground
         */
        public static final int PullToRefresh_adapterViewBackground = 0;
        /**
         * <p>This symbol is the offset where the {@link com.elvora.glshaoguan.R.attr#headerBackground}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.elvora.glshaoguan:headerBackground
         */
        public static final int PullToRefresh_headerBackground = 1;
        /**
         * <p>This symbol is the offset where the {@link com.elvora.glshaoguan.R.attr#headerTextColor}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.elvora.glshaoguan:headerTextColor
         */
        public static final int PullToRefresh_headerTextColor = 2;
        /**
         * <p>This symbol is the offset where the {@link com.elvora.glshaoguan.R.attr#mode}
         * attribute's value can be found in the {@link #PullToRefresh} array.
         *
         * @attr name com.elvora.glshaoguan:mode
         */
        public static final int PullToRefresh_mode = 3;
    };
}
