/*
 * Defines the server endpoints as URL constants. All but GET_TOKEN go through one entry script,
 * which picks a controller with the _c query value and an action with _a. UP_ORDER and
 * UP_ORDER_SECOND point to the same action, so the server sees ordering and reordering only
 * through the parameters sent with them.
 */
package com.talberio.tools;

/**
 * Since every field in an interface is implicitly public static final, callers read these as
 * ApiUrls.NAME or by implementing the interface. Changing the host or script means editing each
 * string separately, because no shared base constant exists.
 */
public interface ApiUrls {
	
	/**
	 * 搜索相关
	 */
	// 搜索
	public static final String PLAN_ACTIVE_LIST = "http://www.events-app.example/apiv3.php?_c=PlanActive&_a=planActiveList";
	
	/**
	 * UserApi相关
	 */

	// 登录
	public static final String SIGN_IN = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=signIn";

	// 发送短信验证码
	public static final String SEND_CODE = "http://www.events-app.example/apiv3.php?_c=Sms&_a=sendCode";
	
	// 注册
	public static final String SIGN_UP = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=signUp";

	// 发表活动
	public static final String ADD_ACTIVE = "http://www.events-app.example/apiv3.php?_c=PlanActive&_a=addActive";
	// 更新请求
	    public static final String CHECK_VERSION = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=chkVersion";
	// 获取Token
		public static final String GET_TOKEN = "http://www.events-app.example/api.php?_c=Token&_a=getToken";
		// 修改用户登录密码
		public static final String UP_PASSWORD = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=upPassword";
	    // 用户参与，浏览的活动和发布的活动
		public static final String USER_PART = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=userPart";
		// 修改用户资料
		public static final String USER_CREATE = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=userCreate";
	    // 校验通过密码修改
		public static final String CHECK_FIND_PWD = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=checkFindPwd";
        // 查看活动详情
		public static final String PLAN_DETAIL = "http://www.events-app.example/apiv3.php?_c=PlanActive&_a=detail";
	    // 第三方登录 - 绑定设备
		public static final String SET_UID_DEVID = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=setUidDevid";
	    // 第三方登录 - 更改绑定设备
		public static final String DEL_UID_DEVID = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=delUidDevid";
	    // 用户联系人列表
		public static final String USER_RELATION_LIST = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=userRelationList";
	    // 预增活动
		public static final String EDIT_ACTIVE = "http://www.events-app.example/apiv3.php?_c=PlanActive&_a=editActive";
   		// 收藏或参加活动后活动通知
	    public static final String USER_COLLECT = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=userCollect";
	    // 提交订单
		public static final String UP_ORDER = "http://www.events-app.example/apiv3.php?_c=PlanActive&_a=upOrder";
		// 参加活动(免费)
		public static final String JOIN_ACTIVE = "http://www.events-app.example/apiv3.php?_c=PlanActive&_a=joinActive";
	    // 提交订单(重新下单)
		public static final String UP_ORDER_SECOND = "http://www.events-app.example/apiv3.php?_c=PlanActive&_a=upOrder";
	    // 查看订单详情
		public static final String DETAIL_ORDER = "http://www.events-app.example/apiv3.php?_c=PlanActive&_a=detailOrder";
		// 第三方登录
		public static final String SIGN_UP_THIRD = "http://www.events-app.example/apiv3.php?_c=UserApi&_a=signUpThird";
        // 修改活动
		public static final String DO_EDIT_ACTIVE = "http://www.events-app.example/apiv3.php?_c=PlanActive&_a=doEditActive";
        // 验票
		public static final String CHECK_TICKET = "http://www.events-app.example/apiv3.php?_c=PlanActive&_a=checkTicket";

}
